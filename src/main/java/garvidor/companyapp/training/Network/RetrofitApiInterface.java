package garvidor.companyapp.training.Network;

import garvidor.companyapp.training.Base_Partion.EducationalChannel.Ser_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's API. Every call posts a form and carries the app's version code last.
 */
public interface RetrofitApiInterface {

    @FormUrlEncoded
    @POST("api/educational_channels")
    Observable<Response<Ser_EducationalChannel>> Get_EducationalChannel(@Field("uuid") String uuid,
                                                                        @Field("api_token") String api_token,
                                                                        @Field("type") int type,
                                                                        @Field("version") int version);

    /** array_json: a JSON array of {"file_uuid", "percent", "counter"}. */
    @FormUrlEncoded
    @POST("api/set_percent_file")
    Observable<Response<Ser_Message_Store>> setPercentFile(@Field("user_uuid") String user_uuid,
                                                           @Field("user_token") String user_token,
                                                           @Field("array_json") String array_json,
                                                           @Field("type") int type,
                                                           @Field("version") int version);
}

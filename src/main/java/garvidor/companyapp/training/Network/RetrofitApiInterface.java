package garvidor.companyapp.training.Network;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.EducationalChannel.Ser_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's API. Every call posts a form and carries the app's version code.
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

    /** The settings document: home section order, settings and dashboard buttons. */
    @FormUrlEncoded
    @POST("api/settings")
    Observable<Response<Ser_SortConfigs>> getSettings(@Field("version") int version);

    /** The feature switches, in the server's order. */
    @FormUrlEncoded
    @POST("api/configs")
    Observable<Response<List<Obj_Configs>>> getConfigs(@Field("version") int version);

    /** date: null, or a JSON array of {"channel_uuid", "updated_at"} for the channels seen. */
    @FormUrlEncoded
    @POST("api/channels")
    Observable<Response<Ser_Channel>> get_channel_list(@Field("api_token") String api_token,
                                                       @Field("uuid") String uuid,
                                                       @Field("date") String date,
                                                       @Field("page") int page,
                                                       @Field("type") int type,
                                                       @Field("version") int version);

    @FormUrlEncoded
    @POST("api/logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid,
                                                   @Field("api_token") String api_token,
                                                   @Field("android_id") String android_id,
                                                   @Field("mac_address") String mac_address,
                                                   @Field("role_id") int role_id,
                                                   @Field("version") int version);

    @FormUrlEncoded
    @POST("api/user_results")
    Observable<Response<Ser_Products>> listUserResult(@Field("uuid") String uuid,
                                                      @Field("api_token") String api_token,
                                                      @Field("user_id") String user_id,
                                                      @Field("page") int page,
                                                      @Field("count") int count,
                                                      @Field("version") int version);

    @FormUrlEncoded
    @POST("api/user_results_webinar")
    Observable<Response<Ser_Products>> listUserResultWebinar(@Field("uuid") String uuid,
                                                             @Field("api_token") String api_token,
                                                             @Field("user_id") String user_id,
                                                             @Field("page") int page,
                                                             @Field("count") int count,
                                                             @Field("version") int version);

    /** The files of one product; an empty product_uuid lists the files of every training. */
    @FormUrlEncoded
    @POST("api/product_files")
    Observable<Response<Ser_Products_Single>> Get_List_Files(@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("product_uuid") String product_uuid,
                                                             @Field("type") int type,
                                                             @Field("page") int page,
                                                             @Field("version") int version);

    @FormUrlEncoded
    @POST("api/trainings_all")
    Observable<Response<Ser_AllTrainsProducts_Model>> Get_All_Training(@Field("api_token") String api_token,
                                                                       @Field("uuid") String uuid,
                                                                       @Field("page") int page,
                                                                       @Field("type") int type,
                                                                       @Field("version") int version);

    /** The home data; last_update as for get_channel_list's date, push_token null until known. */
    @FormUrlEncoded
    @POST("api/home")
    Observable<Response<Ser_First_Page>> getDataHome(@Field("uuid") String uuid,
                                                     @Field("api_token") String api_token,
                                                     @Field("android_id") String android_id,
                                                     @Field("device_name") String device_name,
                                                     @Field("type") int type,
                                                     @Field("device_version") String device_version,
                                                     @Field("last_update") String last_update,
                                                     @Field("push_token") String push_token,
                                                     @Field("version") int version,
                                                     @Field("mac_address") String mac_address);

    @FormUrlEncoded
    @POST("api/push_token")
    Observable<Response<Ser_Status_Change>> sendPushToken(@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("push_token") String push_token,
                                                          @Field("android_id") String android_id,
                                                          @Field("mac_address") String mac_address,
                                                          @Field("type") int type,
                                                          @Field("version") int version);

    // the home sections, one list each

    @FormUrlEncoded
    @POST("api/sliders")
    Observable<Response<Ser_Sliders>> getSliders(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/banners")
    Observable<Response<Ser_Sliders>> getBanners(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/special_offers")
    Observable<Response<Ser_Sliders>> getSpecialOffers(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/ads")
    Observable<Response<Ser_Sliders>> getAds(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/trainings")
    Observable<Response<Ser_Trainings>> getTrainings(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/shop_products")
    Observable<Response<Ser_Trainings>> getShopProducts(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/categories")
    Observable<Response<Ser_Category>> getCategories(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/free_files")
    Observable<Response<Ser_Trainings_Free>> getFreeFiles(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/hashtags")
    Observable<Response<Ser_Carets>> getHashtags(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/teachers")
    Observable<Response<Ser_Teacher>> getTeachers(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/stories")
    Observable<Response<Ser_Stories>> getStories(@Field("version") int version);

    @FormUrlEncoded
    @POST("api/blogs")
    Observable<Response<Ser_Blogs>> getBlogs(@Field("version") int version);
}

package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter for a product's files, the list of all trainings and logout.
 */
public class Frg_Type_FilePresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private CompositeDisposable disposable;
    private Frg_Type_FileView fileView;
    private UnauthorizedView unauthorizedView;

    public Frg_Type_FilePresenter(RetrofitApiInterface retrofitApiInterface, Frg_Type_FileView fileView, UnauthorizedView unauthorizedView, Context context) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.fileView = fileView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Get_List(String api_token, String uuid, String product_uuid, int type, int page, int v) {
        fileView.showWait();
        retrofitApiInterface.Get_List_Files(api_token, uuid, product_uuid, type, page, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        fileView.removeWait();
                        if (response.code() == 200) {
                            fileView.Get_List_Files(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            fileView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fileView.removeWait();
                        fileView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Get_All_Training(String api_token, String uuid, int page, int type, TView<Ser_AllTrainsProducts_Model> view) {
        view.showWait();
        retrofitApiInterface.Get_All_Training(api_token, uuid, page, type, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_AllTrainsProducts_Model>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_AllTrainsProducts_Model> response) {
                        view.removeWait();
                        if (response.code() == 200) {
                            view.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            view.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait();
                        view.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Logout success is 201. A 401 to the logout itself goes to onServerFailure_logout, not to
     * SetLogOut, which would send this request again without end.
     */
    public void Logout(String uuid, String api_token, String android_id, String mac_address, int role_id) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, android_id, mac_address, role_id, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

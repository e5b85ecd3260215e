/*
 * Runs two Retrofit calls through RxJava: logout and a paged user-results request. Work runs on
 * the io scheduler and results reach the two view interfaces on the Android main thread. Each call
 * shows a wait indicator first and removes it on the response or the error. It then routes by HTTP
 * status: success passes the body on, 401 calls SetLogOut, and any other code goes to the
 * server-failure callback. Every subscription joins one CompositeDisposable, which onDestroy
 * disposes to cancel requests still pending.
 */
package webinar.UsersResults;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class UsersResultsPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private UserResultsView viewData;
    private UnauthorizedView unauthorizedView;
    /**
     * One container holds every in-flight request from both methods, so a single dispose cancels
     * them all.
     */
    private CompositeDisposable disposable;

    public UsersResultsPresenter(RetrofitApiInterface retrofitApiInterface, UserResultsView viewData,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.viewData = viewData;
        this.unauthorizedView=unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Logout(String UUID, String token, String android_id, String mac_address, int role_id) {
        unauthorizedView.showWait_logout();
        // subscribeOn sends the request on an io thread, and observeOn delivers every callback
        // below on the main thread, where the views can be touched.
        retrofitApiInterface.logout(UUID, token, android_id, mac_address, role_id, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        // Logout counts 201 as success, not 200; for other non-2xx codes
                        // Retrofit's body() is null, so onServerFailure_logout may receive null.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The wait indicator is removed before the error is reported, so it does
                        // not stay on screen after a network failure.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /// Loads the users' results; the "webinar" kind uses its own endpoint
    public void getUsersResutls(String UUID, String token, String kind, String userID, int nextPage, int count) {
        viewData.showWait();

        Observable<Response<Ser_Products>> observable;
        // The default request is built first and is replaced for "webinar"; Retrofit's Rx
        // observables are cold, so only the one subscribed below sends a request. kind must be
        // non-null.
        observable=retrofitApiInterface.listUserResult(UUID, token, userID, nextPage, count, 11);
        if (kind.equals("webinar")) {
            observable=retrofitApiInterface.listUserResultWebinar(UUID, token, userID, nextPage, count, 11);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> value) {
                        viewData.removeWait();
                        // Results count only 200 as success; a 401 goes to UnauthorizedView, not
                        // to viewData, and its failure callback may receive a null body.
                        if (value.code() == 200) {
                            viewData.Response(value.body());
                        } else if (value.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            viewData.onServerFailure(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewData.removeWait();
                        viewData.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
}

    public void onDestroy() {
        // After dispose, any subscription later added to this container is disposed at once, so
        // the presenter cannot issue requests after onDestroy.
        disposable.dispose();
    }
}

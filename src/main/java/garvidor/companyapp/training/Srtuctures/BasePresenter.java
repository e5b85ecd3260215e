package garvidor.companyapp.training.Srtuctures;

import androidx.core.util.Consumer;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * What MainPresenter and Frg_Type_FilePresenter share: requests, each tracked in one
 * CompositeDisposable and answered on the main thread, and logout.
 */
public abstract class BasePresenter {

    protected RetrofitApiInterface retrofitApiInterface;
    protected UnauthorizedView unauthorizedView;
    private CompositeDisposable disposable;

    protected BasePresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Logout success is 201. A 401 to logout itself goes to onServerFailure_logout, not to
     * SetLogOut, which would send this request again without end.
     */
    public void Logout(String uuid, String api_token, String android_id, String mac_address, int role_id) {
        request(retrofitApiInterface.logout(uuid, api_token, android_id, mac_address, role_id, 11),
                unauthorizedView::showWait_logout, unauthorizedView::removeWait_logout, response -> {
                    if (response.code() == 201) {
                        unauthorizedView.Responce_logout(response.body());
                    } else {
                        unauthorizedView.onServerFailure_logout(response.body());
                    }
                }, unauthorizedView::onFailure_logout);
    }

    public void onDestroy() {
        // After dispose, the composite also disposes anything added to it later, so requests
        // started after onDestroy never call back.
        disposable.dispose();
    }

    /** The usual answer: 200 to onResponse, 401 to SetLogOut, any other code to onServerFailure. */
    protected <T> Consumer<Response<T>> answer(Consumer<T> onResponse, Consumer<T> onServerFailure) {
        return response -> {
            if (response.code() == 200) {
                onResponse.accept(response.body());
            } else if (response.code() == 401) {
                unauthorizedView.SetLogOut();
            } else {
                // The body is null for a non-2xx answer.
                onServerFailure.accept(response.body());
            }
        };
    }

    /**
     * Runs one request: showWait now; later, on the main thread, removeWait and then onAnswer with
     * the answer or onFailure with the error's message.
     */
    protected <T> void request(Observable<Response<T>> call, Runnable showWait, Runnable removeWait,
                               Consumer<Response<T>> onAnswer, Consumer<String> onFailure) {
        showWait.run();
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        removeWait.run();
                        onAnswer.accept(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeWait.run();
                        onFailure.accept(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Runs one request whose answer nobody hears. */
    protected void send(Observable<? extends Response<?>> call) {
        disposable.add(call.subscribeOn(Schedulers.io()).subscribe(response -> {
        }, e -> {
        }));
    }
}

/*
 * Loads the educational channel list for the signed-in user and reports each stage to the view.
 * Get_List shows the loading state, starts the request on the io scheduler and, on the main
 * thread, hides the loading state before passing on the result or the error. Subscriptions collect
 * in one container, which onStop clears so that callbacks stop reaching a view that is gone.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.Response;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class EducationalChannelPresenter {
    private Context contInst;
    private RetrofitApiInterface retrofitApiInterface;
    private EducationalChannelView educationalChannelView;
    private CompositeDisposable disposable;
    private ClsSharedPreference sharedPreference;

    public EducationalChannelPresenter(RetrofitApiInterface retrofitApiInterface, EducationalChannelView educationalChannelView, Context contInst) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.educationalChannelView = educationalChannelView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    public void Get_List()
    {
        // The loading state is shown before the request starts. Every outcome below calls
        // removeWait to undo it.
        educationalChannelView.showWait();
        try
        {
            // The user id and token come from shared preferences, and the request runs on io with
            // results delivered on the main thread.
            retrofitApiInterface.Get_EducationalChannel(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    0,
                    11)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_EducationalChannel>>()
                    {
                        @Override
                        public void onSubscribe(Disposable d)
                        {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_EducationalChannel> response)
                        {
                            educationalChannelView.removeWait();
                            int code = response.code();
                            // Only exactly 200 counts as success. For example, a 201 with a valid
                            // body still goes to onServerFailure. Retrofit's body() is null for
                            // non-2xx responses, so the view may receive null there.
                            if (code == HttpURLConnection.HTTP_OK)
                            {
                                educationalChannelView.Response(response.body());
                            }
                            else
                            {
                                educationalChannelView.onServerFailure(response.body());
                            }
                        }
                        @Override
                        public void onError(Throwable e)
                        {
                            educationalChannelView.removeWait();
                            // Covers connection failures and response parse errors. Only the
                            // message is passed on.
                            educationalChannelView.onFailure(e.getMessage());
                        }
                        @Override
                        public void onComplete()
                        {
                        }
                    });
        }
        catch (NumberFormatException ex)
        {
            Log.i("numberformat", "");
        }
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so Get_List can
     * be called again afterwards.
     */
    public void onStop() {
        disposable.clear();
    }
}

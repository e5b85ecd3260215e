/*
 * Runs the two network calls behind the channel list screen: fetching one page of channels and
 * logging the user out. Each call first shows a wait state on its view. It then runs the Retrofit
 * observable on the IO scheduler and delivers the result on the Android main thread, where the
 * HTTP status code decides which view callback fires. Both subscriptions go into one
 * CompositeDisposable, so onDestroy cancels whichever is still running. Once disposed, that
 * container also disposes any subscription added later, so this presenter cannot be reused after
 * onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class All_ChannelPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the subscription of each request so onDestroy can cancel them all together.
     */
    private CompositeDisposable disposable;
    private All_ChannelView all_channelView;
    private UnauthorizedView unauthorizedView;

    public All_ChannelPresenter(RetrofitApiInterface retrofitApiInterface, All_ChannelView all_channelView, UnauthorizedView unauthorizedView) {

        this.retrofitApiInterface = retrofitApiInterface;
        this.all_channelView = all_channelView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }


    /**
     * Requests one page of the channel list; `date` is the caller's JSON string of stored channel
     * timestamps, or null when none are stored. The wait state starts before the request, and
     * every outcome, including a 401, clears it before anything else is reported.
     */
    public void Get_List(String api_token, String uuid_channel,String date, int page, int type) {
        all_channelView.showWait();
        retrofitApiInterface.get_channel_list(api_token, uuid_channel,date, page, 0, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Channel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Channel> response) {
                        all_channelView.removeWait();
                        // Only 200 counts as success here. A 401 ends the session through the
                        // unauthorized view, and any other code goes to onServerFailure with the
                        // body, which Retrofit leaves null for non-2xx responses.
                        if (response.code() == 200) {
                            all_channelView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            all_channelView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        all_channelView.removeWait();
                        all_channelView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the logout request for this device. Unlike the list call, success is 201, and the
     * logout-specific view methods carry every outcome.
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
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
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

    /**
     * Cancels every request still running; the owning screen calls this from its own onDestroy.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}

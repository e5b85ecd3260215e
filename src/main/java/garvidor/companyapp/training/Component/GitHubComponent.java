package garvidor.companyapp.training.Component;

import javax.inject.Provider;

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Frg_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Frg_Channel_MembersInjector;
import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Frg_Main;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Frg_Main_MembersInjector;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The app-wide component, written by hand: it hands the one RetrofitApiInterface to the screens
 * through their members injectors.
 */
public class GitHubComponent {

    private final Provider<RetrofitApiInterface> retrofitApiProvider;

    public GitHubComponent(Provider<RetrofitApiInterface> retrofitApiProvider) {
        this.retrofitApiProvider = retrofitApiProvider;
    }

    public RetrofitApiInterface retrofitApiInterface() {
        return retrofitApiProvider.get();
    }

    public void inject_educational_channel(Frg_EducationalChannel fragment) {
        Frg_EducationalChannel_MembersInjector.create(retrofitApiProvider).injectMembers(fragment);
    }

    /** Act_Category_Single has no members injector: its field is set here. */
    public void inject_Trainlist(Act_Category_Single activity) {
        activity.apiInterface = retrofitApiProvider.get();
    }

    public void inject_allchannel_list_frg(Frg_Channel fragment) {
        Frg_Channel_MembersInjector.create(retrofitApiProvider).injectMembers(fragment);
    }

    public void inject_first_page_frg(Frg_Main fragment) {
        Frg_Main_MembersInjector.create(retrofitApiProvider).injectMembers(fragment);
    }
}

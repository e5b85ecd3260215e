package garvidor.companyapp.training.Component;

import javax.inject.Provider;

import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel_MembersInjector;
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
}

/*
 * Dependency-injection helper that fills the fragment's retrofitApiInterface field from a
 * Provider. injectMembers asks the provider for a value on every call, and whether that value is a
 * shared instance depends on how the provider is scoped. The field is assigned directly, so it
 * must stay accessible from this package.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Frg_EducationalChannel_MembersInjector implements MembersInjector<Frg_EducationalChannel> {
    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Frg_EducationalChannel_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Frg_EducationalChannel> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Frg_EducationalChannel_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Frg_EducationalChannel instance) {
        injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
    }

    /**
     * The fragment relies on this running before it builds its presenter in onCreateView.
     */
    public static void injectRetrofitApiInterface(Frg_EducationalChannel instance, RetrofitApiInterface retrofitApiInterface) {
        instance.retrofitApiInterface = retrofitApiInterface;
    }
}

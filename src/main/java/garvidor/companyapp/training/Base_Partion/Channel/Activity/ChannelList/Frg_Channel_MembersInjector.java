/*
 * Sets Frg_Channel's retrofitApiInterface from a Dagger Provider; the field must hold a value
 * before the fragment builds its presenter in onCreateView. injectMembers asks the provider for an
 * instance on each call and passes it to the static injectRetrofitInterface, which writes the
 * public field directly. create wraps a provider in a new injector.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

@SuppressWarnings("ALL")
public final class Frg_Channel_MembersInjector implements MembersInjector<Frg_Channel> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Frg_Channel_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Frg_Channel> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Frg_Channel_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Frg_Channel instance) {
    injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitInterface(
      Frg_Channel instance, RetrofitApiInterface retrofitInterface) {
    instance.retrofitApiInterface = retrofitInterface;
  }
}

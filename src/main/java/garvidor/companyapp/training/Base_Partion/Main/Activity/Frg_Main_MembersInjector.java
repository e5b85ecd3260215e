/*
 * Gives a Frg_Main its RetrofitApiInterface by writing the fragment's retrofitApi field directly.
 * injectMembers asks the provider for a value on each call, while the static
 * injectRetrofitInterface lets a caller set a value it already holds.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Frg_Main_MembersInjector implements MembersInjector<Frg_Main> {
  private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

  public Frg_Main_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static MembersInjector<Frg_Main> create(
      Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
    return new Frg_Main_MembersInjector(retrofitInterfaceProvider);
  }

  @Override
  public void injectMembers(Frg_Main instance) {
    injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
  }

  public static void injectRetrofitInterface(Frg_Main instance,
      RetrofitApiInterface retrofitInterface) {
    // Direct assignment needs retrofitApi to be reachable from this package, so it cannot be
    // private.
    instance.retrofitApi = retrofitInterface;
  }
}

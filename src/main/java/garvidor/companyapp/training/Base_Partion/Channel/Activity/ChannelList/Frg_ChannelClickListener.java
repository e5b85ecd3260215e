/*
 * Routes taps from the fragment's two retry controls to Frg_Channel: type 0 calls
 * onTryConnectionTapped, and any other value calls onRetryTapped, and both of these reload the
 * list from page 1.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import android.view.View;

public final class Frg_ChannelClickListener implements View.OnClickListener {
  public final int clickType;
  public final Frg_Channel fragment;

  public Frg_ChannelClickListener(Frg_Channel fragment, int clickType) {
    this.clickType = clickType;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (clickType) {
      case 0:
        fragment.onTryConnectionTapped(view);
        break;
      default:
        fragment.onRetryTapped(view);
        break;
    }
  }
}

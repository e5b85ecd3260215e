package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * What All_ChannelPresenter.Get_List reports to the channel list: the five TView callbacks.
 */
public interface All_ChannelView extends TView<Ser_Channel> {
}

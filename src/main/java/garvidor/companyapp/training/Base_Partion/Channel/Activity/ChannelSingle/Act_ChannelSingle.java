package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A channel's posts (extra "uuid").
 */
public class Act_ChannelSingle extends AppCompatActivity {
}

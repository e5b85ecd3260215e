package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The channel list screen: a plain container for Frg_Channel, which draws its own title bar.
 */
public class Act_List_All_Channel extends AppCompatActivity {

    /** The summed new-post counts of the listed channels, set by Frg_Channel. */
    public static int newPostCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, Frg_Channel.newInstance())
                    .commit();
        }
    }
}

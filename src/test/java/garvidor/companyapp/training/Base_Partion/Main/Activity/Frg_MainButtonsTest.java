/*
 * Checks Frg_Main's four fixed buttons (channel, forum, quiz, dictionary) and the dynamic
 * dashboard buttons in buttonsRecycler. Some tests edit backend.data() before start(), because the
 * app reads the configs and dashboard_buttons when it starts. start() launches the app, takes the
 * home fragment and waits until the first dynamic row is bound. A logged-in user gets badges and
 * opens the screens; a guest gets the login dialog instead.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;
import stubs.modules.ModuleStandInActivity;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainButtonsTest {

    private StandInBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private Act_Main main;
    private Frg_Main home;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the app; the home answer wires the fixed buttons and refills the dynamic ones. */
    private void start() throws InterruptedException {
        main = TestSupport.startApp();
        home = TestSupport.home(main);
        // A holder at position 0 shows that the home answer has been applied and the dynamic list
        // laid out; the other rows are read after this.
        idleUntil(() -> home.buttonsRecycler.findViewHolderForAdapterPosition(0) != null);
    }

    private Intent tap(View button) {
        button.performClick();
        // Returns null when the click started no activity, which the guest test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int badge(View button) {
        return button.findViewById(R.id.vBtnBadge).getVisibility();
    }

    /** The row of rvBtn at position, as laid out. */
    private View row(int position) {
        return home.buttonsRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void aUserSeesTheButtonsWithBadgesAndTheyOpenTheirScreens() throws Exception {
        TestSupport.login(context);
        start();

        assertEquals(View.VISIBLE, home.buttonsLayout.getVisibility());
        // The default backend data gives three dynamic buttons, with "Blog" first.
        assertEquals(3, home.buttonsRecycler.getAdapter().getItemCount());
        assertEquals("Blog", title(0));
        // u-1 has a forum message and new channel posts.
        assertEquals(View.VISIBLE, badge(home.bvChannel));
        assertEquals(View.VISIBLE, badge(home.bvForum));

        // Channel and forum open their list activities directly.
        assertEquals(Act_List_All_Channel.class.getName(), tap(home.bvChannel).getComponent().getClassName());
        assertEquals(Act_Forum.class.getName(), tap(home.bvForum).getComponent().getClassName());
        // Quiz and dictionary open ModuleStandInActivity and pass the module name as an extra.
        // Quiz also passes the logged-in user id as "uuid".
        Intent quiz = tap(home.bvQuiz);
        assertEquals(ModuleStandInActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("quiz", quiz.getStringExtra("module"));
        assertEquals("u-1", quiz.getStringExtra("uuid"));
        Intent dictionary = tap(home.bvDictionary);
        assertEquals(ModuleStandInActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals("dictionary", dictionary.getStringExtra("module"));
    }

    @Test
    public void aGuestGetsNoBadgesAndTheLoginDialogInsteadOfTheScreens() throws Exception {
        start();

        assertEquals(View.GONE, badge(home.bvChannel));
        assertEquals(View.GONE, badge(home.bvForum));
        // For each fixed button, a guest's tap starts nothing and shows a Dialog_Custom.
        // Dismissing it before the next tap ensures getLatestDialog belongs to that tap.
        for (View button : new View[]{home.bvChannel, home.bvForum, home.bvQuiz, home.bvDictionary}) {
            assertNull(tap(button));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof Dialog_Custom && dialog.isShowing());
            dialog.dismiss();
        }
    }

    @Test
    public void configsHideTheirButtonsAndOnlyEnabledDynamicButtonsShowWithTheirBadge() throws Exception {
        // Configs 9 (channel) and 32 (quiz) off; the second dashboard button opens the forum list,
        // so it takes the forum badge, and the third is disabled.
        for (JsonElement config : backend.data().getAsJsonArray("configs")) {
            int type = config.getAsJsonObject().get("type").getAsInt();
            if (type == 9 || type == 32)
                config.getAsJsonObject().addProperty("status", 0);
        }
        JsonArray buttons = backend.data().getAsJsonArray("dashboard_buttons");
        buttons.get(1).getAsJsonObject().addProperty("btn_click_action", "forum_list");
        buttons.get(2).getAsJsonObject().addProperty("btn_status", 0);
        TestSupport.login(context);
        start();

        // Forum and dictionary stay visible because their configs were left on.
        assertEquals(View.GONE, home.bvChannel.getVisibility());
        assertEquals(View.VISIBLE, home.bvForum.getVisibility());
        assertEquals(View.GONE, home.bvQuiz.getVisibility());
        assertEquals(View.VISIBLE, home.bvDictionary.getVisibility());

        // The disabled third button is dropped, leaving two rows, so "Exams" is at position 1.
        assertEquals(2, home.buttonsRecycler.getAdapter().getItemCount());
        assertEquals("Exams", title(1));
        // The Exams row shows the forum badge because its action is now forum_list and u-1 has a
        // forum message; the Blog row shows none.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.vBadge).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.vBadge).getVisibility());
    }
}

/*
 * Robolectric tests of the home screen's side drawer. Each test gets a fresh StandInBackend, may
 * log in through TestSupport, then launches the app and opens the drawer from the nav icon. Rows
 * are found by their visible title text and clicked. A click is judged by the next activity
 * recorded by the shadow of Act_Main, and a confirmation by the latest Dialog_Custom. The activity
 * and home fields are set only by startAndOpenDrawer, so row, content and tap work only after it
 * has run.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Contact.Act_WebView;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainDrawerTest {

    /**
     * Application context used for resource strings and the shared preferences; it exists before
     * any activity is started.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInBackend backend;
    private Act_Main activity;
    /**
     * The Frg_Main inside activity; row reads its drawerRecycler.
     */
    private Frg_Main home;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, so request counts and session state from one test never reach
        // the next.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // @After runs even when the test fails, so the backend is stopped in every case.
        backend.stop();
    }

    /** Starts the app and opens the drawer with the nav icon. */
    private void startAndOpenDrawer() throws Exception {
        activity = TestSupport.startApp();
        home = TestSupport.home(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.iv_navbar).performClick();
        // The drawer opens with an animation; settling it first keeps isDrawerOpen from seeing a
        // half-open drawer. It opens from the right, hence Gravity.RIGHT below.
        TestSupport.settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    /** The drawer row titled title (an entry, or a group without entries), or null. */
    private View row(int title) {
        // Matching is by displayed text, so if two rows shared a title string the first one in
        // list order would be returned.
        String text = context.getString(title);
        RecyclerView list = home.drawerRecycler;
        // Tall enough for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 840, 5000);
        // Each bound child is a group: its own title is checked first, then the entries nested in
        // its subItemsLayout.
        for (int i = 0; i < list.getChildCount(); i++) {
            Adapter_Navigation_Drawer.ViewHolder group = (Adapter_Navigation_Drawer.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (group.title.getText().toString().equals(text))
                return group.groupLayout;
            for (int j = 0; j < group.subItemsLayout.getChildCount(); j++) {
                View entry = group.subItemsLayout.getChildAt(j);
                if (((TextView) entry.findViewById(R.id.tv_title)).getText().toString().equals(text))
                    return entry;
            }
        }
        // Null means no bound row carries the title, which the tests use to assert that an entry
        // is hidden for the current session.
        return null;
    }

    private String content(int title) {
        // Throws if the row is absent, so callers use it only for rows expected to exist.
        return ((TextView) row(title).findViewById(R.id.tv_content)).getText().toString();
    }

    private Intent tap(int title) {
        row(title).performClick();
        // getNextStartedActivity consumes the recorded intent and gives null when the click
        // started nothing, for example when a dialog opened instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void tapDialog(int button) {
        // The click must have opened a Dialog_Custom, and clicking the button must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dialog_Custom && dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The HTTP status the stand-in answers a home request made with the stand-in user's token. */
    private int homeStatusWithToken1() throws IOException {
        // Calls the backend directly, outside the app, so the check sees the server's session
        // state rather than the local preferences.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "api/home").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Form body with u-1 and token-1, the session that TestSupport.login(context) sets up.
            out.write("uuid=u-1&api_token=token-1".getBytes());
        }
        // getResponseCode sends the request and waits for the answer.
        return connection.getResponseCode();
    }

    @Test
    public void guestSeesLoginAndGatedEntriesAskForLogin() throws Exception {
        startAndOpenDrawer();
        View nav = activity.findViewById(R.id.nav_View);
        // The navigation view's right edge equals the drawer layout's width, so the drawer sits
        // flush against the right side it opens from.
        assertEquals(activity.findViewById(R.id.drawer_layout).getWidth(), nav.getRight());
        assertNull(row(R.string.user_profie));
        assertNull(row(R.string.sign_out));

        // Login is open to guests and starts Act_Login directly.
        assertEquals(Act_Login.class.getName(), tap(R.string.login).getComponent().getClassName());

        // A gated entry starts nothing for a guest; it shows a dialog whose OK button then leads
        // to Act_Login.
        assertNull(tap(R.string.my_train));
        tapDialog(R.id.tvDialogOk);
        assertEquals(Act_Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userSeesProfileWalletAndMessagesAndEntriesOpenTheirScreens() throws Exception {
        TestSupport.login(context);
        startAndOpenDrawer();
        assertNull(row(R.string.login));
        assertNotNull(row(R.string.user_profie));
        // The wallet and inbox rows show the logged-in user's balance and unread count from the
        // backend in their tv_content.
        assertEquals("(150,000 \u062a\u0648\u0645\u0627\u0646 )", content(R.string.wallet_charge));
        assertEquals("2", content(R.string.pm_inbox));

        assertEquals(Act_MyTrains.class.getName(), tap(R.string.my_train).getComponent().getClassName());
        assertEquals(Act_contact.class.getName(), tap(R.string.about_us).getComponent().getClassName());
        Intent rules = tap(R.string.rules);
        assertEquals(Act_WebView.class.getName(), rules.getComponent().getClassName());
        assertEquals("rules", rules.getStringExtra("link"));
    }

    @Test
    public void signOutAsksThenLogsOutOnTheServerAndRestartsSplash() throws Exception {
        TestSupport.login(context);
        startAndOpenDrawer();
        // Reads the same shared preferences the app writes, so the test can check the login state.
        ClsSharedPreference preference = new ClsSharedPreference(context);

        // Cancel keeps the session.
        assertNull(tap(R.string.sign_out));
        tapDialog(R.id.tvDialogCancel);
        assertTrue(preference.isLoggedIn());

        // The cancelled dialog is already dismissed, so getLatestDialog in tapDialog finds this
        // new one.
        tap(R.string.sign_out);
        tapDialog(R.id.tvDialogOk);
        // Logout goes to the server before Splash starts, so the test idles until an intent is
        // recorded instead of checking straight away.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK drops the old back stack, so Back from Splash cannot return to
        // the logged-out home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertFalse(preference.isLoggedIn());
        // The server has ended the session too, so token-1 is now refused with 401.
        assertEquals(401, homeStatusWithToken1());
    }
}

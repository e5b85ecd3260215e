/*
 * Drives Act_List_All_Channel under Robolectric and checks its Frg_Channel against the backend
 * from TestSupport.startBackend. Tests log a user in, launch the screen, and read the fragment's
 * RecyclerView, its layouts and the static Act_List_All_Channel.newPostCount. They check two-page
 * loading with summed new-post counts, the empty text, and a 401 that logs out and opens Splash
 * once. They also check reloading on resume after a channel's stored message time changes, the
 * no-wifi and retry buttons, and an answer that arrives after the screen is destroyed. The
 * controller field keeps the activity so a test can pause, resume or destroy it.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static garvidor.companyapp.training.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Act_List_All_ChannelTest {

    private StandInBackend backend;
    private Context context;
    /**
     * Set by launch; tests use it after launch to reach the activity and drive its lifecycle.
     */
    private ActivityController<Act_List_All_Channel> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Frg_Channel launch() {
        controller = Robolectric.buildActivity(Act_List_All_Channel.class).setup();
        // The fragment is found by android.R.id.content, the id it is placed in.
        return (Frg_Channel) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * -1 when no adapter is set, so rows(...) == 0 means an answer with no channels arrived, not
     * that nothing loaded yet.
     */
    private static int rows(Frg_Channel fragment) {
        RecyclerView.Adapter<?> adapter = fragment.channelRecyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /**
     * Lays the list out 1920px high first so the asked position has a bound view holder; without a
     * layout findViewHolderForAdapterPosition returns null.
     */
    private static View row(Frg_Channel fragment, int position) {
        layout(fragment.channelRecyclerView, 1920);
        return fragment.channelRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a short list to its end, as a user reaching the last row. */
    private static void scrollToEnd(Frg_Channel fragment) {
        // Laid out only 100px high so the rows overflow it and the 10_000px scroll stops at the
        // last row.
        layout(fragment.channelRecyclerView, 100);
        fragment.channelRecyclerView.scrollBy(0, 10_000);
    }


    @Test
    public void listsTwoPagesAndSumsTheNewPostCounts() throws Exception {
        TestSupport.login(context);
        Frg_Channel fragment = launch();
        idleUntil(() -> rows(fragment) == 3);
        // Nothing seen yet, so every post counts: 3 + 2 + 1.
        assertEquals(6, Act_List_All_Channel.newPostCount);
        View first = row(fragment, 0);
        assertEquals("News", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.GONE, fragment.noItemText.getVisibility());

        // The full first page lets the end of the list load page 2.
        scrollToEnd(fragment);
        // Checked right after the scroll with no idling, so the scroll's own call must show the
        // loading bar.
        assertEquals(View.VISIBLE, fragment.loadingProgress.getVisibility());
        idleUntil(() -> rows(fragment) == 4);
        assertEquals("Support", ((TextView) row(fragment, 3).findViewById(R.id.tv_name)).getText().toString());
        // Page 2 adds only its own channel: 6 + 2.
        assertEquals(8, Act_List_All_Channel.newPostCount);

        // Page 2 was not full: the end of the list asks for nothing more.
        scrollToEnd(fragment);
        assertEquals(View.GONE, fragment.loadingProgress.getVisibility());
    }

    @Test
    public void aUserWithoutChannelsSeesTheEmptyText() throws Exception {
        // u-3 has no channels, so the list gets an adapter with zero rows rather than none.
        TestSupport.login(context, "u-3", "token-3");
        Frg_Channel fragment = launch();
        idleUntil(() -> rows(fragment) == 0);
        assertEquals(View.VISIBLE, fragment.noItemText.getVisibility());
        assertEquals(context.getString(R.string.no_channel), fragment.noItemText.getText().toString());
        // Being static, newPostCount must read 0 here, so no total from an earlier page or test
        // remains.
        assertEquals(0, Act_List_All_Channel.newPostCount);
    }

    @Test
    public void aRejectedSessionLogsOutOnTheServerAndHereAndOpensSplash() throws Exception {
        TestSupport.login(context);
        // Only the first channels request gets 401, so the logout and any later request are
        // answered normally.
        backend.failNext("channels", 401);
        launch();
        idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent splash = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // Exact flags: a new task that clears the old one, so back cannot return to the channel
        // list.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertFalse(new ClsSharedPreference(context).isLoggedIn());

        // Once the server has ended the token, its logout answer opens nothing more.
        idleUntil(() -> ((Global) controller.get().getApplication()).getGitHubComponent().retrofitApiInterface()
                .get_channel_list("token-1", "u-1", null, 1, 0, 11).blockingFirst().code() == 401);
        settle();
        // The Splash intent was already taken above; null here means the logout answer started
        // nothing new.
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void aTappedChannelIsStoredAndItsNewerMessageReloadsOnResume() throws Exception {
        TestSupport.login(context);
        // Marks ch-1 as seen up to a stored time before the screen opens.
        DbAdapter db = new DbAdapter(context).open();
        db.INSERT_CHANNEL("ch-1", "2026-01-10 09:30:00");
        db.close();
        Frg_Channel fragment = launch();
        idleUntil(() -> rows(fragment) == 3);
        // The stored time is sent: only ch-1's post of 2026-01-12 is new.
        TextView count = row(fragment, 0).findViewById(R.id.tv_count);
        assertEquals("1", count.getText().toString());

        // Nothing changed: resuming asks for nothing.
        controller.pause().resume();
        assertEquals(View.GONE, fragment.loadingLayout.getVisibility());

        // Tapping ch-1 opens it and stores its newest message time, replacing the earlier row, as
        // the single stored row checked below shows.
        row(fragment, 0).performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Act_ChannelSingle.class.getName(), opened.getComponent().getClassName());
        assertEquals("ch-1", opened.getStringExtra("uuid"));
        List<Ser_Single_Channel> stored = new DbAdapter(context).open().SELECT_List_CHANNEL();
        assertEquals(1, stored.size());
        assertEquals("2026-01-12 10:00:00", stored.get(0).getLast_update_message());

        // Back on the list, the channel's stored last message differs: the list reloads with it.
        controller.pause().resume();
        // Loading shows at once, with no idling, so the reload starts from onResume itself.
        assertEquals(View.VISIBLE, fragment.loadingLayout.getVisibility());
        idleUntil(() -> fragment.loadingLayout.getVisibility() == View.GONE && rows(fragment) == 3);
        // ch-1 now has no new posts, so its count view is hidden rather than showing 0.
        assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.tv_count).getVisibility());
        // The reloaded list's own new posts: 0 + 2 + 1.
        assertEquals(3, Act_List_All_Channel.newPostCount);

        // The reload took the change in: the next resume asks for nothing.
        int asked = backend.requests("channels");
        controller.pause().resume();
        assertEquals(View.GONE, fragment.loadingLayout.getVisibility());
        settle();
        assertEquals(asked, backend.requests("channels"));
    }

    @Test
    public void withoutNetworkThenAServerErrorTheButtonsRetry() throws Exception {
        TestSupport.login(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network info the fragment shows no-wifi and sets no adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        Frg_Channel fragment = launch();
        assertEquals(View.VISIBLE, fragment.noWifiLayout.getVisibility());
        assertNull(fragment.channelRecyclerView.getAdapter());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The try-again tap then gets a 500, which moves the fragment from no-wifi to its retry
        // layout with still no adapter.
        backend.failNext("channels", 500);
        fragment.getView().findViewById(R.id.tvAll_tryconnection).performClick();
        // No-wifi is hidden by the tap itself, before any answer.
        assertEquals(View.GONE, fragment.noWifiLayout.getVisibility());
        idleUntil(() -> fragment.retryLayout.getVisibility() == View.VISIBLE);
        assertNull(fragment.channelRecyclerView.getAdapter());

        fragment.getView().findViewById(R.id.tvRetry).performClick();
        idleUntil(() -> rows(fragment) == 3);
        assertEquals(View.GONE, fragment.retryLayout.getVisibility());

        // After three loads one scroll still asks for one page.
        int asked = backend.requests("channels");
        scrollToEnd(fragment);
        idleUntil(() -> rows(fragment) == 4);
        // settle gives any extra page request time to arrive before the count must be exactly one
        // more.
        settle();
        assertEquals(asked + 1, backend.requests("channels"));
        assertEquals(4, rows(fragment));
    }

    @Test
    public void anAnswerArrivingAfterTheScreenClosedIsIgnored() throws Exception {
        TestSupport.login(context);
        CountDownLatch release = new CountDownLatch(1);
        // The next channels answer is held until release, so the activity is destroyed with the
        // request in flight; no adapter after settle shows the late answer was dropped.
        backend.holdNext("channels", release);
        Frg_Channel fragment = launch();
        idleUntil(() -> backend.requests("channels") == 1);
        controller.pause().stop().destroy();
        release.countDown();
        settle();
        assertNull(fragment.channelRecyclerView.getAdapter());
    }
}

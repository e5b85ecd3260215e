/*
 * Drives Act_Category_Single under Robolectric against the backend that TestSupport.startBackend
 * returns, started before each test and stopped after it. Each test opens the screen with or
 * without a product_uuid extra. It then reads the RecyclerView's adapter and bound rows to check
 * paging by scroll, opening a training, and retry after a server error. It also covers a missing
 * network, an answer that comes after the screen is destroyed, and an expired session that ends at
 * Splash. Titles come from laid-out view holders, so that helper lays the list out tall first.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Act_Category_SingleTest {

    /**
     * Tests edit its data() and queue a failure or a held answer on it by request name, then read
     * how many requests each name got.
     */
    private StandInBackend backend;
    private Application app;
    /**
     * Running total kept for splashStarts across its calls.
     */
    private int splashCount;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() runs the activity through create, start and resume, so its first request is already
     * under way when this returns; a null uuid leaves the extra out.
     */
    private Act_Category_Single open(String productUuid) {
        Intent intent = new Intent(app, Act_Category_Single.class);
        if (productUuid != null)
            intent.putExtra("product_uuid", productUuid);
        return Robolectric.buildActivity(Act_Category_Single.class, intent).setup().get();
    }

    /**
     * Counts 0 both while no adapter is set and for an empty list.
     */
    private static int rows(Act_Category_Single activity) {
        RecyclerView.Adapter<?> adapter = activity.recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out 150px high, less than three rows, and scrolls it to the end. */
    private static void scrollToEnd(Act_Category_Single activity) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 150);
        // 2000px is more than the rows fill, so the list stops at its last row and the screen sees
        // the end of the list.
        list.scrollBy(0, 2000);
    }

    private static List<String> titles(Act_Category_Single activity) {
        RecyclerView list = activity.recyclerView;
        // 4000px is tall enough for every row in these tests, so findViewHolderForAdapterPosition
        // finds a holder for each position instead of null for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(activity); i++)
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    /** How many times Splash was started so far in the test. */
    private int splashStarts() {
        Intent started;
        // getNextStartedActivity removes what it returns, so each start is counted once and
        // earlier ones live only in splashCount.
        while ((started = shadowOf(app).getNextStartedActivity()) != null)
            if (started.getComponent().getClassName().equals(Splash.class.getName()))
                splashCount++;
        return splashCount;
    }

    @Test
    public void withoutProductListsAllTrainingsPageByPage() throws Exception {
        Act_Category_Single activity = open(null);
        // The first page brings three of the four trainings; the scroll below brings the fourth.
        idleUntil(() -> rows(activity) == 3);
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());

        scrollToEnd(activity);
        idleUntil(() -> rows(activity) == 4);
        assertEquals(List.of("Photography basics", "Cooking at home", "English for travel", "Home gardening"), titles(activity));

        // A tap opens the training.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_Training_Single.class.getName(), opened.getComponent().getClassName());
        // The extra carries the tapped row's uuid, here the fourth training.
        assertEquals("tr-4", opened.getStringExtra("product_uuid"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProductListsItsOwnFilesPageByPage() throws Exception {
        TestSupport.login(app);
        // With a product, the rows are that product's files, still in pages: three first, then the
        // fourth after a scroll.
        Act_Category_Single activity = open("tr-3");
        idleUntil(() -> rows(activity) == 3);
        assertEquals(List.of("At the airport", "At the hotel", "Word list"), titles(activity));

        scrollToEnd(activity);
        idleUntil(() -> rows(activity) == 4);
        assertEquals("Final quiz", titles(activity).get(3));

        // A home category tile passes the category's uuid as product_uuid: its trainings' files.
        Act_Category_Single category = open("cat-1");
        idleUntil(() -> rows(category) == 3);
        assertEquals(List.of("Lesson 1: the camera", "Lesson 2: light", "Lesson notes"), titles(category));
    }

    @Test
    public void aServerErrorOnTheSecondPageShowsRetryAndRetryStartsAgainFromPageOne() throws Exception {
        // Three retitled copies of the first training make seven in all, so pages 2 and 3 can be
        // checked: 3 + 3 + 1.
        JsonArray trainings = backend.data().getAsJsonArray("trainings");
        for (int i = 5; i <= 7; i++) {
            JsonObject training = trainings.get(0).getAsJsonObject().deepCopy();
            training.addProperty("title", "Course " + i);
            trainings.add(training);
        }
        Act_Category_Single activity = open(null);
        idleUntil(() -> rows(activity) == 3);

        // Only the next trainings_all request fails with 500, which is the page 2 request the
        // scroll sends.
        backend.failNext("trainings_all", 500);
        scrollToEnd(activity);
        idleUntil(() -> activity.retryLayout.getVisibility() == View.VISIBLE);

        // Retry starts over at page 1, so the list shows just the first three titles again rather
        // than keeping page 1 and adding to it.
        activity.findViewById(R.id.tvRetry).performClick();
        idleUntil(() -> activity.retryLayout.getVisibility() == View.GONE && activity.loadingLayout.getVisibility() == View.GONE);
        assertEquals(List.of("Photography basics", "Cooking at home", "English for travel"), titles(activity));

        // After the reload one scroll to the end asks for one page: 2, then 3.
        scrollToEnd(activity);
        idleUntil(() -> rows(activity) == 6);
        scrollToEnd(activity);
        idleUntil(() -> rows(activity) == 7);
        // The pause and extra idle give any second, unwanted page request time to arrive before
        // counting.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Five requests: page 1, the failed page 2, page 1 again on retry, then pages 2 and 3; a
        // sixth would mean one scroll asked twice.
        assertEquals(5, backend.requests("trainings_all"));
        assertEquals(List.of("Photography basics", "Cooking at home", "English for travel", "Home gardening",
                "Course 5", "Course 6", "Course 7"), titles(activity));
    }

    @Test
    public void anAnswerArrivingAfterTheScreenClosedIsIgnored() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The backend keeps its answer to the next trainings_all request until release is counted
        // down, so the screen is destroyed while the request is still open.
        backend.holdNext("trainings_all", release);
        ActivityController<Act_Category_Single> controller = Robolectric.buildActivity(Act_Category_Single.class).setup();
        idleUntil(() -> backend.requests("trainings_all") == 1);
        controller.pause().stop().destroy();
        release.countDown();
        TestSupport.settle();
        // No adapter afterwards shows the late answer never reached the list.
        assertNull(controller.get().recyclerView.getAdapter());
    }

    @Test
    public void withoutNetworkShowsNoWifiUntilTryAgain() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network info the screen shows its no-wifi layout and sets no adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        Act_Category_Single activity = open(null);
        assertEquals(View.VISIBLE, activity.noWifiLayout.getVisibility());
        assertNull(activity.recyclerView.getAdapter());

        // The saved info is put back before the try-again tap, which then loads page 1.
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.findViewById(R.id.tvAll_tryconnection).performClick();
        idleUntil(() -> rows(activity) == 3);
        assertEquals(View.GONE, activity.noWifiLayout.getVisibility());
    }

    @Test
    public void anExpiredSessionEndsAtSplashWithoutALogoutLoop() throws Exception {
        // Logs in with a token the list request answers with 401, as the comments below rely on.
        TestSupport.login(app, "u-1", "expired");
        Act_Category_Single activity = open(null);

        // The list answers 401: SetLogOut sends the logout, clears the session and starts Splash.
        idleUntil(() -> activity.isFinishing());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
        // The logout answers 401 too (the token is unknown): one more local logout and Splash,
        // and no further request.
        idleUntil(() -> splashStarts() >= 2);
        // After two starts, the pause and idle leave time for a third; the count staying at two
        // shows the logout was not sent again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, splashStarts());
    }
}

/*
 * Drives Act_UsersResults against the local backend with user u-1 logged in and a file URL stored.
 * Each test opens the activity with a product uuid and an optional kind. It then uses idleUntil to
 * wait until the adapter is attached, which marks the answer as handled, and reads rows by laying
 * the RecyclerView out by hand. The tests cover showing rows and their taps, loading a further
 * page on scroll, the webinar kind, an empty answer, retry after a 500, and ending on Splash after
 * a 401.
 */
package webinar.UsersResults;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Act_UsersResultsTest {

    private StandInBackend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
        // The results request carries this session, and the 401 tests check that it gets cleared.
        TestSupport.login(context);
        // Prefix the activity puts before each result's media path, e.g. files/ followed by
        // video/ur1.mp4.
        new ClsSharedPreference(context).set_file_url(backend.baseUrl() + "files/");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The kind extra is added only when given, so null leaves the activity's default kind.
     */
    private Act_UsersResults open(String productUuid, String kind) {
        Intent intent = new Intent(context, Act_UsersResults.class).putExtra("product_uuid", productUuid);
        if (kind != null)
            intent.putExtra("kind", kind);
        return Robolectric.buildActivity(Act_UsersResults.class, intent).setup().get();
    }

    /**
     * Lays the list out again on each call, because the paging test resizes it.
     * findViewHolderForAdapterPosition finds nothing in a list that has not been laid out.
     */
    private View item(Act_UsersResults activity, int position) {
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the tvName text of every row the adapter currently counts, laying the list out again
     * for each row.
     */
    private List<String> titles(Act_UsersResults activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++)
            titles.add(((TextView) item(activity, i).findViewById(R.id.tvName)).getText().toString());
        return titles;
    }

    @Test
    public void showsAProductsResultsAndOpensTheTappedVideoOrImage() throws Exception {
        Act_UsersResults activity = open("tr-1", null);
        idleUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(List.of("Portrait by Ali", "Sunset by Mina"), titles(activity));
        // Only the video result shows ivIcon. Row 0 opens the video player and row 1 the image
        // viewer.
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.ivIcon).getVisibility());
        assertEquals(View.GONE, item(activity, 1).findViewById(R.id.ivIcon).getVisibility());
        assertEquals(View.GONE, activity.noItemText.getVisibility());

        item(activity, 0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "files/video/ur1.mp4", video.getStringExtra("file_name"));

        item(activity, 1).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_ShowPic_adpter.class.getName(), image.getComponent().getClassName());
        // A single image is passed as a one-element list with img_count 1.
        assertEquals(List.of(backend.baseUrl() + "files/img/ur2.png"), image.getStringArrayListExtra("img_url"));
        assertEquals(1, image.getIntExtra("img_count", 0));
    }

    @Test
    public void aScrollToTheEndLoadsTheNextPage() throws Exception {
        // Changes the backend's data in place. The copies keep the first result's product tr-1, so
        // its list grows from 2 to 5. The first page shows three of them, and the second page must
        // bring the other two.
        JsonArray results = backend.data().getAsJsonArray("user_results");
        for (int i = 5; i <= 7; i++) {
            JsonObject result = results.get(0).getAsJsonObject().deepCopy();
            result.addProperty("title", "Result " + i);
            results.add(result);
        }
        Act_UsersResults activity = open("tr-1", null);
        idleUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(List.of("Portrait by Ali", "Sunset by Mina", "Result 5"), titles(activity));

        // Laid out less than two rows high and scrolled to the end.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 150);
        // Scrolling 2000 pixels in a 150-pixel-high list reaches the last row, which is what asks
        // for the next page.
        activity.recyclerView.scrollBy(0, 2000);
        // titles then lays the list out at 1080x1920 again, so all five rows get bound.
        idleUntil(() -> activity.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals(List.of("Portrait by Ali", "Sunset by Mina", "Result 5", "Result 6", "Result 7"), titles(activity));
    }

    @Test
    public void theWebinarKindListsTheWebinarsResults() throws Exception {
        Act_UsersResults activity = open("wb-1", "webinar");
        idleUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(List.of("Webinar talk by Hamid", "Webinar slides by Leila"), titles(activity));
    }

    @Test
    public void anEmptyAnswerShowsTheNoItemText() throws Exception {
        // The backend holds no results for tr-3, so the adapter is attached with no rows.
        Act_UsersResults activity = open("tr-3", null);
        idleUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noItemText.getVisibility());
    }

    @Test
    public void aServerErrorShowsRetryAndRetryReloads() throws Exception {
        // Only the first request fails, so the retry's request gets the two results of tr-1.
        backend.failNext("user_results", 500);
        Act_UsersResults activity = open("tr-1", null);
        idleUntil(() -> activity.retryLayout.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tvRetry).performClick();
        idleUntil(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
    }

    @Test
    public void a401LogsOutOnTheServerThenLocallyAndOpensSplash() throws Exception {
        backend.failNext("user_results", 401);
        assertOpensSplashLoggedOut(open("tr-1", null));

        // The server ended the session, so the same token is now expired and its logout is
        // refused with 401 as well: that still ends on Splash instead of asking again.
        TestSupport.login(context);
        assertOpensSplashLoggedOut(open("tr-1", null));
    }

    private void assertOpensSplashLoggedOut(Act_UsersResults activity) throws Exception {
        // peek waits without taking the intent off the list; getNextStartedActivity then takes it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // Compared for equality, so no flag other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertFalse(new ClsSharedPreference(context).isLoggedIn());
    }
}

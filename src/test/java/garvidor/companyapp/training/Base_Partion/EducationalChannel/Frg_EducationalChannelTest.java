/*
 * Checks Frg_EducationalChannel, which fills a RecyclerView from the backend's
 * educational_channels answer or shows a no-network or retry layout instead. show() hosts the
 * fragment in a plain AppCompatActivity. Tests then idle the main looper until the adapter
 * appears, and with the default backend data it holds three channels. Rows are read through row(),
 * which forces a layout pass first, because view holders exist only for laid-out items.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_EducationalChannelTest {

    private StandInBackend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // setup() takes the activity through create, start and resume, so fragment transactions
        // can commit on it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Frg_EducationalChannel show() {
        Frg_EducationalChannel fragment = Frg_EducationalChannel.newInstance();
        // commitNow runs the transaction at once, so the fragment's views and its first load have
        // started by the time show() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private View row(Frg_EducationalChannel fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        // Measuring and laying out at a fixed 1080 by 1920 binds the visible holders. Without this
        // pass findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheChannelsAndOpensTheTappedLink() throws Exception {
        Frg_EducationalChannel fragment = show();
        idleUntil(() -> fragment.recyclerView.getAdapter() != null && fragment.recyclerView.getAdapter().getItemCount() == 3);

        View first = row(fragment, 0);
        assertEquals("Training channel", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // The first channel has a subtitle to show while the second does not, so its subtitle view
        // is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvSubTitle).getVisibility());
        assertEquals(View.GONE, row(fragment, 1).findViewById(R.id.tvSubTitle).getVisibility());
        // With items present, the empty-list text stays hidden.
        assertEquals(View.GONE, fragment.noItemText.getVisibility());

        // A link without a scheme is opened over http.
        row(fragment, 1).findViewById(R.id.tvBtn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.org/channel", opened.getDataString());

        // A blank link opens nothing and says so.
        row(fragment, 2).findViewById(R.id.llOnClick).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one toast is shown for the blank link, and no activity is started.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutNetworkShowsNoWifiAndRequestsNothing() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the fragment treat the device as offline, so it shows
        // noWifiLayout and never sets an adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        Frg_EducationalChannel fragment = show();
        assertEquals(View.VISIBLE, fragment.noWifiLayout.getVisibility());
        assertNull(fragment.recyclerView.getAdapter());
    }

    @Test
    public void aServerErrorShowsRetryAndRetryReloads() throws Exception {
        // Only the first educational_channels request fails with 500; the retry gets the normal
        // three channels.
        backend.failNext("educational_channels", 500);
        Frg_EducationalChannel fragment = show();
        idleUntil(() -> fragment.retryLayout.getVisibility() == View.VISIBLE);
        assertNull(fragment.recyclerView.getAdapter());

        // Tapping tvRetry issues the request again; on success the adapter is set and the retry
        // layout is hidden.
        fragment.getView().findViewById(R.id.tvRetry).performClick();
        idleUntil(() -> fragment.recyclerView.getAdapter() != null);
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.retryLayout.getVisibility());
    }
}

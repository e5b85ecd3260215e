/*
 * Tests taps on pages of ImageSlideAdapter_round. setUp starts the backend, runs Splash to
 * completion, and fetches the slider list with the POST the home screen sends. Each test builds a
 * single page into a throwaway FrameLayout, clicks its rlClick area, and checks the started
 * intent. A video page plays its path under the stored file URL; an image page opens a training by
 * uuid, or otherwise a web link through ACTION_VIEW.
 */
package garvidor.companyapp.training.Slider;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideAdapter_roundTest {

    private StandInBackend backend;
    private AppCompatActivity activity;
    /** The stand-in's sliders: 0 an image to training tr-1, 1 a video, 2 an image to a site. */
    private List<Obj_Slider> sliders;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Runs Splash until it starts Act_Main, so the settings and configs it stores exist before
        // any page is built.
        TestSupport.runSplash();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The home screen's request for the sliders.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "api/sliders").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("version=11".getBytes(UTF_8));
        try (Reader in = new InputStreamReader(connection.getInputStream(), UTF_8)) {
            sliders = new Gson().fromJson(in, Ser_Sliders.class).getData();
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Builds the page at position and taps it; returns the page. */
    private View tap(int position) {
        // Builds one page outside any ViewPager, with a new adapter on each call; the FrameLayout
        // only serves as its parent.
        View page = new ImageSlideAdapter_round(activity, sliders, "slider").instantiateItem(new FrameLayout(activity), position);
        page.findViewById(R.id.rlClick).performClick();
        return page;
    }

    @Test
    public void aVideoPagePlaysItsPath() {
        // The video path is this prefix plus the slider's relative path, for example files/
        // followed by video/slider2.mp4.
        new ClsSharedPreference(activity).set_file_url(backend.baseUrl() + "files/");
        View page = tap(1);
        // Video pages show the rlVideoView overlay and image pages keep it GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlVideoView).getVisibility());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "files/video/slider2.mp4", opened.getStringExtra("file_name"));
        assertEquals("online", opened.getStringExtra("type"));
    }

    @Test
    public void anImagePageOpensItsLinkWithTheUuidOrElseTheTarget() {
        View page = tap(0);
        assertEquals(View.GONE, page.findViewById(R.id.rlVideoView).getVisibility());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_Training_Single_Percent.class.getName(), opened.getComponent().getClassName());
        assertEquals("tr-1", opened.getStringExtra("product_uuid"));

        // Slider 2 has no uuid, so the tap falls back to its target and opens it as a VIEW intent
        // on that address.
        tap(2);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offer", opened.getDataString());
    }
}

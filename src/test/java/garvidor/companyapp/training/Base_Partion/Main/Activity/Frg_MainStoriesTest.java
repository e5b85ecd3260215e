package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;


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

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainStoriesTest {

    private StandInBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause, stop, restart and resume Act_Main itself, as the system would
     * while another screen is on top of it.
     */
    private ActivityController<Act_Main> controller;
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

    /**
     * Starts the app as TestSupport.startApp does, keeping Act_Main's controller to send it to
     * the background and back, and waits until rv_story shows the stand-in's three stories.
     */
    private void start() throws InterruptedException {
        controller = TestSupport.openMain();
        main = controller.get();
        home = TestSupport.home(main);
        // A view holder at position 2 means the third bubble is laid out too, so bubble(0),
        // bubble(1) and bubble(2) find their rows after this wait.
        idleUntil(() -> home.storyRecycler.getAdapter().getItemCount() == 3
                && home.storyRecycler.findViewHolderForAdapterPosition(2) != null);
    }

    private View bubble(int position) {
        // Throws a NullPointerException if the row at position has no view holder yet.
        return home.storyRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean ringed(View bubble) {
        // The ring is the background of fl_story; home drops it once the story is stored as
        // watched, as the first test shows for position 1.
        return bubble.findViewById(R.id.fl_story).getBackground() != null;
    }

    private List<Obj_Story> stored() {
        // Opens and closes its own DbAdapter on each call, so every read sees the table as it is
        // at that moment.
        DbAdapter db = new DbAdapter(context);
        db.open();
        List<Obj_Story> stories = db.SELECT_List_Story();
        db.close();
        return stories;
    }

    /**
     * Builds a row to seed the table; watched becomes is_watch, 1 for seen and 0 for not.
     */
    private static Obj_Story story(String uuid, int watched) {
        Obj_Story story = new Obj_Story();
        story.setUuid(uuid);
        story.setImgPath("img/" + uuid + ".png");
        story.setIs_watch(watched);
        return story;
    }

    @Test
    public void aTappedStoryOpensTheViewerWhichMarksItWatchedAndHomeDropsItsRing() throws Exception {
        start();
        assertEquals(3, stored().size());
        assertTrue(ringed(bubble(0)) && ringed(bubble(1)) && ringed(bubble(2)));

        bubble(1).findViewById(R.id.iv_image).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Story.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals("all", viewer.getStringExtra("type_show"));
        assertTrue(viewer.hasExtra("current_time"));
        ArrayList<Obj_Story> given = viewer.getParcelableArrayListExtra("stories");
        assertEquals("st-2", given.get(1).getUuid());

        // Home goes to the background while the viewer shows, and comes back after it. (Its own
        // resume also ends the shared-element exit, which holds home's layout until then.)
        controller.pause().stop();
        // Setting up the viewer from the captured intent is enough to mark story 1 watched in the
        // table and set the shared story_watch flag, while story 0 stays at 0.
        Robolectric.buildActivity(Act_Story.class, viewer).setup();
        assertEquals(1, stored().get(1).getIs_watch());
        assertEquals(0, stored().get(0).getIs_watch());
        assertTrue(new ClsSharedPreference(context).get_story_watch());
        // On resume home reloads the list and the flag ends up cleared, which the final assertion
        // checks.
        controller.restart().resume();

        // The refreshed list shows with the next layout of rv_story.
        idleUntil(() -> home.storyRecycler.findViewHolderForAdapterPosition(1) != null && !ringed(bubble(1)));
        assertTrue(ringed(bubble(0)) && ringed(bubble(2)));
        assertFalse(new ClsSharedPreference(context).get_story_watch());
    }

    @Test
    public void theStoriesAnswerKeepsStoredWatchFlagsAndDropsStoriesNoLongerSent() throws Exception {
        DbAdapter db = new DbAdapter(context);
        db.open();
        db.INSERT_Story(story("st-old", 1));
        db.INSERT_Story(story("st-3", 1));
        db.close();
        start();

        List<Obj_Story> stories = stored();
        // Three rows means st-old was deleted; st-3 keeping is_watch 1 while st-1 has 0 shows the
        // stored flag survives the refresh.
        assertEquals(3, stories.size());
        assertEquals("st-1", stories.get(0).getUuid());
        assertEquals(0, stories.get(0).getIs_watch());
        assertEquals("st-3", stories.get(2).getUuid());
        assertEquals(1, stories.get(2).getIs_watch());
        assertTrue(ringed(bubble(0)));
        // Bubble 2 (st-3) has no ring because its kept flag says it was watched.
        assertFalse(ringed(bubble(2)));
    }
}

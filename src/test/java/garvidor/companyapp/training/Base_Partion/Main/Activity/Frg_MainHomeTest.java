/*
 * Robolectric tests of how Frg_Main builds the home screen from StandInBackend. The order of the
 * sections follows the backend's sort_config, and each section is filled from its own endpoint.
 * Failures, retries, an offline start, update prompts and a start link are covered too. Tests edit
 * backend.data() before the app starts, then compare what Frg_Main shows (baseLayout child order,
 * adapter counts, first titles) with the data. The backend can fail or hold the next answer of an
 * endpoint, and CountDownLatches release held answers to fix the order in which calls return.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_NewVersion;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Tile;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainHomeTest {

    /** The ll_base child each sort_config type orders (Frg_Main.SortLayout); type 14 has none. */
    private static final String[] SECTION_OF_TYPE = {"layout_slider", "layout_stories", "layout_channel_forume",
            "layout_trinings", "layout_banner_top", "layout_special_offer", "layout_category", "layout_banner_bottom",
            "layout_teachers", "layout_shop_product", "layout_hashtag", "layout_ads", "layout_blogs", "layout_btn",
            null, "layout_free_files"};
    /**
     * Endpoints that each fill a section. The retry test expects exactly one request to each of
     * them except the one it retries.
     */
    private static final String[] SECTION_ENDPOINTS = {"sliders", "banners", "special_offers", "ads", "trainings",
            "shop_products", "categories", "free_files", "hashtags", "teachers", "stories", "blogs"};

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject general() {
        // The settings.general object of the backend's data; tests set its version and update
        // fields before the app starts.
        return backend.data().getAsJsonObject("settings").getAsJsonObject("general");
    }

    /** Sets the status of the entry of this type in the stand-in's sort_config or configs. */
    private void setStatus(String list, int type, int status) {
        // Changes every entry with that type, not just the first; a list without that type is left
        // as it was.
        for (JsonElement e : backend.data().getAsJsonArray(list))
            if (e.getAsJsonObject().get("type").getAsInt() == type) e.getAsJsonObject().addProperty("status", status);
    }

    /** The sections the stand-in's sort_config switches on, by ascending sort. */
    private List<String> expectedOrder() {
        List<JsonObject> on = new ArrayList<>();
        // Only entries with status 1 and a mapped section are kept. For example, setting blogs
        // (type 12) to status 0 drops layout_blogs.
        for (JsonElement e : backend.data().getAsJsonArray("sort_config"))
            if (e.getAsJsonObject().get("status").getAsInt() == 1 && SECTION_OF_TYPE[e.getAsJsonObject().get("type").getAsInt()] != null)
                on.add(e.getAsJsonObject());
        // List.sort is stable, so entries with equal sort values keep their order from the data.
        on.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        List<String> names = new ArrayList<>();
        for (JsonObject o : on) names.add(SECTION_OF_TYPE[o.get("type").getAsInt()]);
        return names;
    }

    private static List<String> sectionOrder(Frg_Main home) {
        List<String> names = new ArrayList<>();
        // Resource entry names of baseLayout's children in view order, the same names
        // SECTION_OF_TYPE uses. A child without an id would make getResourceEntryName throw.
        for (int i = 0; i < home.baseLayout.getChildCount(); i++)
            names.add(home.getResources().getResourceEntryName(home.baseLayout.getChildAt(i).getId()));
        return names;
    }

    private static int count(RecyclerView list) {
        // -1 tells a list that has no adapter yet apart from one with an empty adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The first tile's title, which the placeholder tiles leave empty. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String firstTitle(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return null;
        // Creates and binds a holder directly, with no layout pass, so this works even on a list
        // that has never been measured; view type 0 is assumed.
        Adapter_Tile.ViewHolder tile = (Adapter_Tile.ViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(tile, 0);
        return tile.title.getText().toString();
    }

    /**
     * What each filled section shows: its item count, for the shop (as many placeholders) its first
     * title, and for the categories (as many placeholders) both.
     */
    private static Map<String, Object> content(Frg_Main home) {
        Map<String, Object> c = new TreeMap<>();
        c.put("trainings", count(home.trainRecycler));
        // The shop placeholders have the same count as the real products, so only the first
        // product's title shows that real data has arrived.
        c.put("shop_products", ((Adapter_Shop) home.shopRecycler.getAdapter()).getData().get(0).getTitle());
        c.put("teachers", count(home.teachersRecycler));
        c.put("blogs", count(home.blogRecycler));
        // Count and first title joined by a space, the same form expectedContent builds.
        c.put("categories", count(home.categoryRecycler) + " " + firstTitle(home.categoryRecycler));
        c.put("hashtags", count(home.tagsRecycler));
        c.put("stories", count(home.storyRecycler));
        c.put("ads", count(home.adsRecycler));
        c.put("free_files", count(home.freeFilesRecycler));
        // The slider is a pager, so its count comes from the PagerAdapter.
        c.put("sliders", home.topViewPager.getAdapter().getCount());
        return c;
    }

    private Map<String, Object> expectedContent() {
        Map<String, Object> c = new TreeMap<>();
        // Counts are read straight from the backend's arrays, so changing the data needs no change
        // here.
        for (String list : new String[]{"trainings", "teachers", "blogs", "hashtags", "stories", "ads", "free_files", "sliders"})
            c.put(list, backend.data().getAsJsonArray(list).size());
        JsonArray categories = backend.data().getAsJsonArray("categories");
        c.put("categories", categories.size() + " " + categories.get(0).getAsJsonObject().get("title").getAsString());
        c.put("shop_products", backend.data().getAsJsonArray("shop_products").get(0).getAsJsonObject().get("title").getAsString());
        return c;
    }

    /** Waits until the home shows what the stand-in holds, then compares (so a mismatch shows). */
    private void awaitContent(Frg_Main home, Map<String, Object> expected) throws InterruptedException {
        try {
            // Polls until every expected entry is shown. Keys the caller removed are ignored, so
            // their sections may still hold placeholders.
            idleUntil(() -> content(home).entrySet().containsAll(expected.entrySet()));
        } catch (AssertionError timedOut) {
            // reported by the comparison below
        }
        Map<String, Object> shown = content(home);
        // Drops the keys the caller left out, so sections left out on purpose do not fail the
        // comparison while real mismatches still show.
        shown.keySet().retainAll(expected.keySet());
        assertEquals(expected, shown);
    }

    /** The view with this id in a snackbar of the screen (another page has a tvAll_tryconnection too), or null. */
    private static View inSnackbar(View view, int id) {
        // Matches only inside a Snackbar layout, so a view with the same id elsewhere is skipped.
        // The search goes depth-first through the view tree.
        if (view instanceof Snackbar.SnackbarLayout && view.findViewById(id) != null) return view.findViewById(id);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inSnackbar(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean shown(Act_Main main, int id) {
        View view = inSnackbar(main.getWindow().getDecorView(), id);
        // isShown needs the view and all its ancestors to be visible and attached, so a bar that
        // is hidden but still attached counts as not shown.
        return view != null && view.isShown();
    }

    @Test
    public void sectionsComeInSortConfigOrderFilledFromTheStandIn() throws Exception {
        Act_Main main = TestSupport.startApp();
        Frg_Main home = TestSupport.home(main);
        // Checked right after startApp returns, before any section content is awaited.
        assertEquals(expectedOrder(), sectionOrder(home));
        awaitContent(home, expectedContent());
        // the two banners are filled (each opens its target when tapped); the offers pager opens on the last of two
        assertTrue(home.topBannerImage.hasOnClickListeners());
        assertTrue(home.footerBannerImage.hasOnClickListeners());
        assertEquals(1, home.offersViewPager.getCurrentItem());
        // version_android 11 is not above the app's 11 and update_status_android is 0: no update is offered
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, home.newVersionLayout.getVisibility());
    }

    @Test
    public void aSectionSwitchedOffIsLeftOutAndAConfigOffHidesTeachers() throws Exception {
        setStatus("sort_config", 12, 0);   // blogs
        setStatus("configs", 2, 0);        // teachers
        // Both status changes are made before the app starts, so the very first answers already
        // carry them.
        Frg_Main home = TestSupport.home(TestSupport.startApp());
        List<String> order = sectionOrder(home);
        assertEquals(expectedOrder(), order);
        assertFalse(order.contains("layout_blogs"));
        // the teachers section keeps its place but shows neither header nor list
        assertTrue(order.contains("layout_teachers"));
        assertEquals(View.GONE, home.teachersLayoutRoot.getVisibility());
        assertEquals(View.GONE, home.teachersRecycler.getVisibility());
        Map<String, Object> expected = expectedContent();
        expected.remove("blogs");
        expected.remove("teachers");
        awaitContent(home, expected);
        // Switched-off sections are never requested at all, not merely hidden.
        assertEquals(0, backend.requests("blogs"));
        assertEquals(0, backend.requests("teachers"));
    }

    @Test
    public void aFailedSectionIsHiddenWhileTheOthersFill() throws Exception {
        // Only the next categories answer fails, with status 500.
        backend.failNext("categories", 500);
        Frg_Main home = TestSupport.home(TestSupport.startApp());
        Map<String, Object> others = expectedContent();
        others.remove("categories");
        awaitContent(home, others);
        assertEquals(View.GONE, home.categoryLayout.getVisibility());
        // The failed section is requested once: nothing retries it without a tap.
        assertEquals(1, backend.requests("categories"));
    }


    /** Runs the main looper, its clock and the bars' animations included, until done holds. */
    private static void animateUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(() -> {
            // Each round moves the main looper's clock on by 100 ms, so delayed posts and
            // animations advance while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /**
     * The failed section answers before two others; once all have answered the retry bar shows,
     * replays only that section, and is gone when the replay succeeds.
     */
    @Test
    public void aFailedSectionOffersRetryWhichRefetchesOnlyIt() throws Exception {
        // failedAnswer releases the failing categories answer; laterAnswers is shared by teachers
        // and blogs, so one countDown releases both.
        CountDownLatch failedAnswer = new CountDownLatch(1), laterAnswers = new CountDownLatch(1);
        backend.failNext("categories", 500);
        // Together with failNext, the next categories request both fails and waits for
        // failedAnswer.
        backend.holdNext("categories", failedAnswer);
        backend.holdNext("teachers", laterAnswers);
        backend.holdNext("blogs", laterAnswers);
        Act_Main main = TestSupport.startApp();
        Frg_Main home = TestSupport.home(main);
        Map<String, Object> others = expectedContent();
        others.remove("categories");
        others.remove("teachers");
        others.remove("blogs");
        // Everything not held arrives first, so the failed answer lands after these but before
        // teachers and blogs.
        awaitContent(home, others);

        failedAnswer.countDown();
        // The section hides on failure, but the retry bar is not expected yet because teachers and
        // blogs are still held.
        animateUntil(() -> home.categoryLayout.getVisibility() == View.GONE);
        laterAnswers.countDown();
        others = expectedContent();
        others.remove("categories");
        awaitContent(home, others);
        animateUntil(() -> shown(main, R.id.tv_retry));

        inSnackbar(main.getWindow().getDecorView(), R.id.tv_retry).performClick();
        awaitContent(home, expectedContent());
        assertEquals(View.VISIBLE, home.categoryLayout.getVisibility());
        // The retry refetches only categories: it is requested twice, and every other endpoint and
        // home once.
        assertEquals(2, backend.requests("categories"));
        for (String endpoint : SECTION_ENDPOINTS)
            if (!endpoint.equals("categories"))
                assertEquals(endpoint, 1, backend.requests(endpoint));
        assertEquals(1, backend.requests("home"));
        // One more second of looper time lets the bar's dismissal finish before asserting it is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(main, R.id.tv_retry));
    }

    /**
     * The failed home call answers last; the retry bar asks for it again, shows loading until it
     * answers, and then no bar is left.
     */
    @Test
    public void aFailedHomeCallIsRetriedToo() throws Exception {
        CountDownLatch failedAnswer = new CountDownLatch(1), retriedAnswer = new CountDownLatch(1);
        backend.failNext("home", 500);
        backend.holdNext("home", failedAnswer);
        Act_Main main = TestSupport.openMain().get();
        Frg_Main home = TestSupport.home(main);
        View screen = main.getWindow().getDecorView();
        // The home answer is held, so the sections, banners and offers fill before the failed home
        // answer is released.
        awaitContent(home, expectedContent());
        animateUntil(() -> home.topBannerImage.hasOnClickListeners() && home.offersViewPager.getCurrentItem() == 1);
        failedAnswer.countDown();
        animateUntil(() -> shown(main, R.id.tv_retry));

        // Holding the retried home answer keeps the call open long enough to see the loading bar.
        backend.holdNext("home", retriedAnswer);
        inSnackbar(screen, R.id.tv_retry).performClick();
        // the loading bar takes the retry bar's place before the home call answers
        animateUntil(() -> backend.requests("home") == 2 && inSnackbar(screen, R.id.tv_retry) == null
                && inSnackbar(screen, com.google.android.material.R.id.snackbar_text) != null);
        retriedAnswer.countDown();
        // When the retried home call answers, the loading snackbar goes and no retry bar replaces
        // it.
        animateUntil(() -> inSnackbar(screen, com.google.android.material.R.id.snackbar_text) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(inSnackbar(screen, com.google.android.material.R.id.snackbar_text));
    }

    /**
     * Two sections fail. On the retry one fails again before the other succeeds, and the retry bar
     * is back once both have answered; its next tap fills everything.
     */
    @Test
    public void aRetryLeavingAFailureOffersRetryAgain() throws Exception {
        backend.failNext("categories", 500);
        backend.failNext("teachers", 500);
        Act_Main main = TestSupport.startApp();
        Frg_Main home = TestSupport.home(main);
        Map<String, Object> others = expectedContent();
        others.remove("categories");
        others.remove("teachers");
        awaitContent(home, others);
        // every call has answered: the two failed, the banners and the offers too
        animateUntil(() -> shown(main, R.id.tv_retry) && home.categoryLayout.getVisibility() == View.GONE
                && home.teachersLinearLayout.getVisibility() == View.GONE
                && home.topBannerImage.hasOnClickListeners() && home.offersViewPager.getCurrentItem() == 1);

        CountDownLatch categoriesLast = new CountDownLatch(1);
        // Teachers fails a second time, and categories is held so it answers last.
        backend.failNext("teachers", 500);
        backend.holdNext("categories", categoriesLast);
        inSnackbar(main.getWindow().getDecorView(), R.id.tv_retry).performClick();
        // Teachers' failure is seen while categories is still held, which fixes the order
        // described above.
        idleUntil(() -> home.teachersLinearLayout.getVisibility() == View.GONE);
        categoriesLast.countDown();
        others = expectedContent();
        others.remove("teachers");
        awaitContent(home, others);
        // Extra looper time lets the bar shown after the last answer appear before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(main, R.id.tv_retry));

        inSnackbar(main.getWindow().getDecorView(), R.id.tv_retry).performClick();
        awaitContent(home, expectedContent());
        // Teachers failed twice and succeeded on the third request; categories failed once and
        // succeeded on the first retry.
        assertEquals(3, backend.requests("teachers"));
        assertEquals(2, backend.requests("categories"));
    }

    @Test
    public void offlineShowsTheNoInternetSnackbarWhoseTryAgainLoads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored before Try Again is tapped.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Act_Main main = TestSupport.startApp();
        Frg_Main home = TestSupport.home(main);
        idleUntil(() -> shown(main, R.id.tvAll_tryconnection));
        assertEquals(View.GONE, home.mainScroll.getVisibility());
        // An offline start sends no home request and keeps the scroll content hidden.
        assertEquals(0, backend.requests("home"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        inSnackbar(main.getWindow().getDecorView(), R.id.tvAll_tryconnection).performClick();
        awaitContent(home, expectedContent());
        assertEquals(View.VISIBLE, home.mainScroll.getVisibility());
        assertFalse(shown(main, R.id.tvAll_tryconnection));
        // Exactly one home request, the one sent by Try Again.
        assertEquals(1, backend.requests("home"));
    }

    @Test
    public void aVersionAbove11ForcesTheNewVersionDialog() throws Exception {
        // Only version_android changes and update_status_android stays 0, so the forced dialog
        // comes from the version alone.
        general().addProperty("version_android", "12");
        Act_Main main = TestSupport.startApp();
        // Dialog_NewVersion is started as an activity, so it is found among started intents, not
        // through ShadowDialog.
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(Dialog_NewVersion.class.getName(), dialog.getComponent().getClassName());
        // The forced prompt carries type force, while the optional one below has no type extra.
        assertEquals("force", dialog.getStringExtra("type"));
        // The download link is built on the backend's base URL.
        assertEquals(backend.baseUrl() + "files/trainingapp.apk", dialog.getStringExtra("link_app"));
    }

    @Test
    public void anOptionalUpdateShowsTheBannerWhoseTapOpensTheDialog() throws Exception {
        // Both the update flag and an optional version above the app's own are set.
        general().addProperty("update_status_android", 1);
        general().addProperty("optional_version_android", "12");
        Act_Main main = TestSupport.startApp();
        Frg_Main home = TestSupport.home(main);
        // An optional update starts nothing by itself; only a click on the banner opens the
        // dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, home.newVersionLayout.getVisibility());

        home.getView().findViewById(R.id.tv_newverion).performClick();
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(Dialog_NewVersion.class.getName(), dialog.getComponent().getClassName());
        assertNull(dialog.getStringExtra("type"));
        assertEquals("A new version is available", dialog.getStringExtra("update_msg"));
        assertEquals(backend.baseUrl() + "files/trainingapp.apk", dialog.getStringExtra("link_app"));
    }

    @Test
    public void aLinkGivenToSplashIsOpenedWithTheHomeAnswer() throws Exception {
        // type_link and value_link are given to the start as key/value pairs. Here blog_single
        // with b-1 should open Act_BlogSingle with b-1 as product_uuid.
        Act_Main main = TestSupport.startApp("type_link", "blog_single", "value_link", "b-1");
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_BlogSingle.class.getName(), link.getComponent().getClassName());
        assertEquals("b-1", link.getStringExtra("product_uuid"));
    }
}

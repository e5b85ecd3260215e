/*
 * Checks Act_Main's bottom navigation, its register entry and its back-button handling. start()
 * launches the app through TestSupport and keeps the ViewPager2. assertHighlighted uses NAV to
 * check that only the active item has the active background, icon tint and label colour. Tests
 * idle the main looper after clicks and back presses, so work the activity posts has run before
 * they assert. The exit test advances looper time to probe the two-second window for a double back
 * press.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.Main.adapter.ViewPagerFragmentAdapter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Act_MainTest {

    /**
     * Rows follow the pager's page order (main, profile, channel, support). Columns are the
     * clickable container, the icon and the label.
     */
    private static final int[][] NAV = {
            {R.id.llNavMain, R.id.ivNavMain, R.id.tvNavMain},
            {R.id.llNavProfile, R.id.ivNavProfile, R.id.tvNavProfile},
            {R.id.llNavChannel, R.id.ivNavChannel, R.id.tvNavChannel},
            {R.id.llNavSupport, R.id.ivNavSupport, R.id.tvNavSupport}};

    private StandInBackend backend;
    private Act_Main activity;
    private ViewPager2 pager;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void start() throws Exception {
        activity = TestSupport.startApp();
        pager = activity.findViewById(R.id.viewPager2);
    }

    /** Only item `active` has the active background and colours; the others the plain ones. */
    private void assertHighlighted(int active) {
        for (int i = 0; i < NAV.length; i++) {
            boolean on = i == active;
            // Inactive labels use bottom_nav_item while inactive icons are tinted colorPrimary, so
            // the two colours are chosen separately.
            int color = activity.getColor(on ? R.color.bottom_nav_item_active : R.color.bottom_nav_item);
            int iconColor = activity.getColor(on ? R.color.bottom_nav_item_active : R.color.colorPrimary);
            if (on)
                assertEquals(R.drawable.bg_bottom_nav_active, shadowOf(activity.findViewById(NAV[i][0]).getBackground()).getCreatedFromResId());
            else
                assertNull(activity.findViewById(NAV[i][0]).getBackground());
            // PorterDuffColorFilter equality compares colour and mode, so the expected filter is
            // built the same way the tint is applied.
            assertEquals(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP), ((ImageView) activity.findViewById(NAV[i][1])).getColorFilter());
            assertEquals(color, ((TextView) activity.findViewById(NAV[i][2])).getCurrentTextColor());
        }
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavSwitchesThePagesInOrderAndHighlightsTheActiveItem() throws Exception {
        start();
        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) pager.getAdapter();
        Class<?>[] pages = {Frg_Main.class, Frg_Profile.class, Frg_EducationalChannel.class, Frg_Support.class};
        assertEquals(pages.length, adapter.getItemCount());
        for (int i = 0; i < pages.length; i++)
            assertEquals(pages[i], adapter.createFragment(i).getClass());
        assertEquals(0, pager.getCurrentItem());
        assertHighlighted(0);

        // Visiting pages in the order 2, 1, 3, 0 shows that each item jumps straight to its own
        // index rather than stepping from the current one.
        for (int i : new int[]{2, 1, 3, 0}) {
            activity.findViewById(NAV[i][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertHighlighted(i);
        }
    }

    @Test
    public void registerEntryOpensTheConfiguredLink() throws Exception {
        start();
        // With the default settings the register entry is fully opaque and opens the backend's
        // base URL plus "register".
        assertEquals(1f, activity.findViewById(R.id.llNavRegister).getAlpha(), 0f);
        activity.findViewById(R.id.llNavRegister).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(backend.baseUrl() + "register", opened.getDataString());
    }

    @Test
    public void withoutARegisterLinkTheEntryIsDimmedAndInert() throws Exception {
        // The register link is blanked in the backend data before start, because the app reads it
        // while starting up.
        backend.data().getAsJsonObject("settings").getAsJsonObject("general").addProperty("btn_reg_link", "");
        start();
        assertEquals(0.4f, activity.findViewById(R.id.llNavRegister).getAlpha(), 0f);
        activity.findViewById(R.id.llNavRegister).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerThenReturnsToTheMainPage() throws Exception {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.iv_navbar).performClick();
        // settleDrawer completes the drawer animation, so isDrawerOpen reports the final state.
        TestSupport.settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The first back press only closes the open drawer.
        back();
        TestSupport.settleDrawer(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // From another page, back returns to page 0 with its highlight, without finishing the
        // activity or showing the exit toast.
        activity.findViewById(R.id.llNavChannel).performClick();
        back();
        assertEquals(0, pager.getCurrentItem());
        assertHighlighted(0);
        assertFalse(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void onTheMainPageASecondBackWithinTwoSecondsExits() throws Exception {
        start();
        // The first back press on the main page only shows a toast.
        back();
        assertFalse(activity.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());

        // After two seconds the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // 2000 ms after the first press is outside the window, so this press starts a new pair
        // instead of exiting.
        back();
        assertFalse(activity.isFinishing());

        // 1900 ms after the previous press is inside two seconds, so this back finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        back();
        assertTrue(activity.isFinishing());
    }
}

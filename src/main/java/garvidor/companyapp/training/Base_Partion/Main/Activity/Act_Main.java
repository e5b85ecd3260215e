/*
 * Hosts a four-page ViewPager2 inside a drawer layout and drives it from a custom bottom
 * navigation bar, because swiping is turned off. Each nav click goes through MainNavClickListener
 * to a setFrag method, which moves the pager without animation and then restyles all four nav
 * items so only the matching one looks active. A fifth nav entry opens an external registration
 * link read from the stored "sortConfig" model. A back press first closes the drawer, then returns
 * to the main page, and otherwise needs a second press within two seconds to exit; a main-looper
 * handler times that window and is cleared in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.EducationalChannel.Frg_EducationalChannel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.adapter.ViewPagerFragmentAdapter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.R;

public class Act_Main extends AppCompatActivity {
    public static final int SPAN_COUNT_ADAPTER_BTN = 3;
    /**
     * Page indices must match the order in which initiPager adds the fragments (main 0, profile 1,
     * channel 2, support 3), and MainNavClickListener's action numbers 0 to 3 use the same values.
     */
    private static final int PAGE_MAIN = 0;
    private static final int PAGE_PROFILE = 1;
    private static final int PAGE_CHANNEL = 2;
    private static final int PAGE_SUPPORT = 3;
    /**
     * Tied to the main looper so the delayed back-press reset runs on the UI thread; onDestroy
     * clears it so no reset callback outlives the activity.
     */
    private final Handler lifecycleHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first back press on the main page and cleared 2000 ms later; while it is true,
     * the next back press exits.
     */
    private boolean doubleBackToExitPressedOnce;
    private ViewPagerFragmentAdapter myAdapter;
    private ViewPager2 viewPager2;
    private AdvanceDrawerLayout drawer;
    private View llNavMain;
    private View llNavProfile;
    private View llNavChannel;
    private View llNavSupport;
    private ImageView ivNavMain;
    private ImageView ivNavProfile;
    private ImageView ivNavChannel;
    private ImageView ivNavSupport;
    private CustomTextView tvNavMain;
    private CustomTextView tvNavProfile;
    private CustomTextView tvNavChannel;
    private CustomTextView tvNavSupport;

    /**
     * Must run after setContentView and before initiPager, because initiPager calls setActiveItem,
     * which uses these views.
     */
    private void _bindNavViews() {
        llNavMain = findViewById(R.id.llNavMain);
        llNavProfile = findViewById(R.id.llNavProfile);
        llNavChannel = findViewById(R.id.llNavChannel);
        llNavSupport = findViewById(R.id.llNavSupport);

        ivNavMain = findViewById(R.id.ivNavMain);
        ivNavProfile = findViewById(R.id.ivNavProfile);
        ivNavChannel = findViewById(R.id.ivNavChannel);
        ivNavSupport = findViewById(R.id.ivNavSupport);

        tvNavMain = findViewById(R.id.tvNavMain);
        tvNavProfile = findViewById(R.id.tvNavProfile);
        tvNavChannel = findViewById(R.id.tvNavChannel);
        tvNavSupport = findViewById(R.id.tvNavSupport);
    }
    // Dispatches bottom navigation clicks by their slot index
    private static final class MainNavClickListener implements View.OnClickListener {
        private final Act_Main instance;
        /**
         * Values 0 to 3 are page indices and 4 opens the registration link; any other value throws
         * AssertionError when clicked, so only these five are valid.
         */
        private final int action;
        MainNavClickListener(Act_Main instance, int action) {
            this.instance = instance;
            this.action = action;
        }
        @Override
        public void onClick(View view) {
            switch (action) {
                case 0:
                    instance.goToMain(view);
                    return;
                case 1:
                    instance.goToProfile(view);
                    return;
                case 2:
                    instance.goToChannel(view);
                    return;
                case 3:
                    instance.goToSupport(view);
                    return;
                case 4:
                    instance.onRegisterClick(view);
                    return;
                default:
                    throw new AssertionError();
            }
        }
    }
    private void goToMain(View view) {
        setFragMain();
    }
    private void goToProfile(View view) {
        setFragProfile();
    }
    private void goToChannel(View view) {
        setFragChannel();
    }
    private void goToSupport(View view) {
        setFragSupport();
    }
    private void onRegisterClick(View view) {
        onRegisterNavClick(view);
    }
    
    /**
     * Scans the fragments held by the support fragment manager, which initiPager also hands to the
     * pager adapter, and returns the first one of the given class that is attached, or null if
     * none matches.
     */
    @androidx.annotation.Nullable
    private <T extends Fragment> T findFragment(@NonNull Class<T> fragmentClass) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragmentClass.isInstance(fragment) && fragment.isAdded()) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Walks the stored "sortConfig" model down to the register button link; any exception on the
     * way, such as a missing model or section, is logged and turned into null, so callers only
     * need to handle null or empty.
     */
    private String getRegisterLink() {
        try {
            return DbSettingManager.getInstance(this)
                    .getModel("sortConfig", Ser_SortConfigs.class)
                    .getSettings()
                    .getGeneral()
                    .getBtn_reg_link();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initiPager() {
        myAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), getLifecycle());
        myAdapter.addFrag(Frg_Main.newInstance());
        myAdapter.addFrag(Frg_Profile.newInstance());
        myAdapter.addFrag(Frg_EducationalChannel.newInstance());
        myAdapter.addFrag(Frg_Support.newInstance());

        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(myAdapter);
        // A limit equal to the item count (4) keeps every page alive, so switching tabs does not
        // recreate fragments, and showdialog_stop can reach Frg_Main while another page is
        // showing.
        viewPager2.setOffscreenPageLimit(myAdapter.getItemCount());
        // With swiping off, pages change only through the nav bar or back handling, which keeps
        // the highlighted nav item in step with the pager.
        viewPager2.setUserInputEnabled(false);
        // Passing false skips the scroll animation; setActiveItem must follow because changing the
        // pager does not restyle the nav bar.
        viewPager2.setCurrentItem(PAGE_MAIN, false);
        setActiveItem(PAGE_MAIN);

    }
    private void resetDoubleBackPress() {
        doubleBackToExitPressedOnce = false;
    }
    private void onRegisterNavClick(View view) {
        openRegister();
    }
    private void openRegister() {
        String link = getRegisterLink();
        // A null or empty link, including the null returned when reading the config fails, makes
        // the click do nothing.
        if (TextUtils.isEmpty(link)) return;
        // If no app can handle the URI, or starting the activity fails in another way, the
        // exception is caught and the server-error toast is shown instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each call restyles all four items, so the previously active one is reset; an index outside 0
     * to 3 leaves every item inactive.
     */
    private void setActiveItem(int index) {
        setItemState(llNavMain, ivNavMain, tvNavMain, index == PAGE_MAIN);
        setItemState(llNavProfile, ivNavProfile, tvNavProfile, index == PAGE_PROFILE);
        setItemState(llNavChannel, ivNavChannel, tvNavChannel, index == PAGE_CHANNEL);
        setItemState(llNavSupport, ivNavSupport, tvNavSupport, index == PAGE_SUPPORT);
    }

    private void setItemState(View container, ImageView icon, CustomTextView label, boolean active) {
        if (active) {
            container.setBackgroundResource(R.drawable.bg_bottom_nav_active);
            icon.setColorFilter(getResources().getColor(R.color.bottom_nav_item_active));
            label.setTextColor(getResources().getColor(R.color.bottom_nav_item_active));
        } else {
            // Resource id 0 removes the background entirely.
            container.setBackgroundResource(0);
            icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
            label.setTextColor(getResources().getColor(R.color.bottom_nav_item));
        }
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open right-side drawer is closed first, any page other than main goes
        // back to main, and only on the main page does the double-press exit rule apply.
        if (drawer != null && drawer.isDrawerOpen(android.view.Gravity.RIGHT)) {
            drawer.closeDrawer(android.view.Gravity.RIGHT);
            return;
        }
        if (viewPager2.getCurrentItem() != PAGE_MAIN) {
            setFragMain();
            return;
        }
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 ms sets the flag and schedules a reset at 2000 ms; a second press
        // at 1500 ms finds the flag true and exits, while one at 2500 ms starts the cycle again.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "برای خروج دکمه بازگشت را دوباره بزنید.", Toast.LENGTH_SHORT).show();

        lifecycleHandler.postDelayed(this::resetDoubleBackPress, 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        drawer = findViewById(R.id.drawer_layout);
        viewPager2 = findViewById(R.id.viewPager2);
        _bindNavViews();
        initiPager();
        // Listeners are attached after initiPager, so the pager and its adapter exist before any
        // click can call setCurrentItem.
        llNavMain.setOnClickListener(new MainNavClickListener(this, 0));
        llNavProfile.setOnClickListener(new MainNavClickListener(this, 1));
        llNavChannel.setOnClickListener(new MainNavClickListener(this, 2));
        llNavSupport.setOnClickListener(new MainNavClickListener(this, 3));
        findViewById(R.id.llNavRegister).setOnClickListener(new MainNavClickListener(this, 4));

        // With no link configured, the register entry is dimmed to 40% opacity; it keeps its
        // listener, and openRegister simply ignores the click.
        if (getRegisterLink() == null || getRegisterLink().isEmpty()) {
            findViewById(R.id.llNavRegister).setAlpha(0.4f);
        }
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message, including a scheduled
        // resetDoubleBackPress.
        lifecycleHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Public so other components can switch pages; each setFrag method pairs the page change with
     * setActiveItem so the nav bar stays in sync.
     */
    public void setFragChannel() {
            viewPager2.setCurrentItem(PAGE_CHANNEL, false);
            setActiveItem(PAGE_CHANNEL);
    }

    public void setFragMain() {
            viewPager2.setCurrentItem(PAGE_MAIN, false);
            setActiveItem(PAGE_MAIN);
    }

    public void setFragProfile() {
            viewPager2.setCurrentItem(PAGE_PROFILE, false);
            setActiveItem(PAGE_PROFILE);
    }

    public void setFragSupport() {

            viewPager2.setCurrentItem(PAGE_SUPPORT, false);
            setActiveItem(PAGE_SUPPORT);
    }

    /**
     * Returns true only for position 0.
     */
    public static boolean isHorizentalView(int pos) {
        return pos == 0;

    }
    /**
     * Forwards to an attached Frg_Main if one is found; if none is attached, the call does
     * nothing.
     */
    public void showdialog_stop() {
        Frg_Main frg = findFragment(Frg_Main.class);
        if (frg != null) {
            frg.showdialog_stop();
        }
    }

}

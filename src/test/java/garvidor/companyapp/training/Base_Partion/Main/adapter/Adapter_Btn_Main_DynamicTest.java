package garvidor.companyapp.training.Base_Partion.Main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Dialog_CustomWebinar;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Adapter_Btn_Main_DynamicTest {

    private StandInBackend backend;
    private AppCompatActivity activity;
    /** The stand-in's buttons: 0 "Blog" blog_list, 1 "Exams" toast with forced login, 2 soon. */
    private List<Obj_Dashboard> buttons;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.runSplash();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Loaded after runSplash, which stores the sortConfig model read here.
        buttons = DbSettingManager.getInstance(activity).getModel("sortConfig", Ser_SortConfigs.class).getDashboard_buttons();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Lists the buttons as the home screen does and taps the row at position; returns the row. */
    private View tap(int position) {
        // A new adapter and list on every call, so a second tap binds the buttons as they are now.
        Adapter_Btn_Main_Dynamic adapter = new Adapter_Btn_Main_Dynamic(activity);
        adapter.setData(buttons);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at 1080 by 1920 creates the view holders; without it
        // findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.llOnClick).performClick();
        return row;
    }

    @Test
    public void aLinkButtonOpensItsScreen() {
        View row = tap(0);
        // Button 0's title comes from its data.
        assertEquals("Blog", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Act_List_All_blog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soonAndToastShowTheirToastsEvenForAGuest() {
        // Button 2 is the soon button, and it shows R.string.soon with no login.
        tap(2);
        assertEquals(activity.getString(R.string.soon), ShadowToast.getTextOfLatestToast());

        // The toast button forces login, but local actions come before the login check.
        tap(1);
        assertEquals("Exams open next month", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alertShowsTheValueInADialogThatEitherButtonCloses() {
        // Switching button 1's action to alert keeps its value, which the dialog then shows as its
        // message.
        buttons.get(1).setBtn_click_action("alert");
        tap(1);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof Dialog_CustomWebinar);
        assertEquals("Exams open next month", ((TextView) alert.findViewById(R.id.tvDialogMessage)).getText().toString());
        alert.findViewById(R.id.tvDialogOk).performClick();
        assertFalse(alert.isShowing());

        // A second tap shows a new dialog, closed this time by its cancel button.
        tap(1);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tvDialogCancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void aForcedLoginLinkAsksAGuestToLogInAndOpensForAUser() {
        // Setting force login on the blog link makes a guest get the login prompt instead of the
        // screen.
        buttons.get(0).setBtn_force_login(1);
        tap(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Custom);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After login the same tap opens the blog list.
        TestSupport.login(activity);
        tap(0);
        assertEquals(Act_List_All_blog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

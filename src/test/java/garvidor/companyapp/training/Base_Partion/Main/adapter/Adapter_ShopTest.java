/*
 * Exercises Adapter_Shop and Adapter_Teachers under Robolectric by fetching their lists from the
 * local backend over HTTP, binding them into a RecyclerView on a bare AppCompatActivity, and
 * checking tile texts, visibilities and the intents that taps start. Each test gets a fresh
 * backend in setUp, which tearDown stops. The product-page test also builds an
 * Act_ShopProductSingle, which tearDown destroys. The "offline" mode is not fetched but fed with
 * empty model objects.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import backend.StandInBackend;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

/** Adapter_Shop and Adapter_Teachers, fed with the stand-in's lists as the home screen gets them. */
@RunWith(RobolectricTestRunner.class)
public class Adapter_ShopTest {

    /**
     * Currency suffix, a space and a word, appended after every expected price. Expected prices
     * are built from Number_Formater_Aln output plus this suffix, so the test follows the
     * formatter instead of hard-coding digits.
     */
    private static final String TOMAN = " \u062a\u0648\u0645\u0627\u0646";

    private StandInBackend backend;
    private AppCompatActivity activity;
    /**
     * Set only by the tap test and null in the others, which is why tearDown checks it before
     * destroying.
     */
    private ActivityController<Act_ShopProductSingle> productPage;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // setup() runs create, start and resume so the activity can hold a content view. The
        // adapters use it as their context, so the activities they start are recorded on it and
        // read back through shadowOf(activity).
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (productPage != null)
            productPage.destroy();   // leaves the EventBus
        backend.stop();
    }

    /**
     * POSTs the form body "version=11" to api/<section> and parses the JSON answer with Gson into
     * type. An error status makes getInputStream throw IOException, which fails the calling test.
     */
    private <T> T fetch(String section, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "api/" + section).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and the stream closed before getInputStream sends the request and
        // reads the answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write("version=11".getBytes(UTF_8));
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }

    /**
     * Robolectric draws no frames, so nothing lays the list out on its own. The fixed 1080x1920
     * measure and layout pass makes the RecyclerView create and bind holders for the rows that
     * fit. Without it findViewHolderForAdapterPosition returns null.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Throws NullPointerException when position has no bound holder, for example a row below the
     * 1920-pixel height.
     */
    private static View tile(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    private RecyclerView shop() throws IOException {
        // "main" mode binds the fetched products; the last test shows how "offline" differs.
        Adapter_Shop adapter = new Adapter_Shop(activity, "main");
        adapter.setData(fetch("shop_products", Ser_Trainings.class).getData());
        return show(adapter);
    }

    @Test
    public void shopTilesShowFreeDiscountedAndPlainPrices() throws Exception {
        RecyclerView list = shop();
        Number_Formater_Aln formatter = new Number_Formater_Aln();

        // The backend's shop list holds a free product at 0, a discounted one at 1 and a plain one
        // at 2.
        View free = tile(list, 0);
        assertEquals("Free sample pack", text(free, R.id.tv_title));
        assertEquals("Samples", text(free, R.id.tv_category));
        // A free product shows a fixed label in tv_price instead of a formatted amount.
        assertEquals("\u0631\u0627\u06cc\u06af\u0627\u0646", text(free, R.id.tv_price));

        View discounted = tile(list, 1);
        // The discount badge must be shown for this product; the plain tile below expects it GONE.
        assertEquals(View.VISIBLE, discounted.findViewById(R.id.tv_takhfif).getVisibility());
        assertEquals("20%", text(discounted, R.id.tv_takhfif));
        TextView oldPrice = discounted.findViewById(R.id.tv_price_discount);
        // The old price is 100000 and the new one 80000, which is 100000 less the 20% shown on the
        // badge.
        assertEquals(formatter.replaceEngToArb(formatter.GetMoneyFormat("100000")) + TOMAN, oldPrice.getText().toString());
        // The strike-through bit is tested with a mask because other paint flags may be set as
        // well.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(formatter.replaceEngToArb(formatter.GetMoneyFormat("80000")) + TOMAN, text(discounted, R.id.tv_price));

        View plain = tile(list, 2);
        assertEquals(formatter.replaceEngToArb(formatter.GetMoneyFormat("45000")) + TOMAN, text(plain, R.id.tv_price));
        // Without a discount the badge, the old price and the discount icon are GONE rather than
        // INVISIBLE, so they take no space.
        for (int id : new int[]{R.id.tv_takhfif, R.id.tv_price_discount, R.id.iv_discount})
            assertEquals(View.GONE, plain.findViewById(id).getVisibility());
    }

    @Test
    public void tappingAProductClosesTheOpenProductPageAndOpensTheTappedOne() throws Exception {
        // An already open product page; tapping a product must finish it before the new page
        // starts, which isFinishing checks.
        productPage = Robolectric.buildActivity(Act_ShopProductSingle.class).setup();
        RecyclerView list = shop();

        // Tile 1 is the discounted product, whose uuid is sp-2.
        tile(list, 1).findViewById(R.id.layout_clickable).performClick();
        assertTrue(productPage.get().isFinishing());
        // getNextStartedActivity takes the intent recorded on the host activity off its list.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_ShopProductSingle.class.getName(), opened.getComponent().getClassName());
        assertEquals("sp-2", opened.getStringExtra("product_uuid"));
    }

    @Test
    public void teacherTilesShowNameAndCourseCountAndOpenTheTeacher() throws Exception {
        Adapter_Teachers adapter = new Adapter_Teachers(activity, "main");
        adapter.setData(fetch("teachers", Ser_Teacher.class).getData());
        RecyclerView list = show(adapter);

        View first = tile(list, 0);
        assertEquals("Maryam Rahimi", text(first, R.id.tv_title));
        // The course line is the teacher's course count, 2 for the first teacher, followed by a
        // fixed suffix.
        assertEquals("2 \u062f\u0648\u0631\u0647 \u0622\u0645\u0648\u0632\u0634\u06cc", text(first, R.id.tv_count_course));

        // Teachers are opened with the extra key "m_uuid", not the "product_uuid" used for
        // products.
        tile(list, 1).findViewById(R.id.layout_clickable).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_Teachers_Single.class.getName(), opened.getComponent().getClassName());
        assertEquals("te-2", opened.getStringExtra("m_uuid"));
    }

    @Test
    public void offlineTilesShowOnlyThePlaceholder() {
        Adapter_Shop shop = new Adapter_Shop(activity, "offline");
        // Three references to one empty Obj_Data. Offline tiles hide their texts as INVISIBLE,
        // which keeps their space, and leave layout_clickable without a listener, so taps do
        // nothing.
        shop.setData(Collections.nCopies(3, new Obj_Data()));
        View shopTile = tile(show(shop), 0);
        assertEquals(View.INVISIBLE, shopTile.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, shopTile.findViewById(R.id.tv_category).getVisibility());
        assertFalse(shopTile.findViewById(R.id.layout_clickable).hasOnClickListeners());

        Adapter_Teachers teachers = new Adapter_Teachers(activity, "offline");
        teachers.setData(Collections.nCopies(4, new Obj_Teacher()));
        View teacherTile = tile(show(teachers), 0);
        assertEquals(View.INVISIBLE, teacherTile.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, teacherTile.findViewById(R.id.tv_count_course).getVisibility());
    }
}

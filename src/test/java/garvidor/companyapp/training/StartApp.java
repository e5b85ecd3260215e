package garvidor.companyapp.training;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.StandInBackend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The start command (mvn -B -q test -Dtest=StartApp, optionally -Dstart.user=u-1): opens the app from
 * its launcher against the backend stand-in, follows the screens it starts, writes each one to
 * target/screens/n-Name.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        // Requests run where they are made, so a screen is shot after its answers arrived.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Frames only on demand: a running progress animation would otherwise keep the main thread busy.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user", "");
        assertTrue("the stand-in's user is u-1", user.isEmpty() || user.equals("u-1"));
        if (!user.isEmpty())
            TestSupport.login(context);
        System.out.println("backend " + backend.baseUrl() + ", " + (user.isEmpty() ? "guest" : "user " + user));

        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int n = 1; next != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // With frames paused nothing lays the screen out, so it is done here: Act_Main's pages are
            // made in that layout, and what they start there (answers, the drawer's closing slide from
            // where the unlaid drawer sat) gets a second to finish before the shot.
            layout(activity.getWindow().getDecorView(), 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
            shoot(activity.getWindow().getDecorView(), png, 1920);
            System.out.println("screen " + n + ": " + type.getSimpleName() + " -> " + png);
            // A screen that scrolls is also shot whole, as tall as its content.
            int below = hiddenBelow(activity.getWindow().getDecorView());
            if (below > 0) {
                File whole = new File(dir, n + "-" + type.getSimpleName() + "-whole.png");
                shoot(activity.getWindow().getDecorView(), whole, 1920 + below);
                System.out.println("  (whole screen -> " + whole + ")");
                layout(activity.getWindow().getDecorView(), 1920);
            }
            printTexts(activity.getWindow().getDecorView());
            next = shadowOf(activity).getNextStartedActivity();
        }
        backend.stop();
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** How much of the first shown scrolling view's content lies below its bottom. */
    private static int hiddenBelow(View view) {
        if (!view.isShown())
            return 0;
        if (view instanceof NestedScrollView || view instanceof ScrollView)
            return Math.max(0, ((ViewGroup) view).getChildAt(0).getHeight() - view.getHeight());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int below = hiddenBelow(((ViewGroup) view).getChildAt(i));
                if (below > 0)
                    return below;
            }
        return 0;
    }

    private static void shoot(View view, File png, int height) throws Exception {
        layout(view, height);
        Bitmap bitmap = Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}

package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.Global;

/**
 * What the tests share: the backend stand-in on a free port with the app pointed at it, a stored
 * session for the stand-in's user, and waiting for answers on the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StandInBackend startBackend() throws IOException {
        StandInBackend backend = StandInBackend.start(0);
        Global.BASE_URL = backend.baseUrl();
        Global.BASE_GARVIDOR_PDF = backend.baseUrl() + "files/pdfReader.apk";
        return backend;
    }

    /** The session a login would leave: the stand-in's user u-1. */
    public static void login(Context context) {
        login(context, "u-1", "token-1");
    }

    public static void login(Context context, String uuid, String token) {
        context.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).edit()
                .putString("uuid", uuid).putString("api_token", token).commit();
    }

    /**
     * Starts the app as a launch does: Splash with the given extras (key, value, ...), then the
     * Act_Main it opens. Waits for the home answer, which comes only when there is a network.
     */
    public static Act_Main startApp(String... extras) throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; i < extras.length; i += 2)
            launch.putExtra(extras[i], extras[i + 1]);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next[0]).setup().get();
        idleUntil(() -> !Global.NetworkConnection(main) || main.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).contains("wallet_min"));
        return main;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Ends the drawer's slide as the next frames would draw it; Robolectric draws no frames. */
    public static void settleDrawer(DrawerLayout drawer) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

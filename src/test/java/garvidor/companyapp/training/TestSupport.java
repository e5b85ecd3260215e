package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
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
        context.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).edit()
                .putString("uuid", "u-1").putString("api_token", "token-1").commit();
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
}

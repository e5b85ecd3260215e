/*
 * Checks how ProviderSetPercent records image and PDF views as unsent rows in the local database,
 * and how it uploads them to the backend's set_percent_file endpoint. Each test logs in through
 * TestSupport and records views. Where an upload is wanted, it advances the main looper past the
 * one-second delay. It then compares the rows still flagged unsent with what the backend stored
 * for the user. setUp starts a backend for each test and tearDown stops it. holdNext and failNext
 * shape the next set_percent_file answer, so a test can keep an upload in flight or make it fail.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static garvidor.companyapp.training.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProviderSetPercentTest {

    private StandInBackend backend;
    private Application ctx;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The upload as the home screen starts it: posted one second after construction. */
    private ProviderSetPercent upload() throws InterruptedException {
        // Only this two-argument construction schedules an upload. Idling one second of
        // main-looper time runs it; without the idle the provider exists but nothing is sent.
        ProviderSetPercent provider = new ProviderSetPercent(ctx, ((Global) ctx.getApplicationContext()).getGitHubComponent().retrofitApiInterface());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return provider;
    }

    private List<Obj_ViewFile> unsent() {
        // The adapter is closed in finally, so a query that throws still releases the database.
        DbAdapter db = new DbAdapter(ctx).open();
        try {
            // "0" selects rows not yet reported. A row inserted with isSend "1" is excluded, which
            // is how the last test builds an already-sent view.
            return db.SELECT_ViewFile_BySend("0");
        } finally {
            db.close();
        }
    }

    private Set<String> files(List<Obj_ViewFile> rows) {
        // Each row is flattened to "file user type percent", e.g. "f-1 u-1 image 100", and
        // collected into a set so that comparisons ignore row order.
        return rows.stream().map(row -> row.getId_file() + " " + row.getId_user() + " " + row.getType_file() + " " + row.getPercent_watch()).collect(Collectors.toSet());
    }


    @Test
    public void recordsAViewedImageOrPdfOncePerUserAndFile() {
        // The default login is user u-1, which is why every expected string carries u-1.
        TestSupport.login(ctx);
        ProviderSetPercent provider = new ProviderSetPercent(ctx);
        provider.setWatchImage(ctx, "f-1");
        // Viewing the same file again, as image or as PDF, must not add a second row for the same
        // user.
        provider.setWatchImage(ctx, "f-1");
        provider.setWatchPdf(ctx, "f-2");
        provider.setWatchPdf(ctx, "f-2");
        assertEquals(Set.of("f-1 u-1 image 100", "f-2 u-1 pdf 100"), files(unsent()));

        // After switching to u-2, the already-recorded f-1 gets a row of its own, because a row
        // belongs to one user and one file.
        TestSupport.login(ctx, "u-2", "token-2");
        provider.setWatchImage(ctx, "f-1");
        assertEquals(Set.of("f-1 u-1 image 100", "f-2 u-1 pdf 100", "f-1 u-2 image 100"), files(unsent()));
    }

    @Test
    public void uploadsTheUnsentViewsAndMarksThemSent() throws Exception {
        TestSupport.login(ctx);
        new ProviderSetPercent(ctx).setWatchImage(ctx, "f-1");
        new ProviderSetPercent(ctx).setWatchPdf(ctx, "f-2");

        CountDownLatch release = new CountDownLatch(1);
        // The latch holds the backend's answer to the next set_percent_file request until
        // release.countDown(), which keeps the upload in flight.
        backend.holdNext("set_percent_file", release);
        upload();
        // Waiting until the backend has received the request ensures f-3 is recorded only after
        // the request body was built.
        idleUntil(() -> backend.requests("set_percent_file") == 1);
        // Viewed while the upload is in flight: not in it, so not marked sent by its answer.
        new ProviderSetPercent(ctx).setWatchImage(ctx, "f-3");
        release.countDown();
        // Only f-3 may stay unsent: the answer marks as sent just the rows that were in the
        // request.
        idleUntil(() -> files(unsent()).equals(Set.of("f-3 u-1 image 100")));
        Map<String, JsonObject> stored = backend.percents("u-1");
        // u-1's stored entries are exactly f-1 and f-2, each with percent "100" and counter "0".
        assertEquals(Set.of("f-1", "f-2"), stored.keySet());
        for (JsonObject entry : stored.values()) {
            assertEquals("100", entry.get("percent").getAsString());
            assertEquals("0", entry.get("counter").getAsString());
        }
    }

    @Test
    public void aFailedUploadLeavesTheViewsUnsentForTheNextOne() throws Exception {
        TestSupport.login(ctx);
        new ProviderSetPercent(ctx).setWatchImage(ctx, "f-1");
        // The next upload is answered with HTTP 500.
        backend.failNext("set_percent_file", 500);

        ProviderSetPercent provider = upload();
        settle();
        // After the failure the one row is still unsent, so a later upload will pick it up.
        assertEquals(1, unsent().size());

        // reqData reruns the upload without waiting for a new construction, and this time the
        // backend answers normally.
        provider.reqData();
        idleUntil(() -> unsent().isEmpty());
        assertEquals(Set.of("f-1"), backend.percents("u-1").keySet());
    }

    @Test
    public void sendsNothingWhenNoViewIsUnsentOrWhenLoggedOut() throws Exception {
        TestSupport.login(ctx);
        Obj_ViewFile sent = new Obj_ViewFile();   // a view an earlier upload already reported
        sent.setId_file("f-1");
        sent.setId_user("u-1");
        sent.setPercent_watch("100");
        sent.setCount_complete("0");
        sent.setIsSend("1");
        DbAdapter db = new DbAdapter(ctx).open();
        db.INSERT_ViewFile(sent);
        db.close();
        // With only an already-sent row present, the upload has nothing to report, so u-1 gets no
        // stored percents.
        ProviderSetPercent provider = upload();
        settle();
        assertTrue(backend.percents("u-1").isEmpty());

        // After logout, the f-2 view is recorded for a guest rather than for u-1.
        new ClsSharedPreference(ctx).logoutUser();
        provider.setWatchImage(ctx, "f-2");
        // Were a request made, this answer would count as success and mark the guest's view sent.
        backend.failNext("set_percent_file", 200);
        provider.reqData();
        settle();
        // The guest's row stays unsent, which shows that reqData sent no request while logged out.
        assertEquals(1, unsent().size());
        assertTrue(backend.percents("u-1").isEmpty());
    }
}

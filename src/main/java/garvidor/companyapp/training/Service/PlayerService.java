package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The media player's service. Nothing in the app starts playback yet, so the one thing it does is
 * end itself on the stop action.
 */
public class PlayerService extends Service {

    /** Sic: "company", not "companyapp". */
    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

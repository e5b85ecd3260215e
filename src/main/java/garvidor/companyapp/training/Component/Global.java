package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the app-wide component and the static helpers the screens share.
 */
public class Global extends Application {

    /**
     * Base URL of the backend: the one place it is set. It points at this machine; the system
     * property "training.api" (or a test) changes it before the first request.
     */
    public static String BASE_URL = System.getProperty("training.api", "http://127.0.0.1:8080/");
    /** The PDF reader's installer, served beside the API. */
    public static String BASE_GARVIDOR_PDF = BASE_URL + "files/pdfReader.apk";
    /** Store flavour: "product" is the Cafe Bazaar build, which installs through Bazaar only. */
    public static String cafebazaar = "";

    private GitHubComponent gitHubComponent;

    public GitHubComponent getGitHubComponent() {
        if (gitHubComponent == null) {
            RetrofitApiInterface api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitApiInterface.class);
            gitHubComponent = new GitHubComponent(() -> api);
        }
        return gitHubComponent;
    }

    public static boolean NetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** From Android 11 on, app files need no storage permission. */
    public static boolean checkNotNeedPermissionStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Screen width in pixels. */
    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The Android ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Wi-Fi MAC address, or the fixed address Android reports when it hides it. */
    public static String getMacAddr() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || address == null)
                    continue;
                StringBuilder mac = new StringBuilder();
                for (byte b : address)
                    mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
                return mac.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /** Asks a guest to log in first; OK opens the login screen. */
    public static void showdialogin(Context context) {
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(context, v -> {
            dialog[0].dismiss();
            context.startActivity(new Intent(context, Act_Login.class));
        }, v -> dialog[0].dismiss());
        dialog[0].setTitle("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        dialog[0].setMessag("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f");
        dialog[0].setOkText("\u0628\u0644\u06cc \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc \u062f\u0647\u0645");
        dialog[0].setCancelText("\u0628\u06cc\u062e\u06cc\u0627\u0644");
        dialog[0].show();
    }

    public static ProviderFindFile getProviderFindFile(Context context) {
        return new ProviderFindFile();
    }

    /** The app's storage directories. */
    public static class ProviderFindFile {

        /** Where downloads go; the FileProvider paths cover it. */
        public File getPathEnviroment(Context context) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
    }
}

package garvidor.companyapp.training.Component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;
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
    /** The latest push token; null until Firebase messaging has handed one out. */
    public static String refreshedToken;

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

    /**
     * Opens a slider or banner target: a video (file type 1) plays its path; anything else opens
     * its link type, whose parameter is the action uuid, or the target (a URL) when it has none.
     */
    public static void IntentMain(Context context, int fileType, String actionType, String target, String actionUuid, String path) {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(context);
        if (fileType == 1) {
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", sharedPreference.get_file_url() + path);
            intent.putExtra("type", "online");
            context.startActivity(intent);
            return;
        }
        new LinkIntentProvider(context, sharedPreference).link_intent(actionType,
                TextUtils.isEmpty(actionUuid) ? target : actionUuid, sharedPreference.isLoggedIn());
    }

    /** Opens one quiz in the quiz module; context must be a FragmentActivity. */
    public static void goToQuizSingle(Context context, int quizId) {
        startQuiz(context, String.valueOf(quizId));
    }

    /** Opens the quiz module's list; context must be a FragmentActivity. */
    public static void goToQuizList(Context context) {
        startQuiz(context, "");
    }

    /** As Frg_Main.clickQuiz: an empty quiz id opens the list. */
    private static void startQuiz(Context context, String quizId) {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(context);
        new AppQuiz().init((FragmentActivity) context);
        Option.start((Activity) context, sharedPreference.getApiUrl(),
                sharedPreference.get_api_token(), sharedPreference.get_uuid(), quizId);
    }

    /** Opens the dictionary module as Frg_Main.clickDictionary does; context must be a FragmentActivity. */
    public static void goToDictionary(Context context) {
        new AppDictionary().init((FragmentActivity) context);
        OptionDic.start((Activity) context, new ClsSharedPreference(context).getBaseUrlDictionary(),
                "YOUR_DICTIONARY_APP_ID", 20);
    }

    /** Pixels for dp on this screen. */
    public static int converDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Deletes everything in the app's cache directory. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /** The index in configs of the entry of that type; -1 when there is none. */
    public static int getPositionTypeConfig(List<Obj_Configs> configs, int type) {
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getType() == type) return i;
        }
        return -1;
    }

    public static ProviderFindFile getProviderFindFile(Context context) {
        return new ProviderFindFile(context);
    }

    /** A grid laid out right to left, for the Persian UI. */
    public static class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            return true;
        }
    }

    /** The app's storage directories. */
    public static class ProviderFindFile {

        private final Context context;

        public ProviderFindFile(Context context) {
            this.context = context;
        }

        /** The app's "files" directory in internal storage. */
        public String getLocalDirFiles() {
            return new File(context.getFilesDir(), "files").getPath();
        }

        /** The app's "files" directory in external storage; in internal storage when there is none. */
        public String getSdDirFiles() {
            File dir = context.getExternalFilesDir(null);
            return new File(dir != null ? dir : context.getFilesDir(), "files").getPath();
        }

        /** Where downloads go; the FileProvider paths cover it. */
        public File getPathEnviroment(Context context) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
    }
}

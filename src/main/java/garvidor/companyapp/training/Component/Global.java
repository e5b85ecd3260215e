package garvidor.companyapp.training.Component;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import java.io.File;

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

/*
 * Shows an update prompt as a dialog-sized activity. It fills the prompt from the saved version
 * notes and offers ways to get the new build, chosen by the Global.cafebazaar flag. The caller
 * passes the download link, the version and the update type as intent extras; onCreate reads them,
 * binds the buttons and asks for any listed runtime permission not yet granted. The
 * direct-download button runs DownloadFileAsync, which streams the file into the directory given
 * by Global.getProviderFindFile, reports percentages to the progress dialog built by
 * onCreateDialog, and then opens the package installer. When type is "force", leaving through back
 * or the skip button also finishes the activities beneath this one.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_NewVersion extends AppCompatActivity {

    public RichText updateText;
    public View getAppButton;
    public View getAppExplorerButton;
    public View getAppCafebazaarButton;
    private String link_app;
    private String version_app;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Assigned only inside onCreateDialog, which showDialog triggers from onPreExecute. It stays
     * null until the first download starts, and onProgressUpdate relies on that order.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Refers to this same activity, set in onCreate. The click handlers and the background task
     * use it for toasts, paths and FileProvider lookups.
     */
    private Context contInst;
    private ClsSharedPreference sharedPreferences;
    private String updatetext;
    /**
     * Update mode from the "type" extra. onCreate replaces a missing value with "" so
     * onBackPressed can call equals directly; only "force" changes behavior.
     */
    private String type;


    /**
     * Must run after setContentView, because every findViewById here searches the layout that call
     * inflates. Each tappable view gets a method reference that drops the View argument and calls
     * the matching tv* method.
     */
    private void _bindViews() {

        updateText = findViewById(R.id.tvUpdate);

        getAppButton = findViewById(R.id.tvGetApp);
        getAppExplorerButton = findViewById(R.id.tvGetApp_explorer);
        getAppCafebazaarButton = findViewById(R.id.tvGetApp_cafebazaar);

        // اخرین ورژن بروزرسانی وجود دارد اگر به خواهید اکنون دانلود و نصب شود دکمه دریافت کلیک کرده
        // در غیر این صورت دکمه لغو کلیک شود
        findViewById(R.id.tvGetApp_explorer).setOnClickListener(this::explorerClick);
        findViewById(R.id.tvGetApp_cafebazaar).setOnClickListener(this::cafebazaarClick);

        findViewById(R.id.tvGetApp).setOnClickListener(this::getAppClick);

        findViewById(R.id.tvNotdl).setOnClickListener(this::notDownloadClick);

    }

    private void explorerClick(View view) {
        tvGetApp_explorer();
    }

    private void cafebazaarClick(View view) {
        tvGetApp_cafebazaar();
    }

    private void getAppClick(View view) {
        tvGetApp();
    }

    private void notDownloadClick(View view) {
        tvNotdl();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so views inflated
        // later pass through the library's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity. finishAffinity additionally finishes the
        // activities below it in the task that share its affinity.
        super.onBackPressed();
        // در صورت بروزرسانی اجباری، با برگشت کل برنامه بسته میشود
        if (type.equals("force")) {
            finishAffinity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        // Widens the window to the full screen width and lets the height wrap the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the window does not finish the activity, so only the buttons or the back
        // key leave it.
        setFinishOnTouchOutside(false);

        _bindViews();

        // The click listeners bound above fire only after onCreate returns, so assigning contInst
        // after _bindViews still happens before any handler reads it.
        contInst = Dialog_NewVersion.this;

        link_app = getIntent().getStringExtra("link_app");
        version_app = getIntent().getStringExtra("version_app");

        type = getIntent().getStringExtra("type");
        if (type == null)
            type = "";

        // متن تغییرات نسخه جدید که در تنظیمات ذخیره شده
        sharedPreferences = new ClsSharedPreference(contInst);
        updatetext = sharedPreferences.getVERSION_TEXT();
        // Renders the saved notes through RichText with an empty callback, so the result the
        // callback reports is ignored.
        updateText.setRichText(updatetext,isRich -> {

        });

        String[] dangerousPermissions;
        // The flag value "product" selects the store path: only the store button shows, and
        // INSTALL_PACKAGES is not requested. Any other value, including null, shows the
        // direct-download and browser buttons instead.
        if ("product".equals(Global.cafebazaar)) {
            getAppButton.setVisibility(View.GONE);
            getAppExplorerButton.setVisibility(View.GONE);
            getAppCafebazaarButton.setVisibility(View.VISIBLE);

            dangerousPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK,
            };

            // When Global.checkNotNeedPermissionStorage returns true, the storage permissions are
            // dropped and only WAKE_LOCK stays in the request.
            if (Global.checkNotNeedPermissionStorage())
                dangerousPermissions = new String[]{
                        Manifest.permission.WAKE_LOCK,
                };
        } else {
            getAppButton.setVisibility(View.VISIBLE);
            getAppExplorerButton.setVisibility(View.VISIBLE);
            getAppCafebazaarButton.setVisibility(View.GONE);

            dangerousPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.INSTALL_PACKAGES,
            };

            // Same reduction on this path, keeping WAKE_LOCK and INSTALL_PACKAGES.
            if (Global.checkNotNeedPermissionStorage())
                dangerousPermissions = new String[]{
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.INSTALL_PACKAGES,
                };
        }

        // Requests with code 1 only when at least one listed permission is missing. The call
        // returns at once and the screen keeps running while the system prompt is shown.
        if (!hasPermissions(Dialog_NewVersion.this, dangerousPermissions)) {
            ActivityCompat.requestPermissions(Dialog_NewVersion.this, dangerousPermissions, 1);
        }

        // Below Android O the screen is pinned to portrait; from O onward the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns false at the first permission not granted and true otherwise; a null context, a null
     * array or an empty array also yields true. Example: {WAKE_LOCK granted, INSTALL_PACKAGES
     * denied} stops at the second entry and returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    // باز کردن لینک دانلود در مرورگر
    public void tvGetApp_explorer() {
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://"))
            link_app = "http://" + link_app;

        // ACTION_VIEW on a web URI hands the download link to whichever app handles such links.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link_app));
        startActivity(i);
    }

    public void tvGetApp_cafebazaar() {
        // Looks the store app up by package name. If present, it sends an ACTION_VIEW intent in
        // the store's own URI scheme, pinned with setPackage so only that app receives it;
        // otherwise it shows a toast.
        if (appInstalledOrNot(contInst, "com.farsitel.bazaar")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + "com.example.trainingapp"));
            intent.setPackage("com.farsitel.bazaar");
            startActivity(intent);
        } else {
            Toast.makeText(contInst, "برای نصب اپ نیاز به نصب کافه بازار می باشد.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks PackageManager for the package's info: a normal return means installed, and
     * NameNotFoundException means not. Despite its name, the uri parameter is a package name.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // دانلود مستقیم فایل نصبی
    public void tvGetApp() {
        // Same scheme normalization as tvGetApp_explorer, done before the task so that new URL
        // receives a full address.
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://"))
            link_app = "http://" + link_app;

        // An AsyncTask instance can execute only once, so each click builds a new one.
        new DownloadFileAsync().execute(link_app);

    }

    public void tvNotdl() {

        // Goes through onBackPressed so that skipping the update obeys the same "force" rule as
        // the back key.
        onBackPressed();
    }

    /**
     * Background Async Task to download file
     */

    public class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before the download. The first showDialog call makes the activity
         * run onCreateDialog, which creates mProgressDialog.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }


        @Override
        public final String doInBackground(String... urlString) {

            try {
                // Only the first argument is read; tvGetApp passes exactly one URL.
                URL url = new URL(urlString[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // getContentLength gives -1 when the server sends no length, which turns off
                // progress reporting in the loop below.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // The target directory comes from the provider helper in Global. mkdirs creates
                // any missing parents, and its false result for an existing directory is ignored.
                String path = Global.getProviderFindFile(contInst).getPathEnviroment(contInst).toString();

                File file = new File(path);
                file.mkdirs();

                File apkFile = new File(file, "trainingapp.apk");
                // A file left from an earlier download under the same name is deleted before a
                // fresh stream is opened on it.
                if (apkFile.exists()) {
                    apkFile.delete();
                }

                FileOutputStream fos = new FileOutputStream(apkFile);

                InputStream is = conexion.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;

                // Copies in 1 KB chunks, publishing progress before each chunk is written. total
                // is a long, so total * 100 does not overflow int range. Example: 512000 of
                // 1024000 bytes gives 51200000 / 1024000 = 50, published as "50".
                while ((len1 = is.read(buffer)) != -1) {

                    total += len1;

                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    fos.write(buffer, 0, len1);
                }
                fos.flush();
                fos.close();
                is.close();

                // Rebuilds the same path as apkFile by string concatenation.
                File installerFile = new File(path + "/trainingapp.apk");

                Intent intent = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri apkUri = FileProvider.getUriForFile(contInst, "com.example.trainingapp.provider", installerFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(installerFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Launched from the worker thread, before onPostExecute runs.
                startActivity(intent);

            } catch (Exception e) {
                // Any failure, whether a bad URL, a network error or a file error, ends the task
                // with the exception text. A null return marks success, and onPostExecute only
                // checks for non-null.
                return e.toString();
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
            // Receives the percentage as a string and parses it back to an int for the bar, whose
            // maximum stays at ProgressDialog's default of 100.
            Log.d("ANDRO_ASYNC", values[0]);
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public final void onPostExecute(String result) {
            // Dismisses the managed dialog in both outcomes, before any error toast.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);

            // doInBackground has started the installer already; a failed download only tells so.
            if (result != null)
                Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        }
    }

    private void installApk(String path) {
        doInstall(path, "/trainingapp.apk");
    }

    private void doInstall(String path, String fName) {
        Intent i;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri = FileProvider.getUriForFile(contInst, "com.example.trainingapp.provider", new File(path + "/" + fName));
            i.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
        } else {
            i = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = Uri.fromFile(new File(path + "/" + fName));
            i.setDataAndType(uri,
                    "application/vnd.android.package-archive");
        }

        contInst.startActivity(i);

    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Only DIALOG_DOWNLOAD_PROGRESS yields a dialog; other ids return null. The activity
        // caches the returned dialog per id, so later showDialog calls reuse it without running
        // this again. setCancelable(false) keeps the back key from dismissing it mid-download.
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("در حال دانلود ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;

            default:
                return null;
        }
    }

}

/*
 * Runs a dialog-styled activity that offers a PDF reader app, either by opening its link in a
 * browser or by downloading the APK with a progress bar and handing it to the package installer.
 * onCreate sizes the window, wires the three buttons, reads the link from Global and requests the
 * permissions that the store flavor and Global.checkNotNeedPermissionStorage call for. The in-app
 * path runs DownloadFileAsync. Its worker thread writes the file under the directory that Global's
 * provider reports, launches the installer and finishes the activity. The UI-thread callbacks
 * show, update and dismiss the progress dialog.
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
import garvidor.companyapp.training.R;

public class Dialog_DownloadPdfReader extends AppCompatActivity
{
   private ClsSharedPreference sharedPreferences;
   private Context contInst;
   private String link_app;
   private String version_app;
   /**
    * Created in onCreateDialog when DownloadFileAsync asks for DIALOG_DOWNLOAD_PROGRESS, then
    * moved by onProgressUpdate. It must exist before the first progress update arrives.
    */
   private ProgressDialog mProgressDialog;
   public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
   /**
    * Kept so onCreate can hide the direct download button in the product flavor.
    */
   public View getAppView;


   private void _bindViews()
   {
      getAppView = findViewById(R.id.tvGetApp);

      // The three buttons open the browser, start the in-app download, or close the activity.
      findViewById(R.id.tvGetApp_explorer).setOnClickListener(view -> tvGetApp_explorer());
      findViewById(R.id.tvGetApp).setOnClickListener(view -> tvGetApp());
      findViewById(R.id.tvNotdl).setOnClickListener(view -> tvNotdl());

   }

   @Override
   public final void attachBaseContext(Context newBase)
   {
      // Wrapping with ViewPump lets its interceptors act on views inflated in this activity.
      super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
   }

   @Override
   public void onBackPressed()
   {
      super.onBackPressed();
      overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
      finish();
   }


   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_download_pdfreader);

      // Full width with content height makes the window behave as a dialog.
      // setFinishOnTouchOutside(false) stops outside taps from closing it.
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      setFinishOnTouchOutside(false);

      _bindViews();

      contInst = Dialog_DownloadPdfReader.this;

      link_app = Global.BASE_GARVIDOR_PDF;
      sharedPreferences = new ClsSharedPreference(Dialog_DownloadPdfReader.this);

      String[] permission;

      // When Global.cafebazaar is "product", the direct download button is hidden and
      // INSTALL_PACKAGES is left out. Where Global reports that storage permission is not needed,
      // the storage permissions are dropped from either list.
      if ("product".equals(Global.cafebazaar))
      {
         getAppView.setVisibility(View.GONE);
         permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK};
         if(Global.checkNotNeedPermissionStorage())
         {
            permission = new String[]{Manifest.permission.WAKE_LOCK};
         }
      }
      else
      {
         permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES};
         if(Global.checkNotNeedPermissionStorage())
         {
            permission = new String[]{Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES};
         }
      }

      // The request uses code 1 and is made only when at least one permission in the chosen list
      // is missing.
      if (!hasPermissions(Dialog_DownloadPdfReader.this, permission))
      {
         ActivityCompat.requestPermissions(this, permission, 1);
      }

      // Orientation is locked to portrait only below Android 8.0.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
      {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

   }

   @Override
   public final Dialog onCreateDialog(int id)
   {
      // Reached through showDialog. Id 0 builds a horizontal, cancelable progress dialog and shows
      // it; any other id yields no dialog.
      switch (id)
      {
         case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            return mProgressDialog;
         default:
            return null;
      }
   }

   /**
    * Returns false at the first denied permission, for example WAKE_LOCK granted but
    * WRITE_EXTERNAL_STORAGE denied. A null context, a null array or an empty array all give true.
    */
   public static boolean hasPermissions(Context context, String... permissions)
   {
      if (context != null && permissions != null)
      {
         for (String permission : permissions)
         {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
               return false;
            }
         }
      }
      return true;
   }


   public void tvGetApp()
   {
      new DownloadFileAsync().execute(link_app);

   }


   public void tvGetApp_explorer()
   {
      if (!link_app.startsWith("http://") && !link_app.startsWith("https://"))
         link_app = "http://" + link_app;

      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link_app));
      startActivity(i);
      finish();
   }

   public void tvNotdl()
   {
      finish();
   }


   public class DownloadFileAsync extends AsyncTask<String, String, String>
   {
      @Override
      public final void onPreExecute()
      {
         super.onPreExecute();
         // Runs on the UI thread before doInBackground, so mProgressDialog exists by the time
         // progress is published.
         showDialog(DIALOG_DOWNLOAD_PROGRESS);
      }


      @Override
      public final String doInBackground(String... aurl)
      {
         try
         {
            URL url = new URL(aurl[0]);

            URLConnection conexion = url.openConnection();
            conexion.connect();
            // getContentLength returns -1 when the server sends no length. Progress is then never
            // published and the bar stays at 0.
            int lenghtOfFile = conexion.getContentLength();
            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);


            String PATH = Global.getProviderFindFile(Dialog_DownloadPdfReader.this.getContext()).getPathEnviroment(Dialog_DownloadPdfReader.this.getContext()).toString();

            File file = new File(PATH);
            // If the folder cannot be created, the FileOutputStream below throws and the catch
            // returns the error text.
            file.mkdirs();

            File outputFile = new File(file, "pdfReader.apk");
            // Any earlier pdfReader.apk is deleted before the new bytes are written.
            if (outputFile.exists())
            {
               outputFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);

            InputStream is = conexion.getInputStream();

            byte data[] = new byte[1024];
            long total = 0;
            int count;

            while ((count = is.read(data)) != -1)
            {
               total += count;
               // Progress is the percentage of bytes read. With a 2,048,000-byte file and 512,000
               // bytes read it publishes "25". Because total is a long, total * 100 does not
               // overflow for large files.
               if (lenghtOfFile > 0)
                  publishProgress("" + (int) ((total * 100) / lenghtOfFile));
               fos.write(data, 0, count);
            }

            fos.flush();
            fos.close();
            is.close();

            // Same location as outputFile, rebuilt from PATH for the installer intent.
            File installerFile = new File(PATH + "/pdfReader.apk");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android 7.0, file URIs cannot be shared with other apps, so a FileProvider
            // content URI with read permission is used. Older versions pass the file URI directly
            // with a new-task flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
               intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               Uri apkUri = FileProvider.getUriForFile(getContext(), "com.example.pdfapp" + ".provider", installerFile);
               intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            else
            {
               intent.setDataAndType(Uri.fromFile(installerFile), "application/vnd.android.package-archive");
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);

            // The activity closes as soon as the installer has been launched.
            Dialog_DownloadPdfReader.this.finish();
         }
         catch (Exception e)
         {
            // Any failure returns the exception text, which onPostExecute turns into a toast. A
            // null result means success.
            return e.toString();
         }
         return null;
      }

      @Override
      public final void onProgressUpdate(String... values)
      {
         Log.d("ANDRO_ASYNC", values[0]);
         // Values arrive as decimal strings from publishProgress, so parseInt turns them back into
         // the bar position.
         mProgressDialog.setProgress(Integer.parseInt(values[0]));

      }

      @Override
      public final void onPostExecute(String result)
      {
         try
         {
            // dismissDialog throws if no dialog was created for this id, so the exception is
            // swallowed.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
         }
         catch (Exception e)
         {/*catch exception*/}
         // doInBackground has started the installer already; a failed download only tells so.
         if (result != null)
            Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();

      }

   }

   /**
    * Returns the activity itself as stored in onCreate. It is null before onCreate runs.
    */
   private Context getContext()
   {
      return this.contInst;
   }

   /**
    * Builds an ACTION_VIEW intent for the APK at file_path + "/" + file_name. It uses a
    * FileProvider content URI with read permission from Android 7.0 and a plain file URI below
    * that, and always adds the new-task flag.
    */
   private void doInstall(String file_path, String file_name)
   {
      Intent app_install;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
         app_install = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      else
         app_install = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      Uri apkUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
         apkUri = FileProvider.getUriForFile(getContext(), "com.example.pdfapp" + ".provider", new File(file_path + "/" + file_name));
      else
         apkUri = Uri.fromFile(new File(file_path + "/" + file_name));

      app_install.setDataAndType(apkUri, "application/vnd.android.package-archive");
      getContext().startActivity(app_install);
   }

   /**
    * The name already starts with a slash, so it is joined to file_path with a second separator by
    * doInstall.
    */
   private void installPdfReader(String file_path)
   {
      String file_name = "/pdfReader.apk";
      doInstall(file_path, file_name);
   }

}

/*
 * Builds a fixed list of fake dashboard entries for debugging, so the dashboard can be viewed
 * without server data. Icons and images are rendered from app drawables into cached PNG files, and
 * the image fields hold their file URIs, just as they would hold URLs from the server. isActive
 * gates use on a debug build with ENABLED switched on. build then assembles six items through
 * item, which fills the shared fields and calls resourceUri for each picture. Rendered files stay
 * in the cache directory and are reused on later calls.
 */
package garvidor.companyapp.training.Base_Partion.Main.Debug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.R;

/**
 * Mock dashboard items for visual debugging.
 */
public final class Mock_Dashboard
{
   private static final String TAG = "MockDashboard";

   /** Manual switch for the mock dashboard. */
   public static final boolean ENABLED = false;

   /** Whether the mock list replaces the server list. */
   public static final boolean OVERRIDE_SERVER = false;

   /** The mock dashboard is used only in debug builds with {@link #ENABLED} set. */
   public static boolean isActive()
   {
      // Both operands are compile-time constants, so while ENABLED is false this returns false in
      // every build, debug included.
      return BuildConfig.DEBUG && ENABLED;
   }

   @NonNull
   public static List<Obj_Dashboard> build(@NonNull Context context)
   {
      Log.w(TAG, "\u0644\u06cc\u0633\u062a \u0641\u06cc\u06a9 \u062f\u0627\u0634\u0628\u0648\u0631\u062f \u0641\u0639\u0627\u0644 \u0627\u0633\u062a \u2014 OVERRIDE_SERVER=false");
      ArrayList<Obj_Dashboard> array = new ArrayList<>();

      // Items keep insertion order. The empty last argument leaves each item's btn_value blank.
      array.add(item(context, "\u0634\u0631\u0627\u06cc\u0637 \u0648 \u062a\u0648\u0636\u06cc\u062d \u06a9\u0644\u0627\u0633 \u00ab\u0627\u0632 \u0632\u0628\u0627\u0646 \u0627\u0633\u062a\u0627\u062f\u00bb", "\u0647\u0645\u0647 \u0686\u06cc\u0632 \u0631\u0627\u062c\u0639 \u0628\u0647 \u06a9\u0644\u0627\u0633 \u0627\u0632 \u0632\u0628\u0627\u0646 \u062e\u0648\u062f \u0627\u0633\u062a\u0627\u062f", R.drawable.ic_blog_btn, R.drawable.bg_login, "blog_list", ""));
      array.add(item(context, "\u0646\u062a\u0627\u06cc\u062c \u0634\u0627\u06af\u0631\u062f\u0627\u0646", "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0648\u0627\u0642\u0639\u06cc\u060c \u0627\u0646\u06af\u06cc\u0632\u0647 \u0648\u0627\u0642\u0639\u06cc \ud83d\udd25", R.drawable.ic_offer_btn, R.drawable.bg_channel, "training_list", ""));
      array.add(item(context, "\u0646\u062d\u0648\u0647\u200c\u06cc \u062f\u06cc\u062f\u0646 \u06a9\u0644\u0627\u0633 \u0647\u0627", "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u06a9\u0627\u0645\u0644 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062c\u0644\u0633\u0627\u062a \u2705", R.drawable.ic_teachers_btn, R.drawable.bg_play_file, "learn", ""));
      // Held in a local so the badge can be set before the item joins the list.
      Obj_Dashboard freeFileItem = item(context, "\u0686\u0627\u0644\u0634 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0645\u0627\u0647\u0627\u0646\u0647", "\u0647\u0645\u06cc\u0646 \u062d\u0627\u0644\u0627 \u0634\u0631\u0648\u0639 \u06a9\u0646 \u0648 \u0646\u062a\u06cc\u062c\u0647 \u0628\u06af\u06cc\u0631 \ud83d\ude0d", R.drawable.ic_shop_btn, R.drawable.bg_main_free2, "free_file_list", "");
      freeFileItem.setBadge(true);
      array.add(freeFileItem);
      array.add(item(context, "\u06a9\u0644\u0627\u0633 \u0622\u0646\u0644\u0627\u06cc\u0646", "", R.drawable.ic_webinar_btn, R.drawable.background_dialog, "soon", ""));
      // Image id 0 makes resourceUri return an empty string, so this item gets an icon but no
      // image. It is also given btn_force_login 1.
      Obj_Dashboard myTrainItem = item(context, "\u06a9\u0644\u0627\u0633 \u0622\u0641\u0644\u0627\u06cc\u0646", "\u062a\u0645\u0631\u06cc\u0646 \u062f\u0631 \u0647\u0631 \u0632\u0645\u0627\u0646\u06cc \u06a9\u0647 \u062e\u0648\u062f\u062a \u0628\u062e\u0648\u0627\u06cc \u23f0", R.drawable.ic_my_train_btn, 0, "my_train", "");
      myTrainItem.setBtn_force_login(1);
      array.add(myTrainItem);

      return array;
   }

   /** Builds one mock dashboard item. */
   @NonNull
   private static Obj_Dashboard item(@NonNull Context context, @NonNull String title, @NonNull String subtitle, int iconResId, int imageResId, @NonNull String kind, @NonNull String deepLink)
   {
      Obj_Dashboard dashboard = new Obj_Dashboard();
      // The uuid joins the kind and the title's hash code. For kind "learn" it is "mock-learn-"
      // followed by that hash, which may be negative, and two items with the same kind and title
      // would share an id.
      dashboard.setBtn_uuid("mock-" + kind + "-" + title.hashCode());
      dashboard.setBtn_title(title);
      dashboard.setBtn_subtitle(subtitle);
      dashboard.setBtn_icon(resourceUri(context, iconResId));
      dashboard.setBtn_image(resourceUri(context, imageResId));
      dashboard.setBtn_click_action(kind);
      dashboard.setBtn_value(deepLink);
      dashboard.setBtn_status(1);
      return dashboard;
   }

   /** Renders a drawable into a cached PNG file and returns its file URI, or an empty string on failure. */
   @NonNull
   private static String resourceUri(@NonNull Context context, int resId)
   {
      // Id 0 means no picture, so all file work is skipped.
      if (resId == 0)
      {
         return "";
      }
      try
      {
         // Files go under a mock_dashboard folder in the app cache. If the folder is absent and
         // mkdirs fails, the result is an empty string rather than an exception.
         File dir = new File(context.getCacheDir(), "mock_dashboard");
         if (!dir.exists() && !dir.mkdirs())
         {
            return "";
         }
         // The file is named after the resource id, so each drawable is rendered once and later
         // calls reuse the PNG for as long as it stays in the cache.
         File file = new File(dir, resId + ".png");
         if (!file.exists())
         {
            Drawable drawable = AppCompatResources.getDrawable(context, resId);
            if (drawable == null)
            {
               return "";
            }
            // Drawables without an intrinsic size report -1. Clamping to 1 gives a one-pixel
            // bitmap instead of a size that createBitmap would reject.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            FileOutputStream stream = new FileOutputStream(file);
            try
            {
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            finally
            {
               // Closing the stream and recycling the bitmap run even if compress throws, and that
               // exception then reaches the catch below.
               stream.close();
               bitmap.recycle();
            }
         }
         return Uri.fromFile(file).toString();
      }
      catch (Exception e)
      {
         // Any exception while rendering or writing is logged with the resource id and yields an
         // empty string, so build still returns all six items.
         Log.e(TAG, "\u0631\u0646\u062f\u0631 \u062a\u0635\u0648\u06cc\u0631 \u0641\u06cc\u06a9 \u0634\u06a9\u0633\u062a \u062e\u0648\u0631\u062f: " + resId, e);
         return "";
      }
   }

   /**
    * Private constructor, since the class offers only static members.
    */
   private Mock_Dashboard()
   {
   }
}

/*
 * Builds storage locations from the external storage root, app resources and saved preferences.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.pritatec.funny.video.R;

public class StoragePaths {

  public static String getAppFolderPath(Context context) {
    PreferenceManager.getDefaultSharedPreferences(context);
    context.getString(R.string.download_path_key);
    // Joins the external storage root to the app name with spaces turned into underscores, so "My
    // App" becomes ".../My_App".
    return Environment.getExternalStorageDirectory().getPath()
        + "/"
        + context.getResources().getString(R.string.app_name).replaceAll(" ", "_");
  }

  public static String getAudioDownloadPath(Context context) {
    // Returns the saved audio path, or the standard music directory name when no value is stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getString(
        context.getString(R.string.download_path_audio_key), Environment.DIRECTORY_MUSIC);
  }
}

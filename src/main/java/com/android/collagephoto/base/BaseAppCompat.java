/*
 * Base activity that the screens extend for shared setup and helpers. onCreate must run first: it
 * publishes the instance to ActivityHolder.current, creates the PermissionManager, BackgroundTask
 * and ContextHolder, and computes footerHeightPx. Permission requests go out through
 * checkPermissions. Results come back through onRequestPermissionsResult and onActivityResult,
 * which both hand them to the same PermissionManager, and it reports to the overridable
 * onPermissionsResult. The remaining methods are stand-alone helpers for toasts, media scanning,
 * sharing and store links, plus a Handler that receives posted CancelListener objects.
 */
package com.android.collagephoto.base;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.collagephoto.other.DeviceUtils;
import com.android.collagephoto.other.task.BackgroundTask;
import com.android.collagephoto.other.task.CancelListener;
import com.android.collagephoto.other.task.ResultListener;
import com.android.collagephoto.other.util.ContextHolder;
import com.android.collagephoto.other.util.StrictModeHelper;
import com.android.collagephoto.permissions.PermissionManager;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

import lib.app.context.current.ActivityHolder;
import lib.prefs.core.PrefKey;

public class BaseAppCompat extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

  private static final String TAG = BaseAppCompat.class.getSimpleName();
  private static final String className = BaseAppCompat.class.getName();

  /**
   * Released in onDestroy only when it has been set.
   */
  private AdView adView;
  private ContextHolder activityHelper;
  private PermissionManager permissionManager;
  /**
   * Integer preference stored under the key "lbsConsentCount".
   */
  public static final PrefKey<Integer> lbsConsentCounter = new PrefKey<>("lbsConsentCount", Integer.class);

  public final int requestCodeFirst = 100;
  public final int requestCodeSecond = 200;

  /**
   * The 55dp footer height in pixels, set in onCreate; at density 3.0 this is 165.
   */
  public int footerHeightPx;

  public BackgroundTask imageTask;


  /**
   * The outcome is reported to onPermissionsResult, which does nothing here, so subclasses
   * override it to react.
   */
  protected void checkPermissions(List<PermissionManager.PermissionRequest> requests) {
    // permissionManager is only assigned in onCreate, so this must not run before it.
    permissionManager.requestPermissions(requests, this::onPermissionsResult);
  }

  protected void onPermissionsResult(boolean granted) {

  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void scanMediaFile(String filePath) {
    // With null MIME types the scanner infers the type from the file extension, and no completion
    // callback is registered.
    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
  }

  public PermissionManager getPermissionManager() {
    return permissionManager;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // super runs first so fragments still get their results; the manager then handles the request
    // codes it started.
    permissionManager.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each newly created activity replaces the previous one here, so the holder always points at
    // the most recently created screen.
    ActivityHolder.current = this;
    permissionManager = new PermissionManager(this);
    imageTask = new BackgroundTask();
    activityHelper = new ContextHolder(this);

    // Converts 55dp using the display density, truncating; at density 2.0 this gives 110.
    footerHeightPx = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            55, getResources().getDisplayMetrics());


    StrictModeHelper.enableStrictMode();
  }

  public void openDeveloperPage() {
    try {
      // startActivity throws ActivityNotFoundException when no app handles the VIEW intent; that
      // case is logged rather than crashing.
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/developer?id=Your+Publisher")));
    } catch (Exception e) {
      Log.e(TAG, "nextApplicationOther : " + e.getMessage());
    }
  }

  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    this.permissionManager.handleRequestResult(requestCode, permissions, grantResults);
  }

  public void launchAlbumSelect(ResultListener listener) {
    // The listener is wrapped together with this activity and queued on messageHandler rather than
    // called directly.
    postToHandler(new ResultCallbackTask(this, listener));
  }

  /**
   * Created with the activity, so it is bound to the thread that constructs it; handleMessage only
   * defers to Handler's default.
   */
  final Handler messageHandler = new MessageHandler();

  class MessageHandler extends Handler {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }


  public void postToHandler(CancelListener task) {
    // The task travels as the message obj with what = 0.
    messageHandler.sendMessage(messageHandler.obtainMessage(0, task));
  }

  public void openMarketPage(String packageName) {
    // A failure to open the market: link is swallowed without logging.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (Exception e) {
    }
  }

  public void shareImageAndText(String path, String subject, String msg) {
    Log.d(className, "###Share - shareImageAndText");
    try {
      File file = new File(path);
      MimeTypeMap map = MimeTypeMap.getSingleton();
      // Takes the text after the last dot; for "a.jpg" that is "jpg" → "image/jpeg". With no dot,
      // lastIndexOf gives -1, so the whole name is looked up, and an unknown extension leaves the
      // type null.
      String type = map.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));

      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType(type);
      // A file: URI makes startActivity throw from Android 7 on; the FileProvider grants a content: URI.
      shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
      // Lets the receiving app read the content: URI without holding storage permission.
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
      startActivity(Intent.createChooser(shareIntent, "Share using"));
    } catch (Exception e) {
      // Also catches FileProvider's IllegalArgumentException when the path lies outside the
      // provider's configured roots.
      Log.e(className, "###Share - imageandtext", e);
    }
  }

  public void shareText(String subject, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    // The shared text is always DeviceUtils.playStoreUrl with the caller's text appended.
    intent.putExtra(Intent.EXTRA_TEXT, DeviceUtils.playStoreUrl + text);
    startActivity(Intent.createChooser(intent, "Share link!"));
  }

  public int dpToPx(float dp) {
    // Rounds up, unlike a plain cast: 5dp at density 2.625 is 13.125, which becomes 14.
    return (int) Math.ceil(dp * getResources().getDisplayMetrics().density);
  }

  /**
   * Stateless marker posted by runWithEmptyListener.
   */
  class EmptyResultListener implements CancelListener {
    EmptyResultListener() {
    }
  }

  /**
   * Carries the activity and the caller's listener through the handler.
   */
  static class ResultCallbackTask implements CancelListener {
    final BaseAppCompat activity;
    final ResultListener listener;

    ResultCallbackTask(BaseAppCompat activity, ResultListener listener) {
      this.activity = activity;
      this.listener = listener;
    }
  }


  public void runWithEmptyListener() {
    postToHandler(new EmptyResultListener());
  }

}

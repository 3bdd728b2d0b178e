package com.android.collagephoto.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not yet granted and reports to the callback whether all of
 * them are granted.
 */
public class PermissionManager {

  public static final int requestCode = 300;

  private final Activity activity;
  private List<PermissionRequest> requests = new ArrayList<>();
  private ResultCallback callback;

  public PermissionManager(Activity activity) {
    this.activity = activity;
  }

  public static class PermissionRequest {
    public final String permission;

    public PermissionRequest(String permission) {
      this.permission = permission;
    }
  }

  public interface ResultCallback {
    void onResult(boolean granted);
  }

  public void requestPermissions(List<PermissionRequest> requests, ResultCallback callback) {
    this.requests = requests;
    this.callback = callback;
    List<String> missing = missingPermissions();
    if (missing.isEmpty()) {
      callback.onResult(true);
    } else {
      ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }
  }

  /**
   * An empty result comes from a cancelled request and counts as refused.
   */
  public void handleRequestResult(int code, String[] permissions, int[] grantResults) {
    if (code != requestCode || callback == null) {
      return;
    }
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      granted &= result == PackageManager.PERMISSION_GRANTED;
    }
    callback.onResult(granted);
  }

  /**
   * On return from a screen started with this request code, the permissions are checked again.
   */
  public void handleActivityResult(int code, int resultCode, Intent data) {
    if (code == requestCode && callback != null) {
      callback.onResult(missingPermissions().isEmpty());
    }
  }

  private List<String> missingPermissions() {
    List<String> missing = new ArrayList<>();
    for (PermissionRequest request : requests) {
      if (ContextCompat.checkSelfPermission(activity, request.permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(request.permission);
      }
    }
    return missing;
  }
}

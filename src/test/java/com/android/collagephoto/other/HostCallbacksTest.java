/*
 * Where a handler only logs, its result is read back through logged(), which matches the exact
 * text under a tag. The shortcut tests cover pinning, the failure events and the broadcast used
 * when SDK_INT is below 26; that level is forced by reflection and then restored. The ad tests
 * click the close controls of the ad activity, one of them with a controller that throws.
 */
package com.android.collagephoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.android.collagephoto.MainActivity;
import com.android.collagephoto.base.notification.NotificationService;
import com.android.collagephoto.other.util.ShortcutHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.inmobi.ads.rendering.InMobiAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the host or an SDK starts: push messages, the app shortcut, the ad's close controls. */
@RunWith(RobolectricTestRunner.class)
public class HostCallbacksTest {

  /**
   * Returns the messages under one tag in logging order. Robolectric resets the log for each test,
   * so only this test's entries appear.
   */
  private static List<String> logged(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  @Test
  public void pushMessagesAndTokensAreHandedOn() {
    // A data-only message reaches the data handler, printed as its map. A message carrying
    // notification keys is handed on as a message with its body. A new token reaches both the push
    // log and the insights log.
    NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("offer", "1").build());
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("gcm.n.e", "1").addData("gcm.n.body", "Hello").build());
    service.onNewToken("token-1");
    assertTrue(logged("NotificationUtil").containsAll(Arrays.asList(
        "data {offer=1}", "message Hello", "new token for com.uyirae.photo.collage")));
    assertTrue(logged("Insights").containsAll(Arrays.asList(
        "user property fcm_token=token-1", "event FCM_TOKEN {fcm_token=token-1}")));
  }

  @Test
  public void shortcutIsPinnedOrItsFailureReported() {
    // Where pinning is supported, the shortcut is pinned with its fixed id, its label and an
    // intent to MainActivity. As the exact list below shows, this success logs no insights event.
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
    ShortcutHelper.addAppShortcut(activity);
    ShortcutInfo pinned = manager.getPinnedShortcuts().get(0);
    assertEquals("pinned-shortcut", pinned.getId());
    assertEquals("Photo Collage", pinned.getShortLabel().toString());
    assertEquals(MainActivity.class.getName(), pinned.getIntent().getComponent().getClassName());

    // Unsupported pinning logs FAILED with UNSUPPORTED. A context with no system services makes
    // the helper log EXCEPTION rather than throw. sendShortcutEvent logs under a separate event
    // id, with the URL.
    shadowOf(manager).setIsRequestPinShortcutSupported(false);
    ShortcutHelper.addAppShortcut(activity);
    ShortcutHelper.addAppShortcut(new ContextWrapper(activity) {
      @Override
      public Object getSystemService(String name) {
        return null;
      }
    });
    ShortcutHelper.sendShortcutEvent(false, true, "", "http://shortcut", null, ShortcutHelper.ShortcutResult.SUCCESS);
    assertEquals(Arrays.asList(
        "event 1068 {contextid=201, result=FAILED, name=com.uyirae.photo.collage, message=UNSUPPORTED}",
        "event 1068 {contextid=201, result=FAILED, name=com.uyirae.photo.collage, message=EXCEPTION}",
        "event 1069 {contextid=201, result=SUCCESS, url=http://shortcut, message=SUCCESS}"), logged("Insights"));
  }

  @Test
  public void belowApi26TheLauncherBroadcastIsSent() {
    Context app = RuntimeEnvironment.getApplication();
    // The finally block restores SDK_INT, so a failing call cannot leave other tests in this
    // sandbox at level 25.
    int sdk = Build.VERSION.SDK_INT;
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
    try {
      ShortcutHelper.addAppShortcut(app);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    // At level 25 the helper broadcasts the launcher's install action with the name, a 128-pixel
    // icon and an intent to MainActivity, then logs SUCCESS.
    Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
    assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcast.getAction());
    assertEquals("Photo Collage", broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    assertEquals(128, ((Bitmap) broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)).getWidth());
    assertEquals(MainActivity.class.getName(),
        ((Intent) broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
    assertEquals("event 1068 {contextid=201, result=SUCCESS, name=com.uyirae.photo.collage, message=SUCCESS}",
        logged("Insights").get(0));
  }

  /**
   * The content root's first child is the ad's layout, where index 0 is the close button and index
   * 1 the skip button.
   */
  private static View closeControl(InMobiAdActivity ad, int index) {
    ViewGroup content = ad.findViewById(android.R.id.content);
    return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
  }

  @Test
  public void adCloseControlsCloseTheAdAndOnlyLogAControllerFailure() {
    // With the default controller, close finishes the activity. The failing controller throws from
    // b(), yet the skip click still marks the request, leaves the activity open and only logs the
    // error; an exception escaping performClick would fail this test.
    InMobiAdActivity ad = Robolectric.setupActivity(InMobiAdActivity.class);
    closeControl(ad, 0).performClick();
    assertTrue(ad.closeRequested);
    assertTrue(ad.isFinishing());

    InMobiAdActivity failing = Robolectric.setupActivity(InMobiAdActivity.class);
    failing.controller = failing.new Controller() {
      @Override
      public void b() {
        throw new IllegalStateException("broken");
      }
    };
    closeControl(failing, 1).performClick();
    assertTrue(failing.closeRequested);
    assertFalse(failing.isFinishing());
    assertTrue(logged("InMobi").contains("SDK encountered unexpected error in processing close request"));
  }
}

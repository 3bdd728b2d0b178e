/*
 * Smoke run under Robolectric with native graphics on a 411 by 891 dp xxhdpi screen. It fills the
 * media store with eight generated photos in two folders, opens whatever activity the launcher
 * intent names, prints each visible text and writes a PNG of the window. With the screen system
 * property it first clicks the Nth Button found in a depth-first walk, counting from 1, and opens
 * the activity that the click asked for instead.
 */
package com.android.collagephoto;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): Robolectric creates the Application named in the manifest; this opens the
 * activity that the launcher intent resolves to, prints the texts on its screen and saves a
 * screenshot as target/start.png. -Dscreen=N presses the launcher's
 * Nth button first and shows the screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
  @Test
  public void start() throws Exception {
    // Registered before any activity is built, so screens that query images find the provider.
    TestSupport.registerMediaStore();
    TestSupport.writePhotos("Camera", 5, Color.RED);
    TestSupport.writePhotos("Holiday", 3, Color.BLUE);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertNotNull("no launcher activity", launch);
    // The class comes from the launcher intent rather than a fixed name, so this follows whatever
    // the manifest declares; setup() takes the activity through create, start and resume.
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    if (System.getProperty("screen") != null) {
      // screen counts from 1; a number past the last button throws IndexOutOfBoundsException.
      buttons(activity.getWindow().getDecorView()).get(Integer.parseInt(System.getProperty("screen")) - 1).performClick();
      // Robolectric only records the requested intent and does not start it, so the next screen is
      // built by hand from it below.
      Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
      activity = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      // Gives work the new screen started on other threads time to end, then runs what it posted
      // to the main looper before anything is printed.
      Thread.sleep(500);
      ShadowLooper.idleMainLooper();
    }
    print(activity.getWindow().getDecorView());
    View root = activity.getWindow().getDecorView();
    // setup() has laid out the window, so the decor view already has its pixel size for the
    // bitmap.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    // Relative to the working directory, which must already contain target; otherwise the stream
    // throws and the run fails.
    File file = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + file.getAbsolutePath());
  }

  private static List<View> buttons(View view) {
    List<View> found = new ArrayList<>();
    // A Button is collected without looking inside it, and groups are searched child by child in
    // order; this order gives the numbering that screen uses.
    if (view instanceof Button) {
      found.add(view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
      }
    }
    return found;
  }

  private static void print(View view) {
    // isShown also checks every ancestor, so texts inside hidden groups are skipped; buttons are
    // TextViews, so their labels print too.
    if (view instanceof TextView && view.isShown()) {
      System.out.println("screen text: " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}

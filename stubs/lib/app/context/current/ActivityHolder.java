package lib.app.context.current;

import android.app.Activity;

/** Stand-in for a library that can't be had: the current activity. */
public class ActivityHolder {
    public static Activity current;
}

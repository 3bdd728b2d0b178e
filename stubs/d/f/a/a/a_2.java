package d.f.a.a;

import android.app.Application;

/** Stand-in for a library that can't be had, under the name the app uses: it holds the application. */
public class a_2 {
    public static Application a;
}

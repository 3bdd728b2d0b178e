package d.f.a.e;

/** Stand-in for a library that can't be had, under the name the app uses: the app id is the held application's package name. */
public class a_2 {
    public static String a() {
        return d.f.a.a.a_2.a.getPackageName();
    }
}

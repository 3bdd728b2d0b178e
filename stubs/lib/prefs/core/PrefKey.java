package lib.prefs.core;

/** Stand-in for a preferences library that can't be had: a preference's name and value type. */
public class PrefKey<T> {
    public final String name;
    public final Class<T> type;

    public PrefKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }
}

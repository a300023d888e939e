package app.ui;

/**
 * A single instance is created when the class loads, and every caller shares its cache.
 */
public final class SingletonHolder {
   public static final SingletonHolder instance = new SingletonHolder();
   public final H5.l_2 cache = new H5.l_2();
}

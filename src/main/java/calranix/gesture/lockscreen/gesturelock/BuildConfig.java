package calranix.gesture.lockscreen.gesturelock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package calls.booba.videoprank;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}

package latest.funny.sms.shayari;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}

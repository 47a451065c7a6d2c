package dualsim.common;

/**
 * King card settings that an app hands to the SDK; LogManager.applyConfig copies every field.
 */
public class KcConfig {
    public long kingCardCheckInterval = -1;
    public long clearNetworkChangeInterval = -1;
    public long manuallyLoginExpiredTime = -1;
    public boolean closeAutoClearCache;
    public boolean manualLoginFirst;
    public int kingCardCheckRetryTimes = -1;
}

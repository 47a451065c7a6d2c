package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ChannelKeys {
    public static final String COMM_KEY1;
    public static final String COMM_KEY2;
    public static final String COMM_KEY4;
    /**
     * The server time (ms) of the first plug-in check answer, from which IsmSyncController counts
     * the interval it checks the close list with.
     */
    public static final String LAST_SYNC_TIME = "ism_k_l_s_t";

    static {
        String key1 = null;
        String key2 = null;
        String key4 = null;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38977, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
        } else {
            // Each key is the string form of KeyPrefix.comm_ followed by a digit, e.g. with "1"
            // for COMM_KEY1.
            KeyPrefix keyPrefix = KeyPrefix.comm_;
            key1 = keyPrefix + "1";
            key2 = keyPrefix + "2";
            new StringBuilder().append(keyPrefix).append("3");
            key4 = keyPrefix + "4";
        }
        // When the initializer is redirected, all three keys stay null.
        COMM_KEY1 = key1;
        COMM_KEY2 = key2;
        COMM_KEY4 = key4;
    }
}

/*
 * Holds configuration key strings as public constants. The literal ones are fixed at compile time,
 * while key1 to key12 are built in the static initializer from the string form of KeyPrefix.h5_
 * followed by the numbers 1 to 12.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ConfigKeys
{
    /**
     * These are blank finals. Java requires each to be assigned exactly once on every path through
     * the static initializer, which is why both branches set all twelve.
     */
    public static final String key1;
    public static final String key10;
    public static final String key11;
    public static final String key12;
    public static final String key2;
    public static final String key3;
    public static final String key4;
    public static final String key5;
    public static final String key6;
    public static final String key7;
    public static final String key8;
    public static final String key9;
    /**
     * Compile-time constants are inlined by the compiler into the code that reads them, so they
     * keep their values even when the static initializer is redirected.
     */
    public static final String ENABLE_FEATURE = "enable_feature";
    public static final String KEY_6200_1 = "key_6200_1";
    public static final String KEY_6200_2 = "key_6200_2";
    public static final String KEY_INTERVAL = "key_interval";
    public static final String KEY_PREFIX_TIME = "key_prefix_time_";
    public static final String KEY_PREFIX_VALUE = "key_prefix_value_";
    public static final String allowNonMobileCheck = "allownonmobilecheck";
    public static final String skipSimCheck = "skipsimcheck";
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1);
            // the keys stay unset when the patch handles initialisation
            key1 = null;
            key2 = null;
            key3 = null;
            key4 = null;
            key5 = null;
            key6 = null;
            key7 = null;
            key8 = null;
            key9 = null;
            key10 = null;
            key11 = null;
            key12 = null;
        }
        else {
            final KeyPrefix prefix = KeyPrefix.h5_;
            // String concatenation uses the prefix's string form, so key1 is that text followed by
            // "1", key10 is that text followed by "10", and so on.
            key1 = prefix + "1";
            key2 = prefix + "2";
            key3 = prefix + "3";
            key4 = prefix + "4";
            key5 = prefix + "5";
            key6 = prefix + "6";
            key7 = prefix + "7";
            key8 = prefix + "8";
            key9 = prefix + "9";
            key10 = prefix + "10";
            key11 = prefix + "11";
            key12 = prefix + "12";
        }
    }
}

/*
 * Holds the string keys used across this package. The KEY_ names are literal constants, so the
 * compiler copies their text into each caller, and they keep their values even when the static
 * initializer is redirected. The Code names are built at class load by appending a number to the
 * KeyPrefix.clc_ value. If a patch redirector is present at that moment, every Code key is left
 * null instead, so any reader of a Code key must handle null.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ConstantKeys {
    /**
     * Code keys exist only for 2 to 10, 16 to 28, 34, 41, 48 to 55, 57, 58 and 60. Each one is the
     * prefix's string form followed by its number, so Code16 is that form with 16 appended.
     */
    public static final String Code10;
    public static final String Code16;
    public static final String Code17;
    public static final String Code18;
    public static final String Code19;
    public static final String Code2;
    public static final String Code20;
    public static final String Code21;
    public static final String Code22;
    public static final String Code23;
    public static final String Code24;
    public static final String Code25;
    public static final String Code26;
    public static final String Code27;
    public static final String Code28;
    public static final String Code3;
    public static final String Code34;
    public static final String Code4;
    public static final String Code41;
    public static final String Code48;
    public static final String Code49;
    public static final String Code5;
    public static final String Code50;
    public static final String Code51;
    public static final String Code52;
    public static final String Code53;
    public static final String Code54;
    public static final String Code55;
    public static final String Code57;
    public static final String Code58;
    public static final String Code6;
    public static final String Code60;
    public static final String Code7;
    public static final String Code8;
    public static final String Code9;
    /**
     * These keys are grouped by number and sub-index, such as KEY_6039_7_0 to KEY_6039_7_2, and
     * each value is its constant's name in lowercase.
     */
    public static final String KEY_2071_0 = "key_2071_0";
    public static final String KEY_2071_1 = "key_2071_1";
    public static final String KEY_6032_1 = "key_6032_1";
    public static final String KEY_6032_2 = "key_6032_2";
    public static final String KEY_6034_0 = "key_6034_0";
    public static final String KEY_6034_1 = "key_6034_1";
    public static final String KEY_6039_5 = "key_6039_5";
    public static final String KEY_6039_6 = "key_6039_6";
    public static final String KEY_6039_7_0 = "key_6039_7_0";
    public static final String KEY_6039_7_1 = "key_6039_7_1";
    public static final String KEY_6039_7_2 = "key_6039_7_2";
    public static final String KEY_6041_3 = "key_6041_3";
    public static final String KEY_6041_4 = "key_6041_4";
    public static final String KEY_6048_0 = "key_6048_0";
    public static final String KEY_6048_1 = "key_6048_1";
    public static final String KEY_6048_2 = "key_6048_2";
    public static final String KEY_6048_3 = "key_6048_3";
    /**
     * The frequency and ism keys follow the same rule: the value is the constant's name in
     * lowercase.
     */
    public static final String KEY_FREQUENCY_PARAMS = "key_frequency_params";
    public static final String KEY_FREQUENCY_SWITCH = "key_frequency_switch";
    public static final String KEY_FREQUENCY_TIME = "key_frequency_time";
    public static final String KEY_FREQUENCY_USED = "key_frequency_used";
    public static final String KEY_ISM_ALLOW = "key_ism_allow";
    public static final String KEY_ISM_CLOSE_PLUGIN = "key_ism_close_plugin";
    public static final String KEY_ISM_SYNC_STRATEGY = "key_ism_sync_strategy";

    static {
        // Every Code field is a blank final, so each path through this block must assign it
        // exactly once. That is why the redirected branch assigns null to all 35 instead of
        // leaving them unset. The redirect call passes no arguments, and its result is ignored.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38976, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1);
            // The keys stay unset when the initializer is redirected.
            Code10 = null;
            Code16 = null;
            Code17 = null;
            Code18 = null;
            Code19 = null;
            Code2 = null;
            Code20 = null;
            Code21 = null;
            Code22 = null;
            Code23 = null;
            Code24 = null;
            Code25 = null;
            Code26 = null;
            Code27 = null;
            Code28 = null;
            Code3 = null;
            Code34 = null;
            Code4 = null;
            Code41 = null;
            Code48 = null;
            Code49 = null;
            Code5 = null;
            Code50 = null;
            Code51 = null;
            Code52 = null;
            Code53 = null;
            Code54 = null;
            Code55 = null;
            Code57 = null;
            Code58 = null;
            Code6 = null;
            Code60 = null;
            Code7 = null;
            Code8 = null;
            Code9 = null;
        } else {
            StringBuilder builder = new StringBuilder();
            // The prefix is read once, so every key below is built from the same value.
            KeyPrefix prefix = KeyPrefix.clc_;
            builder.append(prefix).append("1");
            // String concatenation calls the prefix's toString, so changing how KeyPrefix renders
            // changes every Code key.
            Code2 = prefix + "2";
            Code3 = prefix + "3";
            Code4 = prefix + "4";
            Code5 = prefix + "5";
            Code6 = prefix + "6";
            Code7 = prefix + "7";
            Code8 = prefix + "8";
            Code9 = prefix + "9";
            Code10 = prefix + "10";
            new StringBuilder().append(prefix).append("11");
            new StringBuilder().append(prefix).append("12");
            new StringBuilder().append(prefix).append("13");
            new StringBuilder().append(prefix).append("14");
            new StringBuilder().append(prefix).append("15");
            // Numbers 11 to 15 have no Code field, so the next stored key after Code10 is Code16.
            Code16 = prefix + "16";
            Code17 = prefix + "17";
            Code18 = prefix + "18";
            Code19 = prefix + "19";
            Code20 = prefix + "20";
            Code21 = prefix + "21";
            Code22 = prefix + "22";
            Code23 = prefix + "23";
            Code24 = prefix + "24";
            Code25 = prefix + "25";
            Code26 = prefix + "26";
            Code27 = prefix + "27";
            Code28 = prefix + "28";
            new StringBuilder().append(prefix).append("29");
            new StringBuilder().append(prefix).append("30");
            new StringBuilder().append(prefix).append("31");
            new StringBuilder().append(prefix).append("32");
            new StringBuilder().append(prefix).append("33");
            Code34 = prefix + "34";
            new StringBuilder().append(prefix).append("35");
            new StringBuilder().append(prefix).append("36");
            new StringBuilder().append(prefix).append("37");
            new StringBuilder().append(prefix).append("38");
            new StringBuilder().append(prefix).append("39");
            new StringBuilder().append(prefix).append("40");
            // Code41 is the only stored key between Code34 and Code48.
            Code41 = prefix + "41";
            new StringBuilder().append(prefix).append("42");
            new StringBuilder().append(prefix).append("43");
            new StringBuilder().append(prefix).append("44");
            new StringBuilder().append(prefix).append("45");
            new StringBuilder().append(prefix).append("46");
            new StringBuilder().append(prefix).append("47");
            Code48 = prefix + "48";
            Code49 = prefix + "49";
            Code50 = prefix + "50";
            Code51 = prefix + "51";
            Code52 = prefix + "52";
            Code53 = prefix + "53";
            Code54 = prefix + "54";
            Code55 = prefix + "55";
            new StringBuilder().append(prefix).append("56");
            Code57 = prefix + "57";
            Code58 = prefix + "58";
            // Code60 follows Code58, and there is no Code59 between them.
            Code60 = prefix + "60";
        }
    }
}

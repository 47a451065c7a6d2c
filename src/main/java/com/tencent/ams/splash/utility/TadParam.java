/*
 * Holds splash request constants: the platform string and the numeric channel id, both computed
 * once when the class loads. It also holds integer code groups for how an ad was selected, its
 * interactive form and how it was triggered. The code groups are annotation types that serve only
 * as holders of int constants.
 */
package com.tencent.ams.splash.utility;

import com.tencent.ams.adcore.data.AdCoreParam;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

public class TadParam extends AdCoreParam {
    public static final String pf = AdCoreSystemUtil.getPf();
    // App渠道号
    public static final int chid = parseChid(AdCoreSetting.getChid());


    public @interface SelectAdType {
        int UNKNOWN = 0;
        int LOCAL = 1;
        int REALTIME = 2;
    }

    public @interface AdvertisementForm {
        int UNKNOWN = 0;
        int NORMAL = 11;
        int FOLLOW_U = 12;
        int GESTURE = 13;
        int CNY = 14;
        int SHAKE = 15;
        int LONG_PRESS = 16;
        int REWARD = 17;
        int ONE_SHOT = 18;
        int SHAKE_AND_CLICK = 19;
        int SLIDE = 20;
        int RED_ENVELOPE_RAIN = 21;
        int SHAKE_SCROLL = 22;
        int WORLD_CUP_SLIDE = 23;
        int SLOPE_SLIDE = 24;
        int SLOPE_CARD = 25;
        int FLIP_CARD = 26;
        int HALF_ARC_TILT = 27;
    }

    public @interface TriggerMethod {
        int CLICK = 11;
        int CLICK_OUTER = 12;
        int SLIDE = 13;
        int INTERACTION = 14;
        int AUTO = 15;
        int CLICK_EGG = 16;
        int SHAKE = 17;
    }

    /**
     * The single place where the raw channel setting (a number as text) becomes chid; a setting
     * that is no number gives 0.
     */
    public static int parseChid(String chidValue) {
        // Example: " 38 " trims to 38. Null becomes "", which fails to parse and gives 0. "38a"
        // also gives 0.
        try {
            return Integer.parseInt(chidValue == null ? "" : chidValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

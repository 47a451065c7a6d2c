/*
 * Maps an int focus button type to a behavior config; each call to create builds a fresh instance
 * and returns it as FocusBehaviorConfigContract.
 */
package com.tencent.news.focus.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigEleven;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigOne;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigSeven;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigSix;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.focus.behavior.config.ColorFocusConfig;
import com.tencent.news.focus.behavior.config.DefaultBehaviorConfig;
import com.tencent.news.focus.behavior.config.DefaultBehaviorConfig2;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.behavior.config.FourthFocusConfig;
import com.tencent.news.focus.behavior.config.NoBackgroundBehaviorConfig;
import com.tencent.news.focus.behavior.config.ThemedBehaviorConfig;
import com.tencent.news.focus.behavior.config.ThemedListBehaviorConfig;
import com.tencent.news.focus.behavior.config.ThirdFocusConfig;

public class FocusBtnConfigFactory {

    /**
     * Annotation type used as a holder for the type codes and as a marker on create's parameter;
     * the codes are not contiguous, and 3, 6, 8 and 13 are unused.
     */
    public @interface FocusBtnConfigType {

        /**
         * DEFAULT has no case in create and is handled by the default branch.
         */
        int DEFAULT = 0;

        int TL = 1;

        int VERTICAL_VIDEO = 2;

        int TL_VIDEO = 4;

        int CHANNEL_FOCUS = 5;

        int SMALLER_VERTICAL_VIDEO = 7;

        int DISCOVERY = 10;

        int TAG_CATEGORY = 9;

        int TAG_SEARCH = 12;

        int COLLECTION_VIDEO = 16;

        int SOLID_BG = 11;

        int RELATE_TAG_VIDEO = 15;

        int CARE_VIDEO = 14;

        int VIDEO_EVENT_BOTTOM = 17;
    }

    /**
     * Accepts any int; nothing checks it against the listed codes beyond the switch itself.
     */
    public static FocusBehaviorConfigContract create(@FocusBtnConfigType final int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25784, (short) 2);
        // The type is boxed with Integer.valueOf so it can be passed to redirect as an Object.
        if (redirector != null) {
            return (FocusBehaviorConfigContract) redirector.redirect((short) 2, Integer.valueOf(type));
        }
        // Cases match by value, not by declaration order; e.g. create(10) (DISCOVERY) returns
        // NoBackgroundBehaviorConfig and create(9) (TAG_CATEGORY) returns DefaultBehaviorConfig2.
        switch (type) {
            case FocusBtnConfigType.TL:
                return new AltBehaviorConfigTen();
            case FocusBtnConfigType.VERTICAL_VIDEO:
                return new ThirdFocusConfig();
            case FocusBtnConfigType.TL_VIDEO:
                return new AltBehaviorConfigEleven();
            case FocusBtnConfigType.CHANNEL_FOCUS:
                return new AltBehaviorConfigOne();
            case FocusBtnConfigType.SMALLER_VERTICAL_VIDEO:
                return new FourthFocusConfig();
            case FocusBtnConfigType.DISCOVERY:
                return new NoBackgroundBehaviorConfig();
            case FocusBtnConfigType.TAG_CATEGORY:
                return new DefaultBehaviorConfig2();
            case FocusBtnConfigType.TAG_SEARCH:
                return new AltBehaviorConfigSix();
            case FocusBtnConfigType.SOLID_BG:
                return new AltBehaviorConfigSeven();
            case FocusBtnConfigType.CARE_VIDEO:
                return new DefaultBehaviorConfig();
            case FocusBtnConfigType.RELATE_TAG_VIDEO:
                return new ThemedListBehaviorConfig();
            case FocusBtnConfigType.COLLECTION_VIDEO:
                return new ThemedBehaviorConfig();
            case FocusBtnConfigType.VIDEO_EVENT_BOTTOM:
                return new ColorFocusConfig();
            // Catches DEFAULT and any value without a case, such as 3 or -1, returning
            // AltBehaviorConfigThree, so the local path never returns null.
            default:
                return new AltBehaviorConfigThree();
        }
    }
}

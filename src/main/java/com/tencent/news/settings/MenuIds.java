package com.tencent.news.settings;

import com.tencent.news.res.R;

/**
 * Menu resource ids; the names sort as text (MENU_1, MENU_10, MENU_11, MENU_2), not by number, and
 * the values are not consecutive either.
 */
public final class MenuIds {
    public static final int MENU_1 = 2131756311;
    public static final int MENU_10 = 2131756324;
    public static final int MENU_11 = 2131756338;
    public static final int MENU_2 = 2131756312;
    public static final int MENU_3 = 2131757592;
    public static final int MENU_4 = 2131757593;
    public static final int MENU_5 = 2131756314;
    public static final int MENU_6 = 2131756317;
    public static final int MENU_7 = 2131756319;
    public static final int MENU_8 = 2131756321;
    public static final int MENU_9 = 2131756323;

    /** Titles of the video auto-play setting (AutoPlayUtil.getSettingKey): plain and forced-in-detail variants. */
    public static final int autoPlayKey = R.string.video_auto_play_setting;
    public static final int forceAutoPlayKey = R.string.video_force_auto_play_setting;
    /** Toast after a page turns push on (H5 enableLocalPush, PushSettingBridge). */
    public static final int LOCAL_PUSH_TIP = R.string.local_push_tip;
}

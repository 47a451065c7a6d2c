/*
 * Records per-gift red-dot flags in the new_user_gift_pkgmgr prefs, keyed by a guid read once from
 * panelEnv in the constructor.
 */
package com.tencent.ilive.giftpanelcomponent;

import android.content.Context;

import com.tencent.falco.utils.PrefsWrapper;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;

public class GiftRedDotPrefs {
    public String guid;

    public GiftRedDotPrefs(GiftPanelController panelEnv) {
        this.guid = panelEnv.getAppGeneralInfoService().getGuid();
    }


    /**
     * Example key for guid g and gift 42: new_user_show_gift_reddot_in_panel_g_42.
     */
    public void saveRedDotShown(Context context, long giftId, boolean shown) {
        PrefsWrapper prefs = PrefsWrapper.create(context, "new_user_gift_pkgmgr");
        String key = "new_user_show_gift_reddot_in_panel_" + guid + "_" + giftId;
        prefs.putBoolean(key, shown);
    }
}

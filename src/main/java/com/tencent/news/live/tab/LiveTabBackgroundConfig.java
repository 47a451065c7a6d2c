/*
 * Config table loaded under a WuWeiKey, whose rows describe live tab theming: a row id, the tab
 * ids it applies to, a background image and several colors. getConfig fetches the loaded
 * LiveTabBackgroundConfig from the app config manager and returns the first non-null row whose id
 * matches the given id after both pass through ItemHelper.Helper.transIdToNolimt.
 * LiveTabBackgroundHelper.applyBackground calls it with a config id and then checks tab_ids
 * itself.
 */
package com.tencent.news.live.tab;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

import javax.annotation.Nullable;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_live_theme", batchLoad = true)
public class LiveTabBackgroundConfig extends BaseWuWeiConfig<LiveTabBackgroundConfig.Data> {

    private static final long serialVersionUID = -4956987514486461212L;

    public LiveTabBackgroundConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23754, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * This is a non-static inner class, so each row holds its enclosing config, and the
     * constructor's redirect passes that outer instance along.
     */
    public class Data extends WuWeiConfigRow {

        private static final long serialVersionUID = 5987233825838808883L;

        /**
         * getConfig matches against this field, not against tab_ids.
         */
        public String id;
        public String tab_ids; //需要使用该背景图的tab的id，多个id逗号隔开
        public String top_area_color; //顶部区域背景色
        public String bg_img; //背景图
        public String channel_bar_text_color;
        public String channel_bar_selected_text_color;
        public String channel_bar_indicator_color;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23753, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, LiveTabBackgroundConfig.this);
            }
        }
    }

    @Nullable
    public static Data getConfig(String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23754, (short) 2);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 2, tabId);
        }
        // An empty id returns null before the config manager is touched.
        if (StringUtil.isEmpty(tabId)) {
            return null;
        }

        LiveTabBackgroundConfig config = AppEnv.getConfig().getConfigManager().getConfig(LiveTabBackgroundConfig.class);
        if (config == null) {
            return null;
        }
        List<LiveTabBackgroundConfig.Data> tableList = config.getConfigTable();
        if (CollectionUtils.isEmpty(tableList)) {
            return null;
        }

        for (LiveTabBackgroundConfig.Data data : tableList) {
            if (data == null) {
                continue;
            }
            // Both ids are normalized the same way and must be equal and non-empty. The loop stops
            // at the first hit, so a row with a duplicate id later in the table is never returned.
            if (StringUtil.isEqualNonEmpty(
                    ItemHelper.Helper.transIdToNolimt(data.id), ItemHelper.Helper.transIdToNolimt(tabId))) {
                return data;
            }
        }
        return null;
    }
}

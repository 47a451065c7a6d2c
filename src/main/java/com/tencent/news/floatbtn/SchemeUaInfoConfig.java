/*
 * Holds a batch-loaded, saved list of CooperatorAppConfigInfo entries and finds the one whose ua
 * value equals a given string. getConfig reads the list through getCooperatorAppConfigList, which
 * reads the static FloatBackBtnHelper.config that the helper's loadConfig callback fills. Until a
 * load has been delivered there, every lookup returns null.
 */
package com.tencent.news.floatbtn;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.floatbtn.controller.FloatBackBtnHelper;
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

@SaveConfig
@WuWeiKey(batchLoad = true, value = "wuwei_ww_android_scheme_ua_info")
public class SchemeUaInfoConfig extends BaseWuWeiConfig<CooperatorAppConfigInfo> {
    private static final String TAG = "FloatBackBtnInfo";

    private static final long serialVersionUID = -5958019836551206346L;

    public SchemeUaInfoConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12198, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns the first non-null entry whose ua matches backUrl under StringUtil.isEqualNonEmpty.
     * A null or empty backUrl, a missing or empty list, or no match all give null.
     */
    public static CooperatorAppConfigInfo getConfig(String backUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12198, (short) 3);
        if (redirector != null) {
            return (CooperatorAppConfigInfo) redirector.redirect((short) 3, (Object) backUrl);
        }
        if (StringUtil.isEmpty(backUrl)) {
            return null;
        }

        List<CooperatorAppConfigInfo> configs = getCooperatorAppConfigList();
        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }
        // The scan runs in list order, so when two entries share a ua value the earlier one is
        // returned.
        for (CooperatorAppConfigInfo item : configs) {
            if (item == null) {
                continue;
            }
            if (StringUtil.isEqualNonEmpty(backUrl, item.getUa())) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public static List<CooperatorAppConfigInfo> getCooperatorAppConfigList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12198, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4);
        }
        // The instance is read from FloatBackBtnHelper's shared static field rather than from this
        // object. This stays null until a load has been delivered to the helper's ConfigCallback.
        SchemeUaInfoConfig config = FloatBackBtnHelper.config;
        if (config == null) {
            return null;
        }
        //noinspection unchecked
        return (List<CooperatorAppConfigInfo>) (List) config.getConfigTable();
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12198, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        }
    }
}

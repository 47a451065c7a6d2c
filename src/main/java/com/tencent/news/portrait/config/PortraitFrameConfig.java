/*
 * Describes avatar frames that arrive as a remote config table, with one Data row per frame. A row
 * carries a frame id and frame image URLs at small, middle and large sizes, each with a night
 * variant. It also holds a popup title, a description, day and night popup background URLs, and a
 * scheme string, all exposed through plain getters with no fallbacks. getCorrespondFrameData
 * fetches the current instance from the app's config manager and scans its table for the row whose
 * id matches. Constructors and getters consult PatchRedirectCenter first and delegate to any
 * redirector it returns.
 */
package com.tencent.news.portrait.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_avatar_frame_config", batchLoad = true)
public class PortraitFrameConfig extends BaseWuWeiConfig<PortraitFrameConfig.Data> {
    /**
     * Fixed so that serialized instances keep the same stream identity as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 584539785068900600L;

    /**
     * Nothing follows the redirect call, so without a redirector the constructor does nothing
     * beyond the superclass setup.
     */
    public PortraitFrameConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31433, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Holds one frame's settings. There are no setters, so the private fields are only read,
     * through the getters below.
     */
    public static class Data extends WuWeiConfigRow {
        private static final long serialVersionUID = 5600649631659576599L;

        private String id;
        /**
         * Three sizes, each paired with a night URL. Nothing in this class chooses between day and
         * night.
         */
        private String avatarFrameUrlSmall;
        private String avatarFrameUrlSmallNight;
        private String avatarFrameUrlMiddle;
        private String avatarFrameUrlMiddleNight;
        private String avatarFrameUrlLarge;
        private String avatarFrameUrlLargeNight;
        private String popupTitle;
        private String popupDesc;
        private String popupBgUrl;
        private String popupBgUrlNight;
        private String scheme;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Returns the raw field, which may be null.
         */
        public String getAvatarFrameUrlSmall() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return avatarFrameUrlSmall;
        }

        public String getAvatarFrameUrlSmallNight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return avatarFrameUrlSmallNight;
        }

        public String getAvatarFrameUrlMiddle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return avatarFrameUrlMiddle;
        }

        public String getAvatarFrameUrlMiddleNight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return avatarFrameUrlMiddleNight;
        }

        public String getAvatarFrameUrlLarge() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return avatarFrameUrlLarge;
        }

        /**
         * Unlike the icon getters in VipResourceConfig, the night getters here do not fall back to
         * the day URL when the night one is empty.
         */
        public String getAvatarFrameUrlLargeNight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, this);
            }
            return avatarFrameUrlLargeNight;
        }

        /**
         * This is the key matched in getCorrespondFrameData.
         */
        public String getId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return id;
        }

        public String getPopupTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 9);
            if (redirector != null) {
                return (String) redirector.redirect((short) 9, this);
            }
            return popupTitle;
        }

        public String getPopupDesc() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 10);
            if (redirector != null) {
                return (String) redirector.redirect((short) 10, this);
            }
            return popupDesc;
        }

        public String getPopupBgUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 12);
            if (redirector != null) {
                return (String) redirector.redirect((short) 12, this);
            }
            return popupBgUrl;
        }

        public String getPopupBgUrlNight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 13);
            if (redirector != null) {
                return (String) redirector.redirect((short) 13, this);
            }
            return popupBgUrlNight;
        }

        public String getScheme() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31432, (short) 11);
            if (redirector != null) {
                return (String) redirector.redirect((short) 11, this);
            }
            return scheme;
        }
    }

    /**
     * Returns null when the manager has no instance, the table is empty, or no row matches. With
     * duplicate ids the first row in table order wins, because the loop breaks on the first match.
     */
    @Nullable
    public static Data getCorrespondFrameData(String frameId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31433, (short) 2);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 2, frameId);
        }
        // The manager may return null, which is handled right below.
        final PortraitFrameConfig config = AppEnv.getConfig().getConfigManager().getConfig(PortraitFrameConfig.class);
        if (config == null) {
            return null;
        }

        final List<Data> dataList = config.getConfigTable();
        if (CollectionUtils.isEmpty(dataList)) {
            return null;
        }

        Data result = null;

        for (final Data data : dataList) {
            // Ids are compared with StringUtil.isSameOrBothEmpty rather than equals.
            if (StringUtil.isSameOrBothEmpty(data.getId(), frameId)) {
                result = data;
                break;
            }
        }

        // Null when no row matched; otherwise the first matching row.
        return result == null ? null : result;
    }
}

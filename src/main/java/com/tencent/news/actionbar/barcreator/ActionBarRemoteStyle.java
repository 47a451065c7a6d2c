/*
 * Remote configuration bound to the WuWei key on the class, marked for batch loading and for
 * saving. It is parsed into Data rows. Each row carries the title bar styles, the bottom bar
 * styles and the button styles as lists. The getters return these lists as parsed, so an absent
 * entry reads as null. onConfigResolved adds no processing beyond its redirector check.
 */
package com.tencent.news.actionbar.barcreator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ActionBarConfig;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

import java.util.List;

/**
 * 记录从中台下发的工具栏样式和按钮配置
 */
@WuWeiKey(value = "wuwei_ww_actionbar_6220_android", batchLoad = true)
@SaveConfig
public class ActionBarRemoteStyle extends BaseWuWeiConfig<ActionBarRemoteStyle.Data> {

    public ActionBarRemoteStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31148, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class Data extends WuWeiConfigRow {

        /**
         * A fixed serialVersionUID keeps rows that were saved earlier deserializable while the
         * fields stay compatible.
         */
        private static final long serialVersionUID = 3818019949603697907L;

        /**
         * Per-bar configs. Each ActionBarConfig carries its own list of button configs.
         */
        private List<ActionBarConfig> titleBarStyle;

        private List<ActionBarConfig> bottomBarStyle;

        /**
         * Button configs held separately from the bar styles.
         */
        private List<ActionButtonConfig> buttonStyle;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31147, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public List<ActionBarConfig> getTitleBarStyle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31147, (short) 2);
            if (redirector != null) {
                return (List<ActionBarConfig>) redirector.redirect((short) 2, this);
            }
            return titleBarStyle;
        }

        public List<ActionBarConfig> getBottomBarStyle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31147, (short) 3);
            if (redirector != null) {
                return (List<ActionBarConfig>) redirector.redirect((short) 3, this);
            }
            return bottomBarStyle;
        }

        public List<ActionButtonConfig> getButtonStyle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31147, (short) 4);
            if (redirector != null) {
                return (List<ActionButtonConfig>) redirector.redirect((short) 4, this);
            }
            return buttonStyle;
        }
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31148, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}

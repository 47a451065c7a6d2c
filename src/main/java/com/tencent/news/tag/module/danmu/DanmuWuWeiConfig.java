/*
 * Supplies danmu style settings from a remotely keyed config that is loaded in batch and marked
 * for saving. getConfig looks up the loaded instance through AppEnv's config manager and returns
 * the first row whose mode matches, or a fresh Data filled with built-in defaults when nothing
 * matches. The two static constants hold the mode strings "positive" and "negative". Each member
 * first checks a patch redirector and, when one exists, hands the call over instead of running its
 * body.
 */
package com.tencent.news.tag.module.danmu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

/**
 * Tag页-弹幕组件（插槽）-弹幕组件样式。
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_event_detail_bullet_screen_config", batchLoad = true)
public class DanmuWuWeiConfig extends BaseWuWeiConfig<DanmuWuWeiConfig.Data> {
    public static String POSTIVE_MODE;

    public static String NEGATIVE_MODE;

    static {
        // With a redirector present the else branch is skipped, so both constants stay null unless
        // the redirector assigns them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21200, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            POSTIVE_MODE = "positive";
            NEGATIVE_MODE = "negative";
        }
    }

    public DanmuWuWeiConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21200, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * mode must be non-null, since mode.equals is called on it. With duplicate modes the first row
     * in list order wins. Example: rows [negative, positive] and mode "positive" return the second
     * row; mode "neutral" matches nothing and gets defaults.
     */
    public static Data getConfig(String mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21200, (short) 2);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 2, mode);
        }
        DanmuWuWeiConfig wuWeiConfig = AppEnv.getConfig().getConfigManager().getConfig(DanmuWuWeiConfig.class);
        // A missing config or a null row list falls through to the default Data, so without a
        // redirector the method never returns null.
        if (wuWeiConfig != null && wuWeiConfig.data != null) {
            for (Data data : wuWeiConfig.data) {
                if (mode.equals(data.mode)) {
                    return data;
                }
            }
        }
        // The fallback's mode is "positive" whatever mode was asked for, e.g.
        // getConfig("negative") with no negative row yields a Data whose mode is "positive".
        return new Data();
    }

    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        /**
         * 模式：positive:积极模式 negative：消极模式
         */
        public String mode;

        /**
         * 弹幕底图背景
         */
        public String bgImg_day;

        /**
         * 夜间弹幕底图背景
         */
        public String bgImg_night;

        /**
         * “说点什么”区域背景色
         */
        public String sendcontent_back_color;

        /**
         * 夜间“说点什么”区域背景色
         */
        public String sendcontent_back_color_night;

        /**
         * “说点什么”文字颜色
         */
        public String sendcontent_color;

        /**
         * 夜间“说点什么”文字颜色
         */
        public String sendcontent_color_night;

        /**
         * 按钮标题颜色
         */
        public String sendbtn_text_color;

        /**
         * 夜间按钮标题颜色
         */
        public String sendbtn_text_color_night;

        /**
         * 普通弹幕item
         */
        public String danmuitem_nornal;

        /**
         * 夜间普通弹幕item
         */
        public String danmuitem_nornal_night;

        /**
         * 发送弹幕item
         */
        public String danmuitem_self;

        /**
         * 夜间发送弹幕item
         */
        public String danmuitem_self_night;

        /**
         * 发送弹幕按钮
         */
        public String send_btn_img;

        /**
         * 夜间发送弹幕按钮
         */
        public String send_btn_img_night;

        /**
         * 弹幕文字颜色
         */
        public String danmu_text_color;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21199, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                // Returning here skips the defaults below, so every field stays null unless the
                // redirector sets it.
                return;
            }
            mode = "positive";
            bgImg_day = "https://cdn.example/app/images/hotevent_danmu/zhufu/zhufu_bg.png";
            bgImg_night = "https://cdn.example/app/images/hotevent_danmu/zhufu/night_zhufu_bg.png";
            danmuitem_nornal = "https://cdn.example/app/images/hotevent_danmu/zainan/danmu_normal.png";
            danmuitem_nornal_night = "https://cdn.example/app/images/hotevent_danmu/zainan/night_danmu_normal.png";
            danmuitem_self = "https://cdn.example/app/images/hotevent_danmu/zainan/danmu_self.png";
            danmuitem_self_night = "https://cdn.example/app/images/hotevent_danmu/zhufu/night_danmu_self.png";
            send_btn_img = "https://cdn.example/app/images/hotevent_danmu/zainan/danmusend.png";
            send_btn_img_night = "https://cdn.example/app/images/hotevent_danmu/zainan/night_danmusend.png";
            // Colour fields hold hex digit strings without a leading '#', in six or eight digits.
            sendcontent_back_color = "B3FFFFFF";
            sendcontent_back_color_night = "1F3F0000";
            sendcontent_color = "595959";
            sendcontent_color_night = "D9D9D9";
            sendbtn_text_color = "FFFFFF";
            sendbtn_text_color_night = "D9D9D9";
            danmu_text_color = "222222";
        }
    }

}

/*
 * Describes one gift effect: its resource urls, time window, priority, combo position, size,
 * timing, fallback texts, sound and screen position. The constructor sets only defaultText and
 * fallbackText, to empty strings, and everything else keeps its zero or null default.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import android.graphics.PointF;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftEffectInfo {
    public long effectId;
    public String effectUrl;
    public String thumbUrl;
    public long createTime;
    public long expireTime;
    public long startTime;
    public long endTime;
    /**
     * 特效名称
     */
    public String effectName;
    /**
     * 特效描述
     */
    public String description;

    /**
     * 特效优先级
     */
    public int priority;

    /**
     * 特效类型
     */
    public int level;

    /**
     * 连击数
     */
    public int comboIndex;

    /**
     * 最大连击数
     */
    public int comboCount;

    public int width;

    public int height;

    /**
     * 特效延迟毫秒
     */
    public long delay;

    /**
     * 特效持续毫秒
     */
    public long duration;

    /**
     * 特效帧率
     */
    public int frameCount;

    /**
     * 默认提示文字1
     */
    public String defaultText;

    /**
     * 默认提示文字2
     */
    public String fallbackText;

    /**
     * 特殊礼物特殊效果描述
     */
    public String jsonConfig;

    public String title;

    /**
     * 声效地址
     */
    public String audioUrl;

    /**
     * 循环播放次数
     */
    public int loopCount;

    /**
     * 播放声音音量
     */
    public int volume;

    /**
     * Starts null; nothing here assigns it.
     */
    public PointF position;

    public GiftEffectInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33449, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // The early return skips the two assignments below, so on the redirected path both
            // texts stay null unless the redirector sets them.
            return;
        }
        defaultText = "";
        fallbackText = "";
    }
}

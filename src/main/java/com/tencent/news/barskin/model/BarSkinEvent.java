/*
 * Event published on the default RxBus to tell subscribers that bar skins changed. A holiday event
 * carries no channel, and a channel event carries a tab id and resId. Posting and matching both
 * pass channel ids through ChannelTabMapper.toTabId, so both sides compare the same mapped form.
 * Subscribers filter with matchesChannel or isHolidaySkin, and needRefresh tells apart the two
 * channel posting variants.
 */
package com.tencent.news.barskin.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BarSkinEvent {

    /**
     * Source-retained, so these int constants check skinType values at compile time only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        /**
         * 节日皮肤
         */
        int HOLIDAY_SKIN = 0;

        /**
         * 频道皮肤
         */
        int CHANNEL_SKIN = 1;
    }

    /**
     * Set to true only by postChannelSkin; postChannelSkinSilently and postHolidaySkin leave it
     * false.
     */
    public boolean needRefresh;
    public int skinType;

    @ChannelTabId
    public String channelId;
    public String resId;

    public BarSkinEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults make a bare new event a non-refreshing holiday event, which
        // postHolidaySkin publishes as is.
        needRefresh = false;
        skinType = EventType.HOLIDAY_SKIN;
    }

    public static boolean matchesChannel(BarSkinEvent event, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, event, channelId);
        }
        // A null event or a holiday event returns false. Otherwise the given id is mapped to a tab
        // id the same way postChannel* mapped it, then compared with StringUtil.isEqualNonEmpty.
        return event != null && event.skinType == EventType.CHANNEL_SKIN && StringUtil.isEqualNonEmpty(event.channelId, ChannelTabMapper.toTabId(channelId));
    }

    public static boolean isHolidaySkin(BarSkinEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, event);
        }
        // A null event is not a holiday event.
        return event != null && event.skinType == EventType.HOLIDAY_SKIN;
    }

    /**
     * 推送事件
     */
    public static void postHolidaySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // Publishes a default event: HOLIDAY_SKIN, needRefresh false, no channel or resId.
        RxBus.getDefault().publish(new BarSkinEvent());
    }

    public static void postChannelSkin(String channelId, String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, channelId, resId);
            return;
        }
        BarSkinEvent event = new BarSkinEvent();
        event.skinType = EventType.CHANNEL_SKIN;
        event.channelId = ChannelTabMapper.toTabId(channelId);
        event.resId = resId;
        // Marks the event for refresh; this is its only difference from postChannelSkinSilently.
        event.needRefresh = true;
        RxBus.getDefault().publish(event);
    }

    /**
     * 推送事件
     *
     * @param channelId 频道id
     * @param resId     resId
     */
    public static void postChannelSkinSilently(String channelId, String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30374, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, channelId, resId);
            return;
        }
        // Builds the same channel event as postChannelSkin but keeps needRefresh false.
        BarSkinEvent event = new BarSkinEvent();
        event.skinType = EventType.CHANNEL_SKIN;
        event.channelId = ChannelTabMapper.toTabId(channelId);
        event.resId = resId;
        RxBus.getDefault().publish(event);
    }
}

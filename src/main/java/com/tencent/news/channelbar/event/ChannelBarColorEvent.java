/*
 * Converts a packed color int to text and publishes it on the default RxBus as a new
 * ChannelBarColorEvent, so subscribers get the color without holding a reference to the sender.
 * Each entry point first asks PatchRedirectCenter for a redirector and, if one is returned, hands
 * the call to it instead.
 */
package com.tencent.news.channelbar.event;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.view.ColorUtils;

/**
 * 携带颜色文本的事件，通过 RxBus 发出
 */
public class ChannelBarColorEvent {
    // 携带的数据，颜色的文本形式
    public String colorText;

    public ChannelBarColorEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void post(@ColorInt int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(color)});
            return;
        }
        ChannelBarColorEvent event = new ChannelBarColorEvent();
        event.colorText = ColorUtils.toHexString(color, false);
        RxBus.getDefault().publish(event);
    }
}

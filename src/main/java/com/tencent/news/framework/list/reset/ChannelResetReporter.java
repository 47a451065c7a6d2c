/*
 * Clears the stored jump-trace pass-through parameters of a channel when the list switches to it
 * without keeping its state.
 */
package com.tencent.news.framework.list.reset;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.report.transparam.JumpTraceCache;

/**
 * 切换频道时清理该频道的上报透传参数
 */
public class ChannelResetReporter {

    public static void reportChannelSwitch(boolean onlyTabClickEvent, IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Boolean.valueOf(onlyTabClickEvent), channel});
            return;
        }
        // Only a call not limited to the tab click event clears the trace. A null channel is
        // ignored.
        if (!onlyTabClickEvent) {
            if (channel == null) return;
            JumpTraceCache.removeJumpTrace(channel.getNewsChannel());
        }
    }

    /**
     * A channel that resets on init starts its report pass-through params anew; one that keeps
     * its list keeps them.
     */
    public static void report(boolean needReset, IChannelModel channel) {
        // Example: report(true, channel) calls reportChannelSwitch(false, channel), which removes
        // the channel's jump trace. report(false, channel) leaves it in place.
        reportChannelSwitch(!needReset, channel);
    }
}

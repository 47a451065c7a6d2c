/*
 * Writes channel-related logs and reports edits to the channel list. log adds a sub-tag to the
 * warning tag. logChange turns a before/after index pair into an add, delete or move report.
 */
package com.tencent.news.channel.manager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import java.util.Locale;

public class ChannelDataLogger {
    private static final String TAG = "ChannelDataLogger";

    public @interface SubTag {
    }

    public static void log(@SubTag String sub, String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, sub, format, args);
            return;
        }
        // The tag becomes "ChannelDataLogger/" followed by sub, and args fill the format string.
        LogFacade.warnFormatted(String.format(Locale.CHINA, "%s/%s", TAG, sub), format, args);
    }

    /**
     * 频道操作埋点
     * @param index 变化前索引
     * @param index2 变化后索引
     * @param channelId 频道ID
     * @param from 类型
     */
    public static void logChange(int index, int index2, String channelId, int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21270, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5,
                    new Object[]{Integer.valueOf(index), Integer.valueOf(index2), channelId, Integer.valueOf(from)});
            return;
        }
        // Changes with an empty channel id (per StringUtil.isEmpty), or where the index stayed the
        // same, are neither logged nor reported.
        if (StringUtil.isEmpty(channelId)) {
            return;
        }
        if (index == index2) {
            return;
        }
        String action;
        // A negative old index counts as add and a negative new index as delete: -1->3 is add,
        // 2->-1 is delete, 1->4 is move, and -1->-1 already stopped at the equality check above.
        if (index < 0) {
            action = "add";
        } else if (index2 < 0) {
            action = "delete";
        } else {
            action = "move";
        }
        // channelType is looked up by id on the default channel entry.
        String channelType = ChannelEntryHolder.getDefaultEntry().getChannelKey(channelId);
        SLog.logFormat("ChannelDataLogger", "[%s] %s 频道发生修改，%d->%d，from=%d", action, channelId, index, index2, from);

        // The same id is sent under both channel and chlid.
        new ReportBuilder("boss_channel_modify")
                .put2("action", action)
                .put2("channel", channelId)
                .put2("chlid", channelId)
                .put2("from", from)
                .put2("lastIndex", index)
                .put2("newIndex", index2)
                .put2("channelType", channelType)
                .report();
    }
}

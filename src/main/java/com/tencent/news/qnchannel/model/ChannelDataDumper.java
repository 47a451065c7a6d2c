/*
 * Builds one multi-line text dump of a ChannelConfig2 and sends it to the channel logger.
 * dumpConfig writes the return code, version, user channels, recommended city and extra config
 * map, then calls appendChannelGroup once for each of nineteen tab ids. Finally it hands the whole
 * builder to writeLog through ChannelServiceLoader.withLogger. The static lastDumpHash is shared
 * across calls and lets a repeated upload-triggered config skip the long per-tab section.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.news.extension.StringExtKt;
import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;

import java.util.List;

/**
 * 用于打印频道数据
 */
public class ChannelDataDumper {

    //最后一次调用dumpConfig的数据hash；由上传触发且hash相同时，跳过页卡信息的打印。
    public static int lastDumpHash = -1;

    /**
     * 打印config的数据信息。
     */
    @WorkerThread
    public static void dumpConfig(@NonNull ChannelConfig2 config) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nret：")
                .append(config.getRetCode())
                .append("，ver：").append(config.getVersion()).append("\n");
        stringBuilder.append("【用户导航】：")
                .append(config.getUserChannels()).append("\n");
        stringBuilder.append("【推荐地方站】：")
                .append(config.getRecommendCity()).append("\n");
        stringBuilder.append("【其他配置】：")
                .append(config.getConfigMap()).append("\n");
        // The tab section is skipped only when both conditions hold: the config was triggered by
        // upload and its hash equals the previous dump's. A config not triggered by upload always
        // gets its tabs printed, even if it is identical to the last one.
        if (!config.triggerByUpload() || lastDumpHash != config.hashCode()) {
            appendChannelGroup(stringBuilder, "normal_channels", config);
            appendChannelGroup(stringBuilder, "left_channels", config);
            appendChannelGroup(stringBuilder, "left_top_channels", config);
            appendChannelGroup(stringBuilder, "right_top_channels1", config);
            appendChannelGroup(stringBuilder, "right_top_channels2", config);
            appendChannelGroup(stringBuilder, "tab2", config);
            appendChannelGroup(stringBuilder, "tab3", config);
            appendChannelGroup(stringBuilder, "tab4", config);
            appendChannelGroup(stringBuilder, "tab_middle", config);
            appendChannelGroup(stringBuilder, "tab_top", config);
            appendChannelGroup(stringBuilder, "tab_ext1", config);
            appendChannelGroup(stringBuilder, "tab_ext2", config);
            appendChannelGroup(stringBuilder, "tab_ext3", config);
            appendChannelGroup(stringBuilder, "tab_ext4", config);
            appendChannelGroup(stringBuilder, "tab_ext5", config);
            appendChannelGroup(stringBuilder, "left_ext", config);
            appendChannelGroup(stringBuilder, "left_top_ext", config);
            appendChannelGroup(stringBuilder, "right_top1_ext", config);
            appendChannelGroup(stringBuilder, "right_top2_ext", config);
        }
        // Updated after the check and on both branches, so the next call always compares against
        // this config rather than the last one whose tabs were printed.
        lastDumpHash = config.hashCode();
        // The builder is final so the lambda can capture it; all header and tab text goes out in
        // this single logging call.
        ChannelServiceLoader.withLogger(logger -> {
            writeLog(stringBuilder, logger);
        });
    }

    /**
     * Always writes one header line with the tab id and the group's toString. StringBuilder prints
     * a missing group as "null". Only a non-null group with a non-empty channel list adds further
     * lines, one indented line per channel, in list order.
     */
    public static void appendChannelGroup(@NonNull StringBuilder stringBuilder, @ChannelTabId String tabId, @NonNull ChannelConfig2 config) {
        final ChannelGroup group = config.getChannelGroup(tabId);
        stringBuilder.append("【页卡】")
                .append(tabId).append("：")
                .append(group).append("\n");
        if (group == null) return;
        final List<IChannelInfo> ch = group.getChannelList();
        if (ChannelUtils.isEmpty(ch)) return;
        for (IChannelInfo info : ch) {
            stringBuilder.append("    ").append(info).append("\n");
        }
    }

    /**
     * Each chunk becomes a separate debug entry under the "Fetcher/Data" tag, logged in the order
     * the chunks are produced, so a long dump reads back in sequence.
     */
    public static void writeLog(StringBuilder builder, ChannelLogger logger) {
        // 分段输出，每段最多10240个字符
        for (String part : StringExtKt.splitIntoChunks(builder.toString(), 10240)) {
            logger.logDebug("Fetcher/Data", part);
        }

    }
}

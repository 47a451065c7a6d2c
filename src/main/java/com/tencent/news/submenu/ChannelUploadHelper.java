/*
 * Builds the channel upload payload from the channel IDs cached in the channel service's flag
 * store, and also builds request parameter maps. buildUploadPayload returns null when the service
 * is missing or no IDs are flagged. Otherwise it logs the IDs, reports a "modify" upload through a
 * ChannelReporter service if one is found, and wraps each ID in its own {"channel_id": id} map.
 * Reporter and logger lookups go through Services and are skipped when the lookup returns null.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.news.global.provider.ValueCallback2;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelUploadHelper {

    @WorkerThread
    @Nullable
    public static UploadPayload buildUploadPayload() {
        if (null == getChannelService()) {
            return null;
        }
        List<String> flaggedChannels = getChannelService().getFlagStore().getCachedChannelIds();
        // The report fires only when IDs exist, so each call that returns a payload reports
        // exactly once. For example, ["a","b"] produces items [{channel_id=a},{channel_id=b}] and
        // one "modify" report.
        if (!CollectionUtils.isEmpty(flaggedChannels)) {
            logUpload("【导航上传】发现用户手动修改记录：%s", flaggedChannels);
            withChannelService(ChannelUploadHelper::markChannelModified);
        }
        // Both a null list and an empty list end here, after the report branch has been skipped.
        if (CollectionUtils.isEmpty(flaggedChannels)) {
            return null;
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (String id : flaggedChannels) {
            items.add(getChannelIdParams(id));
        }
        return new UploadPayload(items);
    }

    public static void markChannelModified(ChannelReporter reporter) {
        reporter.reportUpload("modify");
    }

    @NonNull
    public static Map<String, String> getChannelTabParams(@ChannelTabId String tabId) {
        // When tab info is missing the map is returned empty rather than null. Otherwise it holds
        // the group's version and its group ID under "set_id".
        Map<String, String> params = new HashMap<>();
        ChannelGroup tabInfo = ChannelDataHelper.getChannelTabInfo(tabId);
        if (tabInfo == null) {
            return params;
        }
        params.put("version", tabInfo.getVersion());
        params.put("set_id", tabInfo.getGroupId());
        return params;
    }

    @NonNull
    public static Map<String, String> getChannelIdParams(@NonNull String id) {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", id);
        return params;
    }

    @Nullable
    public static ChannelManager getChannelService() {
        return ChannelDataHelper.getChannelService();
    }

    public static void withChannelService(@NonNull ValueCallback2<ChannelReporter> callback) {
        Services.instance();
        ChannelReporter searchService = Services.get(ChannelReporter.class);
        if (searchService != null) {
            callback.onReceiveValue(searchService);
        }
    }

    public static void logUpload(String format, Object... args) {
        Services.instance();
        ChannelLogger queryService = Services.get(ChannelLogger.class);
        if (queryService != null) {
            queryService.logInfo("Fetcher/Upload", format, args);
        }
    }

    public static class UploadPayload {
        public List<Map<String, String>> items;

        /**
         * Keeps a reference to the caller's list, so later changes to that list also show in
         * items.
         */
        public UploadPayload(List<Map<String, String>> items) {
            this.items = items;
        }
    }
}

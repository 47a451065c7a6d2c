/*
 * Rations collection entries in two ways. shouldShowEntry caps how many distinct items per channel
 * and list page may show an entry, and resetRecords clears one channel. PageShowLimiter is a
 * per-instance gate that enforces a minimum distance between detail pages showing the entry. Both
 * limits are remote values read once when the class loads.
 */
package com.tencent.news.ui.listitem.view.videoextra.list;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CollectionEntryLimiter {
    public static int timelineEntryFrequency = RemoteValueConfig.getRemoteInt("timleline_collection_entry_frequency_num", 2);
    public static int detailEntryFrequency = RemoteValueConfig.getRemoteInt("video_detail_collection_entry_frequency_num", 2);
    /**
     * Maps channel id to page number to the ids already granted an entry. It is static, so it
     * persists across list binds until resetRecords removes a channel.
     */
    public static Map<String, SparseArray<Set<String>>> pageRecords = new HashMap<>();

    /**
     * 同一频道同一分页中已展现的入口数量达到限制，则隐藏入口。
     *
     * @param item       当前节点的数据
     * @param channelId  频道
     * @return 入口是否应该展现
     */
    public static boolean shouldShowEntry(Item item, String channelId) {
        if (item == null || TextUtils.isEmpty(channelId)) {
            return false;
        }

        SparseArray<Set<String>> map = pageRecords.get(channelId);
        if (null == map) {
            map = new SparseArray<>();
            pageRecords.put(channelId, map);
        }

        int page = item.getContextInfo().getArticlePage();
        Set<String> recordedList = map.get(page);
        if (recordedList == null) {
            recordedList = new HashSet<>();
            map.put(page, recordedList);
        }

        String id = item.getId();
        // Granted ids return early, so rebinding the same item never uses a second slot. With a
        // limit of 2, ids A and B on page 0 pass, C is refused, and A again passes.
        if (recordedList.contains(id)) { // 已记录过的条目直接展现
            return true;
        }

        if (recordedList.size() >= timelineEntryFrequency) {
            return false;
        }

        recordedList.add(id);

        return true;
    }

    public static void resetRecords(String channelId, int smartRefreshMode) {
        // Only smart refresh mode 2 clears the channel; any other mode keeps its page records.
        if (!TextUtils.isEmpty(channelId) && 2 == smartRefreshMode) {
            pageRecords.remove(channelId);
        }
    }

    public static int getDetailFrequency() {
        return detailEntryFrequency;
    }

    public static class PageShowLimiter {
        public int lastPage;
        public SparseArray<Object> shownItems;
        public boolean alwaysShow;
        // 占位值：SparseArray 中取到 null 表示未记录，所以存一个非空标记
        public Object marker;

        public PageShowLimiter() {
            this(false);
        }

        public PageShowLimiter(boolean allowed) {
            // -1 means no page has passed yet, so the distance check is skipped for the first
            // page.
            lastPage = -1;
            shownItems = new SparseArray<>();
            marker = new Object();
            alwaysShow = allowed;
        }

        public boolean tryRecordPage(Item item, int page) {
            if (alwaysShow) {
                return true;
            }

            if (item == null || page < 0) {
                return false;
            }

            // 已展现过，直接通过
            if (shownItems.get(page) != null) {
                return true;
            }

            // 与上次展现距离太近，直接拒绝
            if (lastPage >= 0) {
                // With a frequency of 2 and lastPage 3, page 4 gives 1 and is refused, while page
                // 5 passes and becomes lastPage. A page below lastPage gives a negative gap and is
                // also refused.
                if ((page - lastPage) < CollectionEntryLimiter.getDetailFrequency()) {
                    return false;
                }
            }

            // 满足通行条件，给予通行证记录
            lastPage = page;
            shownItems.put(page, marker);

            return true;
        }
    }
}

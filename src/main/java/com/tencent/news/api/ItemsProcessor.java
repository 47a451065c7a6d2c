/*
 * Deserializes news-list responses with the shared Gson instance, then post-processes the parsed
 * items in place. Load-more parsing runs processLoadMore, which in debug builds can shift
 * timestamps and then passes each item through processHotEventLabel; that method calls addLabels
 * only when a preference switch is on. Refresh parsing runs processRefresh, which calls
 * refreshData on the first id-list entry only when ret is "0" and that entry has items. Recommend
 * parsing fills in missing ids and titles of comment items, binds bucket ids and, behind a remote
 * switch, applies default list processing.
 */
package com.tencent.news.api;

import android.content.SharedPreferences;

import com.tencent.news.arch.IntegrationTestHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.recommendtab.data.model.RecommendItems;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Reader;
import java.util.List;

import rx.functions.Func1;

/**
 * Item类的处理工具
 */
public class ItemsProcessor {

    /**
     * 各种loadmore的item处理
     */
    public static void processLoadMore(ItemsByLoadMore loadMore) {
        // A null response or null news list is left alone, so the parse methods can hand null back
        // to callers.
        if (loadMore == null || loadMore.getNewslist() == null) {
            return;
        }
        // The timestamp shift needs both the app debug flag and the RedPacketSp debug flag;
        // release builds skip this block.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode() && loadMore.getNewslist() != null) {
            // Each timestamp is parsed and 259200 is added to it, so "1000" becomes "260200". A
            // null or non-numeric timestamp throws and silently ends the loop, and items already
            // shifted keep their new value.
            try {
                int len = loadMore.getNewslist().size();
                for (int i = 0; i < len; i++) {
                    long timestamp = Long.parseLong(loadMore.getNewslist().get(i).getTimestamp());
                    loadMore.getNewslist().get(i).setTimestamp(String.valueOf(timestamp + 259200));
                }
            } catch (Exception ignore) {
            }
        }
        // This runs for every item, whether or not the debug timestamp step ran.
        for (Item item : loadMore.getNewslist()) {
            processHotEventLabel(item);
        }
    }

    /**
     * 刷新数据的item处理
     */
    public static void processRefresh(ItemsByRefresh itemsRefresh, String rawText) {
        // Only the first id-list entry is inspected. A non-zero ret, an empty id list or an empty
        // first news list leaves the response untouched.
        if (itemsRefresh != null && itemsRefresh.getRet().equals("0") && !CollectionUtils.isEmptyArray(itemsRefresh.getIdlist())) {
            Item[] items = itemsRefresh.getIdlist()[0].getNewslist();
            if (items != null && items.length > 0) {
                itemsRefresh.getIdlist()[0].refreshData();
            }
        }
    }

    /**
     * 调试模式下，sp 开关打开时为 item 添加测试标签
     */
    public static void processHotEventLabel(Item item) {
        // Outside debug mode the preferences are never read.
        if (AppUtil.isDebugMode()) {
            SharedPreferences defaultPrefs = AppEnv.getDefaultPrefs();
            if (defaultPrefs.getBoolean("sp_list_label_hot_event", false)) {
                addLabels(item);
            }
        }
    }

    /**
     * Adds up to two labels, of type 2 and type 9. Each is added only if the item has no label of
     * that type yet, so calling this again does not duplicate them.
     */
    public static void addLabels(Item item) {
        if (item == null) {
            return;
        }
        // Works on a list copy of the label array and writes it back at the end, because an array
        // cannot grow in place.
        final List<ListItemLeftBottomLabel> labelList = CollectionUtils.toList(item.getLabelList());
        if (!ListItemUtils.anyMatch(labelList, new Func1<ListItemLeftBottomLabel, Boolean>() {
            @Override
            public Boolean call(ListItemLeftBottomLabel label) {
                return label != null && label.getType() == 2;
            }
        })) {
            ListItemLeftBottomLabel listItemLeftBottomLabel = new ListItemLeftBottomLabel();
            listItemLeftBottomLabel.setImgWidth(60);
            listItemLeftBottomLabel.setImgHeight(20);
            listItemLeftBottomLabel.setImgUrl("https://inews.gtimg.com/newsapp_ls/0/078950e31124c8b940104438cc90271e/0");
            listItemLeftBottomLabel.setImgUrl("https://inews.gtimg.com/newsapp_ls/0/078950e31124c8b940104438cc90271e/0");
            listItemLeftBottomLabel.setType(2) ;
            // Inserting at index 0 puts this label first. The type-9 label is inserted afterwards,
            // so when both are added the final order is type 9, then type 2, then the original
            // labels.
            labelList.add(0, listItemLeftBottomLabel);
        }

        if (!ListItemUtils.anyMatch(labelList, new Func1<ListItemLeftBottomLabel, Boolean>() {
            @Override
            public Boolean call(ListItemLeftBottomLabel label) {
                return label != null && label.getType() == 9;
            }
        })) {
            ListItemLeftBottomLabel listItemLeftBottomLabel = new ListItemLeftBottomLabel();
            listItemLeftBottomLabel.setImgWidth(14);
            listItemLeftBottomLabel.setImgHeight(20);
            listItemLeftBottomLabel.setImgUrl("https://inews.gtimg.com/newsapp_ls/0/cb87f9c14249eb61f9e66c35d2bc9ab9/0");
            listItemLeftBottomLabel.setImgUrl("https://inews.gtimg.com/newsapp_ls/0/06483e955134f97cd790324436ac40ed/0");
            listItemLeftBottomLabel.setType(9);
            listItemLeftBottomLabel.setColor("#ffff6062");
            listItemLeftBottomLabel.setNightColor("#ffe5575a");
            listItemLeftBottomLabel.setWord("最新进展");
            labelList.add(0, listItemLeftBottomLabel);
        }
        // The rebuilt array replaces the item's labels even when nothing was added.
        item.setLabelList(labelList.toArray(new ListItemLeftBottomLabel[0]));
    }

    /**
     * Unlike parseLoadMoreJson, this Reader variant has no raw string to pass to the integration
     * test helper, so it skips that step.
     */
    public static ItemsByLoadMore parseLoadMoreReader(Reader responseString, String commandId) throws Exception {
        ItemsByLoadMore itemsByLoadMore = GsonProvider.getGsonInstance().fromJson(responseString, ItemsByLoadMore.class);
        processLoadMore(itemsByLoadMore);
        return itemsByLoadMore;
    }

    public static ItemsByLoadMore parseLoadMoreJson(String jsonString, String commandId) throws Exception {
        ItemsByLoadMore itemsByLoadMore = GsonProvider.getGsonInstance().fromJson(jsonString, ItemsByLoadMore.class);
        // Gives the integration test helper the parsed object together with the raw JSON before
        // the items are post-processed.
        IntegrationTestHelper.applyAdListFromJson(itemsByLoadMore, jsonString);
        processLoadMore(itemsByLoadMore);
        return itemsByLoadMore;
    }

    public static ItemsByRefresh parseRefreshJson(String jsonString, String commandId) throws Exception {
        ItemsByRefresh itemsByRefresh = GsonProvider.getGsonInstance().fromJson(jsonString, ItemsByRefresh.class);
        ItemsProcessor.processRefresh(itemsByRefresh, commandId);
        return itemsByRefresh;
    }

    /**
     * Lets callers deserialize into a subclass of ItemsByRefresh while still running the same
     * refresh step.
     */
    public static <T extends ItemsByRefresh> T parseRefreshAs(String jsonString, String commandId, Class<T> clz) throws Exception {
        T itemsByRefresh = GsonProvider.getGsonInstance().fromJson(jsonString, clz);
        ItemsProcessor.processRefresh(itemsByRefresh, commandId);
        return itemsByRefresh;
    }

    /**
     * 推荐列表的item逻辑处理
     */
    public static RecommendItems parseRecommendItems(String string) throws Exception {
        RecommendItems items = GsonProvider.getGsonInstance().fromJson(string, RecommendItems.class);
        // 评论类 item 缺少 ID 或标题时从 comment 中补全
        for (Item item : items.getNewslist()) {
            // For comment-type items, a missing id is built as "cmt_" + comment id + "_" + reply
            // id; comment 12 with reply 34 gives "cmt_12_34". A missing title is copied from the
            // first comment's article title.
            if (item.isCommentWeiBo()) {
                if (StringUtil.isEmpty(item.getId())) {
                    item.setId(("cmt_" + item.getFirstComment().getCommentID() + "_") + item.getFirstComment().getReplyId());
                }
                if (StringUtil.isEmpty(item.getTitle())) {
                    item.setTitle(item.getFirstComment().getArticleTitle());
                }
            }
        }
        items.bindBucketId();
        // Default list processing runs only when the remote config switch is enabled; otherwise
        // the items are returned as parsed.
        if (RemoteValueConfig.isFocusTabPicShowTypeHandleEnabled()) {
            ListItemUtils.processListDefault(items.newslist);
        }
        return items;
    }
}

/*
 * Records comment exposures and sends each one as two report events, deferring some until the list
 * item they belong to is shown. Callers build a CommentExposeInfo with createExposeInfo and call
 * submitAsComment or submitAsReply. submitExpose then runs a dispatcher task that drops repeats
 * through exposedKeys and either reports at once or parks the info in pendingReportMap under the
 * key "itemId_commentId". onChannelShow sets currentItemKey and flushes that key's pending set,
 * hideItem clears the current key only when it matches, and removeChannelItem discards pending
 * entries. currentItemKey is guarded by LOCK and pendingReportMap by its own monitor.
 */
package com.tencent.news.boss;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityHeaders;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CommentExposeReporter {
    /**
     * Guards every read and write of currentItemKey, which happens both on caller threads and
     * inside dispatcher tasks.
     */
    public static final Object LOCK = new Object();
    /**
     * Every exposure that reportExpose accepted, grouped by joinIds key; entries are only ever
     * added.
     */
    public HashMap<String, HashSet<CommentExposeInfo>> channelExposeMap;
    /**
     * Exposures held back because their item was not current and their info was disabled; they
     * wait here until onChannelShow flushes them or removeChannelItem drops them.
     */
    public HashMap<String, HashSet<CommentExposeInfo>> pendingReportMap;
    /**
     * Running total of reports, compared against getExposeLimit; nothing shown resets it.
     */
    public int exposeCount;
    /**
     * The sentinels "--null--" and "--hide--" contain no underscore, while every joinIds result
     * does, so neither sentinel can ever match a real key.
     */
    public String currentItemKey;
    /**
     * Dedup keys built from item, comment and reply ids; see markExposed.
     */
    public Set<String> exposedKeys;

    /**
     * The nested class is initialised on first access, so the reporter is built on the first
     * getInstance call rather than when the outer class loads.
     */
    public static class InstanceHolder {
        public static CommentExposeReporter instance = new CommentExposeReporter();

        public static CommentExposeReporter getInstance() {
            return instance;
        }
    }

    public CommentExposeReporter() {
        this.channelExposeMap = new HashMap<>();
        this.pendingReportMap = new HashMap<>();
        this.exposeCount = 0;
        this.currentItemKey = "--null--";
        this.exposedKeys = new HashSet<>();
        // Called only to make sure that singleton is created; the result is discarded.
        ChannelNavigator.getInstance();
    }

    public static CommentExposeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public final long getExposeLimit() {
        // A limit of zero or below falls back to 10.
        long limit = AppEnv.getConfig().getRemoteLong(RemoteConfigKey.itemExposeSize);
        return limit <= 0L ? 10L : limit;
    }

    /**
     * Nulls become empty strings, so joinIds(null, "c1") gives "_c1" and two nulls give "_"; the
     * result is never empty.
     */
    public final String joinIds(String itemId, String commentId) {
        if (itemId == null) {
            itemId = "";
        }
        if (commentId == null) {
            commentId = "";
        }
        return itemId + "_" + commentId;
    }

    /**
     * Pending exposures for this item are dropped without being reported.
     */
    public void removeChannelItem(Item item) {
        if (item != null) {
            String key = joinIds(item.getId(), item.getCommentid());
            synchronized (this.pendingReportMap) {
                this.pendingReportMap.remove(key);
            }
        }
    }

    /**
     * Hiding a different item than the current one leaves currentItemKey untouched.
     */
    public void hideItem(Item item) {
        if (item != null) {
            String targetKey = joinIds(item.getId(), item.getCommentid());
            synchronized (LOCK) {
                if (this.currentItemKey != null && this.currentItemKey.equals(targetKey)) {
                    this.currentItemKey = "--hide--";
                }
            }
        }
    }

    public void onChannelShow(Item item) {
        if (item != null) {
            String itemId = item.getId();
            String commentId = item.getCommentid();
            // Items with neither an id nor a comment id are ignored entirely.
            if (!StringUtil.isEmpty(itemId) || !StringUtil.isEmpty(commentId)) {
                String targetKey = joinIds(itemId, commentId);
                // Set before the pending check, so a submitExpose task that runs after this point
                // sees the item as current and reports directly instead of queuing.
                synchronized (LOCK) {
                    this.currentItemKey = targetKey;
                }
                boolean hasPending;
                synchronized (this.pendingReportMap) {
                    hasPending = this.pendingReportMap.containsKey(targetKey);
                }
                if (!StringUtil.isEmpty(targetKey) && hasPending) {
                    TaskBridge.getDispatcher().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Set<CommentExposeInfo> reportSet;
                                synchronized (CommentExposeReporter.this.pendingReportMap) {
                                    // Removing inside the lock hands the whole set to this task,
                                    // so two flush tasks for the same key cannot both report it;
                                    // the later one gets null.
                                    reportSet = CommentExposeReporter.this.pendingReportMap.remove(targetKey);
                                }
                                if (!CollectionUtils.isEmpty(reportSet)) {
                                    for (CommentExposeInfo info : reportSet) {
                                        CommentExposeReporter.this.reportExpose(targetKey, info);
                                    }
                                }
                            } catch (Exception e) {
                                com.tencent.news.log.LogFacade.errorWithThrowable("CommentExposeReportUtil", "onChannelShow Exception: ", e);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns true only the first time a non-empty key is seen, and records it in the same step.
     */
    public final boolean markExposed(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (this.exposedKeys.contains(key)) {
            return false;
        }
        this.exposedKeys.add(key);
        return true;
    }

    /**
     * Lets comments already seen be reported again by later submissions.
     */
    public void clearExposed() {
        this.exposedKeys.clear();
    }

    /**
     * Inner class, so each info submits through the reporter that created it. enabled starts true,
     * which makes submitExpose report immediately unless the caller turns it off.
     */
    public class CommentExposeInfo {
        public Item item;
        public Comment comment;
        public boolean enabled;
        public String channelId;
        public int isReply;
        public String fallbackItemId;
        public String fallbackCommentId;
        public int commentListType;

        public CommentExposeInfo() {
            this.enabled = true;
            this.channelId = "";
            this.fallbackItemId = "";
            this.fallbackCommentId = "";
            this.commentListType = 0;
            this.isReply = 0;
        }

        /**
         * These ids are used only when item or comment is null; see getItemId and getCommentId.
         */
        public CommentExposeInfo setIds(String itemId, String commentId) {
            this.fallbackItemId = itemId;
            this.fallbackCommentId = commentId;
            return this;
        }

        public CommentExposeInfo setCommentListType(int commentListType) {
            this.commentListType = commentListType;
            return this;
        }

        /**
         * A non-null item always wins over the fallback id, even when the item's own id is empty.
         */
        public String getItemId() {
            if (this.item != null) {
                return this.item.getId();
            }
            return StringUtil.nullToEmpty(this.fallbackItemId);
        }

        public String getCommentId() {
            if (this.comment != null) {
                return this.comment.getCommentID();
            }
            return StringUtil.nullToEmpty(this.fallbackCommentId);
        }

        public CommentExposeInfo setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * isReply is sent as "isReplyPage"; 0 here, 1 from submitAsReply.
         */
        public void submitAsComment() {
            this.isReply = 0;
            CommentExposeReporter.this.submitExpose(this);
        }

        public void submitAsReply() {
            this.isReply = 1;
            CommentExposeReporter.this.submitExpose(this);
        }
    }

    public CommentExposeInfo createExposeInfo(String channelId, Item item, Comment comment) {
        CommentExposeInfo commentExposeInfo = new CommentExposeInfo();
        commentExposeInfo.channelId = channelId;
        commentExposeInfo.item = item;
        commentExposeInfo.comment = comment;
        return commentExposeInfo;
    }

    /**
     * Proceeds only with at least one non-empty id, a non-null comment, and a reply id that is
     * non-empty and not "cantbeup". The ids are read before posting, so later changes to the
     * info's item or comment do not alter the key.
     */
    public final void submitExpose(final CommentExposeInfo info) {
        if (info == null) {
            return;
        }
        final String itemId = info.getItemId();
        final String commentId = info.getCommentId();
        final Comment comment = info.comment;
        if ((!StringUtil.isEmpty(itemId) || !StringUtil.isEmpty(commentId)) && comment != null && !StringUtil.isEmpty(comment.getReplyId()) && !"cantbeup".equals(comment.getReplyId())) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String targetKey = CommentExposeReporter.this.joinIds(itemId, commentId);
                        // Plain concatenation; item 12, comment 34 and reply 5 give "12345".
                        String replyKey = itemId + commentId + comment.getReplyId();
                        // The dedup mark is set before choosing between reporting and parking, so
                        // a parked exposure also counts as seen and resubmitting it adds nothing.
                        if (!CommentExposeReporter.this.markExposed(replyKey)) {
                            return;
                        }
                        String localCurrentItemKey;
                        synchronized (CommentExposeReporter.LOCK) {
                            localCurrentItemKey = CommentExposeReporter.this.currentItemKey;
                        }
                        // Only a disabled info whose item is not the current one is parked;
                        // everything else is reported now.
                        if (targetKey.equals(localCurrentItemKey) || info.enabled) {
                            CommentExposeReporter.this.reportExpose(targetKey, info);
                        } else {
                            synchronized (CommentExposeReporter.this.pendingReportMap) {
                                CommentExposeReporter.this.putToReportMap(targetKey, info, CommentExposeReporter.this.pendingReportMap);
                            }
                        }
                    } catch (Exception e) {
                        com.tencent.news.log.LogFacade.errorWithThrowable("CommentExposeReportUtil", "recordChannelListItemExpose Exception: ", e);
                    }
                }
            });
        }
    }

    /**
     * Skips activity-header comments, records the exposure, bumps the count, then sends
     * "boss_comment_exposure" and "comment_exp" with the same base fields; the second also carries
     * article page and position. It dereferences info.comment, which submitExpose has already
     * checked is non-null.
     */
    public final void reportExpose(final String targetKey, final CommentExposeInfo info) {
        if (info == null) {
            return;
        }
        if (CommentActivityHeaders.isActivityHeader(info.comment)) {
            return;
        }
        putToReportMap(targetKey, info, this.channelExposeMap);
        this.exposeCount++;
        if (AppUtil.isDebugMode()) {
            SLog.formatLog("CommentExposeReportUtil", "[%s 评论曝光]：%s, isReply:%d, %s，当前个数：%d", info.channelId, Comment.getDebugStr(info.comment), Integer.valueOf(info.isReply), ItemStaticMethod.getDebugStr(info.item), Integer.valueOf(this.exposeCount));
        }
        new ReportBuilder("boss_comment_exposure").withListData(info.item).withMap(info.comment.getBaseReportData()).put2("isReplyPage", info.isReply + "").put2("chlid", info.channelId).put2("source", info.comment.getSource()).put2("commentListType", info.commentListType).report();
        new BeaconEventBuilder("comment_exp").withItem(info.item).withMap(info.comment.getBaseReportData()).put2("isReplyPage", info.isReply + "").put2("chlid", info.channelId).put2("source", info.comment.getSource()).put2("commentListType", info.commentListType).put2("articlepage", String.valueOf(info.comment.article_page)).put2("article_pos", String.valueOf(info.comment.article_pos)).report();
        // The count never goes down, so with the default limit of 10 the tenth report and every
        // one after it call logExposeOverflow.
        if (this.exposeCount >= getExposeLimit()) {
            logExposeOverflow("larger than size: " + this.exposeCount);
        }
    }

    public void logExposeOverflow(final String logInfo) {
    }

    /**
     * Creates the set the first time a key is used. CommentExposeInfo does not override equals, so
     * the set compares by instance and the same info object is stored once. Callers must hold
     * pendingReportMap's monitor when passing that map.
     */
    public final void putToReportMap(String targetKey, CommentExposeInfo info, HashMap<String, HashSet<CommentExposeInfo>> pReportMap) {
        if (!StringUtil.isEmpty(targetKey) && info != null && pReportMap != null) {
            try {
                HashSet<CommentExposeInfo> set;
                if (!pReportMap.containsKey(targetKey)) {
                    set = new HashSet<>();
                    pReportMap.put(targetKey, set);
                } else {
                    set = pReportMap.get(targetKey);
                }
                set.add(info);
            } catch (Exception e) {
                com.tencent.news.log.LogFacade.errorWithThrowable("CommentExposeReportUtil", "putItemToReportMap Exception: ", e);
            }
        }
    }
}

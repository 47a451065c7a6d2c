/*
 * Decides which favourite and share actions an item supports. computeShareFlags combines the
 * favourite blocks from isInvalidFavor, article-type checks, a video-special rule and a scan of
 * the detail's attribute map into one pair: first visibility, then share enablement. copyFavorItem
 * builds a reduced Item for favourites that come from comments. FlagParams and ParamsHolder carry
 * the share and comment switches as a chainable holder.
 */
package com.tencent.news.managers;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public class ShareFilterUtil {
    /**
     * Mutable holder for the share and comment switches; each setter returns this, so calls can be
     * chained.
     */
    public static class FlagParams {
        public boolean shareEnabled;
        public boolean commentEnabled;

        public FlagParams setShareEnabled(boolean enable) {
            shareEnabled = enable;
            return this;
        }

        public FlagParams setCommentEnabled(boolean enable) {
            commentEnabled = enable;
            return this;
        }

        public boolean isShareEnabled() {
            return shareEnabled;
        }

        public boolean isCommentEnabled() {
            return commentEnabled;
        }
    }

    public interface ParamsHolder {
        public FlagParams getParams();
    }

    /**
     * 可见的item
     */
    public static boolean isVisibleItem(Item item, boolean isShow) {
        // equals is called directly on the article type, so both item and its article type must be
        // non-null here.
        if (item.getArticletype().equals("9")) {
            // article type = 9 时，不予以展示
            isShow = false;
        }
        // Returns true only when the item is plain and neither the caller nor article type "9" has
        // turned visibility off.
        return ItemClassifier.isPlainItem(item) && isShow;
    }

    public static boolean isSpecialArticleType(Item item) {
        // An empty article type also counts as special; "9" additionally hides the item in
        // isVisibleItem.
        return item.getArticletype().equals("15")
                || item.getArticletype().equals("9")
                || item.getArticletype().equals("100")
                || item.getArticletype().equals("10")
                || item.getArticletype().equals("7")
                || item.getArticletype().equals("8")
                || item.getArticletype().equals("102")
                || "".equals(item.getArticletype());
    }

    /**
     * 是否屏蔽收藏功能
     *
     * @return true 屏蔽
     */
    public static boolean isInvalidFavor(Item item) {
        // Any check that hits returns true to block favouriting, and a null item is blocked before
        // any of its fields are read.
        if (item == null
                || TextUtils.isEmpty(item.getFavorId())
                || "11".equals(item.getArticletype())
                || "13".equals(item.getArticletype())) {
            return true;
        }

        // Weibo items stay blocked until their status passes WeiBoStatus.isWeiBoAudited.
        if (item.isWeiBo() && !WeiBoStatus.isWeiBoAudited(item.getWeiboStatus())) {
            return true;
        }

        if (ItemStaticMethod.isAlbumAudioArticle(item)) {
            return true;
        }
        if (item.isCommentWeiBo()) {
            return true;
        }

        if (item.isTopicArticle()) {
            return true;
        }

        if (ItemClassifier.isAnyPostArticle(item)) {
            return true;
        }

        return false;
    }

    /**
     * 需要先复制Item以显示回答内容
     */
    public static Item copyFavorItem(Item item) {
        Item ret = item;
        if (null == item) return null;
        // Only comment-origin items are copied; any other item is returned as the same instance.
        // The copy takes the favourite id as its own id and keeps the answer, type, favourite time
        // and title.
        if (item.isFromComment()) {
            ret = new Item();
            ret.setId(item.getFavorId());
            ret.setAnswerItem(item.getAnswerItem());
            ret.setArticletype(item.getArticletype());
            ret.setFavorTimestamp(item.getFavorTimestamp());
            ret.setTitle(item.getTitle());
            // commentid is set only when the answer has a non-empty one; otherwise the new item
            // keeps its default.
            if (item.getAnswerItem() != null
                    && !StringUtil.isEmpty(item.getAnswerItem().commentid)) {
                ret.setCommentid(item.getAnswerItem().commentid);
            }
            ret.setFromComment(true);
        }
        return ret;
    }

    @VisibleForTesting
    public static boolean isNotVideoSourceNews(SimpleNewsDetail simpleNewsDetail) {
        if (simpleNewsDetail != null) {
            SortedMap<String, Object> attr = simpleNewsDetail.getAttr();
            Set<Map.Entry<String, Object>> entries;

            try {
                entries = attr.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    // Keys that contain VIDEO but not MOBVIDEONEWS_ are read as VideoValue
                    // entries, and a video source type of "2" in any of them makes the result
                    // false.
                    if (!key.contains("MOBVIDEONEWS_")
                            && key.contains("VIDEO")
                            && attr.size() > 0
                            && attr.containsKey(key)) {
                        VideoValue videoValue = (VideoValue) attr.get(key);
                        if (null != videoValue && "2".equals(videoValue.getVideoSourceType())) {
                            return false;
                        }
                    }
                }
            } catch (ConcurrentModificationException concurrentModificationException) {
                //异常自定义上报日志
                AppEnv.getExceptionReporter()
                        .reportError(
                                new BuglyCustomException(
                                        "shareManager handleNewsDetail  ConcurrentModificationException，id: "
                                                + simpleNewsDetail.id));
            }
        }
        // A null detail, an empty map or no matching video entry also gives true.
        return true;
    }

    @NonNull
    public static Pair<Boolean, Boolean> computeShareFlags(Item item, boolean enableShare, SimpleNewsDetail simpleNewsDetail) {
        boolean isShow = true;
        boolean shareEnable = false;
        // 无效收藏时两者均为 false
        if (isInvalidFavor(item)) {
            return new Pair(false, false);
        }

        // Items matched by containsArticleType232 are likewise hidden and cannot be shared.
        if (ItemClassifier.containsArticleType232(item)) {
            return new Pair(false, false);
        }

        // Special article types keep shareEnable false but may still be visible. For video
        // specials the caller's enableShare decides the outcome: false hides the item, true
        // enables sharing.
        if (!isSpecialArticleType(item)) {
            if (item.isVideoSpecial()) {
                if (!enableShare) {
                    isShow = false;
                } else {
                    shareEnable = true;
                }
            } else {
                // All other items can be shared unless the detail holds a video entry with source
                // type "2".
                shareEnable = isNotVideoSourceNews(simpleNewsDetail);
            }
        }
        // enableShare is reused for the visibility result. For example, a plain, non-special item
        // that passes the favourite checks and has no such video entry gives (true, true), while a
        // video special with enableShare false gives (false, false).
        enableShare = isVisibleItem(item, isShow);

        return new Pair(enableShare, shareEnable);
    }
}

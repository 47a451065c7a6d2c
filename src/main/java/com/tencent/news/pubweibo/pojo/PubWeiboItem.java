/*
 * Abstract serializable model of a post (weibo) being published, holding its author, source, VIP
 * data, tags, topics, events, location, vote, report extras and publish progress. Subclasses
 * supply getTitle and may replace the default checkValid and getKey. Identity rests on mUin alone,
 * because equals and hashCode both read only that field. getHistoryItems turns the mixed
 * publishItems list into plain Item objects, and isForwardWeibo delegates to the nested
 * ActivityParam.
 */
package com.tencent.news.pubweibo.pojo;

import androidx.annotation.NonNull;

import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.vote.RelateVote;
import com.tencent.news.pubweibo.spanhelper.WBEventItem;
import com.tencent.news.pubweibo.spanhelper.WBTagItem;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public abstract class PubWeiboItem implements Serializable {
    /**
     * A fixed serialVersionUID lets stored instances still deserialize after compatible field
     * changes to this class.
     */
    private static final long serialVersionUID = 6800262388144866662L;
    /**
     * Source codes are not contiguous (0, 2, 3, 6, 7, 14–18), so they must be compared as exact
     * values, not as ranges; weibo_source starts as WEIBO_SOURCE_DEFAULT.
     */
    public static final int WEIBO_SOURCE_DEFAULT = 0;              //默认
    public static final int WEIBO_SOURCE_MARK = 6;
    public static final int WEIBO_SOURCE_FORWARD = 2;
    public static final int WEIBO_SOURCE_COMMENT = 3;
    public static final int WEIBO_SOURCE_BAR = 7;
    public static final int WEIBO_SOURCE_PIC_TEXT_POEM = 14;//图文数字诗发微博
    public static final int WEIBO_SOURCE_VIDEO_POEM = 15;//视频数字诗发微博
    public static final int WEIBO_SOURCE_QUESTION = 16;//问题发微博
    public static final int WEIBO_SOURCE_ANSWER = 17;//回答发微博
    public static final int WEIBO_SOURCE_TOPIC_EVENT = 18;//话题事件发微博

    /**
     * Only PUBLISH_TYPE_WEIBO lets ActivityParam.isForwardWeibo return true.
     */
    public static final int PUBLISH_TYPE_WEIBO = 0;
    public static final int PUBLISH_TYPE_NORMAL_COMMENT = 1;//评论

    public static final String KEY_WEIBO_SOURCE = "KEY_WEIBO_SOURCE";
    public static final String KEY_PUBLISH_WEIBO_SESSION_ID = "KEY_PUBLISH_WEIBO_SESSION_ID";
    public static final String KEY_PUBLISH_IMAGE_LOCAL_PATHS = "KEY_PUBLISH_IMAGE_LOCAL_PATHS";
    public static final String KEY_PUBLISH_IMAGE_URL_LIST = "KEY_PUBLISH_IMAGE_URL_LIST";
    public static final String KEY_IS_WEIBO_RT = "KEY_IS_WEIBO_RT";
    public static final String KEY_POETRY_RECORD_ITEM = "poetry_item_string";
    public static final String KEY_LOCATION = "KEY_LOCATION";
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_PUBLISH_TYPE = "PUBLISH_TYPE";
    public static final String KEY_ARTICLE_MARK_INFO = "KEY_ARTICLE_MARK_INFO";
    public static final String KEY_TAG_ITEM = "KEY_TAG_ITEM";
    /**
     * ActivityParam.isForwardWeibo compares mFrom against a literal with this same value, so
     * changing only this constant would not change that check.
     */
    public static final String FROM_SHARE_DIALOG = "FROM_SHARE_DIALOG";
    public static final String KEY_WEIBO_FROM = "KEY_WEIBO_CALL_FROM";//微博调用来源
    public static final String KEY_HIDE_ATTACH_FRAGMENT = "KEY_HIDE_ATTACH_FRAGMENT";//是否隐藏附加fragment
    public static final String KEY_HIDE_BOTTOM = "KEY_HIDE_BOTTOM";//是否隐藏底部
    public static final String KEY_DEFAULT_SHOW_SELECT_VIDEO = "KEY_DEFAULT_SHOW_SELECT_VIDEO";//编辑器自动直接显示视频选择
    public static final String KEY_PUB_CACHE_ITEM_ID = "KEY_PUB_CACHE_ITEM_ID";//微博草稿uniqueId
    public static final String KEY_WEIBO_VOTE_ID = "key_weibo_vote_id";//微博投票ID
    public static final String KEY_WEIBO_VOTE_INFO = "key_weibo_vote_info";//微博投票信息
    public static final String KEY_ORIGIN_PIC_TEXT_WEIBO = "KEY_ORIGIN_PIC_TEXT_WEIBO";//原图文微博的key

    public String id;
    public String weibo_parent_id;
    public String weibo_origin_id;
    public String mUin;
    public String mSuid;
    public String weibo_tag_ext_str;
    public HashMap<String, Object> weibo_tag_ext_obj;
    public String weibo_tag;
    public String location;
    public int weibo_source = WEIBO_SOURCE_DEFAULT;
    public TagInfoItem tagInfoItem;
    public String vip_icon;
    public String vip_icon_night;
    public String vip_place;
    public int vipType;
    public int vip_type_new;

    public String weiboTitle = "";
    public String weiboCover = "";
    public String poetryDerivativeOriginId = "";

    public List<Object> publishItems;
    public String userName;
    public String userHeadUrl;
    public String coral_uid;
    public String weibo_knowledge_id;
    public ActivityParam mActivityParam;

    public String pubFromChannelId;
    public String pubFromPosition;
    public Item pubFromItem;
    public LocationItem mLocationItem;
    public long mPubTime;
    public String mediaId;
    public String tpids;
    public int weibo_parent_share_count;
    public List<WBEventItem> eventItems;

    public String weiboCallFrom = "";// 调用的业务方来源
    public List<WBTagItem> tagItems;

    public String relate_post_id;

    public RelateVote relateVote;

    public int userType;

    public int weibo_audit_status;

    public int pubFromScene;

    public int pubProgress = 0;

    /**
     * Created non-null, so callers can add report properties without a null check.
     */
    public Properties reportExtras = new Properties();

    public HotEvent eventItem;

    public List<TopicItem> outerTopicItem;

    /**
     * Only the value 1 marks the post as sensitive in isSensitiveWeiBo; any other value, including
     * 0, does not.
     */
    public int sensitive = 0;

    public String requestWeiboId;

    public HashMap<String, Object> mExtraInfo = new HashMap<>();

    /**
     * Transient, so the flag is not serialized and reads back as false after deserialization.
     */
    public transient boolean  mCanceled = false;
    public boolean mLetMoveOn;
    public boolean isNativeEditor = true;
    public TopicItem topicItem;

    /**
     * A null item returns false rather than throwing.
     */
    public static boolean isSensitiveWeiBo(PubWeiboItem item) {
        return null != item && item.sensitive == 1;
    }

    /**
     * 按用户登录 ID 判断是否为同一条微博
     * */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Instances of different subclasses are never equal, even when their mUin values match.
        if (o == null || getClass() != o.getClass()) return false;
        PubWeiboItem item = (PubWeiboItem) o;

        // Two items of the same class whose mUin values are both null count as equal.
        return this.mUin == null ? item.mUin == null : this.mUin.equals(item.mUin);
    }


    /**
     * Always returns a new, non-null list in the order of publishItems, and returns it empty when
     * publishItems is null or empty. For example, [WBTopicItem, String, Item] yields two entries:
     * a new topic Item, then the original Item reference.
     */
    public List<Item> getHistoryItems() {
        List<Item> historyItems = new ArrayList<>();
        if (CollectionUtils.isEmpty(publishItems)) {
            return historyItems;
        }
        Item item = null;
        // item is reset for each element and only assigned on a match, so an element of an
        // unlisted type adds nothing.
        for (Object obj : publishItems) {
            item = null;
            if (obj instanceof WBTopicItem) {
                item = new Item();
                // Each wrapper kind gets its own fixed article type string: topic "201", event
                // "116", tag "123".
                item.setArticletype("201");
                item.setTopic(new TopicItem(((WBTopicItem) obj).tpid, ((WBTopicItem) obj).tpname));
            } else if (obj instanceof WBEventItem) {
                item = new Item();
                item.setArticletype("116");
                HotEvent event = new HotEvent();
                event.setCmsId(((WBEventItem) obj).eventId);
                event.title = ((WBEventItem) obj).eventName;
                item.setHotEvent(event);
            } else if (obj instanceof WBTagItem) {
                item = new Item();
                item.setArticletype("123");
                item.setTagInfoItem(new TagInfoItem(((WBTagItem) obj).getTagId(), ((WBTagItem) obj).getTagName()));
            } else if (obj instanceof Item) {
                //直接原路返回
                item = (Item) obj;
            }

            if (item != null) {
                historyItems.add(item);
            }
        }
        return  historyItems;
    }

    /**
     * 基类默认无效
     */
    public boolean checkValid() {
        // Because the base version returns false, a subclass that does not override this is never
        // valid.
        return false;
    }

    public abstract String getTitle();

    public Relation relation; //关联内容

    public String getId() {
        return StringUtil.nullToEmpty(id);
    }

    public String getMediaId() {
        return StringUtil.nullToEmpty(mediaId);
    }

    public String getTopicId() {
        // With no topicItem the result is ""; otherwise the result is whatever topicItem returns.
        if (topicItem == null) {
            return "";
        }
        return topicItem.getTpid();
    }

    @NonNull
    public String getTopicType() {
        if (topicItem == null) {
            return "";
        }
        return topicItem.getTopicType();
    }

    public String getUin() {
        return mUin;
    }


    public String getUniqueId() {
        // Prefers requestWeiboId and falls back to id when that is empty.
        return StringUtil.firstNotEmpty(requestWeiboId, id);
    }

    public String getKey() {
        return "";
    }

    @Override
    public int hashCode() {
        // Hashes only mUin, matching equals, so equal items always share a hash code and a null
        // mUin hashes to 0.
        return mUin != null ? mUin.hashCode() : 0;
    }


    /**
     * 是否是转发微博
     *
     * @see ActivityParam#isForwardWeibo()
     */
    public boolean isForwardWeibo() {
        // A missing mActivityParam means not a forward, with no log line written.
        return mActivityParam != null && mActivityParam.isForwardWeibo();
    }

    public static class ActivityParam implements Serializable {
        public boolean mIsWeiboRt;
        /**
         * 来源
         */
        public String mFrom;
        /**
         * 发布类型(微博 or 评论)
         */
        public int mPublishType;

        public boolean isForwardWeibo() {
            // Logs all three fields on every call, before any condition is tested.
            LogUtils.logInfo("integraltask_", "mFrom=" + mFrom
                    + " mIsWeiboRt=" + mIsWeiboRt
                    + " mPublishType=" + mPublishType);
            // All three conditions must hold. For example, mFrom "FROM_SHARE_DIALOG", mIsWeiboRt
            // true and mPublishType 0 give true, while mPublishType 1 (a comment) gives false.
            return "FROM_SHARE_DIALOG".equals(mFrom)
                    && mIsWeiboRt
                    && mPublishType == PUBLISH_TYPE_WEIBO;
        }
    }

    /**
     * 来自观点库的微博
     */
    public boolean isViewpointWeibo() {
        // Any non-empty weibo_knowledge_id marks the post as from the viewpoint library.
        return !StringUtil.isEmpty(weibo_knowledge_id);
    }
}

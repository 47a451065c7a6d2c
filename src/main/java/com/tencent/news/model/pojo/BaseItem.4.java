package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.model.AInfoDto;
import com.tencent.news.data.model.BaseDto;
import com.tencent.news.data.model.UIDto;
import com.tencent.news.data.model.UserDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.List;

/**
 * List item model. Most getters prefer a value from the DSL DTOs (base, ui, user, ainfo) found
 * through DslDataUtils. They fall back to the item's own field only when the DTO is missing or its
 * value is empty. An empty string in a DTO therefore never hides a non-empty field.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {

    public String url;
    /**
     * Read back through getTop_sep_line_type. Values are expected to come from
     * ItemHelper.DividerType.
     */
    @ItemHelper.DividerType
    private int top_sep_line_type;

    private String target_id; // 目标id
    private String sports_ext;

    private List<TopicItem> topicList;
    private String transparam;

    private String[] thumbnails; // 图片数组
    private String[] thumbnails_big;
    private String shareTitle;
    @Deprecated
    private String[] thumbnails_qqnews_photo;
    private String showType;
    private String textShareType;

    private String shareUrl;
    private String shareCount;
    private int showWeiboFoot;

    private String source; // 来源
    private int show_source;
    private String strAdInfo;
    private String timestamp;
    private String time;
    private String shareContent;
    private String shareImg;
    /**
     * shareDoc 统一存放分享所需要的信息
     */
    private ShareDoc shareDoc;
    /**
     * 关联的专题
     */
    private TopicItem topic;
    /**
     * The JSON key differs from the field name, so renaming the field leaves deserialization
     * unchanged, while renaming the annotation value breaks it.
     */
    @SerializedName("weiboThingEntrance")
    private HotEvent topicEventEntrance;
    private String title;
    private String subTitle;
    private String tlTitle;
    private GuestInfo userInfo;

    /**
     * 关联全量标签
     */
    private TagInfoItemFull tagInfoItemFull;
    private TopicItem ugc_topic;
    private EventTimeLineModule timeLine;

    private int traceCount;
    private long traceUpdateTime;

    private VideoMatchInfo tl_video_relate;

    private int verticalCellType;
    /**
     * Values are expected to come from RenderType.
     */
    @RenderType
    private int renderType;

    private Relation relation;
    private Item relationEvent;
    private String roseFlag;
    private String roseLiveID;
    private String roseLiveStatus;
    /**
     * Values are expected to come from ItemSceneType.
     */
    @ItemSceneType
    private String scene_type;
    private String scheme;
    private String seq_no;
    private int specialCount;
    private int specialType;
    private String speciallistTitle;
    private TingTingVoice summaryRadioInfo;
    private ListItemLeftBottomLabel[] up_labelList;

    @Override
    public Relation getRelation() {
        // Every method here opens the same way. If PatchRedirectCenter returns a redirector, its
        // result replaces the method body, and the fields below are never read. The result is cast
        // to the declared return type. Primitive getters unbox it, so a null result there would
        // throw NullPointerException. Each method passes a short id twice, to getRedirector and to
        // redirect, and the two must match.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 21);
        if (redirector != null) {
            return (Relation) redirector.redirect((short) 21, this);
        }
        // The Relation is created lazily and kept in the field, so this getter never returns null.
        // Callers share one instance and may change it in place, unlike getShareDoc and
        // getTagInfoItem, which hand back throwaway defaults.
        if (relation == null) {
            relation = new Relation();
        }
        return relation;
    }

    @Override
    public Item getRelationEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 123);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 123, this);
        }
        return relationEvent;
    }

    @Override
    public int getRenderType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 349);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 349, this);
        }
        return renderType;
    }

    @Override
    public String getRoseFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 71);
        if (redirector != null) {
            return (String) redirector.redirect((short) 71, this);
        }
        // The three rose getters turn null into an empty string, so callers can compare without
        // null checks.
        return StringUtil.nullToEmpty(roseFlag);
    }

    @Override
    public String getRoseLiveID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61, this);
        }
        return StringUtil.nullToEmpty(roseLiveID);
    }

    @Override
    public String getRoseLiveStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 72);
        if (redirector != null) {
            return (String) redirector.redirect((short) 72, this);
        }
        return StringUtil.nullToEmpty(roseLiveStatus);
    }

    @Override
    public String getScene_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 133);
        if (redirector != null) {
            return (String) redirector.redirect((short) 133, this);
        }
        return scene_type;
    }

    @Override
    public String getScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 144);
        if (redirector != null) {
            return (String) redirector.redirect((short) 144, this);
        }
        // A non-empty UI DTO scheme takes priority. Otherwise the raw scheme field is returned,
        // and that may be null.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !TextUtils.isEmpty(ui.getScheme())) {
            return ui.getScheme();
        }
        return scheme;
    }

    @Override
    public String getSeq_no() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 78);
        if (redirector != null) {
            return (String) redirector.redirect((short) 78, this);
        }
        // An empty or null seq_no falls back to the context holder. The context value is returned
        // as-is, with no null-to-empty conversion here.
        if (!StringUtil.isEmpty(seq_no)) {
            return seq_no;
        }
        ContextInfoHolder contextInfo = getContextInfo();
        return contextInfo.getSeq_no();
    }

    @Override
    public String getShareContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, this);
        }
        return StringUtil.nullToEmpty(shareContent);
    }

    @Override
    public String getShareCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 273);
        if (redirector != null) {
            return (String) redirector.redirect((short) 273, this);
        }
        // A non-empty base DTO share count takes priority. The fallback field is returned as-is
        // and may be null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getShareCount())) {
            return base.getShareCount();
        }
        return shareCount;
    }

    @Override
    @NonNull
    public ShareDoc getShareDoc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 40);
        if (redirector != null) {
            return (ShareDoc) redirector.redirect((short) 40, this);
        }
        // A null shareDoc is never stored back. Each call then returns a new, empty ShareDoc, so
        // changes made to that result are lost. Set the field itself if the change must persist.
        return shareDoc == null ? new ShareDoc() : shareDoc;
    }

    @Override
    public String getShareImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, this);
        }
        return StringUtil.nullToEmpty(shareImg);
    }

    @Override
    public String getShareTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        return StringUtil.nullToEmpty(shareTitle);
    }

    @Override
    public String getShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 51);
        if (redirector != null) {
            return (String) redirector.redirect((short) 51, this);
        }
        return StringUtil.nullToEmpty(shareUrl);
    }

    @Override
    public String getShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 198);
        if (redirector != null) {
            return (String) redirector.redirect((short) 198, this);
        }
        return StringUtil.nullToEmpty(showType);
    }

    @Override
    public int getShowWeiboFoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 289);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 289, this);
        }
        return showWeiboFoot;
    }

    @Override
    public int getShow_source() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 183);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 183, this);
        }
        return show_source;
    }

    @Override
    public String getSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 87);
        if (redirector != null) {
            return (String) redirector.redirect((short) 87, this);
        }
        // The base DTO source is returned untrimmed. Only the local fallback goes through
        // trimToEmpty, so the two paths can differ in surrounding whitespace.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getSource())) {
            return base.getSource();
        }
        return StringUtil.trimToEmpty(source);
    }

    @Override
    public int getSpecialCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 235);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 235, this);
        }
        return specialCount;
    }

    @Override
    public String getSpecialTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 179);
        if (redirector != null) {
            return (String) redirector.redirect((short) 179, this);
        }
        // Wraps getSpeciallistTitle(), which may return null, so this variant always gives a
        // non-null string.
        return StringUtil.nullToEmpty(getSpeciallistTitle());
    }

    @Override
    public int getSpecialType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 316);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 316, this);
        }
        return specialType;
    }

    @Override
    public String getSpeciallistTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 215);
        if (redirector != null) {
            return (String) redirector.redirect((short) 215, this);
        }
        return speciallistTitle;
    }

    @Override
    public String getSports_ext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 50);
        if (redirector != null) {
            return (String) redirector.redirect((short) 50, this);
        }
        return sports_ext;
    }

    @Override
    public String getStrAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        return strAdInfo;
    }

    @Override
    public String getSubTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 243);
        if (redirector != null) {
            return (String) redirector.redirect((short) 243, this);
        }
        return subTitle;
    }

    @Override
    public TingTingVoice getSummaryRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 305);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 305, this);
        }
        // A TingTingVoice found by ItemClassifier wins over the summaryRadioInfo field. The field
        // is used only when that lookup returns null.
        TingTingVoice tingTingVoice = ItemClassifier.findTingTingVoice(this);
        return tingTingVoice == null ? summaryRadioInfo : tingTingVoice;
    }

    @Override
    public String getSurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 80);
        if (redirector != null) {
            return (String) redirector.redirect((short) 80, this);
        }
        // Goes through getUrl(), so the base DTO url still takes priority, and the result is never
        // null.
        return StringUtil.nullToEmpty(getUrl());
    }

    @Override
    public TagInfoItem getTagInfoItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 18);
        if (redirector != null) {
            return (TagInfoItem) redirector.redirect((short) 18, this);
        }
        // A missing tag yields a new TagInfoItem built with an empty string. This keeps callers
        // from getting null, but the result is not stored, so edits to it do not persist.
        TagInfoItem tag_list = getRealTagInfoItem();
        return tag_list == null ? new TagInfoItem("") : tag_list;
    }

    @Override
    public TagInfoItemFull getTagInfoItemFull() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 137);
        if (redirector != null) {
            return (TagInfoItemFull) redirector.redirect((short) 137, this);
        }
        return tagInfoItemFull;
    }

    @Override
    public String getTarget_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 101);
        if (redirector != null) {
            return (String) redirector.redirect((short) 101, this);
        }
        return target_id;
    }

    @Override
    public String getTextShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 251);
        if (redirector != null) {
            return (String) redirector.redirect((short) 251, this);
        }
        return textShareType;
    }

    @Override
    public String[] getThumbnails() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 84);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 84, this);
        }
        // A non-null thumbnail list from the base DTO wins even when it is empty. An empty list
        // yields a zero-length array, and the item's own thumbnails field is then never used.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && base.getThumbnail() != null) {
            return base.getThumbnail().toArray(new String[base.getThumbnail().size()]);
        }

        // A null thumbnails field becomes an empty array, so callers can index by length without a
        // null check.
        return StringUtil.nullToEmptyArray(thumbnails);
    }

    @Override
    public String[] getThumbnails_big() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 191);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 191, this);
        }
        // May return null, unlike getThumbnails.
        return thumbnails_big;
    }

    @Override
    public String[] getThumbnails_qqnews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 91);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 91, this);
        }
        // This reads getBaseDto() directly, not through DslDataUtils, and has no null check on
        // either the DTO or its list. new String[0] lets toArray size the result itself.
        return getBaseDto().getThumbnails().toArray(new String[0]);
    }

    @Override
    public String[] getThumbnails_qqnews_photo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 194);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 194, this);
        }
        // Kept for the deprecated field. Null becomes an empty array.
        return StringUtil.nullToEmptyArray(thumbnails_qqnews_photo);
    }

    @Override
    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 81);
        if (redirector != null) {
            return (String) redirector.redirect((short) 81, this);
        }
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTime())) {
            return base.getTime();
        }
        // With no base DTO time, an empty or null time is replaced through StringUtil.zeroIfEmpty,
        // not through nullToEmpty as the other string getters do.
        return StringUtil.zeroIfEmpty(time);
    }

    @Override
    public EventTimeLineModule getTimeLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 139);
        if (redirector != null) {
            return (EventTimeLineModule) redirector.redirect((short) 139, this);
        }
        return timeLine;
    }

    @Override
    public String getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 82);
        if (redirector != null) {
            return (String) redirector.redirect((short) 82, this);
        }
        // The base DTO timestamp takes priority. The fallback is never null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTimestamp())) {
            return base.getTimestamp();
        }
        return StringUtil.nullToEmpty(timestamp);
    }

    @Override
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 142);
        if (redirector != null) {
            return (String) redirector.redirect((short) 142, this);
        }
        // The base DTO title wins only when non-empty. The fallback is never null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTitle())) {
            return base.getTitle();
        }
        return StringUtil.nullToEmpty(title);
    }

    private String tlForbidTitle;

    @Override
    public String getTlForbidTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 400);
        if (redirector != null) {
            return (String) redirector.redirect((short) 400, this);
        }
        return tlForbidTitle;
    }

    /**
     * 头图
     */
    private String tlImage;

    @Override
    public String getTlImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 363);
        if (redirector != null) {
            return (String) redirector.redirect((short) 363, this);
        }
        return tlImage;
    }

    @Override
    public String getTlTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 324);
        if (redirector != null) {
            return (String) redirector.redirect((short) 324, this);
        }
        // Unlike getTitle, the fallback tlTitle is returned without null-to-empty conversion.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTlTitle())) {
            return base.getTlTitle();
        }
        return tlTitle;
    }

    @Override
    public VideoMatchInfo getTl_video_relate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 331);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 331, this);
        }
        return tl_video_relate;
    }

    @Override
    public int getTop_sep_line_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 336);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 336, this);
        }
        return top_sep_line_type;
    }

    @Override
    public TopicItem getTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 277);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 277, this);
        }
        return topic;
    }

    @Override
    public HotEvent getTopicEventEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 345);
        if (redirector != null) {
            return (HotEvent) redirector.redirect((short) 345, this);
        }
        return topicEventEntrance;
    }

    @Override
    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 111);
        if (redirector != null) {
            return (List) redirector.redirect((short) 111, this);
        }
        return topicList;
    }

    @Override
    public int getTraceCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 312);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 312, this);
        }
        return traceCount;
    }

    @Override
    public long getTraceUpdateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 314);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 314, this);
        }
        return traceUpdateTime;
    }

    @Override
    public String getTransparam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        // Same fallback as getSeq_no: the item's own transparam wins only when it is non-empty,
        // otherwise the context holder supplies it.
        if (!StringUtil.isEmpty(transparam)) {
            return transparam;
        }
        return getContextInfo().getTransparam();
    }

    @Override
    public TopicItem getUgc_topic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 121);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 121, this);
        }
        return ugc_topic;
    }

    @Override
    public ListItemLeftBottomLabel[] getUp_labelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 217);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 217, this);
        }
        // Only a non-empty up-label list from the UI DTO wins. Unlike getThumbnails, an empty list
        // falls through to the up_labelList field, which may be null.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !CollectionUtils.isEmpty(ui.getUpLabelInfo())) {
            return ui.getUpLabelInfo().toArray(new ListItemLeftBottomLabel[ui.getUpLabelInfo().size()]);
        }
        return up_labelList;
    }

    @Override
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 62);
        if (redirector != null) {
            return (String) redirector.redirect((short) 62, this);
        }
        // The base DTO url takes priority. The public url field is read only as a fallback, so
        // assigning to it has no effect while the DTO holds a url.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getUrl())) {
            return base.getUrl();
        }
        return StringUtil.nullToEmpty(url);
    }

    @Override
    public GuestInfo getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 245);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 245, this);
        }
        // The user DTO is checked only while userInfo is null. Its value is returned but never
        // cached, so every call repeats the lookup. A later non-null userInfo always takes
        // priority over the DTO.
        if (userInfo == null) {
            UserDto user = DslDataUtils.extractUser(this);
            if (user != null) {
                return user.getUserInfo();
            }
        }
        return userInfo;
    }

    @Override
    public int getVerticalCellType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 390);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 390, this);
        }
        return verticalCellType;
    }

    @Override
    public VideoChannel getVideoChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 59);
        if (redirector != null) {
            return (VideoChannel) redirector.redirect((short) 59, this);
        }
        AInfoDto ainfo = DslDataUtils.extractAInfo(this);
        // All three links must be non-null before the DTO's video channel is used.
        if (ainfo != null && ainfo.getVideoinfo() != null && ainfo.getVideoinfo().getVideoChannel() != null) {
            return ainfo.getVideoinfo().getVideoChannel();
        }

        // Unlike getShareDoc, the default VideoChannel is stored through setVideo_channel. Later
        // calls return the same object, and changes to it persist. The video info inside AInfoDto
        // is checked first and takes priority. It is used only when the video info and its channel
        // are both non-null, and it is never written into the stored field.
        if (getVideo_channel() == null) {
            setVideo_channel(new VideoChannel());
        }
        return getVideo_channel();
    }
}

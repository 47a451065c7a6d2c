package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 新闻列表子项实体
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {
    private String shareUrl;
    private String showType;
    private int showWeiboFoot;
    private String source;
    private int specialCount;
    private int specialType;
    private String speciallistTitle;
    private String sports_ext;
    private String strAdInfo;
    private String subTitle;
    private TingTingVoice summaryRadioInfo;
    private TagInfoItemFull tagInfoItemFull;
    private String target_id;
    private String textShareType;
    /**
     * The thumbnails and thumbnails_big arrays are stored by reference in their setters and not
     * copied.
     */
    private String[] thumbnails;
    private String[] thumbnails_big;
    /**
     * This field is deprecated but still has a setter that writes it directly. Existing callers
     * keep working until they are removed.
     */
    @Deprecated
    private String[] thumbnails_qqnews_photo;
    private String time;
    private EventTimeLineModule timeLine;
    private String timestamp;
    private String title;
    private String tlForbidTitle;
    private String tlImage;
    private String tlTitle;
    private VideoMatchInfo tl_video_relate;
    /**
     * The int is restricted to ItemHelper.DividerType values. Setters and callers should pass only
     * those constants and not raw numbers.
     */
    @ItemHelper.DividerType
    private int top_sep_line_type;
    private TopicItem topic;
    /**
     * The JSON key weiboThingEntrance binds to this field through Gson, so the Java name can
     * change safely but the key string must stay the same.
     */
    @SerializedName("weiboThingEntrance")
    private HotEvent topicEventEntrance;
    private List<TopicItem> topicList;
    private int traceCount;
    private long traceUpdateTime;
    private String transparam;
    private TopicItem ugc_topic;
    private ListItemLeftBottomLabel[] up_labelList;
    /**
     * This field is public, so direct writes bypass setUrl and its redirector check.
     */
    public String url;
    private GuestInfo userInfo;
    private String videoNum;
    private String videoTagInfo;
    private VideoChannel video_channel;
    private String voteId;
    private String voteInfo;
    private int weiboEnableDelete;
    private int weiboHotScore;
    private WeiboInfo weiboInfo;
    private int weiboStatus;
    private String weibo_tag;
    private HashMap<String, Object> weibo_tag_ext;
    private String weibo_type;
    private LocationItem xy;
    private String zhibo_audio_flag;
    private String zjTitle;
    private int show_source;
    private String zhibo_vid;
    private int verticalCellType;
    /**
     * No assignment to this field appears in this class, so whatever sets it is responsible for
     * giving it a value before the getter is used.
     */
    private byte[] dataHolderLock;

    @Override
    public void setShareUrl(String shareUrl) {
        // Each setter looks up a redirector for this class key 35573 plus its own short method id.
        // If one is registered, the arguments are forwarded to it and the field write below is
        // skipped. Every method's id must stay distinct, and the value passed to getRedirector
        // must match the one passed to redirect().
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, shareUrl);
            return;
        }
        this.shareUrl = shareUrl;
    }

    @Override
    public void setShowType(String showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, showType);
            return;
        }
        this.showType = showType;
    }

    @Override
    public void setShowWeiboFoot(int showWeiboFoot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 290);
        if (redirector != null) {
            redirector.redirect((short) 290, this, showWeiboFoot);
            return;
        }
        this.showWeiboFoot = showWeiboFoot;
    }

    @Override
    public void setShow_source(int show_source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 184);
        if (redirector != null) {
            redirector.redirect((short) 184, this, show_source);
            return;
        }
        this.show_source = show_source;
    }

    @Override
    public void setSource(String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 175);
        if (redirector != null) {
            redirector.redirect((short) 175, this, source);
            return;
        }
        this.source = source;
    }

    @Override
    public void setSpecialCount(int specialCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 236);
        if (redirector != null) {
            redirector.redirect((short) 236, this, specialCount);
            return;
        }
        this.specialCount = specialCount;
    }

    @Override
    public void setSpecialType(int specialType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 317);
        if (redirector != null) {
            redirector.redirect((short) 317, this, specialType);
            return;
        }
        this.specialType = specialType;
    }

    @Override
    public void setSpeciallistTitle(String speciallistTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 216);
        if (redirector != null) {
            redirector.redirect((short) 216, this, speciallistTitle);
            return;
        }
        this.speciallistTitle = speciallistTitle;
    }

    @Override
    public void setSports_ext(String sports_ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237, this, sports_ext);
            return;
        }
        this.sports_ext = sports_ext;
    }

    /**
     * The if/else form here behaves the same as the early-return form used by the other setters.
     * The field is written only when no redirector is found.
     */
    @Override
    public void setStrAdInfo(String strAdInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, strAdInfo);
        } else {
            this.strAdInfo = strAdInfo;
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 244);
        if (redirector != null) {
            redirector.redirect((short) 244, this, subTitle);
            return;
        }
        this.subTitle = subTitle;
    }

    @Override
    public void setSummaryRadioInfo(TingTingVoice summaryRadioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 306);
        if (redirector != null) {
            redirector.redirect((short) 306, this, summaryRadioInfo);
            return;
        }
        this.summaryRadioInfo = summaryRadioInfo;
    }

    /**
     * The tag info is stored inside the tag dto and not in this class, unlike tagInfoItemFull,
     * which has its own field here. Setting one does not update the other.
     */
    @Override
    public void setTagInfoItem(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, tagInfoItem);
        } else {
            // getTagDto is called on every set. The write lands in whatever dto the parent
            // currently holds, so replacing that dto afterwards drops this value.
            this.getTagDto().setTagInfo(tagInfoItem);
        }
    }

    @Override
    public void setTagInfoItemFull(TagInfoItemFull tagInfoItemFull) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 138);
        if (redirector != null) {
            redirector.redirect((short) 138, this, tagInfoItemFull);
            return;
        }
        this.tagInfoItemFull = tagInfoItemFull;
    }

    @Override
    public void setTarget_id(String target_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this, target_id);
            return;
        }
        this.target_id = target_id;
    }

    @Override
    public void setTextShareType(String textShareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 252);
        if (redirector != null) {
            redirector.redirect((short) 252, this, textShareType);
            return;
        }
        this.textShareType = textShareType;
    }

    @Override
    public void setThumbnails(String[] thumbnails) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 85);
        if (redirector != null) {
            redirector.redirect((short) 85, this, thumbnails);
        } else {
            this.thumbnails = thumbnails;
        }
    }

    @Override
    public void setThumbnails_big(String[] thumbnails_big) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, thumbnails_big);
            return;
        }
        this.thumbnails_big = thumbnails_big;
    }

    /**
     * This setter has no field of its own. The value lives in the base dto, so reads must go
     * through that dto and not through the thumbnails fields in this class.
     */
    @Override
    public void setThumbnails_qqnews(String[] thumbnails_qqnews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 92);
        if (redirector != null) {
            redirector.redirect((short) 92, this, thumbnails_qqnews);
            return;
        }
        // Stored in the base dto as a list; null entries become empty strings
        List<String> thumbnails = new ArrayList<>();
        // A null array still replaces the dto list with an empty one and does not keep the old
        // value. For example, {"a", null} becomes ["a", ""], and null becomes [].
        if (thumbnails_qqnews != null) {
            for (String str : thumbnails_qqnews) {
                thumbnails.add(StringUtil.nullToEmpty(str));
            }
        }
        // The list passed here is a fresh ArrayList built on every call. Later changes to the
        // input array do not reach the dto.
        this.getBaseDto().setThumbnails(thumbnails);
    }

    @Override
    public void setThumbnails_qqnews_photo(String[] thumbnails_qqnews_photo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this, thumbnails_qqnews_photo);
            return;
        }
        this.thumbnails_qqnews_photo = thumbnails_qqnews_photo;
    }

    @Override
    public void setTime(String time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, this, time);
            return;
        }
        this.time = time;
    }

    @Override
    public void setTimeLine(EventTimeLineModule timeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 416);
        if (redirector != null) {
            redirector.redirect((short) 416, this, timeLine);
        } else {
            this.timeLine = timeLine;
        }
    }

    @Override
    public void setTimestamp(String timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, this, timestamp);
            return;
        }
        this.timestamp = timestamp;
    }

    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, this, title);
            return;
        }
        this.title = title;
    }

    @Override
    public void setTlForbidTitle(String tlForbidTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 401);
        if (redirector != null) {
            redirector.redirect((short) 401, this, tlForbidTitle);
        } else {
            this.tlForbidTitle = tlForbidTitle;
        }
    }

    @Override
    public void setTlImage(String tlImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 364);
        if (redirector != null) {
            redirector.redirect((short) 364, this, tlImage);
        } else {
            this.tlImage = tlImage;
        }
    }

    @Override
    public void setTlTitle(String tlTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 325);
        if (redirector != null) {
            redirector.redirect((short) 325, this, tlTitle);
        } else {
            this.tlTitle = tlTitle;
        }
    }

    @Override
    public void setTl_video_relate(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 332);
        if (redirector != null) {
            redirector.redirect((short) 332, this, info);
        } else {
            tl_video_relate = info;
        }
    }

    /**
     * The annotation on the parameter mirrors the one on the field, so lint checks callers against
     * the same set of divider constants.
     */
    @Override
    public void setTop_sep_line_type(@ItemHelper.DividerType int top_sep_line_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 337);
        if (redirector != null) {
            redirector.redirect((short) 337, this, top_sep_line_type);
        } else {
            this.top_sep_line_type = top_sep_line_type;
        }
    }

    @Override
    public void setTopic(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 278);
        if (redirector != null) {
            redirector.redirect((short) 278, this, topic);
        } else {
            this.topic = topic;
        }
    }

    /**
     * On the normal path this returns this, so calls can be chained. When a redirector is present,
     * its result is cast to BaseItem, so it must return a BaseItem or null.
     */
    @Override
    public BaseItem setTopicEventEntrance(HotEvent topicEventEntrance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 346);
        if (redirector != null) {
            // The value comes from the redirector and may differ from this, so callers should use
            // the returned item when chaining.
            return (BaseItem) redirector.redirect((short) 346, this, topicEventEntrance);
        }
        this.topicEventEntrance = topicEventEntrance;
        return this;
    }

    @Override
    public void setTopicList(List<TopicItem> topicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, topicList);
            return;
        }
        this.topicList = topicList;
    }

    @Override
    public void setTraceCount(int traceCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 313);
        if (redirector != null) {
            redirector.redirect((short) 313, this, traceCount);
            return;
        }
        this.traceCount = traceCount;
    }

    @Override
    public void setTraceUpdateTime(long traceUpdateTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 315);
        if (redirector != null) {
            redirector.redirect((short) 315, this, traceUpdateTime);
            return;
        }
        this.traceUpdateTime = traceUpdateTime;
    }

    @Override
    public void setTransparam(String transparam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, transparam);
        } else {
            this.transparam = transparam;
        }
    }

    @Override
    public void setUgc_topic(TopicItem ugc_topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, this, ugc_topic);
            return;
        }
        this.ugc_topic = ugc_topic;
    }

    @Override
    public void setUp_labelList(ListItemLeftBottomLabel[] up_labelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 218);
        if (redirector != null) {
            redirector.redirect((short) 218, this, up_labelList);
            return;
        }
        this.up_labelList = up_labelList;
    }

    @Override
    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, url);
        } else {
            this.url = url;
        }
    }

    @Override
    public void setUserInfo(GuestInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this, userInfo);
            return;
        }
        this.userInfo = userInfo;
    }

    @Override
    public void setVerticalCellType(int verticalCellType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 391);
        if (redirector != null) {
            redirector.redirect((short) 391, this, verticalCellType);
        } else {
            this.verticalCellType = verticalCellType;
        }
    }

    @Override
    public void setVideoNum(String videoNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 206);
        if (redirector != null) {
            redirector.redirect((short) 206, this, videoNum);
            return;
        }
        this.videoNum = videoNum;
    }

    @Override
    public void setVideoTagInfo(String videoTagInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 333);
        if (redirector != null) {
            redirector.redirect((short) 333, this, videoTagInfo);
        } else {
            this.videoTagInfo = videoTagInfo;
        }
    }

    @Override
    public void setVideo_channel(VideoChannel video_channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 203);
        if (redirector != null) {
            redirector.redirect((short) 203, this, video_channel);
            return;
        }
        this.video_channel = video_channel;
    }

    @Override
    public void setVoteId(String voteId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, voteId);
            return;
        }
        this.voteId = voteId;
    }

    @Override
    public void setVoteInfo(String voteInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, voteInfo);
        } else {
            this.voteInfo = voteInfo;
        }
    }

    @Override
    public void setWeiboEnableDelete(int weiboEnableDelete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 356);
        if (redirector != null) {
            redirector.redirect((short) 356, this, weiboEnableDelete);
        } else {
            this.weiboEnableDelete = weiboEnableDelete;
        }
    }

    @Override
    public void setWeiboHotScore(int weiboHotScore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, weiboHotScore);
        } else {
            this.weiboHotScore = weiboHotScore;
        }
    }

    @Override
    public void setWeiboInfo(WeiboInfo weiboInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 377);
        if (redirector != null) {
            redirector.redirect((short) 377, this, weiboInfo);
        } else {
            this.weiboInfo = weiboInfo;
        }
    }

    @Override
    public void setWeiboStatus(int weiboStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 257);
        if (redirector != null) {
            redirector.redirect((short) 257, this, weiboStatus);
        } else {
            this.weiboStatus = weiboStatus;
        }
    }

    @Override
    public void setWeibo_tag(String weibo_tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 294);
        if (redirector != null) {
            redirector.redirect((short) 294, this, weibo_tag);
            return;
        }
        this.weibo_tag = weibo_tag;
    }

    @Override
    public void setWeibo_tag_ext(HashMap<String, Object> weibo_tag_ext) {
        // The map is stored by reference, so changes the caller makes to it later are visible
        // through this item.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 296);
        if (redirector != null) {
            redirector.redirect((short) 296, this, weibo_tag_ext);
            return;
        }
        this.weibo_tag_ext = weibo_tag_ext;
    }

    @Override
    public void setWeibo_type(String weibo_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 292);
        if (redirector != null) {
            redirector.redirect((short) 292, this, weibo_type);
            return;
        }
        this.weibo_type = weibo_type;
    }

    @Override
    public void setXy(LocationItem xy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 261);
        if (redirector != null) {
            redirector.redirect((short) 261, this, xy);
        } else {
            this.xy = xy;
        }
    }

    @Override
    public void setZhibo_audio_flag(String zhibo_audio_flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this, zhibo_audio_flag);
            return;
        }
        this.zhibo_audio_flag = zhibo_audio_flag;
    }

    @Override
    public void setZhibo_vid(String zhibo_vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 209);
        if (redirector != null) {
            redirector.redirect((short) 209, this, zhibo_vid);
            return;
        }
        this.zhibo_vid = zhibo_vid;
    }

    @Override
    public void setZjTitle(String zjTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 204);
        if (redirector != null) {
            redirector.redirect((short) 204, this, zjTitle);
            return;
        }
        this.zjTitle = zjTitle;
    }

    /**
     * The getter returns the field as it is and makes no copy, so every caller shares the same
     * array instance.
     */
    @NonNull
    public byte[] getDataHolderLockBytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 7);
        if (redirector != null) {
            // The redirected path casts the result to byte[], so a redirector for this id must
            // return a byte array or null.
            return (byte[]) redirector.redirect((short) 7, this);
        }
        return dataHolderLock;
    }

    /**
     * The string form parses the text and hands it to the long overload. For example, "12" stores
     * 12, while "abc" parses to the fallback -1 and is dropped.
     */
    @Override
    public void setCommentNum(String commentNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, commentNum);
        } else {
            // Unparsable or negative values leave the count unchanged
            long value = StringUtil.parseLongSafe(commentNum, -1L);
            // Zero passes the check, so "0" resets the count, but "-3" is ignored just like
            // unparsable text. Keep the literal -1L as the fallback, because any non-negative
            // fallback would overwrite the count on bad input.
            if (value >= 0) {
                // The argument is a long, so this calls the numeric overload rather than this
                // method again; there is no recursion here.
                setCommentNum(value);
            }
        }
    }

    @Nullable
    @Override
    public String getExposureKey() {
        // The exposure key is derived entirely by ExposureKt from this item. Fields that the
        // helper reads therefore affect exposure identity.
        return ExposureKt.exposureKey(this);
    }

    /**
     * This delegates to ExposureKt with this item and the given name. Whether the callback runs is
     * decided there, keyed on this item and s.
     */
    @Override
    public void triggerOnce(@NotNull String s, @NotNull Function0<Unit> function0) {
        ExposureKt.triggerOnce(this, s, function0);
    }
}

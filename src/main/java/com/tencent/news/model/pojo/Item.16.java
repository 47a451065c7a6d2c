package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import java.util.HashMap;
import java.util.List;

public class Item extends BaseItem implements IItemCompat {
    private int is_allowed_load_hotnews;

    /**
     * Transient, so Gson and Java serialization skip this map. mExtraDataParcel below is the
     * non-transient counterpart.
     */
    public transient HashMap<String,Object> mExtraData;
    private HashMap<String,Object> mExtraDataParcel;
    private long uid;
    private String video_title_head_words;
    private String topicChannelKey;

    /**
     * Transient, so tag infos are not kept when the item is serialized.
     */
    private transient List<TagInfoItem> tagInfos;

    private int updateType;
    private int topicItemType;
    private String topicShowType;

    private String tracePubTime;
    private long tracePubTimestamp;

    private String topic_id;
    private String topic_title;
    private boolean isUseTopicTitle;

    private String tempTopicIdForShare;

    private String timeStr;

    private String tpid;
    private String tpname;
    private String tpIcon;
    private String topicArticleDesc;


    private String userAddress;
    private String tracePubTitle;

    private String traceTagImageUrl;
    private String traceTagImageNightUrl;
    private String videoAppLayerScheme;


    private String voteDownNum;
    private Respones4VoteInfo voteInfoObject;
    private boolean isVideoPlayed;
    private boolean isVideoEnterDetail;
    private boolean videoSpecialListRecommendHead;
    private boolean videoSpecialListDataDivder;
    private boolean videoSpecialListRecommendStartForAd;
    private int verticalVideoCutSmallT;
    private int verticalVideoCutBigT;
    private int verticalVideoCutSwitcher;

    private String videoPageJumpType;
    private String video_category;

    private String[] validPageJumpTypes;

    private boolean isVerticalCellIsFold;
    private List<Buttons> vertical_activity;
    // stored as 1/0
    private int isVerticalVideoLocal;
    private String voteShowChannel;
    private float videoTriggerTime;
    private EmptyPageInfo mEmptyPageInfo;

    /**
     * The JSON key is tnews_live_info, not the field name. Renaming the field does not change the
     * wire format, but changing this annotation does.
     */
    @SerializedName("tnews_live_info")
    private NewsRoomInfoData newsLiveInfo;

    private String timeLineCanShare;

    private List<Comment> templeVirtualComments;

    private int temp_seq;


    @Override
    public void setUid(long uid) {
        // Every method follows the same pattern. It first asks PatchRedirectCenter for a
        // redirector keyed by the class id 35693 and the method's own short index. If one exists,
        // the call is handed to it and the body below is skipped. Each index must stay unique
        // within this class, or a redirect would run for the wrong method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 494);
        if (redirector != null) {
            redirector.redirect((short) 494, this, uid);
            return;
        }
        this.uid = uid;
    }

    @Override
    public void setVideo_title_head_words(String video_title_head_words) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 631);
        if (redirector != null) {
            redirector.redirect((short) 631, this, video_title_head_words);
            return;
        }
        this.video_title_head_words = video_title_head_words;
    }


    @Override
    public void setTopicChannelKey(String topicChannelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 871);
        if (redirector != null) {
            redirector.redirect((short) 871, this, topicChannelKey);
            return;
        }
        this.topicChannelKey = topicChannelKey;
    }


    @Override
    public void setUpdateType(int updateType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 647);
        if (redirector != null) {
            redirector.redirect((short) 647, this, updateType);
            return;
        }
        this.updateType = updateType;
    }

    @Override
    public void setTopicItemType(int topicItemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 649);
        if (redirector != null) {
            redirector.redirect((short) 649, this, topicItemType);
            return;
        }
        this.topicItemType = topicItemType;
    }

    @Override
    public void setTopicShowType(String topicShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 803);
        if (redirector != null) {
            redirector.redirect((short) 803, this, topicShowType);
            return;
        }
        this.topicShowType = topicShowType;
    }

    @Override
    public void setTracePubTime(String tracePubTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 514);
        if (redirector != null) {
            redirector.redirect((short) 514, this, tracePubTime);
            return;
        }
        this.tracePubTime = tracePubTime;
    }

    @Override
    public void setTracePubTimestamp(long tracePubTimestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 516);
        if (redirector != null) {
            redirector.redirect((short) 516, this, tracePubTimestamp);
            return;
        }
        this.tracePubTimestamp = tracePubTimestamp;
    }

    @Override
    public void setTopic_id(String topic_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 713);
        if (redirector != null) {
            redirector.redirect((short) 713, this, topic_id);
            return;
        }
        this.topic_id = topic_id;
    }

    @Override
    public void setTopic_title(String topic_title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 501);
        if (redirector != null) {
            redirector.redirect((short) 501, this, topic_title);
            return;
        }
        this.topic_title = topic_title;
    }

    @Override
    public void setUseTopicTitle(boolean useTopicTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 503);
        if (redirector != null) {
            redirector.redirect((short) 503, this, useTopicTitle);
            return;
        }
        isUseTopicTitle = useTopicTitle;
    }

    @Override
    public void setUserAddress(String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 518);
        if (redirector != null) {
            redirector.redirect((short) 518, this, city);
            return;
        }
        userAddress = city;
    }

    @Override
    public void setTracePubTitle(String pubTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 522);
        if (redirector != null) {
            redirector.redirect((short) 522, this, pubTitle);
            return;
        }
        tracePubTitle = pubTitle;
    }

    @Override
    public void setTagInfos(List<TagInfoItem> tagInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 895);
        if (redirector != null) {
            redirector.redirect((short) 895, this, tagInfoList);
            return;
        }
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here.
        tagInfos = tagInfoList;
    }


    @Override
    public void setTimeStr(String timeStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, timeStr);
            return;
        }
        this.timeStr = timeStr;
    }

    @Override
    public void setmExtraData(HashMap<String,Object> mExtraData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 489);
        if (redirector != null) {
            redirector.redirect((short) 489, this, mExtraData);
            return;
        }
        this.mExtraData = mExtraData;
    }

    @Override
    public void setmExtraDataParcel(HashMap<String,Object> mExtraDataParcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 491);
        if (redirector != null) {
            redirector.redirect((short) 491, this, mExtraDataParcel);
            return;
        }
        this.mExtraDataParcel = mExtraDataParcel;
    }


    @Override
    public void setTempTopicIdForShare(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 185);
        if (redirector != null) {
            redirector.redirect((short) 185, this, id);
            return;
        }
        tempTopicIdForShare = id;
    }

    @Override
    public void setTpname(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 660);
        if (redirector != null) {
            redirector.redirect((short) 660, this, name);
            return;
        }
        tpname = name;
    }


    @Override
    public void setTpid(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 662);
        if (redirector != null) {
            redirector.redirect((short) 662, this, id);
            return;
        }
        tpid = id;
    }

    @Override
    public void setTpIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 664);
        if (redirector != null) {
            redirector.redirect((short) 664, this, icon);
            return;
        }
        tpIcon = icon;
    }


    @Override
    public void setTraceTagImageUrl(String traceTagImageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 524);
        if (redirector != null) {
            redirector.redirect((short) 524, this, traceTagImageUrl);
            return;
        }
        this.traceTagImageUrl = traceTagImageUrl;
    }

    @Override
    public void setTraceTagImageNightUrl(String traceTagImageNightUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 526);
        if (redirector != null) {
            redirector.redirect((short) 526, this, traceTagImageNightUrl);
            return;
        }
        this.traceTagImageNightUrl = traceTagImageNightUrl;
    }


    @Override
    public void setVideoAppLayerScheme(String videoAppLayerScheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 873);
        if (redirector != null) {
            redirector.redirect((short) 873, this, videoAppLayerScheme);
            return;
        }
        this.videoAppLayerScheme = videoAppLayerScheme;
    }

    @Override
    public void setTopicArticleDesc(String topicArticleDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 665);
        if (redirector != null) {
            redirector.redirect((short) 665, this, topicArticleDesc);
            return;
        }
        this.topicArticleDesc = topicArticleDesc;
    }

    @Override
    public void setVoteDownNum(String voteDownNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 626);
        if (redirector != null) {
            redirector.redirect((short) 626, this, voteDownNum);
            return;
        }
        this.voteDownNum = voteDownNum;
    }

    @Override
    public void setVoteInfoObject(Respones4VoteInfo voteInfoObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 691);
        if (redirector != null) {
            redirector.redirect((short) 691, this, voteInfoObject);
            return;
        }
        this.voteInfoObject = voteInfoObject;
    }

    @Override
    public void setVoteProject(VoteProject voteProject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this, voteProject);
            return;
        }
        // This always replaces any existing vote info object instead of updating it. Other fields
        // of a previous response are lost.
        voteInfoObject = new Respones4VoteInfo();
        // ret is set to "0" so the built object has the same shape as a loaded vote response, with
        // only voteProject filled in.
        voteInfoObject.ret = "0";
        voteInfoObject.voteProject = voteProject;
    }

    @Override
    public void setVideoPlayed(boolean hasVideoPlayed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 695);
        if (redirector != null) {
            redirector.redirect((short) 695, this, hasVideoPlayed);
            return;
        }
        this.isVideoPlayed = hasVideoPlayed;
    }

    @Override
    public void setVideoEnterDetail(boolean isDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 697);
        if (redirector != null) {
            redirector.redirect((short) 697, this, isDetail);
            return;
        }
        this.isVideoEnterDetail = isDetail;
    }

    @Override
    public void setVideoSpecialListRecommendHead(boolean head) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 610);
        if (redirector != null) {
            redirector.redirect((short) 610, this, head);
            return;
        }
        videoSpecialListRecommendHead = head;
    }

    @Override
    public void setVideoSpecialListDataDivder(boolean divder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 612);
        if (redirector != null) {
            redirector.redirect((short) 612, this, divder);
            return;
        }
        videoSpecialListDataDivder = divder;
    }

    @Override
    public void setVideoSpecialListRecommendStartForAd(boolean start) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 614);
        if (redirector != null) {
            redirector.redirect((short) 614, this, start);
            return;
        }
        videoSpecialListRecommendStartForAd = start;
    }

    @Override
    public void setVideoPageJumpType(String videoPageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 530);
        if (redirector != null) {
            redirector.redirect((short) 530, this, videoPageJumpType);
            return;
        }
        this.videoPageJumpType = videoPageJumpType;
    }

    @Override
    public void setVideo_category(String video_category) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 597);
        if (redirector != null) {
            redirector.redirect((short) 597, this, video_category);
            return;
        }
        this.video_category = video_category;
    }

    @Override
    public void setVerticalVideoCutSmallT(int verticalVideoCutSmallT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 563);
        if (redirector != null) {
            redirector.redirect((short) 563, this, verticalVideoCutSmallT);
            return;
        }
        this.verticalVideoCutSmallT = verticalVideoCutSmallT;
    }

    @Override
    public void setVerticalVideoCutBigT(int verticalVideoCutBigT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 565);
        if (redirector != null) {
            redirector.redirect((short) 565, this, verticalVideoCutBigT);
            return;
        }
        this.verticalVideoCutBigT = verticalVideoCutBigT;
    }

    @Override
    public void setVerticalVideoCutSwitcher(int verticalVideoCutSwitcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 567);
        if (redirector != null) {
            redirector.redirect((short) 567, this, verticalVideoCutSwitcher);
            return;
        }
        this.verticalVideoCutSwitcher = verticalVideoCutSwitcher;
    }

    @Override
    public void setVideoPlayComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 369);
        if (redirector != null) {
            redirector.redirect((short) 369, this);
            return;
        }
        // Relies on getVideoChannel() returning non-null. A null channel throws a
        // NullPointerException here.
        getVideoChannel().hasVideoPlayComplete = true;
    }

    @Override
    public boolean shouldGetRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 435);
        if (redirector != null) {
            // The redirector's Object result is cast to Boolean and unboxed. A null result would
            // throw a NullPointerException.
            return (Boolean) redirector.redirect((short) 435, this);
        }
        // Only the exact string "1" counts as true. Null, "", "0" and " 1" all give false.
        return "1".equals(getGetRelateNews());
    }

    @Override
    public boolean shouldShowRelatedHotModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 312);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 312, this);
        }
        // A deleted article shows the module no matter what the flags say. Otherwise
        // is_allowed_load_hotnews must be exactly 1 and getIsSensitive() must be anything but 1.
        // For example, allowed=1 and sensitive=0 shows it, while allowed=1 and sensitive=1 hides
        // it.
        return (isDeleteArticle()) || (is_allowed_load_hotnews == 1 && getIsSensitive() != 1);
    }

    @Override
    public void setVerticalCellIsFold(boolean verticalCellIsFold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 799);
        if (redirector != null) {
            redirector.redirect((short) 799, this, verticalCellIsFold);
            return;
        }
        isVerticalCellIsFold = verticalCellIsFold;
    }

    @Override
    public void setVertical_activity(List<Buttons> vertical_activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 808);
        if (redirector != null) {
            redirector.redirect((short) 808, this, vertical_activity);
            return;
        }
        this.vertical_activity = vertical_activity;
    }

    @Override
    public void setVerticalVideoLocal(boolean verticalVideoLocal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 374);
        if (redirector != null) {
            redirector.redirect((short) 374, this, verticalVideoLocal);
            return;
        }
        // true is stored as 1 and false as 0, matching the int field.
        isVerticalVideoLocal = verticalVideoLocal ? 1 : 0;
    }

    @Override
    public void setVoteShowChannel(String voteShowChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 538);
        if (redirector != null) {
            redirector.redirect((short) 538, this, voteShowChannel);
            return;
        }
        this.voteShowChannel = voteShowChannel;
    }

    @Override
    public void setVideoTriggerTime(float videoTriggerTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 806);
        if (redirector != null) {
            // Here the arguments are passed as an explicit Object array with a boxed Float, unlike
            // most setters, which pass the value directly.
            redirector.redirect((short) 806, new Object[]{this, Float.valueOf(videoTriggerTime)});
            return;
        }
        this.videoTriggerTime = videoTriggerTime;
    }


    @Override
    public void setValidPageJumpTypes(String[] validPageJumpTypes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 818);
        if (redirector != null) {
            redirector.redirect((short) 818, this, validPageJumpTypes);
            return;
        }
        this.validPageJumpTypes = validPageJumpTypes;
    }

    @Override
    public void setTnews_live_info(NewsRoomInfoData newsLiveInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 820);
        if (redirector != null) {
            redirector.redirect((short) 820, this, newsLiveInfo);
            return;
        }
        this.newsLiveInfo = newsLiveInfo;
    }

    @Override
    public void setmEmptyPageInfo(EmptyPageInfo mEmptyPageInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 889);
        if (redirector != null) {
            redirector.redirect((short) 889, this, mEmptyPageInfo);
            return;
        }
        this.mEmptyPageInfo = mEmptyPageInfo;
    }

    @Override
    public void setTimeLineCanShare(String timeLineCanShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 721);
        if (redirector != null) {
            redirector.redirect((short) 721, this, timeLineCanShare);
            return;
        }
        this.timeLineCanShare = timeLineCanShare;
    }

    @Override
    public void setTempleVirtualComments(List<Comment> templeVirtualComments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 859);
        if (redirector != null) {
            redirector.redirect((short) 859, this, templeVirtualComments);
            return;
        }
        this.templeVirtualComments = templeVirtualComments;
    }

    @Override
    public void setTemp_seq(int temp_seq) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 852);
        if (redirector != null) {
            redirector.redirect((short) 852, this, temp_seq);
            return;
        }
        this.temp_seq = temp_seq;
    }


    @Override
    public void updateHotPushCount(int hotScore, int diffuseCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 409);
        if (redirector != null) {
            // Both ints are boxed into a single Object array together with this, so a redirect
            // receives all three values.
            redirector.redirect((short) 409, new Object[]{this, Integer.valueOf(hotScore), Integer.valueOf(diffuseCount)});
            return;
        }
        setWeiboHotScore(hotScore);
        setDiffusionCount(diffuseCount);
    }

    @Override
    public void updateHotPushInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 410);
        if (redirector != null) {
            redirector.redirect((short) 410, this, item);
            return;
        }
        // A null argument leaves this item unchanged, including its counts.
        if (item == null) {
            return;
        }
        // This reads the diffusion users from this item's own superclass, not from the item passed
        // in. It then writes them back through the setter, so it copies nothing from the argument.
        // Only the hot score and diffusion count below come from the argument.
        if (super.getDiffusionUsers() != null) {
            setDiffusionUsers(super.getDiffusionUsers());
        }
        // Goes through updateHotPushCount rather than the two setters directly, so a redirect of
        // that method also covers this path.
        updateHotPushCount(item.getWeiboHotScore(), item.getDiffusionCount());
    }

    @Override
    public String transIdToNolimt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 209);
        if (redirector != null) {
            return (String) redirector.redirect((short) 209, this);
        }
        // The conversion is delegated to ItemHelper.Helper on the current id.
        return ItemHelper.Helper.transIdToNolimt(getId());
    }

    @Override
    public String transIdFromNolimt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 210);
        if (redirector != null) {
            return (String) redirector.redirect((short) 210, this);
        }
        // Keeps the id unchanged unless the id is longer than 2 characters and a_ver is exactly 2
        // characters. Otherwise it replaces the id's last two characters with a_ver. Example: id
        // "ABC1234" with a_ver "56" gives "ABC1256".
        if (getId() == null || getId().length() <= 2 || getA_ver() == null || getA_ver().length() != 2) {
            return getId();
        }
        // The result is always as long as the id, because exactly two characters are removed and
        // two are added back.
        return getId().substring(0, getId().length() - 2) + getA_ver();
    }


    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 164);
        if (redirector != null) {
            return (String) redirector.redirect((short) 164, this);
        }
        // Builds the string through ItemStaticMethod.getDebugStr, so logging an item shows that
        // output rather than Object's default.
        return ItemStaticMethod.getDebugStr(this);
    }

}

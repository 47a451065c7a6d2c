package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * List and article model. Each public method first asks PatchRedirectCenter for a redirector under
 * its own short id. When one is returned, the call is delegated to it and the local body is
 * skipped. Each id must stay unique per method, and the cast on the redirected result must match
 * the return type.
 */
public class Item extends BaseItem implements IItemCompat {
    private ArrayList<ActivityInfo> activities;
    private int extraShowType;
    /**
     * Being transient, this map is left out of Java serialization and of Gson by default. Data
     * that must survive being passed along belongs in mExtraDataParcel, which is not transient.
     */
    public transient HashMap<String, Object> mExtraData;
    private HashMap<String, Object> mExtraDataParcel;
    private EmptyPageInfo mEmptyPageInfo;
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;
    private Respones4VoteInfo voteInfoObject;
    private String worldCupExt;
    private String voteDownNum;
    private String video_category;
    private String video_title_head_words;
    private String voteShowChannel;
    private List<Buttons> vertical_activity;
    private ExpertInfoList expertInfo;
    private int verticalVideoCutSmallT;
    private int verticalVideoCutBigT;
    private int verticalVideoCutSwitcher;
    private float videoTriggerTime;

    private int updateType;
    private String userAddress;

    private String videoPageJumpType;
    private String videoAppLayerScheme;

    /**
     * Null when the server sends none. The getter returns the array as is, so callers must handle
     * null.
     */
    private String[] validPageJumpTypes;       // 当前文章允许跳转的页面跳转类型

    /**
     * 是否需要支持h5跳转时重新创建h5cell
     */
    private int h5CellReCreateWhenUrlChanged = 0;

    private boolean clientIsCommentBindTopicExposeLeft;
    private boolean clientIsCommentBindTopicExposeRight;

    //是否需要展示额外的独站专属入口
    private boolean clientIsDetailExtraSpecialEntry;
    //是否需要展示额外的独站事件入口
    private boolean clientIsDetailExtraEventEntry;

    @Override
    public boolean hasExtraShowType(int type) {
        // A non-null redirector replaces the body below, so the bitmask test runs only when no
        // redirector is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 447);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 447, this, type);
        }
        // Bitmask test that needs every bit of type set, not just any one. With extraShowType 6
        // (binary 110), type 2 gives true and type 3 (011) gives false, since bit 0 is clear. A
        // type of 0 always gives true.
        return (this.extraShowType & type) == type;
    }

    @Override
    public boolean isActivitiesTwoCellModeDataValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 308);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 308, this);
        }
        // sizeOrZero treats a null list as empty. Two-cell mode needs at least two activities, so
        // 0 or 1 makes the data invalid.
        return CollectionUtils.sizeOrZero(activities) >= 2;
    }

    @Override
    public Respones4VoteInfo getVoteInfoObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 245);
        if (redirector != null) {
            return (Respones4VoteInfo) redirector.redirect((short) 245, this);
        }
        // Vote info is parsed lazily, only when it is still null and the raw vote string is
        // non-empty. If parsing leaves it null, the next call tries again. An empty vote string
        // keeps the result null.
        if (this.voteInfoObject == null && !StringUtil.isEmpty(getVoteInfo())) {
            initVoteObject();
        }
        return this.voteInfoObject;
    }

    @Override
    public VoteProject getVoteProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 247);
        if (redirector != null) {
            return (VoteProject) redirector.redirect((short) 247, this);
        }
        Respones4VoteInfo voteInfo = getVoteInfoObject();
        if (voteInfo != null) {
            return voteInfo.voteProject;
        }
        return null;
    }

    @Override
    public boolean hasSigValue(String sigValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 385);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 385, this, sigValue);
        }
        // Membership test on the sig map. Both hasShowedRelateVideo and other callers depend on
        // exact string matches.
        return getSigMap().contains(sigValue);
    }

    @Override
    public String getUserAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 517);
        if (redirector != null) {
            return (String) redirector.redirect((short) 517, this);
        }
        return this.userAddress;
    }

    @Override
    public int getUpdateType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 646);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 646, this);
        }
        return this.updateType;
    }

    /**
     * 返回列表页上角标信息.
     *
     * @param channelKey 关闭新闻问答等需要,同一篇文章在不同频道上角标需要区分开.
     */
    @Override
    public ListItemLeftBottomLabel getUpLabel(@Nullable String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 320);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 320, this, channelKey);
        }
        ListItemLeftBottomLabel[] labels = getUp_labelList();
        // The topic's labels are a fallback only when this item has no labels of its own, is a
        // topic article and has a topic. Labels on the item itself always win.
        if (CollectionUtils.isEmptyArray(labels) && isTopicArticle() && getTopic() != null) {
            labels = getTopic().up_labelList;
        }
        if (!CollectionUtils.isEmptyArray(labels)) {
            // Only the first label is ever returned. Later entries appear only in the debug log.
            ListItemLeftBottomLabel upLabel = labels[0];
            // Logging runs only in debug builds and does not change the result.
            if (AppUtil.isDebugMode()) {
                if (!CollectionUtils.isEmptyArray(labels)) {
                    AppEnv.getLogger().d("labelList", "up_labelList.size=" + labels.length + " " + Arrays.asList(labels) + " title=" + getTitle());
                }
                if (!CollectionUtils.isEmptyArray(getLabelList())) {
                    AppEnv.getLogger().d("labelList", "labelList.size=" + getLabelList().length + " " + Arrays.asList(getLabelList()) + " title=" + getTitle());
                }
            }
            if (upLabel != null) {
                // In the "news_news_qa" channel a first label whose word is "问答" is hidden. The
                // method then returns null and does not go on to the next label. In every other
                // channel, or with a null channelKey, the same label is returned.
                if ("news_news_qa".equals(channelKey)) {
                    if ("问答".equals(upLabel.getWord())) {
                        return null;
                    }
                }
                return upLabel;
            }
        }
        return null;
    }

    @Override
    public String getUpLabelName(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 321);
        if (redirector != null) {
            return (String) redirector.redirect((short) 321, this, channelKey);
        }
        ListItemLeftBottomLabel label = getUpLabel(channelKey);
        // Gives "" when no label applies, including when the QA channel hides the label. If the
        // label's word itself is null, null is passed through.
        return (label == null) ? "" : label.getWord();
    }

    @Override
    public boolean hadRecommendTLVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 372);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 372, this);
        }
        return getVideoChannel().hasVideoRecommend;
    }

    @Override
    public boolean is4MultiButtonItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 341);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 341, this);
        }
        return "602".equals(getArticletype())
                || getPicShowType() == 490
                || getPicShowType() == 491
                || getPicShowType() == 492;
    }

    @Override
    public boolean isBoutiqueRowItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 81);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 81, this);
        }
        return "533".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isChannelModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56, this);
        }
        return "500".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isChannelChoice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 79);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 79, this);
        }
        return "532".equalsIgnoreCase(getArticletype());
    }

    @Override
    public EmptyPageInfo getmEmptyPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 888);
        if (redirector != null) {
            return (EmptyPageInfo) redirector.redirect((short) 888, this);
        }
        return mEmptyPageInfo;
    }

    @Override
    public HashMap<String, Object> getmExtraData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 488);
        if (redirector != null) {
            return (HashMap<String, Object>) redirector.redirect((short) 488, this);
        }
        return mExtraData;
    }

    @Override
    public HashMap<String, Object> getmExtraDataParcel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 490);
        if (redirector != null) {
            return (HashMap<String, Object>) redirector.redirect((short) 490, this);
        }
        return mExtraDataParcel;
    }

    @Override
    public boolean isClientIsCommentBindTopicExposeLeft() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 738);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 738, this);
        }
        return clientIsCommentBindTopicExposeLeft;
    }

    @Override
    public boolean isClientIsCommentBindTopicExposeRight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 740);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 740, this);
        }
        return clientIsCommentBindTopicExposeRight;
    }

    /**
     * get whether show Special entry or not
     */
    @Override
    public boolean isClientIsDetailExtraSpecialEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 748);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 748, this);
        }
        return clientIsDetailExtraSpecialEntry;
    }

    /**
     * get whether show event entry or not
     */
    @Override
    public boolean isClientIsDetailExtraEventEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 750);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 750, this);
        }
        return clientIsDetailExtraEventEntry;
    }

    @Override
    public float getVideoTriggerTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 471);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 471, this);
        }
        return videoTriggerTime;
    }

    @Override
    public String getVideoPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 529);
        if (redirector != null) {
            return (String) redirector.redirect((short) 529, this);
        }
        return this.videoPageJumpType;
    }

    @Override
    public String getVideoAppLayerScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 872);
        if (redirector != null) {
            return (String) redirector.redirect((short) 872, this);
        }
        return videoAppLayerScheme;
    }

    @Override
    public String[] getValidPageJumpTypes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 817);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 817, this);
        }
        return validPageJumpTypes;
    }

    @Override
    public boolean isActionBarType1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 355);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 355, this);
        }
        boolean isActionBarType1 = false;
        NewsModule newsModule = getNewsModule();
        if (newsModule != null) {
            NewsModuleConfig config = newsModule.getModuleConfig();
            // Only the exact string "1" selects action bar type 1. A missing module, missing
            // config or any other value gives false.
            if (config != null && "1".equals(config.actionBarType)) {
                isActionBarType1 = true;
            }
        }
        return isActionBarType1;
    }

    @Override
    public boolean h5CellReCreateWhenUrlChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 480);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 480, this);
        }
        // A strict equality check, so values such as 2 or -1 read as false.
        return 1 == h5CellReCreateWhenUrlChanged;
    }

    @Override
    public boolean isAnswer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 227);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 227, this);
        }
        return "334".equals(getArticletype());
    }

    public float getVideoFreeDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 823);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 823, this);
        }
        // The Float is null-checked before it is unboxed, which avoids a NullPointerException.
        // With no payment info or no free duration, 0 is returned.
        if (paymentInfo != null && paymentInfo.getVideoFreeDuration() != null) {
            return paymentInfo.getVideoFreeDuration();
        }
        return 0;
    }

    @Override
    public List<Buttons> getVerticalActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 472);
        if (redirector != null) {
            return (List<Buttons>) redirector.redirect((short) 472, this);
        }
        // This getter creates and stores an empty list, so it never returns null and later calls
        // see the same instance. getVertical_activity below returns the field untouched and can
        // return null.
        if (vertical_activity == null) {
            vertical_activity = new ArrayList<>();
        }
        return vertical_activity;
    }

    @Override
    public List<Buttons> getVertical_activity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 807);
        if (redirector != null) {
            return (List<Buttons>) redirector.redirect((short) 807, this);
        }
        // No lazy creation here, unlike getVerticalActivity, so the result may be null.
        return vertical_activity;
    }

    @Override
    public int getVerticalVideoCutBigT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 564);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 564, this);
        }
        return verticalVideoCutBigT;
    }

    @Override
    public int getVerticalVideoCutSmallT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 562);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 562, this);
        }
        return verticalVideoCutSmallT;
    }

    @Override
    public int getVerticalVideoCutSwitcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 566);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 566, this);
        }
        return verticalVideoCutSwitcher;
    }

    @Override
    public String getVideoDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 273);
        if (redirector != null) {
            return (String) redirector.redirect((short) 273, this);
        }
        // Both the channel and its video are checked, so a missing video gives "" rather than
        // null. The duration field itself may still be null.
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.duration;
        }
        return "";
    }

    @Override
    public String getVideoPayStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 277);
        if (redirector != null) {
            return (String) redirector.redirect((short) 277, this);
        }
        // Returns "" when there is no play info. A present info object passes its payStatus
        // through, which may be null.
        if (getPlayVideoInfo() != null) {
            return getPlayVideoInfo().payStatus;
        }
        return "";
    }

    @Override
    public String getVideoPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 276);
        if (redirector != null) {
            return (String) redirector.redirect((short) 276, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.pid;
        }
        return "";
    }

    @Override
    public int getVideoScreenType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 125);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 125, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.getScreenType();
        }
        // -1 marks "no video", kept apart from any screen type the video itself reports.
        return -1;
    }

    @Override
    public String getVideoVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 275);
        if (redirector != null) {
            return (String) redirector.redirect((short) 275, this);
        }
        if (getPlayVideoInfo() != null) {
            return getPlayVideoInfo().getVid();
        }
        return "";
    }

    @Override
    public String getVideo_category() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 596);
        if (redirector != null) {
            return (String) redirector.redirect((short) 596, this);
        }
        return video_category;
    }

    @Override
    public String getVideo_title_head_words() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 630);
        if (redirector != null) {
            return (String) redirector.redirect((short) 630, this);
        }
        return video_title_head_words;
    }

    @Override
    public String getVoteDownNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 625);
        if (redirector != null) {
            return (String) redirector.redirect((short) 625, this);
        }
        return voteDownNum;
    }

    @Override
    public String getVoteShowChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 537);
        if (redirector != null) {
            return (String) redirector.redirect((short) 537, this);
        }
        return voteShowChannel;
    }

    /**
     * 投票展示样式: 多个子投票为 multi, 3个及以上选项为 list, 2个选项为 pk, 其余为空
     */
    @Override
    public String getVoteV2ShowStyleForBoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 307);
        if (redirector != null) {
            return (String) redirector.redirect((short) 307, this);
        }
        VoteProject voteProject = getVoteProject();
        if (voteProject == null) {
            return "";
        }
        // The sub-project count is checked before the option count, so several sub-projects always
        // give "multi" whatever their options. With one sub-project, 4 options give "list", 2 give
        // "pk", and 0 or 1 give "".
        if (voteProject.subProjects.size() > 1) {
            return "multi";
        }
        int optionSize = voteProject.getOptionSize();
        if (optionSize >= 3) {
            return "list";
        }
        if (optionSize == 2) {
            return "pk";
        }
        return "";
    }

    @Override
    public int getWatchedDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 274);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 274, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.watchedDuration;
        }
        // With no video, 0 is returned, the same value as a video that has not been watched.
        return 0;
    }

    @Override
    public String getWeiBoShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 181);
        if (redirector != null) {
            return (String) redirector.redirect((short) 181, this);
        }
        // The share URL is preferred when it is non-empty; otherwise the plain URL is used.
        // nullToEmpty ensures the result is never null.
        if (!StringUtil.isEmpty(getShareUrl())) {
            return StringUtil.nullToEmpty(getShareUrl());
        }
        return StringUtil.nullToEmpty(getUrl());
    }

    @Override
    public String getWorldCupExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        return worldCupExt;
    }

    @Override
    public boolean hasAiPodcastRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 462);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 462, this);
        }
        return getAiPodcastRadioInfo() != null;
    }

    @Override
    public boolean hasExpertInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 314);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 314, this);
        }
        // Needs both the wrapper and a non-empty expert list. An empty list counts as having no
        // expert info.
        return expertInfo != null && !CollectionUtils.isEmpty(expertInfo.expertList);
    }

    @Override
    public boolean hasFullRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 460);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 460, this);
        }
        // Presence alone is not enough; the radio info must also pass TingTingVoice.isValid.
        return TingTingVoice.isValid(getFulltextRadioInfo());
    }

    @Override
    public boolean hasHotTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        // The trace entry counts only if safeGetItem yields an item, not merely when the entry
        // object exists.
        return WeiboTraceEntry.safeGetItem(getHotTraceEntry()) != null;
    }

    @Override
    public boolean hasModuleNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 46);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 46, this);
        }
        // A null or empty module list both give false.
        return !CollectionUtils.isEmpty(getModuleItemList());
    }

    @Override
    public boolean hasShowedRelateVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 40);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 40, this);
        }
        // True if any one of the three sig flags is set.
        return hasSigValue("has_show_item_match_info_type_1")
                || hasSigValue("has_show_insert_relate_topic_zt")
                || hasSigValue("has_show_normal_article_video_collection_entrance");
    }

    @Override
    public boolean hasSummaryRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 461);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 461, this);
        }
        return TingTingVoice.isValid(getSummaryRadioInfo());
    }

    public boolean isArticleNeedPay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 822);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 822, this);
        }
        // NeedPay is a boxed Integer, so it is null-checked before intValue(). Only exactly 1
        // means the article needs payment; null, 0 and other values do not.
        return paymentInfo != null && paymentInfo.getNeedPay() != null && 1 == paymentInfo.getNeedPay().intValue();
    }

    @Override
    public boolean isCanShowReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 370);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 370, this);
        }
        return getVideoChannel().isReplay();
    }

}

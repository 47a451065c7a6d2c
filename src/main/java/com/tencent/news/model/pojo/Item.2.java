package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayableUtils;
import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.config.PicShowTypeBlockConfig;
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.tts.data.TtsFragmentData;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个文章新闻
 */
public class Item extends BaseItem implements IItemCompat {


    @SerializedName("article_from")
    private String articleFrom;

    @Override
    public String getArticleFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 339);
        if (redirector != null) {
            return (String) redirector.redirect((short) 339, this);
        }
        // A null source is returned as an empty string, never null.
        return StringUtil.nullToEmpty(articleFrom);
    }


    private String[] author;

    @Override
    public String[] getAuthor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 619);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 619, this);
        }
        return author;
    }

    private String forbidShowTopicTitle;

    private Item audioBelongAlbum;
    private String albumGuideSchema;

    private long attenTionTimeFlag;

    @Override
    public long getAttenTionTimeFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 33);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 33, this);
        }
        return attenTionTimeFlag;
    }

    private int extraShowType = 0;

    @Override
    public void addExtraShowType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 445);
        if (redirector != null) {
            redirector.redirect((short) 445, this, type);
            return;
        }
        // This is a bitmask: adding ORs the bits in. The same bits are then pushed to the linked
        // topic and UGC topic items, so they stay in sync.
        extraShowType |= type;
        TopicItem topicItem = ItemHelper.Helper.getTopicItem(this);
        if (topicItem != null) {
            topicItem.addExtraShowType(type);
        }

        TopicItem ugcTopicItem = ItemHelper.Helper.getUgcTopicItem(this);
        if (ugcTopicItem != null) {
            ugcTopicItem.addExtraShowType(type);
        }
    }

    @Override
    public void clearExtraShowType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 446);
        if (redirector != null) {
            redirector.redirect((short) 446, this, type);
            return;
        }
        // Clearing removes only the given bits, and it is mirrored to the linked topic items in
        // the same way as addExtraShowType.
        extraShowType &= ~type;
        TopicItem topicItem = ItemHelper.Helper.getTopicItem(this);
        if (topicItem != null) {
            topicItem.clearExtraShowType(type);
        }
        TopicItem ugcTopicItem = ItemHelper.Helper.getUgcTopicItem(this);
        if (ugcTopicItem != null) {
            ugcTopicItem.clearExtraShowType(type);
        }
    }

    @Override
    public boolean forbidShowTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 448);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 448, this);
        }
        // Only the exact string "1" forbids the title. A null value or any other value allows it.
        return "1".equals(forbidShowTopicTitle);
    }

    private int topicItemType = 0;

    // 固定的广告块数，大于0时直接作为广告块数使用
    public transient int fixAdUiBlockNum = 0;

    // ---------------------------------以下为广告相关字段---------------------------------
    private String adTitle = null;

    private String adImageUrl = null;

    @Override
    public String getAdImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 588);
        if (redirector != null) {
            return (String) redirector.redirect((short) 588, this);
        }
        return adImageUrl;
    }

    private String answer_id;

    private Comment answerItem;

    private Comment simpleAnswerComment;

    private Respones4VoteInfo voteInfoObject;


    private QAInfo qa_info;

    private ArrayList<ActivityInfo> activities;

    @Override
    public ArrayList<ActivityInfo> getActivities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 576);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 576, this);
        }
        return activities;
    }

    private Map<String, String> areaJumpType;

    private AudioChannelAudioInfo audio;

    /**
     * 打点上报数据
     *
     * @return Map<String,String>
     */
    @NonNull
    @Override
    public Map<String, String> getBaseReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 389);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 389, this);
        }
        return ListItemReportUtil.getReportParams(this);
    }

    @Override
    public Map<String, Object> getAutoReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 391);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 391, this);
        }
        return ItemReportParams.getItemReportMap(this);
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 163);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 163, this, obj);
        }
        if (obj == this) {
            return true;
        } else if (obj instanceof Item) {
            // Equality compares only getId(), so two items with the same id are equal even if
            // their other fields differ. If this item's id is null, this throws
            // NullPointerException. hashCode is not overridden in this class, so hash-based
            // collections may not agree with this equality.
            return ((Item) obj).getId().equals(getId());
        } else {
            return false;
        }
    }

    /**
     * 获取回答ID
     *
     * @return
     */
    @Override
    public String getAnswer_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 506);
        if (redirector != null) {
            return (String) redirector.redirect((short) 506, this);
        }
        return answer_id;
    }

    private String articleUUID;

    @Override
    public String getArticleUUID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 140);
        if (redirector != null) {
            return (String) redirector.redirect((short) 140, this);
        }
        if (StringUtil.isEmpty(articleUUID)) {
            // The UUID is created lazily on the first call and cached in the field, so later calls
            // return the same value. This call needs getContextInfo() to be non-null.
            articleUUID = ItemHelper.Helper.generateArticleUUID(getContextInfo().getChannel(), this);
        }
        return articleUUID;
    }

    /**
     * 生成item唯一标识  id + a_ver
     *
     * @return
     */
    @Override
    public String getArticleUniqueId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 141);
        if (redirector != null) {
            return (String) redirector.redirect((short) 141, this);
        }
        // For example, id "abc" with a_ver "2" gives "abc_2". With an empty a_ver the result is
        // just "abc", with no trailing underscore.
        return getId() + (TextUtils.isEmpty(getA_ver()) ? "" : "_" + getA_ver());
    }

    @Override
    public Item getAudioBelongAlbum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 790);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 790, this);
        }
        return audioBelongAlbum;
    }

    @Override
    public String getAlbumGuideSchema() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 794);
        if (redirector != null) {
            return (String) redirector.redirect((short) 794, this);
        }
        return albumGuideSchema;
    }

    @Override
    public void addHotPushCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 408);
        if (redirector != null) {
            redirector.redirect((short) 408, this, count);
            return;
        }
        setWeiboHotScore(getWeiboHotScore() + count);
        setDiffusionCount(getDiffusionCount() + count);
    }

    @Override
    public void addOneShareNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 279);
        if (redirector != null) {
            redirector.redirect((short) 279, this);
            return;
        }
        // The result of this first getShareCount() call is discarded.
        getShareCount();
        // A missing count starts at "1". A count that does not parse as an int is left unchanged,
        // because the exception is swallowed. For example, "41" becomes "42".
        if (TextUtils.isEmpty(getShareCount())) {
            setShareCount("1");
        } else {
            try {
                setShareCount("" + (Integer.parseInt(getShareCount()) + 1));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean canBeCommented() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 178);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 178, this);
        }
        // Commenting is allowed only when the comment id parses as a long greater than zero. Both
        // null and unparseable ids count as not commentable, because parseLong falls back to 0.
        return getCommentid() != null && StringUtil.parseLong(getCommentid(), 0L) > 0L;
    }

    public boolean canReplyQA() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 910);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 910, this);
        }
        QAInfo qaInfo = this.qa_info;
        // A missing qa_info means no reply is possible. Any already_answer value other than 1
        // allows a reply.
        return qaInfo != null && qaInfo.already_answer != 1;
    }

    @Override
    public boolean checkSaticfyWeiboVideoNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 238);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 238, this);
        }
        return getPicShowType() == 125;
    }

    @Override
    public boolean checkSatisfySearchHotWordForDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 241);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 241, this);
        }
        return getPicShowType() == 306;
    }

    @Override
    public boolean checkSatisfySquareHotChatForDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 240);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 240, this);
        }
        return getPicShowType() == 305;
    }

    @Override
    public boolean checkSatisfyTopicVotePkStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 243);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 243, this);
        }
        // Each step is null-checked before the topic item's own vote PK check is delegated to.
        return isTopicArticle() && getNewsModule() != null && getNewsModule().getTopicItem() != null
                && getNewsModule().getTopicItem().checkSatisfyVotePkStyle();
    }

    @Override
    public boolean checkSatisfyV8Detail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 239);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 239, this);
        }
        return getPicShowType() == 47;
    }

    @Override
    public boolean checkSatisfyVotePkStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 242);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 242, this);
        }
        if (getPicShowType() != 68) {
            return false;
        }
        // The vote info is built lazily on the first check. If it is still null after
        // initVoteObject(), the method returns false.
        if (this.voteInfoObject == null) {
            initVoteObject();
        }
        // 单个子项目、类型为"0"且恰好两个选项时为PK样式
        Respones4VoteInfo voteInfo = this.voteInfoObject;
        if (voteInfo == null) {
            return false;
        }
        VoteProject voteProject = voteInfo.voteProject;
        if (voteProject == null) {
            return false;
        }
        List<VoteSubProject> subProjects = voteProject.subProjects;
        // The size()>0 test is already implied by size()==1. The later lines read through the
        // field again rather than the local variables, so they assume voteInfoObject is not
        // replaced during this check.
        return subProjects != null && subProjects.size() > 0
                && this.voteInfoObject.voteProject.subProjects.size() == 1
                && "0".equals(this.voteInfoObject.voteProject.subProjects.get(0).subType)
                && this.voteInfoObject.voteProject.subProjects.get(0).options != null
                && this.voteInfoObject.voteProject.subProjects.get(0).options.size() == 2;
    }

    @Override
    public boolean checkSatisfyWeiboImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 235);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 235, this);
        }
        return getPicShowType() == 34;
    }

    @Override
    public boolean checkSatisfyWeiboImageExp1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 236);
        if (redirector != null) {
            // Both 92 and 124 count here, so this also returns true for items that
            // checkSatisfyWeiboImageNew accepts.
            return (Boolean) redirector.redirect((short) 236, this);
        }
        return getPicShowType() == 92 || getPicShowType() == 124;
    }

    @Override
    public boolean checkSatisfyWeiboImageNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 237);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 237, this);
        }
        return getPicShowType() == 124;
    }

    @Override
    public boolean checkSatisfyWeiboVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 234);
        if (redirector != null) {
            // Both 35 and 125 count as Weibo video, so this also returns true for items that
            // checkSaticfyWeiboVideoNew accepts.
            return (Boolean) redirector.redirect((short) 234, this);
        }
        return getPicShowType() == 35 || getPicShowType() == 125;
    }

    @Override
    public Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 912);
        if (redirector != null) {
            return redirector.redirect((short) 912, this);
        }
        return cloneItem();
    }

    @Override
    public boolean containFixTopLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 112);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 112, this);
        }
        if (getLabelList() != null && getLabelList().length > 0) {
            for (int i = 0; i < getLabelList().length; i++) {
                ListItemLeftBottomLabel label = getLabelList()[i];
                // The label word is matched exactly, as a string escape. Only the first non-null
                // label that matches is needed.
                if (label != null && "\u7f6e\u9876".equals(label.getWord())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean containPushLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 111);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 111, this);
        }
        if (getLabelList() != null && getLabelList().length > 0) {
            for (int i = 0; i < getLabelList().length; i++) {
                ListItemLeftBottomLabel label = getLabelList()[i];
                // This uses the same exact-word matching as containFixTopLabel, but with a
                // different word.
                if (label != null && "\u63a8\u9001".equals(label.getWord())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Deprecated
    public Item deepClone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 911);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 911, this);
        }
        Gson gson = new Gson();
        // This copies through a Gson JSON round trip, so transient fields such as fixAdUiBlockNum
        // are not carried over. Any fields Gson cannot serialize are lost as well.
        return gson.fromJson(gson.toJson(this), getClass());
    }

    @Override
    @Nullable
    public IKmmEmptyAdOrder getAdEmptyOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 175);
        if (redirector != null) {
            return (IKmmEmptyAdOrder) redirector.redirect((short) 175, this);
        }
        // This assumes getAdDependOnInfo() is never null. The empty order it returns may be null.
        return getAdDependOnInfo().getEmptyAdOrder();
    }

    @Override
    public String getAdTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 172);
        if (redirector != null) {
            return (String) redirector.redirect((short) 172, this);
        }
        // A null ad title is returned as an empty string, never null.
        return StringUtil.nullToEmpty(adTitle);
    }

    /**
     * 计算该item在列表中占用的广告块数
     */
    public int getAdUiBlockSum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 160);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 160, this);
        }
        // The steps below run in a fixed order and the first match wins. A positive
        // fixAdUiBlockNum overrides every exclusion that follows, including skip-insert and
        // forbid-insert.
        if (fixAdUiBlockNum > 0) {
            return fixAdUiBlockNum;
        }
        if (getSkipAdInsertLoc()) {
            return 0;
        }
        if (getForbidInsertAds() == 1) {
            return 0;
        }
        // For a module that has a news list, a non-negative count from PicShowTypeBlockConfig for
        // this list size and picShowType takes priority. A negative count falls through, so the
        // module only counts once per child when isExpandModuleForAd() is true. For example, a
        // three-child expandable module with no config entry counts as 3 blocks.
        if (getNewsModule() != null && getNewsModule().getNewslist() != null) {
            int size = getNewsModule().getNewslist().size();
            PicShowTypeBlockConfig config = AppEnv.getInstance().getConfigProvider()
                    .getConfig(PicShowTypeBlockConfig.class);
            if (config != null) {
                int blockNum = config.getBlockNum(size, getPicShowType());
                if (blockNum >= 0) {
                    return blockNum;
                }
            }
            if (isExpandModuleForAd()) {
                return size;
            }
        }
        // From here on, every exclusion returns 0. Any other item, including a module with a news
        // list that was not resolved above, counts as exactly one ad block.
        if (topicItemType != 0) {
            return 0;
        }
        if (isDivider()) {
            return 0;
        }
        if (isModuleItemHeadOrDiv()) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockLayout(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockModule(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockSection(this)) {
            return 0;
        }
        if (115 == getPicShowType()) {
            return 0;
        }
        if (10001 == getPicShowType()) {
            return 0;
        }
        if (424 == getPicShowType()) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockCard(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockEntry(this)) {
            return 0;
        }
        return 1;
    }

    @Override
    public String getAlginfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 455);
        if (redirector != null) {
            return (String) redirector.redirect((short) 455, this);
        }
        return super.getAlginfo();
    }

    @Override
    @NonNull
    public Comment getAnswerComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 323);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 323, this);
        }
        // The returned comment is chosen by priority: an explicit answerItem first, then the first
        // comment in getAllComments(). Only when neither exists is a placeholder returned.
        if (answerItem != null) {
            return answerItem;
        }
        if (!CollectionUtils.isEmpty(getAllComments())) {
            return (Comment) getAllComments().get(0);
        }
        // 没有回答评论时，用文章信息拼装一个简单的评论对象
        if (simpleAnswerComment == null) {
            // The placeholder is created once and reused. Its fields are refreshed from the
            // article on every call, so later changes to the title, id and so on are reflected.
            simpleAnswerComment = new Comment();
        }
        simpleAnswerComment.setArticleTitle(getTitle());
        simpleAnswerComment.setArticleID(getId());
        simpleAnswerComment.setReplyId(answer_id);
        simpleAnswerComment.setCommentID(getCommentid());
        simpleAnswerComment.setCoral_uid(getCoral_uid());
        simpleAnswerComment.setSuid(getSuid());
        return simpleAnswerComment;
    }

    @Override
    public Comment getAnswerItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 325);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 325, this);
        }
        return answerItem;
    }

    @Override
    public Map<String, String> getAreaJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 531);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 531, this);
        }
        return areaJumpType;
    }

    @Override
    public String getArticleKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return getId();
    }

    @Override
    public String getArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return getArticletype();
    }

    @Override
    public AudioChannelAudioInfo getAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 115);
        if (redirector != null) {
            return (AudioChannelAudioInfo) redirector.redirect((short) 115, this);
        }
        // A missing audio gives a new empty object on each call, never null. Changes made to that
        // returned object are not stored on this item.
        return audio == null ? new AudioChannelAudioInfo() : audio;
    }

    @Override
    public List<AudioFragment<String>> getAudioFragments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioVoice();
        List list = new ArrayList<>();
        String identifyId = getIdentifyId();
        // This always returns a single fragment. When no voice is playing, its url is empty.
        list.add(new TtsFragmentData(identifyId,
                playingRadioInfo == null ? "" : playingRadioInfo.voice_url));
        return list;
    }

    @Override
    public String getAudioId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioVoice();
        // When no voice is playing, the article id is used as the audio id.
        return playingRadioInfo != null ? playingRadioInfo.voice_id : getId();
    }

    @Override
    public String getAudioPublishTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 149);
        if (redirector != null) {
            return (String) redirector.redirect((short) 149, this);
        }
        // The summary voice's publish time is used only when it is positive. Otherwise the article
        // timestamp is used.
        if (getSummaryRadioInfo() != null && getSummaryRadioInfo().publish_time > 0L) {
            return String.valueOf(getSummaryRadioInfo().publish_time);
        }
        return getTimestamp();
    }

    @Override
    public int getAudioType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioVoice();
        if (playingRadioInfo == null) {
            return getDefaultAudioType();
        }
        // A TTS url is checked first, so it gives type 2 even if that voice is also the summary or
        // full-text voice.
        if (AudioPlayableUtils.Helper.isTtsUrl(playingRadioInfo.voice_url)) {
            return 2;
        }
        // These are reference comparisons, so the playing voice must be the same object as the
        // summary or full-text voice. An equal copy does not match and falls back to the default
        // type.
        if (getSummaryRadioInfo() == playingRadioInfo) {
            return 0;
        }
        if (getFulltextRadioInfo() == playingRadioInfo) {
            return 1;
        }
        return getDefaultAudioType();
    }

}

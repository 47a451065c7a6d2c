package com.tencent.news.model.pojo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * A feed item model. Its getters often replace null with "" or with new objects, and several of
 * them store those new objects on the item, so reading a value can change the item's state.
 */
public class Item extends BaseItem implements IItemCompat {
    private int blankType;
    private String cid;
    private String clientDetailWeiboCardTitle;
    private String clientHicarChannel;
    private Item clientTimeLineModule;
    @Nullable
    private List<GuestInfo> coCardList;
    private String docTitle;
    private String eventTitle;
    private String extraCellId;
    private JSONObject extraDataObj;
    private Map<String, String> extraReportData;
    private String fakeArticleId;
    private int featureMovie;
    private String forbidShowTopicTitle;
    public transient HashMap<String, Object> mExtraData;
    private int forbid_barrage;
    private int fixed_pos;
    private int coverType;
    private int extraShowType;
    private String favorTimestamp;
    @Deprecated
    private String channel;
    private String category;
    private String focusId;
    @Deprecated
    private long cache_pos;
    private ExpertInfoList expertInfo;
    private String coral_uid;
    private Comment answerItem;
    private boolean isFromComment;
    private String dynamicDesc;
    private String cmsFlag;
    private String bucketId;
    private String demo_video_name;
    private HashMap<String, Object> mExtraDataParcel;
    private String forbidOriginalLink;
    private String extraArticleType;
    private String c_from;
    private String diffusedTips;
    private String clientClickButtonActionName;
    private EventTimeLine clientTimeLineItem;
    private ItemHelper.DividerData mDividerData;
    private PushFeedbackConfig feedbackReasons;

    @Override
    public String getBigGifUrl() {
        // When a redirector is registered for this method, its result is returned and the body
        // below is skipped. The same pattern opens every method in this class, each with its own
        // method index.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 203);
        if (redirector != null) {
            return (String) redirector.redirect((short) 203, this);
        }
        // Debug builds can force a sample GIF when the item has none and the test switch is on.
        if (AppUtil.isDebugMode() && StringUtil.isEmpty(getNews_pic_gif_big())
                && AppEnv.getDefaultPrefs().getBoolean("sp_enable_list_gif_test", false)) {
            return "https://media.example/test_gif/200";
        }
        // A null GIF URL is returned as "" so callers can test for emptiness without a null check.
        return StringUtil.nullToEmpty(getNews_pic_gif_big());
    }

    @Override
    public int getBlankType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 758);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 758, this);
        }
        return blankType;
    }

    @Override
    public String getBucketId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 853);
        if (redirector != null) {
            return (String) redirector.redirect((short) 853, this);
        }
        return bucketId;
    }

    @Override
    @Deprecated
    public String getCMSFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, this);
        }
        // This deprecated getter turns null into "", while getCmsFlag returns the raw field, which
        // may be null. Pick the getter according to which behavior the caller expects.
        return StringUtil.nullToEmpty(cmsFlag);
    }

    @Override
    public String getC_from() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 860);
        if (redirector != null) {
            return (String) redirector.redirect((short) 860, this);
        }
        return c_from;
    }

    @Override
    public long getCache_pos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 674);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 674, this);
        }
        return cache_pos;
    }

    @Override
    public String getCategory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 617);
        if (redirector != null) {
            return (String) redirector.redirect((short) 617, this);
        }
        return category;
    }

    @Override
    @Deprecated
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 119);
        if (redirector != null) {
            return (String) redirector.redirect((short) 119, this);
        }
        // The deprecated channel getter likewise never returns null.
        return StringUtil.nullToEmpty(channel);
    }

    @Override
    public String getChlicon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 167);
        if (redirector != null) {
            return (String) redirector.redirect((short) 167, this);
        }
        // Channel icon, mark and name all come from the attached card. Without a card each of them
        // returns "" rather than null.
        if (getCard() != null) {
            return getCard().getHead_url();
        }
        return "";
    }

    @Override
    public String getChlmrk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 166);
        if (redirector != null) {
            return (String) redirector.redirect((short) 166, this);
        }
        if (getCard() != null) {
            return getCard().desc;
        }
        return "";
    }

    @Override
    public String getChlname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 165);
        if (redirector != null) {
            return (String) redirector.redirect((short) 165, this);
        }
        if (getCard() != null) {
            return getCard().chlname;
        }
        return "";
    }

    @Override
    public String getClientClickButtonActionName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 892);
        if (redirector != null) {
            return (String) redirector.redirect((short) 892, this);
        }
        return clientClickButtonActionName;
    }

    @Override
    public String getClientDetailWeiboCardTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 756);
        if (redirector != null) {
            return (String) redirector.redirect((short) 756, this);
        }
        return clientDetailWeiboCardTitle;
    }

    @Override
    public String getClientHicarChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 762);
        if (redirector != null) {
            return (String) redirector.redirect((short) 762, this);
        }
        return clientHicarChannel;
    }

    @Override
    public EventTimeLine getClientTimeLineItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 425);
        if (redirector != null) {
            return (EventTimeLine) redirector.redirect((short) 425, this);
        }
        return clientTimeLineItem;
    }

    @Override
    public Item getClientTimeLineModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 764);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 764, this);
        }
        return clientTimeLineModule;
    }

    @Override
    public String getCmsFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 568);
        if (redirector != null) {
            return (String) redirector.redirect((short) 568, this);
        }
        return cmsFlag;
    }

    public String getCmsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return cid;
    }

    @Override
    @Nullable
    public List<GuestInfo> getCoCardList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 395);
        if (redirector != null) {
            return (List) redirector.redirect((short) 395, this);
        }
        return coCardList;
    }

    @Override
    public String getCommentAndReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 146);
        if (redirector != null) {
            return (String) redirector.redirect((short) 146, this);
        }
        // The result is always "<commentid>_<replyId>", joined by string concatenation. If either
        // part is null, the literal text "null" appears in the key, for example "123_null".
        return getCommentid() + "_" + getReplyId();
    }

    @Override
    @NonNull
    public Comment getCommentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 248);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 248, this);
        }
        // Weibo-style comment items take precedence over answers. When an item is neither, a new
        // empty Comment is returned so the @NonNull contract holds; writes to that object are not
        // kept on the item.
        if (isCommentWeiBo()) {
            return getFirstComment();
        }
        if (isAnswer()) {
            return getAnswerComment();
        }
        return new Comment();
    }

    @Override
    public String getCommentFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 145);
        if (redirector != null) {
            return (String) redirector.redirect((short) 145, this);
        }
        // This returns c_from with null turned into "". getC_from returns the same field unchanged
        // and may return null.
        return StringUtil.nullToEmpty(c_from);
    }

    @Override
    public String getCommonShareUrl(String jumpType, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 281);
        if (redirector != null) {
            return (String) redirector.redirect((short) 281, this, jumpType, channelId);
        }
        String shareUrl;
        // Only a share URL starting with "http" (case-insensitive, using Locale.US so the
        // lowercasing does not depend on the device locale) is used as is. Otherwise the plain
        // item URL is used, so a relative or scheme-less share URL is never handed out.
        if (getShareUrl().toLowerCase(Locale.US).startsWith("http")) {
            shareUrl = getShareUrl();
        } else {
            shareUrl = getUrl();
        }
        // No URL from either source means nothing to share. An empty string is returned rather
        // than null, and jumpType is not appended to it.
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        try {
            // The query is checked on the URL parsed before any append. An existing topicId or
            // chlid is therefore never duplicated or overridden; only missing ones are added.
            Uri uri = Uri.parse(shareUrl);
            // getQueryParameter returns null when the key is absent, so an empty "topicId="
            // already in the URL counts as present and is left alone.
            if (uri.getQueryParameter("topicId") == null && !TextUtils.isEmpty(getTempTopicIdForShare())) {
                shareUrl = UrlUtils.appendQueryParam(shareUrl, "topicId", getTempTopicIdForShare());
            }
            // chlid is appended only when the caller passes a non-empty channelId. A null or empty
            // channelId leaves the URL unchanged here.
            if (uri.getQueryParameter("chlid") == null && !TextUtils.isEmpty(channelId)) {
                shareUrl = UrlUtils.appendQueryParam(shareUrl, "chlid", channelId);
            }
        } catch (Throwable ignored) {}
        return !TextUtils.isEmpty(jumpType) ? UrlUtils.appendQueryParam(shareUrl, "jumpType", jumpType) : shareUrl;
    }

    @Override
    public String getCoral_uid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 147);
        if (redirector != null) {
            return (String) redirector.redirect((short) 147, this);
        }
        return StringUtil.nullToEmpty(coral_uid);
    }

    @Override
    public int getCoverType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 364);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 364, this);
        }
        return coverType;
    }

    @Override
    public String getCoverUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 347);
        if (redirector != null) {
            return (String) redirector.redirect((short) 347, this);
        }
        return getSingleImageUrl();
    }

    public ListItemLeftBottomLabel getCpLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 319);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 319, this);
        }
        return ListItemLeftBottomLabelKt.getCpVipMemberLabel();
    }

    @Override
    public String getDebugArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 349);
        if (redirector != null) {
            return (String) redirector.redirect((short) 349, this);
        }
        // The item's own article type wins whenever it is non-empty. The extra article type is
        // only the fallback, and it is itself never null.
        if (!StringUtil.isEmpty(getArticletype())) {
            return getArticletype();
        }
        return getExtraArticleType();
    }

    @Override
    public String getDemoVideoName() {
        // Both getters for demo_video_name read the same field. Changing one without the other
        // would make them disagree.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 351);
        if (redirector != null) {
            return (String) redirector.redirect((short) 351, this);
        }
        return demo_video_name;
    }

    @Override
    public String getDemo_video_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 856);
        if (redirector != null) {
            return (String) redirector.redirect((short) 856, this);
        }
        return demo_video_name;
    }

    @Override
    public String getDiffusedTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 866);
        if (redirector != null) {
            return (String) redirector.redirect((short) 866, this);
        }
        return diffusedTips;
    }

    @Override
    public DiffusionUsers getDiffusionUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 414);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 414, this);
        }
        // The diffusion users are created on first access and stored through the setter, so this
        // getter never returns null. The created object becomes part of the item's state.
        if (super.getDiffusionUsers() == null) {
            setDiffusionUsers(new DiffusionUsers());
        }
        return super.getDiffusionUsers();
    }

    @Override
    public ItemHelper.DividerData getDividerData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 449);
        if (redirector != null) {
            return (ItemHelper.DividerData) redirector.redirect((short) 449, this);
        }
        // The divider data is created lazily once and stored, so every caller after the first gets
        // the same mutable instance. Changes made through one caller are seen by all others.
        ItemHelper.DividerData mDividerData = this.mDividerData;
        if (mDividerData == null) {
            mDividerData = new ItemHelper.DividerData();
            this.mDividerData = mDividerData;
        }
        return mDividerData;
    }

    @Override
    public String getDocTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 813);
        if (redirector != null) {
            return (String) redirector.redirect((short) 813, this);
        }
        return docTitle;
    }

    @Override
    public long getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 20);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 20, this);
        }
        // The duration comes from the voice clip currently being played. It is 0 when there is no
        // playing clip, so 0 also means "unknown".
        TingTingVoice playingVoice = getPlayingRadioVoice();
        return playingVoice != null ? playingVoice.voice_timelen : 0L;
    }

    @Override
    public String getDynamicDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 594);
        if (redirector != null) {
            return (String) redirector.redirect((short) 594, this);
        }
        return dynamicDesc;
    }

    @Override
    public String getEventTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 542);
        if (redirector != null) {
            return (String) redirector.redirect((short) 542, this);
        }
        return eventTitle;
    }

    @Override
    public ExpertInfoList getExpertInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 544);
        if (redirector != null) {
            return (ExpertInfoList) redirector.redirect((short) 544, this);
        }
        return expertInfo;
    }

    @Override
    public String getExposureKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 388);
        if (redirector != null) {
            return (String) redirector.redirect((short) 388, this);
        }
        return ItemStaticMethod.getExposureKey(this);
    }

    @Override
    public String getExtraArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 168);
        if (redirector != null) {
            return (String) redirector.redirect((short) 168, this);
        }
        return StringUtil.nullToEmpty(extraArticleType);
    }

    @Override
    public String getExtraCellId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 651);
        if (redirector != null) {
            return (String) redirector.redirect((short) 651, this);
        }
        return extraCellId;
    }

    @Override
    public Object getExtraData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 466);
        if (redirector != null) {
            return redirector.redirect((short) 466, this, key);
        }
        // A null or empty extra-data map returns null for any key. A null result therefore does
        // not tell a missing map apart from a missing key.
        if (CollectionUtils.isEmptyMap(mExtraData)) {
            return null;
        }
        return mExtraData.get(key);
    }

    @Override
    public JSONObject getExtraDataObj() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 486);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 486, this);
        }
        return extraDataObj;
    }

    @Override
    public Object getExtraDataParcel(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 468);
        if (redirector != null) {
            return redirector.redirect((short) 468, this, key);
        }
        // Same rule as getExtraData, applied to the separate parcel map. Values here are kept
        // apart from the transient mExtraData map.
        if (CollectionUtils.isEmptyMap(mExtraDataParcel)) {
            return null;
        }
        return mExtraDataParcel.get(key);
    }

    @Override
    public Object getExtraInfo(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 16);
        if (redirector != null) {
            return redirector.redirect((short) 16, this, key);
        }
        // Extra info is read from the same mExtraData map as getExtraData. There is no separate
        // store behind this name.
        return getExtraData(key);
    }

    @Override
    public Map<String, String> getExtraProperty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 482);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 482, this);
        }
        // A null extra_property map is replaced by a new empty map and written back to the item.
        // Callers can put entries into the returned map and have them kept on this item.
        Map<String, String> extra_property = getExtra_property();
        if (extra_property == null) {
            extra_property = new HashMap<>();
            setExtra_property(extra_property);
        }
        return extra_property;
    }

    @Override
    @Nullable
    public Map<String, String> getExtraReportParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 405);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 405, this);
        }
        // Both a null and an empty report map come back as null. Callers only ever see a map that
        // has at least one entry.
        if (CollectionUtils.isEmptyMap(extraReportData)) {
            return null;
        }
        return extraReportData;
    }

    @Override
    public int getExtraShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 443);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 443, this);
        }
        return extraShowType;
    }

    @Override
    public String getFakeArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 495);
        if (redirector != null) {
            return (String) redirector.redirect((short) 495, this);
        }
        return fakeArticleId;
    }

    @Override
    public String getFavorId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 326);
        if (redirector != null) {
            return (String) redirector.redirect((short) 326, this);
        }
        // An item built from a comment is favorited by its answer article id, not by the item's
        // own id. A missing answer comment yields "" rather than null.
        if (isFromComment) {
            Comment answerItem = this.answerItem;
            return answerItem == null ? "" : answerItem.getAnswerArticleId();
        }
        // Ordinary items use getId() directly. Items flagged as limited, by item or by article,
        // get their limited article id converted through transIdToNolimt, so both forms map to one
        // favorite entry.
        if (!ItemDataHelper.isLimitedIdItem(this) && !ItemDataHelper.isLimitedIdArticle(this)) {
            return getId();
        }
        return ItemHelper.Helper.transIdToNolimt(ItemDataHelper.getLimitedArticleId(this));
    }

    @Override
    public String getFavorTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 136);
        if (redirector != null) {
            return (String) redirector.redirect((short) 136, this);
        }
        return StringUtil.nullToEmpty(favorTimestamp);
    }

    @Override
    public int getFeatureMovie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 862);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 862, this);
        }
        return featureMovie;
    }

    @Override
    public PushFeedbackConfig getFeedbackReasons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 560);
        if (redirector != null) {
            return (PushFeedbackConfig) redirector.redirect((short) 560, this);
        }
        return feedbackReasons;
    }

    @Override
    public String getFirstHotCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 380);
        if (redirector != null) {
            return (String) redirector.redirect((short) 380, this);
        }
        // With no first hot comment the id is "", never null.
        Comment firstHotComment = ItemStaticMethod.getFirstHotComment(this);
        if (firstHotComment != null) {
            return firstHotComment.getCommentID();
        }
        return "";
    }

    @Override
    public GuestInfo getFirstPushOverVPerson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 456);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 456, this);
        }
        // The first diffusion V user is returned only when the list exists and has entries.
        // Otherwise the result is null, so callers must check for it.
        if (getDiffusionVUsers() != null && !CollectionUtils.isEmpty(getDiffusionVUsers().users)) {
            return CollectionUtils.getFirst(getDiffusionVUsers().users);
        }
        return null;
    }

    @Override
    public int getFixed_pos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 623);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 623, this);
        }
        return fixed_pos;
    }

    @Override
    public String getFocusNewsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 113);
        if (redirector != null) {
            return (String) redirector.redirect((short) 113, this);
        }
        return StringUtil.nullToEmpty(focusId);
    }

    public String getForbidOriginalLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 903);
        if (redirector != null) {
            return (String) redirector.redirect((short) 903, this);
        }
        return forbidOriginalLink;
    }

    @Override
    public String getForbidShowTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 864);
        if (redirector != null) {
            return (String) redirector.redirect((short) 864, this);
        }
        return forbidShowTopicTitle;
    }

    @Override
    public int getForbid_barrage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 600);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 600, this);
        }
        return forbid_barrage;
    }
}

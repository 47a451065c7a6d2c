package com.tencent.news.model.pojo;

import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.data.model.AInfoDto;
import com.tencent.news.data.model.BaseDto;
import com.tencent.news.data.model.UIDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.model.QnKmmModelCompat;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Feed item model. Many getters first consult the DSL DTOs extracted by DslDataUtils and only fall
 * back to the fields deserialized on this object when the DTO value is absent or empty.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {
    private LabelImage labelImage;
    private MatchItem[] matchList;
    /**
     * 播放器上展示的比赛信息
     */
    private VideoMatchInfo matchInfoOnPlayer;

    /**
     * 左下角标签列表
     */
    private ListItemLeftBottomLabel[] labelList;
    private String qishu;
    private String is_live;

    private String origSpecialID;

    private String origUrl;

    private String pageJumpType;
    private int isHotNews;
    private PubInfo pubInfo;
    private String likeInfo;
    private Map<String, Object> radioExt;
    /**
     * 视频排行
     */
    private RankingInfo rankingInfo;
    private String news_pic_gif_big;
    private String news_pic_gif_small;
    private int open_micro_vision_sdk;
    private String miniProShareCode;
    private String miniProShareImage;
    /**
     * 直播数据Model
     */
    private com.tencent.news.live.model.LiveInfo live_info;
    private String miniVideoPic;
    private String longTitle;
    private String readCount;

    private ArrayList<ItemHelper.NodeContents> nodeContents;

    private String[] original_img;
    private int isPay;
    private List<Item> relate_news;//相关新闻
    private List<RelateTagInfo> relate_taginfos;
    private List<RelateEventInfo> relate_eventinfos;

    private List<Item> relateLiveInfos;

    private List<GuestInfo> joinUser;
    private IpInfo ipInfo;

    /**
     * The JSON key differs from the field name, so renaming the field needs no change here, but
     * changing the annotation value changes what is parsed.
     */
    @SerializedName("related_long_video_order_info")
    private RelatedLongVideoOrderInfo relatedLongVideoOrderInfo;

    /**
     * The JSON key is related_info, not the Java field name.
     */
    @SerializedName("related_info")
    private RelatedInfo relatedInfo;

    private RelatedSearchWord[] relatedSearchWords;

    private VideoMatchInfo match_info;

    private String openBigImage;
    private int isSensitive;
    private int isCrossArticle;

    private String miniProShareUrl;
    private String reasonInfo;

    private String nlpAbstract;

    private String nlpContentAbstract;

    /**
     * 用于复用 holder
     */
    @Nullable
    private transient volatile WeakReference<Object> preloadDataHolder;

    @Override
    public int getIsHotNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 221);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 221, this);
        }
        BaseDto baseDto = DslDataUtils.extractBase(this);
        // A negative value from the DSL base data counts as "not set". Zero or any positive value
        // wins over the local field, so a DSL value of 0 hides a local value of 1.
        if (baseDto != null && baseDto.isHotNews() >= 0) {
            return baseDto.isHotNews();
        }
        return isHotNews;
    }

    @Override
    public IpInfo getIpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 394);
        if (redirector != null) {
            return (IpInfo) redirector.redirect((short) 394, this);
        }
        return ipInfo;
    }

    public int getIsCrossArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 432);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 432, this);
        }
        return isCrossArticle;
    }

    @Override
    public int getIsPay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 353);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 353, this);
        }
        return isPay;
    }

    @Override
    public int getIsSensitive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 181);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 181, this);
        }
        return isSensitive;
    }

    @Override
    public String getIs_live() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 211);
        if (redirector != null) {
            return (String) redirector.redirect((short) 211, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // DSL base data takes precedence only when its value is non-empty; null or "" falls back
        // to the local field, which may itself be null.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.isLive())) {
            return baseDto.isLive();
        } else {
            return is_live;
        }
    }

    @Override
    public List<GuestInfo> getJoinUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 310);
        if (redirector != null) {
            return (List) redirector.redirect((short) 310, this);
        }
        return joinUser;
    }

    @Override
    public LabelImage getLabelImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 10);
        if (redirector != null) {
            return (LabelImage) redirector.redirect((short) 10, this);
        }
        return labelImage;
    }

    @Override
    public ListItemLeftBottomLabel[] getLabelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 219);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 219, this);
        }
        final UIDto uiDto = DslDataUtils.extractUi(this);
        // An empty DSL label list counts as absent and falls back to the local array. A non-empty
        // one is copied into a new array on every call, so callers get a different array instance
        // each time.
        if (uiDto != null && !CollectionUtils.isEmpty(uiDto.getLabelList())) {
            List<ListItemLeftBottomLabel> labelBottomItems = uiDto.getLabelList();
            return labelBottomItems.toArray(new ListItemLeftBottomLabel[labelBottomItems.size()]);
        }
        return labelList;
    }

    @Override
    public String getLikeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 226);
        if (redirector != null) {
            return (String) redirector.redirect((short) 226, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // Same precedence as the other string getters: a non-empty DSL value wins, otherwise the
        // raw local field is returned and may be null.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getLikeInfo())) {
            return baseDto.getLikeInfo();
        } else {
            return likeInfo;
        }
    }

    @Override
    public com.tencent.news.live.model.LiveInfo getLive_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 55);
        if (redirector != null) {
            return (com.tencent.news.live.model.LiveInfo) redirector.redirect((short) 55, this);
        }
        final AInfoDto aInfoDto = DslDataUtils.extractAInfo(this);
        // Each link in the DSL chain is checked for null, so the local live_info is returned
        // unless the DSL data holds a full LiveInfo.
        if (aInfoDto != null && aInfoDto.getLive() != null && aInfoDto.getLive().getLiveInfo() != null) {
            return aInfoDto.getLive().getLiveInfo();
        }
        return live_info;
    }

    @Override
    public String getLongTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // Unlike getLikeInfo, the fallback goes through nullToEmpty, so a caller never sees null
        // here.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getLongTitle())) {
            return baseDto.getLongTitle();
        }
        return StringUtil.nullToEmpty(longTitle);
    }

    @Override
    public VideoMatchInfo getMatchInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 22);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 22, this);
        }
        // Delegates to getMatch_info(), so the value comes from match_info and not from
        // matchInfoOnPlayer.
        return getMatch_info();
    }

    @Override
    public VideoMatchInfo getMatchInfoOnPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 361);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 361, this);
        }
        return matchInfoOnPlayer;
    }

    @Override
    public MatchItem[] getMatchList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 24);
        if (redirector != null) {
            return (MatchItem[]) redirector.redirect((short) 24, this);
        }
        return matchList;
    }

    @Override
    public VideoMatchInfo getMatch_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 359);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 359, this);
        }
        return match_info;
    }

    @Override
    public String getMiniProShareCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 249);
        if (redirector != null) {
            return (String) redirector.redirect((short) 249, this);
        }
        return miniProShareCode;
    }

    @Override
    public String getMiniProShareImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 247);
        if (redirector != null) {
            return (String) redirector.redirect((short) 247, this);
        }
        return miniProShareImage;
    }

    public String getMiniProShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 425);
        if (redirector != null) {
            return (String) redirector.redirect((short) 425, this);
        }
        return miniProShareUrl;
    }

    @Override
    public String getMiniVideoPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 285);
        if (redirector != null) {
            return (String) redirector.redirect((short) 285, this);
        }
        return miniVideoPic;
    }

    public List<Item> getModuleItemList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        // 优先取 DSL 数据中的模块列表
        final NewsModule extractNewsModule = DslDataUtils.extractNewsModule(this);
        // A DSL module whose news list is null falls through to the compat news module; an empty
        // but non-null DSL list is still returned and wins.
        if (extractNewsModule != null && extractNewsModule.getNewslist() !=null) {
            return extractNewsModule.getNewslist();
        }

        // getNewsModule() is called twice here and rebuilds its result through QnKmmModelCompat
        // each time. The result is null when neither source has a module.
        if (null != getNewsModule()) {
            return getNewsModule().getNewslist();
        }
        return null;
    }

    @Override
    public List<NewDislikeOption> getNewDislikeOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 67);
        if (redirector != null) {
            return (List) redirector.redirect((short) 67, this);
        }
        // The dislike list is created lazily and stored back, so this never returns null and
        // callers may add to the returned list in place.
        if (getDislikeOptionV2() == null) {
            setDislikeOptionV2(new ArrayList<>());
        }
        return getDislikeOptionV2();
    }

    @Nullable
    @Override
    public NewsModule getNewsModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 53);
        if (redirector != null) {
            return (NewsModule) redirector.redirect((short) 53, this);
        }
        // Goes through getModuleDto() and a compat conversion rather than a stored field, so the
        // result reflects the current module DTO.
        return QnKmmModelCompat.compatNewsModule(getModuleDto().getNewsModule());
    }

    @Override
    public String getNews_pic_gif_big() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 231);
        if (redirector != null) {
            return (String) redirector.redirect((short) 231, this);
        }
        return news_pic_gif_big;
    }

    public String getNews_pic_gif_small() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 423);
        if (redirector != null) {
            return (String) redirector.redirect((short) 423, this);
        }
        return news_pic_gif_small;
    }

    @Override
    public String getNlpAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 408);
        if (redirector != null) {
            return (String) redirector.redirect((short) 408, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // An empty DSL abstract falls back to the local field, which may be null.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getNlpAbstract())) {
            return baseDto.getNlpAbstract();
        }
        return nlpAbstract;
    }

    /**
     * 获取nlp正文摘要
     */
    @Override
    public String getNlpContentAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 410);
        if (redirector != null) {
            return (String) redirector.redirect((short) 410, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // Same rule as getNlpAbstract: a non-empty DSL value wins, otherwise the local field is
        // returned as is, possibly null.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getNlpContentAbstract())) {
            return baseDto.getNlpContentAbstract();
        }
        return nlpContentAbstract;
    }

    @Override
    public ArrayList<ItemHelper.NodeContents> getNodeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 347);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 347, this);
        }
        return nodeContents;
    }

    @Override
    public String getOpenBigImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 180);
        if (redirector != null) {
            return (String) redirector.redirect((short) 180, this);
        }
        // Null is turned into "", so this never returns null.
        return StringUtil.nullToEmpty(openBigImage);
    }

    @Override
    public int getOpen_micro_vision_sdk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 254);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 254, this);
        }
        return open_micro_vision_sdk;
    }

    @Override
    public String getOrigSpecialID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 178);
        if (redirector != null) {
            return (String) redirector.redirect((short) 178, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // A non-empty DSL value wins; otherwise null becomes "", so callers can compare without a
        // null check.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getOrigSpecialID())) {
            return baseDto.getOrigSpecialID();
        }
        return StringUtil.nullToEmpty(origSpecialID);
    }

    @Override
    public String getOrigUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 69);
        if (redirector != null) {
            return (String) redirector.redirect((short) 69, this);
        }
        return StringUtil.nullToEmpty(origUrl);
    }

    @Override
    public String[] getOriginImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 93);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 93, this);
        }
        // Wraps getOriginal_img() so that a null array becomes an empty one; callers that iterate
        // should use this method rather than the raw getter.
        return StringUtil.nullToEmptyArray(getOriginal_img());
    }

    @Override
    public String[] getOriginal_img() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 196);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 196, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !CollectionUtils.isEmpty(baseDto.getOriginalImgs())) {
            baseDto.getOriginalImgs();
        }
        return original_img;
    }

    @Override
    public String getPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // A non-empty DSL value wins; otherwise null becomes "".
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getPageJumpType())) {
            return baseDto.getPageJumpType();
        }
        return StringUtil.nullToEmpty(pageJumpType);
    }

    @Override
    public int getPicShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 189);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 189, this);
        }
        // No local fallback: the value always comes from the base DTO.
        return getBaseDto().getPicShowType();
    }

    @Override
    @Nullable
    public Object getPreloadDataHolder() {
        // Every getter in this class starts the same way: if the redirect center returns a
        // redirector for class id 35573 and this method's index, its result replaces the whole
        // body. Each index must stay unique to its method, and the cast on the result must match
        // the return type.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        // When this check is true, callers never get a holder back, even if one was stored
        // earlier; they must treat null as "build a new holder".
        if (DeviceBrandUtil.isEnabled()) {
            return null;
        }
        // Read the volatile field once into a local so the null check and get() see the same
        // reference even if another thread replaces it in between. The referent is weakly held, so
        // get() can still return null after it is collected.
        final WeakReference<Object> holderRef = this.preloadDataHolder;
        return holderRef == null ? null : holderRef.get();
    }

    public PubInfo getPubInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 435);
        if (redirector != null) {
            return (PubInfo) redirector.redirect((short) 435, this);
        }
        return pubInfo;
    }

    @Override
    public String getQishu() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 86);
        if (redirector != null) {
            return (String) redirector.redirect((short) 86, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // A non-empty DSL value wins; otherwise null becomes "".
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getQishu())) {
            return baseDto.getQishu();
        }
        return StringUtil.nullToEmpty(qishu);
    }

    @Override
    public Map<String, Object> getRadioExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 303);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 303, this);
        }
        return radioExt;
    }

    @Override
    public RankingInfo getRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 283);
        if (redirector != null) {
            return (RankingInfo) redirector.redirect((short) 283, this);
        }
        return rankingInfo;
    }

    @Override
    public String getReadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 223);
        if (redirector != null) {
            return (String) redirector.redirect((short) 223, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // An empty DSL read count falls back to the local string, which may be null.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getReadCount())) {
            return baseDto.getReadCount();
        }
        return readCount;
    }

    @Override
    public TagInfoItem getRealTagInfoItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 19);
        if (redirector != null) {
            return (TagInfoItem) redirector.redirect((short) 19, this);
        }
        // The tag info is rebuilt from the tag DTO through the compat layer on every call, not
        // cached.
        return QnKmmModelCompat.compatTagInfo(getTagDto().getTagInfo());
    }

    public String getReasonInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 421);
        if (redirector != null) {
            return (String) redirector.redirect((short) 421, this);
        }
        return reasonInfo;
    }

    @Override
    public List<RelateEventInfo> getRelateEventInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        // Goes through the underscore getter, so both names return the same list.
        return getRelate_eventinfos();
    }

    @Override
    public List<Item> getRelateLiveInfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 374);
        if (redirector != null) {
            return (List) redirector.redirect((short) 374, this);
        }
        return relateLiveInfos;
    }

    @Override
    public List<RelateTagInfo> getRelateTagInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 16);
        if (redirector != null) {
            return (List) redirector.redirect((short) 16, this);
        }
        // Goes through the underscore getter, so both names return the same list.
        return getRelate_taginfos();
    }

    @Override
    public List<RelateEventInfo> getRelate_eventinfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 372);
        if (redirector != null) {
            return (List) redirector.redirect((short) 372, this);
        }
        return relate_eventinfos;
    }

    @Override
    public List<Item> getRelate_news() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 117);
        if (redirector != null) {
            return (List) redirector.redirect((short) 117, this);
        }
        return relate_news;
    }

    @Override
    public List<RelateTagInfo> getRelate_taginfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 370);
        if (redirector != null) {
            return (List) redirector.redirect((short) 370, this);
        }
        return relate_taginfos;
    }

    @Nullable
    public RelatedInfo getRelatedInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 271);
        if (redirector != null) {
            return (RelatedInfo) redirector.redirect((short) 271, this);
        }
        return relatedInfo;
    }

    @Override
    public RelatedLongVideoOrderInfo getRelatedLongVideoOrderInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 396);
        if (redirector != null) {
            return (RelatedLongVideoOrderInfo) redirector.redirect((short) 396, this);
        }
        return relatedLongVideoOrderInfo;
    }

    @Override
    public RelatedSearchWord[] getRelatedSearchWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 113);
        if (redirector != null) {
            return (RelatedSearchWord[]) redirector.redirect((short) 113, this);
        }
        return relatedSearchWords;
    }
}

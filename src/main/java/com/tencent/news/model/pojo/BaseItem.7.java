package com.tencent.news.model.pojo;

import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.platform.DeviceBrandUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared base for feed items. It holds list, share, relation and live fields that are filled by
 * Gson and by the setters below. Each setter first asks PatchRedirectCenter for a redirector under
 * this class id and its own method index. When one is returned, the call is handed to it and the
 * normal body is skipped. Each index must stay unique within the class.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {

    /**
     * The JSON key differs from the field name. Renaming the field is safe, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("related_long_video_order_info")
    private RelatedLongVideoOrderInfo relatedLongVideoOrderInfo;

    private String likeInfo;
    private String origSpecialID;
    private String shareContent;
    private String qishu;
    private String shareImg;
    private String shareTitle;
    private String[] original_img; // 原图url地址组
    private String openBigImage;// 用于确定是否大图或小图显示
    private String origUrl;
    private String scheme;

    private int open_micro_vision_sdk;
    private String miniProShareImage;
    private String miniProShareCode;
    private String miniProShareUrl;
    private String miniVideoPic;
    private String seq_no;
    /**
     * Only values from the RenderType annotation are meant to be stored here; the setter carries
     * the same annotation.
     */
    @RenderType
    private int renderType;
    private LabelImage labelImage;
    private ListItemLeftBottomLabel[] labelList;
    private String longTitle;
    private Map<String, Object> radioExt;
    private List<Item> relate_news;
    private List<Item> relateLiveInfos; // 相关直播
    private List<RelateEventInfo> relate_eventinfos;
    private List<RelateTagInfo> relate_taginfos;
    private String nlpAbstract;
    private String nlpContentAbstract;
    private ArrayList<ItemHelper.NodeContents> nodeContents;
    private com.tencent.news.live.model.LiveInfo live_info; // 直播相关属性
    /**
     * Values are expected from the ItemSceneType set; the setter does not check them.
     */
    @ItemSceneType
    private String scene_type;
    private VideoMatchInfo match_info;
    private String pageJumpType;
    /**
     * 关联关系
     */
    private Relation relation;
    private PubInfo pubInfo;
    /**
     * 与某一条资讯关联的事件
     */
    private Item relationEvent;
    private ShareDoc shareDoc;
    private String news_pic_gif_small;
    private String news_pic_gif_big;
    private String reasonInfo;
    private String roseFlag;
    private String roseLiveID;
    private String roseLiveStatus;
    private String shareCount;
    private RelatedSearchWord[] relatedSearchWords;
    /**
     * The JSON key is pinned by the annotation, so renaming the field does not change the wire
     * format.
     */
    @SerializedName("related_info")
    private RelatedInfo relatedInfo;

    private MatchItem[] matchList;
    private RankingInfo rankingInfo;
    private VideoMatchInfo matchInfoOnPlayer; //赛事信息
    private String readCount;
    @Nullable
    private transient volatile WeakReference<Object> preloadDataHolder;
    private boolean scrollable;

    @Override
    public void setLikeInfo(String like_info) {
        // When a redirector is returned, it takes the whole call and the assignment below does not
        // run. This pattern repeats in every setter in the class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 227);
        if (redirector != null) {
            redirector.redirect((short) 227, this, like_info);
            return;
        }
        likeInfo = like_info;
    }

    @Override
    public void setOrigSpecialID(String orig_special) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 225);
        if (redirector != null) {
            redirector.redirect((short) 225, this, orig_special);
            return;
        }
        origSpecialID = orig_special;
    }

    @Override
    public void setQishu(String qishu) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 176);
        if (redirector != null) {
            redirector.redirect((short) 176, this, qishu);
            return;
        }
        this.qishu = qishu;
    }

    /**
     * The array is stored as passed, so later changes the caller makes to it are seen by this
     * item.
     */
    @Override
    public void setOriginal_img(String[] original_img) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, original_img);
            return;
        }
        this.original_img = original_img;
    }

    @Override
    public void setOpenBigImage(String openBigImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, openBigImage);
            return;
        }
        this.openBigImage = openBigImage;
    }

    @Override
    public void setOrigUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, url);
            return;
        }
        origUrl = url;
    }

    @Override
    public void setScheme(String scheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 341);
        if (redirector != null) {
            redirector.redirect((short) 341, this, scheme);
            return;
        }
        this.scheme = scheme;
    }

    @Override
    public void setPicShowType(int picShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this, picShowType);
            return;
        }
        // The show type lives in the base DTO rather than in a field of this class, so it stays in
        // step with other code that reads the DTO.
        getBaseDto().setPicShowType(picShowType);
        // The picture show type is part of the data the preloaded holder was built from. The
        // holder is reset after the DTO is updated so the next preload sees the new type, not the
        // old one.
        resetPreloadDataHolder();
    }

    @Override
    public void setPreloadDataHolder(Object rh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, rh);
            return;
        }
        // When DeviceBrandUtil.isEnabled() returns true, the holder is left as it was, and this
        // includes a call with null, so an older holder is not cleared here.
        if (DeviceBrandUtil.isEnabled()) {
            return;
        }
        // A null argument clears the field instead of wrapping null, so readers only need one null
        // check and never meet an empty reference.
        if (rh == null) {
            preloadDataHolder = null;
        } else {
            // The holder is held through a WeakReference, so this item does not keep it alive.
            // Readers must expect it to turn null once it is collected and rebuild it when that
            // happens.
            preloadDataHolder = new WeakReference<Object>(rh);
        }
    }

    @Override
    public void setNewsModule(NewsModule newsModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, newsModule);
            return;
        }
        // The module is stored on the module DTO, not on this object, so readers must go through
        // getModuleDto().
        this.getModuleDto().setNewsModule(newsModule);
    }

    @Override
    public void setLabelList(ListItemLeftBottomLabel[] labels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 220);
        if (redirector != null) {
            redirector.redirect((short) 220, this, labels);
            return;
        }
        labelList = labels;
    }

    @Override
    public void setLive_info(com.tencent.news.live.model.LiveInfo live_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, live_info);
            return;
        }
        this.live_info = live_info;
    }

    @Override
    public void setNlpAbstract(String nlpAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 409);
        if (redirector != null) {
            redirector.redirect((short) 409, this, nlpAbstract);
            return;
        }
        this.nlpAbstract = nlpAbstract;
    }

    @Override
    public void setNlpContentAbstract(String nlpConentAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 411);
        if (redirector != null) {
            redirector.redirect((short) 411, this, nlpConentAbstract);
            return;
        }
        this.nlpContentAbstract = nlpConentAbstract;
    }

    /**
     * The list is stored as passed, not copied, so changes the caller makes later show through
     * here.
     */
    @Override
    public void setNodeContents(ArrayList<ItemHelper.NodeContents> contents) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 348);
        if (redirector != null) {
            redirector.redirect((short) 348, this, contents);
            return;
        }
        this.nodeContents = contents;
    }

    @Override
    public void setRelateLiveInfos(List<Item> relateLiveInfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 375);
        if (redirector != null) {
            redirector.redirect((short) 375, this, relateLiveInfos);
            return;
        }
        this.relateLiveInfos = relateLiveInfos;
    }

    @Override
    public void setRelateEventInfoList(List<RelateEventInfo> eventInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, eventInfoList);
            return;
        }
        // This delegates to setRelate_eventinfos, so the redirect check for that setter also
        // applies on this path.
        setRelate_eventinfos(eventInfoList);
    }

    @Override
    public void setRelateTagInfoList(List<RelateTagInfo> tagInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, tagInfoList);
            return;
        }
        // This delegates to setRelate_taginfos, so both names end up writing the same field.
        setRelate_taginfos(tagInfoList);
    }

    @Override
    public void setRadioExt(Map<String, Object> radio_ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 304);
        if (redirector != null) {
            redirector.redirect((short) 304, this, radio_ext);
            return;
        }
        this.radioExt = radio_ext;
    }

    @Override
    public void setScene_type(String scene_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 134);
        if (redirector != null) {
            redirector.redirect((short) 134, this, scene_type);
            return;
        }
        this.scene_type = scene_type;
    }

    @Override
    public void setRelatedSearchWords(RelatedSearchWord[] relatedSearchWords) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, relatedSearchWords);
            return;
        }
        this.relatedSearchWords = relatedSearchWords;
    }

    @Override
    public void setShareContent(String shareContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, shareContent);
            return;
        }
        // An empty or null title or content never overwrites the current value. To clear it,
        // assign the field another way.
        if (!TextUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        }
    }

    @Override
    public void setReadCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 224);
        if (redirector != null) {
            redirector.redirect((short) 224, this, count);
            return;
        }
        // The incoming count is stored only when it is non-empty and the current value is already
        // non-empty and not "0". While readCount is null, empty or "0", this setter never changes
        // it, so a first value must come from another path such as deserialization. For example,
        // current "12" and incoming "30" gives "30"; current "0" and incoming "30" keeps "0".
        if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(this.readCount) && !"0".equals(this.readCount)) {
            this.readCount = count;
        }
    }

    @Override
    public void setShareImg(String shareImg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, shareImg);
            return;
        }
        // The field is assigned first, even when the value is null or empty, so clearing the image
        // works. The preload below runs only for a non-empty URL.
        this.shareImg = shareImg;
        if (!TextUtils.isEmpty(shareImg)) {
            // 预加载分享图片
            ImageBitmapUtils.preloadShareImage(shareImg, GuestConstants.guestUrl, "setShareImg()");
        }
    }

    @Override
    public void setShareTitle(String shareTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, shareTitle);
            return;
        }
        // Same rule as setShareContent: a null or empty title keeps the title already stored.
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }
    }

    @Override
    public void setRoseLiveStatus(String roseLiveStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, roseLiveStatus);
            return;
        }
        this.roseLiveStatus = roseLiveStatus;
    }

    @Override
    public void setRoseLiveID(String roseLiveID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 207);
        if (redirector != null) {
            redirector.redirect((short) 207, this, roseLiveID);
            return;
        }
        this.roseLiveID = roseLiveID;
    }

    @Override
    public void setRoseFlag(String roseFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 208);
        if (redirector != null) {
            redirector.redirect((short) 208, this, roseFlag);
            return;
        }
        this.roseFlag = roseFlag;
    }

    @Override
    public void setShareCount(String shareCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 274);
        if (redirector != null) {
            redirector.redirect((short) 274, this, shareCount);
            return;
        }
        this.shareCount = shareCount;
    }

    @Override
    public void setLabelImage(LabelImage labelImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 389);
        if (redirector != null) {
            redirector.redirect((short) 389, this, labelImage);
            return;
        }
        this.labelImage = labelImage;
    }

    @Override
    public void setRankingInfo(RankingInfo rankingInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 284);
        if (redirector != null) {
            redirector.redirect((short) 284, this, rankingInfo);
            return;
        }
        this.rankingInfo = rankingInfo;
    }

    @Override
    public void setShareDoc(ShareDoc shareDoc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 266);
        if (redirector != null) {
            redirector.redirect((short) 266, this, shareDoc);
            return;
        }
        this.shareDoc = shareDoc;
    }

    @Override
    public void setMiniVideoPic(String miniVideoPic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 286);
        if (redirector != null) {
            redirector.redirect((short) 286, this, miniVideoPic);
            return;
        }
        this.miniVideoPic = miniVideoPic;
    }

    @Override
    public void setMatchInfo(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, info);
            return;
        }
        // This is an alias for setMatch_info, so both write match_info. matchInfoOnPlayer is a
        // separate field and is not touched here.
        setMatch_info(info);
    }

    @Override
    public void setMatch_info(VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 360);
        if (redirector != null) {
            redirector.redirect((short) 360, this, matchInfo);
            return;
        }
        this.match_info = matchInfo;
    }

    public void setNews_pic_gif_small(String newsPicGifSmall) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 424);
        if (redirector != null) {
            redirector.redirect((short) 424, this, newsPicGifSmall);
            return;
        }
        this.news_pic_gif_small = newsPicGifSmall;
    }

    @Override
    public void setNews_pic_gif_big(String newsPicGifBig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, newsPicGifBig);
            return;
        }
        this.news_pic_gif_big = newsPicGifBig;
    }

    @Override
    public void setRelate_taginfos(List<RelateTagInfo> relate_taginfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 371);
        if (redirector != null) {
            redirector.redirect((short) 371, this, relate_taginfos);
            return;
        }
        this.relate_taginfos = relate_taginfos;
    }

    @Override
    public void setRelate_eventinfos(List<RelateEventInfo> relate_eventinfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 373);
        if (redirector != null) {
            redirector.redirect((short) 373, this, relate_eventinfos);
            return;
        }
        this.relate_eventinfos = relate_eventinfos;
    }

    @Override
    public void setRelate_news(List<Item> relate_news) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, relate_news);
            return;
        }
        this.relate_news = relate_news;
    }

    public void setMatchList(MatchItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 431);
        if (redirector != null) {
            redirector.redirect((short) 431, this, items);
            return;
        }
        matchList = items;
    }

    @Override
    public void setMiniProShareImage(String miniProShareImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 248);
        if (redirector != null) {
            redirector.redirect((short) 248, this, miniProShareImage);
            return;
        }
        this.miniProShareImage = miniProShareImage;
    }

    public void setReasonInfo(String reasonInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 422);
        if (redirector != null) {
            redirector.redirect((short) 422, this, reasonInfo);
            return;
        }
        this.reasonInfo = reasonInfo;
    }

    @Override
    public void setMiniProShareCode(String miniProShareCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 250);
        if (redirector != null) {
            redirector.redirect((short) 250, this, miniProShareCode);
            return;
        }
        this.miniProShareCode = miniProShareCode;
    }

    public void setMiniProShareUrl(String miniProShareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 426);
        if (redirector != null) {
            redirector.redirect((short) 426, this, miniProShareUrl);
            return;
        }
        this.miniProShareUrl = miniProShareUrl;
    }

    @Override
    public void setRelationEvent(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, item);
            return;
        }
        this.relationEvent = item;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 418);
        if (redirector != null) {
            redirector.redirect((short) 418, this, scrollable);
            return;
        }
        // A plain boolean flag with no reset of the preloaded holder, unlike setPicShowType.
        this.scrollable = scrollable;
    }

    @Override
    public void setMatchInfoOnPlayer(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 362);
        if (redirector != null) {
            redirector.redirect((short) 362, this, info);
            return;
        }
        // This is kept apart from match_info, so the player and the list can show different match
        // data.
        matchInfoOnPlayer = info;
    }

    @Override
    public void setOpen_micro_vision_sdk(int open_micro_vision_sdk) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 255);
        if (redirector != null) {
            redirector.redirect((short) 255, this, open_micro_vision_sdk);
            return;
        }
        this.open_micro_vision_sdk = open_micro_vision_sdk;
    }

    @Override
    public void setLongTitle(String longTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, longTitle);
            return;
        }
        this.longTitle = longTitle;
    }

    @Override
    public void setSeq_no(String seq_no) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, seq_no);
            return;
        }
        this.seq_no = seq_no;
    }

    @Override
    public void setRelation(Relation relation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 367);
        if (redirector != null) {
            redirector.redirect((short) 367, this, relation);
            return;
        }
        this.relation = relation;
    }

    public void setPubInfo(PubInfo pubInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 436);
        if (redirector != null) {
            redirector.redirect((short) 436, this, pubInfo);
            return;
        }
        this.pubInfo = pubInfo;
    }

    @Override
    public void setPageJumpType(String pageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 253);
        if (redirector != null) {
            redirector.redirect((short) 253, this, pageJumpType);
            return;
        }
        this.pageJumpType = pageJumpType;
    }

    public void setRelatedInfo(RelatedInfo relatedInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 272);
        if (redirector != null) {
            redirector.redirect((short) 272, this, relatedInfo);
            return;
        }
        this.relatedInfo = relatedInfo;
    }

    @Override
    public void setRenderType(@RenderType int renderType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 350);
        if (redirector != null) {
            redirector.redirect((short) 350, this, renderType);
            return;
        }
        // Changing the render type does not reset the preload holder, so any cached holder stays
        // as it was.
        this.renderType = renderType;
    }

    @Override
    public void setRelatedLongVideoOrderInfo(RelatedLongVideoOrderInfo relatedLongVideoOrderInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 397);
        if (redirector != null) {
            redirector.redirect((short) 397, this, relatedLongVideoOrderInfo);
            return;
        }
        this.relatedLongVideoOrderInfo = relatedLongVideoOrderInfo;
    }

}

package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.report.AudioType;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import java.util.List;
import java.util.Map;

/**
 * Besides its own fields, this model implements IItemCompat through plain setters. Each setter
 * assigns one field and does no validation, copying or notification. Null is stored as given
 * wherever the parameter type allows it.
 */
public class Item extends BaseItem implements IItemCompat {

    private String                    coral_uid;
    private String                    answer_id;                                        // 问答话题的answerId
    private String                    albumGuideSchema;
    /**
     * Points to another Item. Items can reference each other through this field and
     * clientTimeLineModule. Code that walks these links should not assume the graph is a tree.
     */
    private Item                      audioBelongAlbum;
    private int                       blankType;

    private String   adTitle;                                                  // ad-Title
    private String   articleUUID;
    private String   clientDetailWeiboCardTitle;
    private String   clientHicarChannel;

    private AudioChannelAudioInfo audio;                                // 音频信息对象

    //// 客户端标识，标记状态
    private boolean clientIsDetailTopic1;
    private boolean clientIsDetailTopic2;
    private boolean clientIsDetailTopic2AfterH5;
    private boolean clientIsCommentBindTopicExposeLeft;
    private boolean clientIsCommentBindTopicExposeRight;
    private boolean clientIsForwadedWeibo;
    private boolean clientIsDetialWeibo;
    private boolean clientIsSlimDividerWeibo;
    private boolean clientIsMixRelateNews;

    private boolean clientIsWeiboDetailPage;
    private boolean clientIsForwardedWeiboDetailPage;
    private boolean clientIsDetailExtraSpecialEntry;
    private boolean clientIsDetailExtraEventEntry;
    private boolean clientIsDetailWeiboCard;

    private boolean clientIsDetailExtraTraceEntry;
    private boolean clientIsForceExpandTimeLine;                      // 是否要强制展开 timeline
    private boolean clientIsFirstPage;                                // 是否是第一页
    private boolean clientIsLastPage;                                 // 是否是最后一页
    private boolean clientIsFocusChannelModuleItem;

    private boolean clientIsFromVideo;
    private boolean clientIsWeiboRepost;
    private boolean clientIsIgnoreWhenShowFocusGuide;
    private boolean clientIsNewsDetailExtra;

    /**
     * Another Item reference held by this item, set only through setClientTimeLineModule.
     */
    private Item          clientTimeLineModule;
    private EventTimeLine clientTimeLineItem;
    private String        clientClickButtonActionName;

    /**
     * May be null. setCoCardList stores whatever list it is given, including null, so readers must
     * check before iterating.
     */
    @Nullable
    private List<GuestInfo>     coCardList;
    private boolean             closeCommentBanner;
    private int                 audioType;
    private int                 coverType;
    /**
     * Kept for compatibility; setChannel still writes it as usual.
     */
    @Deprecated
    private String              channel;
    private String              category;
    private String[]            author;
    /**
     * Kept for compatibility; setCache_pos still writes it as usual.
     */
    @Deprecated
    private long                cache_pos;
    private Comment             answerItem;
    /**
     * The JSON key is fixed by this annotation. The Java field can be renamed freely, but removing
     * the annotation changes the key Gson reads and writes to "articleFrom". Fields without the
     * annotation use their own names as keys, so renaming them changes the serialized form.
     */
    @SerializedName("article_from")
    private String              articleFrom;
    private String              cmsFlag;
    private String              bucketId;
    private String              demo_video_name;
    private String              c_from;
    private Map<String, String> areaJumpType;
    private String              diffusedTips;
    private long                attenTionTimeFlag;


    @Override
    public void setAdTitle(String adTitle) {
        // Every setter here follows one pattern. It asks PatchRedirectCenter for a redirector
        // under this class id and the method's own short id. If one is returned, the call is
        // handed over and the field assignment below is skipped entirely. Any state change then
        // depends on the redirector alone. Each method's short id must stay paired with that
        // method only, and the same literal appears twice, in the lookup and in redirect(). Keep
        // them equal when editing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 173);
        if (redirector != null) {
            redirector.redirect((short) 173, this, adTitle);
        } else {
            // Runs only when no redirector is registered for id 173. This is the normal path that
            // stores the value.
            this.adTitle = adTitle;
        }
    }

    @Override
    public void setAlbumGuideSchema(String albumGuideSchema) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 795);
        if (redirector != null) {
            redirector.redirect((short) 795, this, albumGuideSchema);
        } else {
            this.albumGuideSchema = albumGuideSchema;
        }
    }

    @Override
    public void setAnswerItem(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 324);
        if (redirector != null) {
            redirector.redirect((short) 324, this, comment);
        } else {
            this.answerItem = comment;
        }
    }

    @Override
    public void setAnswer_id(String answer_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 507);
        if (redirector != null) {
            redirector.redirect((short) 507, this, answer_id);
        } else {
            this.answer_id = answer_id;
        }
    }

    @Override
    public void setAreaJumpType(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 532);
        if (redirector != null) {
            redirector.redirect((short) 532, this, map);
        } else {
            // Runs only when no redirector exists for id 532.
            this.areaJumpType = map;
        }
    }

    @Override
    public void setArticleFrom(String articleFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 340);
        if (redirector != null) {
            redirector.redirect((short) 340, this, articleFrom);
        } else {
            this.articleFrom = articleFrom;
        }
    }

    @Override
    public void setArticleUUID(String articleUUID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this, articleUUID);
        } else {
            this.articleUUID = articleUUID;
        }
    }

    @Override
    public void setAttenTionTimeFlag(long attenTionTimeFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 34);
        if (redirector != null) {
            // The long is boxed when passed to redirect(), and stored unchanged otherwise.
            redirector.redirect((short) 34, this, attenTionTimeFlag);
        } else {
            this.attenTionTimeFlag = attenTionTimeFlag;
        }
    }

    @Override
    public void setAudio(AudioChannelAudioInfo audioChannelAudioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 116);
        if (redirector != null) {
            redirector.redirect((short) 116, this, audioChannelAudioInfo);
        } else {
            this.audio = audioChannelAudioInfo;
        }
    }

    /**
     * Stores a reference to another Item with no check against passing this same item.
     */
    @Override
    public void setAudioBelongAlbum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 791);
        if (redirector != null) {
            redirector.redirect((short) 791, this, item);
        } else {
            this.audioBelongAlbum = item;
        }
    }

    @Override
    public void setAudioType(@AudioType int audioType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, audioType);
        } else {
            this.audioType = audioType;
        }
    }

    /**
     * Keeps the caller's array by reference, so later writes to its elements show up here. Null is
     * accepted.
     */
    @Override
    public void setAuthor(String[] author) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 620);
        if (redirector != null) {
            redirector.redirect((short) 620, this, author);
        } else {
            // No copy is made, so the array is shared with the caller.
            this.author = author;
        }
    }

    @Override
    public void setBlankType(int blankType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 759);
        if (redirector != null) {
            redirector.redirect((short) 759, this, blankType);
        } else {
            this.blankType = blankType;
        }
    }

    @Override
    public void setBucketId(String bucketId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 854);
        if (redirector != null) {
            redirector.redirect((short) 854, this, bucketId);
        } else {
            this.bucketId = bucketId;
        }
    }

    @Override
    public void setC_from(String c_from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 861);
        if (redirector != null) {
            redirector.redirect((short) 861, this, c_from);
        } else {
            this.c_from = c_from;
        }
    }

    /**
     * Writes the deprecated field the same way as any other setter.
     */
    @Override
    public void setCache_pos(long cache_pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 675);
        if (redirector != null) {
            redirector.redirect((short) 675, this, cache_pos);
        } else {
            this.cache_pos = cache_pos;
        }
    }

    @Override
    public void setCategory(String category) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 618);
        if (redirector != null) {
            redirector.redirect((short) 618, this, category);
        } else {
            this.category = category;
        }
    }

    /**
     * Writes the deprecated channel field, which is kept for compatibility.
     */
    @Override
    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, this, channel);
        } else {
            this.channel = channel;
        }
    }

    @Override
    public void setClientClickButtonActionName(String clientClickButtonActionName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 893);
        if (redirector != null) {
            redirector.redirect((short) 893, this, clientClickButtonActionName);
        } else {
            this.clientClickButtonActionName = clientClickButtonActionName;
        }
    }

    @Override
    public void setClientDetailWeiboCardTitle(String clientDetailWeiboCardTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 757);
        if (redirector != null) {
            redirector.redirect((short) 757, this, clientDetailWeiboCardTitle);
        } else {
            this.clientDetailWeiboCardTitle = clientDetailWeiboCardTitle;
        }
    }

    @Override
    public void setClientHicarChannel(String clientHicarChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 763);
        if (redirector != null) {
            redirector.redirect((short) 763, this, clientHicarChannel);
        } else {
            this.clientHicarChannel = clientHicarChannel;
        }
    }

    /**
     * Left and right expose flags are separate fields with separate redirect ids, 739 and 741.
     * Setting one does not clear the other.
     */
    @Override
    public void setClientIsCommentBindTopicExposeLeft(boolean clientIsCommentBindTopicExposeLeft) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 739);
        if (redirector != null) {
            redirector.redirect((short) 739, this, clientIsCommentBindTopicExposeLeft);
        } else {
            this.clientIsCommentBindTopicExposeLeft = clientIsCommentBindTopicExposeLeft;
        }
    }

    @Override
    public void setClientIsCommentBindTopicExposeRight(boolean clientIsCommentBindTopicExposeRight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 741);
        if (redirector != null) {
            redirector.redirect((short) 741, this, clientIsCommentBindTopicExposeRight);
        } else {
            this.clientIsCommentBindTopicExposeRight = clientIsCommentBindTopicExposeRight;
        }
    }

    @Override
    public void setClientIsDetailExtraEventEntry(boolean clientIsDetailExtraEventEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 751);
        if (redirector != null) {
            redirector.redirect((short) 751, this, clientIsDetailExtraEventEntry);
        } else {
            this.clientIsDetailExtraEventEntry = clientIsDetailExtraEventEntry;
        }
    }

    @Override
    public void setClientIsDetailExtraSpecialEntry(boolean clientIsDetailExtraSpecialEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 749);
        if (redirector != null) {
            redirector.redirect((short) 749, this, clientIsDetailExtraSpecialEntry);
        } else {
            this.clientIsDetailExtraSpecialEntry = clientIsDetailExtraSpecialEntry;
        }
    }

    @Override
    public void setClientIsDetailExtraTraceEntry(boolean clientIsDetailExtraTraceEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 753);
        if (redirector != null) {
            redirector.redirect((short) 753, this, clientIsDetailExtraTraceEntry);
        } else {
            this.clientIsDetailExtraTraceEntry = clientIsDetailExtraTraceEntry;
        }
    }

    /**
     * Topic1, Topic2 and Topic2AfterH5 are independent booleans. None of these setters resets the
     * others, so a caller that needs one exclusive state must clear the rest itself.
     */
    @Override
    public void setClientIsDetailTopic1(boolean clientIsDetailTopic1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 733);
        if (redirector != null) {
            redirector.redirect((short) 733, this, clientIsDetailTopic1);
        } else {
            this.clientIsDetailTopic1 = clientIsDetailTopic1;
        }
    }

    @Override
    public void setClientIsDetailTopic2(boolean clientIsDetailTopic2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 735);
        if (redirector != null) {
            redirector.redirect((short) 735, this, clientIsDetailTopic2);
        } else {
            this.clientIsDetailTopic2 = clientIsDetailTopic2;
        }
    }

    @Override
    public void setClientIsDetailTopic2AfterH5(boolean clientIsDetailTopic2AfterH5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 737);
        if (redirector != null) {
            redirector.redirect((short) 737, this, clientIsDetailTopic2AfterH5);
        } else {
            this.clientIsDetailTopic2AfterH5 = clientIsDetailTopic2AfterH5;
        }
    }

    @Override
    public void setClientIsDetailWeiboCard(boolean clientIsDetailWeiboCard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 755);
        if (redirector != null) {
            redirector.redirect((short) 755, this, clientIsDetailWeiboCard);
        } else {
            this.clientIsDetailWeiboCard = clientIsDetailWeiboCard;
        }
    }

    @Override
    public void setClientIsDetialWeibo(boolean clientIsDetialWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 731);
        if (redirector != null) {
            redirector.redirect((short) 731, this, clientIsDetialWeibo);
        } else {
            this.clientIsDetialWeibo = clientIsDetialWeibo;
        }
    }

    /**
     * First-page and last-page flags are set independently. Both can be true at once, for example
     * for a single-page list.
     */
    @Override
    public void setClientIsFirstPage(boolean clientIsFirstPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 725);
        if (redirector != null) {
            redirector.redirect((short) 725, this, clientIsFirstPage);
        } else {
            this.clientIsFirstPage = clientIsFirstPage;
        }
    }

    @Override
    public void setClientIsFocusChannelModuleItem(boolean clientIsFocusChannelModuleItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 767);
        if (redirector != null) {
            redirector.redirect((short) 767, this, clientIsFocusChannelModuleItem);
        } else {
            this.clientIsFocusChannelModuleItem = clientIsFocusChannelModuleItem;
        }
    }

    @Override
    public void setClientIsForceExpandTimeLine(boolean clientIsForceExpandTimeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 719);
        if (redirector != null) {
            redirector.redirect((short) 719, this, clientIsForceExpandTimeLine);
        } else {
            this.clientIsForceExpandTimeLine = clientIsForceExpandTimeLine;
        }
    }

    @Override
    public void setClientIsForwadedWeibo(boolean clientIsForwadedWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 743);
        if (redirector != null) {
            redirector.redirect((short) 743, this, clientIsForwadedWeibo);
        } else {
            this.clientIsForwadedWeibo = clientIsForwadedWeibo;
        }
    }

    @Override
    public void setClientIsForwardedWeiboDetailPage(boolean clientIsForwardedWeiboDetailPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 747);
        if (redirector != null) {
            redirector.redirect((short) 747, this, clientIsForwardedWeiboDetailPage);
        } else {
            this.clientIsForwardedWeiboDetailPage = clientIsForwardedWeiboDetailPage;
        }
    }

    @Override
    public void setClientIsFromVideo(boolean clientIsFromVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 769);
        if (redirector != null) {
            redirector.redirect((short) 769, this, clientIsFromVideo);
        } else {
            this.clientIsFromVideo = clientIsFromVideo;
        }
    }

    @Override
    public void setClientIsIgnoreWhenShowFocusGuide(boolean clientIsIgnoreWhenShowFocusGuide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 773);
        if (redirector != null) {
            redirector.redirect((short) 773, this, clientIsIgnoreWhenShowFocusGuide);
        } else {
            this.clientIsIgnoreWhenShowFocusGuide = clientIsIgnoreWhenShowFocusGuide;
        }
    }

    @Override
    public void setClientIsLastPage(boolean clientIsLastPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 723);
        if (redirector != null) {
            redirector.redirect((short) 723, this, clientIsLastPage);
        } else {
            this.clientIsLastPage = clientIsLastPage;
        }
    }

    @Override
    public void setClientIsMixRelateNews(boolean clientIsMixRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 761);
        if (redirector != null) {
            redirector.redirect((short) 761, this, clientIsMixRelateNews);
        } else {
            this.clientIsMixRelateNews = clientIsMixRelateNews;
        }
    }

    @Override
    public void setClientIsNewsDetailExtra(boolean clientIsNewsDetailExtra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 775);
        if (redirector != null) {
            redirector.redirect((short) 775, this, clientIsNewsDetailExtra);
        } else {
            this.clientIsNewsDetailExtra = clientIsNewsDetailExtra;
        }
    }

    @Override
    public void setClientIsSlimDividerWeibo(boolean clientIsSlimDividerWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 727);
        if (redirector != null) {
            redirector.redirect((short) 727, this, clientIsSlimDividerWeibo);
        } else {
            this.clientIsSlimDividerWeibo = clientIsSlimDividerWeibo;
        }
    }

    @Override
    public void setClientIsWeiboDetailPage(boolean clientIsWeiboDetailPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 745);
        if (redirector != null) {
            redirector.redirect((short) 745, this, clientIsWeiboDetailPage);
        } else {
            this.clientIsWeiboDetailPage = clientIsWeiboDetailPage;
        }
    }

    @Override
    public void setClientIsWeiboRepost(boolean clientIsWeiboRepost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 771);
        if (redirector != null) {
            redirector.redirect((short) 771, this, clientIsWeiboRepost);
        } else {
            this.clientIsWeiboRepost = clientIsWeiboRepost;
        }
    }

    /**
     * Holds the EventTimeLine reference as given. Null is allowed.
     */
    @Override
    public void setClientTimeLineItem(EventTimeLine eventTimeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 426);
        if (redirector != null) {
            redirector.redirect((short) 426, this, eventTimeLine);
        } else {
            this.clientTimeLineItem = eventTimeLine;
        }
    }

    /**
     * Stores a reference to another Item with no check against passing this same item.
     */
    @Override
    public void setClientTimeLineModule(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 765);
        if (redirector != null) {
            redirector.redirect((short) 765, this, item);
        } else {
            this.clientTimeLineModule = item;
        }
    }

    @Override
    public void setCloseCommentBanner(boolean closeCommentBanner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 677);
        if (redirector != null) {
            redirector.redirect((short) 677, this, closeCommentBanner);
        } else {
            this.closeCommentBanner = closeCommentBanner;
        }
    }

    @Override
    public void setCmsFlag(String cmsFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 569);
        if (redirector != null) {
            redirector.redirect((short) 569, this, cmsFlag);
        } else {
            this.cmsFlag = cmsFlag;
        }
    }

    @Override
    public void setCoCardList(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 396);
        if (redirector != null) {
            redirector.redirect((short) 396, this, list);
        } else {
            // The reference is shared with the caller; the list is not copied.
            this.coCardList = list;
        }
    }

    /**
     * Fills the comment count from a string only when no positive count is known yet. Example: if
     * getComments() returns 12, a call with "30" leaves 12 in place. If it returns 0 or less, the
     * same call passes "30" to setCommentNum.
     */
    @Override
    public void setCommentNumFromId(String commentNum) {
        // The redirect check comes first, so a registered redirector replaces both the guard and
        // the assignment below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, this, commentNum);
        } else if (getComments() > 0L) {
            // a known comment count is kept
        } else {
            // Reached only when getComments() is 0 or negative, so a value parsed earlier is never
            // downgraded by this path.
            setCommentNum(commentNum);
        }
    }

    @Override
    public void setCoral_uid(String coral_uid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 508);
        if (redirector != null) {
            redirector.redirect((short) 508, this, coral_uid);
        } else {
            this.coral_uid = coral_uid;
        }
    }

    @Override
    public void setCoverType(int coverType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 365);
        if (redirector != null) {
            redirector.redirect((short) 365, this, coverType);
        } else {
            this.coverType = coverType;
        }
    }

    @Override
    public void setDemo_video_name(String demo_video_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 857);
        if (redirector != null) {
            redirector.redirect((short) 857, this, demo_video_name);
        } else {
            this.demo_video_name = demo_video_name;
        }
    }

    @Override
    public void setDiffusedTips(String diffusedTips) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 867);
        if (redirector != null) {
            redirector.redirect((short) 867, this, diffusedTips);
        } else {
            this.diffusedTips = diffusedTips;
        }
    }
}

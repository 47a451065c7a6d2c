/*
 * Builds the string maps that list items report, and marks entries as cached or fresh.
 * getReportParams starts from getBaseReportParams, which calls getModuleType itself. It then adds
 * getCellType's value and layers on fields from the item and from its related topic, tag, hot
 * event, guest and audio objects; a later put overwrites an earlier one under the same key.
 * fillOriginPageType edits a caller's map in place, and setCacheDataForAll applies setCacheData to
 * each element. Every public method first hands off to a PatchRedirectCenter redirector whenever
 * one is returned for its slot.
 */
package com.tencent.news.ui.listitem;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表item上报参数工具类。
 */
public class ListItemReportUtil {

    /**
     * item传入的params，如果包含page_type，并且item有originPageType，则改成originPageType那边的值
     */
    public static Map<String, String> fillOriginPageType(Item item, Map<String, String> params) {
        // Only an existing page_type key is rewritten: when the map has no page_type, nothing is
        // added even if an origin page type exists. The same map instance is returned, so the
        // caller sees the change either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short) 4);
        if (redirector != null) {
            return (Map)redirector.redirect((short)4, item, params);
        } else {
            if (item != null && params != null) {
                // For a non-null item, getContextInfo() is dereferenced directly, so it is
                // expected to return a context info.
                String originPageType = item.getContextInfo().getOriginPageType();
                if (params.containsKey("page_type") && !StringUtil.isEmpty(originPageType)) {
                    params.put("page_type", originPageType);
                }
            }

            return params;
        }
    }

    public static String getCellType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short) 6);
        if (redirector != null)
            return (String) redirector.redirect((short) 6, item);
        // A null item gets an empty cell type, not the normal_article_cell default.
        if (item == null) {
            return "";
        }
        // The checks run in a fixed priority order. A non-empty extra cell id wins over
        // everything; then come search-relate types 1, 2 and 3, hot-spot text, question, answer
        // and article type 543. For example, an item with no extra cell id, search-relate type 0
        // and isQuestion true yields question_answer_cell even if isAnswer is also true.
        String cellType;
        if (!StringUtil.isEmpty(item.getExtraCellId())) {
            cellType = item.getExtraCellId();
        } else if (item.getSearchRelateNewsType() == 1) {
            cellType = "search_relate_qa_cell";
        } else if (item.getSearchRelateNewsType() == 2) {
            cellType = "search_relate_video_cell";
        } else if (item.getSearchRelateNewsType() == 3) {
            cellType = "search_relate_special_cell";
        } else if (item.isHotSpotText()) {
            cellType = "little_hot_24hour_article_cell";
        } else if (item.isQuestion()) {
            cellType = "question_answer_cell";
        } else if (item.isAnswer()) {
            cellType = "single_answer_cell";
        } else if ("543".equalsIgnoreCase(item.getArticletype())) {
            cellType = "news_list_relate_search_words";
        } else {
            cellType = "normal_article_cell";
        }
        return cellType;
    }

    public static Map<String, String> getBaseReportParams(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2, item);
        } else {
            // A null item yields an empty, mutable map rather than null, so callers can add keys
            // to it directly.
            Map<String, String> params = new HashMap();
            if (item != null) {
                params.put("islite", ShellConfig.lite_state);
                params.put("transparam", item.getTransparam());
                params.put("alg_version", item.getAlg_version());
                params.put("seq_no", item.getSeq_no());
                params.put("reasonInfo", item.getReasonInfo());
                params.put("expid", item.getExpid());
                params.put("bucketId", item.getBucketId());
                params.put("landingTraceID", item.getLandingTraceID());
                params.put("article_pos", "" + item.getArticle_pos());
                // getReportParams reports this same ItemClassifier key again under newsID, idStr,
                // articleID and audioArticleId.
                params.put("id", ItemClassifier.getItemKey(item));
                // moduleType comes from the deprecated getModuleType, so it is an empty string for
                // plain items.
                params.put("moduleType", getModuleType(item));
            }
            return params;
        }
    }

    public static Map<String, String> getReportParams(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short) 3);
        if (redirector != null)
            return (Map) redirector.redirect((short) 3, item);
        // Everything is collected into this working map first; only the final line copies the
        // values into the map that is returned.
        Map<String, String> params = new HashMap();
        if (item != null) {
            //基础信息包含islite transparam alg_version seq_no reasonInfo expid bucketId landingTraceID article_pos id moduleType
            params.putAll(getBaseReportParams(item));

            params.put("flag", item.getFlag());
            params.put("cmsFlag", item.getCMSFlag());
            params.put("cell_id", getCellType(item));
            params.put("newsID", ItemClassifier.getItemKey(item));
            params.put("idStr", ItemClassifier.getItemKey(item));
            params.put("articleID", ItemClassifier.getItemKey(item));
            // Titles are left out for article types 302 and 303. Type 205 also reports the same
            // title as searchTitle.
            if (!"302".equals(item.getArticletype()) && !"303".equals(item.getArticletype())) {
                params.put("title", item.getTitle());
                if ("205".equals(item.getArticletype())) {
                    params.put("searchTitle", item.getTitle());
                }
            }

            if (!StringUtil.isEmpty(item.getSpecialTitle())) {
                params.put("speciallistTitle", item.getSpecialTitle());
            }

            params.put("isHotNews", "" + item.getIsHotNews());
            params.put("articleUUID", item.getArticleUUID());
            params.put("coverType", "" + item.getCoverType());
            params.put("isGifPlayed", "" + item.getGifPlayed());
            params.put("articleType", item.getArticletype());
            params.put("extraArticleType", item.getExtraArticleType());
            params.put("pageJumpType", item.getPageJumpType());
            // A pic show type of -1, or an extra show type of 0 or below, leaves its key out
            // entirely rather than reporting a placeholder.
            if (item.getPicShowType() != -1) {
                params.put("picShowType", "" + item.getPicShowType());
            }

            if (item.getExtraShowType() > 0) {
                params.put("extraShowType", "" + item.getExtraShowType());
            }

            // The checker's answer for the item's guest is used as the followed flag.
            boolean isCpFocus = ExposureCheckerHolder.getChecker().shouldExposeGuest(ItemHelper.Helper.getGuestInfo(item));
            params.put("isCpFocus", isCpFocus ? "1" : "0");

            // From here on, merged maps overwrite any key already set above when the names clash.
            // The merge order is context, topic, tag, hot event, then guest, so the later source
            // wins.
            CollectionUtils.putAllIfAny(params, item.getContextInfo().getBaseReportData());

            final TopicItem topicItem = ItemHelper.Helper.getTopicItem(item);
            if (topicItem != null) {
                CollectionUtils.putAllIfAny(params, topicItem.getBaseReportData());
            }

            String joinedTopicIds = ItemClassifier.getTopicIdsJoined(item);
            if (!StringUtil.isEmpty(joinedTopicIds)) {
                params.put("topicId", joinedTopicIds);
            }

            TagInfoItem tagInfo = ItemClassifier.getTagInfo(item);
            if (tagInfo != null) {
                CollectionUtils.putAllIfAny(params, tagInfo.getBaseReportData());
            }

            HotEvent hotEvent = ItemClassifier.getItemHotEvent(item);
            if (hotEvent != null) {
                CollectionUtils.putAllIfAny(params, hotEvent.getBaseReportData());
            }

            GuestInfo guestInfo = ItemHelper.Helper.getGuestInfo(item);
            if (guestInfo != null) {
                CollectionUtils.putAllIfAny(params, guestInfo.getBaseReportData());
            }

            //是否是用户自己
            if (item.getIsMySelf() != -1) {
                // isMySelf is reported only when it is not -1.
                params.put("isMySelf", String.valueOf(item.getIsMySelf()));
            }

            //话题相关
            if (item.getHotTopics() != null) {
                // hasWeibo is 1 when the pull-down topic list has at least one entry, and 0 when
                // that list is null or empty. The key is absent when getHotTopics() is null.
                if (item.getHotTopics().pullDownNewTopicList != null && item.getHotTopics().pullDownNewTopicList.size() >= 1) {
                    params.put("hasWeibo", "1");
                } else {
                    params.put("hasWeibo", "0");
                }
            }

            // The instanceof test guards the cast: a missing value is null and fails it, and a
            // non-String value is ignored.
            if (item.getExtraDataParcel("subTab") instanceof String) {
                params.put("subTab", (String) item.getExtraDataParcel("subTab"));
            }

            params.put("origSpecialID", item.getOrigSpecialID());
            params.put("commentID", item.getCommentid());
            params.put("replyID", item.getReplyId());
            //评论来源
            params.put("c_from", item.getCommentFrom());


            if (item.getRelateNewsExposeCount() > 0) {
                // Both relate-news counts are added together, and only when at least one related
                // news item was exposed.
                params.put("relateNewsExposeCount", "" + item.getRelateNewsExposeCount());
                params.put("relateNewsTotalCount", "" + item.getRelateNewsTotalCount());
            }

            //for answer
            if (item.isAnswer()) {
                // For answers, the comment data is read without a null check, so answer items are
                // expected to carry it.
                params.put("questionArticleId", item.getCommentData().getArticleID());
                params.put("answerArticleId", item.getCommentData().getAnswerArticleId());
            }

            if (ItemClassifier.containsArticleType233(item)) {
                params.put("question_id", item.getQAInfo().questionId);
            }

            params.put("audioid", ItemStaticMethod.getVoiceId(item));
            final long audioDuration = ItemStaticMethod.getVoiceDuration(item);
            // A zero duration is reported as an empty string rather than "0".
            params.put("audio_time_all", 0 != audioDuration ? "" + audioDuration : "");
            if (item.getPlayingRadioInfo_2() != null) {
                CollectionUtils.putAllNonBlank(params, item.getPlayingRadioInfo_2().getBaseReportData());
                //语音类型是2的情况url特殊处理
                if (2 != item.getAudioType()) {
                    // When the audio type is 2, audioUrl is not set from voice_url here, so any
                    // audioUrl value comes only from the radio info's report data merged just
                    // above.
                    params.put("audioUrl", item.getPlayingRadioInfo_2().voice_url);
                }
            }

            //音频类型
            params.put("audioType", String.valueOf(item.getAudioType()));
            params.put("audioArticleId", ItemClassifier.getItemKey(item));
            params.put("audioExt", item.getRadioExtJson());
            //电台来源
            params.put("audioSourceFrom", ItemStaticMethod.getBossAudioSourceFrom(item));

            //视频ID
            params.put("vid", item.getVideoVid());
            //pid
            if (item.getPlayVideoInfo() != null) {
                params.put("pid", item.getPlayVideoInfo().getPid());
            }
            // A screen type of -1 is reported as an empty string.
            params.put("videoScreenType", item.getVideoScreenType() == -1 ? "" : "" + item.getVideoScreenType());
            //方形视频为1，否则为0
            params.put("videoShowType", ItemStaticMethod.isVideoShowTypeSquare(item) ? "1" : "0");
            //是否是上下黑边的视频，是为1，否为0
            params.put("videoBlackBorder", ItemStaticMethod.isBlackBorderVideo(item) ? "1" : "0");

            //是否有视频
            params.put("hasVideo", item.isWithVideo() ? "1" : "0");
            params.put("isIPSpecialVideo", "" + item.getIsIPSpecialVideo());

            // An item counts as an ad if it is an advert, a generic app extra, or shown in a
            // relate_ad context. Only then are actType, subType and semiSubType added.
            boolean isAd = item.isAdvert() || item.isNewsExtraGenericApp()
                    || "relate_ad".equals(item.getContextInfo().getContextType());
            params.put("isAd", isAd ? "1" : "0");
            if (isAd) {
                params.put("actType", item.getReportActType());
                params.put("subType", item.getReportSubType());
                params.put("semiSubType", item.getReportSemiSubType());
            }

            params.put("forwardChlid", ItemHelper.Helper.getForwardChlid(item));

            params.put("show_link", item.getReportLinkValue());
            params.put("isHotCommentLink", item.getIsHotCommentLink());

            //show_comment
            params.put("show_comment", item.getFirstHotCommentId());
            //actionbar
            params.put("actionbarTitleScheme", item.getActionbarScheme());
            //重置数据标记
            if (item.isResetData()) {
                params.put("isResetData", "1");
            }
            //新数据标记
            if (item.isNewData()) {
                params.put("isNewData", "1");
            }
            if (item.isFixPosData()) {
                params.put("isFixPosData", "1");
            }

            //额外参数
            final Map<String, String> extraParams = item.getExtraReportParam();
            if (!CollectionUtils.isEmptyMap(extraParams)) {
                // Extra report params come in late, so they override any same-named key set
                // earlier. Keys put after this point, such as originArticleId and voteID, can
                // still override them.
                params.putAll(extraParams);
            }

            //转发微博时上报原文ID
            if (item.isForwardWeibo()) {
                // A forwarded weibo is expected to have a relation holding an item; both are
                // dereferenced without checks.
                params.put("originArticleId", ItemStaticMethod.safeGetId(item.getRelation().getItem()));
                params.put("relationPicShowType", String.valueOf(item.getRelation().getItem().getPicShowType()));
            }

            //添加vote
            if (!StringUtil.isEmpty(item.getVoteId())) {
                // voteID is taken first from the item's own vote id, then from the topic, then
                // from ItemClassifier.getVoteId2. Because these are else-if branches, a non-null
                // topic without a vote id ends the search, and getVoteId2 is not consulted.
                params.put("voteID", item.getVoteId());
            } else if (item.getTopic() != null) {
                String voteIDFromItem = item.getTopic().getVoteIDFromItem();
                if (!StringUtil.isEmpty(voteIDFromItem)) {
                    params.put("voteID", voteIDFromItem);
                }
            } else if (!TextUtils.isEmpty(ItemClassifier.getVoteId2(item))) {
                params.put("voteID", ItemClassifier.getVoteId2(item));
            }

            if (!StringUtil.isEmpty(item.getTopicVoteId())) {
                params.put("topicVoteID", item.getTopicVoteId());
            }

            //vote样式埋点
            String voteShowTypeV2 = item.getVoteV2ShowStyleForBoss();
            if (!StringUtil.isEmpty(voteShowTypeV2)) {
                // voteShowType prefers the V2 style and falls back to the topic's value; there is
                // no third source.
                params.put("voteShowType", voteShowTypeV2);
            } else if (item.getTopic() != null) {
                String voteShowType = item.getTopic().getVoteShowTypeFromItem();
                if (!StringUtil.isEmpty(voteShowType)) {
                    params.put("voteShowType", voteShowType);
                }
            }

            //左下角标签上报
            if (!StringUtil.isEmpty(item.getLeftBottomLabelReport())) {
                params.put("cornerShowType", item.getLeftBottomLabelReport());
            }

            //添加topic_section_id
            if (item.getExtraDataParcel("topic_section_id") instanceof String) {
                params.put("topicSectionId", (String) item.getExtraDataParcel("topic_section_id"));
            }
        }
        // The result is a new map filled from params via putAllNonBlank, so the returned instance
        // is not the working map. A null item still returns an empty map.
        return CollectionUtils.putAllNonBlank(new HashMap<>(), params);
    }


    /**
     * 上报时区分模块类型：模块头或模块体为2，带推送标签为3，扩展相关为5，其余为空。
     */
    @Deprecated
    public static String getModuleType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, item);
        }
        if (item == null) {
            return "";
        }
        // Module head or body items give "2" before the push label is even checked. Otherwise a
        // push label gives "3", an extra-related item gives "5", and anything else gives "". For
        // example, an item that is both a module head and carries a push label reports "2".
        return !item.isSpecialModuleItemBody() && !item.isSpecialModuleItemHead() ? (item.containPushLabel() ? "3" : (item.isNewsExtraRelated() ? "5" : "")) : "2";
    }

    public static void setCacheData(IContextInfoProvider i, boolean isFresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short)7);
        if (redirector != null) {
            redirector.redirect((short)7, i, isFresh);
        } else if (i != null && i.getContextInfo() != null) {
            // The flag is inverted: fresh data is stored as not cached. A null provider, or one
            // without a context info, is left untouched.
            i.getContextInfo().setIsCacheData(!isFresh);
        }
    }

    public static void setCacheDataForAll(Collection<? extends IContextInfoProvider> list, boolean isFresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36212, (short)8);
        if (redirector != null) {
            redirector.redirect((short)8, list, isFresh);
        } else if (!CollectionUtils.isEmpty(list)) {
            // Each element goes through setCacheData, so null elements and elements without a
            // context info are skipped rather than failing the loop. An empty collection does
            // nothing.
            for (IContextInfoProvider i : list) {
                setCacheData(i, isFresh);
            }
        }
    }
}

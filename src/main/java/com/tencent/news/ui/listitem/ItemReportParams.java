/*
 * Turns a news list Item, and optionally its SimpleNewsDetail, into the flat key-value map used
 * for auto reporting. Each get...Params method builds one MapBuilder group from one aspect of the
 * item, such as base article fields, list position, pay, ad, forward, topic, guest, comment,
 * video, vote, live, event, URL, label, question, hot spot or focus data. Several groups return
 * null when their aspect does not apply. buildReportMap merges the groups in a fixed order and
 * returns the resulting map. Boolean properties are packed by setFlagBit into a BitFlags word,
 * which buildFlagString turns into a string of 0s and 1s that ItemReporter and getAutoReportData
 * report on their own.
 */
package com.tencent.news.ui.listitem;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.SimpleNewsDetailExKt;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Item 上报参数统一构建类
 */
public class ItemReportParams {

    /**
     * 读取数据的位标记
     */
    public static class BitFlags {
        /**
         * Mutable word that setFlagBit updates in place; flag index i maps to bit (1 << i), so at
         * most 32 flags fit.
         */
        public int bits;

        public BitFlags() {
            // Starting from zero means any index that buildFlagString skips, or sets only
            // conditionally, reads as 0.
            this.bits = 0;
        }
    }

    /**
     * Holds an Item through WeakHolder and reports only its flag string; the params are rebuilt
     * from get() on each getParams call, and if get() yields null, buildBoolParams returns an
     * empty map.
     */
    public static class ItemReporter extends WeakHolder<Item> {
        public ItemReporter(@Nullable Item item) {
            super(item);
        }

        @Override
        @Nullable
        public Map<String, Object> getParams() {
            return getBoolParams(get());
        }
    }

    /**
     * 获取文章的基本参数
     *
     * @param item 文章
     * @return map 参数
     */
    @NonNull
    public static MapBuilder getArticleBaseParams(@NonNull Item item) {
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.put("article_id", ItemClassifier.getItemKey(item));
        mapBuilder.put("article_type", item.getArticleType());
        mapBuilder.put("article_ptype", item.getPicShowType());
        mapBuilder.put("article_uuid", item.getArticleUUID());
        mapBuilder.put("article_title", item.getTitle());
        // Bit-packed boolean flags from buildFlagString, sent as one string such as "0101".
        mapBuilder.put("article_bool_params", buildFlagString(item));
        // Six algorithm fields packed into a single JSON string value.
        mapBuilder.put("alg_info", getAlgInfoJson(item));
        mapBuilder.put("context_type", item.getContextInfo().getContextType());
        mapBuilder.put("article_mount_type", item.getMountType());
        // The raw scheme source is normalized first, so for example "mobileQQPush" is reported as
        // "qq".
        mapBuilder.put("pg_page_start_from", normalizeSchemeFrom(item.getSchemeFrom()));
        mapBuilder.put("article_review_status", ItemClassifier.getArticleStatus(item));
        mapBuilder.put("focus_num", item.followNum);
        return mapBuilder;
    }

    public static MapBuilder getVideoParams(@NonNull Item item) {
        VideoValue videoValue = item.getPlayVideoInfo();
        // Without play video info no video group is produced, and buildReportMap receives null for
        // this group.
        if (videoValue != null) {
            return new MapBuilder().put("video_vid", item.getVideoVid())
                    .put("video_pid", videoValue.getPid())
                    .put("vid_price_type", videoValue.payStatus)
                    .put("video_cid", videoValue.cid)
                    .put("video_lid", videoValue.lid);
        }
        return null;
    }

    public static MapBuilder getVoteParams(@NonNull Item item) {
        // vote_id prefers the item's own non-empty vote id and falls back to its topic's id,
        // yielding null when there is neither.
        return new MapBuilder().putFromSource("vote_id", new MapBuilder.ValueExtractor() {
                    @Override
                    public Object extract(String key) {
                        if (!TextUtils.isEmpty(item.getVoteId())) {
                            return item.getVoteId();
                        }
                        if (item.getTopic() != null) {
                            return item.getTopic().getVoteIDFromItem();
                        }
                        return null;
                    }
                })
                .put("vote_id_for_topic", item.getTopicVoteId())
                .putFromSource("vote_show_type", new MapBuilder.ValueExtractor() {
                    @Override
                    public Object extract(String key) {
                        // vote_show_type uses the same fallback: an empty item style is replaced
                        // by the topic's show type when a topic exists; otherwise the empty or
                        // null item value is returned.
                        String voteV2ShowStyleForBoss = item.getVoteV2ShowStyleForBoss();
                        if (StringUtil.isEmpty(voteV2ShowStyleForBoss)) {
                            if (item.getTopic() != null) {
                                voteV2ShowStyleForBoss = item.getTopic().getVoteShowTypeFromItem();
                            }
                        }
                        return voteV2ShowStyleForBoss;
                    }
                });
    }

    /**
     * 支付状态获取
     */
    public static MapBuilder getPayStatusParams(@Nullable Item item) {
        MapBuilder map = new MapBuilder();
        // A null item yields an empty builder rather than null.
        if (item == null) {
            return map;
        }
        // Column articles get 3 when they are a paid column article and 2 otherwise, plus the
        // purchase relation; other articles get 1 if payment is needed and 0 if not, so column and
        // non-column codes never collide.
        if (TagInfoItemKt.isColumn(item.getTagInfoItem())) {
            map.put("is_column_purchased", ItemClassifier.getPurchaseRelation(item));
            map.put("article_pay_status", ItemClassifier.isPaidColumnArticle(item) ? 3 : 2);
        } else {
            map.put("article_pay_status", item.isArticleNeedPay() ? 1 : 0);
        }
        return map;
    }

    public static MapBuilder getAdParams(@NonNull Item item) {
        return new MapBuilder()
                .put("ad_atype", item.getReportActType())
                .put("ad_ptype", item.getReportSubType())
                .put("ad_semi_ptype", item.getReportSemiSubType());
    }

    @NonNull
    public static Map<String, Object> getItemReportMap(@Nullable Item item) {
        return buildReportMap(item, null);
    }

    /**
     * 汇总 Item 及详情的全部上报参数
     */
    @NonNull
    public static Map<String, Object> buildReportMap(@Nullable Item item, @Nullable SimpleNewsDetail detail) {
        // A null item gives a fresh empty HashMap, so callers always get a map they can read.
        if (item == null) {
            return new HashMap<>();
        }
        MapBuilder map = new MapBuilder();
        // Groups are merged in this fixed order; getDetailPayParams and getPayStatusParams both
        // supply article_pay_status and is_column_purchased, and the pay-status group is merged
        // last.
        map.putAllFrom(getArticleBaseParams(item));
        map.putAllFrom(getPosParams(item));
        // Contributes nothing when detail is null, which is always the case when called through
        // getItemReportMap.
        map.putAllFrom(getDetailPayParams(detail, item));
        map.putAllFrom(getAdParams(item));
        map.putAllFrom(getForwardParams(item));
        map.putAllFrom(getTopicParams(item));
        map.putAllFrom(getGuestParams(item));
        map.putAllFrom(getCommentParams(item));
        map.putAllFrom(getVideoParams(item));
        map.putAllFrom(getVoteParams(item));
        map.putAllFrom(getLiveTopicParams(item));
        map.putAllFrom(getEventParams(item));
        map.putAllFrom(getWebUrlParams(item));
        map.putAllFrom(getLiveRoomParams(item));
        map.putAllFrom(getExtraParams(item));
        map.putAllFrom(getLabelParams(item));
        map.putAllFrom(getQuestionParams(item));
        map.putAllFrom(getHotSpotParams(item));
        map.putAllFrom(getFocusParams(item));
        map.putAllFrom(getPayStatusParams(item));
        return map.getParams();
    }

    @VisibleForTesting
    public static void setFlagBit(@NonNull BitFlags bitFlags, int index, boolean flag) {
        // Indices outside 0..31 are ignored because an int has 32 bits and Java masks shift
        // distances, so 1 << 32 would equal 1 and silently hit bit 0.
        if (index >= 32 || index < 0) {
            return;
        }

        if (flag) {
            // Setting ORs in the mask and clearing ANDs with its complement; e.g. bits 0b0101 with
            // index 1 true becomes 0b0111, then index 0 false gives 0b0110.
            bitFlags.bits = bitFlags.bits | (1 << index);
        } else {
            bitFlags.bits = bitFlags.bits & ~(1 << index);
        }
    }

    public static String getAlgInfoJson(@NonNull Item item) {
        MapBuilder map = new MapBuilder();
        map.put("transparam", item.getTransparam());
        map.put("alg_version", item.getAlg_version());
        map.put("seq_no", item.getSeq_no());
        map.put("reasonInfo", item.getReasonInfo());
        map.put("expid", item.getExpid());
        map.put("bucketId", item.getBucketId());
        // Gson serializes the collected map, so all six fields travel as one JSON object string.
        return GsonProvider.getGsonInstance().toJson(map.getParams());
    }

    /**
     * 获取文章的列表信息
     *
     * @param item 文章
     * @return map 参数
     */
    public static MapBuilder getPosParams(@NonNull Item item) {
        // article_pos comes from the item itself; the other positions and the page come from its
        // context info.
        MapBuilder map = new MapBuilder();
        map.put("article_pos", item.getArticle_pos());
        map.put("article_list_pos", item.getContextInfo().getPosInAllData());
        map.put("article_real_pos", item.getContextInfo().getRealArticlePos());
        map.put("article_module_pos", item.getContextInfo().getModuleArticlePos());
        map.put("article_page", item.getContextInfo().getArticlePage());
        return map;
    }

    /**
     * 将各项布尔标记按位拼成字符串，第 0 位在最前
     */
    public static String buildFlagString(@NonNull Item item) {
        // Bit 7 is never set here, and bit 9 is only written when hot topics exist, so both
        // otherwise stay 0 from the zeroed BitFlags.
        BitFlags flags = new BitFlags();
        setFlagBit(flags, 0, item.getIsHotNews() == 1);
        setFlagBit(flags, 1, item.getCoverType() == 1);
        setFlagBit(flags, 2, item.getGifPlayed() == 1);

        GuestInfo guestInfo = ItemHelper.Helper.getGuestInfo(item);
        setFlagBit(flags, 3, ExposureCheckerHolder.getChecker().shouldExposeGuest(guestInfo));
        ContextInfoHolder contextInfo = item.getContextInfo();
        setFlagBit(flags, 4, contextInfo.isFromFullNews());
        setFlagBit(flags, 5, contextInfo.isCacheData());
        // Bit 6 marks advert-like items: an advert, a generic-app extra, or a context type of
        // "relate_ad".
        setFlagBit(flags, 6, item.isAdvert() || item.isNewsExtraGenericApp() || "relate_ad".equals(contextInfo.getContextType()));
        setFlagBit(flags, 8, item.getIsMySelf() == 1);
        if (item.getHotTopics() != null) {
            setFlagBit(flags, 9, item.getHotTopics().pullDownNewTopicList != null && item.getHotTopics().pullDownNewTopicList.size() > 0);
        }
        setFlagBit(flags, 10, item.isWithVideo());
        setFlagBit(flags, 11, item.getIsIPSpecialVideo() == 1);
        setFlagBit(flags, 12, "1".equals(item.getIsHotCommentLink()));
        setFlagBit(flags, 13, item.isResetData());
        setFlagBit(flags, 14, item.isNewData());
        setFlagBit(flags, 15, item.isFixPosData());
        setFlagBit(flags, 16, item.getVideoScreenType() == 1);
        setFlagBit(flags, 17, ItemStaticMethod.isVideoShowTypeSquare(item));
        setFlagBit(flags, 18, ItemStaticMethod.isBlackBorderVideo(item));
        setFlagBit(flags, 19, ItemClassifier.isFromCareCpList(item) || ItemClassifier.isFromSplashVideo(item) || ItemClassifier.isFromLandscapeVideo(item));
        setFlagBit(flags, 20, ItemClassifier.isGotoOtherDetailPage(item));
        setFlagBit(flags, 21, ItemClassifier.isChuPinPosterExpand(item));
        setFlagBit(flags, 22, ItemClassifier.isLastRead(item));
        setFlagBit(flags, 23, ItemClassifier.hasCoCards(item));
        setFlagBit(flags, 24, ItemClassifier.isWechatAtypeOne(item));
        // Bit 25 is the highest index used, so the string has at most 26 characters.
        setFlagBit(flags, 25, "1".equals(item.getExtraProperty().get("display_priority")));

        // Integer.toBinaryString drops leading zeros and prints the highest bit first; reversing
        // puts bit 0 first, so the length is the highest set index plus one. Example: bits 1 and 3
        // set gives 10, "1010", reversed "0101". With no flag set, toBinaryString(0) is "0", so
        // the result is "0", never empty.
        String flagString = new StringBuilder(Integer.toBinaryString(flags.bits)).reverse().toString();
        return flagString;
    }

    /**
     * 获取详情页面的付费参数
     */
    public static MapBuilder getDetailPayParams(@Nullable SimpleNewsDetail detail, @Nullable Item item) {
        MapBuilder map = new MapBuilder();
        // Without a detail the builder is empty; otherwise is_cp_member is 1 or 0 from the
        // detail's pay flag, and the purchase relation, read from item, is added only when the
        // detail's tag is a column.
        if (detail == null) {
            return map;
        }
        map.put("article_pay_status", SimpleNewsDetailExKt.getArticlePayStatus(detail));
        map.put("is_cp_member", SimpleNewsDetailExKt.getArticleIsPay(detail) ? 1 : 0);
        if (TagInfoItemKt.isColumn(detail.tagInfoItem)) {
            map.put("is_column_purchased", ItemClassifier.getPurchaseRelation(item));
        }
        return map;
    }

    public static MapBuilder getCommentParams(@NonNull Item item) {
        return new MapBuilder()
                .put("article_show_cmt", item.getFirstHotCommentId())
                .put("article_cmt_id", item.getCommentid())
                .put("article_cmt_from", item.getCommentFrom());
    }

    public static MapBuilder getForwardParams(@NonNull Item item) {
        // Only forwarded Weibo-style items report the original article's id and picture type, both
        // taken from the related item; other items yield null.
        if (item.isForwardWeibo()) {
            return new MapBuilder()
                    .put("article_orig_aid", ItemStaticMethod.safeGetId(item.getRelation().getItem()))
                    .put("article_orig_ptype", item.getRelation().getItem().getPicShowType());
        }
        return null;
    }

    /**
     * Delegates to toAutoReportParams, so the group is null when the item has no topic item.
     */
    public static MapBuilder getTopicParams(@NonNull Item item) {
        return toAutoReportParams(ItemHelper.Helper.getTopicItem(item));
    }

    public static MapBuilder getGuestParams(@NonNull Item item) {
        return toAutoReportParams(ItemHelper.Helper.getGuestInfo(item));
    }

    public static MapBuilder getEventParams(@NonNull Item item) {
        MapBuilder mapBuilder = toAutoReportParams(item.getHotEvent());
        // No hot event means no group; otherwise the event's own auto-report data gets the relate
        // event type added.
        if (mapBuilder == null) {
            return null;
        }
        mapBuilder.put("article_relate_event_type", item.getRelateEventType());
        return mapBuilder;
    }

    public static MapBuilder getLiveRoomParams(Item item) {
        return new MapBuilder().put("room_id", NewsRoomInfoHelper.getRoomId(item.getNewsLiveInfo()))
                .put("article_live_status", item.getRoseLiveStatus());
    }

    public static MapBuilder getLiveTopicParams(@NonNull Item item) {
        return toAutoReportParams(ItemClassifier.resolveTagInfoItem(item));
    }

    /**
     * Copies a ListApiItem's own auto-report data into a new builder; null input gives null rather
     * than an empty builder, which is how optional groups signal that they do not apply.
     */
    public static MapBuilder toAutoReportParams(@Nullable ListApiItem listApiItem) {
        if (listApiItem == null) {
            return null;
        }
        return new MapBuilder().putMap(listApiItem.getAutoReportData());
    }

    public static MapBuilder getWebUrlParams(@NonNull Item item) {
        return new MapBuilder().put("web_url", item.getHtmlUrl());
    }

    public static MapBuilder getExtraParams(@NonNull Item item) {
        return new MapBuilder().putMap(item.getExtraReportParam());
    }

    public static MapBuilder getLabelParams(@NonNull Item item) {
        return new MapBuilder().put("labellist_typename", item.getLabelReportParam());
    }

    public static MapBuilder getQuestionParams(@NonNull Item item) {
        return new MapBuilder().put("question_id", item.getQAInfo().questionId);
    }

    public static MapBuilder getHotSpotParams(@NonNull Item item) {
        if (item.hotSpotTemplate != null) {
            return new MapBuilder().put("article_template_id", item.hotSpotTemplate.getTemplateId());
        }
        return null;
    }

    public static MapBuilder getFocusParams(Item item) {
        // Emitted only when ItemClassifier.isArticleType1162 holds and the focus news id is
        // non-empty; otherwise null.
        if (!ItemClassifier.isArticleType1162(item) || StringUtil.isEmpty(item.getFocusNewsId())) {
            return null;
        }

        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.put("focus_article_id", item.getFocusNewsId());
        return mapBuilder;
    }

    /**
     * Null becomes "", "mobileQQPush" becomes "qq", and every other value, including "weixin",
     * passes through unchanged.
     */
    public static String normalizeSchemeFrom(String originScheme) {
        if (originScheme == null) {
            return "";
        }
        switch (originScheme) {
            case "mobileQQPush":
                return "qq";
            case "weixin":
                return "weixin";
            default:
                break;
        }
        return originScheme;
    }

    /**
     * Same single-entry map as buildBoolParams, exposed with a raw Map type.
     */
    public static Map getBoolParams(Item item) {
        return buildBoolParams(item);
    }

    public static Map<String, Object> buildBoolParams(@Nullable Item item) {
        // A null item gets the immutable Collections.emptyMap, so callers must not add entries to
        // it.
        if (item == null) {
            return Collections.emptyMap();
        }

        MapBuilder map = new MapBuilder();
        map.put("article_bool_params", buildFlagString(item));
        return map.getParams();
    }

    /**
     * Returns the same flag-only map as getBoolParams, not the full report map.
     */
    public static Map getAutoReportMap(Item item) {
        return buildBoolParams(item);
    }

    /**
     * Same as getItemReportMap, i.e. buildReportMap with no detail.
     */
    public static Map<String, Object> getReportMap(@Nullable Item item) {
        return getItemReportMap(item);
    }

    /**
     * A smaller set with mod_-prefixed keys; a null item gives an empty mutable HashMap, while a
     * non-null item returns the builder's map instead.
     */
    public static Map<String, Object> getArticleParamMap(@Nullable Item item) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (item == null) {
            return map;
        }
        MapBuilder builder = new MapBuilder();
        builder.put("mod_article_title", item.getTitle());
        builder.put("mod_article_type", item.getArticletype());
        builder.put("mod_article_ptype", item.getPicShowType());
        builder.put("mod_article_id", ItemClassifier.getItemKey(item));
        builder.put("mod_article_page", item.getContextInfo().getArticlePage());
        builder.put("mod_article_real_pos", item.getContextInfo().getRealArticlePos());
        builder.put("mod_alg_info", getAlgInfoJson(item));

        return builder.getParams();
    }

    /**
     * A null item gives null instead of a holder.
     */
    @Nullable
    public static WeakHolder<?> getItemReporter(@Nullable Item item) {
        if (item == null) {
            return null;
        }
        return new ItemReporter(item);
    }

    @Nullable
    public static AutoReportData getAutoReportData(@Nullable Item item) {
        if (item == null) {
            return null;
        }
        // The lambda computes the flag map each time it is invoked, so it reflects the item's
        // state at that moment rather than at creation.
        return () -> getAutoReportMap(item);
    }
}

package com.tencent.news.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.audio.protocol.AudioPlayable.AudioPlayableUtils;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.config.ArticleType;
import com.tencent.news.config.PicShowType;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemExtKey;
import com.tencent.news.model.pojo.PaymentColumnInfo;
import com.tencent.news.model.pojo.PaymentInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.config.SsmlInfo;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.model.pojo.topic.MediaModelConverter;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.submenu.ChannelDataHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Type checks and small look-ups on list items, kept in one place so that the item model and the
 * list code classify items the same way. Every method takes a null item and then answers false or
 * an empty value.
 */
public final class ItemClassifier {

    /** Extra data flags (Boolean) put on an item by the page that shows it. */
    public static final String EXTRA_FROM_CARE_CP_LIST = "from_care_cp_list";
    public static final String EXTRA_FROM_SPLASH_VIDEO = "from_splash_video";
    public static final String EXTRA_PURCHASE_RELATION = "purchase_relation";
    public static final String EXTRA_FROM_LANDSCAPE_VIDEO = "from_landscape_video";
    public static final String EXTRA_FORCE_ENTER_VIDEO_LIKE_TAB = "force_enter_video_like_tab";
    public static final String EXTRA_DETAIL_IMG_LIST = "detail_img_list";
    public static final String EXTRA_FORM_LONG_CONTENT = "form_long_content";
    public static final String EXTRA_SSML_INFO = "ssml_info";
    public static final String EXTRA_GOTO_OTHER_DETAIL_PAGE = "goto_other_detail_page";
    public static final String EXTRA_CHUPIN_POSTER_EXPAND = "chupin_poster_expand";
    public static final String EXTRA_ENTER_VIDEO = "enter_video";
    public static final String EXTRA_CUBE_COMMENT_TASK = "cube_comment_task";
    public static final String EXTRA_QUESTION_FIRST_ANSWER = "question_first_answer";
    public static final String EXTRA_PAGE_ARTICLE_ITEM = "page_article_item";
    private static final String EXTRA_VIDEO_ALBUM_INDEX_INFO = "video_album_index_info";
    public static final String EXTRA_QUESTION_FAKE_ANSWER = "question_fake_answer";
    public static final String EXTRA_QUICK_QA_FAKE_QUESTION = "quick_qa_fake_question";
    public static final String EXTRA_QUESTION_DRAFT_ID = "question_draft_id";
    public static final String EXTRA_QUESTION_SELF_ANSWER_ID = "question_self_answer_id";
    public static final String EXTRA_QUESTION_SELF_ANSWER_STATUS = "question_self_answer_status";
    public static final String EXTRA_QA_FAKE_SIMPLE = "qa_fake_simple";
    public static final String KEY_PAGE_SKIN_RES = "key_page_skin_res";
    public static final String EXTRA_EVENT_DETAIL_CAN_SHOW_TITLE = "event_detail_can_show_title";
    public static final String EXTRA_CLOSE_GRADUAL_CHANGE = "close_gradual_change";
    public static final String EXTRA_LIVE_RELATE_ARTICLE = "live_relate_article";
    public static final String EXTRA_SKIN_BG = "skin_bg";

    private ItemClassifier() {
    }

    // ---------------------------------------------------------------- module item types

    private static boolean isModuleItemType(Item item, int type) {
        return item != null && item.getModuleItemType() == type;
    }

    public static boolean isModuleItemType1(Item item) {
        return isModuleItemType(item, 1);
    }

    public static boolean isModuleItemType84(Item item) {
        return isModuleItemType(item, 84);
    }

    public static boolean isModuleItemType85(Item item) {
        return isModuleItemType(item, 85);
    }

    public static boolean isModuleType86(Item item) {
        return isModuleItemType(item, 86);
    }

    public static boolean isModuleItemType88(Item item) {
        return isModuleItemType(item, 88);
    }

    public static boolean isModuleItemType89(Item item) {
        return isModuleItemType(item, 89);
    }

    public static boolean isModuleItemType93(Item item) {
        return isModuleItemType(item, 93);
    }

    public static boolean isModuleItemType94(Item item) {
        return isModuleItemType(item, 94);
    }

    public static boolean isModuleItemType95(Item item) {
        return isModuleItemType(item, 95);
    }

    public static boolean isModuleItemType97(Item item) {
        return isModuleItemType(item, 97);
    }

    public static boolean isModuleItemType98(Item item) {
        return isModuleItemType(item, 98);
    }

    public static boolean isModuleItemType99(Item item) {
        return isModuleItemType(item, 99);
    }

    public static boolean isModuleItemType100(Item item) {
        return isModuleItemType(item, 100);
    }

    public static boolean isModuleItemType101(Item item) {
        return isModuleItemType(item, 101);
    }

    public static boolean isModuleItemType102(Item item) {
        return isModuleItemType(item, 102);
    }

    public static boolean isModuleItemType103(Item item) {
        return isModuleItemType(item, 103);
    }

    /**
     * The body of a user-card container module: an entry of the module that carries a user card.
     */
    public static boolean hasCardContainerBody(Item item) {
        return isModuleItemType(item, 96) && item.getCard() != null;
    }

    // ---------------------------------------------------------------- pic show types

    private static boolean isPicShowType(Item item, int type) {
        return item != null && item.getPicShowType() == type;
    }

    public static boolean isPicShowType173(Item item) {
        return isPicShowType(item, 173);
    }

    public static boolean isPicShowType594(Item item) {
        return isPicShowType(item, 594);
    }

    public static boolean isPlainPicShowType566(Item item) {
        return isPicShowType(item, 566);
    }

    public static boolean isPlainPicType419(Item item) {
        return isPicShowType(item, 419);
    }

    /**
     * A hot event with time line nodes: the hot list's event time line cell shows them.
     */
    public static boolean isHotSpotEventCell(Item item) {
        return item != null && item.getHotEvent() != null && item.getNodeContents() != null
                && !item.getNodeContents().isEmpty();
    }

    public static boolean isPicType325(Item item) {
        return isPicShowType(item, 325);
    }

    public static boolean isPicType516(Item item) {
        return isPicShowType(item, 516);
    }

    /**
     * Show type 516 with a user card to show.
     */
    public static boolean isPic516Card(Item item) {
        return isPicShowType(item, 516) && item.getCard() != null;
    }

    public static boolean isPic516Or326Ext(Item item) {
        return isPicShowType(item, 516) || isPicShowType(item, 326);
    }

    /**
     * A hot event shown as a plain entry (show type 0).
     */
    public static boolean isHotEventPlainPic(Item item) {
        return isPicShowType(item, 0) && item.getHotEvent() != null;
    }

    /**
     * An entry that the server marked with a flag ("0" and empty mean none).
     */
    public static boolean isItemFlagged(Item item) {
        if (item == null) {
            return false;
        }
        String flag = item.getFlag();
        return !TextUtils.isEmpty(flag) && !"0".equals(flag);
    }

    // ---------------------------------------------------------------- article types

    private static boolean isArticleType(Item item, String type) {
        return item != null && type.equals(item.getArticletype());
    }

    public static boolean isArticleTypeZero(Item item) {
        return isArticleType(item, "0");
    }

    public static boolean isArticleType546(Item item) {
        return isArticleType(item, "546");
    }

    public static boolean containsArticleType233(Item item) {
        return isArticleType(item, "233");
    }

    public static boolean isArticleTypeInGroup227To229(Item item) {
        return isArticleType(item, "227") || isArticleType(item, "228") || isArticleType(item, "229");
    }

    /**
     * The item itself is a video album (合集) card.
     */
    public static boolean isVideoAlbumItem(Item item) {
        return isArticleType(item, ArticleType.ARTICLETYPE_VIDEO_ALBUM_NEW);
    }

    /**
     * The item is a long video (article type 223).
     */
    public static boolean isLongVideo(Item item) {
        return isArticleType(item, ArticleType.ARTICLETYPE_LONG_VIDEO);
    }

    /**
     * The item is a video that belongs to a video album: its tag is an album tag with an id.
     */
    public static boolean isVideoAlbumItem2(Item item) {
        return item != null && TagInfoItemKt.isValidVideoAlbum(item.getTagInfoItem());
    }

    // ---------------------------------------------------------------- ad blocks

    /**
     * Layout pieces of an event timeline (its header and load-more rows) are no ad block.
     */
    public static boolean isNoAdBlockLayout(Item item) {
        return item != null && (item.isEventTimeLineHeader() || item.isEventTimeLineLoadMore()
                || item.isEventTimeLineLoadMoreNew());
    }

    /**
     * The head and divider rows of video album and video special list modules are no ad block.
     */
    public static boolean isNoAdBlockModule(Item item) {
        return item != null && (item.isVideoAlbumModuleItemHead() || item.isVideoSpecialListRecommendHead()
                || item.isVideoSpecialListDataDivder());
    }

    /**
     * Section titles and group headers are no ad block.
     */
    public static boolean isNoAdBlockSection(Item item) {
        return item != null && (item.isTopicSectionTitle() || item.isSpecialGroupHeader()
                || item.isNewsDetailCommentSection());
    }

    /**
     * The footers under user and article cards are no ad block.
     */
    public static boolean isNoAdBlockCard(Item item) {
        return item != null && (item.isHotPushUserFooter() || item.isNewsExtraFooter());
    }

    /**
     * An ad itself is no block that other ads count.
     */
    public static boolean isNoAdBlockEntry(Item item) {
        return item != null && item.isAdvert();
    }

    // ---------------------------------------------------------------- routing

    /**
     * The routing key of an item: its render type when it has one (the routes' aliases "render_1",
     * "render_2"), else its article type.
     */
    public static String buildRenderKey(int renderType, String articleType) {
        String type = articleType == null ? "" : articleType;
        return renderType > 0 ? "render_" + renderType : type;
    }

    /**
     * The routing key of a page-jump type (the routes' aliases "_ext_4", "_ext_116", ...).
     */
    public static String toExtensionKey(String pageJumpType) {
        return "_ext_" + (pageJumpType == null ? "" : pageJumpType);
    }

    // ---------------------------------------------------------------- voices

    @Nullable
    private static TingTingVoice firstWithUrl(List<TingTingVoice> voices) {
        if (voices == null) {
            return null;
        }
        for (TingTingVoice voice : voices) {
            if (voice != null && !TextUtils.isEmpty(voice.voice_url)) {
                return voice;
            }
        }
        return null;
    }

    /**
     * The first AI podcast voice that can be played.
     */
    @Nullable
    public static TingTingVoice getFirstVoiceWithUrl(BaseItem item) {
        return item == null ? null : firstWithUrl(item.aiPodcastRadioList);
    }

    /**
     * The first full-text voice that can be played.
     */
    @Nullable
    public static TingTingVoice getFulltextRadioVoice(BaseItem item) {
        return item == null ? null : firstWithUrl(item.fulltextRadioList);
    }

    /**
     * The first summary voice that can be played.
     */
    @Nullable
    public static TingTingVoice findTingTingVoice(BaseItem item) {
        return item == null ? null : firstWithUrl(item.summaryRadioList);
    }

    /**
     * Whether the item has a summary voice that can be played.
     */
    public static boolean hasSummaryVoice(BaseItem item) {
        TingTingVoice voice = findTingTingVoice(item);
        return voice != null && AudioPlayableUtils.isPlayableUrl(voice.voice_url);
    }

    /**
     * Gives each voice of an audio article that carries no voice id the article's id, the id the
     * player and the play list know the voice by.
     */
    public static void fillRadioVoiceIds(@Nullable Item item) {
        if (item == null) {
            return;
        }
        fillVoiceIds(item.summaryRadioList, item.getId());
        fillVoiceIds(item.fulltextRadioList, item.getId());
        fillVoiceIds(item.aiPodcastRadioList, item.getId());
    }

    /**
     * Makes an item of the like-radio lists play as a listening (TingTing) audio article; the type
     * it came with is kept in its extra data under LIKE_RADIO_ORIGIN_ARTICLE_TYPE.
     */
    public static void setLikeRadioArticleType(@Nullable Item item) {
        if (item == null || ArticleType.ARTICLETYPE_TT_AUDIO.equals(item.getArticletype())) {
            return;
        }
        item.putExtraData(ArticleType.LIKE_RADIO_ORIGIN_ARTICLE_TYPE, item.getArticletype());
        item.setArticletype(ArticleType.ARTICLETYPE_TT_AUDIO);
    }

    private static void fillVoiceIds(List<TingTingVoice> voices, String itemId) {
        if (voices == null) {
            return;
        }
        for (TingTingVoice voice : voices) {
            if (voice != null && TextUtils.isEmpty(voice.voice_id)) {
                voice.voice_id = itemId;
            }
        }
    }

    // ---------------------------------------------------------------- trace times

    /**
     * Whether the item shows a formatted publish time in a hot trace.
     */
    public static boolean hasTracePubTime(Item item) {
        return item != null && !TextUtils.isEmpty(item.getShowTracePubTimestamp());
    }

    public static String getTracePubTimeText(Item item) {
        if (item == null || item.getShowTracePubTimestamp() == null) {
            return "";
        }
        return item.getShowTracePubTimestamp();
    }

    // ---------------------------------------------------------------- ids

    public static String getVideoVid(@Nullable Item item) {
        VideoInfo videoInfo = VideoInfo.getVideoInfo(item);
        return videoInfo == null || videoInfo.vid == null ? "" : videoInfo.vid;
    }

    /**
     * The item that plays a detail page's in-text video (the float card's VideoInfo, for
     * QaDetailVideoHelper.playVideo): a new item whose video channel holds that video, with the
     * video's id and title (the page item's title where the video has none); null without a video.
     */
    @Nullable
    public static Item videoInfoToItem(@Nullable VideoInfo videoInfo, @Nullable Item parent) {
        if (videoInfo == null) {
            return null;
        }
        Item item = new Item();
        item.setId(TextUtils.isEmpty(videoInfo.id) ? videoInfo.vid : videoInfo.id);
        item.setTitle(!TextUtils.isEmpty(videoInfo.title) || parent == null ? videoInfo.title : parent.getTitle());
        VideoChannel videoChannel = new VideoChannel();
        videoChannel.setVideo(videoInfo);
        item.setVideo_channel(videoChannel);
        return item;
    }

    /**
     * The free trial length of a paid video (Item.getVideoFreeDuration); 0 without an item.
     */
    public static float getVideoFreeDuration(@Nullable Item item) {
        return item == null ? 0f : item.getVideoFreeDuration();
    }

    /**
     * The text of the item's content (its abstract) that the care video page shows under the
     * video; "" without an item or abstract.
     */
    public static String getContentProperty(@Nullable Item item) {
        return item == null || item.getAbstract() == null ? "" : item.getAbstract();
    }

    public static String getTagInfoId(@Nullable Item item) {
        TagInfoItem tagInfoItem = item == null ? null : item.getTagInfoItem();
        return tagInfoItem == null || tagInfoItem.id == null ? "" : tagInfoItem.id;
    }

    /**
     * The ids of the item's topics joined with ","; empty when it has none.
     */
    public static String getTopicIdsJoined(@Nullable Item item) {
        List<TopicItem> topics = item == null ? null : item.getTopicList();
        if (topics == null || topics.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (TopicItem topic : topics) {
            if (topic == null || TextUtils.isEmpty(topic.getTpid())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(topic.getTpid());
        }
        return sb.toString();
    }

    @Nullable
    public static TagInfoItem getTagInfo(@Nullable Item item) {
        return item == null ? null : item.getTagInfoItem();
    }

    @Nullable
    public static HotEvent getItemHotEvent(@Nullable Item item) {
        return item == null ? null : item.getHotEvent();
    }

    /**
     * The cms id of the item's hot event; empty when the item has no hot event.
     */
    public static String getHotEventCmsId(@Nullable Item item) {
        HotEvent hotEvent = getItemHotEvent(item);
        return hotEvent == null ? "" : hotEvent.getCmsId();
    }

    /**
     * The item belongs to a hot event, whose cms id is the event id of the cube tasks (comment
     * tasks among them) that count actions on it.
     */
    public static boolean isTaskSupported(@Nullable Item item) {
        return !TextUtils.isEmpty(getHotEventCmsId(item));
    }

    /**
     * The vote id of the item's topic, else of its news module's topic; empty when neither has one.
     */
    public static String getVoteId2(@Nullable Item item) {
        String voteId = item == null ? null : item.getTopicVoteId();
        return voteId == null ? "" : voteId;
    }

    /**
     * Whether the item is a hand-posted flash news (extra property "flashnewsManual" is "1").
     */
    public static boolean isFlashNewsManual(@Nullable Item item) {
        return item != null && item.getExtraProperty() != null
                && "1".equals(item.getExtraProperty().get(ItemExtKey.FLASH_NEWS_MANUAL));
    }

    /**
     * The review status of the article (extra property "article_status"); 0 when absent or not a number.
     */
    public static int getArticleStatus(@Nullable Item item) {
        String status = item == null || item.getExtraProperty() == null
                ? null : item.getExtraProperty().get(ItemExtKey.ARTICLE_STATUS);
        if (TextUtils.isEmpty(status)) {
            return 0;
        }
        try {
            return Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets the review status that getArticleStatus reads (extra property "article_status").
     */
    public static void setArticleStatus(@Nullable Item item, int status) {
        if (item != null) {
            item.getExtraProperty().put(ItemExtKey.ARTICLE_STATUS, String.valueOf(status));
        }
    }

    /**
     * 1 when the reader has bought the item's column (or, as the detail page records it, writes
     * it), else 0.
     */
    public static int getPurchaseRelation(@Nullable Item item) {
        Object recorded = item == null ? null : item.getExtraData(EXTRA_PURCHASE_RELATION);
        if (recorded instanceof Integer) {
            return (Integer) recorded;
        }
        PaymentColumnInfo info = item == null ? null : item.paymentColumnInfo;
        return info != null && info.isColumnPaid() ? 1 : 0;
    }

    /**
     * Records what the detail page learnt: the column is bought, or the reader is its author.
     */
    public static void setPurchaseRelation(@Nullable Item item, boolean isPaid, boolean isMyself) {
        if (item != null) {
            item.putExtraData(EXTRA_PURCHASE_RELATION, isPaid || isMyself ? 1 : 0);
        }
    }

    /**
     * The item is an article of a column that has to be paid for.
     */
    public static boolean isPaidColumnArticle(@Nullable Item item) {
        PaymentColumnInfo info = item == null ? null : item.paymentColumnInfo;
        PaymentInfo paymentInfo = info == null ? null : info.getPaymentInfo();
        return paymentInfo != null && paymentInfo.needPay != null && paymentInfo.needPay == 1;
    }

    /**
     * The id of the comment task that the item carries on to the page it opens.
     */
    public static boolean hasCubeCommentTask(@Nullable Item item) {
        return !TextUtils.isEmpty(getCubeCommentTask(item));
    }

    @Nullable
    public static String getCubeCommentTask(@Nullable Item item) {
        Object value = item == null ? null : item.getExtraData(EXTRA_CUBE_COMMENT_TASK);
        return value instanceof String ? (String) value : null;
    }

    public static void putCubeCommentTask(@Nullable Item item, @Nullable String taskId) {
        if (item != null) {
            item.putExtraData(EXTRA_CUBE_COMMENT_TASK, taskId);
        }
    }

    /**
     * Gives target the recommendation fields of source (algorithm version and info, trans param,
     * sequence number and experiment id), so that reports of target name the same recommendation.
     */
    public static void copyAlgFields(@Nullable Item target, @Nullable Item source) {
        if (target == null || source == null) {
            return;
        }
        target.setAlg_version(source.getAlg_version());
        target.setAlginfo(source.getAlginfo());
        target.setTransparam(source.getTransparam());
        target.setSeq_no(source.getSeq_no());
        target.setExpid(source.getExpid());
    }

    public static void putQuestionFirstAnswer(@Nullable Item question, @Nullable Item answer) {
        if (question != null) {
            question.putExtraData(EXTRA_QUESTION_FIRST_ANSWER, answer);
        }
    }

    @Nullable
    public static Item getQuestionFirstAnswer(@Nullable Item question) {
        Object value = question == null ? null : question.getExtraData(EXTRA_QUESTION_FIRST_ANSWER);
        return value instanceof Item ? (Item) value : null;
    }

    /**
     * Whether the item sits in a parent of pic show type 517 (a UGC card).
     */
    public static boolean hasParentPicShowType517(@Nullable Item item) {
        return item != null && item.getContextInfo().getParentPicShowType() == PicShowType.UGC_DC_CARD;
    }

    /**
     * An item of a 517 parent that is not a locally made placeholder.
     */
    public static boolean isParent517NotFake(@Nullable Item item) {
        return hasParentPicShowType517(item) && !item.isLocalFakeItem();
    }

    public static boolean isParentPicType324(@Nullable Item item) {
        return item != null && item.getContextInfo().getParentPicShowType() == PicShowType.HOT_VIDEO_DUJIA_V2;
    }

    /**
     * The answer a user just posted to this question, kept on the question until the server's own
     * answer list holds it (QaFakeQuestionApi); null when there is none.
     */
    public static void setFakeAnswer(@Nullable Item question, @Nullable Item answer) {
        if (question != null) {
            question.putExtraData(EXTRA_QUESTION_FAKE_ANSWER, answer);
        }
    }

    @Nullable
    public static Item getFakeAnswer(@Nullable Item question) {
        Object value = question == null ? null : question.getExtraData(EXTRA_QUESTION_FAKE_ANSWER);
        return value instanceof Item ? (Item) value : null;
    }

    /**
     * The id of the user's draft answer to this question; an empty id means no draft.
     */
    public static void setQuestionDraftId(@Nullable Item question, @Nullable String draftId) {
        if (question != null) {
            question.putExtraData(EXTRA_QUESTION_DRAFT_ID, draftId);
        }
    }

    @Nullable
    public static String getQuestionDraftId(@Nullable Item question) {
        Object value = question == null ? null : question.getExtraData(EXTRA_QUESTION_DRAFT_ID);
        return value instanceof String ? (String) value : null;
    }

    /**
     * The id of the user's own answer to this question; "" when there is none.
     */
    public static void setQuestionSelfAnswerId(@Nullable Item question, @Nullable String answerId) {
        if (question != null) {
            question.putExtraData(EXTRA_QUESTION_SELF_ANSWER_ID, answerId);
        }
    }

    public static String getQuestionSelfAnswerId(@Nullable Item question) {
        Object value = question == null ? null : question.getExtraData(EXTRA_QUESTION_SELF_ANSWER_ID);
        return value instanceof String ? (String) value : "";
    }

    /**
     * The review status of the user's own answer to this question, as the answer-limit check gives
     * it (1 in review, 2 refused, 6 draft; -1 after the answer is taken back); 0 when not set.
     */
    public static void setQuestionSelfAnswerStatus(@Nullable Item question, int status) {
        if (question != null) {
            question.putExtraData(EXTRA_QUESTION_SELF_ANSWER_STATUS, status);
        }
    }

    public static int getQuestionSelfAnswerStatus(@Nullable Item question) {
        Object value = question == null ? null : question.getExtraData(EXTRA_QUESTION_SELF_ANSWER_STATUS);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * The article detail of a placeholder answer the user has just written, kept on the
     * placeholder item (PlaceholderAnswerFactory); null clears it.
     */
    public static void setQaFakeSimple(@Nullable Item item, @Nullable SimpleNewsDetail detail) {
        if (item != null) {
            item.putExtraData(EXTRA_QA_FAKE_SIMPLE, detail);
        }
    }

    /**
     * An expansion cell (424) or a collapsed hot question of the qa channel detail (80000): a tap
     * on either unfolds it in place instead of opening a page.
     */
    public static boolean isPicType424Or80000(@Nullable Item item) {
        return item != null && (item.getPicShowType() == PicShowType.CELL_EXPANSION
                || item.getPicShowType() == PicShowType.CELL_QA_CHANNEL_DETAIL_HOT_QUESTION_COLLAPSE);
    }

    public static void setPageArticleItem(@Nullable Item item, @Nullable Item page) {
        if (item != null) {
            item.putExtraData(EXTRA_PAGE_ARTICLE_ITEM, page);
        }
    }

    @Nullable
    public static Item getPageArticleItem(@Nullable Item item) {
        Object value = item == null ? null : item.getExtraData(EXTRA_PAGE_ARTICLE_ITEM);
        return value instanceof Item ? (Item) value : null;
    }

    /**
     * 转换构建 HotEvent: the item's own hot event, or, for an item without one, an event built from
     * the item's id and title (the focus button and the event bar of an event item read it).
     */
    public static HotEvent toHotEvent(Item item) {
        if (item.getHotEvent() != null) {
            return item.getHotEvent();
        }
        HotEvent event = new HotEvent();
        event.setCmsId(item.getId() == null ? "" : item.getId());
        event.title = item.getTitle();
        return event;
    }

    /**
     * Keeps the "position / count" text of a video inside its album (the tag album list sets it
     * from the item's position and the album's video count; related cards show it).
     */
    public static void setAlbumIndexText(@Nullable Item item, int position, int videoCount) {
        if (item == null) {
            return;
        }
        item.putExtraData(EXTRA_VIDEO_ALBUM_INDEX_INFO, (position > 0 && videoCount > 0) ? position + "/" + videoCount : null);
    }

    @Nullable
    public static String getVideoAlbumIndexInfo(@Nullable Item item) {
        Object value = item == null ? null : item.getExtraData(EXTRA_VIDEO_ALBUM_INDEX_INFO);
        return value instanceof String ? (String) value : null;
    }

    @Nullable
    public static Object getExtraDataJsonValue(@Nullable Item item, String key) {
        return item == null ? null : ItemExtraDataJsonKt.getExtraDataJsonValue(item, key);
    }

    private static boolean isExtraFlagSet(@Nullable Item item, String key) {
        return item != null && Boolean.TRUE.equals(item.getExtraData(key));
    }

    public static boolean isFromCareCpList(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_FROM_CARE_CP_LIST);
    }

    /** Marks an item that a user's (CP's) own list hands to the immersive video page (isFromCareCpList). */
    public static void markComeFrom(@Nullable Item item) {
        if (item != null) {
            item.putExtraData(EXTRA_FROM_CARE_CP_LIST, true);
        }
    }

    public static boolean isFromSplashVideo(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_FROM_SPLASH_VIDEO);
    }

    public static boolean isFromLandscapeVideo(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_FROM_LANDSCAPE_VIDEO);
    }

    /** The video detail opens straight on its "like more" tab (set by the page that starts it). */
    public static boolean isForceEnterVideoLikeTab2(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_FORCE_ENTER_VIDEO_LIKE_TAB);
    }

    /** A weibo video row (Item.checkSatisfyWeiboVideo); false for null. */
    public static boolean isWeiboVideo(@Nullable Item item) {
        return item != null && item.checkSatisfyWeiboVideo();
    }

    /** A weibo sent from an answer (weibo_type 17, PubWeiboItem.WEIBO_SOURCE_ANSWER); false for null. */
    public static boolean isWeiboType17(@Nullable Item item) {
        return item != null && "17".equals(item.getWeibo_type());
    }

    /** A weibo sent from a question (weibo_type 16, PubWeiboItem.WEIBO_SOURCE_QUESTION); false for null. */
    public static boolean isWeiboType16(@Nullable Item item) {
        return item != null && "16".equals(item.getWeibo_type());
    }

    /** A weibo carrying a tag (weibo_tag), whose text is built with the tag's spans. */
    public static boolean hasWeiboTag(@Nullable Item item) {
        return item != null && !android.text.TextUtils.isEmpty(item.getWeibo_tag());
    }

    /** Whether the picture viewer opened from the item offers sharing: not for a weibo still unaudited. */
    public static boolean getImageViewerExtra(@Nullable Item item) {
        return item != null && !item.isUnAuditedWeiBo();
    }

    /** A row that opens the V8 video detail (Item.checkSatisfyV8Detail); false for null. */
    public static boolean isSatisfyV8Detail(@Nullable Item item) {
        return item != null && item.checkSatisfyV8Detail();
    }

    /** The video whose play opened the video detail page (PlayLogic marks it; DetailVideoUIController reads it). */
    public static void markEnterVideo(@Nullable Item item) {
        if (item != null) {
            item.putExtraData(EXTRA_ENTER_VIDEO, true);
        }
    }

    public static boolean isEnterVideo(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_ENTER_VIDEO);
    }

    public static void setForceEnterVideoLikeTab(@Nullable Item item, boolean force) {
        if (item != null) {
            item.putExtraData(EXTRA_FORCE_ENTER_VIDEO_LIKE_TAB, force);
        }
    }

    /** The detail page's image urls, kept on the item when the detail loads (empty until then). */
    @SuppressWarnings("unchecked")
    public static List<String> getDetailImgList(@Nullable Item item) {
        Object value = item == null ? null : item.getExtraData(EXTRA_DETAIL_IMG_LIST);
        return value instanceof List ? (List<String>) value : java.util.Collections.<String>emptyList();
    }

    public static void setDetailImgList(@Nullable Item item, @Nullable List<String> imgList) {
        if (item != null) {
            item.putExtraData(EXTRA_DETAIL_IMG_LIST, imgList);
        }
    }

    /** The detail's SSML corrections for text-to-speech, kept on the item when the detail loads (null until then). */
    @SuppressWarnings("unchecked")
    @Nullable
    public static List<SsmlInfo> getSsmlInfoList(@Nullable Item item) {
        Object value = item == null ? null : item.getExtraData(EXTRA_SSML_INFO);
        return value instanceof List ? (List<SsmlInfo>) value : null;
    }

    public static void setSsmlInfo(@Nullable Item item, @Nullable List<SsmlInfo> ssmlInfo) {
        if (item != null) {
            item.putExtraData(EXTRA_SSML_INFO, ssmlInfo);
        }
    }

    /** Marks the item as shared from a long (full-content) capture. */
    public static void setFormLongContent(@Nullable Item item, boolean fromLongContent) {
        if (item != null) {
            item.putExtraData(EXTRA_FORM_LONG_CONTENT, fromLongContent);
        }
    }

    public static boolean isGotoOtherDetailPage(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_GOTO_OTHER_DETAIL_PAGE);
    }

    /**
     * The poster of a chupin channel item is unfolded (set by the channel's fold controller).
     */
    public static boolean isChuPinPosterExpand(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_CHUPIN_POSTER_EXPAND);
    }

    /**
     * The item is the "last read here" bar of a list.
     */
    public static boolean isLastRead(@Nullable Item item) {
        return item != null && item.getPicShowType() == PicShowType.CELL_LAST_READ_POS_CLICK_RESET;
    }

    public static boolean hasCoCards(@Nullable Item item) {
        List<GuestInfo> coCards = item == null ? null : item.getCoCardList();
        return coCards != null && !coCards.isEmpty();
    }

    /**
     * The portraits of the item's co-creators, in list order; empty when it has none.
     */
    public static List<Image> getCoCardImages(@Nullable Item item) {
        List<Image> images = new ArrayList<>();
        if (!hasCoCards(item)) {
            return images;
        }
        for (GuestInfo guest : item.getCoCardList()) {
            if (guest != null) {
                Image image = new Image();
                image.url = guest.getHead_url();
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Marks each co-creator of the item for its label (GuestInfo.coCreatorType): the item's own
     * author 1, every other co-creator 2.
     */
    public static void markCoCreatorTypes(@Nullable Item item) {
        if (!hasCoCards(item)) {
            return;
        }
        for (GuestInfo guest : item.getCoCardList()) {
            if (guest != null) {
                guest.coCreatorType = GuestInfoUtils.isSameUser(guest, item.getCard()) ? 1 : 2;
            }
        }
    }

    /**
     * A pinned item (extra property "is_fixed" is "1").
     */
    public static boolean isFixed(@Nullable Item item) {
        return item != null && item.getExtraProperty() != null
                && "1".equals(item.getExtraProperty().get(ItemExtKey.IS_TOP));
    }

    /**
     * A WeChat article of atype 1 (extra property "wechat_atype").
     */
    public static boolean isWechatAtypeOne(@Nullable Item item) {
        return item != null && item.getExtraProperty() != null
                && "1".equals(item.getExtraProperty().get(ItemExtKey.WECHAT_ATYPE));
    }

    @Nullable
    public static TagInfoItem resolveTagInfoItem(@Nullable Item item) {
        return item == null ? null : item.getTagInfoItem();
    }

    /**
     * The skin of the page that shows the item, put on it as extra data ("key_page_skin_res").
     */
    @Nullable
    public static PageSkinRes getPageSkinRes(@Nullable Item item) {
        Object res = item == null ? null : item.getExtraData(KEY_PAGE_SKIN_RES);
        return res instanceof PageSkinRes ? (PageSkinRes) res : null;
    }

    public static void putPageSkinRes(@Nullable Item item, @Nullable PageSkinRes res) {
        if (item != null) {
            item.putExtraData(KEY_PAGE_SKIN_RES, res);
        }
    }

    public static boolean hasPageSkinRes(@Nullable Item item) {
        return getPageSkinRes(item) != null;
    }

    /**
     * Whether the event page lets its header show the title area, put on each header item by the
     * page (CommonHeaderAdapter, ListHeaderWidgetFactory); an item the page did not mark shows it.
     */
    public static void setEventDetailCanShowTitle(@Nullable Item item, @Nullable Boolean canShow) {
        if (item != null) {
            item.putExtraData(EXTRA_EVENT_DETAIL_CAN_SHOW_TITLE, canShow);
        }
    }

    public static boolean canShowEventDetailTitle(@Nullable Item item) {
        return item == null || !Boolean.FALSE.equals(item.getExtraData(EXTRA_EVENT_DETAIL_CAN_SHOW_TITLE));
    }

    /**
     * Whether the page skin turned the header's gradual change off (the theme's close_gradual_change).
     */
    public static void setCloseGradualChange(@Nullable Item item, @Nullable Boolean closed) {
        if (item != null) {
            item.putExtraData(EXTRA_CLOSE_GRADUAL_CHANGE, closed);
        }
    }

    public static boolean isGradualChangeClosed(@Nullable Item item) {
        return isExtraFlagSet(item, EXTRA_CLOSE_GRADUAL_CHANGE);
    }

    public static String getCardMediaId(@Nullable Item item) {
        GuestInfo card = item == null ? null : item.getCard();
        return card == null ? "" : card.getMediaid();
    }

    /**
     * A one-line description of the item for logs; verbose adds its types.
     */
    public static String getDebugInfo(Item item, boolean verbose) {
        if (item == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Item{id=").append(item.getId()).append(", title=").append(item.getTitle());
        if (verbose) {
            sb.append(", articletype=").append(item.getArticletype())
                    .append(", picShowType=").append(item.getPicShowType())
                    .append(", moduleItemType=").append(item.getModuleItemType());
        }
        return sb.append('}').toString();
    }

    /**
     * Whether two ids name the same article, whatever version each carries.
     */
    public static boolean isSameIdNoLimit(String id1, String id2) {
        return ItemDataHelper.isSameIdNoLimit(id1, id2);
    }

    /**
     * Whether the item is the article with the given id (no item: false).
     */
    public static boolean isItemIdEqual(Item item, String id) {
        return item != null && TextUtils.equals(item.getId(), id);
    }

    /**
     * The item that a scheme link names: its news id and article type; null when the link names no
     * id.
     */
    @Nullable
    public static Item parseAppItem(Uri uri) {
        String id = NewsJumpParser.parseNewsId(uri);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Item item = new Item();
        item.setId(id);
        item.setArticletype(NewsJumpParser.getArticleType(uri));
        return item;
    }

    // ---------------------------------------------------------------- single type checks

    public static boolean isArticleType4(Item item) {
        return isArticleType(item, "4");
    }

    public static boolean isArticleType116(Item item) {
        return isArticleType(item, "116");
    }

    /** The name list and card models use for isArticleType116 (a page of article type 116). */
    public static boolean isPageArticleType116(Item item) {
        return isArticleType116(item);
    }

    /** A weibo or a comment weibo, as Item.isWeiBo() and isCommentWeiBo() tell them. */
    public static boolean isWeiBoOrCommentWeiBo(Item item) {
        return item != null && (item.isWeiBo() || item.isCommentWeiBo());
    }

    /** Whether a click on the "抢沙发" comment label opens the comments with the keyboard up: a weibo post. */
    public static boolean supportsGrabSofa(Item item) {
        return item != null && item.isWeiBo();
    }

    /**
     * Whether the item is pinned at the top of its list (its "stick" flag is "1"; the default is "0"):
     * such a weibo cell loses its divider (BaseWeiboCellModel, TopicTipViewHolder).
     */
    public static boolean isTopRanked(Item item) {
        return item != null && "1".equals(item.getStick());
    }

    public static boolean isArticleType118(Item item) {
        return isArticleType(item, "118");
    }

    public static boolean isArticleType123(Item item) {
        return isArticleType(item, "123");
    }

    public static boolean isArticleType223(Item item) {
        return isArticleType(item, "223");
    }

    public static boolean isArticleType230(Item item) {
        return isArticleType(item, "230");
    }

    public static boolean isArticleType350(Item item) {
        return isArticleType(item, "350");
    }

    public static boolean isArticleType551(Item item) {
        return isArticleType(item, "551");
    }

    public static boolean isArticleType553(Item item) {
        return isArticleType(item, "553");
    }

    public static boolean isArticleType570(Item item) {
        return isArticleType(item, "570");
    }

    public static boolean isArticleType575(Item item) {
        return isArticleType(item, "575");
    }

    /**
     * The live status code of a live room item (article type 575): its room's status as
     * NewsRoomInfoHelper maps it; -1 without one.
     */
    public static int getLiveStatus(Item item) {
        return item == null ? -1 : com.tencent.ilive.base.model.NewsRoomInfoHelper.getLiveStatusCode(item.getNewsLiveInfo());
    }

    /** The video article types (as the share code lists them: WXArticleShareCreator.VIDEO_TYPES). */
    private static final String[] VIDEO_ARTICLE_TYPES = {"4", "101", "224", "118", "303", "352"};

    /** An item whose video to play (Item.getPlayVideoInfo) has a play url. */
    public static boolean hasVideoPlayUrl(Item item) {
        VideoInfo videoInfo = item != null ? item.getPlayVideoInfo() : null;
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.getPlayUrl());
    }

    /** An item that carries a video of its own (it has a vid), whatever its article type. */
    public static boolean isVideoContent(Item item) {
        return item != null && !TextUtils.isEmpty(item.getVideoVid());
    }

    /** Whether the item's bottom info text gets its leading icon; no item asks for it. */
    public static boolean needDescIcon(Item item) {
        return false;
    }

    /** Whether the item forbids the shadow mask over its image; no item forbids it. */
    public static boolean isForbidShadow(Item item) {
        return false;
    }

    /**
     * Whether the item's title is forbidden on timeline cards (its switch tlForbidTitle is "1"): the share cards
     * (TagShareViewHolder, MorningPostShareCardView) then hide the title.
     */
    public static boolean isTlForbidTitle(Item item) {
        return item != null && "1".equals(item.getTlForbidTitle());
    }

    /** An item shown on a timeline page (its context's page type is "timeline"). */
    public static boolean isTimelinePage(Item item) {
        return item != null && "timeline".equalsIgnoreCase(item.getContextInfo().getPageType());
    }

    /** An item shown among a detail page's related news (its context type is "relate_news"). */
    public static boolean isRelateNewsContext(Item item) {
        return item != null && "relate_news".equals(item.getContextInfo().getContextType());
    }

    /** A video article: one of the video article types. */
    public static boolean isVideoItem(Item item) {
        if (item == null) {
            return false;
        }
        for (String type : VIDEO_ARTICLE_TYPES) {
            if (type.equals(item.getArticletype())) {
                return true;
            }
        }
        return false;
    }

    /** An item published normally (article status 0: neither publishing nor failed). */
    public static boolean isPlainItem(Item item) {
        return item != null && getArticleStatus(item) == 0;
    }

    /**
     * An article about a live: it carries live info without being a live video itself, or a live
     * room's related-articles list marked it (markLiveRelateArticle).
     */
    public static boolean isLiveRelateArticle(Item item) {
        return item != null && (item.getLive_info() != null && !isLiveVideo(item) || isExtraFlagSet(item, EXTRA_LIVE_RELATE_ARTICLE));
    }

    public static void markLiveRelateArticle(@Nullable Item item) {
        if (item != null) {
            item.putExtraData(EXTRA_LIVE_RELATE_ARTICLE, true);
        }
    }

    /** The item is shown over a skin background (a live room's tab, the font preview), kept as an extra flag. */
    public static void markSkinBg(@Nullable Item item) {
        if (item != null) {
            item.putExtraData(EXTRA_SKIN_BG, true);
        }
    }

    /**
     * A row that takes no position among the list's articles: a divider or a row the client made
     * (module heads and footers).
     */
    public static boolean isIgnorePosition(Item item) {
        return item != null && (item.isDivider() || item.isLocalFakeItem()
                || Boolean.TRUE.equals(item.getExtraData(EXTRA_IGNORE_POSITION)));
    }

    public static final String EXTRA_IGNORE_POSITION = "ignore_item_position";

    /** The item takes no position among the list's articles (a landscape video carried back from the full-screen feed). */
    public static void markIgnoreItemPosition(@Nullable Item item) {
        if (item != null) {
            item.putExtraData(EXTRA_IGNORE_POSITION, true);
        }
    }

    /**
     * The multi-image styles beyond Item.isShowMultiImageMode's (show types 128, 183, 304), with
     * at least three thumbnails.
     */
    public static boolean isMultiImageStyle(Item item) {
        if (item == null || item.getThumbnails_qqnews() == null || item.getThumbnails_qqnews().length < 3) {
            return false;
        }
        int type = item.getPicShowType();
        return type == PicShowType.MULTI_IMAGE_WITH_ABSTRACT || type == PicShowType.MULTI_IMAGE_WITH_ABSTRACT_V2
                || type == PicShowType.MULTI_IMAGE_LOWER;
    }

    private static boolean hasExtraProperty(Item item, String key) {
        return item != null && item.getExtra_property() != null && "1".equals(item.getExtra_property().get(key));
    }

    /** The server asks for the entry's title to stand out (extra property "emphasize_title" is "1"). */
    public static boolean isEmphasizedTitle(Item item) {
        return hasExtraProperty(item, "emphasize_title");
    }

    /** A weibo the server asks to show with a large title (extra property "large_title" is "1"). */
    public static boolean isLargeTitleWeibo(Item item) {
        return item != null && item.isWeiBo() && hasExtraProperty(item, "large_title");
    }

    /**
     * Whether the list shows the entry's hot event card: the entry carries a hot event or a tag
     * with an id (what the card shows, ListItemExtraView2.bindHotEventCard).
     */
    public static boolean needShowHotEvent(Item item, String channel) {
        if (item == null) {
            return false;
        }
        HotEvent hotEvent = item.getHotEvent();
        if (hotEvent != null && !TextUtils.isEmpty(hotEvent.getCmsId())) {
            return true;
        }
        TagInfoItem tag = item.getTagInfoItem();
        return tag != null && !TextUtils.isEmpty(tag.getTagId());
    }

    /**
     * A row the client made itself (module heads and footers, dividers it adds): valid as it is,
     * without the checks server entries go through.
     */
    public static boolean isItemValid(Item item) {
        return item != null && item.isLocalFakeItem();
    }

    /** The id of the channel the entry recommends ("" without one). */
    public static String getRecommendChannelId(Item item) {
        if (item == null || item.getRecommendChannel() == null || item.getRecommendChannel().channelId == null) {
            return "";
        }
        return item.getRecommendChannel().channelId;
    }

    /** The entry recommends a channel with both an id and a name (what the jump bar shows). */
    public static boolean hasCompleteRecommendChannel(Item item) {
        return item != null && item.getRecommendChannel() != null
                && !TextUtils.isEmpty(item.getRecommendChannel().channelId)
                && !TextUtils.isEmpty(item.getRecommendChannel().channelName);
    }

    /** The server turned sharing off for this entry (extra property "disable_share" is "1"). */
    public static boolean isShareDisabled(Item item) {
        return hasExtraProperty(item, "disable_share");
    }

    /**
     * The entry is under safety control (extra property "safe_control" is "1"): the short video
     * tab keeps it in place and shows no guide on it.
     */
    public static boolean isSafeControlOn(Item item) {
        return hasExtraProperty(item, "safe_control");
    }

    /** A live video item (article type 110, ArticleType.ARTICLETYPE_VIDEO_LIVE). */
    public static boolean isLiveVideo(Item item) {
        return isArticleType(item, "110");
    }

    /** The question of a QA item was deleted (qa_info.isQuestionDelete is 1). */
    public static boolean isQuestionDeleted(Item item) {
        return item != null && item.getQAInfo().isQuestionDelete == 1;
    }

    /**
     * A comment weibo (article type 304, ArticleType.ARTICLETYPE_COMMENT_WEIBO) whose weibo status
     * is not audited yet: it can't be opened or interacted with.
     */
    public static boolean isCommentWeiboStatus(Item item) {
        return isArticleType(item, "304") && !WeiBoStatus.isWeiBoAudited(item.getWeiboStatus());
    }

    public static boolean isArticleType717(Item item) {
        return isArticleType(item, "717");
    }

    public static boolean isArticleType1162(Item item) {
        return isArticleType(item, "1162");
    }

    public static boolean isArticleType1163(Item item) {
        return isArticleType(item, "1163");
    }

    public static boolean isArticleType90048(Item item) {
        return isArticleType(item, "90048");
    }

    public static boolean isModuleItemType29(Item item) {
        return isModuleItemType(item, 29);
    }

    public static boolean isModuleItemType64(Item item) {
        return isModuleItemType(item, 64);
    }

    public static boolean isModuleItemType82(Item item) {
        return isModuleItemType(item, 82);
    }

    public static boolean isModuleItemType83(Item item) {
        return isModuleItemType(item, 83);
    }

    public static boolean isModuleItemType86(Item item) {
        return isModuleItemType(item, 86);
    }

    public static boolean isModuleItemType92(Item item) {
        return isModuleItemType(item, 92);
    }

    public static boolean isModuleItemType96(Item item) {
        return isModuleItemType(item, 96);
    }

    public static boolean isPicShowType15(Item item) {
        return isPicShowType(item, 15);
    }

    public static boolean isPicShowType45(Item item) {
        return isPicShowType(item, 45);
    }

    public static boolean isPicShowType46(Item item) {
        return isPicShowType(item, 46);
    }

    public static boolean isPicShowType56(Item item) {
        return isPicShowType(item, 56);
    }

    public static boolean isPicShowType71(Item item) {
        return isPicShowType(item, 71);
    }

    public static boolean isPicShowType108(Item item) {
        return isPicShowType(item, 108);
    }

    public static boolean isPicShowType145(Item item) {
        return isPicShowType(item, 145);
    }

    public static boolean isPicShowType174(Item item) {
        return isPicShowType(item, 174);
    }

    public static boolean isPicShowType175(Item item) {
        return isPicShowType(item, 175);
    }

    public static boolean isPicShowType176(Item item) {
        return isPicShowType(item, 176);
    }

    public static boolean isPicShowType177(Item item) {
        return isPicShowType(item, 177);
    }

    public static boolean isPicShowType178(Item item) {
        return isPicShowType(item, 178);
    }

    public static boolean isPicShowType182(Item item) {
        return isPicShowType(item, 182);
    }

    public static boolean isPicShowType197(Item item) {
        return isPicShowType(item, 197);
    }

    public static boolean isPicShowType204(Item item) {
        return isPicShowType(item, 204);
    }

    public static boolean isPicShowType206(Item item) {
        return isPicShowType(item, 206);
    }

    public static boolean isPicShowType315(Item item) {
        return isPicShowType(item, 315);
    }

    public static boolean isPicShowType327(Item item) {
        return isPicShowType(item, 327);
    }

    public static boolean isPicShowType354(Item item) {
        return isPicShowType(item, 354);
    }

    public static boolean isPicShowType582(Item item) {
        return isPicShowType(item, 582);
    }

    public static boolean isPicShowType390(Item item) {
        return isPicShowType(item, 390);
    }

    public static boolean isPicShowType392(Item item) {
        return isPicShowType(item, 392);
    }

    public static boolean isPicShowType395(Item item) {
        return isPicShowType(item, 395);
    }

    public static boolean isPicShowType401(Item item) {
        return isPicShowType(item, 401);
    }

    public static boolean isPicShowType404(Item item) {
        return isPicShowType(item, 404);
    }

    public static boolean isPicShowType406(Item item) {
        return isPicShowType(item, 406);
    }

    /**
     * The item is shown in a card-style channel (the chupin channel or one the config flags as
     * special), where the list draws the card and the cell draws no background of its own.
     */
    public static boolean isChannelSupported(Item item) {
        return item != null && ChannelDataHelper.isChupinChannel(item.getContextInfo().getChannel());
    }

    public static boolean isPicType421WithChannel(Item item) {
        return isPicShowType(item, PicShowType.CARD_CONTAINER_CELL);
    }

    public static boolean isAdvertItem(Item item) {
        return item != null && item.isAdvert();
    }

    public static boolean isPicShowType414(Item item) {
        return isPicShowType(item, 414);
    }

    public static boolean isPicShowType418(Item item) {
        return isPicShowType(item, 418);
    }

    public static boolean isPicShowType422(Item item) {
        return isPicShowType(item, 422);
    }

    public static boolean isPicShowType431(Item item) {
        return isPicShowType(item, 431);
    }

    public static boolean isPicShowType432(Item item) {
        return isPicShowType(item, 432);
    }

    public static boolean isPicShowType433(Item item) {
        return isPicShowType(item, 433);
    }

    public static boolean isPicShowType434(Item item) {
        return isPicShowType(item, 434);
    }

    public static boolean isPicShowType443(Item item) {
        return isPicShowType(item, 443);
    }

    public static boolean isPicShowType444(Item item) {
        return isPicShowType(item, 444);
    }

    public static boolean isPicShowType445(Item item) {
        return isPicShowType(item, 445);
    }

    public static boolean isPicShowType448(Item item) {
        return isPicShowType(item, 448);
    }

    public static boolean isPicShowType449(Item item) {
        return isPicShowType(item, 449);
    }

    public static boolean isPicShowType450(Item item) {
        return isPicShowType(item, 450);
    }

    public static boolean isPicShowType452(Item item) {
        return isPicShowType(item, 452);
    }

    public static boolean isPicShowType455(Item item) {
        return isPicShowType(item, 455);
    }

    public static boolean isPicShowType456(Item item) {
        return isPicShowType(item, 456);
    }

    public static boolean isPicShowType460(Item item) {
        return isPicShowType(item, 460);
    }

    /** A timeline entry with its picture on the left (PicShowType.TING_TIMELINE_LEFT_IMAGE_CELL). */
    public static boolean isPicShowType459(Item item) {
        return isPicShowType(item, 459);
    }

    /** A show type 183 row (several pictures with the description) that has thumbnails to show. */
    public static boolean isPicShowType183WithThumbnails(Item item) {
        return isPicShowType(item, 183) && item.getThumbnails_qqnews() != null
                && item.getThumbnails_qqnews().length > 0;
    }

    /** A timeline entry shown as text only (PicShowType.TING_TIMELINE_NORMAL). */
    public static boolean isPicShowType461(Item item) {
        return isPicShowType(item, 461);
    }

    /**
     * The timeline's load-more row is shown without the expand divider above it: ListModuleHelper
     * marks it with the extra DISABLE_TOPDIVIDER_TIMELINE_EXPAND_VIEW.
     */
    public static boolean isTopDividerExpandDisabled(Item item) {
        return Boolean.TRUE.equals(getExtraDataOrDefault(item,
                com.tencent.news.config.ItemExtraValueKey.DISABLE_TOPDIVIDER_TIMELINE_EXPAND_VIEW, Boolean.FALSE));
    }

    public static boolean isPicShowType470(Item item) {
        return isPicShowType(item, 470);
    }

    public static boolean isPicShowType471(Item item) {
        return isPicShowType(item, 471);
    }

    public static boolean isPicShowType472(Item item) {
        return isPicShowType(item, 472);
    }

    public static boolean isPicShowType479(Item item) {
        return isPicShowType(item, 479);
    }

    public static boolean isPicShowType503(Item item) {
        return isPicShowType(item, 503);
    }

    public static boolean isPicShowType510(Item item) {
        return isPicShowType(item, 510);
    }

    public static boolean isPicShowType521(Item item) {
        return isPicShowType(item, 521);
    }

    public static boolean isPicShowType533(Item item) {
        return isPicShowType(item, 533);
    }

    public static boolean isPicShowType537(Item item) {
        return isPicShowType(item, 537);
    }

    public static boolean isPicShowType540(Item item) {
        return isPicShowType(item, 540);
    }

    public static boolean isPicShowType543(Item item) {
        return isPicShowType(item, 543);
    }

    public static boolean isPicShowType544(Item item) {
        return isPicShowType(item, 544);
    }

    public static boolean isPicShowType593(Item item) {
        return isPicShowType(item, 593);
    }

    public static boolean isPicShowType600(Item item) {
        return isPicShowType(item, 600);
    }

    public static boolean isPicShowType602(Item item) {
        return isPicShowType(item, 602);
    }

    public static boolean isPicShowType607(Item item) {
        return isPicShowType(item, 607);
    }

    public static boolean isPicShowType609(Item item) {
        return isPicShowType(item, 609);
    }

    public static boolean isPicShowType612(Item item) {
        return isPicShowType(item, 612);
    }

    public static boolean isPicShowType614(Item item) {
        return isPicShowType(item, 614);
    }

    public static boolean isPicShowType630(Item item) {
        return isPicShowType(item, 630);
    }

    public static boolean isPicShowType707(Item item) {
        return isPicShowType(item, 707);
    }

    public static boolean isPicShowType708(Item item) {
        return isPicShowType(item, 708);
    }

    /** The 724 hot-list cards (HIPPY_724_HOT_LIST_A/B/C). */
    public static boolean isPicType703To705(Item item) {
        return isPicShowType(item, 703) || isPicShowType(item, 704) || isPicShowType(item, 705);
    }

    public static boolean isPicShowType720(Item item) {
        return isPicShowType(item, 720);
    }

    public static boolean isPicShowType1023(Item item) {
        return isPicShowType(item, 1023);
    }

    public static boolean isPicShowType1035(Item item) {
        return isPicShowType(item, 1035);
    }

    public static boolean isPicShowType1036(Item item) {
        return isPicShowType(item, 1036);
    }

    public static boolean isPicShowType1043(Item item) {
        return isPicShowType(item, 1043);
    }

    public static boolean isPicShowType2011(Item item) {
        return isPicShowType(item, 2011);
    }

    public static boolean isPicShowType2100(Item item) {
        return isPicShowType(item, 2100);
    }

    public static boolean isPicShowType9003(Item item) {
        return isPicShowType(item, 9003);
    }

    public static boolean isPicShowType9004(Item item) {
        return isPicShowType(item, 9004);
    }

    public static boolean isPicShowType9005(Item item) {
        return isPicShowType(item, 9005);
    }

    public static boolean isPicShowType9006(Item item) {
        return isPicShowType(item, 9006);
    }

    public static boolean isPicShowType9105(Item item) {
        return isPicShowType(item, 9105);
    }

    public static boolean isPicShowType9201(Item item) {
        return isPicShowType(item, 9201);
    }

    public static boolean isPicShowType9202(Item item) {
        return isPicShowType(item, 9202);
    }

    public static boolean isPicShowType9203(Item item) {
        return isPicShowType(item, 9203);
    }

    public static boolean isPicShowType9204(Item item) {
        return isPicShowType(item, 9204);
    }

    public static boolean isPicShowType10101(Item item) {
        return isPicShowType(item, 10101);
    }

    public static boolean isPicShowType99001(Item item) {
        return isPicShowType(item, 99001);
    }

    public static boolean isPicType140(Item item) {
        return isPicShowType(item, 140);
    }

    public static boolean isPicType326(Item item) {
        return isPicShowType(item, 326);
    }

    public static boolean isPicType437(Item item) {
        return isPicShowType(item, 437);
    }

    public static boolean isPicType457(Item item) {
        return isPicShowType(item, 457);
    }

    public static boolean isPicType458(Item item) {
        return isPicShowType(item, 458);
    }

    public static boolean isPicType465(Item item) {
        return isPicShowType(item, 465);
    }

    public static boolean isPicType475(Item item) {
        return isPicShowType(item, 475);
    }

    public static boolean isPicType711(Item item) {
        return isPicShowType(item, 711);
    }

    public static boolean isPicType726(Item item) {
        return isPicShowType(item, 726);
    }

    public static boolean isPicType901(Item item) {
        return isPicShowType(item, 901);
    }

    public static boolean isPicType2022(Item item) {
        return isPicShowType(item, 2022);
    }

    public static boolean isPicType2023(Item item) {
        return isPicShowType(item, 2023);
    }

    public static boolean isPicType2024(Item item) {
        return isPicShowType(item, 2024);
    }

    public static boolean isPicType9103(Item item) {
        return isPicShowType(item, 9103);
    }

    public static boolean isPicType9106(Item item) {
        return isPicShowType(item, 9106);
    }

    public static boolean isPicType9108(Item item) {
        return isPicShowType(item, 9108);
    }

    public static boolean isPicType9109(Item item) {
        return isPicShowType(item, 9109);
    }

    public static boolean isPicType9112(Item item) {
        return isPicShowType(item, 9112);
    }

    /** list-framework: the detail page's related-news rows (pic show types 9104 and 9105). */
    public static boolean isPicType9104Or9105(Item item) {
        return isPicShowType(item, 9104) || isPicShowType(item, 9105);
    }

    /** list-framework: an item whose news module holds items (the detail's hot-trace module). */
    public static boolean isModuleWithItems(Item item) {
        return item != null && item.getNewsModule() != null && item.getNewsModule().getNewslist() != null
                && !item.getNewsModule().getNewslist().isEmpty();
    }

    /** list-framework: the detail's stock row, a finance stock item (pic show type 493). */
    public static boolean isStockScene(Item item) {
        return item != null && item.isFinanceStockItem();
    }

    /** list-framework: an item shown in the hot-event style, one that carries a hot event. */
    public static boolean isHotEventStyle(Item item) {
        return item != null && item.getHotEvent() != null;
    }

    /** list-framework: a value the item keeps under key in its extra data (null if none). */
    public static Object getExtraDataValue(Item item, String key) {
        return item == null ? null : item.getExtraData(key);
    }

    // ---------------------------------------------------------------- extra data

    /**
     * The item's extra data under key when it is set and of the default's type, else the default.
     */
    @SuppressWarnings("unchecked")
    /** The item's extra data under key when it is of the given type; null otherwise. */
    @Nullable
    public static <T> T getExtraDataAs(Item item, String key, Class<T> type) {
        Object value = item == null ? null : item.getExtraData(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * The item's extra data JSON read as a [type] (a module cell's own model, e.g. an FM channel);
     * null when the item has no extra data or it does not parse.
     */
    @Nullable
    public static <T> T getExtraDataAs(@Nullable Item item, Class<T> type) {
        JSONObject json = item == null ? null : item.getExtraDataObj();
        if (json == null) {
            return null;
        }
        try {
            return GsonProvider.getGsonInstance().fromJson(json.toString(), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The items of the item's news module; null when it has no module.
     */
    @Nullable
    public static List<Item> getNewsModuleList(@Nullable Item item) {
        com.tencent.news.model.pojo.NewsModule module = item == null ? null : item.getNewsModule();
        return module == null ? null : module.getNewslist();
    }

    public static <T> T getExtraDataOrDefault(Item item, String key, T defaultValue) {
        Object value = item == null ? null : item.getExtraData(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    /**
     * Like getExtraDataOrDefault, for the extra data that is kept when the item is parcelled.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtraDataParcelOrDefault(Item item, String key, T defaultValue) {
        Object value = item == null ? null : item.getExtraDataParcel(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    /**
     * The header's click is switched off for this item: ListModuleHelper marks the timeline header it
     * builds in the new style with the extra DISABLE_CLICK_HEADER_TIMELINE.
     */
    public static boolean isClickHeaderDisabled(Item item) {
        return Boolean.TRUE.equals(getExtraDataOrDefault(item,
                com.tencent.news.config.ItemExtraValueKey.DISABLE_CLICK_HEADER_TIMELINE, Boolean.FALSE));
    }

    public static void putExtra(Item item, String key, Object value) {
        if (item != null) {
            item.putExtraData(key, value);
        }
    }

    /**
     * Marks an item made from a tag for the favorites (its id and title are the tag's), so that it is
     * kept apart from an article of the same id.
     */
    public static void markFavorTagTransToItem(Item item) {
        putExtra(item, "favor_tag_trans_to_item", true);
    }

    /**
     * The id an item is reported and keyed by.
     */
    public static String getItemKey(Item item) {
        return item == null || item.getId() == null ? "" : item.getId();
    }

    /**
     * The extra id a page is shown under (its cell's extra id; reported as pageExtraID); "" when
     * there is none.
     */
    public static String getDisplayId(Item item) {
        return item == null || item.getExtraCellId() == null ? "" : item.getExtraCellId();
    }

    /**
     * The item as a json object (its Gson form); null for a null item or one Gson cannot write.
     */
    @Nullable
    public static JSONObject toJsonObject(Item item) {
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject(GsonProvider.getGsonInstance().toJson(item));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The item's Gson form as a json string; empty for a null item or one Gson cannot write.
     */
    public static String toJsonSafe(Item item) {
        JSONObject json = toJsonObject(item);
        return json == null ? "" : json.toString();
    }

    /**
     * Marks an article taken out of a module into the list (not the module's last one).
     */
    public static void markModuleInternalArticle(Item item) {
        if (item != null) {
            item.setSigValue("is_module_internal_article");
        }
    }

    public static boolean isModuleInternalArticle(Item item) {
        return item != null && item.hasSigValue("is_module_internal_article");
    }

    /**
     * Marks the last article taken out of a module into the list.
     */
    public static void markModuleLastArticle(Item item) {
        if (item != null) {
            item.setSigValue("is_module_last_article");
        }
    }

    public static boolean isModuleLastArticle(Item item) {
        return item != null && item.hasSigValue("is_module_last_article");
    }

    /**
     * An event cell (pic show type 503, 586 or 587) of the hot-spot tab's event channel: BuilderAccessTag
     * marks it when the channel has flag 187 set.
     */
    public static boolean isShownInHotSpotTab(Item item) {
        return item != null && item.hasSigValue("show_in_hot_spot_event_tab");
    }

    /** Whether the item carries module news (a non-empty module list). */
    public static boolean hasModuleNews(Item item) {
        return item != null && item.hasModuleNews();
    }

    /**
     * The first item of the item's module list that is itself a marquee event header (pic show type
     * 720), whose own news module the marquee pages through; null when there is none.
     */
    @Nullable
    public static Item findPic720ModuleItem(@Nullable Item item) {
        List<Item> moduleItems = item == null ? null : item.getModuleItemList();
        if (moduleItems == null) {
            return null;
        }
        for (Item moduleItem : moduleItems) {
            if (moduleItem != null && moduleItem.getPicShowType() == PicShowType.EVENT_HEADER_WITH_MARQUEE) {
                return moduleItem;
            }
        }
        return null;
    }

    /**
     * Hides or shows the footer of the item's news module (its footerHide flag, 1 hidden and 0 shown,
     * which NewsModule.needHideFooter reads).
     */
    public static void setFooterHidden(@Nullable Item item, boolean hidden) {
        com.tencent.news.model.pojo.NewsModule module = item == null ? null : item.getNewsModule();
        if (module != null) {
            module.setFooterHide(hidden ? 1 : 0);
        }
    }

    /** A scheme-jump item (article type 700) or a web cell (225). */
    public static boolean isArticleType700Or225(@Nullable Item item) {
        return isArticleType(item, ArticleType.SCHEME_JUMP) || isArticleType(item, ArticleType.WEB_CELL);
    }

    /**
     * A module drawn over a background picture: the item's common background has a picture and a
     * size (VerticalTagItemFactory makes such items card modules; count bars over it use the light
     * text colour).
     */
    public static boolean isBgImageModule(Item item) {
        return item != null && item.getCommonBackground() != null && item.getCommonBackground().isOK();
    }

    /**
     * The server marked the item not to be reported as exposed (forceNotExposure "1"): its module
     * cell is not drawn and its children are not marked exposed.
     */
    public static boolean isNoExposureModuleItem(Item item) {
        return item != null && "1".equals(item.getForceNotExposure());
    }

    /**
     * A 421 card module that the vertical tag list leaves out: an ad, or a module without children
     * to list in the card.
     */
    public static boolean isTagPicExcluded(Item item) {
        if (item == null || item.isAdvert()) {
            return true;
        }
        List<Item> children = item.getModuleItemList();
        return children == null || children.isEmpty();
    }

    /**
     * A 447 banner module that cannot be drawn: it holds no children to page through.
     */
    public static boolean isBannerUnsupported(Item item) {
        if (item == null) {
            return true;
        }
        List<Item> children = item.getModuleItemList();
        return children == null || children.isEmpty();
    }

    /**
     * A 447 banner that is an ad: ads are drawn by the ad cells, not the vertical tag banner.
     */
    public static boolean isBannerExcluded(Item item) {
        return item != null && item.isAdvert();
    }

    /**
     * The width-to-height ratio a module draws its pictures at (the image banner's pages): the
     * module's "ratio" extra from the server, else defaultRatio when it is missing or not positive.
     */
    public static float getNewsModuleRatio(Item item, float defaultRatio) {
        Object value = getExtraDataJsonValue(item, "ratio");
        float ratio = defaultRatio;
        if (value instanceof Number) {
            ratio = ((Number) value).floatValue();
        } else if (value instanceof String) {
            try {
                ratio = Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                ratio = defaultRatio;
            }
        }
        return ratio > 0 ? ratio : defaultRatio;
    }

    /**
     * Marks the last item of an event detail section.
     */
    public static void markEventDetailSectionTail(Item item) {
        if (item != null) {
            item.setSigValue("is_event_detail_section_tail");
        }
    }

    public static boolean isEventDetailSectionTail(Item item) {
        return item != null && item.hasSigValue("is_event_detail_section_tail");
    }

    public static void clearEventDetailSectionTail(Item item) {
        if (item != null) {
            item.removeSigValue("is_event_detail_section_tail");
        }
    }

    /**
     * Marks the first item of an event detail section (where the section is rebuilt from another
     * item's rows).
     */
    public static void markEventDetailSectionHead(Item item) {
        if (item != null) {
            item.setSigValue("is_event_detail_section_head");
        }
    }

    public static void clearEventDetailSectionHead(Item item) {
        if (item != null) {
            item.removeSigValue("is_event_detail_section_head");
        }
    }

    /**
     * An event timeline module item whose rows the list expands (ListModuleAssembler.addTimelineItems).
     */
    public static boolean isEventTimelineModuleItem(Item item) {
        return item != null && item.isEventTimeLineModule();
    }

    /**
     * Marks an item recovered from the "last read" record, and the tips item shown after them.
     */
    public static void markLastReadData(Item item) {
        if (item != null) {
            item.setSigValue("is_last_read_data");
        }
    }

    /**
     * Marks the header item of a QA event page.
     */
    public static void markQaEventHeader(Item item) {
        if (item != null) {
            item.setSigValue("is_qa_event_header");
        }
    }

    public static boolean isQaEventHeader(Item item) {
        return item != null && item.hasSigValue("is_qa_event_header");
    }

    /**
     * The placeholder item that heads a TV category list (longvideo/tvcategory/cell/FirstPageItemFactory).
     */
    public static boolean isTvCategoryFirstPage(Item item) {
        return item != null && "articletype_tv_category_first_page".equals(item.getArticletype());
    }

    /**
     * The name of the topic, hot event or tag that an item stands for (the converters put it in the
     * title); empty without an item.
     */
    public static String getRelatedName(Item item) {
        return item == null ? "" : item.getTitle();
    }

    /**
     * An item that stands for a tag (its detail page), as list reports and tag rows use it; null
     * without a tag.
     */
    public static Item tagInfoToItem(TagInfoItem tagInfoItem) {
        if (tagInfoItem == null) {
            return null;
        }
        Item item = new Item();
        item.setId(tagInfoItem.getTagId());
        item.setTitle(tagInfoItem.getTagName());
        item.setArticletype(com.tencent.news.config.ArticleType.ARTICLETYPE_TAG_DETAIL_PAGE);
        item.setTagInfoItem(tagInfoItem);
        return item;
    }

    /**
     * An item that stands for a hot event (its page, article type 116 as HotEventCard routes it); null without an event.
     */
    public static Item hotEventToItem(HotEvent hotEvent) {
        if (hotEvent == null) {
            return null;
        }
        Item item = new Item();
        item.setId(hotEvent.getCmsId());
        item.setTitle(hotEvent.title);
        item.setArticletype(com.tencent.news.config.ArticleType.ARTICLETYPE_SEARCH_HOT_DETAIL);
        item.setHotEvent(hotEvent);
        return item;
    }

    /**
     * Makes sure the item's own tag (an album it belongs to) stands in its relate-tag list, first,
     * so the detail page that reads the list finds it; nothing changes without a tag or when the list
     * already holds a tag with the same id.
     */
    public static void ensureRelateTagInfo(Item item) {
        if (item == null || item.getTagInfoItem() == null) {
            return;
        }
        TagInfoItem tag = item.getTagInfoItem();
        List<com.tencent.news.model.pojo.tag.RelateTagInfo> infos = item.getRelate_taginfos();
        if (infos != null) {
            for (com.tencent.news.model.pojo.tag.RelateTagInfo info : infos) {
                if (info != null && info.basic != null
                        && android.text.TextUtils.equals(info.basic.getTagId(), tag.getTagId())) {
                    return;
                }
            }
        }
        List<com.tencent.news.model.pojo.tag.RelateTagInfo> result = new java.util.ArrayList<>();
        com.tencent.news.model.pojo.tag.RelateTagInfo own = new com.tencent.news.model.pojo.tag.RelateTagInfo();
        own.basic = tag;
        result.add(own);
        if (infos != null) {
            result.addAll(infos);
        }
        item.setRelate_taginfos(result);
    }

    /**
     * The tags of a relate-tag list as items' tag infos (entries without a tag are skipped).
     */
    public static List<TagInfoItem> toTagInfoItems(Item item, List<com.tencent.news.model.pojo.tag.RelateTagInfo> relateTagInfos) {
        List<TagInfoItem> result = new java.util.ArrayList<>();
        if (relateTagInfos == null) {
            return result;
        }
        for (com.tencent.news.model.pojo.tag.RelateTagInfo info : relateTagInfos) {
            if (info != null && info.basic != null) {
                result.add(info.basic);
            }
        }
        return result;
    }

    /**
     * The first item of an event timeline section: marked so, or its index in the module (as
     * ListModuleAssembler records it) is 0.
     */
    public static boolean isEventDetailSectionHead(Item item) {
        return item != null && (item.hasSigValue("is_event_detail_section_head")
                || Integer.valueOf(0).equals(item.getExtraData("event_timeline_pos_in_module")));
    }

    /**
     * An event detail item whose page carries a catalogue.
     */
    public static boolean isEventDetailHasCatelogue(Item item) {
        return item != null && item.getCatalogue() != null && !item.getCatalogue().isEmpty();
    }

    public static boolean containsArticleType232(Item item) {
        return isArticleType(item, "232");
    }

    /**
     * The tip shown instead of opening a question (article type 232) that is not yet published
     * (article status other than 0); null for every other item.
     */
    @Nullable
    public static String getQuestionAuditTip(Item item) {
        return containsArticleType232(item) && !isPlainItem(item) ? "问题审核中..." : null;
    }

    /**
     * A special (topic) page type code: ArticleType.ARTICLETYPE_SPECIAL or ARTICLETYPE_SPECIAL_V2.
     */
    public static boolean isSpecialArticleTypeCode(String articleType) {
        return com.tencent.news.config.ArticleType.ARTICLETYPE_SPECIAL.equals(articleType)
                || com.tencent.news.config.ArticleType.ARTICLETYPE_SPECIAL_V2.equals(articleType);
    }

    /**
     * An item of a special (topic) page type.
     */
    public static boolean isSpecialArticle(@Nullable Item item) {
        return item != null && isSpecialArticleTypeCode(item.getArticletype());
    }

    /**
     * An article of a morning, noon or evening post tag.
     */
    public static boolean isAnyPostArticle(@Nullable Item item) {
        return com.tencent.news.model.pojo.tag.TagInfoItemKt.isAnyPost(getTagInfo(item));
    }

    public static final String KEY_UNSAFE_COMMENT = "key_unsafe_comment";
    public static final String KEY_H5_PAGE_URL = "key_h5_page_url";

    /**
     * Marks a share item built from a comment that has not passed review (extra data).
     */
    public static void setUnsafeComment(@Nullable Item item, boolean unsafe) {
        if (item != null) {
            item.putExtraData(KEY_UNSAFE_COMMENT, unsafe);
        }
    }

    public static boolean isUnsafeComment(@Nullable Item item) {
        return isExtraFlagSet(item, KEY_UNSAFE_COMMENT);
    }

    /**
     * The url of the H5 page the item was opened in, put on it as extra data by the page.
     */
    public static void setH5PageUrl(@Nullable Item item, @Nullable String url) {
        if (item != null) {
            item.putExtraData(KEY_H5_PAGE_URL, url);
        }
    }

    @Nullable
    public static String getH5PageUrl(@Nullable Item item) {
        Object url = item == null ? null : item.getExtraData(KEY_H5_PAGE_URL);
        return url instanceof String ? (String) url : null;
    }

    /**
     * The item carries an event timeline with at least one entry.
     */
    public static boolean hasTimeLine(@Nullable Item item) {
        com.tencent.news.ui.speciallist.model.EventTimeLineModule timeLine = item == null ? null : item.getTimeLine();
        return timeLine != null && timeLine.data != null && !timeLine.data.isEmpty();
    }

    /**
     * The item's tag is a 7x24 tag (TagInfoItem.is724()).
     */
    public static boolean is724Tag(@Nullable Item item) {
        TagInfoItem tag = getTagInfo(item);
        return tag != null && tag.is724();
    }

    /**
     * The item carries the IP special-video flag (isIPSpecialVideo set), which the lists mark with
     * the special video icon.
     */
    public static boolean isPlayFlagSet(@Nullable Item item) {
        return item != null && item.getIsIPSpecialVideo() != 0;
    }

    /**
     * The main id of a long-video item: the cover (album) cms id its video belongs to, else the
     * column cms id, else the item's own id. Pages and played episodes of one album share it.
     */
    public static String getMainId(@Nullable Item item) {
        if (item == null) {
            return "";
        }
        VideoInfo video = item.getVideoChannel() == null ? null : item.getVideoChannel().getVideo();
        if (video != null && !TextUtils.isEmpty(video.syncCoverCms)) {
            return video.syncCoverCms;
        }
        if (video != null && !TextUtils.isEmpty(video.columnIdCms)) {
            return video.columnIdCms;
        }
        return item.getId();
    }

    /**
     * The item is shown as a vertical (portrait) video: its video's screen type says so.
     */
    public static boolean isVideoChannelShow(@Nullable Item item) {
        return item != null && item.isVerticalVideo();
    }

    /**
     * The item carries match info (the video's match or IP entry data).
     */
    public static boolean isLiveMatch(@Nullable Item item) {
        return item != null && item.getMatchInfo() != null;
    }

    /**
     * The item carries match info for the player (shown over the playing video).
     */
    public static boolean isMatchTypeOnPlayer(@Nullable Item item) {
        return item != null && item.getMatchInfoOnPlayer() != null;
    }

    /**
     * The item is a special picture item (pic show type 308): opening it passes its own id as the
     * content to insert.
     */
    public static boolean isSpecialPicItem(@Nullable Item item) {
        return item != null && 308 == item.getPicShowType();
    }

    /**
     * Marks the item deleted when its loaded detail says the article was deleted.
     */
    public static void setDeletedFromDetail(Item item, SimpleNewsDetail detail) {
        if (item != null && detail != null && "1".equals(detail.is_deleted)) {
            item.setIs_deleted("1");
        }
    }

    /**
     * Marks an extra item of a detail page as placed below the page's ad (NewsDetailExtraView,
     * while it expands the extra items); its rows then take the separators of that place.
     */
    public static void setExtraItemUnderAd(@Nullable Item item, boolean underAd) {
        if (item != null) {
            item.putExtraData("extra_item_under_ad", underAd);
        }
    }

    /**
     * The extra item was marked as placed below the page's ad (setExtraItemUnderAd).
     */
    public static boolean isUnderAd(@Nullable Item item) {
        return item != null && Boolean.TRUE.equals(item.getExtraData("extra_item_under_ad"));
    }

    /**
     * The video item carries a scheme for the app layer over its player (VideoAppLayerView).
     */
    public static boolean hasVideoAppLayerScheme(@Nullable Item item) {
        return item != null && !TextUtils.isEmpty(item.getVideoAppLayerScheme());
    }

    /**
     * The item stands for a scene of an IP: its IP info names a scene.
     */
    public static boolean isSceneIp(@Nullable Item item) {
        return item != null && item.getIpInfo() != null && !TextUtils.isEmpty(item.getIpInfo().getSceneName());
    }

    /**
     * The item is an IP article (its match info is of content type "ip"), as IpEntryHelper tells.
     */
    public static boolean isIpArticle(@Nullable Item item) {
        return com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper.INSTANCE.isIpContentItem(item);
    }

    /**
     * A new Item that stands for the guest (as MediaModelConverter builds it).
     */
    public static Item guestInfoToItem(GuestInfo guestInfo) {
        return MediaModelConverter.updateItemFromGuestInfo(guestInfo);
    }

    /**
     * The item's spoiler text (its "spoiler_text" extra property), or null when it has none.
     */
    @Nullable
    public static String getSpoilerText(Item item) {
        return item == null || item.getExtraProperty() == null ? null : item.getExtraProperty().get("spoiler_text");
    }

    /**
     * The topic id of a weibo or comment weibo (its topic item's tpid), under which a zan skin can
     * be configured for all weibos of a topic; null for other items and weibos without a topic.
     */
    @Nullable
    public static String getWeiboTopicId(Item item) {
        if (!isWeiBoOrCommentWeiBo(item)) {
            return null;
        }
        TopicItem topicItem = com.tencent.news.model.pojo.ItemHelper.Helper.getTopicItem(item);
        return topicItem == null ? null : topicItem.getTpid();
    }

    /**
     * The item's zan skin type (its "zan_skin_type" extra property), the type that the zan text
     * config is keyed by; null when it has none.
     */
    public static String getZanSkinType(Item item) {
        return item == null || item.getExtraProperty() == null ? null : item.getExtraProperty().get("zan_skin_type");
    }

    /**
     * An item of style type 6 (its "style_type" extra property is "6"): an answer not yet
     * published, which opens the reply editor instead of a detail page and shows no action bar.
     */
    public static boolean isStyleType6(Item item) {
        return item != null && item.getExtraProperty() != null && "6".equals(item.getExtraProperty().get("style_type"));
    }

    /**
     * The channel a tag page opens on (the item's "anchorTabChannelID" extra property); null when
     * it has none.
     */
    @Nullable
    public static String getAnchorTabChannelId(Item item) {
        return item == null || item.getExtraProperty() == null ? null : item.getExtraProperty().get(ItemExtKey.ANCHOR_TAB_CHANNEL_ID);
    }

    /** The icon url of the item's tag (its tag info's tag_icon_url); null without tag info. */
    @Nullable
    public static String getTagIconUrl(Item item) {
        TagInfoItem tagInfoItem = item == null ? null : item.getTagInfoItem();
        return tagInfoItem == null ? null : tagInfoItem.tag_icon_url;
    }

    /** The server marks the item as not deletable (disableDelete is 1). */
    public static boolean isDeleteDisabled(Item item) {
        return item != null && item.getDisableDelete() == 1;
    }

    public static boolean isArticleType712(Item item) {
        return isArticleType(item, "712");
    }

    public static boolean isArticleType90026(Item item) {
        return isArticleType(item, "90026");
    }

    /** The tags of the item's relate-tag list (its relate_taginfos' tag infos). */
    public static List<TagInfoItem> getRelateTagInfos(Item item) {
        return toTagInfoItems(item, item == null ? null : item.getRelate_taginfos());
    }

    /** The hot events of the item's relate-event list (entries without an event are skipped). */
    public static List<HotEvent> getRelateHotEvents(Item item) {
        List<HotEvent> result = new java.util.ArrayList<>();
        List<com.tencent.news.model.pojo.tag.RelateEventInfo> infos = item == null ? null : item.getRelate_eventinfos();
        if (infos == null) {
            return result;
        }
        for (com.tencent.news.model.pojo.tag.RelateEventInfo info : infos) {
            if (info != null && info.basic != null) {
                result.add(info.basic);
            }
        }
        return result;
    }

    /**
     * The detail page's extra module code an item was added under (such as 540 for the extend items), kept in the
     * item's extra data; the exposure report of the items above the article-end ad sends it. 0 when unset.
     */
    public static void setReportAboveAdType(@Nullable Item item, int moduleType) {
        if (item != null) {
            item.putExtraData(REPORT_ABOVE_AD_TYPE, moduleType);
        }
    }

    public static int getReportAboveAdType(@Nullable Item item) {
        Object moduleType = item == null ? null : item.getExtraData(REPORT_ABOVE_AD_TYPE);
        return moduleType instanceof Integer ? (Integer) moduleType : 0;
    }

    private static final String REPORT_ABOVE_AD_TYPE = "report_above_ad_type";

    /**
     * The module an item was taken out of (extra data "module_item"); null when it stands alone.
     */
    @Nullable
    public static Item getModuleItem(@Nullable Item item) {
        Object moduleItem = item == null ? null : item.getExtraData("module_item");
        return moduleItem instanceof Item ? (Item) moduleItem : null;
    }

    /**
     * Runs the action once per item and exposure key: the key is marked exposed before the action runs.
     */
    public static void runIfNotExposed(@Nullable Item item, String key, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        if (item == null || item.hasExposed(key)) {
            return;
        }
        item.setHasExposed(key);
        action.invoke();
    }

    public static boolean isVoteItem(@Nullable Item item) {
        return item != null && ArticleType.ARTICLETYPE_VOTE.equals(item.getArticletype());
    }

    public static boolean hasLabelType25(@Nullable SimpleNewsDetail detail) {
        return hasLabelType(detail, 25);
    }

    public static boolean hasLabelType1000(@Nullable SimpleNewsDetail detail) {
        return hasLabelType(detail, 1000);
    }

    /**
     * The title a detail page shows: the detail's own title, else the list item's (its special
     * title before its plain one); never null.
     */
    public static String getDisplayTitle(@Nullable Item item, @Nullable SimpleNewsDetail detail) {
        if (detail != null && !TextUtils.isEmpty(detail.title)) {
            return detail.title;
        }
        if (item == null) {
            return "";
        }
        String title = TextUtils.isEmpty(item.getZjTitle()) ? item.getTitle() : item.getZjTitle();
        return title != null ? title : "";
    }

    private static boolean hasLabelType(@Nullable SimpleNewsDetail detail, int type) {
        if (detail == null || detail.labelList == null) {
            return false;
        }
        for (com.tencent.news.model.pojo.ListItemLeftBottomLabel label : detail.labelList) {
            if (label != null && label.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /** A trailer (scene type "trailer"). */
    public static boolean isTrailerScene(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.TRAILER.equals(item.getScene_type());
    }

    /** A morning post (scene type "morning_post"). */
    public static boolean isMorningPost(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.MORNING_POST.equals(item.getScene_type());
    }

    /** An evening post (scene type "evening_post"). */
    public static boolean isEveningPost(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.EVENING_POST.equals(item.getScene_type());
    }

    /** A post of another kind (scene type "post"). */
    public static boolean isPostScene(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.POST.equals(item.getScene_type());
    }

    /** A 7x24 item (scene type "724"). */
    public static boolean is724SceneType(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.TAG_724.equals(item.getScene_type());
    }

    /** A hot-rank item (scene type "hot_rank"). */
    public static boolean isHotRankScene(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.HOT_RANK.equals(item.getScene_type());
    }

    /** A special (topic) card of a tools or related module: it opens through the item's own route. */
    public static boolean isSpecialCard(@Nullable Item item) {
        return isSpecialArticle(item);
    }

    /** A game item of the extend module (scene type "news_bon_game"). */
    public static boolean isBonGame(@Nullable Item item) {
        return item != null && com.tencent.news.model.pojo.ItemSceneType.NEWS_BON_GAME.equals(item.getScene_type());
    }

    /** Tells the lists that the item was opened, so that they write its read state back. */
    public static void notifyWriteBack(@Nullable Item item) {
        com.tencent.news.list.framework.logic.ListWriteBackEvent
                .create(com.tencent.news.list.framework.logic.ListWriteBackAction.newsClick)
                .setKey(com.tencent.news.model.pojo.ItemStaticMethod.safeGetId(item)).post();
    }

    /**
     * The question the user just asked, kept on the quick qa module item (pic show type 614) until
     * the server's question list holds it (NewsDetailFakeQaHelper sets, edits and clears it; QuickQaView
     * shows it before the module's own questions); null when there is none.
     */
    public static void setFakeQuestion(@Nullable Item module, @Nullable Item question) {
        if (module != null) {
            module.putExtraData(EXTRA_QUICK_QA_FAKE_QUESTION, question);
        }
    }

    @Nullable
    public static Item getFakeQuestion(@Nullable Item module) {
        Object value = module == null ? null : module.getExtraData(EXTRA_QUICK_QA_FAKE_QUESTION);
        return value instanceof Item ? (Item) value : null;
    }

    /**
     * True for an item that is not an article of a followed creator: no creator card, or a card the
     * user does not follow (the attention list's BottomTipFilter; ReuseExposureCache.filterItems
     * drops such items from reuse reporting).
     */
    public static boolean isNotSubCpDoc(Item item) {
        GuestInfo card = item == null ? null : item.getCard();
        return card == null || !com.tencent.news.cache.UserFocusCache.getInstance().isFocused(card);
    }

    /**
     * The first of the item's related hot events (getRelateHotEvents), as the 724 list text cells show it before the
     * item's tags; null without one.
     */
    public static com.tencent.news.model.pojo.search.HotEvent getFirstRelateHotEvent(Item item) {
        List<HotEvent> events = getRelateHotEvents(item);
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * The items that stand for the given tags (tagInfoToItem), each handed to onConverted once made (the cells bind
     * their parent's context info there); null for a null list.
     */
    public static List<Item> convertTagInfoItems(List<TagInfoItem> tagInfoItems, rx.functions.Action1<Item> onConverted) {
        if (tagInfoItems == null) {
            return null;
        }
        List<Item> items = new ArrayList<>();
        for (TagInfoItem tagInfoItem : tagInfoItems) {
            Item item = tagInfoToItem(tagInfoItem);
            if (item == null) {
                continue;
            }
            if (onConverted != null) {
                onConverted.call(item);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Marks an answer that the QA detail page was opened with from outside (its router item), so that the page's list
     * tells it apart from the answers it loads itself.
     */
    public static void markQaDetailOutItem(Item item) {
        if (item != null) {
            item.putExtraData("qa_detail_out_item", true);
        }
    }

    /** Whether markQaDetailOutItem marked the item. */
    public static boolean isQaDetailOutItem(Item item) {
        return item != null && Boolean.TRUE.equals(item.getExtraData("qa_detail_out_item"));
    }

    /**
     * The action bar type that the item's module config names ("1", "2", ...), or null without a module config.
     */
    public static String getActionBarType(Item item) {
        if (item == null || item.getNewsModule() == null || item.getNewsModule().getModuleConfig() == null) {
            return null;
        }
        return item.getNewsModule().getModuleConfig().actionBarType;
    }

    /** Whether the item's module config asks to hide the module title icon (hideModuleTitleIcon 1). */
    public static boolean hasHiddenModuleTitleIcon(Item item) {
        if (item == null || item.getNewsModule() == null || item.getNewsModule().getModuleConfig() == null) {
            return false;
        }
        return item.getNewsModule().getModuleConfig().hideModuleTitleIcon == 1;
    }

    /** ListItemCreator: the title-style top news row (TitleStyleNewsCell, shown by MixedTopViewHolder), show type MIXED_TOP_CELL. */
    public static boolean isTitleStyleNewsItem(Item item) {
        return isPicShowType(item, PicShowType.MIXED_TOP_CELL);
    }

    /** ListItemCreator: the lottie vote card (VoteOptionModel, shown by LottieVoteViewHolder), show type LOTTIE_VOTE_CELL. */
    public static boolean isLottieVoteItem(Item item) {
        return isPicShowType(item, PicShowType.LOTTIE_VOTE_CELL);
    }

    /** ListItemCreator: the long-video feed's VIP entrance row (LongVideoVipEntranceViewHolder), show type LONG_VIDEO_VIP_ENTRANCE. */
    public static boolean isLongVideoVipItem(Item item) {
        return isPicShowType(item, PicShowType.LONG_VIDEO_VIP_ENTRANCE);
    }

    /** ListItemCreator: the collapse cell createCollapseCell makes (NewsPreBindModel, shown by ExpansionCellViewHolder), show type CELL_EXPANSION. */
    public static boolean isPreBindNewsItem(Item item) {
        return isPicShowType(item, PicShowType.CELL_EXPANSION);
    }

    /** ListItemCreator: a module's wording row (TagListDataHolder, shown by WordingTagListItem): the "_div" item of module item type 53 that ModuleItemView binds into it. */
    public static boolean isTagListItem(Item item) {
        return isModuleItemType(item, 53);
    }

    /** ListItemCreator: the simple news row (SimpleNewsListItemView: title over source and time), show type TEXT_ONLY_SHORT. */
    public static boolean isSimpleNewsItem(Item item) {
        return isPicShowType(item, PicShowType.TEXT_ONLY_SHORT);
    }

    /** ListItemCreator: the compact staff-pick row (StaffPickSimpleItem, shown by StaffPickCompactItemView), show type CELL_STAFF_PICK_QA_SINGLE_IMAGE. */
    public static boolean isStaffPickCompactItem(Item item) {
        return isPicShowType(item, PicShowType.CELL_STAFF_PICK_QA_SINGLE_IMAGE);
    }

    /** ListItemCreator: the link card (LinkCardDataHolder, shown by LinkCardItemView): a web-link article (ARTICLETYPE_CUSTOMWEBBROWSER). */
    public static boolean isLinkCardItem(Item item) {
        return isArticleType(item, ArticleType.ARTICLETYPE_CUSTOMWEBBROWSER);
    }

    /** ListItemCreator: the long-video card tile (LongVideoCardItem, shown by LongVideoViewHolder), show type LONG_VIDEO_DOUBLE_COLUMN_SUB_CELL. */
    public static boolean isLongVideoCardItem(Item item) {
        return isPicShowType(item, PicShowType.LONG_VIDEO_DOUBLE_COLUMN_SUB_CELL);
    }

    /**
     * ListItemCreator: the long-video title cell (LongVideoTitleItem): a long video whose show type is none of the
     * long-video feed shapes (double item, content cell, list item) that ListItemCreator checks after it.
     */
    public static boolean isLongVideoTitleItem(Item item) {
        if (!isLongVideo(item)) {
            return false;
        }
        int showType = item.getPicShowType();
        return !PicShowType.ShowTypeCheck.isLongVideoDoubleItem(showType)
                && !PicShowType.ShowTypeCheck.isLongVideoContentCell(showType)
                && !PicShowType.ShowTypeCheck.isLongVideoListItem(showType);
    }

    /** ListItemCreator: the search result with its related tags (RelateTagDataHolder, shown by RelateTagListItem), show type SEARCH_TAG_CELL. */
    public static boolean isRelateTagItem(Item item) {
        return isPicShowType(item, PicShowType.SEARCH_TAG_CELL);
    }
}

package com.tencent.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;

import java.util.List;

/**
 * Type checks and small look-ups on list items, kept in one place so that the item model and the
 * list code classify items the same way. Every method takes a null item and then answers false or
 * an empty value.
 */
public final class ItemClassifier {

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

    public static boolean isArticleType546(Item item) {
        return isArticleType(item, "546");
    }

    public static boolean containsArticleType233(Item item) {
        return isArticleType(item, "233");
    }

    public static boolean isArticleTypeInGroup227To229(Item item) {
        return isArticleType(item, "227") || isArticleType(item, "228") || isArticleType(item, "229");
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
     * The routing key of an item by its article type, refined by its render type when it has one.
     */
    public static String buildRenderKey(int renderType, String articleType) {
        String type = articleType == null ? "" : articleType;
        return renderType > 0 ? type + "_" + renderType : type;
    }

    /**
     * The routing key of a page-jump type.
     */
    public static String toExtensionKey(String pageJumpType) {
        return "page_jump_" + (pageJumpType == null ? "" : pageJumpType);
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

    public static String getTagInfoId(@Nullable Item item) {
        TagInfoItem tagInfoItem = item == null ? null : item.getTagInfoItem();
        return tagInfoItem == null || tagInfoItem.id == null ? "" : tagInfoItem.id;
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
}

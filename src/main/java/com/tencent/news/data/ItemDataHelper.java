package com.tencent.news.data;

import android.text.TextUtils;

import com.tencent.news.config.ArticleType;
import com.tencent.news.config.ItemExtraValueKey;
import com.tencent.news.config.PicShowType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;

/**
 * Helpers on article ids that carry a version: the last two characters of such an id are the
 * article version (a_ver), and "00" in their place gives the id of the article without version.
 */
public final class ItemDataHelper {

    private ItemDataHelper() {
    }

    /**
     * The item says which version of the article it is (a two-character a_ver).
     */
    public static boolean isLimitedIdItem(Item item) {
        if (item == null || item.getId() == null || item.getId().length() <= 2) {
            return false;
        }
        String ver = item.getA_ver();
        return ver != null && ver.length() == 2;
    }

    /**
     * The item's id itself carries a version other than "00".
     */
    public static boolean isLimitedIdArticle(Item item) {
        if (item == null) {
            return false;
        }
        String id = item.getId();
        return id != null && id.length() > 2 && !id.endsWith("00");
    }

    /**
     * The versioned id of the item's article.
     */
    public static String getLimitedArticleId(Item item) {
        if (isLimitedIdItem(item) && item.getId().endsWith("00")) {
            String id = item.getId();
            return id.substring(0, id.length() - 2) + item.getA_ver();
        }
        return item == null || item.getId() == null ? "" : item.getId();
    }

    /**
     * Whether two ids name the same article, whatever version each carries.
     */
    public static boolean isSameIdNoLimit(String id1, String id2) {
        if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
            return false;
        }
        return TextUtils.equals(ItemHelper.Helper.transIdToNolimt(id1), ItemHelper.Helper.transIdToNolimt(id2));
    }

    /**
     * The scene of the action bar whose share button opened the share panel for the item, kept
     * on the item for the share that follows.
     */
    public static void setShareBtnScene(Item item, String scene) {
        if (item != null) {
            item.putExtraData("share_btn_scene", scene);
        }
    }

    public static String getShareBtnScene(Item item) {
        Object scene = item == null ? null : item.getExtraData("share_btn_scene");
        return scene instanceof String ? (String) scene : "";
    }

    // ---------------------------------------------------------------- module kinds
    // A module is an item whose news module carries child items; the list expands it into rows
    // (ListModuleHelper.addModuleItem). Each kind below is told by the show type or article type
    // of the same name, or else by the module type the server gives in the news module.

    private static boolean isModuleType(Item item, String moduleType) {
        return item != null && item.getNewsModule() != null
                && moduleType.equals(item.getNewsModule().moduleType);
    }

    /** A module whose children are shown one after another as plain rows. */
    /** An item kept out of the WeChat read list: none, or one whose sharing the server turned off. */
    public static boolean isExcludedFromReadList(Item item) {
        return item == null || ItemClassifier.isShareDisabled(item);
    }

    public static boolean isComposedModule(Item item) {
        return isModuleType(item, "composed");
    }

    /** A topic timeline (article type 546) with its timeline data. */
    public static boolean isTimeLineModule(Item item) {
        return item != null && item.getTimeLine() != null && ItemClassifier.isArticleType546(item);
    }

    /** A hot event timeline (show type 173) with its timeline data. */
    public static boolean isHotEventTimeLineModule(Item item) {
        return item != null && item.getTimeLine() != null
                && item.getPicShowType() == PicShowType.HOT_EVENT_TIMELINE;
    }

    /** A hot event timeline in the new style (show type 566) with its timeline data. */
    public static boolean isNewHotEventTimeLineModule(Item item) {
        return item != null && item.getTimeLine() != null
                && item.getPicShowType() == PicShowType.HOT_EVENT_TIMELINE_NEW;
    }

    /** An event timeline shown as a list of cells (show type 401) with its timeline data. */
    public static boolean isEventTimeLineListModule(Item item) {
        return item != null && item.getTimeLine() != null
                && item.getPicShowType() == PicShowType.EVENT_TIMELINE_CELL;
    }

    /** A question with its answers as module items (show type 583). */
    public static boolean isQuestionAnswerModule(Item item) {
        return item != null && item.getPicShowType() == PicShowType.CELL_QUESTION_AND_ANSWER;
    }

    /** A collection module shown as a list closed by a divider (show types 157, 158, 159). */
    public static boolean isDividedListModule(Item item) {
        if (item == null || item.getNewsModule() == null) {
            return false;
        }
        int type = item.getPicShowType();
        return type == PicShowType.OM_NORMAL_COLLECTION || type == PicShowType.OM_VIDEO_COLLECTION
                || type == PicShowType.OM_MINI_VIDEO_COLLECTION;
    }

    /** A list module led by a head row. */
    public static boolean isHeadListModule(Item item) {
        return isModuleType(item, "head_list");
    }

    /** A list module under a title row. */
    public static boolean isTitledListModule(Item item) {
        return isModuleType(item, "titled_list");
    }

    /** A card container (show type 421). */
    public static boolean isCardContainerModule(Item item) {
        return item != null && item.getPicShowType() == PicShowType.CARD_CONTAINER_CELL;
    }

    /** A long picture cut into slices (show type 419). */
    public static boolean isLongPicModule(Item item) {
        return item != null && item.getPicShowType() == PicShowType.LONG_PIC_CELL;
    }

    /** A module of related news (article type 512). */
    public static boolean isRelatedRecommendModule(Item item) {
        return item != null && ArticleType.RELATE_NEWS_MODULE.equals(item.getArticletype());
    }

    /** A module whose children are modules again. */
    public static boolean isNestedListModule(Item item) {
        return isModuleType(item, "nested_list");
    }

    /** A module shown as one card holding its children. */
    public static boolean isContainerCardModule(Item item) {
        return isModuleType(item, "container_card");
    }

    /** A row drawn across the full width: big-picture mode (show type 3 or a 516 card). */
    public static boolean isFullWidthStyle(Item item) {
        return item != null && item.isShowBigImageMode();
    }

    /** A card that spans the row: a card container (421) or a container-card module. */
    public static boolean isFullWidthCard(Item item) {
        return isCardContainerModule(item) || isContainerCardModule(item);
    }

    /** A module whose children are shown in a group cut to its show count. */
    public static boolean isGroupedModule(Item item) {
        return isModuleType(item, "grouped");
    }

    /** The exclusive-video variant of the special picture module (show type 324). */
    public static boolean isAlternateSpecialPicModule(Item item) {
        return item != null && item.getPicShowType() == PicShowType.HOT_VIDEO_DUJIA_V2;
    }

    /** A module of data entries. */
    public static boolean isDataTypeModule(Item item) {
        return isModuleType(item, "data_type");
    }

    /** A theme card module with its articles (show type 612). */
    public static boolean isCardTypeModule(Item item) {
        return item != null && item.getPicShowType() == PicShowType.CELL_STAFF_PICK_THEME_CARD_MODULE
                && item.hasModuleNews();
    }

    /** A double-column feed module with its articles (article type 550). */
    public static boolean isTimelineFeedModule(Item item) {
        return item != null && ArticleType.UGC_DOUBLE_COLUMN.equals(item.getArticletype())
                && item.hasModuleNews();
    }

    /** The user tapped the new timeline's expand view (set by ExpandableTimelineViewHolder). */
    public static boolean isClickNewTimelineExpandView(Item item) {
        return item != null
                && Boolean.TRUE.equals(item.getExtraData(ItemExtraValueKey.IS_CLICK_NEW_TIMELINE_EXPAND_VIEW));
    }

    /**
     * Gives a row made for a module (its header) the module's identity: the module becomes its
     * parent in the context info, with the module's config.
     */
    public static void copyModuleInfo(Item target, Item source) {
        if (target == null || source == null) {
            return;
        }
        target.getContextInfo().setParentArticleId(source.getId());
        target.getContextInfo().setParentArticleType(source.getArticletype());
        target.getContextInfo().setParentPicShowType(source.getPicShowType());
        if (source.getNewsModule() != null) {
            target.getContextInfo().setParentModuleConfig(source.getNewsModule().getModuleConfig());
        }
    }
}

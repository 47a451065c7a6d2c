/*
 * Integer view-type and layout ids for the special and timeline list rows, each set once in the
 * static block. The cell models in this package return these from getViewType or getLayoutId, so
 * an adapter can tell those rows apart only while the values stay distinct, as all seventeen
 * currently are.
 */
package com.tencent.news.special;

public final class SpecialLayoutTypeIds {

    public static final int layoutSpecialHeader;
    public static final int layoutSpecialFooter;
    public static final int layoutSpecialDivider;
    public static final int layoutSpecialBanner;
    public static final int layoutSpecialTag;
    public static final int layoutSpecialAvatar;
    public static final int layoutSpecialButton;
    public static final int layoutSpecialLabel;
    public static final int layoutSpecialCount;
    public static final int layoutSpecialCover;
    public static final int cardLayoutId;
    public static final int timelineModuleLayoutId;
    public static final int timelineItemLayoutId;
    public static final int topicLayoutId;
    public static final int layoutSpecialEmpty;
    public static final int layoutSpecialLoading;
    public static final int layoutSpecialRetry;

    static {
        layoutSpecialHeader = 2131495449;
        layoutSpecialFooter = 2131495454;
        layoutSpecialDivider = 2131493185;
        layoutSpecialBanner = 2131495512;
        layoutSpecialTag = 2131495616;
        layoutSpecialAvatar = 2131496216;
        layoutSpecialButton = 2131495016;
        layoutSpecialLabel = 2131495017;
        layoutSpecialCount = 2131495018;
        layoutSpecialCover = 2131496401;

        // cardLayoutId is both SpecialCardCell's view type and SpecialVerticalGridCell's layout
        // id, while timelineModuleLayoutId, timelineItemLayoutId and topicLayoutId back
        // TimelineModuleData, TimelineItemData and SpecialTopicCell.
        cardLayoutId = 2131495121;
        timelineModuleLayoutId = 2131495126;
        timelineItemLayoutId = 2131495127;
        topicLayoutId = 2131495128;
        layoutSpecialEmpty = 2131495130;
        layoutSpecialLoading = 2131495131;
        layoutSpecialRetry = 2131495132;
    }
}

package com.tencent.news.biz.shortvideo;

/**
 * Layout ids of the short video module, by the names their callers use.
 */
public final class ShortVideoLayoutIds {
    /** The related card layout; CareRelateCommonView gives its cover placeholder the relate card height. */
    public static final int relateCardLayout = com.tencent.news.R.layout.relate_card_common;
    /** The care video rank row (CareVideoRankItem's view type, CareVideoRankItemRegister). */
    public static final int rankVideoItem = com.tencent.news.R.layout.care_video_rank_item;
}

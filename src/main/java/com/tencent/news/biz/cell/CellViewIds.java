package com.tencent.news.biz.cell;

import com.tencent.news.R;

/**
 * View ids of the cells in com.tencent.news.cell.
 */
public final class CellViewIds {
    /** cell/PrayerCardViewHolder's views (layout prayer_card_item). */
    public static final int prayerTitle = R.id.prayer_title;
    public static final int prayerRating = R.id.prayer_rating;
    public static final int prayerSubtitle = R.id.prayer_subtitle;
    public static final int prayerDesc = R.id.prayer_desc;
    public static final int prayerImage = R.id.prayer_image;
}

package com.tencent.ilive.roomaudiencecomponent;

import com.tencent.news.R;

/**
 * Crown backgrounds of the audience list's first three ranks (drawables: the adapters set them
 * as the crown view's background by list position).
 */
public final class AudienceItemLayouts {
    public static final int RANK_1_LAYOUT = R.drawable.audience_rank_crown_1;
    public static final int RANK_2_LAYOUT = R.drawable.audience_rank_crown_2;
    public static final int RANK_3_LAYOUT = R.drawable.audience_rank_crown_3;
}

package com.tencent.ilive.morelivecomponent;

import com.tencent.news.R;

/**
 * View ids of the more-live list's room row (list/LiveRoomViewHolder): cover, time, title and
 * description, the shared ids of the app's rows.
 */
public final class MoreLiveIds {
    public static final int coverImage = R.id.coverImage;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int descText = R.id.descText;
}

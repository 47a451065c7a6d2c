package com.tencent.ilive.roomaudiencecomponent;

import com.tencent.news.R;

/**
 * View ids of the room audience list (entry bar, panel and their rows).
 */
public final class AudienceViewIds {
    public static final int crownId = R.id.audience_crown;
    public static final int frameId = R.id.audience_frame;
    public static final int nicknameId = R.id.audience_nickname;
    public static final int rankId = R.id.audience_rank;
    public static final int countText = R.id.audience_count_text;
    public static final int recyclerView = R.id.audience_recycler_view;
    public static final int audienceList = R.id.audience_list;
    public static final int audienceCount = R.id.audience_count;
}

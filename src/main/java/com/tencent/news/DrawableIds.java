package com.tencent.news;

/**
 * Drawable resource ids that the app's pages name.
 */
public final class DrawableIds {

    /** ui/medal/view/MedalManageHeaderView: the placeholder of the user's avatar. */
    public static final int defaultUserIcon = R.drawable.default_avatar;
}

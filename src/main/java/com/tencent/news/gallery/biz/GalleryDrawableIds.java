package com.tencent.news.gallery.biz;

/**
 * Drawable resource ids used by the gallery. The values must match the app's generated resource
 * table and be regenerated whenever resources change.
 */
public final class GalleryDrawableIds {
    public static final int drawableId01 = 2130904400;
    public static final int drawableId02 = 2130904401;
    public static final int drawableId03 = 2130904535;
    public static final int drawableId04 = 2130904536;
    public static final int drawableId05 = 2130904539;
    public static final int drawableId06 = 2130904540;
    public static final int drawableId07 = 2130904590;
    public static final int drawableId08 = 2130904724;
    public static final int drawableId09 = 2130905040;
    public static final int drawableId10 = 2130905041;

    /** ui/imagedetail/desc/ImageDescriptionView1's fold and expand button icons. */
    public static final int iconFold = com.tencent.news.R.drawable.image_desc_icon_fold;
    public static final int iconExpand = com.tencent.news.R.drawable.image_desc_icon_expand;
    /** GalleryImageDetailView: the background behind the picture's description. */
    /** GalleryCommentItemView's tag in front of a hot comment. */
    public static final int hotCommentTag = com.tencent.news.R.drawable.gallery_hot_comment_tag;
    /** GalleryImageDetailCommentView's hide/show button while the comments show and while they are hidden. */
    public static final int commentShownIcon = com.tencent.news.R.drawable.gallery_comment_shown_icon;
    public static final int commentHiddenIcon = com.tencent.news.R.drawable.gallery_comment_hidden_icon;
    public static final int imageDescriptionBackground = com.tencent.news.R.color.gallery_image_description_background;
}

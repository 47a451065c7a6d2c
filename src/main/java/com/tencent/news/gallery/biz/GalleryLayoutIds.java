package com.tencent.news.gallery.biz;

/**
 * Layout resource ids used by the gallery. The values must match the app's generated resource
 * table, so changing resources means updating them here as well.
 */
public final class GalleryLayoutIds {
    public static final int layoutId01 = 2131493465;
    public static final int layoutId02 = 2131493466;
    public static final int layoutId03 = 2131493467;
    public static final int layoutId04 = 2131493469;
    public static final int layoutId05 = 2131493470;
    public static final int layoutId06 = 2131493471;
    public static final int layoutId07 = 2131493472;
    public static final int layoutId08 = 2131493473;
    public static final int layoutId09 = 2131493474;
    public static final int layoutId10 = 2131493475;
    public static final int layoutId11 = 2131493476;
    public static final int layoutId12 = 2131493477;
    public static final int layoutId13 = 2131493552;
    public static final int layoutId14 = 2131493553;
    public static final int layoutId15 = 2131493554;
    public static final int layoutId16 = 2131493556;
    public static final int layoutId17 = 2131493978;
    public static final int layoutId18 = 2131494784;
    public static final int layoutId19 = 2131495029;

    /** ui/imagedetail/desc/ImageDescriptionView1's caption layout. */
    public static final int imageDescriptionLayout = com.tencent.news.R.layout.image_description_layout;
    /** ui/imagedetail/desc/MovableImageDescriptionView: the caption with the picture index. */
    public static final int movableImageDescriptionLayout = com.tencent.news.R.layout.movable_image_description_layout;
    /** ui/imagedetail/MultiImageTipView: the swipe hint's animation. */
    public static final int multiImageTipLayout = com.tencent.news.R.layout.multi_image_tip_layout;
    /** Gallery (the picker): its page, a thumbnail of the picked row and an album of the album list. */
    public static final int galleryActivity = com.tencent.news.R.layout.gallery_activity;
    public static final int thumbnailItem = com.tencent.news.R.layout.gallery_thumbnail_item;
    public static final int albumItem = com.tencent.news.R.layout.gallery_album_item;
    /** RelateImageAdapter's related picture set. */
    public static final int relateImageItem = com.tencent.news.R.layout.relate_image_item;
    /** GalleryImageDetailView's content. */
    public static final int galleryImageDetailView = com.tencent.news.R.layout.gallery_image_detail_view;
    /** NewsDetailImgGalleryActivity's page (with its base GalleryImageDetailActivity's views). */
    public static final int newsDetailImgGallery = com.tencent.news.R.layout.news_detail_img_gallery;
    /** GalleryCommentItemView's content: one comment over the pictures. */
    public static final int galleryCommentItem = com.tencent.news.R.layout.gallery_comment_item;
    /** GalleryImageDetailCommentView's content. */
    public static final int imageDetailCommentView = com.tencent.news.R.layout.gallery_image_detail_comment_view;
    /** RelateImageView's content: the related galleries' grid in its wrapper. */
    public static final int relateImageLayout = com.tencent.news.R.layout.relate_image_view;
    /** ImageDetailView's content: the picture pager and the description. */
    public static final int imageDetailView = com.tencent.news.R.layout.image_detail_view;
    /** DetailPreViewActivity's page: pager, operation bar, original-picture button. */
    public static final int detailPreview = com.tencent.news.R.layout.activity_detail_preview;
}

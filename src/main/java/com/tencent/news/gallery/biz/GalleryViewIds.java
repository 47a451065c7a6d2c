/*
 * Holds int view ids for the gallery screens in two groups: numbered constants with fixed literal
 * values, and named constants that take their values from the app's generated R.id class. The
 * literals must stay equal to the ids in the resource table the layouts are built with, or
 * findViewById with them finds no view. GalleryActionBarController finds its action bar through
 * viewId16. Two names can share one resource: gl_root_view and glRootView both read
 * R.id.gl_root_view, so either finds the same view.
 */
package com.tencent.news.gallery.biz;

public final class GalleryViewIds {
    /**
     * These literals change only by hand; a rebuild that renumbers resources updates R.id but not
     * these values.
     */
    public static final int viewId01 = 2131296550;
    public static final int viewId02 = 2131298907;
    public static final int viewId03 = 2131298941;
    public static final int viewId04 = 2131298942;
    public static final int viewId05 = 2131298947;
    public static final int viewId06 = 2131299015;
    public static final int viewId07 = 2131299129;
    public static final int viewId08 = 2131299412;
    public static final int viewId09 = 2131299664;
    public static final int viewId10 = 2131299665;
    public static final int viewId11 = 2131299690;
    public static final int viewId12 = 2131299842;
    public static final int viewId13 = 2131299844;
    public static final int viewId14 = 2131299934;
    public static final int viewId15 = 2131300067;
    /**
     * initActionBar casts the view with this id to GalleryActionBar, so in a Gallery layout the
     * view carrying it must be a GalleryActionBar or the cast throws ClassCastException.
     */
    public static final int viewId16 = 2131300120;
    public static final int viewId17 = 2131300395;
    public static final int viewId18 = 2131300410;
    public static final int viewId19 = 2131300412;
    public static final int viewId20 = 2131300470;
    public static final int viewId21 = 2131300471;
    public static final int viewId22 = 2131300472;
    public static final int viewId23 = 2131300473;
    /**
     * The numbering follows the names, not the values: viewId24 = 2131296551 sits between viewId01
     * and viewId42 in value, so the list cannot be assumed sorted.
     */
    public static final int viewId24 = 2131296551;
    public static final int viewId25 = 2131300474;
    public static final int viewId26 = 2131298921;
    public static final int viewId27 = 2131300475;
    public static final int viewId28 = 2131300476;
    public static final int viewId29 = 2131300477;
    public static final int viewId30 = 2131300478;
    public static final int viewId31 = 2131300582;
    public static final int viewId32 = 2131300583;
    public static final int viewId33 = 2131300585;
    public static final int viewId34 = 2131301312;
    public static final int viewId35 = 2131301402;
    public static final int viewId36 = 2131301420;
    public static final int viewId37 = 2131301580;
    /**
     * Another break in value order: viewId38 and viewId39 are larger than viewId40 and viewId41.
     */
    public static final int viewId38 = 2131305975;
    public static final int viewId39 = 2131305976;
    public static final int viewId40 = 2131302251;
    public static final int viewId41 = 2131302252;
    public static final int viewId42 = 2131296552;
    public static final int viewId43 = 2131298920;
    public static final int viewId44 = 2131296553;
    public static final int viewId45 = 2131298924;
    public static final int viewId46 = 2131296850;
    public static final int viewId47 = 2131298923;
    public static final int viewId48 = 2131296969;
    public static final int viewId49 = 2131298926;
    public static final int viewId50 = 2131297014;
    public static final int viewId51 = 2131298928;
    public static final int viewId52 = 2131297021;
    public static final int viewId53 = 2131298927;
    public static final int viewId54 = 2131297022;
    public static final int viewId55 = 2131298930;
    public static final int viewId56 = 2131297872;
    public static final int viewId57 = 2131298929;
    public static final int viewId58 = 2131297874;
    public static final int viewId59 = 2131298932;
    public static final int viewId60 = 2131297911;
    public static final int viewId61 = 2131298931;
    public static final int viewId62 = 2131298046;
    public static final int viewId63 = 2131298933;
    public static final int viewId64 = 2131298445;
    public static final int viewId65 = 2131298935;
    public static final int viewId66 = 2131298505;
    public static final int viewId67 = 2131298925;
    public static final int viewId68 = 2131298506;
    public static final int viewId69 = 2131298887;
    public static final int viewId70 = 2131298891;
    public static final int viewId71 = 2131298905;
    public static final int viewId72 = 2131298936;
    public static final int viewId73 = 2131298934;
    public static final int viewId74 = 2131298939;

    // ui/imagedetail/desc/ImageDescriptionView1 (layout image_description_layout).
    public static final int descriptionScrollView = com.tencent.news.R.id.image_desc_scroll_view;
    /**
     * Unlike the literals, names that read R.id fail at compile time when their resource is
     * removed or renamed, not silently at run time.
     */
    public static final int descriptionText = com.tencent.news.R.id.image_desc_text;
    public static final int btnLayout = com.tencent.news.R.id.image_desc_btn_layout;
    public static final int btnImage = com.tencent.news.R.id.image_desc_btn_image;
    public static final int paddingBottomView = com.tencent.news.R.id.image_desc_padding_bottom;
    public static final int bottomPadding = com.tencent.news.R.id.image_desc_bottom_padding;
    public static final int topPadding = com.tencent.news.R.id.image_desc_top_padding;
    /** ui/imagedetail/desc/MovableImageDescriptionView: the picture's index and the count of pictures. */
    public static final int picIndex = com.tencent.news.R.id.pic_index;
    public static final int picCount = com.tencent.news.R.id.pic_count;
    /** GalleryActivity's root of the pages, and the views of Gallery (the picker) and its rows. */
    public static final int gl_root_view = com.tencent.news.R.id.gl_root_view;
    /**
     * A lookup by one of these ids returns null on a view tree not inflated from a layout that
     * declares it.
     */
    public static final int albumList = com.tencent.news.R.id.gallery_album_list;
    public static final int photoPageContainer = com.tencent.news.R.id.gallery_photo_page_container;
    public static final int thumbnailList = com.tencent.news.R.id.gallery_thumbnail_list;
    public static final int titleBar = com.tencent.news.R.id.gallery_title_bar;
    public static final int titleText = com.tencent.news.R.id.gallery_title_text;
    public static final int selectionBar = com.tencent.news.R.id.gallery_selection_bar;
    public static final int confirmButton = com.tencent.news.R.id.gallery_confirm_button;
    public static final int loadingView = com.tencent.news.R.id.gallery_loading_view;
    public static final int thumbnailFocusFrame = com.tencent.news.R.id.gallery_thumbnail_focus_frame;
    public static final int thumbnailImage = com.tencent.news.R.id.gallery_thumbnail_image;
    public static final int albumItemContainer = com.tencent.news.R.id.gallery_album_item_container;
    /** RelateImageAdapter's picture count. */
    public static final int imageCount = com.tencent.news.R.id.relate_image_count;
    /** GalleryImageDetailView's root of the pages, its frame copy and the picture's description; the host's pager. */
    public static final int glRootView = com.tencent.news.R.id.gl_root_view;
    /**
     * Separate resource from glRootView, so the two roots are found independently.
     */
    public static final int glRootViewCopy = com.tencent.news.R.id.gallery_gl_root_view_copy;
    public static final int imageDescription = com.tencent.news.R.id.gallery_image_description;
    /**
     * R.id.viewPager carries no gallery-specific name, so a root that holds several layouts
     * declaring it returns whichever match findViewById reaches first.
     */
    public static final int viewPager = com.tencent.news.R.id.viewPager;
    /** RelateImageView's list wrapper, which moves while the page is dragged. */
    public static final int listWrapper = com.tencent.news.R.id.relate_image_list_wrapper;
    /** NewsDetailImgGalleryActivity's comment panel over the pictures and its comment writing bar. */
    public static final int detailCommentView = com.tencent.news.R.id.gallery_detail_comment_view;
    public static final int writingCommentView = com.tencent.news.R.id.gallery_writing_comment_view;
    /** GalleryImageDetailCommentView's comment rows, its "view all" row and the hide/show button with its icon. */
    public static final int commentContainer = com.tencent.news.R.id.gallery_comment_container;
    public static final int viewAllCommentLayout = com.tencent.news.R.id.gallery_view_all_comment_layout;
    public static final int disappearLayout = com.tencent.news.R.id.gallery_comment_disappear_layout;
    public static final int disappearIcon = com.tencent.news.R.id.gallery_comment_disappear_icon;
    /** ImageDetailView's picture pager. */
    public static final int imagesViewPager = com.tencent.news.R.id.images_view_pager;
    /** GalleryImageDetailActivity's original-picture download panel and its progress row. */
    public static final int download_layout = com.tencent.news.R.id.gallery_download_layout;
    /**
     * The snake_case names here and in gl_root_view are the exact names callers must use; they are
     * not aliases of camelCase constants.
     */
    public static final int download_progress_layout = com.tencent.news.R.id.gallery_download_progress_layout;
    /** DetailPreViewActivity's views (layout activity_detail_preview). */
    public static final int operationBar = com.tencent.news.R.id.detail_preview_operation_bar;
    public static final int backImage = com.tencent.news.R.id.detail_preview_back_image;
    public static final int saveButton = com.tencent.news.R.id.detail_preview_save_button;
    public static final int subtitleText = com.tencent.news.R.id.detail_preview_subtitle_text;
    public static final int downloadIcon = com.tencent.news.R.id.detail_preview_download_icon;
    public static final int cancelButton = com.tencent.news.R.id.detail_preview_cancel_button;
    public static final int shareLayout = com.tencent.news.R.id.detail_preview_share_layout;
    public static final int shareButton = com.tencent.news.R.id.detail_preview_share_button;
    public static final int shareText = com.tencent.news.R.id.detail_preview_share_text;
    public static final int bottomLayout = com.tencent.news.R.id.detail_preview_bottom_layout;
    public static final int descriptionView = com.tencent.news.R.id.detail_preview_description_view;
    public static final int originalLayout = com.tencent.news.R.id.detail_preview_original_layout;
    public static final int indexText = com.tencent.news.R.id.detail_preview_index_text;
    public static final int showOriginalButton = com.tencent.news.R.id.detail_preview_show_original_button;
    public static final int backgroundView = com.tencent.news.R.id.detail_preview_background_view;
}

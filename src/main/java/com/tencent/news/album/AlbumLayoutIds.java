package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * layout 资源 ID
 */
public final class AlbumLayoutIds {
    /**
     * Fixed layout ids. LAYOUT_7 is the album grid item that AlbumAdapter inflates.
     */
    public static final int LAYOUT_1 = 2131492903;
    public static final int LAYOUT_2 = 2131492904;
    public static final int LAYOUT_3 = 2131492910;
    public static final int LAYOUT_4 = 2131492924;
    public static final int LAYOUT_5 = 2131493081;
    public static final int LAYOUT_6 = 2131493270;
    public static final int LAYOUT_7 = 2131493849;
    public static final int LAYOUT_8 = 2131493850;
    public static final int LAYOUT_9 = 2131493851;
    public static final int LAYOUT_10 = 2131494369;
    public static final int LAYOUT_11 = 2131496327;
    public static final int LAYOUT_12 = 2131496415;
    public static final int LAYOUT_13 = 2131495105;

    /** album/view/MediaSelectedView: the selected-media strip with its tip and next button. */
    public static final int layout_selected_view = R.layout.layout_selected_view;
    /** album/view/MediaTypeView: a media type's name with its selection indicator. */
    public static final int MEDIA_TYPE_VIEW = R.layout.album_media_type_view;
    /** album/folder/AlbumFolderListAdapter: one row of the folder panel. */
    public static final int ALBUM_FOLDER_ITEM = R.layout.album_folder_item;
    /** album/view/CropImageActionBarView: cancel, restore and done buttons over the crop view. */
    public static final int cropImageActionBar = R.layout.crop_image_action_bar;
    /** album/preview/PreVideo: a video of the album preview, with its cover, seek bars and play buttons. */
    public static final int PRE_VIDEO = R.layout.album_pre_video;
    /** album/camera/CameraActivity: the video camera page. */
    public static final int activity_camera = R.layout.album_activity_camera;
    /** album/preview/AlbumPreviewActivity: the pager of the album's pictures and videos with the select controls. */
    public static final int activityAlbumPreview = R.layout.album_activity_preview;
    /** album/CropImageActivity: the crop view with its action bar. */
    public static final int activity_crop_image = R.layout.album_activity_crop_image;
    /** album/LocalAlbumActivity and its grid cells (MediaGridAdapter). */
    public static final int activity_local_album = R.layout.album_activity_local_album;
    public static final int mediaItem = R.layout.album_media_grid_item;
    public static final int cameraItem = R.layout.album_camera_grid_item;
}

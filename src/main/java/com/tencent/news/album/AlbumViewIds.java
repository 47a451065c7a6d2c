/*
 * Provides the view ids used by the album screens, in two kinds. ID_01 to ID_64 are fixed numbers.
 * The named fields copy R.id values, so they follow the generated resource table. Callers pass
 * these ids to findViewById, which returns null when the inflated layout holds no view with that
 * id.
 */
package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * id 资源 ID
 */
public final class AlbumViewIds {
    /**
     * These 64 literals must equal the ids the build assigns to their views. If resources are
     * renumbered, a literal points to a different view or to none, while the R.id-based fields
     * below follow the change on their own.
     */
    public static final int ID_01 = 2131303377;
    public static final int ID_02 = 2131297423;
    public static final int ID_03 = 2131300595;
    public static final int ID_04 = 2131300906;
    public static final int ID_05 = 2131300962;
    public static final int ID_06 = 2131301008;
    public static final int ID_07 = 2131305918;
    public static final int ID_08 = 2131301399;
    public static final int ID_09 = 2131301403;
    public static final int ID_10 = 2131301406;
    public static final int ID_11 = 2131301407;
    /**
     * AlbumAdapter's grid cell looks this up as its thumbnail and casts it to AlbumImageView, so
     * the view carrying this id in the cell layout must be one.
     */
    public static final int ID_12 = 2131301411;
    /**
     * AlbumAdapter's check toggle, used as an ImageView and given the click listener that reports
     * the cell's item.
     */
    public static final int ID_13 = 2131301412;
    /**
     * AlbumAdapter's duration label. It is used as a TextView and hidden for items that are not
     * videos.
     */
    public static final int ID_14 = 2131301414;
    public static final int ID_15 = 2131305921;
    public static final int ID_16 = 2131305922;
    public static final int ID_17 = 2131305923;
    public static final int ID_18 = 2131301418;
    public static final int ID_19 = 2131301589;
    public static final int ID_20 = 2131301590;
    public static final int ID_21 = 2131301591;
    public static final int ID_22 = 2131301592;
    public static final int ID_23 = 2131301593;
    public static final int ID_24 = 2131303378;
    public static final int ID_25 = 2131301594;
    public static final int ID_26 = 2131297721;
    public static final int ID_27 = 2131306128;
    public static final int ID_28 = 2131302358;
    public static final int ID_29 = 2131302468;
    public static final int ID_30 = 2131302542;
    public static final int ID_31 = 2131302987;
    public static final int ID_32 = 2131303380;
    public static final int ID_33 = 2131297648;
    public static final int ID_34 = 2131303381;
    public static final int ID_35 = 2131299007;
    public static final int ID_36 = 2131303382;
    public static final int ID_37 = 2131298009;
    public static final int ID_38 = 2131296549;
    public static final int ID_39 = 2131299745;
    public static final int ID_40 = 2131303383;
    public static final int ID_41 = 2131299747;
    public static final int ID_42 = 2131303385;
    public static final int ID_43 = 2131299746;
    public static final int ID_44 = 2131303386;
    public static final int ID_45 = 2131299750;
    public static final int ID_46 = 2131296554;
    public static final int ID_47 = 2131299749;
    public static final int ID_48 = 2131296555;
    public static final int ID_49 = 2131305038;
    public static final int ID_50 = 2131296565;
    public static final int ID_51 = 2131299952;
    public static final int ID_52 = 2131296566;
    public static final int ID_53 = 2131305039;
    public static final int ID_54 = 2131296567;
    public static final int ID_55 = 2131300590;
    public static final int ID_56 = 2131296575;
    public static final int ID_57 = 2131299744;
    public static final int ID_58 = 2131296972;
    public static final int ID_59 = 2131296979;
    public static final int ID_60 = 2131297008;
    public static final int ID_61 = 2131297367;
    public static final int ID_62 = 2131300591;
    public static final int ID_63 = 2131305040;
    public static final int ID_64 = 2131300594;

    /** album/view/MediaSelectedView's next button, count label, tip, tip row and selected list. */
    public static final int next_btn = R.id.next_btn;
    /**
     * These five fields use their resource names unchanged, so searching the layout XML for the
     * field name finds the view.
     */
    public static final int selected_total_time = R.id.selected_total_time;
    public static final int selected_tips = R.id.selected_tips;
    public static final int selected_tip_layout = R.id.selected_tip_layout;
    public static final int select_list = R.id.select_list;
    /** album/view/MediaTypeView's name and selection indicator. */
    public static final int MEDIA_TYPE_NAME = R.id.media_type_name;
    /**
     * Both fields are upper-case forms of the resource names media_type_name and
     * media_type_indicator.
     */
    public static final int MEDIA_TYPE_INDICATOR = R.id.media_type_indicator;
    /** album/folder: the folder panel of LocalAlbumActivity (FolderViews) and its rows (AlbumItemViewHolder). */
    public static final int folderContainer = R.id.folder_container;
    /**
     * The folder fields are camelCase forms of folder_-prefixed resource names. For example,
     * folderItemOverlay refers to folder_item_overlay.
     */
    public static final int folderTitle = R.id.folder_title;
    public static final int folderIcon = R.id.folder_icon;
    public static final int folderBottomBar = R.id.folder_bottom_bar;
    public static final int folderRecyclerView = R.id.folder_recycler_view;
    public static final int folderEmpty = R.id.folder_empty;
    public static final int folderConfirm = R.id.folder_confirm;
    public static final int folderItemCover = R.id.folder_item_cover;
    public static final int folderItemName = R.id.folder_item_name;
    public static final int folderItemCount = R.id.folder_item_count;
    public static final int folderItemCheck = R.id.folder_item_check;
    public static final int folderItemOverlay = R.id.folder_item_overlay;
    /** album/view/CropImageActionBarView's done and restore buttons. */
    public static final int doneBtn = R.id.crop_done_btn;
    /**
     * The field names drop the crop_ prefix: doneBtn refers to crop_done_btn and restoreBtn to
     * crop_restore_btn, so search layouts for the resource name.
     */
    public static final int restoreBtn = R.id.crop_restore_btn;
    /** album/preview/PreVideo's cover, seek mask, immersive seek bar and play/pause buttons. */
    public static final int ALBUM_IMAGE = R.id.pre_video_album_image;
    /**
     * Each field here is the resource name without its pre_video_ prefix, written in upper case.
     * ALBUM_IMAGE, for example, is pre_video_album_image.
     */
    public static final int SEEK_MASK = R.id.pre_video_seek_mask;
    public static final int IMMERSIVE_SEEK_BAR = R.id.pre_video_immersive_seek_bar;
    public static final int PLAY_BTN = R.id.pre_video_play_btn;
    public static final int PAUSE_BTN = R.id.pre_video_pause_btn;
    /** album/camera/CameraActivity's preview, shutter parts, timer texts, progress and buttons (layout activity_camera). */
    public static final int view_root = R.id.camera_view_root;
    /**
     * The camera fields drop the camera_ prefix of their resource names. The exception is
     * close_camera, which refers to camera_close.
     */
    public static final int tv_total_time = R.id.camera_tv_total_time;
    public static final int render_view = R.id.camera_render_view;
    public static final int shutter = R.id.camera_shutter;
    public static final int btn_switch_camera = R.id.camera_btn_switch_camera;
    public static final int btn_flash = R.id.camera_btn_flash;
    public static final int close_camera = R.id.camera_close;
    public static final int shutter_tips = R.id.camera_shutter_tips;
    public static final int record_progress = R.id.camera_record_progress;
    public static final int tv_cur_time = R.id.camera_tv_cur_time;
    public static final int shutter_pause = R.id.camera_shutter_pause;
    public static final int shutter_bg = R.id.camera_shutter_bg;
    public static final int shutter_outerring = R.id.camera_shutter_outerring;
    /** album/preview/AlbumPreviewActivity's root, close button, select tip and check box (with its row), pager and selected strip. */
    public static final int rootContainer = R.id.album_preview_root;
    /**
     * Resource names here begin with album_preview_ and do not always mirror the field.
     * previewView is album_preview_pager, selectCheckBoxContainer is
     * album_preview_select_container, and rootContainer is album_preview_root.
     */
    public static final int closeButton = R.id.album_preview_close;
    public static final int selectTip = R.id.album_preview_select_tip;
    public static final int selectCheckBox = R.id.album_preview_select_check_box;
    public static final int selectCheckBoxContainer = R.id.album_preview_select_container;
    public static final int previewView = R.id.album_preview_pager;
    public static final int selectedView = R.id.album_preview_selected_view;
    /** album/CropImageActivity's action bar over the crop view (layout album_activity_crop_image). */
    public static final int crop_action_bar = R.id.crop_action_bar;
    /** album/LocalAlbumActivity (layout album_activity_local_album) and its grid cells (MediaGridAdapter). */
    public static final int album_close = R.id.album_close;
    /**
     * Like album_close, the page fields refer to album_-prefixed names: top_bar is album_top_bar
     * and photo_list is album_photo_list.
     */
    public static final int top_bar = R.id.album_top_bar;
    public static final int media_type_container = R.id.album_media_type_container;
    public static final int media_type_picture = R.id.album_media_type_picture;
    public static final int media_type_video = R.id.album_media_type_video;
    public static final int photo_list = R.id.album_photo_list;
    public static final int selected_view = R.id.album_selected_view;
    /**
     * The grid cell fields from here to selectNumber refer to album_item_ names, such as
     * albumImage to album_item_image. cameraText instead refers to album_camera_text.
     */
    public static final int albumImage = R.id.album_item_image;
    public static final int mask = R.id.album_item_mask;
    public static final int durationLayout = R.id.album_item_duration_layout;
    public static final int durationText = R.id.album_item_duration_text;
    public static final int selectLayout = R.id.album_item_select_layout;
    public static final int selectNumber = R.id.album_item_select_number;
    public static final int cameraText = R.id.album_camera_text;
}

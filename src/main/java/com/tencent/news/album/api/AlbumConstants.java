/*
 * Shared keys and request codes for the album screens, held as constants in an annotation type,
 * where each field is implicitly public, static and final.
 */
package com.tencent.news.album.api;

public @interface AlbumConstants {

    /**
     * Request codes 100 to 103 and 999 are distinct, so a result handler can tell the returning
     * request apart.
     */
    int requestCodeForPreview = 100;

    int requestCodeForCamera = 101;

    int requestCodeForCameraImage = 102;

    int requestCodeForCropImage = 103;

    int requestCodeForAddMore = 999;

    /**
     * Extra keys follow; each is only the name under which a value is stored.
     */
    String KEY_IMAGE_MAX_COUNT = "image_max_count";

    String KEY_ALREADY_SELECT_PHOTO_LIST = "already_select_photo_list";

    String KEY_SELECTED_IMAGE_INFO = "key_selected_image_info";

    String KEY_IMG_UPLOAD_TYPE = "imageUploadType";

    String KEY_PUB_LOCATION = "location";

    /**
     * 剪切原图的位置
     */
    String KEY_SOURCE_IMAGE_PATH = "source_image_file_path";

    /**
     * 剪切图路径
     */
    String KEY_CROPPED_IMAGE_PATH = "cropped_image_file_path";

    /**
     * 启动裁剪界面的比例
     */
    String KEY_CROP_IMAGE_RATIO = "CROP_IMAGE_RATIO";

    /**
     * 裁剪后的文件名
     */
    String KEY_CROP_IMAGE_NAME = "cropImage";

    /**
     * 启动相册时的模式 视频 图片 视频+图片
     */
    String KEY_SELECT_MODE = "album_select_mode";

    /**
     * 启动相册时候的来源
     */
    String KEY_START_FROM = "album_start_from";

    /**
     * 页面的默认页
     */
    String KEY_DEFAULT_PAGE = "key_default_page";

    String KEY_TAKE_PHOTO = "key_take_photo";

    /**
     * 是否启动裁切模式
     */
    String KEY_IMAGE_ENABLE_CROP_MODE = "enable_crop_mode";
}

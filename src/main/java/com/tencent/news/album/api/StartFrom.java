/*
 * String tags naming where the album was opened from; each value is distinct, so callers can
 * compare them with equals.
 */
package com.tencent.news.album.api;

public @interface StartFrom {

    String FROM_PREVIEW_VIDEO = "from_preview_video";

    String FROM_COMMENT_CHOOSE_PIC = "from_comment_choose_pic";

    String FROM_PIC_VIDEO_WEIBO_EDIT = "from_pic_video_weibo_edit";

    String FROM_PIC_VIDEO_ARTICLE_EDIT = "from_pic_video_article_edit";

    String FROM_LONG_VIDEO = "from_long_video";

    String FROM_LONG_VIDEO_CHOOSE_COVER = "from_long_video_choose_cover";

}

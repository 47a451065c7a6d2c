/*
 * Source-retained CMS article type codes, used as keys in the fallback mapping table of
 * ArticleTypeRouter.
 */
package com.tencent.news.redirect.redirecttype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface CmsArticleType {

    String CMS_VIDEO_DETAIL = "56";
    String CMS_VIDEO_ALBUM = "101";
    String CMS_VIDEO_ALBUM_ORIGIN = "23";
    String CMS_VIDEO_ALBUM_NEW = "224";
}

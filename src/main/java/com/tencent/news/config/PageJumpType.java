/*
 * Deprecated string codes, one prefix string plus numbered values. The codes are not in numeric
 * order and each is distinct; source retention drops the annotation from class files.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface PageJumpType {

    /**
     * A plain string constant, not one of the numbered codes below.
     */
    String preStr = "_ext_";

    /**
     * Deprecated fields still compile; using them adds a compiler warning.
     */
    @Deprecated
    String historyHotStar = "9";

    @Deprecated
    String hotCommentRanking = "10";

    @Deprecated
    String recommendRanking = "8";
    @Deprecated
    String video = "4";
    @Deprecated
    String verticalVideo = "5";

    @Deprecated
    String vertical_video = "107";

    @Deprecated
    String tl_relate_video = "108"; //timeline 关联视频

    @Deprecated
    String ip_album_video = "112"; //PreIpAlbum 关联视频

    @Deprecated
    String channelPreView = "115"; //频道预览

    @Deprecated
    String personalizedSwitch = "116"; //个性化开关

    @Deprecated
    String my_publish = "114";//用户主页的发布 tab

}

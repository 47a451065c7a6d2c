/*
 * Holds placeholder and background image addresses as public strings with no logic of its own,
 * most in pairs where a _night field sits beside its day counterpart. Instances travel only by
 * Java serialization, not Parcel.
 */
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class ImagePlaceholderUrl implements Serializable {


    /**
     * Kept fixed so serialized instances stay readable when fields are added; changing it breaks
     * reading earlier streams.
     */
    private static final long serialVersionUID = 1106145010719175862L;

    public String message_day;
    public String message_night;
    public String search_day;
    public String search_night;
    public String search_webview_day;
    public String search_webview_night;
    public String notice_day;
    public String notice_night;
    public String history_day;
    public String history_night;
    public String push_day;
    public String push_night;
    public String collect_day;
    public String collect_night;
    public String like_list_day;
    public String like_list_night;
    public String audio_history_day;
    public String audio_history_night;
    public String big_placeholder;
    public String big_placeholder_night;
    public String bg_kk_darkmode_album_head_6030;   // 专辑头部顶部图片
    public String bg_kk_darkmode_album_head_6030_night;
    public String album_guide_bar_image; //专辑减运营位的默认图
    public String album_guide_bar_image_night;
    /**
     * Has no _night counterpart, unlike the fields around it.
     */
    public String album_guide_tl_image; //专辑减运营位弹窗顶部默认图
    public String special_header_default_img; //默认专题头部顶图
    public String special_header_default_img_night;
    public String special_card_share_header_img; //专题分享后生成的顶图
    public String special_card_share_header_img_night;
    public String hot_spot_one_article_day;
    public String hot_spot_one_article_night;
    public String hot_trace_one_article_day;
    public String hot_trace_one_article_night;
    public String live_bg;
    public String live_bg_night;
    public String rose_loading;  // 送礼物加载gif图
    public String rose_loading_night;
    public String rose_head_img_default;  // 送礼物头像默认图
    public String rose_head_img_default_night;
    public String no_content_day;    // 无内容/页面加载失败
    public String no_content_night;
    public String chat_detail_empty_day; //无联系人
    public String chat_detail_empty_night;

    /**
     * Every field starts null until assigned, so any screen's address may be missing.
     */
    public ImagePlaceholderUrl() {
    }

}

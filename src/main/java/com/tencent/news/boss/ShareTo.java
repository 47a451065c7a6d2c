/*
 * String constants for the shareTo report field. Key holds the field name itself, and the other
 * constants are values for share targets and menu actions. Reports carry each constant's value,
 * not its name.
 */
package com.tencent.news.boss;

public @interface ShareTo {
    public static final String Key = "shareTo";
    public static final String add_favor = "add_favor";
    public static final String aigc_chat = "aigc_chat";
    public static final String audio = "audio";
    public static final String block_comment = "block_comment";
    public static final String cancel_make_top = "cancel_make_top";
    public static final String cancel_pull_back = "cancel_pull_back";
    public static final String cancel_thumb_down = "cancel_thumb_down";
    public static final String card = "card";
    public static final String cast = "cast";
    public static final String copy = "copy";
    public static final String copy_url = "copy_url";
    public static final String del_favor = "del_favor";
    public static final String delete = "delete";
    public static final String dislike = "dislike";
    public static final String doodle = "doodle";
    public static final String down = "down";
    public static final String download = "download";
    public static final String font_size = "font_size";
    public static final String gongyi = "gongyi";
    public static final String hide_line = "hide_line";
    public static final String longPhoto = "longPhoto";
    public static final String mail = "mail";
    public static final String make_top = "make_top";
    public static final String night_mode = "night_mode";
    public static final String no_interest = "no_interest";
    /**
     * The empty string. reportShare passes shareTo through unchanged, so this sends an empty
     * shareTo field.
     */
    public static final String none = "";
    public static final String pick = "pick";
    public static final String pip = "pip";
    public static final String playMode = "playMode";
    public static final String poster = "poster";
    public static final String pull_back = "pull_back";
    /**
     * The value uses an underscore where the name is camel case.
     */
    public static final String pushFeedback = "push_feedback";
    public static final String qq = "qq";
    public static final String qq_zone = "qq_zone";
    public static final String qr = "qr";
    public static final String questioner = "questioner";
    public static final String recommend_comment = "recommend_comment";
    public static final String refresh = "refresh";
    public static final String report_ad = "report_ad";
    public static final String report_artical = "report_artical";
    public static final String report_memory = "report_memory";
    public static final String report_persion = "report_persion";
    /**
     * The name and the value are spelled differently; code refers to the name, while reports
     * contain "report_comment".
     */
    public static final String reprot_comment = "report_comment";
    /**
     * The name uses an underscore but the value is camel case.
     */
    public static final String save_photo = "savePhoto";
    public static final String search = "search";
    public static final String sina = "sina";
    public static final String thumb_down = "thumb_down";
    public static final String timeline = "timeline";
    public static final String up = "up";
    public static final String wangka = "wangka";
    /**
     * The name and the value differ here and in wx_readlist below, so searching reports requires
     * the value text.
     */
    public static final String weibo_rt = "zhuantui";
    public static final String work_wx = "work_wx";
    public static final String wx_circle = "wx_circle";
    public static final String wx_friends = "wx_friends";
    public static final String wx_readlist = "wx_glance";
}

package com.tencent.news.res;

/**
 * String resource ids that views and toasts look up by name. Each field takes its value from the R
 * class that aapt builds from src/main/res (values/base-utils.xml); every "no network" text shares
 * the one network_error string.
 */
public final class ResStrings {
    public static final int atIconFont = R.string.atIconFont;
    public static final int attention_text = R.string.attention_text;
    public static final int cancel = R.string.cancel;
    public static final int channelManageIcon = R.string.channelManageIcon;
    public static final int channel_item_icon_live_chennel_text = R.string.channel_item_icon_live_chennel_text;
    public static final int confirm = R.string.confirm;
    public static final int did_not_connect_network = R.string.network_error;
    public static final int dislike_icon = R.string.dislike_icon;
    public static final int hot_dot_icon = R.string.hot_dot_icon;
    public static final int icon_font_camera = R.string.icon_font_camera;
    public static final int icon_font_code_listen_audio = R.string.icon_font_code_listen_audio;
    public static final int icon_pause = R.string.icon_pause;
    public static final int icon_play = R.string.icon_play;
    public static final int icon_speed = R.string.icon_speed;
    public static final int loadFailedTip = R.string.loadFailedTip;
    public static final int load_error = R.string.load_error;
    public static final int makeTopIconFont = R.string.makeTopIconFont;
    public static final int netErrorTip = R.string.network_error;
    public static final int networkError = R.string.network_error;
    public static final int networkUnavailable = R.string.network_error;
    public static final int networkUnavailableTip = R.string.network_error;
    public static final int network_tips_not_connect = R.string.network_error;
    public static final int network_tips_txt = R.string.network_error;
    public static final int network_unavailable = R.string.network_error;
    public static final int network_unavailable_tip = R.string.network_error;
    public static final int news_icon_font_close_status2 = R.string.news_icon_font_close_status2;
    public static final int news_icon_font_open_status2 = R.string.news_icon_font_open_status2;
    public static final int nightStyleId = R.string.nightStyleId;
    public static final int normal_dot_icon = R.string.normal_dot_icon;
    public static final int nowPlayingArrowIcon = R.string.nowPlayingArrowIcon;
    public static final int oauth_nonetworkerror = R.string.network_error;
    public static final int ok = R.string.ok;
    public static final int service_ation_video = R.string.service_ation_video;
    public static final int share_simple_capture_have_share = R.string.share_simple_capture_have_share;
    public static final int something_wrong = R.string.something_wrong;
    public static final int str_fm_error = R.string.str_fm_error;
    public static final int string_http_data_nodata = R.string.string_http_data_nodata;
    public static final int text_dislike = R.string.text_dislike;
    public static final int textview_following = R.string.textview_following;

    public static int defaultStateText() {
        return R.string.defaultStateText;
    }

    public static int selectedStateText() {
        return R.string.selectedStateText;
    }
    /** topic/weibo/detail/video/view/NewsListV8NiceCommentView: the tag before a nice comment. */
    public static final int commentTag = R.string.nice_comment_tag;
}

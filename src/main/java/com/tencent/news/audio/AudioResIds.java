package com.tencent.news.audio;

/**
 * View ids of the audio detail's controller (ui/view/AudioControllerView, layout audio_controller_view).
 */
public final class AudioResIds {
    public static final int title = R.id.audio_ctrl_title;
    public static final int userName = R.id.audio_ctrl_user_name;
    public static final int coverImage = R.id.audio_ctrl_cover;
    public static final int progressContainer = R.id.audio_ctrl_progress_container;
    public static final int seekBar = R.id.audio_ctrl_seek_bar;
    public static final int currentTime = R.id.audio_ctrl_current_time;
    public static final int allTime = R.id.audio_ctrl_all_time;
    public static final int playOperArea = R.id.audio_ctrl_play_oper_area;
    public static final int playBtn = R.id.audio_ctrl_play_btn;
    public static final int pauseBtn = R.id.audio_ctrl_pause_btn;
    public static final int playLoading = R.id.audio_ctrl_play_loading;
    public static final int preBtn = R.id.audio_ctrl_pre_btn;
    public static final int nextBtn = R.id.audio_ctrl_next_btn;
    public static final int speedBtn = R.id.audio_ctrl_speed_btn;
    public static final int summaryBtn = R.id.audio_ctrl_summary_btn;
    public static final int listBtn = R.id.audio_ctrl_list_btn;
    public static final int htmlHeader = R.id.audio_ctrl_html_header;
    public static final int belongedAlbumView = R.id.audio_ctrl_belonged_album;
    public static final int goToArticleBtn = R.id.audio_ctrl_go_to_article;
    public static final int articleFunContainer = R.id.audio_ctrl_article_fun_container;
    public static final int audioCountDownLayout = R.id.audio_ctrl_count_down_layout;
    public static final int audioCountDownTimer = R.id.audio_ctrl_count_down_timer;
    public static final int switchModel = R.id.audio_ctrl_switch_model;
    public static final int adContainer = R.id.audio_ctrl_ad_container;
}

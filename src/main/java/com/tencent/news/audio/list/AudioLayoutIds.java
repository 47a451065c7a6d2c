package com.tencent.news.audio.list;

/**
 * 布局id容器
 */
public final class AudioLayoutIds {

    /**
     * Fixed layout id values kept as plain constants; they must stay in step with the built
     * resources, since a changed layout id will not resolve.
     */
    public static final int layoutId1 = 2131493077;
    public static final int layoutId2 = 2131493078;
    public static final int layoutId3 = 2131493115;
    public static final int layoutId4 = 2131493117;
    public static final int layoutId5 = 2131493328;
    public static final int layoutId6 = 2131493589;
    public static final int layoutId7 = 2131493625;
    public static final int layoutId8 = 2131493955;
    public static final int layoutId9 = 2131494781;
    public static final int layoutId10 = 2131494782;
    public static final int layoutId11 = 2131494783;
    public static final int layoutId12 = 2131494829;
    public static final int layoutId13 = 2131494987;
    public static final int layoutId14 = 2131495312;



    /** TingTingClockDialog's sheet. */
    public static final int tingTingClockDialog = R.layout.tingting_clock_dialog;

    /** CircleProgressPlayView's layout. */
    public static final int circleProgressPlayView = R.layout.circle_progress_play_view;
    /** TingTingPlayListDialog's sheet. */
    public static final int tingTingPlayListDialog = R.layout.tingting_play_list_dialog;
    /** AudioDescView's count, duration and progress row. */
    public static final int audio_desc_view = R.layout.audio_desc_view;
    /** AudioTitleCtlView, the audio control in a title bar. */
    public static final int titleCtlView = R.layout.audio_title_ctl_view;
    /** DetailTitlebarAudioBtn, the listen button of a detail title bar. */
    public static final int detailTitlebarAudioBtnLayout = R.layout.detail_titlebar_audio_btn;
    /** TingTingPlayBtn's playing lottie. */
    public static final int tingTingPlayBtnLayout = R.layout.tingting_play_btn;
    /** WxTtsModelItemView, a row of the WeChat TTS voice list. */
    public static final int LAYOUT_AUDIO_VIEW_MODEL_ITEM = R.layout.wx_tts_model_item;
    /** WxTtsModelSelectDialog's sheet (title, close button, list of voices). */
    public static final int wxTtsModelSelectDialog = R.layout.wx_tts_model_select_dialog;
    /** DetailAudioBelongedAlbumView, the album an audio article belongs to. */
    public static final int detailAudioBelongedAlbumView = R.layout.detail_audio_belonged_album_view;
    /** TTAlbumFocusGuideDialog, the sheet that offers to add the album to my albums. */
    public static final int albumFocusGuideDialog = R.layout.tt_album_focus_guide_dialog;
    /** AudioAlbumGuideView, the banner that opens the album home page. */
    public static final int audioAlbumGuide = R.layout.audio_album_guide_view;
}

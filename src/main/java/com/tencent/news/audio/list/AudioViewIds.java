/*
 * Gathers the view ids used by the audio list and TingTing views. The first group is fixed integer
 * literals that don't follow the generated R class. The second group reads R.id fields of this
 * package, so those values change whenever the resources are regenerated.
 */
package com.tencent.news.audio.list;

/**
 * 视图id容器
 */
public final class AudioViewIds {

    /**
     * viewId1 through viewId23 are bare numbers, numbered in declaration order rather than by
     * value. Each stays valid only while the view ids it copies stay the same.
     */
    public static final int viewId1 = 2131296544;
    public static final int viewId2 = 2131302381;
    public static final int viewId3 = 2131296686;
    public static final int viewId4 = 2131302383;
    public static final int viewId5 = 2131296687;
    public static final int viewId6 = 2131302382;
    public static final int viewId7 = 2131296689;
    public static final int viewId8 = 2131296694;
    public static final int viewId9 = 2131303260;
    public static final int viewId10 = 2131296708;
    public static final int viewId11 = 2131296712;
    public static final int viewId12 = 2131296720;
    public static final int viewId13 = 2131296721;
    public static final int viewId14 = 2131296726;
    public static final int viewId15 = 2131298355;
    public static final int viewId16 = 2131299119;
    public static final int viewId17 = 2131299987;
    public static final int viewId18 = 2131300160;
    public static final int viewId19 = 2131300161;
    public static final int viewId20 = 2131300529;
    public static final int viewId21 = 2131300535;
    public static final int viewId22 = 2131302117;
    public static final int viewId23 = 2131302264;



    /** CircleProgressPlayView's lottie play/pause button. */
    public static final int playPauseBtn = R.id.play_pause_btn;
    /** Title, close button and list of TingTingPlayListDialog's sheet. */
    public static final int dialogTitle = R.id.dialog_title;
    public static final int dialogClose = R.id.dialog_close;
    public static final int playListLayout = R.id.play_list_layout;
    /** AudioDescView's listen count, duration and progress texts. */
    public static final int audio_play_count = R.id.audio_play_count;
    public static final int audio_play_time = R.id.audio_play_time;
    public static final int audio_play_progress = R.id.audio_play_progress;
    /** AudioTitleCtlView's cover, title, second line and play indicator. */
    public static final int coverImg = R.id.coverImg;
    public static final int title = R.id.title;
    public static final int viceTitle = R.id.viceTitle;
    public static final int indicator = R.id.indicator;
    /** DetailTitlebarAudioBtn's TingTingPlayBtn. */
    public static final int audioPlayBtn = R.id.audio_play_btn;
    /** TingTingPlayBtn's lottie. */
    public static final int playLottie = R.id.play_lottie;
    /** WxTtsModelItemView's voice name. */
    public static final int MODEL_NAME = R.id.model_name;
    /** DetailAudioBelongedAlbumView's album title, listen count and top divider. */
    public static final int albumTitle = R.id.album_title;
    public static final int albumListenCount = R.id.album_listen_count;
    public static final int dividerLine = R.id.divider_line;
    /** TTAlbumFocusGuideDialog's add button. */
    public static final int albumFocusButton = R.id.album_focus_button;
    /** AudioAlbumGuideView's banner and its icon. */
    public static final int albumGuideRoot = R.id.album_guide_root;
    public static final int albumGuideIcon = R.id.album_guide_icon;
}

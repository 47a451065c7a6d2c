package com.tencent.news.audio;

/**
 * Layouts of the audio detail.
 */
public final class AudioLayouts {
    /** ui/view/AudioControllerView: title, author, cover, progress, play controls, album, article functions, ad. */
    public static final int audioControllerLayout = R.layout.audio_controller_view;
}

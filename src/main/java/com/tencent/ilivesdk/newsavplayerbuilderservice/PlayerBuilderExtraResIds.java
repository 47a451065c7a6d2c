/*
 * Exposes the layout resource ids of the multi-player view and its container from R, plus two
 * numeric ids set in a static initializer.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice;

import com.tencent.news.R;

public final class PlayerBuilderExtraResIds {
    public static final int RES_ID_1;
    public static final int RES_ID_2;
    static {
        RES_ID_1 = 0x7f0c0c13;
        RES_ID_2 = 0x7f0c0c14;
    }

    /** The layouts of MultiPlayerView and MultiPlayerContainer. */
    public static final int layout = R.layout.multi_player_view;
    public static final int containerLayout = R.layout.multi_player_container;
}

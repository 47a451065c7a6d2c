package com.tencent.news.biz.common.video;

import com.tencent.news.biz.video.R;

/**
 * Backgrounds of the "follow all" button: lit while something is left to follow, greyed once all
 * are followed.
 */
public final class VideoDrawable {
    public static final int bg_focus_all_btn = R.drawable.bg_focus_all_btn;
    public static final int bg_focus_all_btn_disabled = R.drawable.bg_focus_all_btn_disabled;
}

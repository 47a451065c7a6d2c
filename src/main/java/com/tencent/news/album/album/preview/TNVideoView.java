/*
 * Declares an empty RelativeLayout subclass whose constructors only pass their arguments to the
 * superclass; AlbumVideoContainer uses the TNVideoView class from com.tencent.news.video instead.
 */
package com.tencent.news.album.album.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TNVideoView extends RelativeLayout {

    public TNVideoView(@NonNull Context context) {
        super(context);
    }

    public TNVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TNVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

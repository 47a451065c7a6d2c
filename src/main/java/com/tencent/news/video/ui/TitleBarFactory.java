/*
 * Maps a page type to a title bar: 1, 2, 13, 14 and 32 get the normal bar, 3, 11 and 31 the
 * vertical bar, 9 the event-timeline bar, and any other value the live bar.
 */
package com.tencent.news.video.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.titlebarview.EventTimelineVideoTitleBar;
import com.tencent.news.video.view.titlebarview.LiveVideoTitleBar;
import com.tencent.news.video.view.titlebarview.NormalVideoTitleBar;
import com.tencent.news.video.view.titlebarview.VerticalVideoTitleBar;
import com.tencent.news.video.view.titlebarview.VideoTitleBarFactory;

@Service
public class TitleBarFactory implements VideoTitleBarFactory {

    @NonNull
    @Override
    public BaseVideoTitleBar createTitleBar(Context context, int pageType) {
        switch (pageType) {
            case 1:
            case 2:
                return new NormalVideoTitleBar(context);
            case 3:
            case 11:
                return new VerticalVideoTitleBar(context);
            case 9:
                return new EventTimelineVideoTitleBar(context);
            case 31:
                return new VerticalVideoTitleBar(context);
            case 13:
            case 14:
            case 32:
                return new NormalVideoTitleBar(context);
        }
        // Reached for every unlisted page type, including 0 and negatives, so the method never
        // returns null.
        return new LiveVideoTitleBar(context);
    }

}

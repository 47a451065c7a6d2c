/*
 * Swaps in a different layout for the video extra entry and keeps all of the parent's logic. The
 * parent's three-argument constructor calls init, which inflates whatever getLayoutRes returns.
 * Because of that, this override already applies while the parent constructor runs.
 */
package com.tencent.news.ui.listitem.view.videoextra;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * 视频Cell额外视图
 */
public class VideoCellExtraEntryView extends VideoExtraEntryView {
    public VideoCellExtraEntryView(Context context) {
        super(context, null, 0);
        // Each constructor asks the patch redirect center for an override under id 27543 and its
        // own index. This happens after super has already inflated and bound the views, and
        // nothing is skipped when a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VideoCellExtraEntryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VideoCellExtraEntryView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27543, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyle});
        }
    }

    @Override
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27543, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return NewsListResourceIds.video_cell_extra_entry_view;
    }
}

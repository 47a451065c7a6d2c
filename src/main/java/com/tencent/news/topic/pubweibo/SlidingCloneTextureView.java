/*
 * TextureView that hides itself when a SlidingCloneVideoHandler stops clone playback and shows
 * itself again only when that same handler resumes. mCurrentVideoHandler remembers the last
 * handler that stopped it, so resumes from any other handler are ignored.
 */
package com.tencent.news.topic.pubweibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.slidingout.SlidingCloneVideoHandler;
import com.tencent.news.utils.view.ViewUtils;

/**
 *  复制模式下播放的textureview
 */
public class SlidingCloneTextureView extends TextureView implements SlidingCloneVideoHandler.CloneVideoListener {

    /**
     * Null until the first stopCloneVideo; while it is null, only a resume with a null handler
     * makes the view visible.
     */
    private SlidingCloneVideoHandler mCurrentVideoHandler;

    public SlidingCloneTextureView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5087, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mCurrentVideoHandler = null;
    }

    public SlidingCloneTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5087, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mCurrentVideoHandler = null;
    }

    public SlidingCloneTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5087, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mCurrentVideoHandler = null;
    }

    @Override
    public boolean stopCloneVideo(SlidingCloneVideoHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5087, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, handler);
        }
        // Always records the handler and returns true; a later stop from another handler replaces
        // it, so only the newest stopper can resume.
        mCurrentVideoHandler = handler;
        ViewUtils.setVisibilityValue(this, View.GONE);
        return true;
    }

    @Override
    public void resumeCloneVideo(SlidingCloneVideoHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5087, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, handler);
            return;
        }
        // Compares references: after stop(A), resume(B) leaves the view GONE, while resume(A)
        // shows it.
        if (mCurrentVideoHandler != handler) return;
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
    }
}

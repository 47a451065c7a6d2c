/*
 * Video container for big live cards: it plugs LiveBigVideoBottomView in as the bottom view,
 * aligns content to the top, and leaves the player drop, freeze, free and accept decisions to
 * PlayerStateHelper, passing itself so the helper can act on this container.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.api.PlayerStateHelper;

public class LiveBigVideoContainer extends ModuleVideoContainer {
    public LiveBigVideoContainer(@NonNull Context context) {
        super(context);
        // The base constructor has already finished, so a redirector here only runs after it;
        // there is no body to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15950, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LiveBigVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15950, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public LiveBigVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15950, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public VideoUiCallback createBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15950, (short) 4);
        if (redirector != null) {
            return (VideoUiCallback) redirector.redirect((short) 4, this);
        }
        // Each call builds a fresh LiveBigVideoBottomView with this container's context.
        return new LiveBigVideoBottomView(getContext());
    }

    @Override
    public int getGravity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15950, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Content is pinned to the top edge unless a redirector returns another value.
        return Gravity.TOP;
    }

    /**
     * These five overrides carry no logic and skip the redirector: they pass this container, plus
     * the tag for isPlayerAccept, to PlayerStateHelper.
     */
    @Override
    public void drop() {
        PlayerStateHelper.dropPlayer(this);
    }

    @Override
    public boolean isFrozen() {
        return PlayerStateHelper.isPlayerFrozen(this);
    }

    @Override
    public void freePlayer() {
        PlayerStateHelper.freePlayer(this);
    }

    @Override
    public void frozenPlayer() {
        PlayerStateHelper.frozenPlayer(this);
    }

    @Override
    public boolean isPlayerAccept(String tag) {
        return PlayerStateHelper.isPlayerAccepting(this, tag);
    }
}

/*
 * Video container for small cells: it keeps the base video set-up but adjusts the player
 * controller afterwards, and replaces the bottom view with a bare VideoUiListener. It defers the
 * freeze, free, accept and drop checks to PlayerStateHelper with itself as the argument.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.api.PlayerStateHelper;

public class ModuleSmallCellVideoContainer extends ModuleVideoContainer {
    public ModuleSmallCellVideoContainer(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15954, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ModuleSmallCellVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15954, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ModuleSmallCellVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15954, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void initVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15954, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The base set-up runs first, so setXYaxis(2) is applied on top of whatever it configured
        // and is not overwritten by it.
        super.initVideo();
        mVideoPlayController.setXYaxis(2);
    }

    @Override
    public void initBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15954, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Assigns the field directly without calling super, so the base class's bottom-view set-up
        // is bypassed and mBottomView is a plain VideoUiListener.
        mBottomView = new VideoUiListener();
    }

    /**
     * 冻结方案下的方法
     */

    @Override
    public void freePlayer() {
        // Unlike the methods above, these skip the patch redirector and go straight to
        // PlayerStateHelper.
        PlayerStateHelper.freePlayer(this);
    }

    @Override
    public void frozenPlayer() {
        PlayerStateHelper.frozenPlayer(this);
    }

    @Override
    public boolean isFrozen() {
        return PlayerStateHelper.isPlayerFrozen(this);
    }

    @Override
    public boolean isPlayerAccept(String session) {
        // The session string is passed through unchanged; PlayerStateHelper decides whether the
        // player accepts it.
        return PlayerStateHelper.isPlayerAccepting(this, session);
    }

    @Override
    public void drop() {
        PlayerStateHelper.dropPlayer(this);
    }
}

/*
 * A ModuleVideoContainer that also serves as the Weibo video view. Player lifecycle calls and the
 * frozen and accepting queries go to PlayerStateHelper with this container as the argument. A
 * VideoPlayer can be bound and read back, and attach fills the inherited bottom view with an item.
 * The remaining methods first offer the call to a redirector under class id 15989.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.api.PlayerStateHelper;

public class WeiboArticleVideoContainer extends ModuleVideoContainer implements WeiboVideoView {

    /**
     * Null until bindVideoPageLogic is called; getVideoPageLogic returns it as it is, so callers
     * may get null.
     */
    private VideoPlayer mVideoPageLogic;

    public WeiboArticleVideoContainer(@NonNull Context context) {
        // The superclass constructor runs before the redirector is consulted, and the redirector
        // does not replace it; the same holds for the other two constructors.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboArticleVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboArticleVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void drop() {
        // These lifecycle methods skip the redirector and go straight to PlayerStateHelper,
        // passing this container.
        PlayerStateHelper.freePlayer(this);
    }

    @Override
    public void freePlayer() {
        PlayerStateHelper.frozenPlayer(this);
    }

    @Override
    public void frozenPlayer() {
        PlayerStateHelper.dropPlayer(this);
    }

    @Override
    public boolean isFrozen() {
        // Both queries return whatever PlayerStateHelper decides for this container;
        // isPlayerAccept also passes the video id.
        return PlayerStateHelper.isPlayerFrozen(this);
    }

    @Override
    public boolean isPlayerAccept(String vid) {
        return PlayerStateHelper.isPlayerAccepting(this, vid);
    }

    @NonNull
    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this);
        }
        // Returns this container itself, so no separate child view is exposed.
        return this;
    }

    @Override
    public VideoPlayer getVideoPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 6);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 6, this);
        }
        return mVideoPageLogic;
    }

    public void bindVideoPageLogic(VideoPlayer videoPageLogic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, videoPageLogic);
            return;
        }
        this.mVideoPageLogic = videoPageLogic;
    }

    @Override
    public boolean hasPlayedOnlyPlayOne(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, item);
        }
        // Without a redirector, hasPlayedOnlyPlayOne answers false for every item.
        return false;
    }

    @Override
    public void onTimerFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 7);
        if (redirector != null) {
            // Without a redirector, the end of the timer has no effect here.
            redirector.redirect((short) 7, this);
        }
    }

    @Override
    public ModuleVideoContainer attach(@Nullable Item mModuleItem, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15989, (short) 4);
        if (redirector != null) {
            return (ModuleVideoContainer) redirector.redirect((short) 4, this, mModuleItem, item);
        }
        // The module item may be null and is stored in the inherited field as given, while the
        // bottom view receives the second item. Description info is turned on before the data is
        // set, and returning this lets callers chain the call.
        this.mModuleItem = mModuleItem;
        mBottomView.setShowDescInfo(true);
        mBottomView.setData(item);
        return this;
    }

}

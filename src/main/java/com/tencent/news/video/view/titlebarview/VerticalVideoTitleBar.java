/*
 * Builds a title bar that hides itself when constructed. Apart from getViewType and
 * clearReference, every override only forwards to a PatchRedirectCenter redirector under id 18075.
 * Without a redirector, the setters and callbacks leave the view unchanged and each getter returns
 * null. Callers written against BaseVideoTitleBar must therefore expect null views and ignored
 * listeners from this bar.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

/**
 * 竖屏视频播放器title view.
 *
 */
public class VerticalVideoTitleBar extends BaseVideoTitleBar {

    public VerticalVideoTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The bar is hidden right after it is built. The redirected path returns before this line
        // and leaves visibility to the redirector.
        setVisibility(GONE);
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 2);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 2, this);
        }
        // Reports its own view type so this bar is identified separately from the other title
        // bars.
        return ViewType.VIDEO_TITLE_VERTICAL;
    }

    /**
     * Without a redirector the title, match, right text and image URL are not shown or stored.
     */
    @Override
    public void setTitleInfo(CharSequence leftTxt, @Nullable String match, @Nullable String rightTxt, @Nullable String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, leftTxt, match, rightTxt, imageUrl);
        }
    }

    /**
     * Without a redirector the listener is not kept, so share clicks reach nothing here.
     */
    @Override
    public void setShareClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
        }
    }

    /**
     * Same as setShareClickListener, for the fullscreen share action.
     */
    @Override
    public void setFullscreenShareClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
        }
    }

    /**
     * Without a redirector the back or left action gets no listener from this bar.
     */
    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
        }
    }

    /**
     * This method and the next two leave the definition control untouched unless a redirector
     * handles them.
     */
    @Override
    public void setDefinitionClick(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, listener);
        }
    }

    /**
     * Returns null without a redirector, so code that loads a CP avatar must check for null first.
     */
    @Override
    public AsyncImageView getCpHeadIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 8);
        if (redirector != null) {
            return (AsyncImageView) redirector.redirect((short) 8, this);
        }
        return null;
    }

    @Override
    public void setDefinition(String string) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, string);
        }
    }

    @Override
    public void setDefinitionVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, visibility);
        }
    }

    /**
     * Returns null without a redirector, so callers that style or toggle the mute button must
     * check for null first.
     */
    @Override
    public ImageButton getMuteIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 7);
        if (redirector != null) {
            return (ImageButton) redirector.redirect((short) 7, this);
        }
        return null;
    }

    /**
     * The mute listener is dropped unless a redirector takes it.
     */
    @Override
    public void setMuteListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, listener);
        }
    }

    /**
     * Neither the view count nor the like count is stored or displayed without a redirector.
     */
    @Override
    public void setPvCount(String pvCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, pvCount);
        }
    }

    @Override
    public void setZanCount(String zanCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, zanCount);
        }
    }

    /**
     * Playback callbacks such as this one and onAdPlaying do not move or reshow the bar here.
     */
    @Override
    public void onVideoPlaying(boolean using_video_to_parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, using_video_to_parent);
        }
    }

    @Override
    public void setViewConfig(VideoViewConfig model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, model);
        }
    }

    /**
     * No like animation or count change happens without a redirector.
     */
    @Override
    public void addZanOne() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    /**
     * Returns null, like getTitleTextView, unless a redirector supplies a view.
     */
    @Override
    public TextView getMatchTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 12);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 12, this);
        }
        return null;
    }

    @Override
    public TextView getTitleTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 13);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 13, this);
        }
        return null;
    }

    @Override
    public void onAdPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }

    /**
     * This setter and setFenPingBtnVisibility forward their argument and otherwise do nothing.
     */
    @Override
    public void setFenPingClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, listener);
        }
    }

    @Override
    public void setFenPingBtnVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, visibility);
        }
    }

    /**
     * The state value is only passed to a redirector. The bar keeps no state of its own.
     */
    @Override
    public void setViewState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, state);
        }
    }

    /**
     * With no stored state, reset and restore have nothing to act on unless a redirector handles
     * them.
     */
    @Override
    public void onReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
        }
    }

    @Override
    public void restoreState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
        }
    }

    /**
     * No alpha animation runs without a redirector. The four values are boxed into an Object array
     * together with this before forwarding.
     */
    @Override
    public void startAlphaAnim(float _animMax, boolean _up, boolean playFadeInAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23,
                    new Object[]{this, Float.valueOf(_animMax), Boolean.valueOf(_up), Boolean.valueOf(playFadeInAnim)});
        }
    }

    /**
     * Neither fullscreen nor inner-screen layout is applied here, so the bar stays GONE from
     * construction.
     */
    @Override
    public void applyFullScreen(boolean playFadeInAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, playFadeInAnim);
        }
    }

    @Override
    public void applyInnerScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
        }
    }

    /**
     * Both show-only-left-button variants forward to a redirector and otherwise leave the view
     * unchanged.
     */
    @Override
    public void showOnlyLeftBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }

    @Override
    public void showOnlyLeftBtnWithSaveState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    /**
     * Clear-screen mode has no effect on this already hidden bar unless a redirector handles it.
     */
    @Override
    public void clearScreen(boolean clear) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, clear);
        }
    }

    /**
     * The VideoParams object is not retained, so later calls cannot read it back from this bar.
     */
    @Override
    public void setVideoParams(VideoParams mVideoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, mVideoParams);
        }
    }

    /**
     * The start and end hide-animation callbacks only forward the fullscreen flag.
     */
    @Override
    public void onHideAnimStart(boolean isFullScreen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, isFullScreen);
        }
    }

    @Override
    public void onHideAnimEnd(boolean isFullScreen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, isFullScreen);
        }
    }

    /**
     * The share button hide and show calls forward to a redirector. This bar creates no share
     * button of its own.
     */
    @Override
    public void hideShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
        }
    }

    @Override
    public void showShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18075, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
        }
    }

    /**
     * Recycles through ViewPoolUtils without a redirector check, as in the base class.
     */
    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }
}

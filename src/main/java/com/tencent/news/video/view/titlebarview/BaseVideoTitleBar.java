/*
 * Defines the title bar layer drawn over a video player. Subclasses supply title, share,
 * definition, mute, like and animation behaviour through the abstract methods, and this class
 * gives defaults for a few optional hooks. Each concrete default first looks up a
 * PatchRedirectCenter redirector under id 18265 and forwards the call when one is found. Otherwise
 * those defaults do nothing, return null or return a fixed value. The layer reports itself as
 * PageType.VIDEO_TITLE and recycles itself through ViewPoolUtils.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.layer.BaseLayer;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

/**
 * 播放器控制控件基类.
 */
public abstract class BaseVideoTitleBar extends BaseLayer {

    /**
     * The superclass constructor has already run, so the redirector receives a fully constructed
     * view. Nothing follows the forward, so no early return is needed.
     */
    public BaseVideoTitleBar(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseVideoTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * 设置标题相关信息.
     */
    public abstract void setTitleInfo(CharSequence leftTxt, @Nullable String match, @Nullable String rightTxt, @Nullable String imageUrl);

    public abstract void setShareClickListener(View.OnClickListener listener);

    public abstract void setFullscreenShareClickListener(View.OnClickListener listener);

    /**
     * 设置左侧按钮点击事件.
     */
    public abstract void setLeftClickListener(View.OnClickListener listener);

    public abstract void setDefinitionClick(View.OnClickListener listener);

    public abstract void setDefinition(String string);

    public abstract void setDefinitionVisibility(int visibility);

    /**
     * 获取控制器静音按钮对象.
     */
    public abstract ImageButton getMuteIcon();

    public abstract void setMuteListener(View.OnClickListener listener);

    /**
     * Without a redirector this returns null, so callers must handle a bar that has no pay-button
     * container.
     */
    public ViewGroup getAuthPayButtonContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 8);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 8, this);
        }
        return null;
    }

    public abstract void restoreState();

    public abstract void setViewConfig(VideoViewConfig model);

    /**
     * 视频正常播放回调接口,用于标题状态栏位置控制.
     */
    public abstract void onVideoPlaying(boolean using_video_to_parent);

    public abstract void onAdPlaying();

    public abstract void setFenPingClickListener(View.OnClickListener listener);

    public abstract void setFenPingBtnVisibility(int visibility);

    /**
     * 添加赞数量，点赞时的UI效果.
     */
    public abstract void addZanOne();

    public abstract void setPvCount(String pvCount);

    public abstract void setZanCount(String zanCount);

    /**
     * Without a redirector this leaves the bar unchanged.
     */
    public void showOnlyLeftBtnAndTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    /**
     * 显示全屏状态下内嵌的标题栏.
     */
    public abstract void applyInnerScreen();

    public abstract void onReset();

    /**
     * The delay value is only passed to a redirector. Without one it is dropped.
     */
    public void setDelayHide(int v){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, v);
        }
    }

    /**
     * Like setDelayHide, this only forwards to a redirector when one is present.
     */
    public void onStop(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    /**
     * Takes the title bar off screen, as VideoPlayerLayer.applyViewConfig does when the bottom bar
     * is hidden.
     */
    public void hide() {
        // GONE rather than INVISIBLE makes the bar give up its layout space too. Unlike the other
        // concrete methods here, this call is not routed through PatchRedirectCenter.
        setVisibility(View.GONE);
    }

    public abstract void setViewState(int state);
    /**
     * 清屏模式
     */
    public abstract void clearScreen(boolean clear);

    public abstract void setVideoParams(VideoParams mVideoParams);

    /**
     * 隐藏动画开始
     */
    public abstract void onHideAnimStart(boolean isFullScreen);

    /**
     * 隐藏动画结束
     */
    public abstract void onHideAnimEnd(boolean isFullScreen);

    public abstract void hideShareBtn();

    public abstract void showShareBtn();

    /**
     * 开始一个顶部标题的透明度动画.
     *
     * @param _animMax 透明度Max.
     * @param _up      渐亮.
     */
    public abstract void startAlphaAnim(final float _animMax, boolean _up, boolean playFadeInAnim);

    /**
     * 获取CP号头像图片视图对象.
     *
     * @return 头像view.
     */
    public abstract AsyncImageView getCpHeadIcon();

    /**
     * 获取标题文本视图.
     */
    public abstract TextView getTitleTextView();

    public abstract TextView getMatchTextView();

    public abstract void showOnlyLeftBtnWithSaveState();

    public abstract void showOnlyLeftBtn();

    /**
     * 应用于全屏状态.
     */
    public abstract void applyFullScreen(boolean playFadeInAnim);

    /**
     * 标题栏默认高度
     *
     * @return 默认59dp
     */
    public int getTitleBarDefaultHeightInPx() {
        // The 59 dp is converted at call time, so the result follows the screen density. For
        // example, at a density of 3.0 it is about 177 px.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return DimenUtils.dpToPx(59);
    }

    @Override
    public PageType getVideoLayerType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18265, (short) 5);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 5, this);
        }
        // The subclasses shown here keep this layer type and override getViewType instead.
        return PageType.VIDEO_TITLE;
    }

    @Override
    public void clearReference() {
        // Hands this view to ViewPoolUtils for reuse. Like hide, this call has no redirector
        // check.
        ViewPoolUtils.recycle(this);
    }
}

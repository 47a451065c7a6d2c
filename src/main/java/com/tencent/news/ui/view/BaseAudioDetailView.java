/*
 * Adds an audio controller bar on top of a collapsible news detail view. initWebView builds the
 * controller after the base web view setup and keeps it invisible until loadComplete shows it.
 * scrollContentBy sets a user-scrolled flag, and onScrollGlobal asks the controller to recheck its
 * visibility only once that flag is set. The flag is cleared again on init, on each new detail and
 * on destroy. Header rendering passes the detail to the album view inside the controller and
 * copies the album onto the page's item. In every method, when PatchRedirectCenter returns a
 * redirector, the call is handed to it and the method's own body does not run.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.AudioDetailView;
import com.tencent.news.audio.list.widget.DetailAudioBelongedAlbumView;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 音频详情页，在详情页之上加入音频控制栏
 */
public class BaseAudioDetailView extends CollapsibleNewsDetailView implements AudioDetailView {

    /**
     * Created only in initAudioView, so it stays null until initWebView has run; destroy,
     * onDetailUpdated and onScrollGlobal check for null for that reason.
     */
    public AudioControllerView mAudioView;

    // 指明加入顶部padding的标志
    public static final int PADDING_FLAG = 1 << 8;
    /**
     * Taken from the controller in initAudioView, so it is null whenever the controller is, and it
     * is fed in startRenderHeaderExtraViews.
     */
    private DetailAudioBelongedAlbumView mAlbumView;

    /**
     * Once set, it stays true until initAudioView, onDetailUpdated or destroy clears it.
     */
    private boolean userScrolled = false; // 用户滑动过新闻详情的一部分

    public BaseAudioDetailView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseAudioDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    @Override
    public void initWebView() {
        // Because of the early return, a redirected call skips both the base setup and the
        // creation of the controller.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.initWebView();
        // The controller is built only after the base web view setup has finished.
        initAudioView();
    }

    private void initAudioView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        mAudioView = new AudioControllerView(getContext());
        mAudioView.setItem(getChannel(), getItem());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The controller is added with full width and wrap-content height to the detail layout, so
        // it sits inside the page rather than in a separate window.
        mNewDetailLayout.addView(mAudioView, layoutParams);
        // PADDING_FLAG selects top padding, set to the full toolbar height so the bar is not
        // hidden under the toolbar.
        ViewUtils.setPaddingByFlags(mAudioView, BaseAudioDetailView.PADDING_FLAG, ToolbarDimens.getToolbarTotalHeight());
        // The bar stays INVISIBLE, not GONE, so it keeps its place in the layout while the content
        // loads.
        ViewUtils.setVisibilityValue(mAudioView, View.INVISIBLE);
        mAlbumView = mAudioView.getAudioBelongedAlbumView();
        userScrolled = false;
    }

    @Override
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.destroy();
        userScrolled = false;
        if (mAudioView != null) {
            mAudioView.destroy();
        }
    }

    @Nullable
    @Override
    public AudioControllerView getAudioView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 5);
        if (redirector != null) {
            return (AudioControllerView) redirector.redirect((short) 5, this);
        }
        return mAudioView;
    }

    @Override
    public boolean shouldCollapse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // This view never asks to collapse unless the call is redirected.
        return false;
    }

    @Nullable
    @Override
    public AudioDetailView getAudioDetailView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 13);
        if (redirector != null) {
            return (AudioDetailView) redirector.redirect((short) 13, this);
        }
        return this;
    }

    @Override
    public void loadComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.loadComplete();
        // This is where the bar hidden in initAudioView becomes visible.
        ViewUtils.setVisibilityValue(mAudioView, View.VISIBLE);
    }

    @Override
    public boolean isAudioControllerViewShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Compares how far the content has moved against the bar height plus the title bar. For
        // example, content top 100 with translationY -20 gives 120, and a bar of 150 plus a title
        // bar of 50 gives 200, so the result is true.
        return getScrollContentTop() + Math.abs(getTranslationY())
                <= ViewUtils.getHeightValue(mAudioView) + DimenUtils.getDimens(ResourceIds.Title_Bar_Height);
    }

    @Override
    public void onDetailUpdated(SimpleNewsDetail newDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, newDetail);
            return;
        }
        super.onDetailUpdated(newDetail);
        if (mAudioView != null) {
            mAudioView.onDetailUpdated(newDetail);
        }
        // Clearing the flag means visibility checks wait until the user scrolls the new detail.
        userScrolled = false;
    }

    @Override
    public void onScrollGlobal(int l, int t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(l), Integer.valueOf(t)});
            return;
        }
        super.onScrollGlobal(l, t);
        // Scroll events that arrive before any user scroll, such as layout-driven ones, do not
        // trigger a visibility check.
        if (mAudioView != null && userScrolled) {
            mAudioView.checkCtlVisibility();
        }
    }

    @Override
    public boolean scrollContentBy(int distanceX, int distanceY, @NonNull int[] outConsumed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10,
                    new Object[]{this, Integer.valueOf(distanceX), Integer.valueOf(distanceY), outConsumed});
        }
        // Only a positive vertical distance sets the flag, and the super call still runs either
        // way, so scrolling itself is unchanged.
        if (!userScrolled && distanceY > 0) {
            userScrolled = true;
        }
        return super.scrollContentBy(distanceX, distanceY, outConsumed);
    }

    @Override
    public void startRenderHeaderExtraViews(boolean fromCache, SimpleNewsDetail newDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8731, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Boolean.valueOf(fromCache), newDetail});
            return;
        }
        // No super call is made, so header extras here are limited to the album view and the
        // item's album.
        if (mAlbumView != null) {
            mAlbumView.setData(fromCache, newDetail, getChannel());
        }
        // The album is copied only when the item, the detail and its belong_album are all present;
        // otherwise the item keeps its old value.
        if (mPageParams.getItem() != null && newDetail != null && newDetail.belong_album != null) {
            mPageParams.getItem().setAudioBelongAlbum(newDetail.belong_album);
        }
    }
}

/*
 * Renders the top item of a video detail list. When the bound item is an IStreamItem, it replaces
 * the regular bottom layout with an ad bottom bar. setData decides which bar is visible.
 * getAdBottomView inflates the ad bar once from the AdResourceProvider layout id and inserts it
 * beside layoutBottomLayout. setAdBottomView attaches an ad controller to that bar and registers
 * the item's click listener, and this registration runs again whenever the window becomes visible.
 * Clicks on stream items go first to a StreamItemClickHandler service and then to the base class,
 * with EventCollector reporting before and after.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.experiment.albumvideo.RelativeLayout4AlbumExp;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.kkvideo.StreamItemClickHandler;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.controller.AdViewControllerFactory;
import com.tencent.news.tad.business.ui.resource.AdResourceProvider;
import com.tencent.news.tad.business.utils.AdItemViewDispatcher;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import javax.annotation.Nullable;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

public class VideoDetailItemViewTop extends KkVideoDetailDarkModeItemViewV8 {
    /**
     * Returned by isSubListShow; it stays true unless the boolean constructor passes false.
     */
    private boolean hasSubList;
    /**
     * Ad bottom bar, built by the first getAdBottomView call that succeeds and then cached for
     * every later call.
     */
    private View mAdBottomView;
    /**
     * Child of the ad bottom bar; setAdBottomView hides it on every call.
     */
    private View mAdMoreView;
    /**
     * Created at most once, and only after the ad bottom bar exists. It stays null when no
     * AdViewControllerFactory service is available, and a later setAdBottomView call then tries
     * again.
     */
    private AdViewControllerFactory.AdController mAdUiController;

    public VideoDetailItemViewTop(Context context) {
        super(context);
        // A hotfix patch, when present, replaces the original body of each member.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.hasSubList = true;
    }

    /**
     * Returns the cached ad bar or builds it. It returns null while layoutBottomLayout is missing
     * or detached, or when no layout id is found. The bar is inflated with the application
     * context, using this view as root only for layout params. It then gets end padding and the ad
     * text color and is added to layoutBottomLayout's parent with that layout's params, so it
     * takes the same slot. If that parent is not a ViewGroup, the bar is cached but never added.
     */
    @Nullable
    private View getAdBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this);
        }
        Integer num;
        View view = this.mAdBottomView;
        if (view != null) {
            return view;
        }
        ViewGroup viewGroup = this.layoutBottomLayout;
        if (viewGroup == null || viewGroup.getParent() == null) {
            return null;
        }
        num = ServiceLookup.mapService(AdResourceProvider.class, AdResourceProvider::getAdBottomLayoutId);
        // With no layout id nothing is cached, so the next call tries the lookup again.
        if (num != null) {
            this.mAdBottomView = LayoutInflater.from(AppUtil.getGlobalApplication()).inflate(num.intValue(), this, false);
        }
        View view2 = this.mAdBottomView;
        if (view2 == null) {
            return null;
        }
        view2.setPadding(0, 0, DimenUtils.getDimen(ResourceIds.adBottomPaddingEnd), 0);
        this.mAdMoreView = this.mAdBottomView.findViewById(ResIds.adMoreView);
        SkinHelper.setTextColorRes((TextView) this.mAdBottomView.findViewById(ResIds.adBottomText), AttrRes2.adBottomTextColor);
        if (this.layoutBottomLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.layoutBottomLayout.getParent()).addView(this.mAdBottomView, this.layoutBottomLayout.getLayoutParams());
        }
        return this.mAdBottomView;
    }

    @Override
    public void bindTouchEventHandler(TouchInterceptor touchInterceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, touchInterceptor);
            return;
        }
        RelativeLayout relativeLayout = this.videoContent;
        // Only the album-experiment content layout accepts a touch handler; with any other content
        // view the interceptor is ignored.
        if (relativeLayout instanceof RelativeLayout4AlbumExp) {
            ((RelativeLayout4AlbumExp) relativeLayout).setTouchHandler(touchInterceptor);
        }
    }

    @Override
    public void determineToShowSpace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Both spacers are hidden for every item, whatever data is bound.
        ViewUtils.setVisibleOrGone(this.topSpace, false);
        ViewUtils.setVisibleOrGone(this.bottomSpace, false);
    }

    public void hideTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this.titleView, false);
    }

    @Override
    public boolean isSubListShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return this.hasSubList;
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view);
            return;
        }
        // EventCollector is told before and after all click handling, so the stream handler and
        // the base handler both run between those two reports.
        EventCollector.getInstance().onViewClickedBefore(view);
        // For stream items, the StreamItemClickHandler service, when one is present, handles the
        // click before the base class does.
        if (this.mItem instanceof IStreamItem) {
            Services.callMayNull(StreamItemClickHandler.class, handler -> dispatchStreamItemClick(view, handler));
        }
        super.onClick(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onWindowVisibilityChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
            return;
        }
        super.onWindowVisibilityChanged(i);
        // 0 is View.VISIBLE; each return to visibility registers the ad click listener again for
        // the current item.
        if (i == 0) {
            Item item = this.mItem;
            if (item instanceof IStreamItem) {
                setAdBottomView((IStreamItem) item);
            }
        }
    }

    @Override
    public boolean preDealOnClickEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public void setData(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item, i);
            return;
        }
        super.setData(item, i);
        // getAdBottomView runs in both branches, so the ad bar is inflated on the first bind even
        // for non-ad items. The ad bar is then shown or hidden opposite to layoutBottomLayout.
        if (item instanceof IStreamItem) {
            ViewUtils.setVisibleOrGone(getAdBottomView(), true);
            ViewUtils.setVisibleOrGone(this.layoutBottomLayout, false);
            // Must come after getAdBottomView, because the controller is only created once
            // mAdBottomView exists.
            setAdBottomView((IStreamItem) item);
            AdItemViewDispatcher.dispatchItemView(this, item);
            return;
        }
        ViewUtils.setVisibleOrGone(getAdBottomView(), false);
        ViewUtils.setVisibleOrGone(this.layoutBottomLayout, true);
    }

    public VideoDetailItemViewTop(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attributeSet);
            return;
        }
        this.hasSubList = true;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @org.jetbrains.annotations.Nullable String str, int i, int i2, boolean z2, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener2, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener3, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener4) {
        CpErrorCallbackKt.onCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void onStatusChanged(int i) {
        VideoTabPlaybackUtils.seekTo(this, i);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    /**
     * The only constructor that lets the caller turn the sub list off; the other two leave
     * hasSubList true.
     */
    public VideoDetailItemViewTop(Context context, boolean hasSubList) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, Boolean.valueOf(hasSubList)});
            return;
        }
        this.hasSubList = true;
        this.hasSubList = hasSubList;
    }

    private void setAdBottomView(IStreamItem iStreamItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, iStreamItem);
            return;
        }
        if (this.mAdUiController == null && this.mAdBottomView != null) {
            this.mAdUiController = Services.getMayNull(AdViewControllerFactory.class, factory -> createAdUiController(factory));
        }
        AdViewControllerFactory.AdController adController = this.mAdUiController;
        // Registering the listener on each call points clicks at whichever item is currently
        // bound, including after the view is reused for another item.
        if (adController != null) {
            adController.setClickListener(iStreamItem, this);
        }
        ViewUtils.setVisibleOrGone(this.mAdMoreView, false);
    }

    private void dispatchStreamItemClick(View view, StreamItemClickHandler streamItemClickHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, view, streamItemClickHandler);
            return;
        }
        // The cast holds because onClick only makes this call when mItem is an IStreamItem.
        streamItemClickHandler.onStreamItemClick(view, this.mContext, (IStreamItem) this.mItem);
    }

    private AdViewControllerFactory.AdController createAdUiController(AdViewControllerFactory adViewControllerFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10973, (short) 15);
        if (redirector != null) {
            return (AdViewControllerFactory.AdController) redirector.redirect((short) 15, this, adViewControllerFactory);
        }
        // Wraps mAdBottomView, which setAdBottomView checks is non-null before this is called.
        return adViewControllerFactory.createController(this.mAdBottomView);
    }
}

/*
 * Hosts the video player's UI layers in one FrameLayout and serves as their message bus. The
 * attach methods add children such as the cover, title bar, controller view, network tips view and
 * mute icon. Any child that is a LayerReceiver joins a shared receiver set as it is added, and
 * leaves it when removed with removeView. postEvent broadcasts a VideoUiEvent to every receiver in
 * that set, while request asks them in turn until one answers. A bit flag set before attaching
 * decides whether the mute icon and controller view become children. The play controller must be
 * set before the dump-info and mute-state methods run. Every method first looks up a redirector
 * for its own id and, if one is returned, hands it the call and skips its own body.
 */
package com.tencent.news.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.view.FloatLayerUtilsKt;
import com.tencent.news.qnplayer.ui.VideoViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.utils.AdVideoController;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoViewResIds;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.layer.LayerRegistry;
import com.tencent.news.video.layer.ReceiverRegistry;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.VideoStateEventReceiver;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.HashSet;
import java.util.Set;

public class TNVideoUiView extends FrameLayout implements LayerHost, ReceiverRegistry, VideoViewHolder {
    /**
     * Receivers visited by postEvent and request. Being a HashSet, it holds each receiver once and
     * visits them in no fixed order. Receivers should not be added or removed from inside
     * handleEvent or handleRequest, because the set is iterated directly.
     */
    private Set<LayerReceiver> communicatorReceivers;
    /**
     * Bit flags tested with VideoFlags.hasFlags. Value 16 lets attachControllerView add the
     * controller view as a child, and value 2 governs the mute icon. It starts at 0, so neither is
     * added unless setEnableUiLayerFlag runs first.
     */
    private int enableUiLayerFlag;
    /**
     * Stored by initView; setupMuteStateAndIcon goes through its application context to reach the
     * audio service.
     */
    private Context mContext;
    /**
     * Created lazily by initDumpInfoTips, and only while the print-video-info pref is on.
     */
    private TextView mDumpInfo;
    /**
     * Built once by attachGlobalMute. It exists even when not added as a child, since
     * attachControllerView still hands it to the controller view.
     */
    private GlobalMuteIcon mGlobalMuteIndicatorIcon;
    private BaseVideoTitleBar mTitleBar;
    /**
     * Must be set before setupMuteStateAndIcon, or before initDumpInfoTips with the pref on,
     * because both dereference it without a null check.
     */
    private PlayController videoPlayController;
    private VideoUiManager videoUIManager;

    /**
     * Each of the three constructors resets the flag to 0 and creates the receiver set through
     * initView. That set must exist before any child is added, since addView registers receivers
     * into it.
     */
    public TNVideoUiView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.enableUiLayerFlag = 0;
        initView(context);
    }

    /**
     * Builds the mute icon anchored bottom-right (gravity 85 is Gravity.BOTTOM|Gravity.RIGHT). Its
     * width wraps content, its height is replaced by a dimension resource, and the right and
     * bottom margins share one pixel size. The icon starts GONE (8) whether or not it was added.
     */
    private void initGlobalMuteIndicatorIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        this.mGlobalMuteIndicatorIcon = new GlobalMuteIcon(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 85;
        layoutParams.height = getContext().getResources().getDimensionPixelSize(VideoDimens.muteIconHeight);
        int pixelSize = DimenUtils.getPixelSize(VideoDimens.muteIconMargin);
        layoutParams.rightMargin = pixelSize;
        layoutParams.bottomMargin = pixelSize;
        // Bit 2 of the flag decides whether the mute icon is placed on this view
        if (VideoFlags.hasFlags(this.enableUiLayerFlag, 2)) {
            addView(this.mGlobalMuteIndicatorIcon, layoutParams);
        }
        this.mGlobalMuteIndicatorIcon.setVisibility(8);
    }

    /**
     * Only stores the context and creates an empty receiver set; no children are created here.
     */
    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        this.mContext = context;
        this.communicatorReceivers = new HashSet<>();
    }

    /**
     * Adding a receiver that is already in the set does nothing. So registering one object through
     * both addReceiver and addView leaves a single entry.
     */
    @Override
    public void addReceiver(LayerReceiver layerReceiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, layerReceiver);
            return;
        }
        this.communicatorReceivers.add(layerReceiver);
    }

    /**
     * ViewGroup's one-argument and layout-params addView overloads funnel into this three-argument
     * one, so every child added through them passes here. The super call runs first; then a
     * LayerReceiver child gets this view as its poster and joins the receiver set.
     */
    @Override // android.view.ViewGroup
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, view, Integer.valueOf(i), layoutParams});
            return;
        }
        super.addView(view, i, layoutParams);
        if (view instanceof LayerReceiver) {
            LayerReceiver layerReceiver = (LayerReceiver) view;
            layerReceiver.injectPoster(this);
            addReceiver(layerReceiver);
        }
    }

    /**
     * The mute icon is created first, even when the controller or its view is null; in that case
     * nothing else happens. With flag 16, the controller is registered and given this view as
     * poster, and its view is added full-size and INVISIBLE (4). Without the flag, the view is not
     * added here. Either way the controller view receives the mute icon, which is why
     * attachGlobalMute runs first.
     */
    public void attachControllerView(ControllerView videoController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, videoController);
            return;
        }
        attachGlobalMute();
        if (videoController == null || videoController.controllerView == null) {
            return;
        }
        if (VideoFlags.hasFlags(this.enableUiLayerFlag, 16)) {
            addReceiver(videoController);
            videoController.injectPoster(this);
            // The cast requires controllerView to be a View subclass, otherwise a
            // ClassCastException is thrown.
            View view = (View) videoController.controllerView;
            addView(view, new FrameLayout.LayoutParams(-1, -1));
            view.setVisibility(4);
        }
        videoController.controllerView.setGlobalMuteIcon(this.mGlobalMuteIndicatorIcon);
    }

    /**
     * Appended at the end of the child list, so children attached later draw above it. If the
     * cover is a LayerReceiver, addView also registers it.
     */
    public void attachCover(CoverView coverView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, coverView);
            return;
        }
        BaseNetworkTipsView.log("#attachCover");
        addView(coverView);
    }

    /**
     * The icon is built only on the first call. The flag value in effect at that call therefore
     * decides whether the icon ever becomes a child.
     */
    public void attachGlobalMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (this.mGlobalMuteIndicatorIcon == null) {
            initGlobalMuteIndicatorIcon();
        }
    }

    /**
     * Acts only on a tips view with no parent. Steps run in order: drop the old tips view found by
     * the shared id, let the ad controller service attach to this view, then stop if the item has
     * float-layer data. In that case the old view is already removed and the new one is not added.
     * Otherwise the new view is registered and given the shared id so later lookups find it. It is
     * then added on top, and event 9001 is posted to all receivers.
     */
    public boolean attachNetworkTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, baseNetworkTipsView);
        }
        BaseNetworkTipsView.log("#attachTipsView in NewPlayerVideoView");
        if (baseNetworkTipsView != null && baseNetworkTipsView.getParent() == null) {
            int i2 = VideoViewResIds.videoContainerId;
            // Replace any tips view that is already attached
            BaseNetworkTipsView baseNetworkTipsView2 = (BaseNetworkTipsView) findViewById(i2);
            if (baseNetworkTipsView2 != null) {
                removeView(baseNetworkTipsView2);
            }
            AdVideoController adVideoController = Services.get(AdVideoController.class);
            if (adVideoController != null) {
                adVideoController.attachView(this);
            }
            if (FloatLayerUtilsKt.getFloatLayerData(baseNetworkTipsView.getItem()) != null) {
                return false;
            }
            // addView below would also register it; the set keeps one entry.
            addReceiver(baseNetworkTipsView);
            baseNetworkTipsView.setId(i2);
            addView(baseNetworkTipsView);
            // The bar is raised above the tips view through this view's bringChildToFront, which
            // also notifies the UI manager. It is then reduced to its left button, with its state
            // saved for restoreState in detachNetworkTipsView.
            BaseVideoTitleBar baseVideoTitleBar = this.mTitleBar;
            if (baseVideoTitleBar != null) {
                baseVideoTitleBar.bringToFront();
                this.mTitleBar.showOnlyLeftBtnWithSaveState();
            }
            postEvent(VideoUiEvent.obtain(9001));
        }
        return false;
    }

    /**
     * Kept in mTitleBar so tips attach and detach can raise and restore it. It is added at full
     * width (-1) with the bar's own default height in pixels.
     */
    public void attachTitleBar(BaseVideoTitleBar baseVideoTitleBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, baseVideoTitleBar);
            return;
        }
        this.mTitleBar = baseVideoTitleBar;
        addView(this.mTitleBar, new FrameLayout.LayoutParams(-1, baseVideoTitleBar.getTitleBarDefaultHeightInPx()));
    }

    /**
     * View.bringToFront calls its parent's bringChildToFront. Raising any child of this view
     * therefore also tells the UI manager, when one is set, about the new order.
     */
    @Override // android.view.ViewGroup
    public void bringChildToFront(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, view);
            return;
        }
        super.bringChildToFront(view);
        VideoUiManager videoUiManager = this.videoUIManager;
        if (videoUiManager != null) {
            videoUiManager.bringChildToFront(view);
        }
    }

    /**
     * Does nothing when there is no parent; otherwise the parent is cast to ViewGroup and asked to
     * remove this view.
     */
    @Override
    public void detachFromParent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * A null argument falls back to the view found by the shared tips id. Any non-null view is
     * then removed and unregistered, the title bar restored and 9002 posted, even if it was not a
     * child. The result is true only when it was a child before removal. indexOfChild is read
     * before removeView, which would make it -1. Example: a tips view that is not a child gives
     * index -1, so 9002 is still posted but false is returned.
     */
    public boolean detachNetworkTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, baseNetworkTipsView);
        }
        boolean detached = false;
        BaseNetworkTipsView.log("#detachTipsView in NewPlayerVideoView");
        if (baseNetworkTipsView == null) {
            baseNetworkTipsView = (BaseNetworkTipsView) findViewById(VideoViewResIds.videoContainerId);
            if (baseNetworkTipsView == null) {
                BaseNetworkTipsView.log("#detachTipsView networkTipsView is null");
            }
        }
        if (baseNetworkTipsView != null) {
            int indexOfChild = indexOfChild(baseNetworkTipsView);
            removeView(baseNetworkTipsView);
            BaseVideoTitleBar baseVideoTitleBar = this.mTitleBar;
            if (baseVideoTitleBar != null) {
                baseVideoTitleBar.restoreState();
            }
            // For a LayerReceiver child, removeView has already dropped it, so this call changes
            // nothing then.
            removeReceiver(baseNetworkTipsView);
            postEvent(VideoUiEvent.obtain(9002));
            if (indexOfChild >= 0) {
                detached = true;
            }
        }
        return detached;
    }

    /**
     * Sets the icon GONE. It is a no-op until attachGlobalMute has created the icon.
     */
    public void hideMuteIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        GlobalMuteIcon globalMuteIcon = this.mGlobalMuteIndicatorIcon;
        if (globalMuteIcon != null) {
            globalMuteIcon.setVisibility(8);
        }
    }

    /**
     * With the print-video-info pref on, the text view is created once with opaque green text
     * (0xFF00FF00) at full size. On each call it is shown, refreshed from the play controller's
     * dump info and raised above siblings. With the pref off, an existing view is only hidden and
     * none is created.
     */
    public void initDumpInfoTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (PrefsHelper.isPrintVideoInfo()) {
            if (this.mDumpInfo == null) {
                TextView textView = new TextView(getContext());
                this.mDumpInfo = textView;
                textView.setTextColor(-16711936);
                addView(this.mDumpInfo, new FrameLayout.LayoutParams(-1, -1));
            }
            this.mDumpInfo.setVisibility(0);
            this.mDumpInfo.setText(this.videoPlayController.getDumpInfo());
            this.mDumpInfo.bringToFront();
            return;
        }
        TextView textView2 = this.mDumpInfo;
        if (textView2 != null) {
            textView2.setVisibility(8);
        }
    }

    /**
     * Hides the mute icon in the same way as hideMuteIcon.
     */
    public void onPreAdPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        GlobalMuteIcon globalMuteIcon = this.mGlobalMuteIndicatorIcon;
        if (globalMuteIcon != null) {
            globalMuteIcon.setVisibility(8);
        }
    }

    /**
     * Null events are dropped. Each non-null receiver gets the same event object in set order,
     * which is not fixed, so a receiver cannot count on running before or after another.
     */
    @Override
    public void postEvent(VideoUiEvent videoUiEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, videoUiEvent);
            return;
        }
        if (videoUiEvent == null) {
            return;
        }
        for (LayerReceiver layerReceiver : this.communicatorReceivers) {
            if (layerReceiver != null) {
                System.currentTimeMillis();
                layerReceiver.handleEvent(videoUiEvent);
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Removing a receiver that is not in the set does nothing.
     */
    @Override
    public void removeReceiver(LayerReceiver layerReceiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, layerReceiver);
            return;
        }
        this.communicatorReceivers.remove(layerReceiver);
    }

    /**
     * Only this removeView(View) override unregisters receivers. ViewGroup's removeViewAt and
     * removeAllViews do not pass through it, so LayerReceiver children removed that way stay in
     * the set.
     */
    @Override // android.view.ViewGroup
    public void removeView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        super.removeView(view);
        if (view instanceof LayerReceiver) {
            removeReceiver((LayerReceiver) view);
        }
    }

    /**
     * Ids not known to LayerRegistry return null without asking any receiver. A Pair counts as an
     * answer only when its first element is Boolean true, and its second element is then cast to T
     * unchecked. Example: receivers returning null, (false, x), then (true, y) in iteration order
     * yield y. If none returns true, the result is null.
     */
    @Override
    @Nullable
    public <T> T request(int i, Class<T> cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 27);
        if (redirector != null) {
            return (T) redirector.redirect((short) 27, this, i, cls);
        }
        if (!LayerRegistry.isRegistered(i)) {
            return null;
        }
        // The first receiver that reports the request as handled supplies the answer
        for (LayerReceiver layerReceiver : this.communicatorReceivers) {
            if (layerReceiver != null) {
                System.currentTimeMillis();
                Pair handleRequest = layerReceiver.handleRequest(i, cls);
                System.currentTimeMillis();
                if (handleRequest != null) {
                    Object first = handleRequest.first;
                    if (first != null && (Boolean) first) {
                        return (T) handleRequest.second;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only affects later calls: the flag is read when the mute icon is first built and when a
     * controller view is attached. Children already added are not changed.
     */
    public void setEnableUiLayerFlag(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        this.enableUiLayerFlag = i;
    }

    /**
     * Each call registers a new VideoStateEventReceiver wrapping the controller; receivers from
     * earlier calls are not removed here.
     */
    public void setVideoPlayController(PlayController videoPlayController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, videoPlayController);
            return;
        }
        this.videoPlayController = videoPlayController;
        addReceiver(new VideoStateEventReceiver(videoPlayController));
    }

    /**
     * Read only by bringChildToFront. While it is null, child reordering is not forwarded.
     */
    public void setVideoUIManager(VideoUiManager videoUiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, videoUiManager);
            return;
        }
        this.videoUIManager = videoUiManager;
    }

    /**
     * Reads the music stream volume (stream 3 from the "audio" service) and reports it to the play
     * controller, treating 0 or less as muted. A failing read counts as 0, and so as muted.
     * Example: volume 6 gives onVolumeChanged(false, 4, 6), and volume 0 gives (true, 4, 0). It
     * returns early without a context or audio manager, and raises the mute icon if one exists.
     */
    public void setupMuteStateAndIcon() {
        int streamVolume;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (this.mContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) this.mContext.getApplicationContext().getSystemService("audio");
        if (audioManager == null) {
            return;
        }
        try {
            streamVolume = audioManager.getStreamVolume(3);
        } catch (Exception unused) {
            streamVolume = 0;
        }
        this.videoPlayController.onVolumeChanged(streamVolume <= 0, 4, streamVolume);
        RelativeLayout relativeLayout = this.mGlobalMuteIndicatorIcon;
        if (relativeLayout != null) {
            relativeLayout.bringToFront();
        }
    }

    /**
     * Same initialisation as the other constructors.
     */
    public TNVideoUiView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.enableUiLayerFlag = 0;
        initView(context);
    }

    @Override
    public void onSurfaceChanged(ViewGroup viewGroup, ITVKVideoViewBase iTVKVideoViewBase) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, viewGroup, iTVKVideoViewBase);
        }
    }

    /**
     * The holder's view is this view itself.
     */
    @Override
    @NonNull
    public View view() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 28);
        if (redirector != null) {
            return (View) redirector.redirect((short) 28, this);
        }
        return this;
    }

    /**
     * Same initialisation as the other constructors; the style attribute is passed through to
     * FrameLayout.
     */
    public TNVideoUiView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17435, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.enableUiLayerFlag = 0;
        initView(context);
    }
}

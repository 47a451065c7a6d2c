/*
 * Bottom overlay of a video player that holds a playing-tip view and a continuous-play tip view,
 * inflated in init and exposed through getters. It stores the visibility callers ask for in
 * mVisibility but applies it through the superclass only while the player controller is not shown;
 * while the controller is shown the layer is GONE. The controller state arrives from the layer
 * host as event 1000 in handleEvent. Once injectPoster has supplied the host, visibility changes
 * made through setVisibility are announced back to it as event 1006. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, passes the call to it instead of
 * running its own code.
 */
package com.tencent.news.kkvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;

public class VideoCountDownBottomLayer extends FrameLayout implements LayerReceiver {

    private Context mContext;
    private ContinuousPlayTipView mContinuousPlayTipView;
    /**
     * Host set by injectPoster; it stays null until then, and in that case setVisibility changes
     * the view without posting any event.
     */
    private LayerHost mPoster;
    /**
     * True while the player controller is shown, as reported by event 1000; while it is true the
     * layer is kept GONE.
     */
    private boolean mShowController;
    private VideoPlayingTipView playingTipView;

    /**
     * Last visibility requested through setVisibility, starting at 0 (VISIBLE); updateVisibility
     * re-applies it once the controller hides.
     */
    private int mVisibility;

    public VideoCountDownBottomLayer(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Without a redirector the layer starts with the controller flag off and the stored
        // visibility VISIBLE; init then inflates the children that the getters and tip-forwarding
        // methods rely on.
        this.mShowController = false;
        this.mVisibility = 0;
        init(context);
    }

    public VideoCountDownBottomLayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mShowController = false;
        this.mVisibility = 0;
        init(context);
    }

    public VideoCountDownBottomLayer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mShowController = false;
        this.mVisibility = 0;
        init(context);
    }

    public void setCommentVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, visibility);
        }
    }

    /**
     * Returns the child found in init, which is null if the inflated layout has no view with that
     * id.
     */
    public ContinuousPlayTipView getContinuousPlayTipView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 14);
        if (redirector != null) {
            return (ContinuousPlayTipView) redirector.redirect((short) 14, this);
        }
        return this.mContinuousPlayTipView;
    }

    public void setPlayNum(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
        }
    }

    public VideoPlayingTipView getPlayingTipView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 13);
        if (redirector != null) {
            return (VideoPlayingTipView) redirector.redirect((short) 13, this);
        }
        return this.playingTipView;
    }

    public void setPlayVideoNum(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str, str2);
        }
    }

    public void setVideoNum(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        }
    }

    /**
     * init calls this rather than using the id directly, so a subclass can override it to inflate
     * a different bottom layout.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return VideoResIds.videoCountDownBottomLayerLayout;
    }

    /**
     * Only records the flag; handleEvent follows it with updateVisibility so that the change takes
     * effect.
     */
    private void setShowController(boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isShow);
            return;
        }
        this.mShowController = isShow;
    }

    /**
     * Start and stop are forwarded to the playing-tip view, so init must have found that view
     * first.
     */
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.playingTipView.onVideoStart();
    }

    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        }
    }

    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        this.playingTipView.onVideoStop();
    }

    public void setUnAuditVideoWeiBo(boolean isUnAudit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, isUnAudit);
        }
    }

    /**
     * Sets the tip text and shows the tip at once, so every call shows the tip again.
     */
    public void setData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        this.playingTipView.setData(str);
        this.playingTipView.showTip();
    }

    public void setVideoParams(VideoParams videoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, videoParams);
            return;
        }
        this.mContinuousPlayTipView.setVideoParams(videoParams);
    }

    /**
     * Goes straight to FrameLayout, bypassing this class's setVisibility override, so mVisibility
     * is not overwritten and no event is posted.
     */
    private void setSuperVisibility(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, i);
            return;
        }
        super.setVisibility(i);
    }

    /**
     * Reconciles the real visibility with the controller state: a shown controller forces 8
     * (GONE), otherwise the stored request is applied. Example: setVisibility(0) arrives while the
     * controller is shown and is only stored; when event 1000 later carries arg3 false, this
     * applies 0 and the layer appears.
     */
    private void updateVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        if (this.mShowController) {
            setSuperVisibility(8);
        } else {
            setSuperVisibility(this.mVisibility);
        }
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        this.mContext = context;
        // Inflating with this as root attaches the layout's children to this FrameLayout, which is
        // why the following findViewById calls can find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.playingTipView = (VideoPlayingTipView) findViewById(ResIds.playingTipView);
        this.mContinuousPlayTipView = (ContinuousPlayTipView) findViewById(VideoResourceIds.continuousPlayTipView);
    }

    /**
     * Both arguments are dimension resource ids, not pixel values; they set the right and bottom
     * margins of the playing-tip view.
     */
    public void setTipViewMargin(@DimenRes int i, @DimenRes int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        ViewUtils.setRightMarginFromDimen(this.playingTipView, i);
        ViewUtils.setBottomMarginFromDimen(this.playingTipView, i2);
    }

    /**
     * Single-side variant of setTipViewMargin that passes its argument to the same ViewUtils
     * dimension helper.
     */
    public void setTipViewRightMargin(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, i);
            return;
        }
        ViewUtils.setRightMarginFromDimen(this.playingTipView, i);
    }

    public void setTipViewBottomMargin(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, i);
            return;
        }
        ViewUtils.setBottomMarginFromDimen(this.playingTipView, i);
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, visibility);
            return;
        }
        // The request is stored before the early return, so a suppressed VISIBLE is not lost and
        // updateVisibility can apply it later.
        this.mVisibility = visibility;
        // While the controller is shown the layer stays hidden; the requested visibility is applied later
        if (this.mShowController && visibility == 0) {
            return;
        }
        // Changes that are applied now are announced to the host as event 1006, with the
        // visibility in arg1, before the view changes; a suppressed VISIBLE request posts nothing.
        LayerHost layerHost = this.mPoster;
        if (layerHost != null) {
            layerHost.postEvent(VideoUiEvent.obtain(1006).setArg1(visibility));
        }
        setSuperVisibility(visibility);
    }

    @Override // com.tencent.news.video.layer.LayerReceiver
    @Nullable
    public <T> Pair<Boolean, T> handleRequest(int i, Class<T> cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 21);
        if (redirector != null) {
            return (Pair) redirector.redirect((short) 21, this, i, cls);
        }
        // Answers no requests: every request id and type gets null.
        return null;
    }

    @Override // com.tencent.news.video.layer.LayerReceiver
    public void injectPoster(@NonNull LayerHost layerHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, layerHost);
            return;
        }
        this.mPoster = layerHost;
    }

    @Override // com.tencent.news.video.layer.LayerReceiver
    public void handleEvent(@NonNull VideoUiEvent videoUiEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17030, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, videoUiEvent);
            return;
        }
        // Only event 1000 is handled; its arg3 says whether the controller is now shown, and all
        // other events are ignored.
        if (videoUiEvent.what == 1000) {
            if (videoUiEvent.arg3) {
                setShowController(true);
            } else {
                setShowController(false);
            }
            updateVisibility();
        }
    }
}

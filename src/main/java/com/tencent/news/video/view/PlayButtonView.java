/*
 * Shows one of two child buttons inflated into this LinearLayout: a normal play icon or a
 * free-play text button. The choice depends on DefaultStateObserver.isFreePlayState and the
 * mCanShowFreeBtn switch. switchPlayButton makes that choice and runs again when the network
 * status changes, when a KingCardStatus.Changed or PlayButtonStyleEvent arrives on RxBus, or when
 * setCanShowFreeBtn is called. Those listeners exist only between onAttachedToWindow and
 * onDetachedFromWindow. Clicks and clickability are forwarded to the two children rather than kept
 * on the container, and each method first asks PatchRedirectCenter for a redirector and skips its
 * body when one is returned.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.biz.qnplayer.PlayerStyleableIds;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.framework.entry.KingCardStatus;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.video.api.VideoRenderer;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetStatusListener;

import rx.Subscription;

/**
 * 支持普通、免流播放按钮，免流态下完全隐藏普通播放按钮
 */

public class PlayButtonView extends LinearLayout implements VideoRenderer {
    private ImageView playButton;
    private TextView freePlayButton;
    private NetStatusListener netStatusListener;
    private Subscription freeSubscription;
    private Subscription styleSubscription;
    /**
     * Holds the icon resource from the XML attribute, or -1 when none is set. A value of -1 makes
     * switchPlayButton fall back to DefaultStateObserver.defaultPlayButtonRes().
     */
    @IdRes private int mPlayButtonBgRes;
    /**
     * When false, the normal icon is shown even in free-play state.
     */
    private boolean mCanShowFreeBtn;

    public PlayButtonView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        // The listener ignores the status values it receives and just re-evaluates which button to
        // show.
        netStatusListener = (netStatus0, networkStatus1) -> switchPlayButton();
        mPlayButtonBgRes = -1;
        mCanShowFreeBtn = true;
        init();
    }

    public PlayButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs);
            return;
        }
        netStatusListener = (netStatus0, networkStatus1) -> switchPlayButton();
        mPlayButtonBgRes = -1;
        mCanShowFreeBtn = true;
        // initAttrs runs before init so mPlayButtonBgRes is set once the children exist. The
        // one-argument constructor never reads attributes and keeps -1.
        initAttrs(context, attrs);
        init();
    }

    public PlayButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        netStatusListener = (netStatus0, networkStatus1) -> switchPlayButton();
        mPlayButtonBgRes = -1;
        mCanShowFreeBtn = true;
        initAttrs(context, attrs);
        init();
    }

    private void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Uses playButton, so it can only run after init() has looked up the children.
        ViewScaleKt.setSizeFromDimen(playButton, ResourceIds.resId058, ResourceIds.resId060);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Inflates the layout into this view itself. The two findViewById calls below rely on that
        // layout holding both ids.
        LayoutInflaterUtils.inflateIntoGroup(getContext(), PlayerLayoutIds.playerLayoutId11, this);
        playButton = findViewById(ResIds.playButtonIcon);
        freePlayButton = findViewById(PlayerViewIds.playerViewId13);

        setBackgroundResource(AttrRes2.attrGroup4Sub17);
        adaptDensity();

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context, attrs);
            return;
        }
        // With no attributes, no skin attrs are applied and mPlayButtonBgRes stays -1.
        if (attrs == null) {
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, PlayerStyleableIds.playerStyleableAttrs);
        mPlayButtonBgRes = typedArray.getResourceId(PlayerStyleableIds.playerStyleableFlag, -1);
        // The TypedArray is recycled right after its single read, as the Android API expects for
        // obtained styled attributes.
        typedArray.recycle();
    }


    private void switchPlayButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Example: free-play state true with mCanShowFreeBtn true hides the icon and shows the
        // text button. If either is false, the icon is shown and its resource is re-applied on
        // every call.
        if (DefaultStateObserver.isFreePlayState() && mCanShowFreeBtn) {
            playButton.setVisibility(GONE);
            freePlayButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(VISIBLE);
            SkinHelper.setImageViewRes(playButton, mPlayButtonBgRes == -1 ? DefaultStateObserver.defaultPlayButtonRes() : mPlayButtonBgRes);
            freePlayButton.setVisibility(GONE);
        }
    }


    public ImageView getNormalPlayButton(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 10);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 10, this);
        }
        // Returns the icon even while it is GONE in free-play state.
        return playButton;
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        super.onAttachedToWindow();
        // In edit mode the view skips listener registration and the first switch, so both children
        // keep their inflated visibility.
        if (isInEditMode()) {
            return;
        }

        // These registrations are released in onDetachedFromWindow, and each attach creates fresh
        // subscriptions.
        NetStatusManager.getInstance().addNetStatusListener(netStatusListener);
        freeSubscription = RxBus.getDefault().toObservable(KingCardStatus.Changed.class)
                .subscribe(event -> switchPlayButton());
        styleSubscription = RxBus.getDefault().toObservable(PlayButtonStyleEvent.class)
                .subscribe(event -> switchPlayButton());
        // Syncs the buttons right away, without waiting for the next network or bus event.
        switchPlayButton();

    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onDetachedFromWindow();
        NetStatusManager.getInstance().removeNetStatusListener(netStatusListener);
        // The null checks cover a detach with no subscribing attach before it, as in edit mode.
        if (freeSubscription != null) {
            freeSubscription.unsubscribe();
        }
        if (styleSubscription != null) {
            styleSubscription.unsubscribe();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, changedView, visibility);
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setCanShowFreeBtn(boolean canShowFreeBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, canShowFreeBtn);
            return;
        }
        mCanShowFreeBtn = canShowFreeBtn;
        // Applies the new switch at once instead of waiting for the next event.
        switchPlayButton();
    }

    @Override
    public void setClickable(boolean clickable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, clickable);
            return;
        }
        // The null checks cover calls made before init() has assigned the children, or after a
        // redirector replaced construction.
        if (playButton != null) {
            playButton.setClickable(clickable);
        }
        if (freePlayButton != null) {
            freePlayButton.setClickable(clickable);
        }
    }

    /**
     * 点击监听转交给内部的两个按钮
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18209, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, l);
            return;
        }
        // The listener goes to both children and not to this container, so whichever button is
        // visible receives the click.
        if (playButton != null) {
            playButton.setOnClickListener(l);
        }
        if (freePlayButton != null) {
            freePlayButton.setOnClickListener(l);
        }
    }
}

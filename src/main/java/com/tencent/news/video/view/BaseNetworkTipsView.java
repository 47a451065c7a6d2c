/*
 * Abstract tip bar that tells the user how much data playback will consume and can show an ad text
 * supplied by NetworkTipsConfig's default provider. Construction runs init, which has the subclass
 * inflate its layout, looks up the ad, tip and button views, and decides once whether the ad is
 * shown. Callers then pass the video size, item and channel through setData, which formats the tip
 * message. As a LayerReceiver, it reacts to a few UI event codes and delegates layer requests and
 * poster injection to LayerHelper.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.ui.VideoViewStateHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Locale;

public abstract class BaseNetworkTipsView extends LinearLayout implements LayerReceiver {
    /**
     * Multiplier converting bytes to megabytes, 1/1048576.
     */
    public static final float B_2_MB_UNIT = 1f / 1024 / 1024;
    /**
     * Sizes below this many MB are shown in KB instead.
     */
    public static final double MIN_SHOW_MB = 0.1;
    public static final int MB_2_KB_UNIT = 1024;

    private static final String TAG = "NetworkTipsView";
    public boolean showAd;
    public NetworkTipsConfig.NetworkTipsProvider tipsAd;
    public TextView ad;
    public TextView tips;
    public LinearLayout mButtonLayout;
    public boolean mIsHorizontal;
    private String mChannelId;
    private VideoViewStateHolder mViewStatus;
    private Item mItem;
    public PlayClickListener onPlayClickListener;
    public DismissListener onClickDismissListener;

    public BaseNetworkTipsView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so init has
        // already run before their own redirector checks. When redirectors are registered, each
        // level calls its own in turn.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseNetworkTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BaseNetworkTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // A registered redirector replaces the whole body, leaving init unrun and the view
            // fields null.
            return;
        }
        mIsHorizontal = true;
        // init runs inside the superclass constructor chain, so a subclass's field initializers
        // have not yet run when its inflateLayout is called.
        init();
    }

    public abstract void onAdStart();

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 8);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 8, this);
        }
        return mItem;
    }

    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, event);
            return;
        }
        switch (event.what) {
            case 1000:
                // Code 1000 re-applies the layout params, passing true only when a state holder
                // was supplied and reports state 3002; a null holder gives false. Code 2001
                // triggers onAdStart, 9007 hides the view, and other codes are ignored.
                setLayoutParam(mViewStatus != null && mViewStatus.getState() == 3002);
                break;
            case 2001:
                onAdStart();
                break;
            case 9007:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // inflateLayout must add views with the networkTipsAd, tips and buttonLayout ids, because
        // ad is dereferenced just below and tips is written by setVideoSize.
        inflateLayout();
        tipsAd = NetworkTipsConfig.defaultProvider();
        // showAd is read once here, so later changes to the provider's enabled state do not affect
        // this view.
        showAd = tipsAd.isTipsEnabled();

        ad = findViewById(PlayerViewIds.networkTipsAd);
        tips = findViewById(ResIds.tips);
        mButtonLayout = findViewById(ResIds.buttonLayout);
        ad.setText(tipsAd.getTipsText());

        ad.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18191, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, BaseNetworkTipsView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18191, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                Context context = getContext();

                // The handler sits between EventCollector's before and after calls. The dismiss
                // listener, if set, is notified before the provider opens its target with this
                // view's context.
                if (onClickDismissListener != null) {
                    onClickDismissListener.onDismiss();
                }
                log("#onClickAd");
                tipsAd.openTips(context);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // The provider's onShow is called only when the ad view is actually made visible.
        if (showAd) {
            tipsAd.onShow();
            ad.setVisibility(View.VISIBLE);
        } else {
            ad.setVisibility(View.GONE);
        }
    }

    public abstract void inflateLayout();

    public abstract void setLayoutParam(boolean isPlay);

    public void setData(long videoSize, Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Long.valueOf(videoSize), item, channelId});
            return;
        }
        // Passes a null state holder, so later 1000 events lay the view out with false.
        setData(videoSize, item, channelId, null);
    }

    public void setData(long videoSize, Item item, String channelId, VideoViewStateHolder viewStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Long.valueOf(videoSize), item, channelId, viewStatus);
            return;
        }
        mItem = item;
        mChannelId = channelId;
        mViewStatus = viewStatus;
        setVideoSize(videoSize);
    }

    public void setVideoSize(long size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, size);
            return;
        }
        String msg;
        // Sizes of zero or less get a generic message with no amount. Otherwise, 52428 bytes is
        // about 0.05 MB, which is below 0.1, so it shows as 51.2KB; 5242880 bytes gives 5.0MB.
        if (size <= 0) {
            msg = "播放将消耗流量";
        } else {
            float mb = size * B_2_MB_UNIT;
            if (mb < MIN_SHOW_MB) {// 显示KB
                // Locale.CHINA fixes the decimal separator as '.', whatever the device locale.
                msg = String.format(Locale.CHINA, "播放将消耗%.1fKB流量", mb * MB_2_KB_UNIT);
            } else {
                msg = String.format(Locale.CHINA, "播放将消耗%.1fMB流量", mb);
            }
        }

        String schemeText = tipsAd.getSchemeFrom2();
        // The provider's extra text is appended after a Chinese comma only when the ad is enabled
        // and that text is non-empty.
        if (showAd && !TextUtils.isEmpty(schemeText)) {
            msg += "，" + schemeText;
        }

        tips.setText(msg);
    }

    public void setOnPlayClickListener(PlayClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        this.onPlayClickListener = listener;
    }

    public void setOnClickDismissListener(DismissListener dismissListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dismissListener);
            return;
        }
        this.onClickDismissListener = dismissListener;
    }

    public static void log(String msg, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18194, (short) 7);
        if (redirector != null) {
            // Logs only through a registered redirector; with none, the message and arguments are
            // dropped.
            redirector.redirect((short) 7, msg, args);
        }
    }


    @Override
    @Nullable
    public <T> Pair<Boolean, T> handleRequest(int code, Class<T> clz) {
        return LayerHelper.request(this, code, clz);
    }

    @Override
    public void injectPoster(@NonNull LayerHost host) {
        LayerHelper.injectPoster(this, host);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface PlayClickListener {
    }
}

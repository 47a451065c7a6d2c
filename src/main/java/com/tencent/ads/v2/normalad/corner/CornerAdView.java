/*
 * Shows a small corner ad in the bottom-right of the landscape player and removes it when its
 * display time runs out. A request goes either through the anchor-ad path or the base loader, and
 * showAdView then builds the image, close button, label and optional rich-media layer, slides them
 * in and starts a countdown. The countdown lives in two fields, a start timestamp and the
 * remaining milliseconds. Broadcasts and landing-page callbacks pause and resume it by cancelling
 * and re-posting message 1103 on uiHandler. runMessageOnUiThread turns messages 1103, 1104 and
 * 1105 into close, hide and show.
 */
package com.tencent.ads.v2.normalad.corner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.CornerAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.ui.view.RoundedImageView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class CornerAdView extends NormalAdView implements CornerAd
{
    private final static String TAG = CornerAdView.class.getSimpleName();
    
    /**
     * Wall-clock time in ms when the countdown last (re)started; -1 means addCornerAd has not
     * reached the countdown yet, so pause, resume and the landing-page broadcast all do nothing
     * until then.
     */
    private long mCornerAdResumeTime;
    /**
     * Remaining display time in ms; addCornerAd replaces the 15000 default with the item's
     * duration, and pauseCornerAd subtracts elapsed time. Example: a 15000 ms ad paused after 4000
     * ms keeps 11000, and resuming re-posts 1103 with an 11000 ms delay.
     */
    private long mCornerAdRemainderTime;
    private ImageView mCornerImageView;
    private Button mCornerCloseBtn;
    
    /**
     * Creative picked from the anchor binding; it stays null for non-anchor requests, and then
     * click and exposure pings use only the base behavior.
     */
    private CreativeItem currentCreativeItem;
    /**
     * Created and registered lazily in addCornerAd; a non-null value means registration was
     * attempted, not that it succeeded.
     */
    private BroadcastReceiver mCornerAdReceiver;

    public CornerAdView(Context context)
    {
        super(context);
        mCornerAdResumeTime = -1;
        mCornerAdRemainderTime = (long) (15 * 1000);
    }

    /**
     * Maps the four custom app actions onto the countdown: foreground or landing-page close
     * resumes it, background or landing-page entry pauses it.
     */
    public class CornerAdReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && intent.getAction() != null)
            {
                String action = intent.getAction();
                if ("app_on_switch_foreground".equals(action)
                        || "app_on_close_landing_page".equals(action))
                {
                    resumeCornerAd();
                }
                else if ("app_on_switch_background".equals(action)
                        || "app_on_enter_landing_page".equals(action))
                {
                    pauseCornerAd();
                }
            }
        }
        
    }
    
    @Override
    public void showAdView()
    {
        super.showAdView();
        addCornerAd();
    }
    
    /**
     * The anchor path is taken only when the feature is supported, the config joins anchor ads and
     * the request is not live (getLive() != 1); everything else uses the base request flow.
     */
    @Override
    public void requestAd(AdRequest adRequest)
    {
        if (FeatureUtils.isSupportAnchorAd()
                && AdConfig.getInstance().isJoinAnchorAd() 
                && adRequest.getLive() != 1)
        {
            handlerAnchorAdResponse(adRequest);
        }
        else
        {
            super.requestAd(adRequest);
        }
    }
    
    @Override
    public void doLoadAd(final AdRequest adRequest)
    {
        // Outside landscape the load is skipped silently, with no failure event and no response.
        if (!OrientationDetector.isLandscape(getContext()))
        {
            return;
        }
        super.doLoadAd(adRequest);
    }
    
    /**
     * After the base handling, anchor responses resolve currentCreativeItem from the creative id
     * of the first order in the first binding item; any null or empty step on the way returns and
     * leaves the field as it was.
     */
    public void handlerAdResponse(AdResponse response, boolean isAnchor)
    {
        super.handlerAdResponse(response);
        if (isAnchor)
        {
            AdItem adItem = getCurrentAdItem();
            if (adItem == null)
            {
                return;
            }
            NewAnchorBindingItem[] bindingItems = response.getAnchorBindingItems();
            if (bindingItems == null || bindingItems.length == 0)
            {
                return;
            }
            NewAnchorBindingItem bindingItem = bindingItems[0];
            if (bindingItem != null 
                    && bindingItem.getOrderList() != null 
                        && bindingItem.getOrderList().length > 0)
            {
                NewAnchorBindingItem.OrderListItem orderItem = bindingItem.getOrderList()[0];
                if (orderItem != null)
                {
                    currentCreativeItem = adItem.getCreativeItem(orderItem.getCreId());
                }
            }
        }
    }
    
    public void handlerAnchorAdResponse(final AdRequest adRequest)
    {
        // The helper runs onCreateFinishInThread off the UI thread to fetch materials and uses the
        // returned ErrorCode to decide success or failure; both outcomes mark loading as finished.
        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener()
        {
            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse)
            {
                return fetchFodder(adResponse.getAdItemArray());
            }
            
            @Override
            public void onCreateFinish(AdResponse adResponse)
            {
                isAdLoadingFinished = true;
                handlerAdResponse(adResponse, true);
            }
            
            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode)
            {
                isAdLoadingFinished = true;
                fireFailedEvent(errorCode);
                if (errorCode.getCode() == 101)
                {
                    // Reads the first element of the response's item array, so this branch relies
                    // on that array being non-empty.
                    AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
                }
            }
        });
    }
    
    @Override
    public void handleClickPing(ReportClickItem[] clickItems)
    {
        // With an anchor creative, the caller's click items come first and the creative's are
        // appended, so both sets get reported; either array may be null and is then skipped.
        if (currentCreativeItem != null)
        {
            List<ReportClickItem> list = new ArrayList<ReportClickItem>();
            if (clickItems != null)
            {
                for (ReportClickItem clickItem : clickItems)
                {
                    list.add(clickItem);
                }
            }
            if (currentCreativeItem.getReportClickItems() != null)
            {
                ReportClickItem[] reportClickItems = currentCreativeItem.getReportClickItems();
                for (ReportClickItem clickItem : reportClickItems)
                {
                    list.add(clickItem);
                }
            }
            super.handleClickPing(list.toArray(new ReportClickItem[0]));
        }
        else
        {
            super.handleClickPing(clickItems);
        }
    }
    
    @Override
    public void handleExposurePing(AdRequest adRequest, int start, int end, 
            boolean encrypt, boolean isMonitor)
    {
        // The base exposure ping runs first; the creative's third-party and SDK reports then get
        // the same end value and monitor flag.
        super.handleExposurePing(adRequest, start, end, encrypt, isMonitor);
        if (currentCreativeItem != null)
        {
            if (currentCreativeItem.getReportOtherItems() != null)
            {
                ReportItem[] reportItems = currentCreativeItem.getReportOtherItems();
                for (ReportItem reportItem : reportItems)
                {
                    AdPing.doThirdPing(reportItem, end, isMonitor);
                }
            }
            if (currentCreativeItem.getReportSdkItems() != null)
            {
                ReportItem[] reportItems = currentCreativeItem.getReportSdkItems();
                for (ReportItem reportItem : reportItems)
                {
                    AdPing.doSdkPing(reportItem, end, isMonitor);
                }
            }
        }
    }
    
    @Override
    public void openLandingPage(String url, boolean privilege,
            AdItem adItem, ReportClickItem[] clickItems)
    {
        super.openLandingPage(url, privilege, adItem, clickItems);
        // The broadcast is sent only while a countdown is running, so this view's own receiver
        // pauses the timer while the landing page is open.
        if (mCornerAdResumeTime != -1 && mCornerAdRemainderTime > 0)
        {
            Intent intent = new Intent();
            intent.setAction("app_on_enter_landing_page");
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onLandingViewWillClose()
    {
        super.onLandingViewWillClose();
        if (!OrientationDetector.isLandscape(getContext()))
        {
            // 1103: close the corner ad
            uiHandler.sendEmptyMessage(1103);
        }
    }
    
    @Override
    public void onLandingViewClosed()
    {
        super.onLandingViewClosed();
        // Called directly here as well as through the close-landing-page action, so the countdown
        // restarts even if that broadcast is never sent.
        resumeCornerAd();
    }
    
    @Override
    public void runMessageOnUiThread(int what)
    {
        super.runMessageOnUiThread(what);
        if (what == 1103)
        {
            doCloseCornerAd();
        }
        else if (what == 1105)
        {
            showCornerAd();
        }
        else if (what == 1104)
        {
            hideCornerAd();
        }
    }

    @Override
    public void refreshLayout(int orientation)
    {
        super.refreshLayout(orientation);
        // Each branch removes any pending message of the same kind before posting a new one 500 ms
        // later, so rapid rotations leave only the last request. Nothing is scheduled while a
        // landing view is open.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            if (!hasLandingView())
            {
                uiHandler.removeMessages(1104);
                uiHandler.sendEmptyMessageDelayed(1104, 500);
            }
        }
        else
        {
            if (!hasLandingView())
            {
                uiHandler.removeMessages(1105);
                uiHandler.sendEmptyMessageDelayed(1105, 500);
            }
        }
    }

    /*
     * 添加角标广告
     */
    private void addCornerAd()
    {
        // Returns before the receiver is registered or any view is built when there is no response
        // or no ad item.
        if (mAdResponse == null
                || mAdResponse.getAdItemArray().length == 0)
        {
            return;
        }
        AdItem adItem = mAdResponse.getAdItemArray()[0];
        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        mAdMonitor.addOid(String.valueOf(adItem.getOid()));
        Bitmap bitmap = adItem.getAdImage();
        // Without a bitmap nothing is shown and mCornerAdResumeTime stays -1, so the pause and
        // resume paths remain no-ops.
        if (bitmap == null)
        {
            return;
        }
        
        // Registration is attempted once per view; a thrown error is swallowed but the field stays
        // set, so it is not retried.
        if (mCornerAdReceiver == null)
        {
            mCornerAdReceiver = new CornerAdReceiver();
            try
            {
                IntentFilter filter = new IntentFilter();
                filter.addAction("app_on_switch_foreground");
                filter.addAction("app_on_switch_background");
                filter.addAction("app_on_enter_landing_page");
                filter.addAction("app_on_close_landing_page");
                BroadcastReceiverMonitor.registerReceiver(mContext, mCornerAdReceiver, filter);
            }
            catch (Throwable e)
            {
            }
        }
        
        // Container for the ad: a 112x63 dp image centered, a 20 dp close button at top-right with
        // 2 dp margins, and an ad label at bottom-left with 3 dp margins.
        FrameLayout cornerAdView = new FrameLayout(mContext);

        // A 5 dp corner radius converted to pixels with the screen density.
        int radius = (int) (5 * AdCoreUtils.sDensity);
        mCornerImageView = new RoundedImageView(mContext, radius);
        mCornerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mCornerImageView.setImageBitmap(bitmap);
        mCornerImageView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                EventCollector.getInstance().onViewClickedBefore(v);
                // mIsEnableClick gates both the image click and the close button.
                if (mIsEnableClick)
                {
                    doClick(mAdResponse, 0);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
                (int) (112 * AdCoreUtils.sDensity),
                (int) (63 * AdCoreUtils.sDensity));
        ivParams.gravity = Gravity.CENTER;
        cornerAdView.addView(mCornerImageView, ivParams);

        mCornerCloseBtn = createButton("adcore/images/ad_close_normal.png");
        mCornerCloseBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mIsEnableClick)
                {
                    // A user close also turns corner ads off through AdPlayController before
                    // closing, whereas the timed close through 1103 leaves that setting alone.
                    AdPlayController.getInstance().setCornerAdAllowed(false);
                    doCloseCornerAd();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                (int) (20 * AdCoreUtils.sDensity),
                (int) (20 * AdCoreUtils.sDensity));
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.topMargin = (int) (2 * AdCoreUtils.sDensity);
        closeParams.rightMargin = (int) (2 * AdCoreUtils.sDensity);
        cornerAdView.addView(mCornerCloseBtn, closeParams);

        TextView adTv = new TextView(mContext);
        adTv.setTextColor(Color.WHITE);
        adTv.setText("广告");
        adTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        adTv.setShadowLayer(1, 1, 1, Color.BLACK);
        FrameLayout.LayoutParams adWordsParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adWordsParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        adWordsParams.leftMargin = (int) (3 * AdCoreUtils.sDensity);
        adWordsParams.bottomMargin = (int) (3 * AdCoreUtils.sDensity);
        cornerAdView.addView(adTv, adWordsParams);
        
        // 支持 H5 广告
        if (Utils.isH5Supported())
        {
            AdItem item = getCurrentAdItem();
            if (item != null && item.isRichMediaAd())
            {
                String adURL = item.getRichMediaUrl();
                FrameLayout webViewLayout = new FrameLayout(mContext);
                // Inserted at index 1: above the image at index 0 but below the close button and
                // label, which stay tappable and visible.
                cornerAdView.addView(webViewLayout, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout mraidRootLayout = new FrameLayout(mContext);
                // The full-size mraid root is added to this view itself, not to the corner
                // container.
                this.addView(mraidRootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                boolean isAllowCornerAdUseX5 = AdConfig.getInstance().isAllowCornerAdUseX5();
                // Passes 0 when the config allows X5 for corner ads, otherwise 2.
                showMraidAdView(adURL, item.useSafeInterface(), webViewLayout, mraidRootLayout,
                                isAllowCornerAdUseX5 ? 0 : 2);
            }
        }

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container sits at bottom-right with 12 dp margins inside this view.
        rootParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        rootParams.bottomMargin = (int) (12 * AdCoreUtils.sDensity);
        rootParams.rightMargin =  (int) (12 * AdCoreUtils.sDensity);
        addView(cornerAdView, rootParams);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-1, -1);
        // This view fills mAnchor; with no anchor it stays detached and the rest of the setup
        // still runs.
        if (mAnchor != null)
        {
            mAnchor.addView(this, adParams);
        }
        setFocusable(true);
        requestFocus();
        // Slides the view up from one own height below into place over 500 ms; fill-after keeps
        // the end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setFillAfter(true);
        animation.setDuration(500);
        startAnimation(animation);
        mCornerAdResumeTime = System.currentTimeMillis();
        // A non-positive item duration falls back to 15000 ms. Example: duration 0 gives a 15000
        // ms countdown and a close message 15 s later.
        mCornerAdRemainderTime = adItem.getDuration() > 0 ? adItem.getDuration() : (15 * 1000);
        if (uiHandler != null)
        {
            uiHandler.sendEmptyMessageDelayed(1103, mCornerAdRemainderTime);
        }
        
        // Reports exposure with start and end 0, encrypted and without monitor.
        handleExposurePing(mAdRequest, 0, 0, true, false);
    }
    
    private void doCloseCornerAd()
    {
        // In portrait the ad is torn down at once without animation; in landscape it first slides
        // down one own height over 500 ms and closes when the animation ends. Both paths notify
        // the listener before close().
        if (OrientationDetector.isPortrait(getContext()))
        {
            if (mAdListener != null)
            {
                mAdListener.onIvbDestoryed();
            }
            close();
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
            
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (mAdListener != null)
                {
                    mAdListener.onIvbDestoryed();
                }
                close();
            }
        });
        startAnimation(animation);
    }
    
    private void pauseCornerAd()
    {
        // The guard stops both pause and resume once the remainder reaches zero or below, or
        // before the ad was shown.
        if (mCornerAdResumeTime != -1 && mCornerAdRemainderTime > 0)
        {
            uiHandler.removeMessages(1103);
            mCornerAdRemainderTime -= (System.currentTimeMillis() - mCornerAdResumeTime);
        }
    }

    private void resumeCornerAd()
    {
        if (mCornerAdResumeTime != -1 && mCornerAdRemainderTime > 0)
        {
            // Restarts the countdown from now with whatever remainder pause left behind.
            mCornerAdResumeTime = System.currentTimeMillis();
            uiHandler.sendEmptyMessageDelayed(1103, mCornerAdRemainderTime);
        }
    }
    
    private void showCornerAd()
    {
        // A zero-duration alpha animation with fill-after makes the view appear at once.
        // hideCornerAd does the reverse, and neither changes layout or the view's visibility flag.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setFillAfter(true);
        animation.setDuration(0);
        startAnimation(animation);
    }
    
    private void hideCornerAd()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setFillAfter(true);
        animation.setDuration(0);
        startAnimation(animation);
    }

    @Override
    public void destroy()
    {
        // The receiver is unregistered before the base teardown; the field is cleared only if
        // unregistering does not throw.
        if (mCornerAdReceiver != null)
        {
            try
            {
                BroadcastReceiverMonitor.unregisterReceiver(mContext, mCornerAdReceiver);
                mCornerAdReceiver = null;
            }
            catch (Throwable e)
            {
            }
        }
        super.destroy();
    }

}

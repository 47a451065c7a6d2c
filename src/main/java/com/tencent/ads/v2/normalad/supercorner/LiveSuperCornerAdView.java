/*
 * Shows a corner ad over a live video player. A request is first checked against a live spot
 * message: it needs a sequence id not seen before for the same pid, and an adspot. Next, the video
 * file or image is fetched. showAdView builds a shared PlayInfo and adds a child view, placed
 * inside the anchor by the anchor's aspect ratio and relative position. Player status changes then
 * drive start, pause, resume and stop on that child, while every touch on this view goes through
 * onTouchEvent and size changes recompute the placement.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.adpage.HalfAdPage;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveSuperCornerAdView extends NormalAdView implements View.OnLayoutChangeListener
{
    private static final String TAG = LiveSuperCornerAdView.class.getSimpleName();
    /**
     * Built in showAdView and then shared by touch handling, pause/resume/stop and layout updates;
     * it holds the child view references, play status, showing flag and on-screen rectangle.
     */
    private PlayInfo playInfo;
    /**
     * Set in showAdView; shouldResumeAdWhenSurfaceDestroyed reads its file type, so it must be set
     * before a resume with status 4.
     */
    private AdItem adItem;
    /**
     * up fields hold the latest event's view-relative and raw coordinates, down fields those of
     * the last ACTION_DOWN; comparing them decides whether an ACTION_UP is a tap (under 10 px of
     * travel on each axis).
     */
    public float upX;
    public float upY;
    public float rawX;
    public float rawY;
    public float downX;
    public float downY;
    /**
     * Static, so it is shared by every instance; entries are "pid_seqId" strings that are added
     * here and never removed, so the list grows for the life of the process.
     */
    private static List<String> seqIdList = new ArrayList<String>();
    /**
     * Set true by a close click, a tap on the ad and removeAdView, and reset to false in
     * showAdView; while true, a completion callback does not open the landing page on its own.
     */
    private boolean disableAutoShowLandingPage;
    /**
     * Makes the close-click ping fire at most once per instance, even if both child view kinds
     * report a close.
     */
    private boolean hasReportCloseClick;
    
    /**
     * Set by fetchFodder for video creatives and attached to the material item in makePlayInfo, so
     * fetchFodder must run before showAdView for the file to be used.
     */
    private File creativeFile;
    /**
     * Last size seen in onLayoutChange; placement is recomputed only when the size differs from
     * these values.
     */
    private int containerWidth;
    private int containerHeight;

    public LiveSuperCornerAdView(Context context)
    {
        super(context);

        // Size changes of this view reposition the child ad through onLayoutChange; stop
        // unregisters it.
        addOnLayoutChangeListener(this);
    }
    
    @Override
    public ViewGroup findAnchor(ViewGroup container)
    {
        // Uses the ad root's lower layout when one exists, and falls back to the parent's anchor
        // search otherwise.
        ViewGroup landingContainer = findAdRootLowerLayout(container);
        if (landingContainer != null)
        {
            return landingContainer;
        }
        return super.findAnchor(container);
    }

    @Override
    public void doLoadAd(AdRequest adRequest)
    {
        // When the config flag is off, loading returns quietly and no failure event is fired.
        if (!AdConfig.getInstance().isEnableWLJ())
        {
            return;
        }
        super.doLoadAd(adRequest);
    }

    /**
     * Returns null on success and an ErrorCode otherwise. Example: spot msg
     * {"seqId":"7","eventMsg":{"adspot":"a"}} with pid "p" records "p_7", adds livespot=a to the
     * request and returns null; sending the same message again returns 151.
     */
    private ErrorCode handlerRequest(AdRequest adRequest)
    {
        String spotMsg = adRequest.getLiveSpotMsg();
        if (TextUtils.isEmpty(spotMsg))
        {
            return new ErrorCode(150, "empty live spot msg");
        }
        JSONObject msgObj;
        try
        {
            msgObj = new JSONObject(spotMsg);
            String seqId = msgObj.optString("seqId");
            // The duplicate check runs before eventMsg is parsed, so a sequence id is recorded
            // even when a later step fails, and a retry of that message is rejected as a repeat.
            if (!checkSeqId(adRequest, seqId))
            {
                return new ErrorCode(151, "repeat seqid request");
            }
            JSONObject eventMsgObj = null;
            Object eventMsg = msgObj.opt("eventMsg");
            // eventMsg may arrive as a nested object or as a JSON string; any other type leaves it
            // null.
            if (eventMsg instanceof JSONObject)
            {
                eventMsgObj = (JSONObject) eventMsg;
            }
            else if (eventMsg instanceof String)
            {
                eventMsgObj = new JSONObject((String) eventMsg);
            }
            if (eventMsgObj == null)
            {
                return new ErrorCode(152, "empty event msg");
            }
            String adspot = eventMsgObj.optString("adspot");
            if (!TextUtils.isEmpty(adspot))
            {
                adRequest.addRequestInfoMap("livespot", adspot);
                return null;
            }
        }
        catch (Throwable e)
        {
        }
        // Reached when adspot is empty or when any parsing step throws, since the catch swallows
        // the exception.
        return new ErrorCode(153, "not fount adspot");
    }

    private boolean checkSeqId(AdRequest adRequest, String seqId)
    {
        // The key joins pid and seqId, so the same seqId under a different pid is accepted; the
        // lookup is a linear scan.
        String uid = adRequest.getLivePid() + "_" + seqId;
        for (String s : seqIdList)
        {
            if (s.equals(uid))
            {
                return false;
            }
        }
        seqIdList.add(uid);
        return true;
    }

    @Override
    public ErrorCode fetchFodder(AdItem[] adItemArray)
    {
        // With no request, this returns null, the same value a successful fetch returns.
        if (mAdRequest == null)
        {
            return null;
        }
        AdMonitor adMonitor = mAdRequest.getAdMonitor();
        // Only the first item is used, so the array must hold at least one item.
        AdItem item = adItemArray[0];

        long oid = item.getOid();
        // An oid of 1 is recorded on the monitor and reported as "no ad for this vid".
        if (oid == 1)
        {
            adMonitor.addOid("1");
            return new ErrorCode(101, "no ad for this vid.");
        }

        long start = System.currentTimeMillis();
        ArrayList<String> urlList = item.getUrlList();
        if (urlList != null && urlList.size() > 0)
        {
            String url = urlList.get(0);
            String md5 = item.getMd5();
            // File type 1 caches a video file into creativeFile; type 2 loads a bitmap onto the
            // item and records load time. Any other type, an empty URL list or a failed load ends
            // in error 220.
            if (item.getFileType() == 1)
            {
                File file = FileCache.loadVideo(url, md5);
                if (file != null)
                {
                    creativeFile = file;
                    return null;
                }
            }
            else if (item.getFileType() == 2)
            {
                Bitmap bitmap = FileCache.loadImage(url, md5);
                // Load time is measured only on the image path.
                long end = System.currentTimeMillis();
                if (bitmap != null)
                {
                    adMonitor.setOid2img(end - start);
                    item.setAdImage(bitmap);
                    return null;
                }
            }
        }
        return new ErrorCode(220, "Failed loading ad image or video failed.");
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse)
    {
        super.handlerAdResponse(adResponse);
    }

    public void showAdView()
    {
        super.showAdView();

        // Both add methods read mAnchor's current size. If the anchor has not been laid out yet
        // (width or height 0), layout params are null and no child view is added or exposure ping
        // sent, yet this view is still attached.
        adItem = getCurrentAdItem();
        // makePlayInfo can fire a failure event itself and return null, in which case nothing is
        // shown and this view is not attached.
        playInfo = adItem != null ? makePlayInfo(adItem) : null;
        if (adItem != null && playInfo != null)
        {
            if (adItem.getFileType() == 1)
            {
                if (addAdSuperCornerView(playInfo))
                    handleExposurePing(mAdRequest, 0, 0, true, false);
            }
            else if (adItem.getFileType() == 2)
            {
                if (addAdSuperCornerImageView(playInfo))
                    handleExposurePing(mAdRequest, 0, 0, true, false);
            }
            // This view fills the anchor, so its own touch coordinates share an origin with the
            // child margins that computeAdLayoutParams derives from the anchor size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mAnchor.addView(this, layoutParams);
            // Re-enables the automatic landing page for this new showing.
            disableAutoShowLandingPage = false;
        }
    }

    public void removeAdView()
    {
        // Set before the parent removes the view, so no later completion callback opens the
        // landing page.
        disableAutoShowLandingPage = true;
        super.removeAdView();
    }

    /**
     * Returns null if there is no anchor or if the anchor play time is 0; the 0 case also fires
     * error 260. Rule type is "1" when play time exceeds the ad duration, else "2": play time
     * 20000 with duration 15000 gives "1", and equal values give "2".
     */
    private PlayInfo makePlayInfo(AdItem adItem)
    {
        if (adItem.getAnchor() == null)
        {
            return null;
        }
        PlayInfo playInfo = new PlayInfo();
        playInfo.setAdItem(adItem);
        playInfo.setAnchor(adItem.getAnchor());
        playInfo.setLive(true);

        CreativeItem c = new CreativeItem();
        playInfo.setCreative(c);

        c.setDuration(adItem.getDuration()); 
        if (adItem.getUrlList() != null && adItem.getUrlList().size() > 0)
        {
            CreativeItem.MaterialItem materialItem = new CreativeItem.MaterialItem(adItem.getUrlList().get(0), adItem.getMd5());
            // creativeFile is null for image ads, so the material carries no file in that case.
            materialItem.setFile(this.creativeFile);
            c.setValidMaterialItem(materialItem);
        }

        long duration = adItem.getDuration();
        long playTime = adItem.getAnchor().getPlayTime();
        if (playTime == 0)
        {
            fireFailedEvent(new ErrorCode(260, "live super corner ad with error play time."));
            return null;
        }
        playInfo.setAnchorRuleType((playTime > duration) ? "1" : "2");
        return playInfo;
    }

    /**
     * Builds the image variant and returns false, without adding anything, when there is no anchor
     * or the anchor has zero width or height. On success the child is added, started, and marked
     * status 1 and showing.
     */
    private boolean addAdSuperCornerImageView(final PlayInfo playInfo)
    {
        if (playInfo == null)
        {
            return false;
        }
        if (mAnchor == null)
        {
            return false;
        }
        AdSuperCornerImageView ivb = new AdSuperCornerImageView(getContext());
        FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(mAnchor.getWidth(), mAnchor
                                                                              .getHeight(), playInfo);
        if (layoutParams == null)
        {
            return false;
        }
        ivb.setLayoutParams(layoutParams);

        // Storing the view on playInfo lets pause, resume, stop, touch and resize handling reach
        // it later.
        playInfo.setSuperCornerImageView(ivb);

        ivb.setPlayInfo(playInfo);

        ivb.setListener(new AdSuperCornerListener()
        {

            public void onCompletion(View view)
            {
                // Opens the landing page on completion only when the app is not a sports app, the
                // item's open type is 3 and no close, tap or removal has disabled it.
                if (!mIsSportsApp && playInfo.getAdItem() != null && playInfo.getAdItem().getOpenType() == 3 && !disableAutoShowLandingPage)
                {
                    handlerAutoOpenLandingPage();
                }
                removeView(view);
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
                if (mAdListener != null)
                {
                    mAdListener.onIvbDestoryed();
                }
            }

            // The image variant ignores surface loss and player errors; only the video variant
            // reacts to them.
            @Override
            public void onSurfaceTextureDestroyed(View view)
            {

            }

            @Override
            public void onError(View view)
            {

            }

            @Override
            public void onCloseClick(View view)
            {
                // Set first so that a completion arriving after the close cannot open the landing
                // page.
                disableAutoShowLandingPage = true;

                removeView(view);

                if (mAdListener != null)
                {
                    mAdListener.onIvbDestoryed();
                }

                AdItem adItem = getCurrentAdItem();
                if (adItem != null && !hasReportCloseClick)
                {
                    hasReportCloseClick = true;
                    String oid = String.valueOf(adItem.getOid());
                    AdPing.doMindPing(oid, "1000031");
                }

                if (mAdMonitor != null)
                {
                    // A user close is recorded as 1, which differs from the 2 set when the landing
                    // page opens on its own.
                    mAdMonitor.userClose = 1;
                }
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
            }
        });

        addView(ivb);
        ivb.playAd();
        playInfo.setPlayStatus(1);
        playInfo.setShowing(true);
        return true;
    }

    /**
     * Video variant of the image method above. resume also calls it to re-add the view after
     * surface loss, reusing the same playInfo.
     */
    private boolean addAdSuperCornerView(final PlayInfo playInfo)
    {
        if (playInfo == null)
        {
            return false;
        }
        if (mAnchor == null)
        {
            return false;
        }
        AdSuperCornerView ivb = new AdSuperCornerView(getContext());
        FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(mAnchor.getWidth(), mAnchor
                                                                              .getHeight(), playInfo);
        if (layoutParams == null)
        {
            return false;
        }
        ivb.setLayoutParams(layoutParams);

        playInfo.setSuperCornerView(ivb);

        ivb.setPlayInfo(playInfo);

        ivb.setListener(new AdSuperCornerListener()
        {

            public void onCompletion(View view)
            {
                if (!mIsSportsApp && playInfo.getAdItem() != null && playInfo.getAdItem().getOpenType() == 3 && !disableAutoShowLandingPage)
                {
                    handlerAutoOpenLandingPage();
                }
                removeView(view);
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
                if (mAdListener != null)
                {
                    mAdListener.onIvbDestoryed();
                }
            }

            @Override
            public void onSurfaceTextureDestroyed(View view)
            {
                // Status 4 marks surface loss, so resume can decide whether to rebuild the view.
                removeView(view);
                playInfo.setPlayStatus(4);
                playInfo.setShowing(false);
            }

            @Override
            public void onError(View view)
            {
                removeView(view);
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
                // Status 0 and a failure event with code 204 are reported on a playback error.
                fireFailedEvent(new ErrorCode(204, "player played ad failed."));
            }

            @Override
            public void onCloseClick(View view)
            {
                disableAutoShowLandingPage = true;

                removeView(view);

                if (mAdListener != null)
                {
                    mAdListener.onIvbDestoryed();
                }

                AdItem adItem = getCurrentAdItem();
                if (adItem != null && !hasReportCloseClick)
                {
                    hasReportCloseClick = true;
                    String oid = String.valueOf(adItem.getOid());
                    AdPing.doMindPing(oid, "1000031");
                }

                if (mAdMonitor != null)
                {
                    mAdMonitor.userClose = 1;
                }
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
            }
        });

        // Any exception from adding or starting the view is swallowed and gives false, so
        // showAdView sends no exposure ping.
        try
        {
            addView(ivb);
            ivb.playAd();
            playInfo.setPlayStatus(1);
            playInfo.setShowing(true);
            return true;
        }
        catch (Throwable e)
        {
        }
        return false;
    }

    /**
     * Fits a box of the anchor's ratio inside w by h, centred, then places the ad by relative
     * position. Example: w 1200, h 600, ratio 1.5 gives width 900 and dx 150; posW 0.2 gives width
     * 180, posX 0.5 gives left 450+150=600, posH 0.3 gives height 180 and posY 0.1 gives top 60.
     */
    private FrameLayout.LayoutParams computeAdLayoutParams(int w, int h, PlayInfo playInfo)
    {
        Anchor anchor = playInfo.getAnchor();
        if (anchor == null)
        {
            return null;
        }

        // Zero width or height returns null, which callers treat as "do not add or resize".
        if (w == 0 || h == 0)
        {
            return null;
        }

        int dx = 0;
        int dy = 0;
        if (((double) w) / h > anchor.getRatio())
        {
            int w2 = (int) ((double) h * anchor.getRatio());
            dx = (w - w2) / 2;
            w = w2;
        }
        else
        {
            int h2 = (int) ((double) w / anchor.getRatio());
            dy = (h - h2) / 2;
            h = h2;
        }
        int width = (int) ((double) w * anchor.getPosW());
        int height = (int) ((double) h * anchor.getPosH());
        int left = (int) ((double) w * anchor.getPosX()) + dx;
        int top = (int) ((double) h * anchor.getPosY()) + dy;

        // The rectangle is stored on playInfo for the hit test in onTouchEvent, in coordinates
        // relative to this view.
        playInfo.setWidth(width);
        playInfo.setHeight(height);
        playInfo.setX(left);
        playInfo.setY(top);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.setMargins(left, top, 0, 0);

        return layoutParams;
    }

    /**
     * Events are not passed to children; the close button is reached through performClick in
     * onTouchEvent instead.
     */
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        return onTouchEvent(this, event);
    }

    public boolean onTouchEvent(View view, MotionEvent event)
    {
        // Without network, every touch returns false and the event is not consumed.
        if (!AdCoreSystemUtil.isNetworkAvailable())
        {
            return false;
        }

        if (this.rawX != event.getRawX() || this.rawY != event.getRawY() || this.upX != event.getX())
        {
            this.upX = event.getX();
            this.upY = event.getY();
            this.rawX = event.getRawX();
            this.rawY = event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.downX = event.getX();
            this.downY = event.getY();
        }

        if (this.playInfo != null)
        {

            View adView = this.playInfo.getSuperCornerView();

            if (adView == null)
            {
                adView = this.playInfo.getSuperCornerImageView();
            }

            if (adView != null && adView.getVisibility() == View.VISIBLE)
            {
                View closeButton = adView.findViewWithTag("closeButton");
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Close-button hits allow 10 px of slack on every side and are tested in screen
                // coordinates.
                float space = 10.0F;
                if (closeButton != null && isTouchPointInView(closeButton, rawX, rawY, space))
                {
                    closeButton.performClick();
                    return true;
                }
                // Only touches inside the stored ad rectangle are handled; upX and upY are
                // view-relative like that rectangle.
                if (this.playInfo.isShowing() && upX > this.playInfo.getX() && upX < this.playInfo.getX() + this.playInfo.getWidth()
                            && upY > this.playInfo.getY() && upY < this.playInfo.getY() + this.playInfo.getHeight())
                {
                    // DOWN and MOVE inside the ad are consumed so that the UP arrives. A tap needs
                    // under 10 px of travel, a clickable item and ad jumps enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE)
                    {
                        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(this.downX - this.upX) < 10.0F && Math.abs(this.downY - this.upY) < 10.0F && this.playInfo.getAdItem().isClicked() && Utils.isEnableAdJump())
                        {

                            doClick(getAdResponse(), 0);
                            disableAutoShowLandingPage = true;

                            // Half-page ads keep playing after the click; others are paused.
                            if (!playInfo.getAdItem().isHalfAdPage())
                            {
                                pause();
                            }

                            return true;
                        }

                    }
                    else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        return true;
                    }
                }
            }

            // Touches outside the ad, or on a hidden or missing child, are not consumed and pass
            // on.
            return false;
        }

        return false;
    }


    /**
     * Bounds are inclusive, use the measured size and are widened by offsetSize on each side.
     */
    private boolean isTouchPointInView(View view, float x, float y, float offsetSize)
    {
        if (view == null)
        {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top - offsetSize && y <= bottom + offsetSize && x >= left - offsetSize && x <= right + offsetSize)
        {
            return true;
        }
        return false;
    }

    public void start()
    {
        // With no context, the resume is skipped.
        if (mContext == null || getContext() == null)
        {
            return;
        }
        resume();
    }

    public void pause()
    {
        // Only a playing ad is paused; status 2 marks paused, which resume checks.
        if (this.playInfo != null && this.playInfo.isPlaying())
        {
            if (this.playInfo.getSuperCornerView() != null)
            {
                this.playInfo.getSuperCornerView().pauseAd();
            }

            if (this.playInfo.getSuperCornerImageView() != null)
            {
                this.playInfo.getSuperCornerImageView().pauseAd();
            }

            this.playInfo.setPlayStatus(2);
        }
    }

    public void resume()
    {
        // Nothing resumes until loading has finished.
        if (isAdLoadingFinished)
        {
            if (this.playInfo != null)
            {
                if (this.playInfo.getPlayStatus() == 2)
                {
                    if (this.playInfo.getSuperCornerView() != null)
                    {
                        this.playInfo.getSuperCornerView().resumeAd();
                    }

                    if (this.playInfo.getSuperCornerImageView() != null)
                    {
                        this.playInfo.getSuperCornerImageView().resumeAd();
                    }
                    this.playInfo.setPlayStatus(1);
                }
                else if (this.playInfo.getPlayStatus() == 4)
                {
                    // After surface loss, the video view is rebuilt only while the scheduled play
                    // time has not run out.
                    if (shouldResumeAdWhenSurfaceDestroyed(this.playInfo))
                    {
                        // Re-adding is posted to the main looper because views must be changed on
                        // that thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {

                            public void run()
                            {
                                addAdSuperCornerView(playInfo);
                            }
                        });
                    }
                    else
                    {
                        // When the ad should not come back, the listener is told the child is
                        // gone; with no listener, nothing happens.
                        if (this.mAdListener != null)
                        {
                            this.mAdListener.onIvbDestoryed();
                            return;
                        }
                    }
                }
            }
        }
    }

    public void stop()
    {
        try
        {
            // Any failure to unregister is ignored so that teardown still gets posted.
            removeOnLayoutChangeListener(this);
        }
        catch (Throwable e)
        {
        }
        // Teardown is posted to the main thread. It only runs if the ad is still playing or paused
        // when the post executes, and afterwards only the video view reference is cleared.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (playInfo != null && (playInfo.isPlaying() || playInfo.getPlayStatus() == 2))
                {
                    if (playInfo.getSuperCornerView() != null)
                    {
                        playInfo.getSuperCornerView().stopAd();
                        LiveSuperCornerAdView.this.removeView(playInfo.getSuperCornerView());
                    }

                    if (playInfo.getSuperCornerImageView() != null)
                    {
                        playInfo.getSuperCornerImageView().stopAd();
                        LiveSuperCornerAdView.this.removeView(playInfo.getSuperCornerImageView());
                    }
                    playInfo.setPlayStatus(0);
                    playInfo.setSuperCornerView(null);
                }
            }
        });
    }

    /**
     * Player status 2 starts, 3 pauses, 4 resumes and 5 stops; any other status only reaches the
     * parent.
     */
    public void informPlayerStatus(int status)
    {
        super.informPlayerStatus(status);

        switch (status)
        {
            case 2:
                start();
                break;
            case 3:
                pause();
                break;
            case 4:
                resume();
                break;
            case 5:
                stop();
                break;
        }
    }

    public void notifyPlayerSizeChanged(int w, int h)
    {
        if (playInfo != null)
        {
            // The video view takes precedence when both references are set.
            View adView = null;
            if (playInfo.getSuperCornerView() != null)
            {
                adView = playInfo.getSuperCornerView();
            }
            else if (playInfo.getSuperCornerImageView() != null)
            {
                adView = playInfo.getSuperCornerImageView();
            }

            if (adView != null)
            {
                // Here w and h are this view's size, so margins stay relative to this view as in
                // showAdView.
                FrameLayout.LayoutParams params = computeAdLayoutParams(w, h, playInfo);
                if (params != null)
                {
                    adView.setLayoutParams(params);
                    adView.invalidate();
                }
            }
        }
    }

    @Override
    public void refreshLayout(int orientation)
    {
        super.refreshLayout(orientation);
        AdItem adItem = getCurrentAdItem();
        // In landscape or full screen, an open half-page landing view is hidden, cleared and
        // closed.
        if ((OrientationDetector.isLandscape(getContext()) || Utils.isViewFullScreen(this)))
        {
            if (mAdPage != null && (adItem != null && adItem.isHalfAdPage()))
            {
                ViewGroup lowerLayoutView = findLandingContrainer(mAnchor);
                if (lowerLayoutView != null)
                {
                    lowerLayoutView.setVisibility(View.GONE);
                    lowerLayoutView.removeAllViews();
                }
                mAdPage.closeLandingView();
                mAdPage = null;
            }
        }
    }

    @Override
    public boolean hasLandingView()
    {
        // Reports no landing view in landscape, or in full screen while a half page is shown.
        if (OrientationDetector.isLandscape(getContext()) || (Utils.isViewFullScreen(this) && mAdPage instanceof HalfAdPage))
        {
            return false;
        }
        return super.hasLandingView();
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int left2, int top2, int right2, int bottom2)
    {
        // Only width and height are compared; a move with the same size does not reposition the
        // ad.
        if (this.containerWidth != view.getWidth() || this.containerHeight != view.getHeight())
        {
            this.containerWidth = view.getWidth();
            this.containerHeight = view.getHeight();
            notifyPlayerSizeChanged(containerWidth, containerHeight);
        }
    }

    private void handlerAutoOpenLandingPage()
    {
        String clickUrl = null;
        AdResponse response = getAdResponse();
        // Only the first ad item's click URL is used.
        if (response != null && response.getAdItemArray().length > 0)
        {
            clickUrl = getAdClickUrl(response.getAdItemArray()[0]);
        }

        // The landing page opens only when a click URL exists and the response marks the first
        // item as clicked.
        if (clickUrl != null && isAdClicked(response, 0))
        {
            doClick(clickUrl, response, 0);
            if (mAdMonitor != null)
            {
                mAdMonitor.userClose = 2;
            }
        }
    }

    public void requestAd(AdRequest adRequest)
    {
        // A failed check fires the error and never reaches the parent request.
        ErrorCode error = handlerRequest(adRequest);
        if (error != null)
        {
            fireFailedEvent(error);
            return;
        }
        super.requestAd(adRequest);
    }
    
    /**
     * Uses the adItem field's file type, so only video qualifies. Play must have started and be
     * marked whole. Example: started 3000 ms ago with play time 5000 gives true, and 6000 ms ago
     * gives false.
     */
    private boolean shouldResumeAdWhenSurfaceDestroyed(PlayInfo playInfo)
    {
        if (adItem.getFileType() != 1)
        {
            return false;
        }
        if (playInfo.getStartTime() == 0 || !playInfo.isWhole())
        {
            return false;
        }
        long playDuration = System.currentTimeMillis() - playInfo.getStartTime();
        long playTime = playInfo.getAnchor().getPlayTime();
        return playDuration <= playTime;
    }
}

/*
 * Shows a pill-shaped voice-command control over a video ad. The user long-presses a microphone
 * icon and speaks; if the recognized text matches the configured words, the ad is skipped or its
 * landing page opened. Touch events drive recording through the DsrManager singleton, whose
 * callbacks on this IDsrStatusListener move the view through PREPARING, RECORDING, THINKING,
 * SUCCESS and FAILED via updateStatus, which swaps which tips and icons are visible. A main-looper
 * Handler sequences delayed work: collapsing the tip after five seconds, running the action 600 ms
 * after a success and resetting one second after a failure. While recording, volume updates
 * repaint the pill with a layered radial gradient. A connectivity receiver and visibility changes
 * call deactive and active, and destroy clears messages, releases the manager and unregisters the
 * receiver.
 */
package com.tencent.ads.v2.ui.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.data.DsrInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.ams.adcore.tad.service.dsr.DsrManager;
import com.tencent.ams.adcore.tad.service.dsr.DsrManager.DsrStatus;
import com.tencent.ams.adcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.ams.adcore.utility.AdAudioRecorder;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.view.AdServiceListener;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDsrView extends FrameLayout implements IDsrStatusListener {

    /**
     * Prefix for the exception pings sent from onDsrFailed and onRecordFailed, followed by the
     * status and message joined with an underscore.
     */
    public static final String ERROR = "recognize error: ";

    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Handler message codes, consecutive from 5000: START_ACTION runs the configured action,
     * HIDE_TIP collapses the pill, SHOW_TIP expands it and RETRY_ONCE resets to PREPARING.
     */
    private static final int START_ACTION = 5000;

    private static final int HIDE_TIP = START_ACTION + 1;

    private static final int SHOW_TIP = HIDE_TIP + 1;

    private static final int RETRY_ONCE = SHOW_TIP + 1;

    /**
     * Fixed tip texts for the idle, analyzing and failed states; the success tip instead shows
     * dsrInfo.textWords.
     */
    private static final String DSR_STATUS_TIP_RECORD = "长按说话 松开识别";
    private static final String DSR_STATUS_TIP_ANALYZING = "分析中，请稍等......";
    private static final String DSR_STATUS_TIP_FAILED = "说的不对哦，继续观看";

    private FrameLayout floatContainer;
    private FrameLayout tipContainer;
    private TextView tipThinking;
    private ImageView thinkingImg;
    private ImageView tipImg;
    private ImageView successImg;
    private ImageView thinkingDot;
    private TextView tipSucces;
    private TextView tipFailed;
    private View fakeImg;
    private LinearLayout tipRecordContainer;
    private TextView tipDsr;
    private TextView tipRecord;
    private LinearLayout dsrContainer;
    /**
     * Paints used by DsrContainer.onDraw: fillPaint draws the solid pill in the manager's back
     * colour, and gradientPaint carries the volume RadialGradient that is rebuilt on each
     * recording frame.
     */
    public Paint fillPaint = new Paint();
    public Paint gradientPaint = new Paint();
    /**
     * Time of the last ACTION_DOWN in ms; a MOVE at least con_longClick ms later starts recording.
     */
    private long lastDownTime;
    /**
     * The long-press threshold in ms and the number of gradient bands are both read once from
     * DsrManager in the constructor.
     */
    private int con_longClick;
    private int con_volumeLayers;
    /**
     * True from the long-press that starts recording until ACTION_UP, ACTION_CANCEL, a new DOWN
     * during recording or onRecordTimeOut clears it. This keeps stopRecord(true) to one call per
     * recording.
     */
    private boolean startRecord = false;
    /**
     * Whether the pill is expanded. hideTip and showTip set it; the RECORDING, THINKING, SUCCESS
     * and FAILED states force it true without animating.
     */
    private boolean tipShow = true;
    private VideoAdView adView;
    private DsrInfo dsrInfo;
    private AdMonitor adMonitor;
    /**
     * startTime marks the long-press start and thinkingTime the hand-off to recognition;
     * fireDsrSuccess and fireDsrFailed subtract them from now to fill timeCost and recogCost.
     */
    private long startTime;
    private long thinkingTime;
    /**
     * Status set at the start of updateStatus; onRecordSuccess drops any audio that arrives while
     * it is PREPARING.
     */
    private DsrStatus currentStatus = DsrStatus.PREPARING;
    /**
     * Runs delayed messages on the main thread, so every scheduled UI change happens there
     * whichever thread posted it; destroy clears all of them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case START_ACTION:
                    startAction();
                    break;
                case HIDE_TIP:
                    hideTip();
                    break;
                case SHOW_TIP:
                    showTip();
                    break;
                case RETRY_ONCE:
                    updateStatus(DsrStatus.PREPARING);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Watches connectivity broadcasts: losing the network cancels any session through deactive,
     * and regaining it restores the idle state through active.
     */
    private BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
                if (!AdCoreSystemUtil.isNetworkAvailable()) {
                    deactive();
                }else {
                    active();
                }
            }
        }
    };
    /**
     * Set on any MOVE after DOWN; on UP it separates a drag, which may have started recording,
     * from a plain tap that toggles the tip.
     */
    private boolean isMoved = false;
    private int[] volumeColors;
    private AdServiceHandler adServiceHandler;
    /**
     * Cached RECORD_AUDIO grant; handleTouchEvent re-queries it on every DOWN and on every event
     * while it is false.
     */
    private boolean isPermitted = false;
    /**
     * Mirrors currentStatus but is written after the views are updated; DsrContainer.onDraw reads
     * it to decide whether to paint the volume gradient.
     */
    private DsrStatus dsrStatus;
    /**
     * Snapshot of tipShow taken at ACTION_DOWN, so a drag that never started recording collapses
     * the tip only if it was open when the finger went down.
     */
    private boolean tipInitShow = false;

    /**
     * Last level from onDsrVolumeUpdate; onDraw divides it by 100 to place the gradient bands, so
     * 50 gives 0.5 of the radius.
     */
    public double currentVolume ;
    /**
     * Frame delay that destroy hands back to ValueAnimator.setFrameDelay.
     */
    public long oldFrameRate ;

    /**
     * Builds the views, sizes them for the orientation and enters PREPARING, then wires the
     * manager listener and the connectivity receiver. initView must run before updateUI, because
     * updateUI edits the layout params that initView creates.
     */
    public AdDsrView(Context context, final DsrInfo dsrInfo, boolean isLandscape, AdMonitor adMonitor, VideoAdView adView, AdServiceHandler adServiceHandler) {
        super(context);

        this.adView = adView;
        this.adServiceHandler = adServiceHandler;
        this.dsrInfo = dsrInfo;
        this.adMonitor = adMonitor;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(null);
        fillPaint.setColor(DsrManager.getInstance().getBackColor());
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        initView(context);
        updateUI(isLandscape);
        updateStatus(DsrStatus.PREPARING);
        // The view stays hidden until authorized unless authorization is deferred to the first
        // touch; onAuthorized reveals it later.
        if(DsrManager.getInstance().isDelayAuth() || DsrManager.getInstance().isAuthorized()) {
            //do nothing
        }else {
            setVisibility(INVISIBLE);
        }

        // When the manager asks for it, the ad view's object 2 stays hidden for this view's
        // lifetime; destroy shows it again.
        if(DsrManager.getInstance().needHideDetail()) {
            adView.setObjectViewable(2, false);
        }
        con_longClick = DsrManager.getInstance().getLongClickTime();
        con_volumeLayers = DsrManager.getInstance().getVolumeLayers();
        // The colour array has two entries per band plus a transparent pair, matching the stop
        // array getVolumePoints builds for the same layer count.
        volumeColors = getVolumeColors(DsrManager.getInstance().getStartColor(),DsrManager.getInstance().getEndColor(),con_volumeLayers);
        DsrManager.getInstance().setDsrStatusListener(this);

        // Registration failures are swallowed, which leaves the view without connectivity
        // handling; destroy guards the unregister the same way.
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CONNECTIVITY_CHANGE_ACTION);
            BroadcastReceiverMonitor.registerReceiver(context,mAppStatusReceiver,intentFilter);
        }catch (Throwable err){
        }
    }

    /**
     * Layers the children in a FrameLayout so later ones draw on top: the pill (dsrContainer)
     * first, then the icon stack in floatContainer, then the small white dot used by the thinking
     * spinner.
     */
    private void initView(Context context) {
        dsrContainer = new DsrContainer(context);
        // ViewGroups skip onDraw by default; clearing the flag lets DsrContainer paint its rounded
        // background and volume gradient.
        dsrContainer.setWillNotDraw(false);
        dsrContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        addView(dsrContainer, layoutParams);

        tipContainer = new FrameLayout(context);
        LinearLayout.LayoutParams tipConLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        dsrContainer.addView(tipContainer, tipConLayoutParams);
        addTipRecordContainer(context, tipContainer);
        addOtherTips(context, tipContainer);

        // Blank spacer at the right end of the pill, sized to the icon in updateUI, so the pill
        // extends underneath the icon drawn above it in floatContainer.
        fakeImg = new View(context);
        LinearLayout.LayoutParams fakeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dsrContainer.addView(fakeImg,fakeLayoutParams);

        addFloatContainer(context);

        // A 3dp white circle that updateUI centres over the icon and that startThinkingAnimation
        // rotates while recognition runs.
        ShapeDrawable bgDrawable = new ShapeDrawable(new OvalShape());
        bgDrawable.getPaint().setColor(Color.WHITE);
        thinkingDot = new ImageView(context);
        thinkingDot.setBackgroundDrawable(bgDrawable);
        LayoutParams dotLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotLayoutParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        addView(thinkingDot, dotLayoutParams);
    }

    /**
     * Idle tip: the prompt text with its highlighted keyword sits above the smaller record hint,
     * stacked vertically and centred in tipContainer.
     */
    private void addTipRecordContainer(Context context, FrameLayout tipContainer){
        tipRecordContainer = new LinearLayout(context);
        tipRecordContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams tipRecordLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipRecordLayoutParams.gravity = Gravity.CENTER;
        tipContainer.addView(tipRecordContainer, tipRecordLayoutParams);

        tipDsr = new TextView(context);
        tipDsr.setText(createTipText());
        tipDsr.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams tipDsrLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipDsrLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipRecordContainer.addView(tipDsr, tipDsrLayoutParams);

        tipRecord = new TextView(context);
        tipRecord.setText(DSR_STATUS_TIP_RECORD);
        tipRecord.setTextColor(0x99FFFFFF);
        LinearLayout.LayoutParams tipRecordLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipRecordLayoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        tipRecordContainer.addView(tipRecord, tipRecordLayoutParams2);
    }

    /**
     * The analyzing, success and failed tips share the centre of tipContainer; updateStatus keeps
     * at most one of them visible at a time.
     */
    private void addOtherTips(Context context, FrameLayout tipContainer){
        tipThinking = new TextView(context);
        tipThinking.setText(DSR_STATUS_TIP_ANALYZING);
        tipThinking.setTextColor(Color.WHITE);
        tipThinking.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams tipThinkingLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipThinkingLayoutParams.gravity = Gravity.CENTER;
        tipContainer.addView(tipThinking, tipThinkingLayoutParams);

        tipSucces = new TextView(context);
        tipSucces.setText(dsrInfo.textWords);
        tipSucces.setTextColor(0xFFFF7000);
        FrameLayout.LayoutParams tipSuccLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipSuccLayoutParams.gravity = Gravity.CENTER;
        tipContainer.addView(tipSucces, tipSuccLayoutParams);

        tipFailed = new TextView(context);
        tipFailed.setText(DSR_STATUS_TIP_FAILED);
        tipFailed.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams tipFailedLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipFailedLayoutParams.gravity = Gravity.CENTER;
        tipContainer.addView(tipFailed, tipFailedLayoutParams);
    }

    /**
     * Stacks the thinking, idle microphone and success icons in one square at the right edge; each
     * status in updateStatus shows exactly one of the three.
     */
    private void addFloatContainer(Context context) {
        floatContainer = new FrameLayout(context);
        LayoutParams floatLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        floatLayoutParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        addView(floatContainer, floatLayoutParams);

        thinkingImg = new ImageView(context);
        thinkingImg.setImageDrawable(Utils.drawableFromAssets("images/ad_dsr_thinking.png", AdCoreUtils.sDensity));
        LayoutParams thinkingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        floatContainer.addView(thinkingImg, thinkingLayoutParams);

        tipImg = new ImageView(context);
        tipImg.setImageDrawable(Utils.drawableFromAssets("images/ad_dsr.png", AdCoreUtils.sDensity));
        LayoutParams dsrLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        floatContainer.addView(tipImg, dsrLayoutParams);


        successImg = new ImageView(context);
        successImg.setImageDrawable(Utils.drawableFromAssets("images/ad_dsr_success.png", AdCoreUtils.sDensity));
        LayoutParams dsrSuccLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        floatContainer.addView(successImg, dsrSuccLayoutParams);

        // Only the idle icon takes touches, so no recording can start while it is GONE in
        // THINKING, SUCCESS and FAILED.
        tipImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(event);
            }
        });
    }

    /**
     * Joins textSay, the quoted textWords and textAction, then colours textWords. With "A", "B"
     * and "C" the text is A“B”C and the span covers index 2 to 3. indexOf finds the first
     * occurrence, so if textSay already contains the words, the span lands there instead.
     */
    private SpannableString createTipText() {
        String tipText = dsrInfo.textSay + "“" + dsrInfo.textWords + "”" + dsrInfo.textAction;
        int startIndex = tipText.indexOf(dsrInfo.textWords);
        int endIndex = startIndex + dsrInfo.textWords.length();
        SpannableString styledText = new SpannableString(tipText);
        styledText.setSpan(new ForegroundColorSpan(0xFFFF7000), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Press and hold to talk. DOWN arms the timer and prepares the recorder, and the first MOVE
     * past the long-press threshold pauses the ad and starts recording. UP or CANCEL ends the
     * recording with stopRecord(true). Every event is consumed.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        // The permission is re-checked, with the result cached in isPermitted, only on DOWN or
        // while not yet granted. When it is denied on a DOWN, the request is opened and the press
        // is consumed, so the user must press again after granting. A denied non-DOWN event falls
        // through to the switch.
        if ((!isPermitted || event.getAction() == MotionEvent.ACTION_DOWN) && !(isPermitted = adServiceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO)) && event.getAction() == MotionEvent.ACTION_DOWN) {
            requestRecordPermission();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                isMoved = true;
                if (!tipShow) {
                    showTip();
                }
                // Recording starts only here, on a MOVE at least con_longClick ms after DOWN.
                // lastDownTime > 0 ignores moves before the first DOWN, and startRecord limits
                // this to once per press.
                if (lastDownTime > 0 && (System.currentTimeMillis() - lastDownTime) >= con_longClick && !startRecord) {
                    startRecord = true;
                    // Cancels the pending auto-collapse so the pill stays open while the user
                    // speaks.
                    mHandler.removeMessages(HIDE_TIP);
                    if (null != adMonitor.curVoice) {
                        AdPing.doMindPing(adMonitor.curVoice.oid + "", "10701");
                        adMonitor.curVoice.tryCount++;

                        startTime = System.currentTimeMillis();
                        // Counts a try and opens a performance record at the current ad position,
                        // which fireDsrSuccess or fireDsrFailed fills in later.
                        adMonitor.curVoice.addPerform(adView.getCurAdPosition());
                    }

                    // The ad stays paused while recording. The failure, deactive and active paths
                    // resume it, as do the skip and landing-page actions.
                    adView.pause();
                    DsrManager.getInstance().startRecord(true);
                    updateStatus(DsrStatus.RECORDING);
                }
                return true;
            }
            case MotionEvent.ACTION_DOWN:
                tipInitShow = tipShow;
                requestDisallowInterceptTouchEvent(true);
                lastDownTime = System.currentTimeMillis();
                isMoved = false;
                mHandler.removeMessages(HIDE_TIP);
                // A new press during a recording aborts that take with stopRecord(false) and
                // resets to PREPARING, so onRecordSuccess ignores any audio that still arrives.
                if (DsrManager.getInstance().isRecording()) {
                    updateStatus(DsrStatus.PREPARING);
                    startRecord = false;
                    DsrManager.getInstance().stopRecord(false);
                }
                // The recorder is prepared on the press rather than at construction, and a
                // deferred authorization starts on a press while it has not yet succeeded.
                if (!DsrManager.getInstance().isPrepared()) {
                    DsrManager.getInstance().prepareRecord();
                }
                if (DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
                    DsrManager.getInstance().startAuthorization();
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                // After a drag, the tip collapses only if recording never began and it was open at
                // DOWN; a plain tap toggles it instead.
                if (isMoved) {
                    isMoved = false;
                    if (!startRecord && tipInitShow) {
                        hideTip();
                    }
                } else {
                    if (tipShow) {
                        hideTip();
                    } else {
                        showTip();
                    }
                }
                // Ends a recording that the long-press started; a press released before the
                // threshold never calls stopRecord.
                if (startRecord) {
                    startRecord = false;
                    DsrManager.getInstance().stopRecord(true);
                }
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Permission requests need an Activity. When the view's context is not one, the host app's top
     * activity is used, and the request is skipped if none is available. The callback returns true
     * for any reply and does not start recording itself.
     */
    private void requestRecordPermission(){
        Context context = getContext();
        if(!(context instanceof  Activity) && AppAdConfig.getInstance().getAdServiceHandler() != null){
            context = AppAdConfig.getInstance().getAdServiceHandler().getHostAppTopActivity();
        }
        if(context == null){
            return;
        }
        adServiceHandler.requestPermission((Activity) context, Manifest.permission.RECORD_AUDIO, new AdServiceListener() {

            @Override
            public boolean handlePermissionResponse(JSONObject jsonObject) {
                try {
                    jsonObject.getBoolean("permissionGranted");
                    jsonObject.getString("permissionKey");
                } catch (JSONException e) {
                    //ignore
                }
                return true;
            }
        });
    }

    /**
     * Collapses the pill horizontally, pivoting at the icon's centre so it shrinks into the icon.
     * For a 300 px pill and a 120 px icon, the pivot x is 300 - 60 = 240. Fill-after keeps it
     * collapsed once the 300 ms run ends.
     */
    final void hideTip() {
        if (null == dsrContainer || null == floatContainer) {
            return;
        }
        tipShow = false;
        dsrContainer.clearAnimation();
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2, ScaleAnimation.ABSOLUTE, dsrContainer.getHeight() / 2);
        animation.setFillAfter(true);
        animation.setDuration(300);
        dsrContainer.startAnimation(animation);
    }

    /**
     * Expands the pill from the same pivot hideTip uses and schedules HIDE_TIP in five seconds.
     * The message is queued before the null check, so it is posted even when the containers are
     * missing, and each call adds another one unless a caller removes the earlier one.
     */
    final void showTip() {
        mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
        if (null == dsrContainer || null == floatContainer) {
            return;
        }
        tipShow = true;
        dsrContainer.clearAnimation();
        ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2, ScaleAnimation.ABSOLUTE, dsrContainer.getHeight() / 2);
        animation.setFillAfter(true);
        animation.setDuration(300);
        dsrContainer.startAnimation(animation);

    }

    /**
     * Runs 600 ms after a successful match. skip resumes and skips the current ad; page_landing
     * resumes, opens the landing page and returns to PREPARING; other actions only send the ping
     * below.
     */
    final void startAction() {
        switch (dsrInfo.action) {
            case skip:
                adView.resume();
                adView.skipCurAd(false);
                break;
            case page_landing:
                adView.resume();
                adView.viewMore("");
                updateStatus(DsrStatus.PREPARING);
                break;
            default:
                break;
        }
        if (null != adMonitor.curVoice) {
            AdPing.doMindPing(adMonitor.curVoice.oid + "", "10703");
        }
    }

    /**
     * Tears the view down: clears every queued message, including a pending START_ACTION or
     * RETRY_ONCE, fills the authorization cost if still unset, releases the manager, restores the
     * animator frame delay, unregisters the receiver and shows the object hidden in the
     * constructor again.
     */
    public void destroy() {

        mHandler.removeCallbacksAndMessages(null);

        // A tokenCost of 0 counts as never recorded, so the manager's authorization time is copied
        // in only then.
        if (null != adMonitor.curVoice && adMonitor.curVoice.tokenCost == 0L) {
            adMonitor.curVoice.tokenCost = DsrManager.getInstance().getAuthorCostTime();
        }

        DsrManager.getInstance().release();

        ValueAnimator.setFrameDelay(oldFrameRate);

        try {
            if(getContext() != null) {
                BroadcastReceiverMonitor.unregisterReceiver(getContext(), mAppStatusReceiver);
            }
        }catch (Throwable err){
        }

        if(DsrManager.getInstance().needHideDetail()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(null != adView) {
                        adView.setObjectViewable(2, true);
                    }
                }
            });
        }
    }

    @Override
    public void onDsrFinished(final ArrayList<DsrServerProxy.DsrResult> results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelThiningAnimation();
                float recCof = 0;
                boolean recOk = false;
                // With confidence 0.8, scores of 0.6 and then 0.85 stop at the second result and
                // call fireDsrSuccess(85); the truncating cast also turns 0.859 into 85.
                if (null != results && results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        String re = results.get(i).text;
                        // With empty textWords no score is computed and recCof stays 0, so only a
                        // confidence of 0 or less can pass.
                        if (!TextUtils.isEmpty(dsrInfo.textWords)) {
                            recCof = Utils.getLevenshteinDisForPinyin(dsrInfo.textWords, re);
                            // Fuzzy retry: when it is enabled, the score is below the threshold
                            // and the expected text is at least as long as the recognized one, the
                            // text is scored again with the first character of the expected text
                            // dropped.
                            if(DsrManager.getInstance().needFuzzyMatch() && recCof < dsrInfo.confidence && !TextUtils.isEmpty(dsrInfo.textWords) && dsrInfo.textWords.length() >= re.length()) {
                                recCof = Utils.getLevenshteinDisForPinyin(dsrInfo.textWords.substring(1), re);
                            }
                        }
                        if (recCof >= dsrInfo.confidence) {
                            recOk = true;
                            break;
                        }
                    }
                }
                if (recOk) {
                    fireDsrSuccess((int)(recCof*100));
                } else {
                    fireDsrFailed("", "no vaid response");
                }
            }
        });

    }

    /**
     * Recognition errors go through the same failure path and are also sent as an exception ping
     * carrying the status and message.
     */
    @Override
    public void onDsrFailed(String status, String msg) {
        fireDsrFailed("", status + ":" + msg);
        AdPing.doExcptionPing(ERROR + status + "_" + msg);
    }

    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam recordParam, byte[] recordData) {
        if(currentStatus == DsrManager.DsrStatus.PREPARING){
            return;
        }
        thinkingTime = System.currentTimeMillis();
        // The THINKING update is posted, so it runs after doThinking has been called.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.THINKING);
            }
        });
        DsrManager.getInstance().doThinking(recordParam, recordData);
        startThinkingAnimation();
    }

    @Override
    public void onRecordFailed(String status, String msg) {
        fireRecordError();
        AdPing.doExcptionPing(ERROR + status + "_" + msg);
    }

    /**
     * Recording failed: shows the failed tip, resumes the ad and returns to PREPARING one second
     * later through RETRY_ONCE.
     */
    private void fireRecordError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.FAILED);
            }
        });

        adView.resume();
        mHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    /**
     * Counts the success and completes the open performance record with the total time since the
     * long-press, the recognition time since thinkingTime, the percentage score and ret 1.
     */
    private void fireDsrSuccess(int confidence) {
        AdMonitor.Voice voice = adMonitor.curVoice;
        if (null != voice) {
            voice.sucCount++;

            AdMonitor.VoicePerformance perf = voice.curPerform;
            if(null != perf){
                perf.timeCost = System.currentTimeMillis()-startTime;
                perf.recogCost = System.currentTimeMillis()-thinkingTime;
                perf.confidence = confidence;
                perf.ret = 1;
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.SUCCESS);
                cancelThiningAnimation();
            }
        });
        // The configured action waits 600 ms so the success tip and icon are seen first; deactive
        // removes this message if connectivity drops in the meantime.
        mHandler.sendEmptyMessageDelayed(START_ACTION, 600);

        if (null != adMonitor.curVoice) {
            AdPing.doMindPing(adMonitor.curVoice.oid + "", "10702");
        }
    }

    /**
     * Records ret 0 and confidence 0 in the open performance record, shows the failed tip, resumes
     * the ad and resets to PREPARING after one second.
     */
    private void fireDsrFailed(String status, String msg) {
        AdMonitor.Voice voice = adMonitor.curVoice;
        if (null != voice) {
            AdMonitor.VoicePerformance perf = voice.curPerform;
            if(null != perf){
                perf.timeCost = System.currentTimeMillis()-startTime;
                perf.recogCost = System.currentTimeMillis()-thinkingTime;
                perf.confidence = 0;
                perf.ret = 0;
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.FAILED);
                cancelThiningAnimation();
            }
        });

        adView.resume();
        mHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    @Override
    public void onDsrVolumeUpdate(double volume) {
        currentVolume = volume;
        dsrContainer.postInvalidate();
    }

    @Override
    public void onAuthorized(boolean success) {
        if (!success || getVisibility() == VISIBLE) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                setVisibility(VISIBLE);
                mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
            }
        });
    }

    @Override
    public void onRecordTimeOut() {
        startRecord = false;
        DsrManager.getInstance().stopRecord(true);
    }

    /**
     * Returns to the idle state. It is skipped while adView is missing or detached; otherwise it
     * resumes the ad, reveals the view if authorized and enters PREPARING. It runs on regained
     * connectivity and on any visibility change other than to INVISIBLE.
     */
    public void active() {
        if(adView == null || (adView.getParent() == null)){
            return;
        }
        adView.resume();
        runOnUiThread(new Runnable() {
            public void run() {
                if(DsrManager.getInstance().isAuthorized() && getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }

                updateStatus(DsrStatus.PREPARING);
            }
        });
    }

    /**
     * Abandons any session: drops a pending START_ACTION so a success no longer triggers its
     * action, cancels all manager work and resumes the ad, then resets the UI, stops the spinner
     * and cancels the auto-collapse.
     */
    public void deactive() {
        mHandler.removeMessages(START_ACTION);
        DsrManager.getInstance().cancelAll();
        adView.resume();
        runOnUiThread(new Runnable() {
            public void run() {
                updateStatus(DsrStatus.PREPARING);

                cancelThiningAnimation();
                mHandler.removeMessages(HIDE_TIP);
            }
        });
    }

    /**
     * Maps a status to the visible tips and icons, and is called either directly or through
     * runOnUiThread. A null status is ignored.
     */
    public void updateStatus(DsrStatus status) {
        if (status == null) {
            return;
        }
        currentStatus = status;
        switch (status) {
            case PREPARING:
                tipThinking.setVisibility(GONE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                thinkingDot.setVisibility(GONE);
                tipRecordContainer.setVisibility(View.VISIBLE);
                tipImg.setVisibility(VISIBLE);
                // PREPARING re-arms the five-second auto-collapse: it drops any pending HIDE_TIP,
                // then expands the pill through showTip, which schedules one, or schedules one
                // directly if the pill is already expanded.
                mHandler.removeMessages(HIDE_TIP);
                if(!tipShow) {
                    showTip();
                }else {
                    mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
                break;
            // RECORDING keeps the idle layout; the visible difference is the volume gradient that
            // DsrContainer draws for this status.
            case RECORDING:
                tipThinking.setVisibility(GONE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                thinkingDot.setVisibility(GONE);
                tipRecordContainer.setVisibility(VISIBLE);
                tipImg.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case THINKING:
                tipThinking.setVisibility(VISIBLE);
                tipRecordContainer.setVisibility(INVISIBLE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                thinkingImg.setVisibility(VISIBLE);
                thinkingDot.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case SUCCESS:
                tipSucces.setVisibility(VISIBLE);
                tipThinking.setVisibility(GONE);
                tipRecordContainer.setVisibility(INVISIBLE);
                tipFailed.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                successImg.setVisibility(VISIBLE);
                thinkingDot.setVisibility(GONE);
                tipShow = true;
                break;
            // FAILED reuses the thinking icon with the failed text and hides the spinner dot.
            case FAILED:
                tipFailed.setVisibility(VISIBLE);
                tipThinking.setVisibility(GONE);
                tipRecordContainer.setVisibility(INVISIBLE);
                tipSucces.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                successImg.setVisibility(GONE);
                thinkingImg.setVisibility(VISIBLE);
                thinkingDot.setVisibility(GONE);
                tipShow = true;
                break;
            default:
                break;
        }
        dsrStatus = status;
        requestLayout();
    }

    /**
     * Spins the white dot once per second without end at a linear rate, pivoting at x 0 and y half
     * the pill height in the dot's own coordinates. updateUI centres the dot horizontally on the
     * icon and lifts it about half the icon height above centre, so it circles roughly around the
     * icon's centre.
     */
    private void startThinkingAnimation() {
        runOnUiThread(new Runnable() {
            public void run() {
                RotateAnimation animation;
                animation = new RotateAnimation(0, 359, RotateAnimation.ABSOLUTE, 0,
                        RotateAnimation.ABSOLUTE, dsrContainer.getHeight() / 2);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(1000);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                if (null != thinkingDot) {
                    thinkingDot.startAnimation(animation);
                }
            }
        });

    }

    /**
     * Posted like the start, so a cancel issued right after startThinkingAnimation still runs
     * after it.
     */
    private void cancelThiningAnimation() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != thinkingDot) {
                    thinkingDot.clearAnimation();
                }
            }
        });

    }

    /**
     * Builds the gradient colours as two equal entries per band followed by a transparent pair.
     * Channels are taken with shifts (alpha by >>> 24, red by << 8 >>> 24, and so on) and stepped
     * over layer - 1 steps, with the step offsets added onto startColor. For 3 layers with alpha
     * rising from 0x40 to 0xC0, the step is 64 and band 2 adds 128 << 24.
     */
    private int[] getVolumeColors(int startColor, int endColorValue, int layer) {
        // Layer 0 gives the start then the end colour and layer 1 a solid start colour, each
        // padded with the transparent pair to length 4, which matches getVolumePoints.
        if (layer == 0) {
            return new int[]{startColor, endColorValue,0,0};
        } else if (layer == 1) {
            return new int[]{startColor, startColor,0,0};
        }
        int[] colors = new int[layer * 2 + 2];
        int alpha = (endColorValue >>> 24) - (startColor >>> 24);
        int alphaStep = alpha / (layer -1);
        int r = (endColorValue << 8 >>> 24) - (startColor << 8 >>> 24);
        int rStep = r / (layer -1);
        int g = (endColorValue << 16 >>> 24) - (startColor << 16 >>> 24);
        int gStep = g / (layer -1);
        int b = (endColorValue << 24 >>> 24) - (startColor << 24 >>> 24);
        int bStep = b / (layer -1);
        for (int i = 0; i < layer; i++) {
            int alphaNew = alphaStep * i;
            int rNew = rStep * i;
            int gNew = gStep * i;
            int bNew = bStep * i;
            int colorTemp = (alphaNew << 24) + startColor + (rNew << 16) + (gNew << 8) + bNew;
            colors[i*2+1] = colorTemp ;
            colors[i*2] = colors[i*2+1] ;
        }
        colors[2*layer] = 0 ;
        colors[2*layer+1] = 0 ;
        return colors;
    }

    /**
     * Gradient stops matching getVolumeColors. The volume fraction is split into layer equal
     * bands, and band i gets stops at i*vStep + pStep and i*vStep, where pStep is one pixel of the
     * width as a fraction. The first stop is 0 and the last is 1. Width 100, volume 0.6 and layer
     * 3 give 0, 0.21, 0.2, 0.41, 0.4, 0.61, 0.6, 1.
     */
    private float[] getVolumePoints(int width, float volume, int layer) {
        if (layer == 0 || layer == 1) {
            return new float[]{0,volume,volume,1};
        }
        float[] points = new float[layer * 2 + 2];
        float vStep = volume / (layer * 1.0f);
        float pStep = 1.0f / (width * 1.0f);
        for (int i = 1; i < layer + 1; i++) {
            points[i * 2 - 1] = i * vStep + pStep;
            points[i * 2] = i * vStep;
        }
        points[0] = 0;
        points[2 * layer + 1] = 1;
        return points;
    }

    /**
     * The pill draws a fully rounded rectangle in fillPaint and, while RECORDING, overlays a
     * radial gradient centred on the icon whose bands grow with currentVolume.
     */
    public class DsrContainer extends LinearLayout {

        public DsrContainer(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.save();
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, fillPaint);
            if (dsrStatus == DsrStatus.RECORDING) {
                float volumeFloat = (float) (currentVolume / 100);
                int realWidth = getWidth();
                // The gradient's centre and radius end at the icon's centre, not at the pill's
                // right edge.
                if(null != floatContainer){
                    realWidth-=floatContainer.getWidth()/2;
                }
                // Rebuilt every frame because the stops depend on the latest volume; REPEAT tiling
                // applies beyond the radius.
                RadialGradient linearGradient = new RadialGradient(realWidth , getHeight() / 2, realWidth, volumeColors, getVolumePoints(getWidth(), volumeFloat, con_volumeLayers), Shader.TileMode.REPEAT);
                gradientPaint.setShader(linearGradient);
                canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, gradientPaint);
            }
            canvas.restore();
            super.onDraw(canvas);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == INVISIBLE) {
            if(DsrManager.getInstance().isAuthorized()) {
                deactive();
            }
        }else {
            active();
        }
    }

    /**
     * Sizes everything in dp multiplied by AdCoreUtils.sDensity. Landscape uses the base values.
     * Portrait scales them by 1.2 with rounding (icon 44 to 53, left padding 18 to 22, right
     * padding 6 to 7, tip text 12 to 14, record text 10 to 12) and sets the icon margin to 18.
     * Each params block checks presence and type first.
     */
    public void updateUI(boolean isLandscape){
        int imageSize = 44;
        int iconRightMargin = 17;
        int containerRightMargin = 6;
        int containerPaddingL = 18;
        int containerPaddingR = 6;
        int tipTextSize = 12;
        int recordTextSize = 10;

        if(!isLandscape){
            imageSize = Math.round(imageSize*1.2f);
            iconRightMargin = 18;
            containerRightMargin = Math.round(containerRightMargin*1.2f);
            containerPaddingL = Math.round(containerPaddingL*1.2f);
            containerPaddingR = Math.round(containerPaddingR*1.2f);
            tipTextSize = Math.round(tipTextSize*1.2f);
            recordTextSize = Math.round(recordTextSize*1.2f);
        }

        // The pill height and the spacer width both equal the icon size, which makes the spacer a
        // square slot under the icon.
        if(null != dsrContainer && dsrContainer.getLayoutParams() != null && (dsrContainer.getLayoutParams() instanceof LayoutParams) ){
            LayoutParams containerParams = (LayoutParams) dsrContainer.getLayoutParams();
            containerParams.height = Math.round(imageSize*AdCoreUtils.sDensity);
            containerParams.rightMargin = Math.round(iconRightMargin*AdCoreUtils.sDensity);
        }

        if(null != fakeImg && fakeImg.getLayoutParams() != null && (fakeImg.getLayoutParams() instanceof LinearLayout.LayoutParams) ){
            LinearLayout.LayoutParams fakeImgParams = (LinearLayout.LayoutParams)fakeImg.getLayoutParams();
            fakeImgParams.width = Math.round(imageSize*AdCoreUtils.sDensity);
        }

        if(null != thinkingDot && thinkingDot.getLayoutParams() != null && (thinkingDot.getLayoutParams() instanceof LayoutParams) ){
            LayoutParams thinkingDotParams = (LayoutParams) thinkingDot.getLayoutParams();
            thinkingDotParams.width = Math.round(3*AdCoreUtils.sDensity);
            thinkingDotParams.height = Math.round(3*AdCoreUtils.sDensity);

            // Centres the 3dp dot horizontally on the icon: with icon 44 and margin 17 it sits 17
            // + 20.5 = 37.5dp from the right. The bottom margin of (44 - 1.5) / 2 = 21.25dp lifts
            // it from the vertical centre toward the icon's top.
            thinkingDotParams.rightMargin = Math.round( (iconRightMargin + (imageSize-3)/2.0f )*AdCoreUtils.sDensity);
            thinkingDotParams.bottomMargin = Math.round( (imageSize-3/2.0f)/2 *AdCoreUtils.sDensity);
        }

        if(null != tipContainer ){
            tipContainer.setPadding(Math.round(containerPaddingL*AdCoreUtils.sDensity),tipContainer.getPaddingTop(),Math.round(containerPaddingR*AdCoreUtils.sDensity),tipContainer.getPaddingBottom());
        }

        updateTipRecordContainer(tipTextSize, recordTextSize, containerRightMargin);
        updateOtherTips(tipTextSize);
        updateFloatContainer(imageSize, iconRightMargin);
    }

    /**
     * Applies text sizes in dp and reuses containerRightMargin as the gap below the prompt line.
     */
    private void updateTipRecordContainer(int tipTextSize,int recordTextSize,int containerRightMargin){
        if(tipDsr != null){
            tipDsr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);
            if(null != tipDsr && tipDsr.getLayoutParams() != null && (tipDsr.getLayoutParams() instanceof LinearLayout.LayoutParams) ){
                LinearLayout.LayoutParams tipParams = (LinearLayout.LayoutParams)tipDsr.getLayoutParams();
                tipParams.bottomMargin = Math.round(containerRightMargin*AdCoreUtils.sDensity);
            }
        }

        if(tipRecord != null){
            tipRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, recordTextSize);
        }

    }

    private void updateOtherTips(int tipTextSize){
        if(tipThinking != null){
            tipThinking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);
        }

        if(tipSucces != null){
            tipSucces.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);
        }

        if(tipFailed != null){
            tipFailed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);
        }

    }

    /**
     * The icon square is sized with truncating casts, whereas the pill uses Math.round: at density
     * 2.75 the 53dp icon is 145 px and the pill height is 146 px.
     */
    private void updateFloatContainer(int imageSize, int iconRightMargin){

        if(null != floatContainer && floatContainer.getLayoutParams() != null && (floatContainer.getLayoutParams() instanceof LayoutParams) ){
            LayoutParams iconParams = (LayoutParams) floatContainer.getLayoutParams();
            iconParams.width = (int) (imageSize*AdCoreUtils.sDensity);
            iconParams.height = (int) (imageSize*AdCoreUtils.sDensity);
            iconParams.rightMargin = (int) (iconRightMargin*AdCoreUtils.sDensity);
        }

    }

    /**
     * Always posts to the main looper, even from the main thread, so the runnable runs after the
     * current call returns and after earlier posts, in order.
     */
    private void runOnUiThread(Runnable runnable){
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

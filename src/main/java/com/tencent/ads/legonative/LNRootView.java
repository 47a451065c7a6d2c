/*
 * Hosts one JSON-driven page inside an Activity. The constructor builds a title bar with close and
 * more buttons; buildUIByJson later picks a renderer by the JSON's shape and inserts the rendered
 * view beneath that bar. The constructor also records display size and density in DeviceDetails
 * and creates an EventController with this view as a handler. Screen, network and volume
 * broadcasts, registered on attach and removed on detach, become event messages on that
 * controller, as do notifyPause and notifyResume. Call setServiceHandler before buildUIByJson,
 * since the renderer receives the handler when it is created.
 */
package com.tencent.ads.legonative;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventHandler;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根view
 */
public class LNRootView extends FrameLayout implements EventHandler {

    private static final String TAG = LNRootView.class.getSimpleName();

    private ImageView closeBtn;
    private ImageView moreBtn;

    private LNRenderer renderer;
    private LNServiceHandler lnServiceHandler;

    private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.d(TAG, "screen on");
                eventController.postEvent(EventMessage.makeEvent(10001));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.d(TAG, "screen off");
                eventController.postEvent(EventMessage.makeEvent(10002));
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                Log.d(TAG, "user present");
                eventController.postEvent(EventMessage.makeEvent(10003));
            }
        }
    };

    private AudioManager audioManager;
    /**
     * audioManager is set only by the delayed registration task, so the check covers it being
     * unset; the payload is the current music-stream volume.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (audioManager != null) {
                    int volumeSize = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // volume changed event
                    eventController.postEvent(EventMessage.makeEvent(10004, volumeSize));
                }
            }
        }
    };

    /**
     * Each connectivity change sends the string from Utils.getNetStatus as the payload of event
     * 10005.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                String netStatus = Utils.getNetStatus(getContext());
                // network status changed event
                eventController.postEvent(EventMessage.makeEvent(10005, netStatus));
            }
        }
    };

    private EventController eventController;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDetachedFromWindow can cancel the volume registration if the view detaches within
     * its one-second delay.
     */
    private Runnable volumeRegisterTask;
    private Activity activity;

    public LNRootView(Activity activity) {
        // The superclass gets the application context, so getContext() returns it and all
        // receivers are registered on it; the Activity is kept for window and decor-view calls.
        super(activity.getApplicationContext());
        this.activity = activity;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        DeviceDetails.INSTANCE.setScreenWidth(dm.widthPixels);
        DeviceDetails.INSTANCE.setScreenHeight(dm.heightPixels);
        DeviceDetails.INSTANCE.setDensity(dm.density);

        setupTitleView();

        // Created with the application context, the same context that EventController.release
        // receives in onDetachedFromWindow.
        eventController = EventController.create(activity.getApplicationContext());
        eventController.addHandler(this);

    }

    //隐藏手机虚拟按键
    private void hideNavibar(Activity activity) {
        // API levels 12 to 18 only hide the navigation bar; level 19 and up also go fullscreen
        // with sticky immersive mode; level 11 and below are left unchanged. Called on every
        // notifyResume.
        if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > Build.VERSION_CODES.HONEYCOMB
                // lower api
                && Integer.valueOf(android.os.Build.VERSION.SDK_INT) < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Each registration has its own try, so one failure doesn't stop the rest. The volume receiver
     * is registered one second later on the main thread, through a Runnable stored for
     * cancellation.
     */
    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            BroadcastReceiverMonitor.registerReceiver(getContext(), screenBroadcastReceiver, filter);
        } catch (Throwable e) {
        }

        try {
            IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            BroadcastReceiverMonitor.registerReceiver(getContext(), connectionReceiver, networkFilter);
        } catch (Throwable e) {
        }

        mainHandler.postDelayed(volumeRegisterTask = new Runnable() {
            public void run() {
                try {
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    IntentFilter volumeFilter = new IntentFilter();
                    volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                    BroadcastReceiverMonitor.registerReceiver(getContext(), volumeReceiver, volumeFilter);
                } catch (Throwable e) {
                }
            }
        }, 1000);
    }

    /**
     * The bar fills the width with wrap-content height and 13dp by 17dp padding. Both buttons are
     * 20dp squares, with close at the default top-left and more at the right. Their default
     * listeners notify EventCollector before and after the click and call lnServiceHandler only if
     * it is set at click time.
     */
    private void setupTitleView() {
        FrameLayout titleView = new FrameLayout(getContext());
        titleView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        int paddingHor = (int) Utils.dpToPx(13);
        int paddingVer = (int) Utils.dpToPx(17);
        titleView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);

        // init close button
        int btnWidth = (int) Utils.dpToPx(20);
        closeBtn = new ImageView(getContext());
        closeBtn.setLayoutParams(new FrameLayout.LayoutParams(btnWidth, btnWidth));
        closeBtn.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_close.png"));
        titleView.addView(closeBtn);

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (lnServiceHandler != null) {
                    lnServiceHandler.handlerTitleCloseClicked();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // init more button
        moreBtn = new ImageView(getContext());
        moreBtn.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_more.png"));
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (lnServiceHandler != null) {
                    lnServiceHandler.handlerTitleMoreClicked();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(btnWidth, btnWidth);
        layoutParams.gravity = Gravity.RIGHT;
        moreBtn.setLayoutParams(layoutParams);
        titleView.addView(moreBtn);

        addView(titleView);
    }

    public void addHandler(EventHandler handler) {
        if (eventController != null) {
            eventController.addHandler(handler);
        }
    }

    public void buildUIByJson(JSONObject json) {
        // When no renderer matches, nothing changes. The rendered view goes in at index 0 so the
        // title bar, added earlier, is drawn over it, and applyJson runs only after that
        // insertion. A failed render logs a warning but leaves renderer set.
        this.renderer = createRender(json, eventController);
        if (renderer == null) {
            return;
        }

        View v = renderer.render(json);
        if (v != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);
            addView(v, 0);
            renderer.applyJson();
        } else {
            Log.w(TAG, "render view failed");
        }
    }

    public LNRenderer createRender(JSONObject json, EventController ec) {
        // A top-level "head" key selects LNCommenRenderer. Otherwise "content" must be an object
        // containing "pageConfig" to select XJRenderer. A missing or non-object "content" is
        // caught and yields null, as does null json.
        if (json == null) {
            return null;
        } else if (json.has(LNProperty.Name.HEAD)) {
            return new LNCommenRenderer(getContext(), ec, lnServiceHandler);
        } else {
            try {
                JSONObject jsonObject = json.getJSONObject(LNProperty.Name.CONTENT);
                if (jsonObject.has(LNProperty.Name.PAGE)) {
                    return new XJRenderer(getContext(), ec, lnServiceHandler, this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isVertical() {
        // Reports vertical when no renderer has been built.
        return renderer != null ? renderer.isVertical() : true;
    }

    public void notifyPause() {
        // pause event
        eventController.postEvent(EventMessage.makeEvent(20001));
    }

    public void notifyResume() {
        // resume event
        eventController.postEvent(EventMessage.makeEvent(20002));

        // Besides posting event 20002, this reapplies the navigation-bar hiding on each resume.
        if (activity != null) {
            hideNavibar(activity);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the controller, cancels the pending volume registration and unregisters the
        // receivers, then destroys the renderer before the superclass detach.
        EventController.release(getContext());
        mainHandler.removeCallbacks(volumeRegisterTask);
        unregisterReceiver();

        if (renderer != null) {
            renderer.destroy();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onEvent(EventMessage message) {
        // Handles only event 20010 with a String payload. The URL goes to lnServiceHandler, and if
        // that returns true, event 20001 is posted, the same id notifyPause sends. Every message
        // returns false.
        switch (message.getId()) {
            // jump url event
            case 20010:
                if (lnServiceHandler != null && message.getMessage() instanceof String) {
                    String jumpUrl = (String) message.getMessage();
                    if (lnServiceHandler.handleJumpUrl(jumpUrl)) {
                        eventController.postEvent(EventMessage.makeEvent(20001));
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void removeHandler(EventHandler handler) {
        if (eventController != null) {
            eventController.removeHandler(handler);
        }
    }

    public void setCloseBtnClickListener(OnClickListener listener) {
        if (closeBtn != null) {
            // Replaces the default listener from setupTitleView, so lnServiceHandler and
            // EventCollector are no longer called for this button unless the new listener does so.
            closeBtn.setOnClickListener(listener);
        }
    }

    public void setMoreBtnClickListener(OnClickListener listener) {
        if (moreBtn != null) {
            moreBtn.setOnClickListener(listener);
        }
    }

    public void setMoreBtnVisible(boolean visible) {
        if (moreBtn != null) {
            // INVISIBLE hides the button but keeps it in the layout.
            moreBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setServiceHandler(LNServiceHandler lnServiceHandler) {
        this.lnServiceHandler = lnServiceHandler;
    }

    public void unregisterReceiver() {
        // Unregistering a receiver that was never registered throws, for example when the delayed
        // volume task never ran; separate catches let the other receivers still be removed.
        try {
            BroadcastReceiverMonitor.unregisterReceiver(getContext(), screenBroadcastReceiver);
        } catch (Throwable e) {
        }

        try {
            BroadcastReceiverMonitor.unregisterReceiver(getContext(), volumeReceiver);
        } catch (Throwable e) {
        }

        try {
            BroadcastReceiverMonitor.unregisterReceiver(getContext(), connectionReceiver);
        } catch (Throwable e) {
        }
    }

}

/*
 * Hosts an ad landing page inside a FragmentActivity by handing the work to a LandingPageWrapper
 * built in onCreate. The activity gives the wrapper a host object that creates TadPage views and
 * reports load statistics. It then forwards lifecycle callbacks, activity results, the close
 * notice and outgoing intents to the wrapper. Touch dispatch and configuration changes are also
 * reported to EventCollector. Every forwarding method checks the wrapper for null, because it
 * exists only once onCreate has run.
 */
package com.tencent.ams.splash.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.view.PageServiceHandler;
import com.tencent.ams.splash.view.TadPage;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdLandingPageActivity extends FragmentActivity {

    private static final String TAG = "AdLandingPageActivity";

    public static final int DEFAULT_RESULT_CODE = 0;

    /**
     * Created in onCreate and never reassigned here, so it is null for any callback that arrives
     * before that.
     */
    private LandingPageWrapper adLandingPageWrapper;

    @Override
    public void finish() {
        // The activity is finished first and the wrapper is told afterwards, so the close notice
        // runs after finish has already been requested.
        super.finish();
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.notifyLandingPageClosed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adLandingPageWrapper != null) {
            // Results go only to the wrapper; if onCreate has not run yet, the result is dropped.
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is routed through finish rather than the default handling, so the wrapper's
        // close notice fires here too.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after the framework has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper calls this host back for its page factory, load statistics and animation
        // choices while it builds and shows the page.
        adLandingPageWrapper = new LandingPageWrapper(this, new LandingPageWrapper.LandingPageHost() {
            @Override
            public String getDefaultUrl() {
                return "";
            }

            @Override
            public TadOrder getCachedOrder() {
                return null;
            }

            @Override
            public AdCorePage createAdCorePage(Context context, AdCorePageListener listener,
                    boolean isPreload, boolean isMuted, PageServiceHandler pageServiceHandler,
                    TadOrder order) {
                return new TadPage(context, listener, isPreload, isMuted, pageServiceHandler, order);
            }

            @Override
            public void reportLandingLoaded(TadOrder order, String loadScene, long customPrepareCost) {
                // Only the order and the prepare cost are reported; loadScene is not used.
                LandingStatReporter.reportOrderLoad(order, customPrepareCost);
            }

            @Override
            public boolean shouldSkipEnterAnimation(boolean startedByPreload) {
                // Enter and exit animations are kept whether or not the page was started from a
                // preload.
                return false;
            }

            @Override
            public boolean shouldSkipExitAnimation(boolean startedByPreload) {
                return false;
            }

            @Override
            public TadOrder getOrderFromIntent(Activity activity, String adData) {
                // Falls back to the host's inherited way of reading the order from the intent
                // data.
                return super.getOrderFromIntent(activity, adData);
            }

            @Override
            public String resolveUrl(String url) {
                return "";
            }
        });
        // Must follow the wrapper's construction above; the saved state is passed on unchanged.
        adLandingPageWrapper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The wrapper is released before the framework tears the activity down.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The wrapper is paused before the activity, and in onResume it is resumed before the
        // activity as well.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        // When the wrapper says it intercepts the intent, no activity is started; before onCreate
        // every intent goes through.
        if (adLandingPageWrapper == null || !adLandingPageWrapper.shouldInterceptIntent(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector sees the event before dispatch and again after it with the real handled
        // result, so the two calls bracket the framework's dispatch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isHandled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isHandled, false);
        return isHandled;
    }

}

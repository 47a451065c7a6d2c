/*
 * Hosts an ad landing page by delegating its work to an AdLandingPageWrapper. onCreate builds the
 * wrapper with a listener whose createAdPage supplies AdPage instances, then passes it the saved
 * state. Resume, pause, destroy, finish, back presses, activity results and startActivity are
 * later forwarded to the wrapper, while touch dispatch and configuration changes are also reported
 * to EventCollector. Every member first asks PatchRedirectCenter for a redirector and, when one is
 * returned, lets it handle the call in place of the body.
 */
package com.tencent.ads.landing;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.view.AdPage;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdLandingPageActivity extends FragmentActivity {
    private static final String TAG = "AdLandingPageActivity";
    /**
     * Assigned only in onCreate's own body, so it stays null when onCreate is redirected. That is
     * why every later callback checks it before use.
     */
    private AdLandingPageWrapper adLandingPageWrapper;

    public AdLandingPageActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        adLandingPageWrapper =
                new AdLandingPageWrapper(this, new AdLandingPageWrapper.AdLandingPageListener() {
                    {
                        // Instance initializer of the anonymous listener. Its redirector also
                        // receives the enclosing activity.
                        IPatchRedirector listenerRedirector =
                                PatchRedirectCenter.getRedirector(22117, (short) 1);
                        if (listenerRedirector != null) {
                            listenerRedirector.redirect((short) 1, this, AdLandingPageActivity.this);
                        }
                    }

                    // The three open-app callbacks have no body of their own, so they do nothing
                    // unless a redirector takes them.
                    @Override
                    public void onOpenAppSuccess(String pkgName, AdItem adItem, boolean isDownload) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22117, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2,
                                    new Object[]{this, pkgName, adItem, Boolean.valueOf(isDownload)});
                        }
                    }

                    @Override
                    public void onOpenAppFailCancelLimit(String downloadTaskId, AdItem adItem) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22117, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, downloadTaskId, adItem);
                        }
                    }

                    @Override
                    public void onOpenAppCancel(String downloadTaskId, AdItem adItem) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22117, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, downloadTaskId, adItem);
                        }
                    }

                    // Builds the page the wrapper shows, passing the context, isAutoPlay and the
                    // service handler on to a new AdPage.
                    @Override
                    public AdCorePage createAdPage(Context context,
                            AdCorePageListener adCorePageListener,
                            boolean isFullScreenPage, boolean isAutoPlay,
                            AdServiceHandler adServiceHandler) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22117, (short) 5);
                        if (redirector != null) {
                            return (AdCorePage) redirector.redirect((short) 5, this, context,
                                    adCorePageListener, Boolean.valueOf(isFullScreenPage),
                                    Boolean.valueOf(isAutoPlay), adServiceHandler);
                        }
                        return new AdPage(context, null, true, isAutoPlay, adServiceHandler);
                    }
                });

        // Runs only after the base onCreate and after the wrapper exists, so the wrapper receives
        // the saved state once both are set up.
        adLandingPageWrapper.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The wrapper resumes before the base activity does. onPause and onDestroy below keep the
        // same order: wrapper first, then super.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Goes through the overridden finish below, so the wrapper is notified as well. The base
        // back handling is not called.
        finish();
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Unlike the lifecycle callbacks, this runs the base finish first and notifies the wrapper
        // afterwards.
        super.finish();
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // EventCollector is told only after the base class has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7,
                    new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        // Hands the result to the wrapper when one was created in onCreate. Nothing else in this
        // class acts on it.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, intent);
            return;
        }
        // The wrapper returns true when it handles the intent itself, and then the base
        // startActivity is skipped. With no wrapper, every intent goes to the base class.
        boolean isInterceptIntent =
                adLandingPageWrapper != null && adLandingPageWrapper.startActivity(intent);
        if (!isInterceptIntent) {
            super.startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22118, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, event);
        }
        // EventCollector hears of each event twice. Before dispatch it gets false as the result
        // and true as the last flag, and after dispatch it gets the real result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }
}

/*
 * Hosts a share to QQ. onCreate reads a ShareContentObj from the launching intent and hands it to
 * startShare. startShare builds the Tencent SDK instance, a QqShareListener and a
 * MobileQQShareChannel, and shares if the channel is available. The SDK answers through
 * onActivityResult, which forwards the data to Tencent.onActivityResultData so the listener
 * callbacks can run, then publishes a QQShareFinishEvent and finishes. The tencent, shareListener
 * and shareContent fields carry state from startShare to that result step. Every method first asks
 * PatchRedirectCenter for a redirector; a returned one takes the call and, except in the activity
 * constructor, skips the local body.
 */
package com.tencent.news.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.channel.MobileQQShareChannel;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.anim.AnimationExpKt;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

@LandingPage(path = "/share/qq")
public class MobileQQActivity extends Activity implements View.OnClickListener, ScreenMarker {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created in startShare. onActivityResult forwards results to the SDK only when this is
     * non-null, so a result arriving without a prior startShare skips that step.
     */
    public Tencent tencent;
    /**
     * The same listener object goes to the share channel and to Tencent.onActivityResultData, so
     * the SDK callbacks for this share reach it.
     */
    public QqShareListener shareListener;
    /**
     * Set in onCreate from the intent extra and later attached to the QQShareFinishEvent; it stays
     * null when the extra is absent or the instance was restored.
     */
    public ShareContentObj shareContent;

    /**
     * Filled in onCreate before startShare, which passes it to Tencent.createInstance; it stays
     * null on a restored instance.
     */
    public Context appContext = null;

    public MobileQQActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(responseCode), data});
            return;
        }
        super.onActivityResult(requestCode, responseCode, data);
        // Tencent.onActivityResultData dispatches the result to shareListener, so onComplete,
        // onError or onCancel may run inside this call.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, responseCode, data, shareListener);
        }

        // Runs whether or not the SDK step ran, so each result posts a QQShareFinishEvent unless
        // the remote switch is off.
        handleQqResult(requestCode, responseCode, data);

        // Finishes on every result. onComplete does not finish the activity itself, so a
        // successful share ends here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        // Uses the shared enter animation and no exit animation; this runs on restored instances
        // too.
        this.overridePendingTransition(AnimationExpKt.getEnterAnimRes(), DrawableRes2.no_anim);
        // A restored instance starts no new share and leaves appContext and shareContent null.
        if (null != savedInstanceState) {
            return;
        }

        appContext = AppUtil.getGlobalApplication();

        // getSerializableExtra can throw if the extra cannot be read back; debug builds rethrow
        // the error, other builds just close the activity.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("share_data_shareobj")) {
                    shareContent = (ShareContentObj) intent.getSerializableExtra("share_data_shareobj");
                }
            }
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
            finish();
            return;
        }

        // Called even when shareContent is null; startShare then sets up the SDK but shares
        // nothing.
        startShare(shareContent);
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, v);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onResume();
        // Sets the scheme source to share on every resume, including when control comes back from
        // QQ.
        SchemeFromHolder.setSchemeFrom("share");
    }

    /**
     * QqShareListener calls this with true from onComplete and false from onError; the flag is
     * passed unchanged to QqShareEntry.shareToQqFriends.
     */
    public void onShareFinished(boolean hasReport) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hasReport);
            return;
        }
        QqShareEntry.shareToQqFriends(hasReport);
    }

    public final void handleQqResult(int requestCode, int resultCode, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            return;
        }
        // Remote switch, defaulting to true; when it is off, no QQShareFinishEvent is posted for
        // any result.
        if (!RDConfig.getSwitch("enable_post_qq_share_result", true)) {
            return;
        }

        // SUCCESS when resultCode is 0, or when the intent's result extra equals complete. For
        // example, resultCode -1 with result complete gives SUCCESS. resultCode -1 with no intent
        // or no extra stays UNKNOWN. resultCode 0 alone gives SUCCESS.
        ResultType rstType = ResultType.UNKNOWN;

        if (resultCode == 0
                || (intent != null && StringUtil.isEqualNonEmpty("complete", intent.getStringExtra("result")))) {
            rstType = ResultType.SUCCESS;
        }

        // Subscribers receive the content read in onCreate, which may be null.
        RxBus.getDefault().publish(new QQShareFinishEvent(rstType, shareContent));
    }

    public final void startShare(final ShareContentObj obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, obj);
            return;
        }
        // appContext must already be set by onCreate. The instance is kept in tencent so
        // onActivityResult can forward results to it.
        tencent = Tencent.createInstance(APP_ID, appContext, StoragePaths.shareFileProvider);
        Tencent.setIsPermissionGranted(true);
        // A new listener is made for each share and holds this activity only weakly.
        shareListener = new QqShareListener(this);
        final MobileQQShareChannel channel = new MobileQQShareChannel(this, tencent, shareListener);
        // When the channel reports it is unavailable, the activity closes without sharing.
        if (!channel.isAvailable()) {
            MobileQQActivity.this.finish();
            return;
        }
        // With a null obj nothing is shared, and the activity is not finished here.
        if (obj != null) {
            channel.share(obj);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu paramMenu) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, paramMenu);
        }
        // Returns true without adding any menu items.
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, ev);
        }
        // Reports the touch to EventCollector before dispatch with a false result, then again
        // after dispatch with the real result, bracketing super.dispatchTouchEvent.
        EventCollector.getInstance().onActivityDispatchTouchEvent(MobileQQActivity.this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(MobileQQActivity.this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23238, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Notifies EventCollector after the framework has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Receives QQ SDK callbacks. It reaches the activity only through a WeakReference, which does
     * not keep the activity from being collected. Each callback does nothing once that reference
     * is cleared.
     */
    public static class QqShareListener implements IUiListener {
        public WeakReference<MobileQQActivity> activityRef;

        public QqShareListener(MobileQQActivity activity) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23237, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, activity);
                return;
            }
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23237, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // A cancel only closes the activity; onShareFinished is not called.
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onComplete(Object obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23237, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, obj);
                return;
            }
            // Reports with hasReport true but does not finish here; onActivityResult calls finish
            // after forwarding the result.
            if (activityRef != null) {
                MobileQQActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onShareFinished(true);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23237, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, uiError);
                return;
            }
            // Reports with hasReport false first, then finishes, so the report runs while the
            // activity still exists.
            if (activityRef != null) {
                MobileQQActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onShareFinished(false);
                    activity.finish();
                }
            }
        }

        @Override
        public void onWarning(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23237, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, i);
                return;
            }
            // Warnings are only logged; the share flow goes on unchanged.
            LogUtils.logInfo("MobileQQActivity", "onWarning: " + i);
        }
    }
}

/*
 * Hosts a share to QQ Zone. onCreate reads a ShareContentObj from the launching intent, builds a
 * QzoneShareListener, and passes the content to startShare. startShare creates the Tencent SDK
 * instance and shares through a QZoneShareChannel. onActivityResult forwards the returned data to
 * Tencent.onActivityResultData so the listener callbacks run; those callbacks, not
 * onActivityResult, finish the activity. The tencent and shareListener fields link startShare to
 * that result step. A redirector returned by PatchRedirectCenter takes over each call and, except
 * in the activity constructor, skips the local body.
 */
package com.tencent.news.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.share.channel.QZoneShareChannel;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.entry.QZoneShareEntry;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

@LandingPage(path = "/share/qzone")
public class QzoneShareActivity extends Activity implements ScreenMarker {
    /**
     * Null until startShare runs; onActivityResult forwards results only when it is set.
     */
    public Tencent tencent;
    /**
     * Must be set before startShare runs, because startShare hands this field to
     * QZoneShareChannel.
     */
    public QzoneShareListener shareListener;
    /**
     * When the extra is missing this stays null, and onCreate logs an error and finishes.
     */
    public ShareContentObj shareContent;

    public QzoneShareActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(responseCode), data});
            return;
        }
        super.onActivityResult(requestCode, responseCode, data);
        // Does not finish the activity; QzoneShareListener finishes it on complete, error or
        // cancel.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, responseCode, data, shareListener);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // There is no saved-state check and no hasExtra check. A recreated instance reads the
        // extra again and starts a new share.
        Intent intent = this.getIntent();
        if (intent != null) {
            // If reading the extra fails, debug builds rethrow the error. Other builds close the
            // activity before any listener is built.
            try {
                shareContent = (ShareContentObj) intent.getSerializableExtra("share_data_shareobj");
            } catch (Exception e) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
                this.finish();
                return;
            }
        }
        // The listener is built first because startShare reads the shareListener field. Any
        // exception while starting the share is logged and closes the activity.
        try {
            // 构建监听类
            shareListener = new QzoneShareListener(this);
            if (shareContent != null) {
                startShare(shareContent);
            } else {
                LogFacade.error("QzoneShareActivity", "shareContentObj = null ! exit !");
                this.finish();
            }
        } catch (Exception e) {
            SLog.logException(e);
            this.finish();
        }
    }

    /**
     * Called only from QzoneShareListener.onComplete, just before that callback finishes the
     * activity.
     */
    public void onShareFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        QZoneShareEntry.shareToQzone();
    }

    public final void startShare(final ShareContentObj obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, obj);
            return;
        }
        // Uses the global application as context and stores the instance for onActivityResult.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppUtil.getGlobalApplication(), StoragePaths.shareFileProvider);
        Tencent.setIsPermissionGranted(true);
        final QZoneShareChannel channel = new QZoneShareChannel(this, tencent, shareListener);
        // If the channel is unavailable, the activity closes without sharing.
        if (!channel.isAvailable()) {
            QzoneShareActivity.this.finish();
            return;
        }
        // obj is not null-checked here; onCreate calls this only with non-null content.
        channel.share(obj);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, ev);
        }
        // Reports to EventCollector before and after dispatch, with a false placeholder and then
        // the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(QzoneShareActivity.this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(QzoneShareActivity.this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23242, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Notifies EventCollector after the framework has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Receives QZone SDK callbacks and reaches the activity through a WeakReference. Each callback
     * ignores a cleared reference.
     */
    public static class QzoneShareListener implements IUiListener {
        public WeakReference<QzoneShareActivity> activityRef;

        public QzoneShareListener(QzoneShareActivity activity) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23241, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, activity);
                return;
            }
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23241, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Cancel and error both only close the activity; neither calls onShareFinished.
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onComplete(final Object obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23241, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, obj);
                return;
            }
            // On success it calls onShareFinished before finish, so QZoneShareEntry.shareToQzone
            // runs while the activity is still alive.
            QzoneShareActivity activity = activityRef.get();
            if (activity != null) {
                activity.onShareFinished();
                activity.finish();
            }
        }

        @Override
        public void onError(final UiError uiError) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23241, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, uiError);
                return;
            }
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onWarning(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23241, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, i);
                return;
            }
            // Warnings are only logged and do not end the share.
            LogUtils.logInfo("QZoneShareActivity", "onWarning: " + i);
        }
    }
}

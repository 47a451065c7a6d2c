/*
 * Holds the HiCar flow until privacy authority exists. In onCreate, if authority is already held,
 * it sends event 301000 with errorCode 0 through EventMgr and finishes. Otherwise it subscribes on
 * RxBus for HicarApiHolder and opens the privacy page; the first HicarApiHolder posted then goes
 * through notifyAndFinish to send the same event and finish. The subscription lives in a field and
 * is dropped in onDestroy. Most methods first look up a PatchRedirectCenter redirector (keys
 * 12509, 12508, 12507) and hand it the call when one exists; the slide and immersive overrides do
 * not.
 */
package com.tencent.news.hicar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.huawei.hicarsdk.event.EventMgr;
import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.exception.RemoteServiceNotRunning;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.hicar.api.HicarApiHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;
import rx.functions.Action1;

public class HiCarPermissionActivity extends BaseActivity {
    public static final String TAG = "HiCarPermissionActivity";

    /**
     * Set by subscribeHiCarApi and null until then. onDestroy unsubscribes it if it is still
     * active.
     */
    public Subscription subscription;

    public HiCarPermissionActivity() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Static entry used by the RxBus subscriber. The activity closes here too, because
     * sendPermissionEvent itself calls finish.
     */
    public static void notifyAndFinish(HiCarPermissionActivity activity) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, activity);
            return;
        }
        activity.sendPermissionEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // HiCarStringIds.stringId is passed as this activity's layout resource.
        setContentView(HiCarStringIds.stringId);

        PrivacyService privacyService = Services.call(PrivacyService.class);
        boolean hasAuthority = privacyService.hasAuthority(AppInfo2.getApplication());
        // The subscription is set up before the privacy page opens, so the activity is already
        // listening for HicarApiHolder while the page is shown.
        if (!hasAuthority) {
            // 新建订阅
            subscribeHiCarApi();
            // 拉起隐私协议页
            privacyService.startPrivacyPage(this, null);
        } else {
            // With authority already granted, the car side is told at once and the activity closes
            // without showing the privacy page.
            sendPermissionEvent();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // Unsubscribing here stops a later HicarApiHolder from calling notifyAndFinish on a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 使用车机SDK发送消息通知车机侧，并且结束当前Activity
     *
     */
    public final void sendPermissionEvent() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // errorCode 0 is the only payload, sent under event id 301000.
        Bundle bundle = new Bundle();
        bundle.putInt("errorCode", 0);
        try {
            // The callback's onResult does nothing unless a redirector is present, so the car
            // side's reply is not acted on.
            EventMgr.sendEvent(this, 301000, bundle, new EventCallBack() {
                {
                    IPatchRedirector iPatchRedirector =
                        PatchRedirectCenter.getRedirector(12508, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, HiCarPermissionActivity.this);
                    }
                }

                @Override
                public void onResult(Bundle bundle) {
                    IPatchRedirector iPatchRedirector =
                        PatchRedirectCenter.getRedirector(12508, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, bundle);
                    }
                }
            });
        } catch (RemoteServiceNotRunning ignore) {
        }
        // RemoteServiceNotRunning is swallowed just above, so the activity finishes whether or not
        // the event was delivered.
        finish();
    }

    public final void subscribeHiCarApi() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
            return;
        }
        // Keeps at most one live subscription from this method: an active one is left in place,
        // and an unsubscribed one is replaced.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = RxBus.getDefault().toObservable(HicarApiHolder.class)
                    .subscribe(new Action1<HicarApiHolder>() {
                        {
                            IPatchRedirector iPatchRedirector =
                                PatchRedirectCenter.getRedirector(12507, (short) 1);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 1, this, HiCarPermissionActivity.this);
                            }
                        }

                        @Override
                        public void call(HicarApiHolder api) {
                            IPatchRedirector iPatchRedirector =
                                PatchRedirectCenter.getRedirector(12507, (short) 3);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 3, this, api);
                                return;
                            }
                            handleApi(api);
                        }

                        public void handleApi(HicarApiHolder api) {
                            IPatchRedirector iPatchRedirector =
                                PatchRedirectCenter.getRedirector(12507, (short) 2);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 2, this, api);
                                return;
                            }
                            // The api value reaches only the redirector; any HicarApiHolder
                            // posted, whatever its content, sends the event and finishes.
                            notifyAndFinish(HiCarPermissionActivity.this);
                        }
                    });
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        // Interceptors are registered against this activity, so removeSlideCaller must pass the
        // same interceptor instance to undo this.
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean disableReplace() {
        // The answer comes straight from ImmersiveChecker for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 8);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 8, this, ev);
        }
        // EventCollector is called twice around dispatch: first with false and true, then with the
        // superclass result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,
                false, true);
        boolean superRet = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,
                superRet, false);
        return superRet;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12509, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}

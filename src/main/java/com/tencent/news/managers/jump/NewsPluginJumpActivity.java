/*
 * Landing page reached through its route path or aliases that reads a news Item and scheme extras
 * from the launching intent, logs them, and hands article-type-350 items to
 * JumpHelper.jumpToSports. The activity shows no content of its own: it finishes itself at the end
 * of onCreate unless the sports jump was handed off, in which case a callback finishes it later.
 * Touch and configuration events are reported to EventCollector around the base handling, and
 * slide interceptors are kept in SlideInterceptorRegistry. Most methods first ask
 * PatchRedirectCenter for a redirector and skip their body when one is returned.
 */
package com.tencent.news.managers.jump;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

@LandingPage(path = "/news/plugin/jump/activity", alias = {"206", "353"})
public class NewsPluginJumpActivity extends BaseActivity {
    // true until the sports jump has been started; while true, onCreate finishes the activity
    // itself, and once false, closing is left to the jump callback.
    public boolean isPending;

    public NewsPluginJumpActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            this.isPending = true;
        }
    }

    private void finishActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) bundle);
        } else {
            super.onCreate(bundle);
            try {
                // Inner catch handles any Exception with a toast and an error log; the outer catch
                // handles other Throwables, finishing the activity if still pending before
                // rethrowing.
                try {
                    Intent intent = getIntent();
                    // A missing extra gives a null item, so the item.getArticletype() call in the
                    // log line throws and control goes to the toast branch.
                    Item item = (Item) intent.getParcelableExtra("com.tencent.news.detail");
                    String stringExtra = intent.getStringExtra("com.tencent_news_detail_chlid");
                    String stringExtra2 = intent.getStringExtra("scheme_from");
                    String stringExtra3 = intent.getStringExtra("scheme_param");
                    String stringExtra4 = intent.getStringExtra("com.tencent_news_list_item");
                    // Defaults to -1 when the extra is absent or not a number, e.g. "7" gives 7,
                    // while "abc" or null makes Integer.valueOf throw and leaves -1.
                    int i = -1;
                    try {
                        i = Integer.valueOf(stringExtra4).intValue();
                    } catch (Exception unused) {
                    }
                    LogFacade.warnMessage("pluginJump", "NewsPluginJumpActivity aritcletype= " + item.getArticletype() + " | targetid= " + item.getTarget_id() + " | sportext= " + item.getSports_ext() + " | newsid= " + item.getId() + " | title= " + item.getTitle() + " | from= " + stringExtra2 + " | schemedata= " + stringExtra3);
                    // Only items of this type are handed off; for any other item isPending stays
                    // true and the activity closes at the end of onCreate.
                    if (ItemClassifier.isArticleType350(item)) {
                        JumpHelper.jumpToSports(this, item, stringExtra, i, stringExtra2, stringExtra3, new Action0() {
                            @Override
                            public void call() {
                                // Passed to the helper so the activity closes once the jump flow
                                // calls back.
                                NewsPluginJumpActivity.this.finishActivity();
                            }
                        });
                        // Cleared only after jumpToSports returns normally; if it throws,
                        // isPending stays true and the activity still finishes below.
                        this.isPending = false;
                    }
                } catch (Exception e) {
                    // User-facing failure toast, shown only when ToastHelper2 has toasts enabled.
                    ToastHelper2.getInstance().showIfEnabled("\u53c2\u6570\u9519\u8bef\uff0c\u8df3\u8f6c\u5931\u8d25\uff01");
                    LogFacade.errorWithThrowable("pluginJump", "Exception: ", e);
                }
            } catch (Throwable th) {
                if (this.isPending) {
                    finish();
                }
                throw th;
            }
            // Normal exit path: finishes whenever no sports jump was handed off, including after a
            // caught exception.
            if (this.isPending) {
                finish();
            }
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Returns ImmersiveChecker's verdict for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) this, (Object) motionEvent)).booleanValue();
        }
        // Reported before dispatch with false and true, then again afterwards with the real result
        // and false, so the collector sees both phases of each event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 3);
        // Fixed page type "PluginJump" unless redirected.
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "PluginJump";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19663, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Reported only after the base class has handled the change.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}

/*
 * Base FrameLayout for dialogs that show a web cell; subclasses supply the layout, web view, close
 * view and dialog type. attachToWindow runs initWebCell and onViewInit, then adds the view to an
 * anchor container of the hosting Activity, and load points the web view at a URL. When the web
 * cell reports ready, canShow is checked again. On success the show counter rises, exposure is
 * reported and an auto-dismiss timer may start; otherwise the view is dismissed. The close button
 * goes through closeDialog, while dismiss removes the view on the main thread and notifies the pop
 * callback.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dialog.DialogLayoutUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.H5DialogType;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.usergrowth.api.GrowthPopCallback;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

public abstract class AbsH5Dialog extends FrameLayout implements H5Dialog, WebViewForCell.CellCallback {
    /**
     * Last URL actually handed to loadUrl. It starts empty, so the first non-empty load always
     * loads, and a repeat of the same URL triggers refreshH5 instead of a reload.
     */
    private String mOriginalUrl;
    /**
     * Per-dialog settings read by every check: the id (key for the show and close counters), show
     * type, daily limits, auto-close seconds and hideCloseBtn. Each constructor starts it as a
     * default instance, and it is annotated non-null.
     */
    @NonNull
    public H5DialogConfig.DialogProperties properties;
    /**
     * Set by setPopWrapper and told onPopAction after dismiss removes this view. It stays null
     * until set, and in that case dismiss skips the notification.
     */
    private GrowthPopCallback wrapperPopItem;

    /**
     * Like most methods in this class, each constructor first asks PatchRedirectCenter for a
     * redirector. When one is returned it takes over, and the field setup below does not run.
     */
    public AbsH5Dialog(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mOriginalUrl = "";
        this.properties = new H5DialogConfig.DialogProperties();
    }

    /**
     * Called last in attachToWindow, after the web cell and close view have been set up.
     */
    private void addViewTo(ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewGroup);
            return;
        }
        ViewUtils.addViewSafely(viewGroup, this);
    }

    @Override
    public void attachToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ViewGroup viewGroup;
        // Nothing happens unless the context is an Activity that contains a view with the anchor
        // id chosen from the show type's display mode. The web cell and close view are set up
        // before the view is added, so both are ready once it is in the hierarchy.
        if (getContext() != null && (getContext() instanceof Activity) && (viewGroup = (ViewGroup) ((Activity) getContext()).findViewById(DialogLayoutUtils.findAnchorViewId(getContext(), DialogLayoutUtils.resolveDisplayMode(this.properties.getShowType())))) != null) {
            initWebCell();
            onViewInit();
            addViewTo(viewGroup);
        }
    }

    /**
     * Returns false at the first failing check, in this order: empty id, show type not equal to
     * getDialogType, location rejected by the launcher service, daily show limit reached, daily
     * close limit reached. Every failure after the id check is logged. It runs in verify and again
     * in onWebCellReady.
     */
    public boolean canShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        if (StringUtil.isEmpty(this.properties.getId())) {
            return false;
        }
        if (!checkType()) {
            H5DialogManager2.logInfo(getDialogType() + " dialog pop failed. Not the correct type.");
            return false;
        } else if (!verifyLocation()) {
            H5DialogManager2.logInfo(getDialogType() + " dialog pop failed. Not the location.");
            return false;
        } else if (!isOverShowCount()) {
            H5DialogManager2.logInfo(this.properties.getShowType() + " dialog pop failed. Reach the maximum showing time: " + this.properties.getDailyShowTimes());
            return false;
        } else if (!isBelowCloseCount()) {
            H5DialogManager2.logInfo(this.properties.getShowType() + " dialog pop failed. Reach the maximum close time: " + this.properties.getDailyCloseTimes());
            return false;
        } else {
            return true;
        }
    }

    public boolean checkType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        // An empty show type always fails; otherwise the configured show type must exactly equal
        // what the subclass reports. For example, "middle" configured on a dialog whose
        // getDialogType returns "fullscreen" is rejected.
        if (StringUtil.isEmpty(this.properties.getShowType())) {
            return false;
        }
        return this.properties.getShowType().equals(getDialogType());
    }

    /**
     * User-close path. Unlike plain dismiss, it also reports the close and raises the close
     * counter for this id, which isBelowCloseCount reads later.
     */
    public void closeDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        dismiss();
        reportClose();
        FrequencySp.increaseH5DialogCloseTimes(this.properties.getId());
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Removal runs on the main thread, and everything inside depends on the view still having
        // a ViewGroup parent. A second dismiss after removal therefore finds no parent: it
        // schedules no second destroy and does not notify the callback twice.
        AppUtil.runOnMainThread(() -> {
            IPatchRedirector removeRedirector = PatchRedirectCenter.getRedirector(12342, (short) 29);
            if (removeRedirector != null) {
                removeRedirector.redirect((short) 29, this);
                return;
            }
            if (getParent() instanceof ViewGroup) {
                // The web view is destroyed later only when a non-negative delay is configured.
                int destroyDelay = RemoteValueConfig.getH5DialogDelayDestroy();
                if (destroyDelay >= 0) {
                    AppUtil.runOnMainThreadDelayed(() -> {
                        IPatchRedirector destroyRedirector = PatchRedirectCenter.getRedirector(12342, (short) 30);
                        if (destroyRedirector != null) {
                            destroyRedirector.redirect((short) 30, this);
                            return;
                        }
                        // The destroy task asks getWebView again when it fires, and does nothing
                        // if the subclass returns null at that point.
                        WebViewForCell webView = getWebView();
                        if (webView != null) {
                            webView.destroyWebView();
                        }
                    }, destroyDelay);
                }
                // The pop callback below is notified only after the view has been detached from
                // its parent.
                ViewUtils.removeFromParent(this);
                GrowthPopCallback popCallback = this.wrapperPopItem;
                if (popCallback != null) {
                    popCallback.onPopAction();
                }
            }
        });
    }

    /**
     * Interface entry that has the same effect as dismiss: no close report and no counter change.
     */
    @Override
    public void dismissView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        dismiss();
    }

    /**
     * Must not return null, because onViewInit calls setOnClickListener on the result directly.
     */
    public abstract View getCloseView();

    /**
     * Also becomes this view's tag in onViewInit, and must equal the properties' show type for
     * checkType to pass.
     */
    @Override
    @H5DialogType
    public abstract String getDialogType();

    public abstract int getLayoutRes();

    @Override
    @NonNull
    public H5DialogConfig.DialogProperties getProperties() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 4);
        if (redirector != null) {
            return (H5DialogConfig.DialogProperties) redirector.redirect((short) 4, this);
        }
        return this.properties;
    }

    /**
     * load, refreshH5, reportClose and the delayed destroy in dismiss handle a null result.
     * initView and showWebCell call it without a check.
     */
    public abstract WebViewForCell getWebView();

    public void handleAutoDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Same as passing no after-action: when the timer fires, it only dismisses.
        handleAutoDismiss(null);
    }

    /**
     * Called by attachToWindow before onViewInit and before the view is added.
     */
    public abstract void initWebCell();

    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout.
        // getWebView must resolve to a view inside it, since the next call has no null check.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        getWebView().setNoCache();
    }

    public boolean isBelowCloseCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        int h5DialogCloseTimes = FrequencySp.getH5DialogCloseTimes(this.properties.getId());
        int dailyCloseTimes = this.properties.getDailyCloseTimes();
        // A limit of 0 or below means unlimited. Otherwise, with a limit of 2, one recorded close
        // still passes and two closes fail.
        return dailyCloseTimes <= 0 || h5DialogCloseTimes < dailyCloseTimes;
    }

    @Override
    public boolean isDialogShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this);
        }
        return isShown();
    }

    public boolean isOverShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        int h5DialogShowTimes = FrequencySp.getH5DialogShowTimes(this.properties.getId());
        // True while the dialog may still be shown. A limit of 0 means unlimited; otherwise the
        // stored count must be below the limit, so a limit of 3 with 3 shows returns false. Unlike
        // the close check, only exactly 0 counts as unlimited.
        return this.properties.getDailyShowTimes() == 0 || h5DialogShowTimes < this.properties.getDailyShowTimes();
    }

    @Override
    public void load(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        if (getWebView() != null) {
            // The "ignoreClick" query value is read on every call, so even a repeated URL updates
            // whether the web view ignores touches. Only the exact string "1" turns it on.
            boolean equals = "1".equals(UrlUtils.getQueryParam(str, "ignoreClick"));
            getWebView().setIgnoreTouchEvent(equals);
            // A URL equal to the previous one is not reloaded; the page is asked to refresh itself
            // through refreshH5 instead. Without a web view nothing happens at all, and
            // mOriginalUrl is not updated.
            if (!this.mOriginalUrl.equals(str)) {
                getWebView().loadUrl(str);
                this.mOriginalUrl = str;
                H5DialogManager2.logInfo(getDialogType() + " dialog load url: " + str);
                return;
            }
            H5DialogManager2.logInfo(getDialogType() + " wanna load same url, let's just refresh it: " + str);
            refreshH5();
        }
    }

    public void onViewInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Tagging the view with its dialog type is what lets NonBlockDialogs.findDialogByTag find
        // it among the window's views.
        setTag(getDialogType());
        View closeView = getCloseView();
        closeView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12338, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsH5Dialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12338, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                AbsH5Dialog.this.closeDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // The click listener is set even when hideCloseBtn hides the close view.
        ViewUtils.setVisibleOrGone(closeView, !this.properties.hideCloseBtn);
    }

    @Override
    public void onWebCellError(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, i, str);
            return;
        }
        // A web error dismisses without reporting a close or raising the close counter, so it does
        // not use up the daily close limit.
        dismiss();
    }

    @Override
    public void onWebCellHeightChanged(int i) {
        // Unlike most methods here, this one and the two page callbacks below go straight to
        // WebViewCellEvents without asking for a redirector.
        WebViewCellEvents.dispatchCellHeightChanged(this, i);
    }

    @Override
    public void onWebCellReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        H5DialogManager2.logInfo(getDialogType() + " dialog onWebCellReady() invoked.");
        // canShow runs again here, so a limit reached or a location change since verify still
        // stops the dialog. A failing check removes the view instead of showing it.
        if (!canShow()) {
            H5DialogManager2.logInfo(getDialogType() + " dialog cannot shown since it not pass the last check before shown.");
            dismiss();
            return;
        }
        // The web cell is shown first, so the auto-dismiss timer counts from the moment it is
        // shown.
        showWebCell();
        handleAutoDismiss();
    }

    @Override
    public void onWebCellUIChanged() {
        WebViewCellEvents.onCellHidden(this);
    }

    @Override
    public void onWebPageFinished() {
        WebViewCellEvents.onCellShown(this);
    }

    @Override
    public void refreshH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (getWebView() != null) {
            // Asks the page's refreshUI function to update in place; a null web view makes this a
            // no-op.
            getWebView().callJs(WebViewForCell.JSFUNC.refreshUI, null);
        }
    }

    public void reportClose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The close report waits for the page's extend data: the script result is passed to
        // H5DialogPopupReporter.reportClose along with the type, id and location value. With no
        // web view, no close report is sent.
        WebViewForCell webView = getWebView();
        if (webView != null) {
            webView.evaluateJavaScript("javascript:webCellManager.webPageExtendDataForApp()", new ValueCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12339, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, AbsH5Dialog.this);
                    }
                }

                @Override
                public void onReceiveValue(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12339, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, obj);
                        return;
                    }
                    // The script result is cast straight to String before reporting.
                    reportExtendData((String) obj);
                }

                public void reportExtendData(String str) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12339, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, str);
                        return;
                    }
                    H5DialogPopupReporter.reportClose(AbsH5Dialog.this.getDialogType(), AbsH5Dialog.this.properties.getId(), AbsH5Dialog.this.properties.safeGetLocationReportValue(), str);
                }
            });
        }
    }

    @Override
    public void setPopWrapper(@NonNull GrowthPopCallback growthPopCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, growthPopCallback);
            return;
        }
        // Replaces any earlier callback, so only the latest one is notified on dismiss.
        this.wrapperPopItem = growthPopCallback;
    }

    public void showWebCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The show counter rises at once, while the exposure report arrives later through the
        // script callback. This is the count isOverShowCount compares with the daily show limit.
        FrequencySp.increaseH5DialogShowTimes(this.properties.getId());
        getWebView().evaluateJavaScript("javascript:webCellManager.webPageExtendDataForApp()", new ValueCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12340, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsH5Dialog.this);
                }
            }

            @Override
            public void onReceiveValue(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12340, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                reportExtendData((String) obj);
            }

            public void reportExtendData(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12340, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, str);
                    return;
                }
                H5DialogPopupReporter.reportExposure(AbsH5Dialog.this.getDialogType(), AbsH5Dialog.this.properties.getId(), AbsH5Dialog.this.properties.safeGetLocationReportValue(), str);
            }
        });
        // The web cell is shown right after the data request is sent, without waiting for the
        // script result.
        getWebView().showWebCell();
    }

    /**
     * Returns this when canShow passes and null otherwise, so a caller can chain the dialog or
     * drop it in one step.
     */
    public AbsH5Dialog verify() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 19);
        if (redirector != null) {
            return (AbsH5Dialog) redirector.redirect((short) 19, this);
        }
        if (!canShow()) {
            return null;
        }
        return this;
    }

    public boolean verifyLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        // Without a registered H5DialogLauncher service, the location check fails and the dialog
        // cannot show.
        H5DialogLauncher launcher = Services.get(H5DialogLauncher.class);
        return launcher != null && launcher.canShowDialog(getContext(), this.properties);
    }

    public AbsH5Dialog(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mOriginalUrl = "";
        this.properties = new H5DialogConfig.DialogProperties();
    }

    public void handleAutoDismiss(@Nullable Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, action0);
            return;
        }
        // An auto-close value of 0 disables the timer. Any other value is taken as seconds, so 5
        // schedules the dismiss 5000 ms later on the task dispatcher.
        if (this.properties.getAutoCloseSeconds() == 0) {
            return;
        }
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12341, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsH5Dialog.this, action0);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12341, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // The optional after-action runs first; dismiss is called right after it.
                Action0 afterDismissed = action0;
                if (afterDismissed != null) {
                    afterDismissed.call();
                }
                AbsH5Dialog.this.dismiss();
            }
        }, TimeUnit.SECONDS.toMillis(this.properties.getAutoCloseSeconds()));
    }

    /**
     * The redirector for this constructor receives its arguments packed into an Object array, with
     * the style value boxed.
     */
    public AbsH5Dialog(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12342, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mOriginalUrl = "";
        this.properties = new H5DialogConfig.DialogProperties();
    }
}

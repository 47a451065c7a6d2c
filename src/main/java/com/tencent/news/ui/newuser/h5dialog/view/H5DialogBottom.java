/*
 * Shows a bottom-anchored web dialog held by the tip registered under id 906. show5 checks the
 * close flag, the show type and the context. It then either refreshes an existing dialog that is
 * not dismissing, or asks TipManager to show a new tip with the properties in a Bundle.
 * onCreateView reads those properties back, sets up the web cell, loads the URL and starts the
 * show animation. Attach, show and hide publish scroll events on RxBus. Close taps go through
 * ButtonClickListener to showIntegralDialog. The static access methods let the listener classes in
 * this package reach the dialog's state.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.user.growth.GrowthDrawableIds;
import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.dialog.DialogLayoutUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newuser.H5DialogBottomScrollEvent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment;
import com.tencent.news.ui.integral.view.StrongTipConfirmDialog;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.H5DialogReporter;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.tips.api.GlobalTip2;
import com.tencent.news.ui.tips.api.TipManager;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.usergrowth.api.GrowthPopCallback;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

public class H5DialogBottom extends BaseBottomBarTipFragment implements H5Dialog {
    /**
     * Filled from the fragment arguments in onCreateView, or replaced by show5 when an existing
     * dialog is refreshed. It is null before that, which is why the getters below return "" for
     * null.
     */
    public H5DialogConfig.DialogProperties dialogProperties;
    /**
     * Told about the pop action in notifyDismissed, after the base dismiss handling.
     */
    public GrowthPopCallback mPopWrapper;

    /**
     * The last URL passed to loadUrl. load compares against it to decide between refreshing and
     * reloading.
     */
    public String currentUrl;

    public WebViewForCell webView;
    /**
     * Set only by create. startShowAnimation passes this field, not getContext(), to the launcher
     * check.
     */
    public Context context;

    // 叉号关闭按钮
    public View closeView;
    /**
     * Inflated in onCreateView. load reads its visibility, and WebCellListener finds the tip view
     * inside it.
     */
    public View rootView;

    public H5DialogBottom() {
    }

    /**
     * Static accessors used by ButtonClickListener, the JS callbacks and WebCellListener.
     */
    public static WebViewForCell accessWebView(H5DialogBottom bottom) {
        return bottom.webView;
    }

    public static String accessDialogId(H5DialogBottom bottom) {
        return bottom.getDialogId();
    }

    public static String accessLocationReportValue(H5DialogBottom bottom) {
        return bottom.getLocationReportValue();
    }

    public static void accessShowIntegralDialog(H5DialogBottom bottom, StrongTipConfirmDialog.ActionCallback callback) {
        bottom.showIntegralDialog(callback);
    }

    public static View accessRootView(H5DialogBottom bottom) {
        return bottom.rootView;
    }

    @Override
    public int getDefaultContainerId() {
        // The container is the anchor view id that DialogLayoutUtils finds for the current
        // context.
        return DialogLayoutUtils.findAnchorViewId(getContext(), 1);
    }

    /**
     * Returns a dialog only when the tip held for id 906 is an H5DialogBottomFragment whose dialog
     * belongs to this same context. A dialog living in another Activity gives null, so show5 shows
     * a new tip there.
     */
    @Nullable
    public static H5DialogBottom getInstance(Context context) {
        GlobalTip2 tip = TipManager.getInstance().get(906);
        if (tip instanceof H5DialogBottomFragment) {
            H5DialogBottom bottom = ((H5DialogBottomFragment) tip).getBottomDialog();
            if (bottom.getContext() == context) {
                return bottom;
            }
        }
        return null;
    }

    /**
     * Only stores the context. The properties arrive later through the arguments or show5.
     */
    public static H5DialogBottom create(Context context) {
        H5DialogBottom dialog = new H5DialogBottom();
        dialog.context = context;
        return dialog;
    }


    public static void show5(Context context, @NonNull H5DialogConfig.DialogProperties properties) {
        // 全局关闭策略
        if (FrequencySp.isBottomH5DialogClosed(properties.getId())) {
            H5DialogManager2.logError("Dialog pop failed. Dialog closed by user today.");
            return;
        }
        // Only the exact, case-sensitive show type "bottom" is accepted, and a null type fails.
        // Each failed check logs and returns without showing anything.
        if (!"bottom".equals(properties.getShowType())) {
            H5DialogManager2.logError("Dialog pop failed. Wrong type:" + properties.getShowType());
            return;
        }
        // The Activity cast below, used for TipManager.showTip, depends on this check.
        if (!(context instanceof Activity)) {
            H5DialogManager2.logError("Dialog pop failed. Not a activity context. Context:" + context);
            return;
        }

        H5DialogManager2.logInfo("Every thing is OK. Ready to pop {bottom} dialog.");

        final Bundle bundle = new Bundle();
        bundle.putSerializable("key_dialog_property", properties);
        H5DialogBottom dialog = getInstance(context);
        // A dialog that is already dismissing is not reused, so a fresh tip is shown instead.
        if (dialog != null && !dialog.dismissing) {
            // 如果已经存在了，再次弹出时，直接刷新WebView
            dialog.dialogProperties = properties;
            // Swapping in the new properties and calling loadUrlIfNeeded either refreshes the same
            // visible page or loads the new URL, without creating a fragment.
            dialog.loadUrlIfNeeded();
        } else {
            TipManager.getInstance().showTip((Activity) context, 906, bundle);
        }
    }

    @Override
    public void attachToWindow() {
        RxBus.getDefault().publish(new H5DialogBottomScrollEvent(this.dialogProperties, H5DialogBottomScrollEvent.STATE.ATTACH));
    }

    @Override
    public void dismissView() {
        dismiss();
    }

    @Override
    public H5DialogConfig.DialogProperties getProperties() {
        return getDialogProperties();
    }

    public final String getUrl() {
        // Returns "" while the properties are unset, and loadUrlIfNeeded treats that as nothing to
        // load.
        if (getDialogProperties() == null) return "";
        return getDialogProperties().getUrl();
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void load(String url) {
        // Does nothing until onCreateView has set webView.
        if (getWebView() != null) {
            // The same URL on a visible root only runs the page's refreshUI script; a hidden root
            // or a different URL reloads. For example, calling show5 twice with one URL on a
            // visible dialog gives one loadUrl followed by one refresh.
            if (url.equals(currentUrl) && rootView.getVisibility() == View.VISIBLE) {
                // 相同的URL，不必重复加载，可以直接触发刷新状态
                refreshH5();
                H5DialogManager2.logInfo(this.getDialogType() + " wanna load same url, let's just refresh it: " + url);
            } else {
                getWebView().loadUrl(url);
                currentUrl = url;
                H5DialogManager2.logInfo(this.getDialogType() + " dialog load url: " + url);
            }
            // Both branches end by starting the show animation if the dialog is not showing. The
            // launcher check can still veto that animation.
            if (!isShowing()) {
                startShowAnimation(null, true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        webView = (WebViewForCell) rootView.findViewById(GrowthViewIds.webViewId);
        closeView = rootView.findViewById(ResIds.closeId);
        // Enlarges the close view's tap area by a dimension resource, so it is easier to hit than
        // its drawn size.
        TouchAreaUtils.expandTouchAreaBy(closeView, DimenUtils.getDimenPixel(ResourceIds.closeTouchAreaExtra));

        Bundle arguments = getArguments();
        View view = null;
        // Without arguments there are no properties, so the fragment dismisses itself and returns
        // a null view.
        if (arguments == null) {
            dismiss();
        } else {
            dialogProperties = (H5DialogConfig.DialogProperties) getArguments().getSerializable("key_dialog_property");
            // The web cell's params and JS interface are set up before loadUrlIfNeeded starts the
            // page.
            initWebCell();
            loadUrlIfNeeded();

            getCloseView().setOnClickListener(new ButtonClickListener(this));

            View tipView = rootView.findViewById(GrowthViewIds.tipViewId);
            attachTipView(tipView, DimenUtils.getDimenPixel(ResourceIds.tipViewOffset));
            startShowAnimation(null, true);
            view = rootView;
        }
        // The fragment collector is told about the created view in both branches, including when
        // that view is null.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void refreshH5() {
        if (getWebView() != null) {
            // Asks the page to refresh its UI through the refreshUI JS function, with no
            // arguments.
            getWebView().callJs(WebViewForCell.JSFUNC.refreshUI, null);
        }
    }

    @Override
    public void setPopWrapper(@NonNull GrowthPopCallback wrapper) {
        mPopWrapper = wrapper;
    }

    @Override
    public void startHideAnimation(Animator.AnimatorListener listener, boolean onAction) {
        // The base hide runs first, then ANIM_OUT is published with the current properties.
        super.startHideAnimation(listener, onAction);
        RxBus.getDefault().publish(new H5DialogBottomScrollEvent(this.dialogProperties, H5DialogBottomScrollEvent.STATE.ANIM_OUT));
    }

    @Override
    public void startShowAnimation(Animator.AnimatorListener listener, boolean onAction) {
        // The launcher service can veto showing for this context and these properties. A missing
        // service allows the show. When vetoed, neither the animation nor the ANIM_IN event
        // happens.
        H5DialogLauncher launcher = Services.get(H5DialogLauncher.class);
        if (launcher != null && !launcher.canShowDialog(this.context, getProperties())) {
            return;
        }
        super.startShowAnimation(listener, onAction);
        RxBus.getDefault().publish(new H5DialogBottomScrollEvent(this.dialogProperties, H5DialogBottomScrollEvent.STATE.ANIM_IN));
    }

    public int getLayoutId() {
        return GrowthDrawableIds.bottomDialogLayout;
    }

    @Override
    public String getFragmentTag() {
        // The tag is always "bottom", the same value as getDialogType.
        return getDialogType();
    }

    @Override
    public void notifyDismissed() {
        super.notifyDismissed();
        // Nothing is notified until setPopWrapper has been called.
        if (mPopWrapper != null) {
            mPopWrapper.onPopAction();
        }
    }

    /**
     * description: 展示提醒弹窗
     */
    public final void showIntegralDialog(StrongTipConfirmDialog.ActionCallback callback) {
        // The given callback, which is an IntegralDismissCallback on the close-tap path, is
        // attached to the confirmation dialog. The listener reports exposure when the dialog is
        // shown, stay when it is closed, and close plus feedback when it is confirmed. Each report
        // sends the same event name with a subType and the dialog id to both ReportBuilder and
        // BeaconEventBuilder.
        StrongTipConfirmDialog.newInstance()
                .setCallback(callback)
                .setListener(new StrongTipConfirmDialog.DialogListener() {
                    @Override
                    public void onShown() {
                        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
                        properties.put("subType", "step_bottom_exposure");
                        properties.put("activityId", getDialogId());
                        new ReportBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                        new BeaconEventBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                    }

                    @Override
                    public void onConfirm() {
                        reportClose();
                        reportFeedback();
                    }

                    @Override
                    public void onClose() {
                        reportStay();
                    }

                    public final void reportFeedback() {
                        H5DialogReporter.reportActivityFeedback(getDialogId());
                    }

                    public final void reportStay() {
                        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
                        properties.put("subType", "step_bottom_stay");
                        properties.put("activityId", getDialogId());
                        new ReportBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                        new BeaconEventBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                    }

                    public final void reportClose() {
                        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
                        properties.put("subType", "step_bottom_close");
                        properties.put("activityId", getDialogId());
                        new ReportBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                        new BeaconEventBuilder("boss_stay_redpacket_action")
                                .withProperties(properties)
                                .report();
                    }
                })
                .show(getActivity());
    }

    public WebViewForCell getWebView() {
        return webView;
    }

    public final void initWebCell() {
        WebViewForCell webCell = getWebView();
        // Returns early before onCreateView has inflated the web view.
        if (webCell == null) return;
        webCell.setBackgroundTransparent();

        Item item = new Item();
        // The item id "bottom" matches getDialogType.
        item.setId("bottom");

        // Uses a fixed height of 90 with auto height off, zero offsets, and the root view as the
        // container.
        webCell.getParamsBuilder()
                .setOffsetX(0)
                .setOffsetY(0)
                .setHeight(90)
                .setItem(item)
                .setContainer(rootView)
                .setAutoHeight(false)
                .build();
        // WebCellListener receives the ready, error, page and height callbacks for this cell.
        webCell.initJsInterface(new WebCellListener(this, webCell));
    }

    public void loadUrlIfNeeded() {
        String url = getUrl();
        // Loads only a non-empty URL, so unset properties or an empty URL leave the web view as it
        // is.
        if (StringUtil.allNotEmpty(url)) {
            load(url);
        }
    }

    // 仅内部点击事件和上报使用。
    public final String getDialogId() {
        // Returns "" without properties, so reporters and FrequencySp then get an empty id.
        if (getDialogProperties() == null) return "";
        return getDialogProperties().getId();
    }

    public final String getLocationReportValue() {
        if (getDialogProperties() == null) return "";
        // The location value comes from safeGetLocationReportValue, and is "" when the properties
        // are unset.
        return getDialogProperties().safeGetLocationReportValue();
    }

    public final View getCloseView() {
        return closeView;
    }

    @Override
    public String getDialogType() {
        return "bottom";
    }

    @Nullable
    public final H5DialogConfig.DialogProperties getDialogProperties() {
        return dialogProperties;
    }
}

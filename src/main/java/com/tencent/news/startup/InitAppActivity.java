/*
 * Runs as a full-screen, transition-free interstitial during cold start. handleIntent picks one
 * path per intent. With a start scheme it shows the splash layout, opens the scheme after 1 s and
 * exits the process after 5 s. Otherwise it builds the OEM permission dialog, or it hands the
 * privacy agreement or the permission grant to PrivacyService and finishes. The dialog is shown
 * from onResume, and a RefreshEvent on RxBus finishes the page; that subscription lasts from
 * onCreate until onDestroy.
 */
package com.tencent.news.startup;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.AppStringIds;
import com.tencent.news.base.ForceDarkHelper;
import com.tencent.news.config.OemConfig;
import com.tencent.news.event.RefreshEvent;
import com.tencent.news.oem.OemSplashAlertUtil;
import com.tencent.news.oem.OemStringIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.view.OemPermissionDialog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;

/**
 * 冷启动中间页，用于请求隐私协议授权和权限检查
 * Warning: 请不要在此页请求敏感权限
 */
public class InitAppActivity extends FragmentActivity {
    /**
     * RebootLauncher uses this same literal key when it passes the wrapped scheme, and
     * readStartScheme reads it.
     */
    public static final String BUNDLE_START_SCHEME = "startScheme";

    public String startScheme; // 拉起应用的scheme
    /**
     * Set only on the OEM dialog path. onResume shows it whenever it is not showing, and the
     * scheme path clears it.
     */
    public OemPermissionDialog permissionDialog;

    public View decorView;
    public Subscription eventSubscription;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, matching the entry transition suppressed in
        // onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, the layout may extend into the short-edge display cutout area.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        //WindowManager.LayoutParams.FLAG_FULLSCREEN相当于隐藏了StatusBar
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getWindow().setAttributes(layoutParams);
        super.onCreate(savedInstanceState);

        ForceDarkHelper.INSTANCE.disableForceDark(getWindow().getDecorView());
        overridePendingTransition(0, 0);
        // The scheme has to be read before handleIntent runs, because handleIntent branches on it.
        readStartScheme(getIntent());
        handleIntent(getIntent());
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops RefreshEvents from reaching a destroyed activity.
        unsubscribeEvents();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole decision, so a scheme arriving while the dialog is up
        // dismisses the dialog and switches to the scheme path.
        readStartScheme(intent);
        handleIntent(intent);
    }

    /**
     * Left empty so the back key never closes this page.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 授权弹窗已被关闭时重新显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // buildPermissionDialog only creates the dialog; this is where it is first shown after
        // onCreate, and again after any later resume.
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Exits immediately when run. handleIntent schedules it 5 s after entering the scheme path.
     */
    private void exitAfterDelay() {
        finishAndExit();
    }

    private void openScheme() {
        StartupUtils.openUrl(startScheme);
    }

    public final boolean needsAuthority() {
        PrivacyService privacyService = Services.get(PrivacyService.class);
        // A missing PrivacyService counts as needing no authority, so handleIntent then skips that
        // branch.
        return (privacyService != null) && (!privacyService.hasAuthority(this));
    }

    public final boolean needsPrivacyAgreement() {
        PrivacyService privacyService = Services.get(PrivacyService.class);
        // isAgreed is true only in visitor mode (no authority yet), so a visitor is sent to the
        // visitor home without the dialog; false when the service is missing.
        return (privacyService != null) && (privacyService.isAgreed(this));
    }

    /**
     * Builds the dialog but does not show it. The dialog cannot be cancelled, and its two buttons
     * route to onAgreeClicked and onRefuseClicked.
     */
    public final void buildPermissionDialog() {
        final InitAppActivity activity = this;
        permissionDialog = new OemPermissionDialog.Builder(this)
                .setTitle(OemStringIds.permissionDialogTitle)
                .setImage(android.R.drawable.ic_dialog_info)
                .setMessage2(OemConfig.getInstance().getDefaultDownloadPortal())
                .setCancelable(false)
                .setPositiveButton2(AppStringIds.agreeButtonText, v -> {
                    activity.onAgreeClicked(v);
                }).setNegativeButton2(AppStringIds.refuseButtonText, v -> {
                    activity.onRefuseClicked(v);
                }).getDialog();
    }

    private void onAgreeClicked(View v) {
        // onViewClickedBefore and onViewClicked bracket the handler in both branches, so the click
        // is reported around its effects.
        EventCollector.getInstance().onViewClickedBefore(v);
        // When isAgreed is false the dialog stays open and a toast asks the user to tick the
        // agreement first.
        if (permissionDialog.isAgreed()) {
            OemSplashAlertUtil.markSplashAlertShown();
            StartupUtils.launchApp(this);
            // The main app is launched first, and this process exits 2 s later.
            postDelayed4(this::finishAndExit, 2000);
        } else {
            Toast.makeText(this, "您必须先勾选 “已同意《隐私协议》和《软件许可协议》”", Toast.LENGTH_SHORT).show();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onRefuseClicked(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        finish();
        // The page finishes at once and the whole process is killed 500 ms later.
        postDelayed4(InitAppActivity::killProcess, 500);
        EventCollector.getInstance().onViewClicked(v);
    }

    public final void readStartScheme(Intent intent) {
        startScheme = intent.getStringExtra(BUNDLE_START_SCHEME);
    }

    public final void handleIntent(Intent intent) {
        // Branch order sets the priority: a start scheme beats the OEM dialog, which beats the
        // privacy agreement, which beats the permission grant. When none applies, nothing is shown
        // or finished.
        if (!TextUtils.isEmpty(startScheme)) {
            setContentView(ResourceIds.secondResId);
            decorView = getWindow().getDecorView();
            decorView.setBackgroundResource(ResDrawables.splashBackground);
            // The scheme opens after 1 s, and the process exits after 5 s whatever the scheme
            // does.
            postDelayed4(this::openScheme, 1000);
            postDelayed4(this::exitAfterDelay, 5000);
            // A dialog from an earlier intent is dismissed and dropped, so onResume will not show
            // it again.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        } else if (OemSplashAlertUtil.canShowSplashAlert(this)) {
            buildPermissionDialog();
        } else if (needsPrivacyAgreement()) {
            // The agreement is delegated to PrivacyService along with the stored pending intent,
            // and this page finishes right away.
            Services.callMayNull(PrivacyService.class, this::showPrivacyAgreement);
            finish();
        } else if (needsAuthority()) {
            Services.callMayNull(PrivacyService.class, this::showPermissionAgreement);
            finish();
        }
    }

    private void showPrivacyAgreement(@NonNull final PrivacyService service) {
        service.startPrivacyService(this, StartupPreferences.getPendingIntent(this));
    }

    private void showPermissionAgreement(@NonNull final PrivacyService service) {
        service.startPrivacyIntent(this, StartupPreferences.getPendingIntent(this));
    }

    public final void finishAndExit() {
        // After the transition-free finish, System.exit ends the whole process, so runnables still
        // pending on the Handler never run.
        startScheme = "";
        overridePendingTransition(0, 0);
        finish();
        System.exit(0);
    }

    public final void postDelayed4(final Runnable runnable, final long delayed) {
        // The no-argument Handler binds to the calling thread's Looper. Every caller here runs on
        // the main thread, so each runnable runs on the UI thread.
        new Handler().postDelayed(runnable, delayed);
    }

    public static void killProcess() {
        System.exit(0);
    }

    public final void subscribeEvents() {
        final InitAppActivity self = this;
        // Any RefreshEvent finishes this page, whatever its content.
        eventSubscription = RxBus.getDefault().toObservable(RefreshEvent.class)
                .subscribe(self::onExitEvent);
    }

    public final void unsubscribeEvents() {
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    private void onExitEvent(final RefreshEvent event) {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Reports the touch before dispatch, then again afterwards with the handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}

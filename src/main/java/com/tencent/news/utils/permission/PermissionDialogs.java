/*
 * Shows permission messages: short toasts, a dialog that sends the user to the app's system
 * settings page, and a delayed tip popup that explains a request. The dialog and popup are held in
 * static weak references, so isTipOrDialogShowing and the dismiss methods can reach them without
 * keeping them alive. scheduleTip stores its runnable in pendingTip and posts it to the main
 * thread, cancelPendingTip removes it, and showTipPopup records the popup it shows. The message
 * text comes from PermissionRequest2 and PermissionConfig by request code.
 */
package com.tencent.news.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.news.baseUtils.BaseUtilsResIds;
import com.tencent.news.baseUtils.BaseUtilsResValues;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.ScreenSizeApi;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class PermissionDialogs {
    public static WeakReference<AlertDialog> permissionDialogRef = null;
    public static WeakReference<PopupWindow> tipPopupRef = null;
    public static Runnable pendingTip = null;

    /**
     * The popup ignores touches and takes no focus, so the screen underneath keeps receiving input
     * while the tip is up.
     */
    public static PopupWindow createTipPopup(Activity activity, int width, String subtitle, String title) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        ViewGroup root = (ViewGroup) mInflater.inflate(BaseUtilsResValues.layoutThree, null, false);
        TextView subtitleTv = (TextView) root.findViewById(BaseUtilsResIds.resIdSix);
        TextView titleTv = (TextView) root.findViewById(BaseUtilsResIds.resIdFive);
        ViewUtils.setBoldFont(subtitleTv);
        subtitleTv.setText(subtitle);
        titleTv.setText(title);
        PopupWindow popupWindow = new PopupWindow(root, width, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Uses the request's message text, while showDeniedToast uses its title; when the text is
     * empty no toast appears.
     */
    public static void showRationaleToast(Context context, int requestCode) {
        String message = PermissionRequest2.getMessage(requestCode);
        if (!TextUtils.isEmpty(message)) {
            new ToastHelper().showShortToast(context, message);
        }
    }

    public static void showDeniedToast(Context context, int requestCode) {
        String title = PermissionRequest2.getTitle(requestCode);
        if (!TextUtils.isEmpty(title)) {
            new ToastHelper().showShortToast(context, title);
        }
    }

    /**
     * 弹框提示用户去系统设置页面开启权限
     */
    public static void showPermissionDialog(final Activity activity, final int requestCode) {
        if (activity == null) {
            return;
        }

        String message = PermissionRequest2.getHint(requestCode);
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The dialog cannot be closed by tapping outside it, so the user has to pick settings or
        // cancel.
        AlertDialog dialog = new AlertDialog.Builder(activity, ResourceIdSubset.resId2131820746)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                        Bundle localBundle = new Bundle();
                        putPermissionList(localBundle);
                        // putExtras runs after these calls, so when a request is found, its string
                        // list replaces this boolean under the same "permissionList" key.
                        intent.putExtra("permissionList", true);
                        intent.putExtra("isGetPermission", true);
                        intent.putExtras(localBundle);
                        // The package URI points the settings page at this app's details screen.
                        Uri data = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(data);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }

                    public final void putPermissionList(Bundle bundle) {
                        PermissionRequest2 permissionRequest2 = PermissionConfig.findById(requestCode);
                        // An unknown request code leaves the bundle empty, and the intent is still
                        // sent.
                        if (permissionRequest2 == null) {
                            return;
                        }
                        bundle.putStringArrayList("permissionList", new ArrayList<>(Arrays.asList(permissionRequest2.getPermissions())));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel counts as a denial and is reported to PermissionUtils.
                        PermissionUtils.onDenied(activity, requestCode);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        permissionDialogRef = new WeakReference<>(dialog);
    }


    /**
     * 延时弹出权限说明提示
     */
    public static void scheduleTip(final Activity activity, final int requestCode) {
        // An activity that is finishing or destroyed cannot host a popup, so nothing is scheduled.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        PermissionRequest2 request = PermissionRequest2.findRequest(requestCode);
        if (request == null) {
            return;
        }
        // The subtitle is built before the title check, but the check below still returns without
        // scheduling when the title is empty.
        String subtitle = buildPermissionMessage(request.permissions);

        if (TextUtils.isEmpty(request.title)) {
            return;
        }

        int horMargin = DimenUtils.getDimensionPixelSize(ResourceIds.resId120);
        int shortSide = ScreenUtils.getShortSide();
        // For example, a short side of 1080 px and a margin of 60 px give a width of 960; a
        // registered ScreenSizeApi replaces this with its screen width minus both margins.
        int width = shortSide - 2 * horMargin;
        ScreenSizeApi screenSizeApi = Services.get(ScreenSizeApi.class);
        if (screenSizeApi != null) {
            width = screenSizeApi.getScreenWidth(activity) - 2 * horMargin;
        }

        final int finalWidth = width;
        // A runnable is created only when none is pending, so a second schedule before
        // cancelPendingTip posts the first runnable again, with its first activity and width.
        if (pendingTip == null) {
            pendingTip = () -> showTipPopup(activity, finalWidth, subtitle, request, horMargin);
        }
        AppUtil.postToMainThreadDelayed(pendingTip, 250L);
    }

    public static void showTipPopup(Activity activity, int width, String subtitle, PermissionRequest2 request, int horMargin) {
        PopupWindow popupWindow = createTipPopup(activity, width, subtitle, request.title);
        View content = activity.findViewById(android.R.id.content);
        View rootView = content.getRootView();
        // Placed from the window's top-left corner at the horizontal margin and 100 px down, with
        // no gravity applied.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, horMargin, 100);
        tipPopupRef = new WeakReference<>(popupWindow);
    }

    public static void cancelPendingTip() {
        if (null != pendingTip) {
            AppUtil.removeFromMainThread(pendingTip);
            pendingTip = null;
        }
    }

    public static boolean isTipOrDialogShowing() {
        boolean isDialogShowing = false;
        // A cleared weak reference or an exception counts as not showing.
        if (permissionDialogRef != null) {
            try {
                isDialogShowing = permissionDialogRef.get() != null && permissionDialogRef.get().isShowing();
            } catch (Exception ignored) {
            }
        }

        boolean isTipShowing = false;
        if (tipPopupRef != null) {
            try {
                isTipShowing = tipPopupRef.get() != null && tipPopupRef.get().isShowing();
            } catch (Exception ignored) {
            }
        }
        return isDialogShowing || isTipShowing;
    }

    public static String buildPermissionMessage(String... permissions) {
        // The linked set drops labels that repeat but keeps first-seen order, so two permissions
        // with the same label show it once, joined by "、".
        HashSet<String> labels = new LinkedHashSet<>();
        for (String permission : permissions) {
            labels.add(PermissionConfig.getPermissionLabel(permission));
        }
        return "请允许" + AppInfo2.getAppName() + "使用\"" + CollectionUtils.join(labels, "、") + "\"权限";
    }

    public static void dismissPermissionDialog() {
        if (permissionDialogRef == null) {
            return;
        }
        // The reference is cleared only after a successful dismiss, and a failure is swallowed.
        try {
            AlertDialog dialog = permissionDialogRef.get();
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
            permissionDialogRef = null;
        } catch (Exception ignored) {
        }
    }

    public static void dismissTipPopup() {
        if (tipPopupRef == null) {
            return;
        }
        try {
            PopupWindow popupWindow = tipPopupRef.get();
            if (popupWindow == null) {
                return;
            }
            popupWindow.dismiss();
            tipPopupRef = null;
        } catch (Exception ignored) {
        }
    }
}

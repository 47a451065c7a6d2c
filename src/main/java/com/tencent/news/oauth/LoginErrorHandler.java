/*
 * Turns numeric login error codes into account logout actions and callback notifications, and
 * builds the dialog shown for such errors. The dialog's negative button passes the code through
 * onLoginError and handleLoginCode to dispatchLoginCode, then dismisses and notifies the optional
 * LoginDialogCallback. The positive button only dismisses and notifies.
 */
package com.tencent.news.oauth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DialogBuilder;

public class LoginErrorHandler {

    public interface LoginResultCallback {
        void onLoginSuccess(UserInfo userInfo);
        void onLoginCancel();
        void onLoginFailed();
        void onUserInfoUpdated(UserInfo userInfo);
        void onLogoutFailed();
        void onLogout();
    }

    /**
     * Gives empty implementations of every LoginResultCallback event, for callers that need a
     * non-null callback or want to override only a few methods.
     */
    public static class NoOpLoginCallback implements LoginResultCallback {
        public NoOpLoginCallback() {}

        @Override
        public void onLoginSuccess(UserInfo userInfo) {}

        @Override
        public void onLoginCancel() {}

        @Override
        public void onLoginFailed() {}

        @Override
        public void onUserInfoUpdated(UserInfo userInfo) {}

        @Override
        public void onLogoutFailed() {}

        @Override
        public void onLogout() {}
    }

    public interface LoginDialogCallback {
        void onConfirm();
        void onCancel();
    }

    public static void onLoginError(int code, LoginResultCallback callback) {
        LoginErrorHandler.handleLoginCode(
                code,
                callback);
    }

    /**
     * Passes the string for ResIds.resId03 as the message and resId12 as the title, both read from
     * the global application.
     */
    public static Dialog createErrorDialog(Context context, LoginResultCallback callback, int code, LoginDialogCallback dialogCallback) {
        return buildErrorDialog(
                context,
                callback,
                code,
                AppUtil.getGlobalApplication().getString(ResIds.resId03),
                AppUtil.getGlobalApplication().getString(ResIds.resId12),
                dialogCallback);
    }

    /**
     * Either callback may be null: callback is null-checked inside dispatchLoginCode, and
     * dialogcallback is checked in each click handler.
     */
    public static AlertDialog buildErrorDialog(Context context,
                                                LoginResultCallback callback,
                                                int code,
                                                String message,
                                                String title,
                                                LoginDialogCallback dialogcallback) {
        return DialogBuilder.createDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(context.getResources().getString(ResourceIdTable.resId2131755313), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code is dispatched before dismissing, so the logout side effects run
                        // whether or not a dialog callback was given.
                        onLoginError(code, callback);
                        dialog.dismiss();
                        if (dialogcallback != null) {
                            dialogcallback.onCancel();
                        }
                    }
                })
                .setPositiveButton(context.getResources().getString(ResourceIdTable.resId2131755305), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (dialogcallback != null) {
                            dialogcallback.onConfirm();
                        }
                    }
                }).create();
    }

    /**
     * Each group of codes calls AccountLogoutManager.logoutManual with its own argument before any
     * callback, and unknown codes do nothing. With a callback present, 1029 to 1031 fire
     * onUserInfoUpdated(null), onLoginSuccess(null) and onLoginFailed in that order. 1033 and 1034
     * fire onLogout then onLogoutFailed, 1035 fires onLoginCancel, and 1036 fires none.
     */
    public static void dispatchLoginCode(int code, LoginResultCallback callback) {
        switch (code) {
            case 1031:
            case 1030:
            case 1029:
                AccountLogoutManager.logoutManual(0);
                if (callback != null) {
                    callback.onUserInfoUpdated(null);
                    callback.onLoginSuccess(null);
                    callback.onLoginFailed();
                }
                break;
            case 1036:
                AccountLogoutManager.logoutManual(6);
                break;
            case 1033:
            case 1034:
                AccountLogoutManager.logoutManual(1);
                if (callback != null) {
                    callback.onLogout();
                    callback.onLogoutFailed();
                }
                break;
            case 1035:
                AccountLogoutManager.logoutManual(4);

                if (callback != null) {
                    callback.onLoginCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point used by onLoginError; it forwards both arguments unchanged.
     */
    public static void handleLoginCode(int code, LoginResultCallback callback) {
        dispatchLoginCode(code, callback);
    }
}

/*
 * Static builders for CustomizedDialog. Every method inflates the default layout through
 * createBaseDialog, sets the title and buttons, and makes the dialog non-cancelable. Each method
 * then places the message according to the title: because setMessage and setSubMessage each hide
 * the other view, only one of them is called. The returned dialog is not shown; the caller must
 * show it.
 */
package com.tencent.ilive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class DialogFactory {

    /**
     * 双按钮对话框
     * 用于各模块的提示信息
     * @param context context
     * @param title 标题可以不填
     * @param message 主要信息
     * @param negativeLabel 左侧按钮文案
     * @param positiveLabel 右侧按钮文案
     * @param negativeListener 左侧按钮监听，默认点击后会dismiss
     * @param positiveListener 右侧按钮监听，默认点击后会dismiss
     *
     * @return dialog
     * */
    public static CustomizedDialog createTwoButtonDialog(Context context,
                                                         String title, String message,
                                                         String negativeLabel, String positiveLabel,
                                                         CustomizedDialog.ButtonListener negativeListener,
                                                         CustomizedDialog.ButtonListener positiveListener){
        Log.i("DiaLog", "createDialog");
        CustomizedDialog dialog = createBaseDialog(context);
        dialog.setTitle(title)
                .setLeftButton(negativeLabel, negativeListener)
                .setRightButton(positiveLabel, positiveListener)
                .setCancelable(false)
        ;
        // Example: an empty title with message Retry? shows it in the sub-message view, while the
        // title Error puts it in the message view, centered if it is narrow. A null message with
        // an empty title throws inside setSubMessage's truncate.
        if(TextUtils.isEmpty(title)){
            dialog.setSubMessage(message);
        }else{
            dialog.setMessage(message);
        }
        return dialog;
    }


    /**
     * 双按钮对话框
     * 用于各模块的提示信息
     * 点击按钮后不会自动关闭弹框
     * @param context context
     * @param title 标题可以不填
     * @param message 主要信息
     * @param negativeLabel 左侧按钮文案
     * @param positiveLabel 右侧按钮文案
     * @param negativeListener 左侧按钮监听
     * @param positiveListener 右侧按钮监听
     *
     * @return dialog
     * */
    public static CustomizedDialog createTwoButtonDialogNoAutoDismiss(Context context,
                                                         String title, String message,
                                                         String negativeLabel, String positiveLabel,
                                                         CustomizedDialog.ButtonListener negativeListener,
                                                         CustomizedDialog.ButtonListener positiveListener,
                                                         boolean dismissOnButtonClick){
        Log.i("DiaLog", "createDialog");
        CustomizedDialog dialog = createBaseDialog(context);
        dialog.setTitle(title)
                .setLeftButton(negativeLabel, negativeListener)
                .setRightButton(positiveLabel, positiveListener)
                .setCancelable(false)
        ;
        // Auto-dismiss is switched off after the buttons are set, so each listener must dismiss
        // the dialog itself or it stays open.
        dialog.setDismissOnButtonClick(false);
        if(TextUtils.isEmpty(title)){
            dialog.setSubMessage(message);
        }else{
            dialog.setMessage(message);
        }
        return dialog;
    }


    /**
     * 创建自定义的dialog
     */
    public static CustomizedDialog createBaseDialog(Context context) {
        Log.i("DiaLog", "createDialogInternal");
        // Every factory method goes through here, so changing the layout changes every dialog they
        // build.
        return CustomizedDialog.create(context, DialogLayoutIds.defaultLayoutRes);
    }


    /**
     * @param context context
     * @param title 标题可以不填
     * @param message  主要信息
     * @param positiveLabel 按钮文案
     * @param positiveListener 按钮监听，添加后默认自动dismiss
     */
    public static CustomizedDialog createOneButtonDialog(Context context, String title, String message,
                                                         String positiveLabel, CustomizedDialog.ButtonListener positiveListener){
        Log.i("DiaLog", "createOneBtnDialog,one");
        CustomizedDialog dialog = createBaseDialog(context);
        // Only the right button stays visible, with positiveListener attached to it.
        dialog.setTitle(title)
                .setSingleButton(positiveLabel, positiveListener)
                .setCancelable(false)
        ;
        if(TextUtils.isEmpty(title)){
            dialog.setSubMessage(message);
        }else{
            dialog.setMessage(message);
        }
        return dialog;
    }



    /**
     * @param context context
     * @param title 标题可以不填
     * @param message  主要信息
     * @param positiveLabel 按钮文案
     * @param autoDismiss 是否收起弹窗
     */
    public static CustomizedDialog createOneButtonDialogWithDismiss(Context context, String title, String message,
                                                                    String positiveLabel, boolean autoDismiss){
        Log.i("DiaLog", "createOneBtnDialog,two");

        // When autoDismiss is false, null is passed as the listener, and closing on click then
        // depends only on the dialog's dismissOnButtonClick flag, which createOneButtonDialog
        // leaves true.
        return createOneButtonDialog(context, title, message, positiveLabel, autoDismiss ? new CustomizedDialog.ButtonListener(){
            @Override
            public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn button) {
                try{
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } : null);
    }


}

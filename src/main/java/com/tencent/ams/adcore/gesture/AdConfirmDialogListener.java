/*
 * Callbacks for a confirm dialog being shown, confirmed or cancelled.
 */
package com.tencent.ams.adcore.gesture;

public interface AdConfirmDialogListener {

    /**
     * 点击取消按钮
     */
    void onCancel();

    /**
     * 点击确定按钮
     */
    void onConfirm();

    /**
     * 对话框显示
     */
    void onShow();
}

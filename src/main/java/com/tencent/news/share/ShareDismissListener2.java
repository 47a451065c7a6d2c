/*
 * Callback that receives the DialogInterface of a share dialog when it is dismissed.
 */
package com.tencent.news.share;

import android.content.DialogInterface;

/**
 * 分享对话框关闭监听器
 */
public interface ShareDismissListener2 {

    void onDlgdismiss(DialogInterface dialog);
}

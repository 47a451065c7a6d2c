package com.tencent.news.utils.tip;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 用于Toast创建完毕的回调
 */
public interface ToastCallback {
    /**
     * 在完整生成Toast之后
     */
    void onToastCreated(@NonNull Toast toast);
}

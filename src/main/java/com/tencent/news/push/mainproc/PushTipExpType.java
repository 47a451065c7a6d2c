package com.tencent.news.push.mainproc;

/**
 * 华为折叠push提示条类型: banner / dialog
 */
public @interface PushTipExpType {
    /**
     * Zero keeps the existing banner behaviour, so an unset value falls back to it.
     */
    int EXP_ORIGINAL = 0; // 原样, 保持原来的banner提示条逻辑
    int EXP_BANNER = 1;
    int EXP_DIALOG = 2;
}

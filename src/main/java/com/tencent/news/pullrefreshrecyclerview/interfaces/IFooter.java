/*
 * Declares the footer bar of a pull-refresh list. A caller moves the footer between a loading
 * text, a loading bar, a completed state, an error state and a manual-load prompt. It can also
 * switch to a full-width empty bar and later restore the normal background. Theme, color, custom
 * message and card-list settings adjust how each state is drawn.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

import android.widget.TextView;

import androidx.annotation.ColorRes;

public interface IFooter {

    /**
     * 关闭Footer
     */
    void dismiss();

    void setType(int type);

    void setNeverShow(boolean neverShow);

    /**
     * Footer
     * 手动加载展示
     */
    void showManualMessage();

    void showFullWidthEmptyBar(String text);

    void setFullWidth();

    /**
     * Footer resume To ListBackgroundColor
     */
    void resumeFromFullWidthEmptyBar();

    /**
     * Footer
     * 设置加载完成的简短提示
     *
     * @param complete 提示文案
     */
    void setShortCompleteTips(String complete);

    void showLoadingText();

    void showLoadingBar();

    void showComplete();

    void showError();

    void applyBarTheme();

    TextView getShortText();

    /**
     * Both arguments are color resource ids, not resolved color values.
     */
    void setBackgroundColor(@ColorRes int startId, @ColorRes int endId);

    void setUserDefinedMsgFootBar(String footBarMsg);

    /**
     * @param isCardList 是否为卡片列表
     */
    void setIsCardList(boolean isCardList);
}

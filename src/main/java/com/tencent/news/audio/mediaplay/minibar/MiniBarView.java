/*
 * View-side contract a mini bar presenter drives: progress updates, title, play state, cover from
 * a URL or drawable resource, speed, exit animation and completion, plus the page article id.
 */
package com.tencent.news.audio.mediaplay.minibar;

import androidx.annotation.DrawableRes;

public interface MiniBarView {

    void onPlayCompleted();

    void startProgressUpdate();

    void stopProgressUpdate();

    void setOriginalBtnShow(boolean isShow);

    void setTitle(String text);

    void setPlaying(boolean isPlaying);

    void setCoverUrl(String coverUrl);

    void setCoverUrl(@DrawableRes int resId);

    void updateSpeed(float speed);

    void startAnimationOut(boolean firstInto);

    String getPageArticleId();
}

package com.tencent.news.newsdetail.render;

import com.tencent.news.detail.interfaces.DetailEventCallback;

/**
 * The view a news detail renderer drives: loading and error states, title, subtitle, HTML body and
 * text size, plus the detail event callbacks.
 */
public interface NewsDetailRenderView extends DetailEventCallback {

    void showLoading();
    void hideLoading();
    void showError();

    void setTitle(String title);
    void setSubtitle(String subtitle);

    void setContentHtml(String html);

    void setTextSize(int textSize);

    // The page asks to pause or resume the media element with this id.
    void onPauseAndPlay(String id);

}

/*
 * Receives first-page and later-page message lists separately, and supplies the Context that
 * loaders need.
 */
package com.tencent.news.ui.my.chat;

import android.content.Context;

import com.tencent.news.model.pojo.NewsMsgList;

public interface ChatPageView {
    void onMorePageDataLoad(NewsMsgList result);

    void onFirstPageDataLoad(NewsMsgList result);

    Context getPageContext();
}

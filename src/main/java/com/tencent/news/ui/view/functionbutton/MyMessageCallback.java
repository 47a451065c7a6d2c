package com.tencent.news.ui.view.functionbutton;

import com.tencent.news.model.pojo.reddot.NewMsgUserInfo;

import java.util.List;

/**
 * The user center's "my message" entry: it gets the new-message senders and follows the page's
 * refresh, pause and destroy (BaseUserCenterView forwards them).
 */
public interface MyMessageCallback {

    void onMsgResponse(List<NewMsgUserInfo> userInfoList);

    void onRefresh();

    void onPause();

    void onDestroy();
}

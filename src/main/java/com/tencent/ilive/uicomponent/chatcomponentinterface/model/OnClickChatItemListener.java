/*
 * Callback handed the sender data of a chat item that was clicked.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface.model;

public interface OnClickChatItemListener {
    void onClickItem(ChatItemUserNameData chatItemUserNameData);
}

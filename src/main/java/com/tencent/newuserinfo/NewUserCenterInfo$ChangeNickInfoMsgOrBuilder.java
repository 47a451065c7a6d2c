/*
 * Read-only access to the repeated change-item list, shared by the message and its builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$ChangeNickInfoMsgOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index must be below getChangeItemsCount().
     */
    NewUserCenterInfo$ChangeNickInfoItem getChangeItems(int i);

    int getChangeItemsCount();

    List<NewUserCenterInfo$ChangeNickInfoItem> getChangeItemsList();
}

package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 房间状况
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ChatRoomState {
}

package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 连麦模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ChatMode {
}

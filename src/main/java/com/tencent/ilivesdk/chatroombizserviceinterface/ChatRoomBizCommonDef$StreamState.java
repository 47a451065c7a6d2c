package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推流状况
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$StreamState {
}

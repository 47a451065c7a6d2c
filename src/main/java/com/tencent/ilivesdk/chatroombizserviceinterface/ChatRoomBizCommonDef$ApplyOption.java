package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 申请连麦选项
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ApplyOption {
}

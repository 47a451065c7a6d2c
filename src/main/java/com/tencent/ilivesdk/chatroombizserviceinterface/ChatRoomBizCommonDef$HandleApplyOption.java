package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 处理连麦申请选项
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$HandleApplyOption {
}

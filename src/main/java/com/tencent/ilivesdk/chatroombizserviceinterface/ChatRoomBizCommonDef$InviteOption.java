package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 邀请选项
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$InviteOption {
}

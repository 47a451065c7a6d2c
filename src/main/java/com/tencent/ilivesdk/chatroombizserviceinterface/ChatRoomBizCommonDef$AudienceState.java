package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 观众连麦状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$AudienceState {
}

package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主播状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$AnchorState {
}

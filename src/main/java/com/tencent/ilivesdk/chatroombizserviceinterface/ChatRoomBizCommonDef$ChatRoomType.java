package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 房间类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ChatRoomType {
}

package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语音聊天状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ChatVoiceState {
}

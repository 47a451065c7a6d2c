/*
 * Annotation kept only in source; it declares no members and never reaches class files.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ChatVoiceType {
}

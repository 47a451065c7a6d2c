/*
 * Source-only annotation with no members; compiled code carries no trace of it.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatRoomBizCommonDef$ErrorCode {
}

/*
 * Adds nothing to ChatRoomBizBase, so it carries only the inherited code field.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

public class ChatRoomBizService extends ChatRoomBizBase {
}

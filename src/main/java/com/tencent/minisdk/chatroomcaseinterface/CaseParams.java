/*
 * Empty marker interface; ChatRoomCase.setListener accepts any implementation of it.
 */
package com.tencent.minisdk.chatroomcaseinterface;

public interface CaseParams {
}

/*
 * Builder for the anchor chat-room case: each createLiveCase call returns a new ChatRoomCaseImpl
 * bound to the given ServiceProvider.
 */
package com.tencent.minisdk.minisdklivecase.builder.chatroom;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcase.ChatRoomCaseImpl;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;

public class AnchorChatRoomBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new ChatRoomCaseImpl(serviceProvider);
    }
    
    /**
     * Marks the builder as anchor-side; LiveCaseFactory registers it under ChatRoomCaseBase.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.ANCHOR_LIVE_CASE;
    }
}

/*
 * Builder for the audience chat-room case: each createLiveCase call returns a new
 * ChatRoomCaseFacade bound to the given ServiceProvider.
 */
package com.tencent.minisdk.minisdklivecase.builder.chatroom;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.chatroomcase.ChatRoomCaseFacade;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;

public class AudienceChatRoomBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new ChatRoomCaseFacade(serviceProvider);
    }
    
    /**
     * Marks the builder as audience-side; LiveCaseFactory registers it under ViewCase.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.AUDIENCE_LIVE_CASE;
    }
}

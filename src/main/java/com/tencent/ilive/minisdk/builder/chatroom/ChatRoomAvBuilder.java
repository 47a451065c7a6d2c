/*
 * Creates the chat room audio-video service, registers an observer with no overridden methods as
 * its callback, and returns the service to the factory.
 */
package com.tencent.ilive.minisdk.builder.chatroom;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.chatroomavservice.ChatRoomAvService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 视听
 *
 */

public class ChatRoomAvBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService chatRoomAvService = new ChatRoomAvService();
        // The observer is a type nested in the service interface, and because it is empty it keeps
        // only that type's own behavior.
        chatRoomAvService.setAvCallback(new com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService.ChatRoomAvObserver() {
        });
        return chatRoomAvService;
    }
}

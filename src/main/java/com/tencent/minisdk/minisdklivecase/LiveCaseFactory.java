/*
 * Builds the registry that maps each live-case interface or base class to the builder that creates
 * its concrete implementation. Every createBuilders call returns a new LiveCaseRegistry holding
 * six pairs: monitoring, audience view, anchor chat room, anchor and audience multi-link mic, and
 * audience time shift.
 */
package com.tencent.minisdk.minisdklivecase;

import com.tencent.minisdk.chatroomcaseinterface.ChatRoomCaseBase;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;
import com.tencent.minisdk.livecase.LiveCaseRegistry;
import com.tencent.minisdk.livemonitorinterface.MonitorCaseBase;
import com.tencent.minisdk.minisdklivecase.builder.chatroom.AnchorChatRoomBuilder;
import com.tencent.minisdk.minisdklivecase.builder.chatroom.AudienceChatRoomBuilder;
import com.tencent.minisdk.minisdklivecase.builder.monitor.AnchorMonitorBuilder;
import com.tencent.minisdk.minisdklivecase.builder.multilink.AnchorMultiLinkBuilder;
import com.tencent.minisdk.minisdklivecase.builder.multilink.AudienceMultiLinkBuilder;
import com.tencent.minisdk.minisdklivecase.builder.videotimeshift.AudienceTimeShiftBuilder;
import com.tencent.minisdk.mutillinkmicinterface.AnchorMultiLinkMicService;
import com.tencent.minisdk.mutillinkmicinterface.AudienceMultiLinkMicService;
import com.tencent.minisdk.videotimeshiftinterface.AudienceTimeShiftService;

public class LiveCaseFactory
{
    /**
     * Callers look up cases by the key classes. Of the six builders, three report ANCHOR_LIVE_CASE
     * (monitor, chat room, anchor multi-link) and three report AUDIENCE_LIVE_CASE (view, audience
     * multi-link, time shift).
     */
    public static LiveCaseRegistry createBuilders() {
        final LiveCaseRegistry liveCaseRegistry = new LiveCaseRegistry();
        liveCaseRegistry.register(MonitorCaseBase.class, new AnchorMonitorBuilder());
        // ViewCase and ChatRoomCaseBase lead to different chat-room types: ViewCase gets
        // ChatRoomCaseFacade, and ChatRoomCaseBase gets ChatRoomCaseImpl.
        liveCaseRegistry.register(ViewCase.class, new AudienceChatRoomBuilder());
        liveCaseRegistry.register(ChatRoomCaseBase.class, new AnchorChatRoomBuilder());
        liveCaseRegistry.register(AnchorMultiLinkMicService.class, new AnchorMultiLinkBuilder());
        liveCaseRegistry.register(AudienceMultiLinkMicService.class, new AudienceMultiLinkBuilder());
        liveCaseRegistry.register(AudienceTimeShiftService.class, new AudienceTimeShiftBuilder());
        return liveCaseRegistry;
    }
}

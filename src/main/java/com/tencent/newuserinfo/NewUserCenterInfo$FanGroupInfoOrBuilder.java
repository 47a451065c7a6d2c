/*
 * Read-only accessors shared by the fan-group message and its builder, so either can be read the
 * same way.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$FanGroupInfoOrBuilder extends MessageLiteOrBuilder {
    NewUserCenterInfo$FanGroupLogo getGroupLogo();

    String getGroupName();

    ByteString getGroupNameBytes();

    /**
     * A separately stored field, not derived from the size of the members list.
     */
    int getMemberCount();

    NewUserCenterInfo$GroupMember getMembers(int i);

    int getMembersCount();

    List<NewUserCenterInfo$GroupMember> getMembersList();

    boolean hasGroupLogo();

    boolean hasGroupName();

    boolean hasMemberCount();
}

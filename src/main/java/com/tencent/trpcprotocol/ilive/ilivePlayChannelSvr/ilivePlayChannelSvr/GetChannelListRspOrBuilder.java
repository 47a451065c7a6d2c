package com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface GetChannelListRspOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  ChannelInfo getChannelList(int index);

  int getChannelListCount();

  List<ChannelInfo> getChannelListList();

  int getInitSelect();

  String getMsg();

  ByteString getMsgBytes();

  int getRetcode();
}

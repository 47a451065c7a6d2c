package com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface GetRankTagRspOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getCode();

  String getMsg();

  ByteString getMsgBytes();

  boolean hasRankTagList();

  RankTagList getRankTagList();
}

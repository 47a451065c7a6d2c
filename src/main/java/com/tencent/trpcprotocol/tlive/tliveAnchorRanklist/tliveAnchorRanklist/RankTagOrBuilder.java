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
public interface RankTagOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getActId();

  long getModuleId();

  String getRankName();

  ByteString getRankNameBytes();

  int getRankType();

  int getRankNum();

  long getScore();

  long getRank();

  String getRankUrl();

  ByteString getRankUrlBytes();

  String getTag();

  ByteString getTagBytes();

  boolean getHasColor();
}

package com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist;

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
public interface RankTagListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<RankTag> getRankTagListList();

  int getRankTagListCount();

  RankTag getRankTagList(int i);
}

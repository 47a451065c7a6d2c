/*
 * Carries only a list of AnchorAliveInfo messages, each written as its own field-1 record in the
 * protobuf wire format, with null entries left out of both the size and the bytes. mergeFrom reads
 * tags until the input ends and appends each run of field-1 records to the array already held.
 * Parsing into a reused object without clear() therefore keeps the old entries.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 推荐结果
 */
public final class AnchorTipsLoginRsp extends MessageNano {
  private static volatile AnchorTipsLoginRsp[] _emptyArray;
  /**
   * 关注主播信息
   */
  public AnchorAliveInfo[] anchorAliveInfos;

  public AnchorTipsLoginRsp() {
    clear();
  }

  public static AnchorTipsLoginRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsLoginRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsLoginRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsLoginRsp(), data);
  }

  public AnchorTipsLoginRsp clear() {
    // Starts from the array AnchorAliveInfo.emptyArray() returns rather than null, though sizing,
    // writing and merging all handle null as well.
    anchorAliveInfos = AnchorAliveInfo.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (anchorAliveInfos != null && anchorAliveInfos.length > 0) {
      for (int i = 0; i < anchorAliveInfos.length; i++) {
        AnchorAliveInfo element = anchorAliveInfos[i];
        if (element != null) {
          // computeMessageSize counts the tag, the length prefix and the element's own serialized
          // size.
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (anchorAliveInfos != null && anchorAliveInfos.length > 0) {
      for (int i = 0; i < anchorAliveInfos.length; i++) {
        AnchorAliveInfo element = anchorAliveInfos[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  public static AnchorTipsLoginRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsLoginRsp().mergeFrom(input);
  }

  @Override
  public AnchorTipsLoginRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Tag 10 is field 1, length-delimited (1 << 3 | 2). The count covers this record and
          // every tag-10 record right after it, read ahead without consuming input, so one array
          // of held plus incoming length is built per run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = anchorAliveInfos == null ? 0 : anchorAliveInfos.length;
          AnchorAliveInfo[] newArray = new AnchorAliveInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(anchorAliveInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AnchorAliveInfo();
            input.readMessage(newArray[i]);
            // Reads the repeated tag between elements. After the last element the outer loop reads
            // the next tag itself, which is why the final read sits outside this loop.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AnchorAliveInfo();
          input.readMessage(newArray[i]);
          anchorAliveInfos = newArray;
          break;
        }
      }
    }
  }
}

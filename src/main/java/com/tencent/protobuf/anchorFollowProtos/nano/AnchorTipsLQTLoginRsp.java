/*
 * Carries one unsigned 32-bit value and a list of AnchorAliveInfo messages in the protobuf wire
 * format. Sizing and writing emit field 1 only when it is nonzero, then each non-null list entry
 * as its own field-2 record. mergeFrom reads tags until the input ends. It appends a run of
 * field-2 records to the array already held rather than replacing it, so a reused object needs
 * clear() before a fresh parse.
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
public final class AnchorTipsLQTLoginRsp extends MessageNano {
  private static volatile AnchorTipsLQTLoginRsp[] _emptyArray;
  /**
   * 是否有关注主播
   */
  public int ifFollowedAnchor;
  /**
   * 关注主播信息
   */
  public AnchorAliveInfo[] anchorAliveInfos;

  public AnchorTipsLQTLoginRsp() {
    clear();
  }

  public static AnchorTipsLQTLoginRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsLQTLoginRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsLQTLoginRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsLQTLoginRsp(), data);
  }

  public AnchorTipsLQTLoginRsp clear() {
    ifFollowedAnchor = 0;
    anchorAliveInfos = AnchorAliveInfo.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (ifFollowedAnchor != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, ifFollowedAnchor);
    }
    if (anchorAliveInfos != null && anchorAliveInfos.length > 0) {
      for (int i = 0; i < anchorAliveInfos.length; i++) {
        AnchorAliveInfo element = anchorAliveInfos[i];
        // Null entries are skipped here and in writeTo alike, so the computed size matches the
        // bytes written.
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (ifFollowedAnchor != 0) {
      output.writeUInt32(1, ifFollowedAnchor);
    }
    if (anchorAliveInfos != null && anchorAliveInfos.length > 0) {
      for (int i = 0; i < anchorAliveInfos.length; i++) {
        AnchorAliveInfo element = anchorAliveInfos[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  public static AnchorTipsLQTLoginRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsLQTLoginRsp().mergeFrom(input);
  }

  @Override
  public AnchorTipsLQTLoginRsp mergeFrom(CodedInputByteBufferNano input)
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
        case 8: {
          ifFollowedAnchor = input.readUInt32();
          break;
        }
        case 18: {
          // Tag 18 is field 2, length-delimited (2 << 3 | 2). The call counts how many such
          // records follow back to back, so the array grows once per run: with 2 entries held and
          // 3 incoming, newArray has 5 slots and slots 2 to 4 are filled below.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = anchorAliveInfos == null ? 0 : anchorAliveInfos.length;
          AnchorAliveInfo[] newArray = new AnchorAliveInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(anchorAliveInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AnchorAliveInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next record in the run so the next readMessage starts at its
            // payload. The final element skips this because the outer loop's readTag takes the tag
            // after the run.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AnchorAliveInfo();
          input.readMessage(newArray[i]);
          // Assigned only after every element is read, so an IOException midway leaves the
          // previous array in place.
          anchorAliveInfos = newArray;
          break;
        }
      }
    }
  }
}

/*
 * Carries one unsigned 32-bit value as field 1 and a list of PersonalLiveAnchorInfo messages as
 * field 2 in the protobuf wire format. computeSerializedSize and writeTo share the same rules: a
 * zero scalar and null entries are left out, so the size matches the bytes. mergeFrom loops on
 * tags until the input ends, lets the last scalar win, and appends each run of field-2 records to
 * the array already held.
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
 * 推荐主播信息
 */
public final class AnchorTipsPersonalLiveLoginRsp extends MessageNano {
  /**
   * Volatile so the double-checked lazy init in emptyArray() publishes a fully built array to
   * other threads.
   */
  private static volatile AnchorTipsPersonalLiveLoginRsp[] _emptyArray;
  /**
   * 是否有关注主播
   */
  public int ifFollowedAnchor;
  /**
   * 关注主播信息
   */
  public PersonalLiveAnchorInfo[] anchorAliveInfos;

  public AnchorTipsPersonalLiveLoginRsp() {
    clear();
  }

  public static AnchorTipsPersonalLiveLoginRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsPersonalLiveLoginRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsPersonalLiveLoginRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsPersonalLiveLoginRsp(), data);
  }

  public AnchorTipsPersonalLiveLoginRsp clear() {
    ifFollowedAnchor = 0;
    // Resetting the list matters because mergeFrom appends to it; without clear(), merging again
    // into the same object would keep earlier entries.
    anchorAliveInfos = PersonalLiveAnchorInfo.emptyArray();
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
        PersonalLiveAnchorInfo element = anchorAliveInfos[i];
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
        PersonalLiveAnchorInfo element = anchorAliveInfos[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  public static AnchorTipsPersonalLiveLoginRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsPersonalLiveLoginRsp().mergeFrom(input);
  }

  @Override
  public AnchorTipsPersonalLiveLoginRsp mergeFrom(CodedInputByteBufferNano input)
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
          // Tag 18 is field 2, length-delimited (2 << 3 | 2). The helper counts this record plus
          // each tag-18 record directly after it without consuming them, so with 1 entry held and
          // 2 incoming, newArray gets 3 slots and slots 1 and 2 are filled.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = anchorAliveInfos == null ? 0 : anchorAliveInfos.length;
          PersonalLiveAnchorInfo[] newArray = new PersonalLiveAnchorInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(anchorAliveInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PersonalLiveAnchorInfo();
            input.readMessage(newArray[i]);
            // Skips the tag of the next record in the run. The last element is read after the loop
            // with no readTag because the outer loop reads whatever tag follows.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new PersonalLiveAnchorInfo();
          input.readMessage(newArray[i]);
          // Assigned only after all elements parse, so an IOException partway leaves the old array
          // untouched.
          anchorAliveInfos = newArray;
          break;
        }
      }
    }
  }
}

/*
 * Carries a list of AnchorFollowNum messages as repeated field 1 and converts it to and from
 * protobuf wire bytes. computeSerializedSize and writeTo skip the same null entries, so the size
 * computed matches the bytes written. mergeFrom appends each run of field-1 entries to the list
 * already held, and parseFrom runs it on a fresh, cleared instance.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Protobuf type {@code com.tencent.protobuf.anchorFollowProtos.nano.SpeedAnchorFollowRankRsp}
 */
public final class SpeedAnchorFollowRankRsp extends MessageNano {

  private static volatile SpeedAnchorFollowRankRsp[] _emptyArray;
  /**
   * Returns one shared zero-length array, created once under double-checked locking on the
   * volatile field; being empty, it can be shared without copying.
   */
  public static SpeedAnchorFollowRankRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SpeedAnchorFollowRankRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  // repeated .anchorFollowProtos.AnchorFollowNum anchorFollowRank = 1;
  public AnchorFollowNum[] anchorFollowRank;

  public SpeedAnchorFollowRankRsp() {
    clear();
  }

  /**
   * Resets the list to the shared empty array and sets cachedSize to -1 so a later size query
   * recomputes rather than reusing a stale value; returns this for chaining.
   */
  public SpeedAnchorFollowRankRsp clear() {
    anchorFollowRank = AnchorFollowNum.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (anchorFollowRank != null && anchorFollowRank.length > 0) {
      for (int i = 0; i < anchorFollowRank.length; i++) {
        AnchorFollowNum element = anchorFollowRank[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (anchorFollowRank != null && anchorFollowRank.length > 0) {
      for (int i = 0; i < anchorFollowRank.length; i++) {
        AnchorFollowNum element = anchorFollowRank[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public SpeedAnchorFollowRankRsp mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Tag 0 means end of input; 10 is field 1 with wire type 2 (1 << 3 | 2); any other tag is
    // skipped, and parsing stops if parseUnknownField returns false.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts how many consecutive field-1 entries follow, without consuming them, so the
          // array grows once: with 2 held and 3 incoming, newArray has 5 slots, slots 0-1 are
          // copied and 2-4 are read.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 10);
          int i = anchorFollowRank == null ? 0 : anchorFollowRank.length;
          AnchorFollowNum[] newArray = new AnchorFollowNum[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(anchorFollowRank, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AnchorFollowNum();
            input.readMessage(newArray[i]);
            // Consumes the repeated tag 10 before the next entry; the last entry skips this so the
            // outer readTag sees the following field.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AnchorFollowNum();
          input.readMessage(newArray[i]);
          anchorFollowRank = newArray;
          break;
        }
      }
    }
  }

  public static SpeedAnchorFollowRankRsp parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeedAnchorFollowRankRsp(), data);
  }

  public static SpeedAnchorFollowRankRsp parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new SpeedAnchorFollowRankRsp().mergeFrom(input);
  }
}

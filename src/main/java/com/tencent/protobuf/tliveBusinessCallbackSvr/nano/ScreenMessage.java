/*
 * Holds a repeated list of EBuyAction messages under field number 1 and converts it to and from
 * the protobuf nano wire format. computeSerializedSize and writeTo walk the array under the same
 * null-skipping rule, so the computed size matches the bytes written. mergeFrom appends parsed
 * elements to whatever the array already holds. The static parseFrom overloads build a fresh
 * instance and merge into it.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class ScreenMessage extends
    MessageNano {

  /**
   * Shared zero-length array, created once under the library lock; volatile makes the
   * double-checked null test in emptyArray see a fully built array.
   */
  private static volatile ScreenMessage[] _emptyArray;
  public EBuyAction[] infos;

  public ScreenMessage() {
    clear();
  }

  public static ScreenMessage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ScreenMessage[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Parses the given bytes as a 'ScreenMessage' message type.
   */
  public static ScreenMessage parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ScreenMessage(), data);
  }

  public ScreenMessage clear() {
    // Keeps infos non-null after a reset, and cachedSize of -1 marks any cached size as stale.
    infos = EBuyAction.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (infos != null && infos.length > 0) {
      for (int i = 0; i < infos.length; i++) {
        EBuyAction element = infos[i];
        // Null slots are skipped here and in writeTo alike, so the size counted matches what is
        // written.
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
    if (infos != null && infos.length > 0) {
      for (int i = 0; i < infos.length; i++) {
        EBuyAction element = infos[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public ScreenMessage mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). The library counts
          // how many tag-10 entries follow back to back, so a run of 3 with 2 already held gives a
          // 5-slot array whose first 2 slots are copied over.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 10);
          int i = infos == null ? 0 : infos.length;
          EBuyAction[] newArray = new EBuyAction[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(infos, 0, newArray, 0, i);
          }
          // Each element but the last is followed by a readTag that consumes the next tag 10 of
          // the run; the last element's trailing tag is left for the outer loop to read.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new EBuyAction();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new EBuyAction();
          input.readMessage(newArray[i]);
          // Merging appends to existing elements rather than replacing them.
          infos = newArray;
          break;
        }
      }
    }
  }

  /**
   * Parses the given input as a 'ScreenMessage' message type.
   */
  public static ScreenMessage parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ScreenMessage().mergeFrom(input);
  }
}

/*
 * Holds one admin's profile record as a protobuf nano message and converts it to and from the wire
 * format. clear sets each field to its protobuf default, and computeSerializedSize and writeTo
 * leave out any field still at that default, so a record with only uid set encodes as a single
 * field. mergeFrom reads tags until the input ends and overwrites fields in place. The static
 * parseFrom methods run it on a freshly cleared instance.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class AdminDetail extends MessageNano {
  /**
   * Shared zero-length array created lazily by emptyArray; volatile so that the double-checked
   * lock publishes it safely to other threads.
   */
  private static volatile AdminDetail[] _emptyArray;
  public long uid;
  public java.lang.String nickname;
  public java.lang.String face;
  public java.lang.String sign;
  public boolean gender;
  public java.lang.String faceUrl;
  public boolean isAdminInRoom;

  public static AdminDetail[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdminDetail[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdminDetail() {
    clear();
  }

  /**
   * Resets to empty strings rather than nulls, because the serializers call equals on every string
   * field and would throw on null. A cachedSize of -1 marks any cached encoded length as stale.
   */
  public AdminDetail clear() {
    uid = 0L;
    nickname = "";
    face = "";
    sign = "";
    gender = false;
    faceUrl = "";
    isAdminInRoom = false;
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Encoded as an unsigned varint under field 1; a negative long counts as a value above 2^63
    // and takes the full ten bytes.
    if (uid != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(1, uid);
    }
    if (!nickname.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, nickname);
    }
    if (!face.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, face);
    }
    if (!sign.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, sign);
    }
    // False is the default and is left out, so a reader cannot tell false from absent.
    if (gender != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(5, gender);
    }
    if (!faceUrl.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, faceUrl);
    }
    if (isAdminInRoom != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(7, isAdminInRoom);
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (uid != 0L) {
      output.writeUInt64(1, uid);
    }
    if (!nickname.equals("")) {
      output.writeString(2, nickname);
    }
    if (!face.equals("")) {
      output.writeString(3, face);
    }
    if (!sign.equals("")) {
      output.writeString(4, sign);
    }
    if (gender != false) {
      output.writeBool(5, gender);
    }
    if (!faceUrl.equals("")) {
      output.writeString(6, faceUrl);
    }
    if (isAdminInRoom != false) {
      output.writeBool(7, isAdminInRoom);
    }
    // The checks above must match those in computeSerializedSize exactly, since the output buffer
    // is sized from that total.
    super.writeTo(output);
  }

  @java.lang.Override
  public AdminDetail mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Each tag is (field << 3) | wireType: 18 is field 2 length-delimited, and 40 is field 5 as a
    // varint. Tag 0 means the input is exhausted.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped, so data carrying extra fields still parses; a false result
          // ends this message early.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          uid = input.readUInt64();
          break;
        }
        case 18: {
          nickname = input.readString();
          break;
        }
        case 26: {
          face = input.readString();
          break;
        }
        case 34: {
          sign = input.readString();
          break;
        }
        case 40: {
          gender = input.readBool();
          break;
        }
        case 50: {
          faceUrl = input.readString();
          break;
        }
        case 56: {
          isAdminInRoom = input.readBool();
          break;
        }
      }
    }
  }

  public static AdminDetail parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new AdminDetail(), data);
  }

  public static AdminDetail parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdminDetail().mergeFrom(input);
  }
}

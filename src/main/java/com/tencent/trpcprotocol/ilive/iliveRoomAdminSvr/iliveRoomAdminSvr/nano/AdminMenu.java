/*
 * Carries one menu entry, a numeric id plus a text, as a protobuf nano message. Values still at
 * their defaults (0 and "") are left off the wire, and mergeFrom overwrites each field as its tag
 * arrives, so a repeated tag keeps its last value.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class AdminMenu extends MessageNano {
  private static volatile AdminMenu[] _emptyArray;
  /**
   * Read and written as an unsigned 32-bit varint, but held in a signed int, so ids of 2^31 and
   * above show up as negative.
   */
  public int menuId;
  public java.lang.String menuMsg;

  public static AdminMenu[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdminMenu[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdminMenu() {
    clear();
  }

  public AdminMenu clear() {
    menuId = 0;
    menuMsg = "";
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (menuId != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, menuId);
    }
    if (!menuMsg.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, menuMsg);
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (menuId != 0) {
      output.writeUInt32(1, menuId);
    }
    if (!menuMsg.equals("")) {
      output.writeString(2, menuMsg);
    }
    super.writeTo(output);
  }

  @java.lang.Override
  public AdminMenu mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 8 is field 1 as a varint and 18 is field 2 length-delimited; unknown tags are skipped,
      // and tag 0 ends the input.
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          menuId = input.readUInt32();
          break;
        }
        case 18: {
          menuMsg = input.readString();
          break;
        }
      }
    }
  }

  public static AdminMenu parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Bytes that are truncated or malformed raise InvalidProtocolBufferNanoException.
    return com.google.protobuf.nano.MessageNano.mergeFrom(new AdminMenu(), data);
  }

  public static AdminMenu parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdminMenu().mergeFrom(input);
  }
}

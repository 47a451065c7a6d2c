/*
 * Response holding a result code, an error text and a list of AdminMenu entries. The list is
 * encoded as repeated field 3, with each entry as its own length-delimited submessage. mergeFrom
 * appends incoming entries to any already held rather than replacing them. clear resets the list
 * to the shared empty AdminMenu array, not to null.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class AdminMenuListRsp extends MessageNano {
  private static volatile AdminMenuListRsp[] _emptyArray;
  public int ret;
  public java.lang.String errMsg;
  /**
   * When encoding, a null array or null slots are tolerated and simply skipped.
   */
  public AdminMenu[] menuList;

  public static AdminMenuListRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdminMenuListRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdminMenuListRsp() {
    clear();
  }

  public AdminMenuListRsp clear() {
    ret = 0;
    errMsg = "";
    menuList = AdminMenu.emptyArray();
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // ret is int32, so a negative code is sign-extended and costs ten bytes plus its tag.
    if (ret != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, ret);
    }
    if (!errMsg.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, errMsg);
    }
    if (menuList != null && menuList.length > 0) {
      for (int i = 0; i < menuList.length; i++) {
        AdminMenu element = menuList[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (ret != 0) {
      output.writeInt32(1, ret);
    }
    if (!errMsg.equals("")) {
      output.writeString(2, errMsg);
    }
    if (menuList != null && menuList.length > 0) {
      for (int i = 0; i < menuList.length; i++) {
        AdminMenu element = menuList[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    super.writeTo(output);
  }

  @java.lang.Override
  public AdminMenuListRsp mergeFrom(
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
        case 8: {
          ret = input.readInt32();
          break;
        }
        case 18: {
          errMsg = input.readString();
          break;
        }
        case 26: {
          // getRepeatedFieldArrayLength counts the run of consecutive tag-26 entries starting here
          // without consuming them, so the array grows once for the whole run. Example: with 2
          // menus already held and 3 on the wire, newArray has 5 slots, slots 0 and 1 are copied,
          // and slots 2 to 4 are read.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 26);
          int i = menuList == null ? 0 : menuList.length;
          AdminMenu[] newArray = new AdminMenu[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(menuList, 0, newArray, 0, i);
          }
          // Each readTag here consumes the tag-26 in front of the next entry, so the following
          // readMessage starts on its payload.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new AdminMenu();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AdminMenu();
          input.readMessage(newArray[i]);
          menuList = newArray;
          break;
        }
      }
    }
  }

  public static AdminMenuListRsp parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new AdminMenuListRsp(), data);
  }

  public static AdminMenuListRsp parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdminMenuListRsp().mergeFrom(input);
  }
}

/*
 * Holds one user record with numeric ids, strings, client type codes, a time value and two byte
 * payloads, and converts it to and from the protocol buffer wire format through the protobuf nano
 * runtime. clear() sets defaults. computeSerializedSize() and writeTo() visit fields 1 to 9, 11
 * and 12 in the same order and omit defaults, and mergeFrom() dispatches on each tag.
 * PushUserEnterRoom holds one of these as its userInfo, and UserList keeps an array of them.
 */
package com.tencent.protobuf.newRoomsvrPushmsg1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class UserInfo extends MessageNano {
  /**
   * Shared zero-length array that UserList.clear() uses as the default for its repeated field.
   */
  private static volatile UserInfo[] _emptyArray;
  public long uin;
  public String faceUrl;
  public int version;
  public long tinyid;
  public int clientType;
  public int initialClientType;
  public String nickName;
  public long enterTime;
  public String businessUid;
  public byte[] businessData;
  public byte[] logoFullUrl;

  public static UserInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserInfo() {
    clear();
  }

  public UserInfo clear() {
    uin = 0L;
    faceUrl = "";
    version = 0;
    tinyid = 0L;
    clientType = 0;
    nickName = "";
    enterTime = 0L;
    // Both byte fields point at the same empty constant, which the default checks in
    // computeSerializedSize() and writeTo() recognize by content.
    businessData = logoFullUrl = WireFormatNano.EMPTY_BYTES;
    initialClientType = 0;
    businessUid = "";
    // -1 forces the next size query to recompute rather than reuse a size cached before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (uin != 0L) {
      // A uint64 varint takes 1 to 10 bytes after the tag; since the long is treated as unsigned,
      // a negative value always takes the full 10.
      size += CodedOutputByteBufferNano.computeUInt64Size(1, uin);
    }
    // faceUrl, nickName and businessUid must not be null, since equals is called on them here and
    // in writeTo().
    if (!this.faceUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.faceUrl);
    }
    if (version != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, version);
    }
    if (tinyid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(4, tinyid);
    }
    if (clientType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, clientType);
    }
    if (!this.nickName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.nickName);
    }
    if (enterTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(7, enterTime);
    }
    if (!Arrays.equals(businessData, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(8, businessData);
    }
    if (!Arrays.equals(logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(9, logoFullUrl);
    }
    // Field numbers jump from 9 to 11, so initialClientType's tag is 11 * 8 + 0 = 88.
    if (initialClientType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(11, initialClientType);
    }
    if (!this.businessUid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, this.businessUid);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Writes in the same order computeSerializedSize() counts, then lets the base class append
    // anything it holds.
    if (uin != 0L) {
      output.writeUInt64(1, uin);
    }
    if (!this.faceUrl.equals("")) {
      output.writeString(2, this.faceUrl);
    }
    if (version != 0) {
      output.writeUInt32(3, version);
    }
    if (tinyid != 0L) {
      output.writeUInt64(4, tinyid);
    }
    if (clientType != 0) {
      output.writeUInt32(5, clientType);
    }
    if (!this.nickName.equals("")) {
      output.writeString(6, this.nickName);
    }
    if (enterTime != 0L) {
      output.writeUInt64(7, enterTime);
    }
    if (!Arrays.equals(businessData, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(8, businessData);
    }
    if (!Arrays.equals(logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(9, logoFullUrl);
    }
    if (initialClientType != 0) {
      output.writeUInt32(11, initialClientType);
    }
    if (!this.businessUid.equals("")) {
      output.writeString(12, this.businessUid);
    }
    super.writeTo(output);
  }

  @Override
  public UserInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A field 10 sent by another party lands here and is skipped like any other unrecognized
          // tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          uin = input.readUInt64();
          break;
        }
        case 18: {
          // The nano runtime decodes the length-delimited payload as UTF-8.
          this.faceUrl = input.readString();
          break;
        }
        case 24: {
          version = input.readUInt32();
          break;
        }
        case 32: {
          tinyid = input.readUInt64();
          break;
        }
        case 40: {
          clientType = input.readUInt32();
          break;
        }
        case 50: {
          this.nickName = input.readString();
          break;
        }
        case 56: {
          enterTime = input.readUInt64();
          break;
        }
        case 66: {
          // The field is reassigned, never written into, so the shared empty default stays
          // unchanged.
          businessData = input.readBytes();
          break;
        }
        case 74: {
          logoFullUrl = input.readBytes();
          break;
        }
        case 88: {
          initialClientType = input.readUInt32();
          break;
        }
        // 98 = 12 * 8 + 2, a length-delimited field 12.
        case 98: {
          this.businessUid = input.readString();
          break;
        }
      }
    }
  }

  public static UserInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UserInfo(), data);
  }

  public static UserInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new UserInfo().mergeFrom(input);
  }
}

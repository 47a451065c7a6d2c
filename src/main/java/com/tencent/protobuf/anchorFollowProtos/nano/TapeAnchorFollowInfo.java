/*
 * Holds sixteen protobuf fields (three uint64, eight strings, four uint32 and a repeated
 * RichTitleElement list) and converts them to and from wire bytes. clear sets every field to 0,
 * the empty string or the shared empty array. computeSerializedSize and writeTo both omit fields
 * at those defaults, so they must use identical conditions in identical field order for the
 * computed size to match the output. mergeFrom dispatches on each tag until input ends,
 * overwriting scalar and string fields and appending to the list; parseFrom applies it to a fresh
 * instance.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Protobuf type {@code com.tencent.protobuf.anchorFollowProtos.nano.TapeAnchorFollowInfo}
 */
public final class TapeAnchorFollowInfo extends MessageNano {

  private static volatile TapeAnchorFollowInfo[] _emptyArray;
  /**
   * Lazily builds one shared zero-length array under double-checked locking; volatile makes the
   * published array visible to other threads.
   */
  public static TapeAnchorFollowInfo[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TapeAnchorFollowInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional uint64 roomId = 1;
  public long roomId;
  // optional uint64 subroomId = 2;
  public long subroomId;
  // optional uint64 anchorUin = 3;
  public long anchorUin;
  // optional string vid = 4;
  public String vid;
  // optional string roomName = 5;
  public String roomName;
  // repeated .anchorFollowProtos.RichTitleElement titleInfo = 6;
  public RichTitleElement[] titleInfo;
  // optional uint32 totalPeople = 7;
  public int totalPeople;
  // optional uint32 totalMoney = 8;
  public int totalMoney;
  // optional string roomCoverUrl90 = 9;
  public String roomCoverUrl90;
  // optional string videoCoverUrl = 10;
  public String videoCoverUrl;
  // optional uint32 videoEndTime = 11;
  public int videoEndTime;
  // optional string roomCoverUrl640 = 12;
  public String roomCoverUrl640;
  // optional string nickName = 13;
  public String nickName;
  // optional uint32 videoStartTime = 14;
  public int videoStartTime;
  // optional string anchorLogo80 = 15;
  public String anchorLogo80;
  // optional string anchorLogo640 = 16;
  public String anchorLogo640;

  public TapeAnchorFollowInfo() {
    clear();
  }

  /**
   * Restores every field to its default, which keeps the string fields non-null for the equals
   * checks in size and write; cachedSize -1 marks the cached size as stale.
   */
  public TapeAnchorFollowInfo clear() {
    roomId = 0L;
    subroomId = 0L;
    anchorUin = 0L;
    vid = "";
    roomName = "";
    titleInfo = RichTitleElement.emptyArray();
    totalPeople = 0;
    totalMoney = 0;
    roomCoverUrl90 = "";
    videoCoverUrl = "";
    videoEndTime = 0;
    roomCoverUrl640 = "";
    nickName = "";
    videoStartTime = 0;
    anchorLogo80 = "";
    anchorLogo640 = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Zero is the default and is omitted, so a field explicitly set to 0 reads back the same as
    // one never set.
    if (roomId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(1, roomId);
    }
    if (subroomId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(2, subroomId);
    }
    if (anchorUin != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(3, anchorUin);
    }
    // Calling equals on the field means string fields must be non-null when serializing; a null
    // assigned after clear would throw NullPointerException here.
    if (!vid.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(4, vid);
    }
    if (!roomName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(5, roomName);
    }
    // Each non-null element adds its own tag, length prefix and body size; null entries are
    // skipped here and in writeTo alike.
    if (titleInfo != null && titleInfo.length > 0) {
      for (int i = 0; i < titleInfo.length; i++) {
        RichTitleElement element = titleInfo[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(6, element);
        }
      }
    }
    // uint32 fields are held in a Java int, so values above 2147483647 appear negative in Java.
    if (totalPeople != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(7, totalPeople);
    }
    if (totalMoney != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(8, totalMoney);
    }
    if (!roomCoverUrl90.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(9, roomCoverUrl90);
    }
    if (!videoCoverUrl.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(10, videoCoverUrl);
    }
    if (videoEndTime != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(11, videoEndTime);
    }
    if (!roomCoverUrl640.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(12, roomCoverUrl640);
    }
    if (!nickName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(13, nickName);
    }
    if (videoStartTime != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(14, videoStartTime);
    }
    if (!anchorLogo80.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(15, anchorLogo80);
    }
    if (!anchorLogo640.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(16, anchorLogo640);
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Writes in ascending field number under the same conditions used in computeSerializedSize;
    // changing one without the other makes the cached size disagree with the bytes.
    if (roomId != 0L) {
      output.writeUInt64(1, roomId);
    }
    if (subroomId != 0L) {
      output.writeUInt64(2, subroomId);
    }
    if (anchorUin != 0L) {
      output.writeUInt64(3, anchorUin);
    }
    if (!vid.equals("")) {
      output.writeString(4, vid);
    }
    if (!roomName.equals("")) {
      output.writeString(5, roomName);
    }
    if (titleInfo != null && titleInfo.length > 0) {
      for (int i = 0; i < titleInfo.length; i++) {
        RichTitleElement element = titleInfo[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (totalPeople != 0) {
      output.writeUInt32(7, totalPeople);
    }
    if (totalMoney != 0) {
      output.writeUInt32(8, totalMoney);
    }
    if (!roomCoverUrl90.equals("")) {
      output.writeString(9, roomCoverUrl90);
    }
    if (!videoCoverUrl.equals("")) {
      output.writeString(10, videoCoverUrl);
    }
    if (videoEndTime != 0) {
      output.writeUInt32(11, videoEndTime);
    }
    if (!roomCoverUrl640.equals("")) {
      output.writeString(12, roomCoverUrl640);
    }
    if (!nickName.equals("")) {
      output.writeString(13, nickName);
    }
    if (videoStartTime != 0) {
      output.writeUInt32(14, videoStartTime);
    }
    if (!anchorLogo80.equals("")) {
      output.writeString(15, anchorLogo80);
    }
    if (!anchorLogo640.equals("")) {
      output.writeString(16, anchorLogo640);
    }
    super.writeTo(output);
  }

  @Override
  public TapeAnchorFollowInfo mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Loops one tag at a time until readTag returns 0 at end of input.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Unrecognized tags are skipped by parseUnknownField; a false return, as for an end-group
        // tag, ends parsing with the fields read so far.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each case is the field number shifted left 3 plus the wire type: roomId is field 1
        // varint, 1 << 3 | 0 = 8; vid is field 4 length-delimited, 4 << 3 | 2 = 34.
        case 8: {
          roomId = input.readUInt64();
          break;
        }
        case 16: {
          subroomId = input.readUInt64();
          break;
        }
        case 24: {
          anchorUin = input.readUInt64();
          break;
        }
        case 34: {
          vid = input.readString();
          break;
        }
        case 42: {
          roomName = input.readString();
          break;
        }
        case 50: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 50);
          int i = titleInfo == null ? 0 : titleInfo.length;
          RichTitleElement[] newArray = new RichTitleElement[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(titleInfo, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RichTitleElement();
            input.readMessage(newArray[i]);
            // Consumes the tag 50 that precedes the next counted element.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RichTitleElement();
          input.readMessage(newArray[i]);
          // Later runs of field 6 append to this list rather than replace it, unlike the scalar
          // cases, which keep the last value read.
          titleInfo = newArray;
          break;
        }
        case 56: {
          totalPeople = input.readUInt32();
          break;
        }
        case 64: {
          totalMoney = input.readUInt32();
          break;
        }
        case 74: {
          roomCoverUrl90 = input.readString();
          break;
        }
        case 82: {
          videoCoverUrl = input.readString();
          break;
        }
        case 88: {
          videoEndTime = input.readUInt32();
          break;
        }
        case 98: {
          roomCoverUrl640 = input.readString();
          break;
        }
        case 106: {
          nickName = input.readString();
          break;
        }
        case 112: {
          videoStartTime = input.readUInt32();
          break;
        }
        case 122: {
          anchorLogo80 = input.readString();
          break;
        }
        // Field 16 with wire type 2 gives 16 << 3 | 2 = 130, the first tag here whose varint takes
        // two bytes on the wire.
        case 130: {
          anchorLogo640 = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses a whole byte array into a new cleared instance; malformed input surfaces as
   * InvalidProtocolBufferNanoException.
   */
  public static TapeAnchorFollowInfo parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TapeAnchorFollowInfo(), data);
  }

  /**
   * Reads fields from the stream until readTag returns 0 or an end-group tag stops the loop.
   */
  public static TapeAnchorFollowInfo parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TapeAnchorFollowInfo().mergeFrom(input);
  }
}

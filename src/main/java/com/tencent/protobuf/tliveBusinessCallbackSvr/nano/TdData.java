/*
 * Holds one flat record of 27 scalar fields, strings plus unsigned 64- and 32-bit integers, and
 * converts it to and from the protobuf nano wire format. clear sets every field to its empty or
 * zero default, and both computeSerializedSize and writeTo skip any field still at that default,
 * so only set fields reach the wire. The two methods test the same conditions in the same
 * field-number order, which keeps the cached size equal to the bytes written. mergeFrom dispatches
 * on each tag and overwrites the matching field, and the parseFrom overloads merge into a new
 * instance.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class TdData extends
    MessageNano {

  private static volatile TdData[] _emptyArray;
  /**
   * Field numbers run 1 to 9, 16 to 25 and 32 to 39 with gaps between; each number must agree
   * across computeSerializedSize, writeTo and mergeFrom.
   */
  public String eventId;
  public String eventCode;
  public String jumpId;
  public String clickId;
  /**
   * Encoded as uint64 in a Java long, so wire values above Long.MAX_VALUE read back as negative
   * numbers.
   */
  public long eventTime;
  public String mallOpenId;
  public String mallOrderId;
  public String mallGoodsId;
  public String mallGoodsName;
  public String mallGoodsType;
  public long price;
  public long actTime;
  public String couponId;
  public String tinyOid;
  public long burnMoneyTiny;
  /**
   * Encoded as uint32 in a Java int, so wire values above Integer.MAX_VALUE read back as negative
   * numbers.
   */
  public int type;
  /**
   * Field 39, the highest number, so every method handles it last even though it is declared
   * before the ext fields.
   */
  public String channelId;
  public String extStr1;
  public String extStr2;
  public String extStr3;
  public String extStr4;
  public String extStr5;
  /**
   * Carried as strings on the wire under field numbers 34 to 38.
   */
  public String extInt1;
  public String extInt2;
  public String extInt3;
  public String extInt4;
  public String extInt5;

  public TdData() {
    clear();
  }

  /**
   * Same lazy, double-checked creation of one shared zero-length array as in ScreenMessage.
   */
  public static TdData[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TdData[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Parses the given bytes as a 'TdData' message type.
   */
  public static TdData parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new TdData(), data);
  }

  /**
   * Every default here is the exact value the encoders skip, so a cleared message encodes none of
   * its declared fields. String fields must stay non-null afterwards, since the encoders call
   * equals on each one.
   */
  public TdData clear() {
    eventId = "";
    eventCode = "";
    jumpId = "";
    clickId = "";
    eventTime = 0L;
    mallOpenId = "";
    mallOrderId = "";
    mallGoodsId = "";
    mallGoodsName = "";
    mallGoodsType = "";
    price = 0L;
    actTime = 0L;
    couponId = "";
    tinyOid = "";
    burnMoneyTiny = 0L;
    type = 0;
    channelId = "";
    extStr1 = "";
    extStr2 = "";
    extStr3 = "";
    extStr4 = "";
    extStr5 = "";
    extInt1 = "";
    extInt2 = "";
    extInt3 = "";
    extInt4 = "";
    extInt5 = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // For eventId set to "abc", computeStringSize(1, ...) adds 5 bytes: one tag byte, one length
    // byte and three UTF-8 bytes.
    int size = super.computeSerializedSize();
    if (!this.eventId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.eventId);
    }
    if (!this.eventCode.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.eventCode);
    }
    if (!this.jumpId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.jumpId);
    }
    if (!this.clickId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.clickId);
    }
    if (this.eventTime != 0L) {
      // A negative long, meaning a value at or above 2^63 read as unsigned, takes the full 10-byte
      // varint.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.eventTime);
    }
    if (!this.mallOpenId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.mallOpenId);
    }
    if (!this.mallOrderId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.mallOrderId);
    }
    if (!this.mallGoodsId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.mallGoodsId);
    }
    if (!this.mallGoodsName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, this.mallGoodsName);
    }
    if (!this.mallGoodsType.equals("")) {
      // Field numbers from 16 up need a two-byte tag varint (16 << 3 | 2 = 130, which is at least
      // 128), so each field from here on costs one byte more than the same value would under
      // fields 1 to 15.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.mallGoodsType);
    }
    if (this.price != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(17, this.price);
    }
    if (this.actTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(18, this.actTime);
    }
    if (!this.couponId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(19, this.couponId);
    }
    if (!this.tinyOid.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(20, this.tinyOid);
    }
    if (this.burnMoneyTiny != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(21, this.burnMoneyTiny);
    }
    // Zero is omitted, so after parsing a type of 0 cannot be told apart from one that was never
    // set.
    if (this.type != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(22, this.type);
    }
    if (!this.extStr1.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(23, this.extStr1);
    }
    if (!this.extStr2.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(24, this.extStr2);
    }
    if (!this.extStr3.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(25, this.extStr3);
    }
    if (!this.extStr4.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(32, this.extStr4);
    }
    if (!this.extStr5.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(33, this.extStr5);
    }
    if (!this.extInt1.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(34, this.extInt1);
    }
    if (!this.extInt2.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(35, this.extInt2);
    }
    if (!this.extInt3.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(36, this.extInt3);
    }
    if (!this.extInt4.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(37, this.extInt4);
    }
    if (!this.extInt5.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(38, this.extInt5);
    }
    // channelId is counted after extInt5 because output is ordered by field number, not by
    // declaration.
    if (!this.channelId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(39, this.channelId);
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Writes fields in ascending field-number order under the same non-default tests as
    // computeSerializedSize; if the two disagreed, the length prefix computed for this message
    // when nested would differ from its body.
    if (!this.eventId.equals("")) {
      output.writeString(1, this.eventId);
    }
    if (!this.eventCode.equals("")) {
      output.writeString(2, this.eventCode);
    }
    if (!this.jumpId.equals("")) {
      output.writeString(3, this.jumpId);
    }
    if (!this.clickId.equals("")) {
      output.writeString(4, this.clickId);
    }
    if (this.eventTime != 0L) {
      output.writeUInt64(5, this.eventTime);
    }
    if (!this.mallOpenId.equals("")) {
      output.writeString(6, this.mallOpenId);
    }
    if (!this.mallOrderId.equals("")) {
      output.writeString(7, this.mallOrderId);
    }
    if (!this.mallGoodsId.equals("")) {
      output.writeString(8, this.mallGoodsId);
    }
    if (!this.mallGoodsName.equals("")) {
      output.writeString(9, this.mallGoodsName);
    }
    if (!this.mallGoodsType.equals("")) {
      output.writeString(16, this.mallGoodsType);
    }
    if (this.price != 0L) {
      output.writeUInt64(17, this.price);
    }
    if (this.actTime != 0L) {
      output.writeUInt64(18, this.actTime);
    }
    if (!this.couponId.equals("")) {
      output.writeString(19, this.couponId);
    }
    if (!this.tinyOid.equals("")) {
      output.writeString(20, this.tinyOid);
    }
    if (this.burnMoneyTiny != 0L) {
      output.writeUInt64(21, this.burnMoneyTiny);
    }
    if (this.type != 0) {
      output.writeUInt32(22, this.type);
    }
    if (!this.extStr1.equals("")) {
      output.writeString(23, this.extStr1);
    }
    if (!this.extStr2.equals("")) {
      output.writeString(24, this.extStr2);
    }
    if (!this.extStr3.equals("")) {
      output.writeString(25, this.extStr3);
    }
    if (!this.extStr4.equals("")) {
      output.writeString(32, this.extStr4);
    }
    if (!this.extStr5.equals("")) {
      output.writeString(33, this.extStr5);
    }
    if (!this.extInt1.equals("")) {
      output.writeString(34, this.extInt1);
    }
    if (!this.extInt2.equals("")) {
      output.writeString(35, this.extInt2);
    }
    if (!this.extInt3.equals("")) {
      output.writeString(36, this.extInt3);
    }
    if (!this.extInt4.equals("")) {
      output.writeString(37, this.extInt4);
    }
    if (!this.extInt5.equals("")) {
      output.writeString(38, this.extInt5);
    }
    if (!this.channelId.equals("")) {
      output.writeString(39, this.channelId);
    }
    // The base-class hook runs only after all declared fields have been written.
    super.writeTo(output);
  }

  @Override
  public TdData mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // readTag returns 0 at end of input, which ends the merge. Each tag is field number << 3 |
      // wire type, so 40 is field 5 as a varint and 130 is field 16 as a length-delimited value.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Matched only when no case label equals the tag, whatever its position in the switch.
        default: {
          // Unknown tags are skipped, and so is a known field sent with an unexpected wire type
          // (field 1 as a varint gives tag 8). parseUnknownField returns false on an end-group
          // tag, which also ends the merge.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Each case overwrites its field, so if a field number repeats in the input the last
          // value wins, and fields absent from the input keep their current values.
          this.eventId = input.readString();
          break;
        }
        case 18: {
          this.eventCode = input.readString();
          break;
        }
        case 26: {
          this.jumpId = input.readString();
          break;
        }
        case 34: {
          this.clickId = input.readString();
          break;
        }
        case 40: {
          this.eventTime = input.readUInt64();
          break;
        }
        case 50: {
          this.mallOpenId = input.readString();
          break;
        }
        case 58: {
          this.mallOrderId = input.readString();
          break;
        }
        case 66: {
          this.mallGoodsId = input.readString();
          break;
        }
        case 74: {
          this.mallGoodsName = input.readString();
          break;
        }
        case 130: {
          this.mallGoodsType = input.readString();
          break;
        }
        case 136: {
          this.price = input.readUInt64();
          break;
        }
        case 144: {
          this.actTime = input.readUInt64();
          break;
        }
        case 154: {
          this.couponId = input.readString();
          break;
        }
        case 162: {
          this.tinyOid = input.readString();
          break;
        }
        case 168: {
          this.burnMoneyTiny = input.readUInt64();
          break;
        }
        case 176: {
          this.type = input.readUInt32();
          break;
        }
        case 186: {
          this.extStr1 = input.readString();
          break;
        }
        case 194: {
          this.extStr2 = input.readString();
          break;
        }
        case 202: {
          this.extStr3 = input.readString();
          break;
        }
        case 258: {
          this.extStr4 = input.readString();
          break;
        }
        case 266: {
          this.extStr5 = input.readString();
          break;
        }
        case 274: {
          this.extInt1 = input.readString();
          break;
        }
        case 282: {
          this.extInt2 = input.readString();
          break;
        }
        case 290: {
          this.extInt3 = input.readString();
          break;
        }
        case 298: {
          this.extInt4 = input.readString();
          break;
        }
        case 306: {
          this.extInt5 = input.readString();
          break;
        }
        case 314: {
          this.channelId = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses the given input as a 'TdData' message type.
   */
  public static TdData parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Starts from a cleared instance, so fields missing from the input end at their defaults.
    return new TdData().mergeFrom(input);
  }
}

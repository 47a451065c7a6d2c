/*
 * Holds one report request as eleven public fields and converts it to and from the protobuf wire
 * format with the nano runtime. clear() puts every field at its default, computeSerializedSize()
 * and writeTo() walk the fields in the same order and skip any that still hold a default, and
 * mergeFrom() reads tags until the input ends, overwriting each field it meets. parseFrom() builds
 * a fresh instance and feeds it to mergeFrom(). Fields keep no state between calls apart from the
 * values they hold and the size cached by the base class.
 */
package com.tencent.protobuf.iliveReport.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportReq extends MessageNano
{
  /**
   * Shared zero-length array, built lazily by emptyArray(); volatile so a thread that sees it
   * non-null also sees it fully built.
   */
  private static volatile ReportReq[] _emptyArray;
  public int client;
  public String feedid;
  public long reporteeTinyid;
  public long reporteeUin;
  public long reporterTinyid;
  public long reporterUin;
  public long roomId;
  public long subRoomId;
  public int subType;
  public String text;
  public int type;

  public ReportReq()
  {
    clear();
  }

  /**
   * Double-checked locking: the unlocked test avoids the lock once the array exists, and the
   * second test inside the lock stops two threads from each building one.
   */
  public static ReportReq[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new ReportReq[0];
      }
    return _emptyArray;
  }

  /**
   * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
   */
  public static ReportReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ReportReq(), data);
  }

  /**
   * Resets every field to the value the writers treat as absent, so a cleared message encodes to
   * zero bytes; cachedSize -1 marks any earlier computed size as stale.
   */
  public ReportReq clear()
  {
    this.reporterUin = 0L;
    this.reporterTinyid = 0L;
    this.reporteeUin = 0L;
    this.reporteeTinyid = 0L;
    this.roomId = 0L;
    this.subRoomId = 0L;
    this.client = 0;
    this.text = "";
    this.feedid = "";
    this.type = 0;
    this.subType = 0;
    this.cachedSize = -1;
    return this;
  }

  /**
   * Sums only the fields that writeTo() will emit, using the same non-default tests, so the two
   * must change together or the declared length and the written bytes disagree.
   */
  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.reporterUin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.reporterUin);
    if (this.reporterTinyid != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.reporterTinyid);
    if (this.reporteeUin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.reporteeUin);
    if (this.reporteeTinyid != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(4, this.reporteeTinyid);
    if (this.roomId != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(5, this.roomId);
    if (this.subRoomId != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(6, this.subRoomId);
    if (this.client != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(7, this.client);
    // An empty string counts as absent and costs no bytes.
    if (!this.text.equals(""))
      size += CodedOutputByteBufferNano.computeStringSize(8, this.text);
    if (!this.feedid.equals(""))
      size += CodedOutputByteBufferNano.computeStringSize(9, this.feedid);
    if (this.type != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(10, this.type);
    if (this.subType != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subType);
    return size;
  }

  public static ReportReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new ReportReq().mergeFrom(input);
  }

  /**
   * Scalar fields that appear more than once keep the last value read; fields not in the input
   * keep whatever they held before the call.
   */
  @Override
  public ReportReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Tag 0 means the input is exhausted.
      case 0:
        return this;
      // Each case value is (field number << 3) | wire type, so field 1 as a varint (type 0) gives
      // 1*8+0 = 8.
      case 8:
        this.reporterUin = input.readUInt64();
        break;
      case 16:
        this.reporterTinyid = input.readUInt64();
        break;
      case 24:
        this.reporteeUin = input.readUInt64();
        break;
      case 32:
        this.reporteeTinyid = input.readUInt64();
        break;
      case 40:
        this.roomId = input.readUInt64();
        break;
      case 48:
        this.subRoomId = input.readUInt64();
        break;
      case 56:
        this.client = input.readUInt32();
        break;
      // Field 8 is length-delimited (type 2): 8*8+2 = 66; likewise field 9 gives 74.
      case 66:
        this.text = input.readString();
        break;
      case 74:
        this.feedid = input.readString();
        break;
      case 80:
        this.type = input.readUInt32();
        break;
      case 88:
        this.subType = input.readUInt32();
        break;
      // Unknown fields are skipped, not kept, so they are lost if this message is written again; a
      // false result ends the parse.
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * Emits fields in ascending field number, matching computeSerializedSize(); super.writeTo() runs
   * last.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.reporterUin != 0L)
      output.writeUInt64(1, this.reporterUin);
    if (this.reporterTinyid != 0L)
      output.writeUInt64(2, this.reporterTinyid);
    if (this.reporteeUin != 0L)
      output.writeUInt64(3, this.reporteeUin);
    if (this.reporteeTinyid != 0L)
      output.writeUInt64(4, this.reporteeTinyid);
    if (this.roomId != 0L)
      output.writeUInt64(5, this.roomId);
    if (this.subRoomId != 0L)
      output.writeUInt64(6, this.subRoomId);
    if (this.client != 0)
      output.writeUInt32(7, this.client);
    if (!this.text.equals(""))
      output.writeString(8, this.text);
    if (!this.feedid.equals(""))
      output.writeString(9, this.feedid);
    if (this.type != 0)
      output.writeUInt32(10, this.type);
    if (this.subType != 0)
      output.writeUInt32(11, this.subType);
    super.writeTo(output);
  }
}

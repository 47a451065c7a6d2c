/*
 * Response message holding an int32 ret, a string err and an int64 harvest, read and written
 * through the protobuf nano runtime. parseFrom builds a cleared instance and fills it via
 * mergeFrom. writeTo emits the fields in field-number order and then hands off to the base class.
 * Zero or empty values are skipped on write, so a reader cannot tell a zero harvest or ret from
 * one that was never sent.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddHarvestByProgramRsp extends MessageNano {
  private static volatile AddHarvestByProgramRsp[] _emptyArray;
  public String err;
  public long harvest;
  public int ret;

  public static AddHarvestByProgramRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AddHarvestByProgramRsp[0];
        }
      }
    }

    return _emptyArray;
  }

  public AddHarvestByProgramRsp clear()
  {
    this.ret = 0;
    this.err = "";
    this.harvest = 0L;

    // Resetting to -1 forces the size to be recomputed after any field change made through clear.
    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.ret != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
    }
    if (!this.err.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.err);
    }
    // harvest is an int64 varint: 5 costs 1 tag byte + 1 data byte = 2, while any negative value
    // takes 10 data bytes.
    if (this.harvest != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.harvest);
    }
    return size;
  }

  public AddHarvestByProgramRsp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unrecognized fields are skipped; an end-group tag makes parseUnknownField return false and
      // drops into case 0, which returns.
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      // 8 = field 1 varint, 18 = field 2 length-delimited, 24 = field 3 varint; a field seen twice
      // keeps the last value read.
      case 8:
        this.ret = input.readInt32();
        break;
      case 18:
        this.err = input.readString();
        break;
      case 24:
        this.harvest = input.readInt64();
      }
    }
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.ret != 0) {
      output.writeInt32(1, this.ret);
    }
    if (!this.err.equals("")) {
      output.writeString(2, this.err);
    }
    if (this.harvest != 0L) {
      output.writeInt64(3, this.harvest);
    }
    super.writeTo(output);
  }

  public AddHarvestByProgramRsp()
  {
    clear();
  }

  public static AddHarvestByProgramRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new AddHarvestByProgramRsp(), data);
  }

  public static AddHarvestByProgramRsp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new AddHarvestByProgramRsp().mergeFrom(input);
  }
}

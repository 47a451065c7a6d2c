/*
 * Request message carrying a program id string plus two int32 values, value and flag, read and
 * written through the protobuf nano runtime. The constructor calls clear to set defaults, and
 * callers then fill the public fields. Serialization through the MessageNano base uses
 * computeSerializedSize and writeTo, and parseFrom reads into a new instance via mergeFrom. A
 * field holding its default (empty string or zero) is left off the wire and comes back as that
 * default on read.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddHarvestByProgramReq extends MessageNano {
  /**
   * Shared zero-length array, built on the first call to emptyArray; volatile lets the
   * double-checked lock below publish it to other threads.
   */
  private static volatile AddHarvestByProgramReq[] _emptyArray;
  public int flag;
  public String programId;
  public int value;

  public static AddHarvestByProgramReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AddHarvestByProgramReq[0];
        }
      }
    }

    return _emptyArray;
  }

  public AddHarvestByProgramReq clear()
  {
    this.programId = "";
    this.value = 0;
    this.flag = 0;

    // -1 marks the cached size as stale, so the base class recomputes it before the next
    // serialization.
    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (!this.programId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.programId);
    }
    if (this.value != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.value);
    }
    if (this.flag != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.flag);
    }
    return size;
  }

  public AddHarvestByProgramReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unknown tags are skipped; parseUnknownField returns false on an end-group tag, which falls
      // through into case 0 and ends the message, as does tag 0 at end of input.
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      // Each tag is the field number shifted left by 3, OR the wire type: 10 = field 1
      // length-delimited, 16 = field 2 varint, 24 = field 3 varint.
      case 10:
        this.programId = input.readString();
        break;
      case 16:
        this.value = input.readInt32();
        break;
      case 24:
        this.flag = input.readInt32();
      }
    }
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (!this.programId.equals("")) {
      output.writeString(1, this.programId);
    }
    if (this.value != 0) {
      output.writeInt32(2, this.value);
    }
    if (this.flag != 0) {
      output.writeInt32(3, this.flag);
    }
    super.writeTo(output);
  }

  public AddHarvestByProgramReq()
  {
    clear();
  }

  public static AddHarvestByProgramReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new AddHarvestByProgramReq(), data);
  }

  public static AddHarvestByProgramReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new AddHarvestByProgramReq().mergeFrom(input);
  }
}

/*
 * Response message with the same layout as the add response: ret as field 1 (int32), err as field
 * 2 (string) and harvest as field 3 (int64), all using the protobuf nano runtime. A reader gets a
 * cleared instance from parseFrom, filled by mergeFrom. writeTo and computeSerializedSize test the
 * same non-default conditions, so the cached size matches the bytes written.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetHarvestByProgramRsp extends MessageNano {
  private static volatile GetHarvestByProgramRsp[] _emptyArray;
  public String err;
  public long harvest;
  public int ret;

  public static GetHarvestByProgramRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetHarvestByProgramRsp[0];
        }
      }
    }

    return _emptyArray;
  }

  public GetHarvestByProgramRsp clear()
  {
    this.ret = 0;
    this.err = "";
    this.harvest = 0L;

    // -1 tells the base class that the cached size is stale.
    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // ret is written as a sign-extended varint, so -1 takes 10 data bytes, or 11 with its tag,
    // while 0 is omitted.
    if (this.ret != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
    }
    if (!this.err.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.err);
    }
    if (this.harvest != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.harvest);
    }
    return size;
  }

  public GetHarvestByProgramRsp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unrecognized fields are skipped; an end-group tag falls into case 0 and ends parsing.
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      // 8, 18 and 24 are fields 1, 2 and 3 with wire types varint, length-delimited and varint.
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

  public GetHarvestByProgramRsp()
  {
    clear();
  }

  public static GetHarvestByProgramRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new GetHarvestByProgramRsp(), data);
  }

  public static GetHarvestByProgramRsp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new GetHarvestByProgramRsp().mergeFrom(input);
  }
}

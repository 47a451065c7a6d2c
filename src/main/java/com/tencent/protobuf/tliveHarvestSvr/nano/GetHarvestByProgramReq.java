/*
 * Request message with one string field, programId, sent as field 1 through the protobuf nano
 * runtime. The constructor clears it to the empty string, which writeTo and computeSerializedSize
 * treat as absent, so a request with an empty id serializes to zero bytes. parseFrom reads into a
 * new instance via mergeFrom.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetHarvestByProgramReq extends MessageNano {
  private static volatile GetHarvestByProgramReq[] _emptyArray;
  public String programId;

  public static GetHarvestByProgramReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetHarvestByProgramReq[0];
        }
      }
    }

    return _emptyArray;
  }

  public GetHarvestByProgramReq clear()
  {
    this.programId = "";

    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // The size is 1 tag byte + a length varint + the UTF-8 bytes; for "abc" that is 1 + 1 + 3 = 5.
    if (!this.programId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.programId);
    }
    return size;
  }

  public GetHarvestByProgramReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unknown tags are skipped, and an end-group tag falls through to case 0 and returns.
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      // 10 is field 1 with wire type 2 (length-delimited); if the field repeats, the last value
      // read wins.
      case 10:
        this.programId = input.readString();
      }
    }
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (!this.programId.equals("")) {
      output.writeString(1, this.programId);
    }
    super.writeTo(output);
  }

  public GetHarvestByProgramReq()
  {
    clear();
  }

  public static GetHarvestByProgramReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new GetHarvestByProgramReq(), data);
  }

  public static GetHarvestByProgramReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new GetHarvestByProgramReq().mergeFrom(input);
  }
}

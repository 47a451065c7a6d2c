/*
 * Carries a report reply made of a numeric return code and an error message, and moves it to and
 * from the protobuf wire format. Both fields are left out of the encoding while they hold 0 or "",
 * so a default reply serializes to zero bytes.
 */
package com.tencent.protobuf.iliveReport.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportRsp extends MessageNano
{
  private static volatile ReportRsp[] _emptyArray;
  public String errMsg;
  public int retCode;

  public ReportRsp()
  {
    clear();
  }

  public static ReportRsp[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new ReportRsp[0];
      }
    return _emptyArray;
  }

  public static ReportRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ReportRsp(), data);
  }

  /**
   * cachedSize -1 forces the base class to recompute the size on next use.
   */
  public ReportRsp clear()
  {
    this.retCode = 0;
    this.errMsg = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.retCode != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.retCode);
    // errMsg is field 2, length-delimited, so it is read under tag 2*8+2 = 18.
    if (!this.errMsg.equals(""))
      size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
    return size;
  }

  public static ReportRsp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new ReportRsp().mergeFrom(input);
  }

  @Override
  public ReportRsp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      case 8:
        this.retCode = input.readUInt32();
        break;
      case 18:
        this.errMsg = input.readString();
        break;
      // Unrecognised fields are skipped and dropped; a false return stops reading.
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.retCode != 0)
      output.writeUInt32(1, this.retCode);
    if (!this.errMsg.equals(""))
      output.writeString(2, this.errMsg);
    // Field order here must match computeSerializedSize(), which predicts the byte count written.
    super.writeTo(output);
  }
}

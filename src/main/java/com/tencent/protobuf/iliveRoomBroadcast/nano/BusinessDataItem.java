/*
 * Pairs a numeric data type with an opaque byte payload and encodes or decodes the pair as
 * protobuf fields 1 (varint) and 2 (bytes). Either field is left out when it holds its default, 0
 * or an empty array, and decoding overwrites each field it finds.
 */
package com.tencent.protobuf.iliveRoomBroadcast.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class BusinessDataItem extends MessageNano
{
  private static volatile BusinessDataItem[] _emptyArray;
  /**
   * Raw payload; this class never inspects its contents.
   */
  public byte[] bytesDataContent;
  public int uint32DataType;

  public BusinessDataItem()
  {
    clear();
  }

  public static BusinessDataItem[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new BusinessDataItem[0];
      }
    return _emptyArray;
  }

  public static BusinessDataItem parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new BusinessDataItem(), data);
  }

  public BusinessDataItem clear()
  {
    this.uint32DataType = 0;
    // Defaults to the runtime's shared empty byte array, which the writers treat as absent.
    this.bytesDataContent = WireFormatNano.EMPTY_BYTES;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.uint32DataType != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uint32DataType);
    // Arrays.equals compares contents, so any zero-length array, not only the shared one, is
    // treated as absent and costs no bytes.
    if (!Arrays.equals(this.bytesDataContent, WireFormatNano.EMPTY_BYTES))
      size += CodedOutputByteBufferNano.computeBytesSize(2, this.bytesDataContent);
    return size;
  }

  public static BusinessDataItem parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new BusinessDataItem().mergeFrom(input);
  }

  @Override
  public BusinessDataItem mergeFrom(CodedInputByteBufferNano input)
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
        this.uint32DataType = input.readUInt32();
        break;
      // Tag 18 is field 2 with wire type 2 (2*8+2); readBytes replaces the payload instead of
      // appending to it.
      case 18:
        this.bytesDataContent = input.readBytes();
        break;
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
    if (this.uint32DataType != 0)
      output.writeUInt32(1, this.uint32DataType);
    // Written only when non-empty, matching the size check above so the declared and written
    // lengths agree.
    if (!Arrays.equals(this.bytesDataContent, WireFormatNano.EMPTY_BYTES))
      output.writeBytes(2, this.bytesDataContent);
    super.writeTo(output);
  }
}

/*
 * A protobuf nano message holding a uin (field 1, uint64) and three uint32 values: type (2), start
 * (3) and size (4). clear sets every field to zero; zero fields are neither sized nor written.
 * mergeFrom overwrites each field from its tag until end of input, so when a field repeats, the
 * later value wins. The sizing and writing methods check the fields in the same order.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserListenListReq extends MessageNano
{
  private static volatile UserListenListReq[] _emptyArray;
  /**
   * Named size, this field is unrelated to the local serializedSize in computeSerializedSize,
   * which is named apart from it.
   */
  public int size;
  public int start;
  public int type;
  public long uin;

  public UserListenListReq()
  {
    clear();
  }

  public static UserListenListReq[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new UserListenListReq[0];
      }
    return _emptyArray;
  }

  public static UserListenListReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserListenListReq(), data);
  }

  public UserListenListReq clear()
  {
    this.uin = 0L;
    this.type = 0;
    this.start = 0;
    this.size = 0;
    // -1 marks the cached serialized size as unknown.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int serializedSize = super.computeSerializedSize();
    if (this.uin != 0L)
      serializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
    if (this.type != 0)
      serializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
    if (this.start != 0)
      serializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.start);
    // For example, uin 1, type 0, start 20 and size 10 give 2 + 0 + 2 + 2 = 6 bytes, each a 1-byte
    // tag plus a 1-byte varint.
    if (this.size != 0)
      serializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.size);
    return serializedSize;
  }

  public static UserListenListReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserListenListReq().mergeFrom(input);
  }

  @Override
  public UserListenListReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // Unknown tags are skipped; a false return (end-group tag) falls into case 0 and ends
        // parsing.
        if (WireFormatNano.parseUnknownField(input, tag))
          break;
      case 0:
        return this;
      case 8:
        this.uin = input.readUInt64();
        break;
      case 16:
        this.type = input.readUInt32();
        break;
      case 24:
        this.start = input.readUInt32();
        break;
      case 32:
        this.size = input.readUInt32();
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.uin != 0L)
      output.writeUInt64(1, this.uin);
    if (this.type != 0)
      output.writeUInt32(2, this.type);
    if (this.start != 0)
      output.writeUInt32(3, this.start);
    if (this.size != 0)
      output.writeUInt32(4, this.size);
    // Emits nothing for a field left at zero, so a cleared message serializes to zero bytes.
    super.writeTo(output);
  }
}

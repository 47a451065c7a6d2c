/*
 * A protobuf nano message with one field, uin (field 1, uint64). clear sets it to zero;
 * computeSerializedSize and writeTo omit it when zero, so a default instance serializes to no
 * bytes and parsing those bytes gives back zero. mergeFrom reads tags until end of input, taking
 * the last uin seen and skipping anything else.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserListenCountReq extends MessageNano
{
  /**
   * Zero-length array created once under the library lock and shared; the volatile double check
   * keeps publication consistent across threads.
   */
  private static volatile UserListenCountReq[] _emptyArray;
  public long uin;

  public UserListenCountReq()
  {
    clear();
  }

  public static UserListenCountReq[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new UserListenCountReq[0];
      }
    return _emptyArray;
  }

  public static UserListenCountReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserListenCountReq(), data);
  }

  public UserListenCountReq clear()
  {
    this.uin = 0L;
    // -1 forces recomputation of the cached size.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // For example, uin 150 needs a 2-byte varint plus the 1-byte tag 8, so the message is 3 bytes.
    if (this.uin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
    return size;
  }

  public static UserListenCountReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserListenCountReq().mergeFrom(input);
  }

  @Override
  public UserListenCountReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // Unknown fields are skipped; on a false return (end-group tag) execution falls into case
        // 0 and stops.
        if (WireFormatNano.parseUnknownField(input, tag))
          break;
      case 0:
        return this;
      case 8:
        this.uin = input.readUInt64();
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
    super.writeTo(output);
  }
}

/*
 * A one-field protobuf nano message carrying a uint32 cacheIndex, with parse, size and write
 * methods that all treat field 1 as always present.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NotifySubCmdChangeWhiteRoomCacheReq extends MessageNano
{
  /**
   * Shared zero-length array, created on first use under double-checked locking in emptyArray().
   */
  private static volatile NotifySubCmdChangeWhiteRoomCacheReq[] _emptyArray;
  public int cacheIndex;
  
  public NotifySubCmdChangeWhiteRoomCacheReq()
  {
    clear();
  }
  
  public static NotifySubCmdChangeWhiteRoomCacheReq[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new NotifySubCmdChangeWhiteRoomCacheReq[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static NotifySubCmdChangeWhiteRoomCacheReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new NotifySubCmdChangeWhiteRoomCacheReq(), data);
  }
  
  public static NotifySubCmdChangeWhiteRoomCacheReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new NotifySubCmdChangeWhiteRoomCacheReq().mergeFrom(input);
  }
  
  public NotifySubCmdChangeWhiteRoomCacheReq clear()
  {
    this.cacheIndex = 0;
    // -1 marks the cached size as unknown so it is recomputed.
    this.cachedSize = -1;
    return this;
  }
  
  public int computeSerializedSize()
  {
    // Field 1 is always counted as one tag byte plus the varint, so a cacheIndex of 0 gives 2
    // bytes and 300 gives 3.
    return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.cacheIndex);
  }
  
  public NotifySubCmdChangeWhiteRoomCacheReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Tag 8 is field 1 as a varint; other non-zero tags are skipped as unknown, and tag 0 or an
      // unskippable field ends parsing.
      int i = input.readTag();
      switch (i)
      {
      default: 
        if (WireFormatNano.parseUnknownField(input, i)) {
          break;
        }
      case 0: 
        return this;
      case 8: 
        // As the last case it needs no break; a repeated field 1 overwrites the earlier value.
        this.cacheIndex = input.readUInt32();
      }
    }
  }
  
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Written even when zero, matching computeSerializedSize.
    output.writeUInt32(1, this.cacheIndex);
    super.writeTo(output);
  }
}

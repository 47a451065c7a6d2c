/*
 * A protobuf nano message holding a uin (field 1, uint64) and a repeated uint64 anchorUinList
 * (field 2). The constructor calls clear, so every instance starts with a zero uin and a shared
 * empty array. computeSerializedSize and writeTo both skip a zero uin and an empty list, and must
 * agree byte for byte. mergeFrom reads tags until end of input, overwrites uin and appends list
 * values, which may arrive either one tag per value or packed in one length-delimited block;
 * writeTo always emits one tag per value.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserListenCheckReq extends MessageNano
{
  /**
   * Shared zero-length array, created lazily under the library lock; volatile plus the second null
   * check keep threads from publishing different instances.
   */
  private static volatile UserListenCheckReq[] _emptyArray;
  public long[] anchorUinList;
  public long uin;

  public UserListenCheckReq()
  {
    clear();
  }

  public static UserListenCheckReq[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new UserListenCheckReq[0];
      }
    return _emptyArray;
  }

  public static UserListenCheckReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserListenCheckReq(), data);
  }

  public UserListenCheckReq clear()
  {
    this.uin = 0L;
    this.anchorUinList = WireFormatNano.EMPTY_LONG_ARRAY;
    // -1 marks the cached size as stale, so the next size query recomputes it after a reset.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.uin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
    if ((this.anchorUinList != null) && (this.anchorUinList.length > 0))
    {
      int dataSize = 0;
      for (int i = 0; i < this.anchorUinList.length; i++)
        dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.anchorUinList[i]);
      // Each element also costs one tag byte, because field 2 with wire type 0 encodes as the
      // single byte 16; for values 1 and 300 the varints take 1 and 2 bytes, so the field adds 3 +
      // 2 = 5.
      size = size + dataSize + 1 * this.anchorUinList.length;
    }
    return size;
  }

  public static UserListenCheckReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserListenCheckReq().mergeFrom(input);
  }

  @Override
  public UserListenCheckReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Unknown fields are skipped; when parseUnknownField returns false (an end-group tag),
      // control falls through into case 0 and parsing stops.
      default:
        if (WireFormatNano.parseUnknownField(input, tag))
          break;
      // A tag of 0 signals end of input.
      case 0:
        return this;
      case 8:
        this.uin = input.readUInt64();
        break;
      case 16:
        // unpacked repeated values
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
        int index = this.anchorUinList == null ? 0 : this.anchorUinList.length;
        int total = arrayLength + index;
        long[] grownList = new long[total];
        if (index != 0)
          System.arraycopy(this.anchorUinList, 0, grownList, 0, index);
        // Every value but the last is followed by a tag known to be 16, which is consumed here;
        // the tag after the last value is left for the outer loop's readTag.
        while (index < total - 1)
        {
          grownList[index] = input.readUInt64();
          input.readTag();
          index++;
        }
        grownList[index] = input.readUInt64();
        this.anchorUinList = grownList;
        break;
      case 18:
        // packed repeated values: count them first, then read them
        int limit = input.pushLimit(input.readRawVarint32());
        int startPosition = input.getPosition();
        int count = 0;
        while (input.getBytesUntilLimit() > 0)
        {
          input.readUInt64();
          count++;
        }
        input.rewindToPosition(startPosition);
        int oldLength = this.anchorUinList == null ? 0 : this.anchorUinList.length;
        int newLength = count + oldLength;
        long[] packedList = new long[newLength];
        if (oldLength != 0)
          System.arraycopy(this.anchorUinList, 0, packedList, 0, oldLength);
        for (int i = oldLength; i < newLength; i++)
          packedList[i] = input.readUInt64();
        this.anchorUinList = packedList;
        // Restores the enclosing limit so fields after the packed block can be read.
        input.popLimit(limit);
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
    if ((this.anchorUinList != null) && (this.anchorUinList.length > 0))
    {
      int i = 0;
      while (i < this.anchorUinList.length)
      {
        // Written unpacked, with tag 16 before each value, even when the list was read packed.
        output.writeUInt64(2, this.anchorUinList[i]);
        i++;
      }
    }
    super.writeTo(output);
  }
}

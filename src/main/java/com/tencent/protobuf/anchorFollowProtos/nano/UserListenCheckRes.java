/*
 * A protobuf nano message holding a uin (field 1) and two repeated uint64 lists, userListenList
 * (field 2) and userPayList (field 3). clear resets uin to zero and both lists to the shared empty
 * array; the constructor relies on it. mergeFrom loops over tags until end of input, overwriting
 * uin and appending to whichever list a tag names; each list accepts an unpacked tag (16 or 24) or
 * a packed, length-delimited tag (18 or 26). computeSerializedSize and writeTo follow the same
 * field order and the same rule of omitting a zero uin or an empty list, so the computed size
 * matches the bytes written.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserListenCheckRes extends MessageNano
{
  /**
   * Lazily built zero-length array shared by all callers; the volatile read and the recheck inside
   * the lock let only one instance be published.
   */
  private static volatile UserListenCheckRes[] _emptyArray;
  public long uin;
  public long[] userListenList;
  public long[] userPayList;

  public UserListenCheckRes()
  {
    clear();
  }

  public static UserListenCheckRes[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new UserListenCheckRes[0];
      }
    return _emptyArray;
  }

  public static UserListenCheckRes parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserListenCheckRes(), data);
  }

  public UserListenCheckRes clear()
  {
    this.uin = 0L;
    this.userPayList = WireFormatNano.EMPTY_LONG_ARRAY;
    this.userListenList = WireFormatNano.EMPTY_LONG_ARRAY;
    // -1 marks the cached serialized size as invalid after a reset.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.uin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
    if ((this.userListenList != null) && (this.userListenList.length > 0))
    {
      int listenDataSize = 0;
      for (int i = 0; i < this.userListenList.length; i++)
        listenDataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.userListenList[i]);
      // One tag byte per element: field 2 wire type 0 is tag 16, a single byte; three values below
      // 128 add 3 + 3 = 6 bytes.
      size = size + listenDataSize + 1 * this.userListenList.length;
    }
    if ((this.userPayList != null) && (this.userPayList.length > 0))
    {
      int payDataSize = 0;
      for (int i = 0; i < this.userPayList.length; i++)
        payDataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.userPayList[i]);
      // Field 3 wire type 0 is tag 24, also one byte, so the same per-element sum applies; a value
      // of 2^35 needs a 6-byte varint and costs 7 with its tag.
      size = size + payDataSize + 1 * this.userPayList.length;
    }
    return size;
  }

  public static UserListenCheckRes parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserListenCheckRes().mergeFrom(input);
  }

  @Override
  public UserListenCheckRes mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // Unknown fields are skipped; a false return (end-group tag) falls through to case 0 and
        // ends the parse.
        if (WireFormatNano.parseUnknownField(input, tag))
          break;
      case 0:
        return this;
      case 8:
        this.uin = input.readUInt64();
        break;
      case 16:
        // unpacked repeated values
        int listenArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
        int listenIndex = this.userListenList == null ? 0 : this.userListenList.length;
        int listenTotal = listenArrayLength + listenIndex;
        long[] grownListenList = new long[listenTotal];
        if (listenIndex != 0)
          System.arraycopy(this.userListenList, 0, grownListenList, 0, listenIndex);
        // Consumes the repeated tag between values; the tag after the final value stays unread for
        // the outer loop.
        while (listenIndex < listenTotal - 1)
        {
          grownListenList[listenIndex] = input.readUInt64();
          input.readTag();
          listenIndex++;
        }
        grownListenList[listenIndex] = input.readUInt64();
        this.userListenList = grownListenList;
        break;
      case 18:
        // packed repeated values: count them first, then read them
        int listenLimit = input.pushLimit(input.readRawVarint32());
        int listenStart = input.getPosition();
        int listenCount = 0;
        while (input.getBytesUntilLimit() > 0)
        {
          input.readUInt64();
          listenCount++;
        }
        input.rewindToPosition(listenStart);
        int listenOldLength = this.userListenList == null ? 0 : this.userListenList.length;
        int listenNewLength = listenCount + listenOldLength;
        long[] packedListenList = new long[listenNewLength];
        if (listenOldLength != 0)
          System.arraycopy(this.userListenList, 0, packedListenList, 0, listenOldLength);
        for (int i = listenOldLength; i < listenNewLength; i++)
          packedListenList[i] = input.readUInt64();
        this.userListenList = packedListenList;
        // Puts back the outer limit saved by pushLimit so parsing resumes after the block.
        input.popLimit(listenLimit);
        break;
      case 24:
        // unpacked repeated values
        int payArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
        int payIndex = this.userPayList == null ? 0 : this.userPayList.length;
        int payTotal = payArrayLength + payIndex;
        long[] grownPayList = new long[payTotal];
        if (payIndex != 0)
          System.arraycopy(this.userPayList, 0, grownPayList, 0, payIndex);
        while (payIndex < payTotal - 1)
        {
          grownPayList[payIndex] = input.readUInt64();
          input.readTag();
          payIndex++;
        }
        grownPayList[payIndex] = input.readUInt64();
        this.userPayList = grownPayList;
        break;
      case 26:
        // packed repeated values: count them first, then read them
        int payLimit = input.pushLimit(input.readRawVarint32());
        int payStart = input.getPosition();
        int payCount = 0;
        while (input.getBytesUntilLimit() > 0)
        {
          input.readUInt64();
          payCount++;
        }
        input.rewindToPosition(payStart);
        int payOldLength = this.userPayList == null ? 0 : this.userPayList.length;
        int payNewLength = payCount + payOldLength;
        long[] packedPayList = new long[payNewLength];
        if (payOldLength != 0)
          System.arraycopy(this.userPayList, 0, packedPayList, 0, payOldLength);
        for (int i = payOldLength; i < payNewLength; i++)
          packedPayList[i] = input.readUInt64();
        this.userPayList = packedPayList;
        input.popLimit(payLimit);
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
    // Both lists are always emitted unpacked, one tag per value, whatever form they were parsed
    // from.
    if ((this.userListenList != null) && (this.userListenList.length > 0))
    {
      for (int i = 0; i < this.userListenList.length; i++)
        output.writeUInt64(2, this.userListenList[i]);
    }
    if ((this.userPayList != null) && (this.userPayList.length > 0))
    {
      for (int i = 0; i < this.userPayList.length; i++)
        output.writeUInt64(3, this.userPayList[i]);
    }
    super.writeTo(output);
  }
}

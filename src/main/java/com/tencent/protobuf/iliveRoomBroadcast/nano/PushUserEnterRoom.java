/*
 * Encodes and decodes an enter-room push message: two nested messages (UserInfo as field 1,
 * UserList as field 7), several 32-bit counters and timestamps, two flags and a byte payload.
 * clear() sets the nested messages to null and the rest to zero, false or empty, and both
 * computeSerializedSize() and writeTo() skip any field still at that default. mergeFrom()
 * overwrites scalar fields but merges repeated nested messages into the instance already held.
 * writeTo() assumes the size from computeSerializedSize() reflects the current fields.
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

import com.tencent.protobuf.newRoomsvrPushmsg1.nano.UserInfo;
import com.tencent.protobuf.newRoomsvrPushmsg1.nano.UserList;

public final class PushUserEnterRoom extends MessageNano
{
  private static volatile PushUserEnterRoom[] _emptyArray;
  public int curTs;
  public byte[] effects;
  public int fakeTotalPeople;
  public int harvest;
  public boolean isKick;
  public int lastTs;
  public int op;
  public int roomid;
  public UserInfo userInfo;
  public UserList userList;
  public boolean withDetail;

  public PushUserEnterRoom()
  {
    clear();
  }

  public static PushUserEnterRoom[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new PushUserEnterRoom[0];
      }
    return _emptyArray;
  }

  public static PushUserEnterRoom parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new PushUserEnterRoom(), data);
  }

  public PushUserEnterRoom clear()
  {
    // Nested messages default to null, not an empty instance, so a cleared message writes neither
    // field 1 nor field 7.
    this.userInfo = null;
    this.roomid = 0;
    this.op = 0;
    this.lastTs = 0;
    this.curTs = 0;
    this.withDetail = false;
    this.userList = null;
    this.isKick = false;
    this.effects = WireFormatNano.EMPTY_BYTES;
    this.fakeTotalPeople = 0;
    this.harvest = 0;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.userInfo != null)
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
    if (this.roomid != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.roomid);
    if (this.op != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.op);
    if (this.lastTs != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.lastTs);
    if (this.curTs != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(5, this.curTs);
    // Booleans are emitted only when true; false is the default and costs no bytes.
    if (this.withDetail)
      size += CodedOutputByteBufferNano.computeBoolSize(6, this.withDetail);
    if (this.userList != null)
      size += CodedOutputByteBufferNano.computeMessageSize(7, this.userList);
    if (this.isKick)
      size += CodedOutputByteBufferNano.computeBoolSize(8, this.isKick);
    // Content comparison, so any empty array is skipped, not just WireFormatNano.EMPTY_BYTES.
    if (!Arrays.equals(this.effects, WireFormatNano.EMPTY_BYTES))
      size += CodedOutputByteBufferNano.computeBytesSize(9, this.effects);
    if (this.fakeTotalPeople != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(10, this.fakeTotalPeople);
    if (this.harvest != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(11, this.harvest);
    return size;
  }

  public static PushUserEnterRoom parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new PushUserEnterRoom().mergeFrom(input);
  }

  @Override
  public PushUserEnterRoom mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 is field 1 with wire type 2 (1*8+2), the length-delimited form used for nested
      // messages.
      case 10:
        // The object is created only on first sight; a second occurrence of field 1 merges into
        // the same UserInfo instead of replacing it.
        if (this.userInfo == null)
          this.userInfo = new UserInfo();
        input.readMessage(this.userInfo);
        break;
      case 16:
        this.roomid = input.readUInt32();
        break;
      case 24:
        this.op = input.readUInt32();
        break;
      case 32:
        this.lastTs = input.readUInt32();
        break;
      case 40:
        this.curTs = input.readUInt32();
        break;
      // Field 6 as a varint: 6*8+0 = 48; readBool reads the varint as a boolean.
      case 48:
        this.withDetail = input.readBool();
        break;
      // Field 7 follows the same create-once-then-merge rule as field 1.
      case 58:
        if (this.userList == null)
          this.userList = new UserList();
        input.readMessage(this.userList);
        break;
      case 64:
        this.isKick = input.readBool();
        break;
      case 74:
        this.effects = input.readBytes();
        break;
      case 80:
        this.fakeTotalPeople = input.readUInt32();
        break;
      case 88:
        this.harvest = input.readUInt32();
        break;
      // Unknown tags are skipped and not stored; a false result ends the parse early and returns
      // what was read so far.
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * Writes fields in ascending number with the same default tests as computeSerializedSize().
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.userInfo != null)
      output.writeMessage(1, this.userInfo);
    if (this.roomid != 0)
      output.writeUInt32(2, this.roomid);
    if (this.op != 0)
      output.writeUInt32(3, this.op);
    if (this.lastTs != 0)
      output.writeUInt32(4, this.lastTs);
    if (this.curTs != 0)
      output.writeUInt32(5, this.curTs);
    if (this.withDetail)
      output.writeBool(6, this.withDetail);
    if (this.userList != null)
      output.writeMessage(7, this.userList);
    if (this.isKick)
      output.writeBool(8, this.isKick);
    if (!Arrays.equals(this.effects, WireFormatNano.EMPTY_BYTES))
      output.writeBytes(9, this.effects);
    if (this.fakeTotalPeople != 0)
      output.writeUInt32(10, this.fakeTotalPeople);
    if (this.harvest != 0)
      output.writeUInt32(11, this.harvest);
    // Called last so anything the base class emits comes after this message's own fields.
    super.writeTo(output);
  }
}

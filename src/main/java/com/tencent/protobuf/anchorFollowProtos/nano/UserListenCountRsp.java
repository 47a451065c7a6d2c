/*
 * A protobuf nano message holding a uin (field 1, uint64) and three uint32 values: followCount
 * (2), fansCount (3) and result (4). Each field is written and sized only when nonzero, so a zero
 * value and an absent field parse the same. mergeFrom reads tags until end of input, overwriting
 * each field with the last value seen and skipping unknown ones. computeSerializedSize walks the
 * fields in the same order and under the same conditions as writeTo, so the two stay consistent.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserListenCountRsp extends MessageNano
{
  /**
   * Numeric codes declared next to the result field; the class itself never compares result
   * against them.
   */
  public static final int ERRCODE_BACKEEND_ERR = 2;
  public static final int ERRCODE_REQ_PARAM_ERR = 1;
  private static volatile UserListenCountRsp[] _emptyArray;
  /**
   * uint32 values are held in a Java int, so wire values of 2^31 or more read back as negative
   * numbers.
   */
  public int fansCount;
  public int followCount;
  public int result;
  public long uin;

  public UserListenCountRsp()
  {
    clear();
  }

  public static UserListenCountRsp[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new UserListenCountRsp[0];
      }
    return _emptyArray;
  }

  public static UserListenCountRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserListenCountRsp(), data);
  }

  public UserListenCountRsp clear()
  {
    this.uin = 0L;
    this.followCount = 0;
    this.fansCount = 0;
    this.result = 0;
    // -1 invalidates the cached size so it is recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.uin != 0L)
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
    if (this.followCount != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.followCount);
    if (this.fansCount != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.fansCount);
    if (this.result != 0)
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.result);
    return size;
  }

  public static UserListenCountRsp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserListenCountRsp().mergeFrom(input);
  }

  @Override
  public UserListenCountRsp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // Skips fields with unknown tags; when parseUnknownField returns false (end-group tag)
        // control falls through to case 0 and returns.
        if (WireFormatNano.parseUnknownField(input, tag))
          break;
      case 0:
        return this;
      case 8:
        this.uin = input.readUInt64();
        break;
      // Tags are field number times 8 plus wire type 0: 16, 24 and 32 map to fields 2, 3 and 4.
      case 16:
        this.followCount = input.readUInt32();
        break;
      case 24:
        this.fansCount = input.readUInt32();
        break;
      case 32:
        this.result = input.readUInt32();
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
    if (this.followCount != 0)
      output.writeUInt32(2, this.followCount);
    if (this.fansCount != 0)
      output.writeUInt32(3, this.fansCount);
    if (this.result != 0)
      output.writeUInt32(4, this.result);
    super.writeTo(output);
  }
}

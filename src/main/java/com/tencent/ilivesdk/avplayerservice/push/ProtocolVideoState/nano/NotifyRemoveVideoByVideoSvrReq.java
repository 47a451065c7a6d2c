/*
 * Carries a request of eight fields (two 64-bit ids, four uint32 values, two byte strings) and
 * encodes or decodes it in protobuf nano form. The constructor runs clear(), so the byte fields
 * start as the shared empty array and the numbers as zero. mergeFrom reads tags until end of
 * input. writeTo and computeSerializedSize handle each field alike: fields 1 to 5 always, fields 6
 * to 8 only when non-empty or non-zero.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class NotifyRemoveVideoByVideoSvrReq extends MessageNano
{
  /**
   * Shared zero-length array, created on first use under double-checked locking in emptyArray().
   */
  private static volatile NotifyRemoveVideoByVideoSvrReq[] _emptyArray;
  public long roomID;
  public byte[] sessionid;
  public long uin;
  public byte[] uuid;
  public int videoID;
  public int videoKind;
  public int videosvrInnerIP;
  public int videosvrOuterIP;
  
  public NotifyRemoveVideoByVideoSvrReq()
  {
    clear();
  }
  
  public static NotifyRemoveVideoByVideoSvrReq[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new NotifyRemoveVideoByVideoSvrReq[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static NotifyRemoveVideoByVideoSvrReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new NotifyRemoveVideoByVideoSvrReq(), data);
  }
  
  public static NotifyRemoveVideoByVideoSvrReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new NotifyRemoveVideoByVideoSvrReq().mergeFrom(input);
  }
  
  public NotifyRemoveVideoByVideoSvrReq clear()
  {
    this.uin = 0L;
    this.roomID = 0L;
    this.videoID = 0;
    this.videosvrInnerIP = 0;
    this.videosvrOuterIP = 0;
    this.sessionid = WireFormatNano.EMPTY_BYTES;
    this.uuid = WireFormatNano.EMPTY_BYTES;
    this.videoKind = 0;
    // Marks the cached size as unknown so it is recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }
  
  public int computeSerializedSize()
  {
    // Fields 1 to 5 are sized unconditionally, so a zero uin or roomID still costs a tag byte and
    // a one-byte varint.
    int j = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.uin) + CodedOutputByteBufferNano.computeUInt64Size(2, this.roomID) + CodedOutputByteBufferNano.computeUInt32Size(3, this.videoID) + CodedOutputByteBufferNano.computeUInt32Size(4, this.videosvrInnerIP) + CodedOutputByteBufferNano.computeUInt32Size(5, this.videosvrOuterIP);
    int i = j;
    // An empty array is the default and is left out; a one-byte sessionid adds 3 bytes: 1 tag, 1
    // length, 1 data.
    if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
      i = j + CodedOutputByteBufferNano.computeBytesSize(6, this.sessionid);
    }
    j = i;
    if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
      j = i + CodedOutputByteBufferNano.computeBytesSize(7, this.uuid);
    }
    i = j;
    if (this.videoKind != 0) {
      i = j + CodedOutputByteBufferNano.computeUInt32Size(8, this.videoKind);
    }
    return i;
  }
  
  public NotifyRemoveVideoByVideoSvrReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints, 50 and 58 are fields 6 and 7
      // length-delimited, and 64 is field 8. A repeated tag overwrites the earlier value.
      int i = input.readTag();
      switch (i)
      {
      default: 
        // Unknown fields are skipped; if one cannot be skipped, control falls into case 0 and
        // parsing stops.
        if (WireFormatNano.parseUnknownField(input, i)) {
          break;
        }
      case 0: 
        return this;
      case 8: 
        this.uin = input.readUInt64();
        break;
      case 16: 
        this.roomID = input.readUInt64();
        break;
      case 24: 
        this.videoID = input.readUInt32();
        break;
      case 32: 
        this.videosvrInnerIP = input.readUInt32();
        break;
      case 40: 
        this.videosvrOuterIP = input.readUInt32();
        break;
      case 50: 
        this.sessionid = input.readBytes();
        break;
      case 58: 
        this.uuid = input.readBytes();
        break;
      case 64: 
        // As the last case it needs no break: control leaves the switch and the loop reads the
        // next tag.
        this.videoKind = input.readUInt32();
      }
    }
  }
  
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    output.writeUInt64(1, this.uin);
    output.writeUInt64(2, this.roomID);
    output.writeUInt32(3, this.videoID);
    output.writeUInt32(4, this.videosvrInnerIP);
    output.writeUInt32(5, this.videosvrOuterIP);
    // Mirrors the size calculation field by field, so the computed length matches the bytes
    // written.
    if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, this.sessionid);
    }
    if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(7, this.uuid);
    }
    if (this.videoKind != 0) {
      output.writeUInt32(8, this.videoKind);
    }
    super.writeTo(output);
  }
}

/*
 * Encodes and decodes a response of seven fields in protobuf nano form: a uint32 result, the uin,
 * roomID and videoID, two byte strings and a video kind. clear() runs in the constructor and
 * resets every field to zero or to the shared empty byte array. Fields 1 to 4 are always sized and
 * written. Fields 5 to 7 are sized and written only when non-empty or non-zero, the same rule in
 * both methods.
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

public final class NotifyRemoveVideoByVideoSvrResp extends MessageNano
{
  /**
   * Shared zero-length array, created on first use under double-checked locking in emptyArray().
   */
  private static volatile NotifyRemoveVideoByVideoSvrResp[] _emptyArray;
  public int result;
  public long roomID;
  public byte[] sessionid;
  public long uin;
  public byte[] uuid;
  public int videoID;
  public int videoKind;
  
  public NotifyRemoveVideoByVideoSvrResp()
  {
    clear();
  }
  
  public static NotifyRemoveVideoByVideoSvrResp[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new NotifyRemoveVideoByVideoSvrResp[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static NotifyRemoveVideoByVideoSvrResp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new NotifyRemoveVideoByVideoSvrResp(), data);
  }
  
  public static NotifyRemoveVideoByVideoSvrResp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new NotifyRemoveVideoByVideoSvrResp().mergeFrom(input);
  }
  
  public NotifyRemoveVideoByVideoSvrResp clear()
  {
    this.result = 0;
    this.uin = 0L;
    this.roomID = 0L;
    this.videoID = 0;
    this.sessionid = WireFormatNano.EMPTY_BYTES;
    this.uuid = WireFormatNano.EMPTY_BYTES;
    this.videoKind = 0;
    // -1 marks the cached size as unknown so it is recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }
  
  public int computeSerializedSize()
  {
    // The numbering differs from the request: result takes field 1, so uin, roomID and videoID are
    // fields 2 to 4 here, and each is counted even when zero.
    int j = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.result) + CodedOutputByteBufferNano.computeUInt64Size(2, this.uin) + CodedOutputByteBufferNano.computeUInt64Size(3, this.roomID) + CodedOutputByteBufferNano.computeUInt32Size(4, this.videoID);
    int i = j;
    // Empty byte arrays are skipped; a two-byte uuid would add 4 bytes: 1 tag, 1 length, 2 data.
    if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
      i = j + CodedOutputByteBufferNano.computeBytesSize(5, this.sessionid);
    }
    j = i;
    if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
      j = i + CodedOutputByteBufferNano.computeBytesSize(6, this.uuid);
    }
    i = j;
    if (this.videoKind != 0) {
      i = j + CodedOutputByteBufferNano.computeUInt32Size(7, this.videoKind);
    }
    return i;
  }
  
  public NotifyRemoveVideoByVideoSvrResp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, 42 and 50 are fields 5 and 6
      // length-delimited, and 56 is field 7.
      int i = input.readTag();
      switch (i)
      {
      default: 
        // Unknown fields are skipped; if one cannot be skipped, control falls into case 0 and the
        // parse ends.
        if (WireFormatNano.parseUnknownField(input, i)) {
          break;
        }
      case 0: 
        return this;
      case 8: 
        this.result = input.readUInt32();
        break;
      case 16: 
        this.uin = input.readUInt64();
        break;
      case 24: 
        this.roomID = input.readUInt64();
        break;
      case 32: 
        this.videoID = input.readUInt32();
        break;
      case 42: 
        this.sessionid = input.readBytes();
        break;
      case 50: 
        this.uuid = input.readBytes();
        break;
      case 56: 
        // As the last case it needs no break: control leaves the switch and the loop reads the
        // next tag.
        this.videoKind = input.readUInt32();
      }
    }
  }
  
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    output.writeUInt32(1, this.result);
    output.writeUInt64(2, this.uin);
    output.writeUInt64(3, this.roomID);
    output.writeUInt32(4, this.videoID);
    // Uses the same emptiness test as computeSerializedSize so the two agree.
    if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(5, this.sessionid);
    }
    if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, this.uuid);
    }
    if (this.videoKind != 0) {
      output.writeUInt32(7, this.videoKind);
    }
    super.writeTo(output);
  }
}

/*
 * Holds one protobuf nano message with three uint32 scalars and three repeated sub-message lists,
 * and converts it to and from the wire format. The constructor runs clear(), so a new instance
 * starts with shared empty arrays rather than nulls. parseFrom builds a fresh instance and hands
 * the input to mergeFrom, which reads tag after tag until end of input and appends repeated
 * entries. writeTo emits fields in ascending number order, and computeSerializedSize must count
 * exactly the bytes writeTo emits: field 1 always, lists per non-null element, fields 5 and 6 only
 * when non-zero.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomVideoInfoRes extends MessageNano
{
  /**
   * Shared zero-length array, created on first use by emptyArray(), so that parent messages can
   * default a repeated field of this type without allocating each time.
   */
  private static volatile GetRoomVideoInfoRes[] _emptyArray;
  public VideoStageInfo[] stageReadyInfos;
  public int uint32LiveType;
  public VideoBufingInfo[] videoBufingInfos;
  public VideoLiveInfo[] videoPlayingInfos;
  public int videoStatus;
  public int whiteRoomFlag;
  
  public GetRoomVideoInfoRes()
  {
    clear();
  }
  
  public static GetRoomVideoInfoRes[] emptyArray()
  {
    // Double-checked locking: the volatile field is read without the lock on the fast path and
    // checked again under the library-wide lock, so concurrent first calls create only one array.
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new GetRoomVideoInfoRes[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static GetRoomVideoInfoRes parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    // Malformed or truncated bytes raise InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new GetRoomVideoInfoRes(), data);
  }
  
  public static GetRoomVideoInfoRes parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new GetRoomVideoInfoRes().mergeFrom(input);
  }
  
  public GetRoomVideoInfoRes clear()
  {
    this.whiteRoomFlag = 0;
    this.videoPlayingInfos = VideoLiveInfo.emptyArray();
    this.stageReadyInfos = VideoStageInfo.emptyArray();
    this.videoBufingInfos = VideoBufingInfo.emptyArray();
    this.videoStatus = 0;
    this.uint32LiveType = 0;
    // -1 marks the cached size as unknown, so the next size query recomputes it after the reset.
    this.cachedSize = -1;
    return this;
  }
  
  public int computeSerializedSize()
  {
    // Field 1 is counted even when zero, matching writeTo, which writes it unconditionally.
    int k = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.whiteRoomFlag);
    int i = k;
    // Each list block adds one tagged, length-prefixed entry per non-null element; null elements
    // are skipped here and in writeTo alike, so the count stays in step with what is written. The
    // k and i pair only carries the running total from one block to the next.
    if (this.videoPlayingInfos != null)
    {
      i = k;
      if (this.videoPlayingInfos.length > 0)
      {
        int j = 0;
        for (;;)
        {
          i = k;
          if (j >= this.videoPlayingInfos.length) {
            break;
          }
          VideoLiveInfo info = this.videoPlayingInfos[j];
          i = k;
          if (info != null) {
            i = k + CodedOutputByteBufferNano.computeMessageSize(2, info);
          }
          j += 1;
          k = i;
        }
      }
    }
    k = i;
    if (this.stageReadyInfos != null)
    {
      k = i;
      if (this.stageReadyInfos.length > 0)
      {
        int j = 0;
        for (;;)
        {
          k = i;
          if (j >= this.stageReadyInfos.length) {
            break;
          }
          VideoStageInfo info = this.stageReadyInfos[j];
          k = i;
          if (info != null) {
            k = i + CodedOutputByteBufferNano.computeMessageSize(3, info);
          }
          j += 1;
          i = k;
        }
      }
    }
    i = k;
    if (this.videoBufingInfos != null)
    {
      i = k;
      if (this.videoBufingInfos.length > 0)
      {
        int j = 0;
        for (;;)
        {
          i = k;
          if (j >= this.videoBufingInfos.length) {
            break;
          }
          VideoBufingInfo info = this.videoBufingInfos[j];
          i = k;
          if (info != null) {
            i = k + CodedOutputByteBufferNano.computeMessageSize(4, info);
          }
          j += 1;
          k = i;
        }
      }
    }
    k = i;
    // Zero is the default, so fields 5 and 6 add nothing when zero, and a reader sees their
    // absence as 0.
    if (this.videoStatus != 0) {
      k = i + CodedOutputByteBufferNano.computeUInt32Size(5, this.videoStatus);
    }
    i = k;
    if (this.uint32LiveType != 0) {
      i = k + CodedOutputByteBufferNano.computeUInt32Size(6, this.uint32LiveType);
    }
    return i;
  }
  
  public GetRoomVideoInfoRes mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint, 18 is field 2
      // length-delimited, 40 is field 5 and 48 is field 6. readTag returns 0 at end of input.
      int i = input.readTag();
      switch (i)
      {
      default: 
        // Unknown fields are skipped and parsing goes on; when parseUnknownField returns false,
        // control falls into case 0 and the message ends.
        if (WireFormatNano.parseUnknownField(input, i)) {
          break;
        }
      case 0: 
        return this;
      case 8: 
        this.whiteRoomFlag = input.readUInt32();
        break;
      case 18: 
        // getRepeatedFieldArrayLength counts how many field-2 entries follow back to back, so the
        // array grows once per run; new entries go after any already present, so lists accumulate
        // across merges.
        i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
        int j;
        if (this.videoPlayingInfos == null) {
          j = 0;
        } else {
          j = this.videoPlayingInfos.length;
        }
        VideoLiveInfo[] liveInfos = new VideoLiveInfo[j + i];
        i = j;
        if (j != 0) {
          System.arraycopy(this.videoPlayingInfos, 0, liveInfos, 0, j);
        }
        // Example: one existing entry and three incoming give a 4-slot array. Slots 1 and 2 are
        // each read and then followed by readTag, which consumes the next field-2 tag. The loop
        // stops at index 3, and that last slot is read with no trailing readTag, so the outer loop
        // reads the tag that follows.
        for (;;)
        {
          i = j;
          if (j >= liveInfos.length - 1) {
            break;
          }
          liveInfos[j] = new VideoLiveInfo();
          input.readMessage(liveInfos[j]);
          input.readTag();
          j += 1;
        }
        liveInfos[i] = new VideoLiveInfo();
        input.readMessage(liveInfos[i]);
        this.videoPlayingInfos = liveInfos;
        break;
      case 26: 
        // Same append scheme as field 2 with the roles of i and j swapped: i is the insertion
        // index and j ends on the last slot.
        j = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
        if (this.stageReadyInfos == null) {
          i = 0;
        } else {
          i = this.stageReadyInfos.length;
        }
        VideoStageInfo[] stageInfos = new VideoStageInfo[j + i];
        j = i;
        if (i != 0) {
          System.arraycopy(this.stageReadyInfos, 0, stageInfos, 0, i);
        }
        for (;;)
        {
          j = i;
          if (i >= stageInfos.length - 1) {
            break;
          }
          stageInfos[i] = new VideoStageInfo();
          input.readMessage(stageInfos[i]);
          input.readTag();
          i += 1;
        }
        stageInfos[j] = new VideoStageInfo();
        input.readMessage(stageInfos[j]);
        this.stageReadyInfos = stageInfos;
        break;
      case 34: 
        // Same append scheme, for field 4 entries.
        j = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
        if (this.videoBufingInfos == null) {
          i = 0;
        } else {
          i = this.videoBufingInfos.length;
        }
        VideoBufingInfo[] bufingInfos = new VideoBufingInfo[j + i];
        j = i;
        if (i != 0) {
          System.arraycopy(this.videoBufingInfos, 0, bufingInfos, 0, i);
        }
        for (;;)
        {
          j = i;
          if (i >= bufingInfos.length - 1) {
            break;
          }
          bufingInfos[i] = new VideoBufingInfo();
          input.readMessage(bufingInfos[i]);
          input.readTag();
          i += 1;
        }
        bufingInfos[j] = new VideoBufingInfo();
        input.readMessage(bufingInfos[j]);
        this.videoBufingInfos = bufingInfos;
        break;
      case 40: 
        this.videoStatus = input.readUInt32();
        break;
      case 48: 
        this.uint32LiveType = input.readUInt32();
        break;
      }
    }
  }
  
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Every byte written here must also be counted by computeSerializedSize, or the two disagree
    // on the message length.
    output.writeUInt32(1, this.whiteRoomFlag);
    int i;
    if ((this.videoPlayingInfos != null) && (this.videoPlayingInfos.length > 0))
    {
      i = 0;
      while (i < this.videoPlayingInfos.length)
      {
        VideoLiveInfo info = this.videoPlayingInfos[i];
        if (info != null) {
          output.writeMessage(2, info);
        }
        i += 1;
      }
    }
    if ((this.stageReadyInfos != null) && (this.stageReadyInfos.length > 0))
    {
      i = 0;
      while (i < this.stageReadyInfos.length)
      {
        VideoStageInfo info = this.stageReadyInfos[i];
        if (info != null) {
          output.writeMessage(3, info);
        }
        i += 1;
      }
    }
    if ((this.videoBufingInfos != null) && (this.videoBufingInfos.length > 0))
    {
      i = 0;
      while (i < this.videoBufingInfos.length)
      {
        VideoBufingInfo info = this.videoBufingInfos[i];
        if (info != null) {
          output.writeMessage(4, info);
        }
        i += 1;
      }
    }
    if (this.videoStatus != 0) {
      output.writeUInt32(5, this.videoStatus);
    }
    if (this.uint32LiveType != 0) {
      output.writeUInt32(6, this.uint32LiveType);
    }
    super.writeTo(output);
  }
}

package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The room's video state push (0x4b, 0x103): which room and anchor, what happened to the video
 * (operType, and for a close closeType with its description), the live type and channel, the
 * video now playing, the program (sceneId) and how long (ms) to wait before playing.
 * Fields: 1 roomID, 2 uin, 3 operType, 4 liveType, 5 videoChanel, 6 playingInfos, 7 closeType,
 * 8 closeDescription, 9 sceneId, 10 delay. Zero, empty and null fields are not written.
 */
public final class RoomVideoStateBroadcast extends MessageNano
{
  private static volatile RoomVideoStateBroadcast[] _emptyArray;
  public long roomID;
  public long uin;
  public int operType;
  public int liveType;
  public int videoChanel;
  public VideoLiveInfo playingInfos;
  public int closeType;
  public byte[] closeDescription;
  public String sceneId;
  public int delay;

  public RoomVideoStateBroadcast()
  {
    clear();
  }

  public static RoomVideoStateBroadcast[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new RoomVideoStateBroadcast[0];
        }
      }
    }
    return _emptyArray;
  }

  public static RoomVideoStateBroadcast parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new RoomVideoStateBroadcast(), data);
  }

  public static RoomVideoStateBroadcast parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new RoomVideoStateBroadcast().mergeFrom(input);
  }

  /** playingInfos starts as an empty VideoLiveInfo, so a push without one reads as no video. */
  public RoomVideoStateBroadcast clear()
  {
    this.roomID = 0L;
    this.uin = 0L;
    this.operType = 0;
    this.liveType = 0;
    this.videoChanel = 0;
    this.playingInfos = new VideoLiveInfo();
    this.closeType = 0;
    this.closeDescription = WireFormatNano.EMPTY_BYTES;
    this.sceneId = "";
    this.delay = 0;
    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.roomID != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomID);
    }
    if (this.uin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uin);
    }
    if (this.operType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.operType);
    }
    if (this.liveType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.liveType);
    }
    if (this.videoChanel != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, this.videoChanel);
    }
    if (this.playingInfos != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(6, this.playingInfos);
    }
    if (this.closeType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(7, this.closeType);
    }
    if (!Arrays.equals(this.closeDescription, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(8, this.closeDescription);
    }
    if (!this.sceneId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.sceneId);
    }
    if (this.delay != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(10, this.delay);
    }
    return size;
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.roomID != 0L) {
      output.writeUInt64(1, this.roomID);
    }
    if (this.uin != 0L) {
      output.writeUInt64(2, this.uin);
    }
    if (this.operType != 0) {
      output.writeUInt32(3, this.operType);
    }
    if (this.liveType != 0) {
      output.writeUInt32(4, this.liveType);
    }
    if (this.videoChanel != 0) {
      output.writeUInt32(5, this.videoChanel);
    }
    if (this.playingInfos != null) {
      output.writeMessage(6, this.playingInfos);
    }
    if (this.closeType != 0) {
      output.writeUInt32(7, this.closeType);
    }
    if (!Arrays.equals(this.closeDescription, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(8, this.closeDescription);
    }
    if (!this.sceneId.equals("")) {
      output.writeString(9, this.sceneId);
    }
    if (this.delay != 0) {
      output.writeUInt32(10, this.delay);
    }
    super.writeTo(output);
  }

  public RoomVideoStateBroadcast mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      case 8:
        this.roomID = input.readUInt64();
        break;
      case 16:
        this.uin = input.readUInt64();
        break;
      case 24:
        this.operType = input.readUInt32();
        break;
      case 32:
        this.liveType = input.readUInt32();
        break;
      case 40:
        this.videoChanel = input.readUInt32();
        break;
      case 50:
        if (this.playingInfos == null) {
          this.playingInfos = new VideoLiveInfo();
        }
        input.readMessage(this.playingInfos);
        break;
      case 56:
        this.closeType = input.readUInt32();
        break;
      case 66:
        this.closeDescription = input.readBytes();
        break;
      case 74:
        this.sceneId = input.readString();
        break;
      case 80:
        this.delay = input.readUInt32();
        break;
      default:
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      }
    }
  }
}

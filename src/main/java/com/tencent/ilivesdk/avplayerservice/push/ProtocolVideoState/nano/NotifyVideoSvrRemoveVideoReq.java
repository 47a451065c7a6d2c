package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A nested message of {@link VideoProcessProto}. No caller sets or reads a field of it, so it holds
 * none: parsing skips whatever fields the wire carries, and it writes as an empty message.
 */
public final class NotifyVideoSvrRemoveVideoReq extends MessageNano
{
  private static volatile NotifyVideoSvrRemoveVideoReq[] _emptyArray;

  public NotifyVideoSvrRemoveVideoReq()
  {
    clear();
  }

  public static NotifyVideoSvrRemoveVideoReq[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new NotifyVideoSvrRemoveVideoReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static NotifyVideoSvrRemoveVideoReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new NotifyVideoSvrRemoveVideoReq(), data);
  }

  public static NotifyVideoSvrRemoveVideoReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new NotifyVideoSvrRemoveVideoReq().mergeFrom(input);
  }

  public NotifyVideoSvrRemoveVideoReq clear()
  {
    this.cachedSize = -1;
    return this;
  }

  public NotifyVideoSvrRemoveVideoReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      int i = input.readTag();
      if (i == 0 || !WireFormatNano.parseUnknownField(input, i)) {
        return this;
      }
    }
  }
}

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
public final class NotifyVideoArriveByVideoSvrResp extends MessageNano
{
  private static volatile NotifyVideoArriveByVideoSvrResp[] _emptyArray;

  public NotifyVideoArriveByVideoSvrResp()
  {
    clear();
  }

  public static NotifyVideoArriveByVideoSvrResp[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new NotifyVideoArriveByVideoSvrResp[0];
        }
      }
    }
    return _emptyArray;
  }

  public static NotifyVideoArriveByVideoSvrResp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new NotifyVideoArriveByVideoSvrResp(), data);
  }

  public static NotifyVideoArriveByVideoSvrResp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new NotifyVideoArriveByVideoSvrResp().mergeFrom(input);
  }

  public NotifyVideoArriveByVideoSvrResp clear()
  {
    this.cachedSize = -1;
    return this;
  }

  public NotifyVideoArriveByVideoSvrResp mergeFrom(CodedInputByteBufferNano input)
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

/*
 * Holds a room's title and three cover URL strings as a nano protobuf message, and converts
 * between these fields and the wire format. clear() sets every field to the empty string, and both
 * computeSerializedSize and writeTo skip empty strings, so the two methods must test the same
 * fields in the same way or the reported length will not match the written bytes. mergeFrom reads
 * tags until end of input, so a field that appears twice keeps its last value.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RoomInfo
    extends MessageNano
{
  /**
   * Shared zero-length array, created on first use; volatile so the double-checked locking below
   * publishes a fully built array to other threads.
   */
  private static volatile RoomInfo[] _emptyArray;
  public String coverUrl;
  public String coverUrl169;
  public String coverUrl34;
  public String title;
  
  public RoomInfo()
  {
    clear();
  }
  
  public static RoomInfo[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        // Checked again inside the lock so that two racing threads still create only one array.
        if (_emptyArray == null) {
          _emptyArray = new RoomInfo[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static RoomInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new RoomInfo(), data);
  }
  
  public static RoomInfo parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new RoomInfo().mergeFrom(input);
  }
  
  public RoomInfo clear()
  {
    this.title = "";
    this.coverUrl = "";
    this.coverUrl169 = "";
    this.coverUrl34 = "";
    // -1 marks the cached size as not yet computed, so the next size query recalculates it after
    // the fields were reset.
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    // i and j take turns as the running total; each string adds its tag, length prefix and bytes
    // only when it is non-empty.
    int i = j;
    if (!this.title.equals("")) {
      i = j + CodedOutputByteBufferNano.computeStringSize(1, this.title);
    }
    j = i;
    if (!this.coverUrl.equals("")) {
      j = i + CodedOutputByteBufferNano.computeStringSize(2, this.coverUrl);
    }
    i = j;
    if (!this.coverUrl169.equals("")) {
      i = j + CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl169);
    }
    j = i;
    if (!this.coverUrl34.equals("")) {
      j = i + CodedOutputByteBufferNano.computeStringSize(4, this.coverUrl34);
    }
    return j;
  }
  
  @Override
  public RoomInfo mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // A tag is (field number << 3) | wire type; 0 is returned at end of input, which ends the
      // loop.
      int i = input.readTag();
      if (i == 0) {
        break;
      }
      // 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; 18, 26 and 34 are fields
      // 2, 3 and 4 in the same way.
      if (i == 10)
      {
        this.title = input.readString();
      }
      else if (i == 18)
      {
        this.coverUrl = input.readString();
      }
      else if (i == 26)
      {
        this.coverUrl169 = input.readString();
      }
      else if (i == 34)
      {
        this.coverUrl34 = input.readString();
      }
      else if (!WireFormatNano.parseUnknownField(input, i))
      {
        break;
      }
    }
    return this;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Fields are written in number order 1 to 4, the same order and emptiness tests
    // computeSerializedSize uses.
    if (!this.title.equals("")) {
      output.writeString(1, this.title);
    }
    if (!this.coverUrl.equals("")) {
      output.writeString(2, this.coverUrl);
    }
    if (!this.coverUrl169.equals("")) {
      output.writeString(3, this.coverUrl169);
    }
    if (!this.coverUrl34.equals("")) {
      output.writeString(4, this.coverUrl34);
    }
    super.writeTo(output);
  }
}

/*
 * Holds a stored list of UserILiveVipInfo entries together with a uint64 week time value, and
 * converts it to and from protobuf wire format through the nano runtime. parseFrom builds a
 * cleared instance and fills it with mergeFrom, which appends entries as they arrive. writeTo and
 * computeSerializedSize both put the list first as field 1 and the time second as field 2, and
 * both skip the same null entries and zero time.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserILiveVipInfoStore
  extends MessageNano
{
  /**
   * Shared zero-length array, created once under the runtime's lock and seen through the volatile
   * field.
   */
  private static volatile UserILiveVipInfoStore[] _emptyArray;
  public long uint64WeekZeroTime;
  public UserILiveVipInfo[] userVipInfos;
  
  public UserILiveVipInfoStore()
  {
    clear();
  }
  
  public static UserILiveVipInfoStore[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new UserILiveVipInfoStore[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static UserILiveVipInfoStore parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserILiveVipInfoStore(), data);
  }
  
  public static UserILiveVipInfoStore parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserILiveVipInfoStore().mergeFrom(input);
  }
  
  public UserILiveVipInfoStore clear()
  {
    // The list defaults to the shared empty array of UserILiveVipInfo, so it is not null after
    // clear.
    this.userVipInfos = UserILiveVipInfo.emptyArray();
    this.uint64WeekZeroTime = 0L;
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    int i = j;
    if (this.userVipInfos != null)
    {
      i = j;
      if (this.userVipInfos.length > 0)
      {
        i = 0;
        while (i < this.userVipInfos.length)
        {
          UserILiveVipInfo info = this.userVipInfos[i];
          int k = j;
          if (info != null) {
            // Each non-null entry adds its tag, length prefix and body, and null entries are also
            // skipped by writeTo.
            k = j + CodedOutputByteBufferNano.computeMessageSize(1, info);
          }
          i += 1;
          j = k;
        }
        i = j;
      }
    }
    j = i;
    if (this.uint64WeekZeroTime != 0L) {
      j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.uint64WeekZeroTime);
    }
    return j;
  }
  
  @Override
  public UserILiveVipInfoStore mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Tag 10 is field 1 as a length-delimited message, 16 is field 2 as a varint, and 0 means
      // the input has ended.
      int tag = input.readTag();
      switch (tag)
      {
      case 0: 
        return this;
      case 10: 
      {
        // Counts this entry and each following one with tag 10, then appends them after any
        // entries already held. With one held and a count of 2, the array has 3 slots: slot 1 is
        // read in the loop and slot 2 last.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i = this.userVipInfos == null ? 0 : this.userVipInfos.length;
        UserILiveVipInfo[] infos = new UserILiveVipInfo[i + count];
        if (i != 0) {
          System.arraycopy(this.userVipInfos, 0, infos, 0, i);
        }
        // The tag between entries is read here, and the final entry is read outside the loop so
        // that the outer readTag gets the following tag.
        while (i < infos.length - 1)
        {
          infos[i] = new UserILiveVipInfo();
          input.readMessage(infos[i]);
          input.readTag();
          i += 1;
        }
        infos[i] = new UserILiveVipInfo();
        input.readMessage(infos[i]);
        this.userVipInfos = infos;
        break;
      }
      case 16: 
        this.uint64WeekZeroTime = input.readUInt64();
        break;
      default: 
        // Unknown fields are skipped; a false result, as for an end-group tag, ends the parse.
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      }
    }
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if ((this.userVipInfos != null) && (this.userVipInfos.length > 0))
    {
      int i = 0;
      while (i < this.userVipInfos.length)
      {
        UserILiveVipInfo info = this.userVipInfos[i];
        if (info != null) {
          output.writeMessage(1, info);
        }
        i += 1;
      }
    }
    // A zero time is left out, matching the size computation.
    if (this.uint64WeekZeroTime != 0L) {
      output.writeUInt64(2, this.uint64WeekZeroTime);
    }
    super.writeTo(output);
  }
}

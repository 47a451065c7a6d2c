/*
 * Holds a response message with an int32 result, a uint64 anchor id and a repeated list of
 * UserILiveVipInfo entries, and converts it to and from protobuf wire format through the nano
 * runtime. parseFrom builds a cleared instance and fills it with mergeFrom. writeTo and
 * computeSerializedSize visit the fields in field-number order and skip the same zero scalars and
 * null entries, so the computed size matches the bytes written.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class QueryVIPRankWeekRsp
  extends MessageNano
{
  /**
   * Shared zero-length array, built once under the runtime's lock; the volatile field lets the
   * second null check see a fully built array.
   */
  private static volatile QueryVIPRankWeekRsp[] _emptyArray;
  public long anchorUin;
  public int result;
  public UserILiveVipInfo[] userVipInfos;
  
  public QueryVIPRankWeekRsp()
  {
    clear();
  }
  
  public static QueryVIPRankWeekRsp[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankWeekRsp[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static QueryVIPRankWeekRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new QueryVIPRankWeekRsp(), data);
  }
  
  public static QueryVIPRankWeekRsp parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new QueryVIPRankWeekRsp().mergeFrom(input);
  }
  
  public QueryVIPRankWeekRsp clear()
  {
    this.result = 0;
    this.anchorUin = 0L;
    this.userVipInfos = UserILiveVipInfo.emptyArray();
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize()
  {
    int j = super.computeSerializedSize();
    int i = j;
    // Zero scalars are left out here and in writeTo; a negative result is sign-extended and costs
    // ten value bytes.
    if (this.result != 0) {
      i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.result);
    }
    j = i;
    if (this.anchorUin != 0L) {
      j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.anchorUin);
    }
    i = j;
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
          // Each non-null entry adds its tag, length prefix and body. Null entries add nothing,
          // matching writeTo.
          if (info != null) {
            k = j + CodedOutputByteBufferNano.computeMessageSize(3, info);
          }
          i += 1;
          j = k;
        }
        i = j;
      }
    }
    return i;
  }
  
  @Override
  public QueryVIPRankWeekRsp mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // A tag is the field number times eight plus the wire type: 8 and 16 are varint fields 1 and
      // 2, 26 is the length-delimited field 3, and 0 means the input has ended.
      int tag = input.readTag();
      switch (tag)
      {
      case 0: 
        return this;
      case 8: 
        this.result = input.readInt32();
        break;
      case 16: 
        this.anchorUin = input.readUInt64();
        break;
      case 26: 
      {
        // Counts this entry and each one directly after it with the same tag; the run is appended
        // to any entries already held rather than replacing them.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
        int i = this.userVipInfos == null ? 0 : this.userVipInfos.length;
        UserILiveVipInfo[] infos = new UserILiveVipInfo[i + count];
        if (i != 0) {
          System.arraycopy(this.userVipInfos, 0, infos, 0, i);
        }
        // The tag between entries is read inside the loop, and the last entry is read outside it
        // so the outer readTag gets the following tag. With two held and a count of 3, slots 2 and
        // 3 loop and slot 4 is read last.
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
    if (this.result != 0) {
      output.writeInt32(1, this.result);
    }
    if (this.anchorUin != 0L) {
      output.writeUInt64(2, this.anchorUin);
    }
    if ((this.userVipInfos != null) && (this.userVipInfos.length > 0))
    {
      int i = 0;
      while (i < this.userVipInfos.length)
      {
        UserILiveVipInfo info = this.userVipInfos[i];
        if (info != null) {
          output.writeMessage(3, info);
        }
        i += 1;
      }
    }
    super.writeTo(output);
  }
}

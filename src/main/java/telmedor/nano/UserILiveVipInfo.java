/*
 * Holds one user's entry in a VIP ranking, made of varint ids, counts and times, three strings, a
 * bool and a repeated list of uint32 medal ids, and converts it to and from protobuf wire format
 * through the nano runtime. clear sets every field to its default, and both the constructor and
 * parseFrom rely on this. writeTo and computeSerializedSize list the same sixteen fields in the
 * same order with the same skip tests, so the two must be changed together. mergeFrom accepts the
 * medal list both unpacked and packed, but writeTo always emits it unpacked.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserILiveVipInfo
  extends MessageNano
{
  /**
   * Shared zero-length array that other messages use as the default for their repeated fields of
   * this type, created once under the runtime's lock.
   */
  private static volatile UserILiveVipInfo[] _emptyArray;
  public int clientType;
  public int conNum;
  public long explicitUid;
  public String headUrl;
  public boolean isFollow;
  public int isHide;
  public int isNewRank;
  public long lastOnlineTime;
  public String logoFullUrl;
  public int[] medalIdList;
  public String qtName;
  public int rank;
  public long roomId;
  public int userGender;
  public int userLogTimeStamp;
  public long userUin;
  
  public UserILiveVipInfo()
  {
    clear();
  }
  
  public static UserILiveVipInfo[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null) {
          _emptyArray = new UserILiveVipInfo[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public static UserILiveVipInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new UserILiveVipInfo(), data);
  }
  
  public static UserILiveVipInfo parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new UserILiveVipInfo().mergeFrom(input);
  }
  
  public UserILiveVipInfo clear()
  {
    this.userUin = 0L;
    this.conNum = 0;
    this.lastOnlineTime = 0L;
    this.qtName = "";
    this.headUrl = "";
    this.userGender = 0;
    this.userLogTimeStamp = 0;
    this.clientType = 0;
    this.logoFullUrl = "";
    this.rank = 0;
    this.roomId = 0L;
    this.explicitUid = 0L;
    // Defaults to the runtime's shared empty int array, so the list is not null after clear and a
    // later merge appends to it.
    this.medalIdList = WireFormatNano.EMPTY_INT_ARRAY;
    this.isFollow = false;
    this.isNewRank = 0;
    this.isHide = 0;
    // Marks the cached serialized size as stale, so the runtime recomputes it.
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize()
  {
    int m = super.computeSerializedSize();
    int j = m;
    if (this.userUin != 0L) {
      j = m + CodedOutputByteBufferNano.computeUInt64Size(1, this.userUin);
    }
    m = j;
    if (this.conNum != 0) {
      m = j + CodedOutputByteBufferNano.computeUInt32Size(2, this.conNum);
    }
    j = m;
    // The string fields are compared with equals and must not be null. Empty strings are not
    // written.
    if (!this.qtName.equals("")) {
      j = m + CodedOutputByteBufferNano.computeStringSize(3, this.qtName);
    }
    m = j;
    if (!this.headUrl.equals("")) {
      m = j + CodedOutputByteBufferNano.computeStringSize(4, this.headUrl);
    }
    j = m;
    if (this.userGender != 0) {
      j = m + CodedOutputByteBufferNano.computeUInt32Size(5, this.userGender);
    }
    m = j;
    if (this.userLogTimeStamp != 0) {
      m = j + CodedOutputByteBufferNano.computeUInt32Size(6, this.userLogTimeStamp);
    }
    j = m;
    if (this.lastOnlineTime != 0L) {
      j = m + CodedOutputByteBufferNano.computeUInt64Size(7, this.lastOnlineTime);
    }
    m = j;
    if (this.clientType != 0) {
      m = j + CodedOutputByteBufferNano.computeUInt32Size(8, this.clientType);
    }
    j = m;
    if (!this.logoFullUrl.equals("")) {
      j = m + CodedOutputByteBufferNano.computeStringSize(9, this.logoFullUrl);
    }
    m = j;
    if (this.rank != 0) {
      m = j + CodedOutputByteBufferNano.computeUInt32Size(10, this.rank);
    }
    j = m;
    if (this.roomId != 0L) {
      j = m + CodedOutputByteBufferNano.computeUInt64Size(11, this.roomId);
    }
    m = j;
    if (this.explicitUid != 0L) {
      m = j + CodedOutputByteBufferNano.computeUInt64Size(12, this.explicitUid);
    }
    j = m;
    // Medal ids are written unpacked, so each value costs its varint bytes plus a one-byte tag for
    // field 13. For ids 5 and 300 this gives 1 and 2 value bytes plus 2 tag bytes, which makes 5
    // bytes.
    if (this.medalIdList != null)
    {
      j = m;
      if (this.medalIdList.length > 0)
      {
        int n = 0;
        int i = 0;
        while (n < this.medalIdList.length)
        {
          i += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.medalIdList[n]);
          n += 1;
        }
        j = m + i + this.medalIdList.length * 1;
      }
    }
    m = j;
    // Only a true flag is written, because false is the default.
    if (this.isFollow) {
      m = j + CodedOutputByteBufferNano.computeBoolSize(14, this.isFollow);
    }
    j = m;
    if (this.isNewRank != 0) {
      j = m + CodedOutputByteBufferNano.computeUInt32Size(15, this.isNewRank);
    }
    m = j;
    if (this.isHide != 0) {
      // Field 16 needs a two-byte tag, and computeUInt32Size includes that.
      m = j + CodedOutputByteBufferNano.computeUInt32Size(16, this.isHide);
    }
    return m;
  }
  
  @Override
  public UserILiveVipInfo mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // Each case tag is the field number times eight plus the wire type. For example, 8 is field
      // 1 as a varint, 26 is field 3 as a string, 104 is field 13 as a varint and 128 is field 16.
      // A tag of 0 marks the end of input.
      int tag = input.readTag();
      switch (tag)
      {
      case 0: 
        return this;
      case 8: 
        this.userUin = input.readUInt64();
        break;
      case 16: 
        this.conNum = input.readUInt32();
        break;
      case 26: 
        this.qtName = input.readString();
        break;
      case 34: 
        this.headUrl = input.readString();
        break;
      case 40: 
        this.userGender = input.readUInt32();
        break;
      case 48: 
        this.userLogTimeStamp = input.readUInt32();
        break;
      case 56: 
        this.lastOnlineTime = input.readUInt64();
        break;
      case 64: 
        this.clientType = input.readUInt32();
        break;
      case 74: 
        this.logoFullUrl = input.readString();
        break;
      case 80: 
        this.rank = input.readUInt32();
        break;
      case 88: 
        this.roomId = input.readUInt64();
        break;
      case 96: 
        this.explicitUid = input.readUInt64();
        break;
      case 104: 
      {
        // Unpacked medal ids come as a run of single tagged values. The count covers this value
        // and each one directly after it with tag 104, and the run is appended to the ids already
        // held.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
        int i = this.medalIdList == null ? 0 : this.medalIdList.length;
        int[] ids = new int[i + count];
        if (i != 0) {
          System.arraycopy(this.medalIdList, 0, ids, 0, i);
        }
        // The tag between values is read in the loop, and the last value is read outside it so the
        // outer readTag sees the next tag. With no ids held and a count of 2, slot 0 loops and
        // slot 1 is read last.
        while (i < ids.length - 1)
        {
          ids[i] = input.readUInt32();
          input.readTag();
          i += 1;
        }
        ids[i] = input.readUInt32();
        this.medalIdList = ids;
        break;
      }
      // Tag 106 is field 13 in packed form: a length prefix, then bare varints. For example, 3
      // bytes holding 5 and 300 give a count of 2.
      case 106: 
      {
        // packed encoding: count the values first, then rewind and read them
        int limit = input.pushLimit(input.readRawVarint32());
        int position = input.getPosition();
        int count = 0;
        while (input.getBytesUntilLimit() > 0)
        {
          input.readUInt32();
          count += 1;
        }
        // The counting pass uses up the bytes, so the input goes back to the first value before
        // the values are stored.
        input.rewindToPosition(position);
        int i = this.medalIdList == null ? 0 : this.medalIdList.length;
        int[] ids = new int[i + count];
        if (i != 0) {
          System.arraycopy(this.medalIdList, 0, ids, 0, i);
        }
        while (i < ids.length)
        {
          ids[i] = input.readUInt32();
          i += 1;
        }
        this.medalIdList = ids;
        // Restores the outer limit saved by pushLimit, so parsing goes on past the packed block.
        input.popLimit(limit);
        break;
      }
      case 112: 
        this.isFollow = input.readBool();
        break;
      case 120: 
        this.isNewRank = input.readUInt32();
        break;
      case 128: 
        this.isHide = input.readUInt32();
        break;
      default: 
        // Unknown fields are skipped, and a false result, as for an end-group tag, ends the parse.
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
    if (this.userUin != 0L) {
      output.writeUInt64(1, this.userUin);
    }
    if (this.conNum != 0) {
      output.writeUInt32(2, this.conNum);
    }
    if (!this.qtName.equals("")) {
      output.writeString(3, this.qtName);
    }
    if (!this.headUrl.equals("")) {
      output.writeString(4, this.headUrl);
    }
    if (this.userGender != 0) {
      output.writeUInt32(5, this.userGender);
    }
    if (this.userLogTimeStamp != 0) {
      output.writeUInt32(6, this.userLogTimeStamp);
    }
    if (this.lastOnlineTime != 0L) {
      output.writeUInt64(7, this.lastOnlineTime);
    }
    if (this.clientType != 0) {
      output.writeUInt32(8, this.clientType);
    }
    if (!this.logoFullUrl.equals("")) {
      output.writeString(9, this.logoFullUrl);
    }
    if (this.rank != 0) {
      output.writeUInt32(10, this.rank);
    }
    if (this.roomId != 0L) {
      output.writeUInt64(11, this.roomId);
    }
    if (this.explicitUid != 0L) {
      output.writeUInt64(12, this.explicitUid);
    }
    // Each medal id is written with its own field 13 tag and no length prefix, which is the form
    // that case 104 reads back.
    if ((this.medalIdList != null) && (this.medalIdList.length > 0))
    {
      int i = 0;
      while (i < this.medalIdList.length)
      {
        output.writeUInt32(13, this.medalIdList[i]);
        i += 1;
      }
    }
    if (this.isFollow) {
      output.writeBool(14, this.isFollow);
    }
    if (this.isNewRank != 0) {
      output.writeUInt32(15, this.isNewRank);
    }
    if (this.isHide != 0) {
      output.writeUInt32(16, this.isHide);
    }
    super.writeTo(output);
  }
}

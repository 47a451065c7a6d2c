/*
 * Request message carrying a list of program id strings as repeated field 1, read and written
 * through the protobuf nano runtime. clear sets the list to a shared empty array rather than null.
 * Each non-null entry is written with its own tag; null entries are skipped both when sizing and
 * when writing, so they disappear on a round trip. mergeFrom appends to any list already present
 * instead of replacing it.
 */
package com.tencent.protobuf.tliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MGetHarvestReq extends MessageNano {
  private static volatile MGetHarvestReq[] _emptyArray;
  public String[] programIds;

  public static MGetHarvestReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MGetHarvestReq[0];
        }
      }
    }

    return _emptyArray;
  }

  public MGetHarvestReq clear()
  {
    // Using the library's shared empty array avoids a null list.
    this.programIds = WireFormatNano.EMPTY_STRING_ARRAY;

    this.cachedSize = -1;
    return this;
  }

  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if ((this.programIds != null) && (this.programIds.length > 0))
    {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.programIds.length; i++)
      {
        String element = this.programIds[i];
        if (element == null)
          continue;
        dataCount++;
        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
      }

      size += dataSize;
      // Field 1's tag fits in one byte, so each non-null element adds one tag byte to its
      // length-prefixed data; ["a", null, "bc"] gives dataSize 2 + 3 = 5, plus 2 tag bytes, for 7.
      size += 1 * dataCount;
    }
    return size;
  }

  public MGetHarvestReq mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        if (WireFormatNano.parseUnknownField(input, tag)) {
          break;
        }
      case 0:
        return this;
      case 10:
        // Counts how many consecutive tag-10 entries follow, starting with this one, without
        // consuming them, so the array grows only once; with 2 ids already held and 3 arriving,
        // newArray has 5 slots and filling starts at index 2.
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int index = this.programIds == null ? 0 : this.programIds.length;
        String[] newArray = new String[arrayLength + index];
        if (index != 0) {
          System.arraycopy(this.programIds, 0, newArray, 0, index);
        }
        while (true)
        {
          // The last slot is read without a following readTag, which leaves the next tag for the
          // outer loop. Each earlier slot consumes the tag-10 tag that comes after it, and the
          // count above means that tag is there.
          if (index >= newArray.length - 1)
          {
            newArray[index] = input.readString();
            this.programIds = newArray;
            break;
          }
          newArray[index] = input.readString();
          input.readTag();
          index++;
        }
      }
    }
  }

  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if ((this.programIds != null) && (this.programIds.length > 0))
    {
      for (int i = 0; i < this.programIds.length; i++)
      {
        String element = this.programIds[i];
        if (element == null)
          continue;
        output.writeString(1, element);
      }
    }
    super.writeTo(output);
  }

  public MGetHarvestReq()
  {
    clear();
  }

  public static MGetHarvestReq parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new MGetHarvestReq(), data);
  }

  public static MGetHarvestReq parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new MGetHarvestReq().mergeFrom(input);
  }
}

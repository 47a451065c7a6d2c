/*
 * Wraps a repeated list of BusinessDataItem messages under field 1 and encodes or decodes it with
 * the nano runtime. Decoding appends to the list already present rather than replacing it, growing
 * the array once per run of consecutive field-1 entries. Encoding and size computation walk the
 * array in order and skip null slots.
 */
package com.tencent.protobuf.iliveRoomBroadcast.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BusinessDataContent extends MessageNano
{
  private static volatile BusinessDataContent[] _emptyArray;
  public BusinessDataItem[] rptMsgDataItem;

  public BusinessDataContent()
  {
    clear();
  }

  public static BusinessDataContent[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new BusinessDataContent[0];
      }
    return _emptyArray;
  }

  public static BusinessDataContent parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new BusinessDataContent(), data);
  }

  public BusinessDataContent clear()
  {
    // Starts from the shared empty array rather than null, so the length checks below see zero
    // items.
    this.rptMsgDataItem = BusinessDataItem.emptyArray();
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    // Null slots are neither counted nor written, so a null entry vanishes on round trip.
    if ((this.rptMsgDataItem != null) && (this.rptMsgDataItem.length > 0))
      for (int i = 0; i < this.rptMsgDataItem.length; i++)
      {
        BusinessDataItem item = this.rptMsgDataItem[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      }
    return size;
  }

  public static BusinessDataContent parseFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return new BusinessDataContent().mergeFrom(input);
  }

  @Override
  public BusinessDataContent mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      case 10:
      {
        // Counts how many field-1 entries follow back to back, starting from the one whose tag was
        // just read, so the array is grown once per run instead of once per item.
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        // Existing items are kept and new ones go after them: with 2 items held and a run of 3,
        // the new array has length 5, slots 0–1 are copied and slots 2–4 are read.
        int index = this.rptMsgDataItem == null ? 0 : this.rptMsgDataItem.length;
        BusinessDataItem[] items = new BusinessDataItem[index + arrayLength];
        if (index != 0)
          System.arraycopy(this.rptMsgDataItem, 0, items, 0, index);
        // every element but the last is followed by the next tag of the same field
        for (; index < items.length - 1; index++)
        {
          items[index] = new BusinessDataItem();
          input.readMessage(items[index]);
          input.readTag();
        }
        // The last item is read without consuming a following tag, because the loop head reads the
        // next tag itself.
        items[index] = new BusinessDataItem();
        input.readMessage(items[index]);
        this.rptMsgDataItem = items;
        break;
      }
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if ((this.rptMsgDataItem != null) && (this.rptMsgDataItem.length > 0))
      for (int i = 0; i < this.rptMsgDataItem.length; i++)
      {
        BusinessDataItem item = this.rptMsgDataItem[i];
        if (item != null)
          output.writeMessage(1, item);
      }
    super.writeTo(output);
  }
}

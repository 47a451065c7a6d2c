/*
 * Holds a protobuf-nano response with a return code (field 1), an info string (field 2) and a
 * repeated list of NewsItemStructs$Item messages (field 3), and converts it to and from the wire
 * format. Each method hands its call to a redirector from PatchRedirectCenter when one is
 * returned, and otherwise runs its own body. clear sets the defaults the other methods rely on.
 * computeSerializedSize and writeTo apply the same skip rules in the same field order. Parsing
 * ends in mergeFrom_2, which appends list items to those already held.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public final class GetLiveItemList$GetLiveItemListResponse extends MessageNano {
    /**
     * Shared zero-length array for emptyArray, created lazily with double-checked locking;
     * volatile so the created array is seen by every thread.
     */
    private static volatile GetLiveItemList$GetLiveItemListResponse[] _emptyArray;
    public String info;
    public NewsItemStructs$Item[] newslist;
    public int ret;

    /**
     * When not redirected, clear gives info and newslist non-null values, which the size and write
     * methods depend on.
     */
    public GetLiveItemList$GetLiveItemListResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public static GetLiveItemList$GetLiveItemListResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 1);
        if (redirector != null) {
            return (GetLiveItemList$GetLiveItemListResponse[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveItemList$GetLiveItemListResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetLiveItemList$GetLiveItemListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 7);
        // MessageNano.mergeFrom wraps the bytes and calls the mergeFrom override, which ends in
        // mergeFrom_2; bad data is thrown as InvalidProtocolBufferNanoException.
        return redirector != null ? (GetLiveItemList$GetLiveItemListResponse) redirector.redirect((short) 7, data) : MessageNano.mergeFrom(new GetLiveItemList$GetLiveItemListResponse(), data);
    }

    public GetLiveItemList$GetLiveItemListResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 3);
        if (redirector != null) {
            return (GetLiveItemList$GetLiveItemListResponse) redirector.redirect((short) 3, this);
        }
        this.ret = 0;
        this.info = "";
        // newslist starts as a shared zero-length array, so the first parsed run of items is
        // appended to nothing.
        this.newslist = NewsItemStructs$Item.emptyArray();
        // -1 marks the cached size as stale so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // ret is omitted when 0 and info when empty, following proto3 default omission; ret 5
        // costs 2 bytes, a negative ret 11 because int32 varints are sign-extended.
        int i = this.ret;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.info.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.info);
        }
        NewsItemStructs$Item[] items = this.newslist;
        // A null or empty list returns early. Otherwise each non-null item adds tag, length prefix
        // and its own size; an item whose own size is 20 adds 1 + 1 + 20 = 22 bytes.
        if (items == null || items.length <= 0) {
            return computeSerializedSize;
        }
        int itemIndex = 0;
        while (true) {
            NewsItemStructs$Item[] currentItems = this.newslist;
            if (itemIndex >= currentItems.length) {
                return computeSerializedSize;
            }
            NewsItemStructs$Item item = currentItems[itemIndex];
            if (item != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
            itemIndex++;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 9);
        return redirector != null ? (MessageNano) redirector.redirect((short) 9, this, input) : mergeFrom_2(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Writes fields in ascending field-number order with the same omission rules as
        // computeSerializedSize, so the written length matches it.
        int i = this.ret;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.info.equals("")) {
            output.writeString(2, this.info);
        }
        NewsItemStructs$Item[] items = this.newslist;
        if (items != null && items.length > 0) {
            int itemIndex = 0;
            while (true) {
                NewsItemStructs$Item[] currentItems = this.newslist;
                if (itemIndex < currentItems.length) {
                    NewsItemStructs$Item item = currentItems[itemIndex];
                    // Null items are skipped here just as in computeSerializedSize.
                    if (item != null) {
                        output.writeMessage(3, item);
                    }
                    itemIndex++;
                } else {
                    break;
                }
            }
        }
        super.writeTo(output);
    }

    public static GetLiveItemList$GetLiveItemListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 8);
        return redirector != null ? (GetLiveItemList$GetLiveItemListResponse) redirector.redirect((short) 8, input) : new GetLiveItemList$GetLiveItemListResponse().mergeFrom_2(input);
    }

    /**
     * Reads tags until readTag returns 0 at the end of the input. ret and info take the last value
     * seen, while items are appended after those already in newslist.
     */
    public GetLiveItemList$GetLiveItemListResponse mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37489, (short) 6);
        if (redirector != null) {
            return (GetLiveItemList$GetLiveItemListResponse) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int readTag = input.readTag();
            if (readTag != 0) {
                // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as length-delimited
                // records.
                if (readTag == 8) {
                    this.ret = input.readInt32();
                } else if (readTag != 18) {
                    if (readTag != 26) {
                        // Unknown fields are skipped; parseUnknownField returns false for a tag it
                        // does not skip, such as an end-group tag, which ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                    } else {
                        // getRepeatedFieldArrayLength counts the consecutive tag-26 records
                        // starting with the current one and rewinds, so the array can be sized
                        // once. Example: 1 held item and 2 new records give newLength 3.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        NewsItemStructs$Item[] oldItems = this.newslist;
                        int length = oldItems == null ? 0 : oldItems.length;
                        int newLength = repeatedFieldArrayLength + length;
                        NewsItemStructs$Item[] newItems = new NewsItemStructs$Item[newLength];
                        if (length != 0) {
                            System.arraycopy(oldItems, 0, newItems, 0, length);
                        }
                        // All items but the last are followed by readTag to consume the next
                        // item's tag; the last item's trailing tag is left for the outer loop to
                        // read.
                        while (length < newLength - 1) {
                            newItems[length] = new NewsItemStructs$Item();
                            input.readMessage(newItems[length]);
                            input.readTag();
                            length++;
                        }
                        newItems[length] = new NewsItemStructs$Item();
                        input.readMessage(newItems[length]);
                        this.newslist = newItems;
                    }
                } else {
                    // Tag 18: info is overwritten by the latest value.
                    this.info = input.readString();
                }
            } else {
                return this;
            }
        }
    }
}

/*
 * Holds a protobuf-nano response with a return code (field 1), a count string (field 2), repeated
 * FavoriteId messages (field 3), repeated NewsItemStructs$Item messages (field 4) and repeated
 * strings (field 5), and converts it to and from the wire format. Each method first defers to a
 * redirector from PatchRedirectCenter when one is returned. Otherwise clear resets every field to
 * a default. computeSerializedSize and writeTo walk the fields in the same order with the same
 * skipping rules, so the size matches the bytes written. Both parseFrom variants end in
 * mergeFrom_2, which appends repeated elements after those the arrays already hold.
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

public final class GetCollIndexAndListitems$GetCollIndexAndListitemsResponse extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray, created lazily under
     * InternalNano.LAZY_INIT_LOCK; volatile makes the double-checked creation visible to other
     * threads.
     */
    private static volatile GetCollIndexAndListitems$GetCollIndexAndListitemsResponse[] _emptyArray;
    public GetCollIndexAndListitems$FavoriteId[] index;
    public String indexCount;
    public NewsItemStructs$Item[] listitems;
    public String[] listitemsLost;
    public int ret;

    /**
     * When not redirected, clear supplies "" and empty arrays, so the equals calls and array walks
     * in the size and write methods have non-null values to work on.
     */
    public GetCollIndexAndListitems$GetCollIndexAndListitemsResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public static GetCollIndexAndListitems$GetCollIndexAndListitemsResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 1);
        if (redirector != null) {
            return (GetCollIndexAndListitems$GetCollIndexAndListitemsResponse[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetCollIndexAndListitems$GetCollIndexAndListitemsResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetCollIndexAndListitems$GetCollIndexAndListitemsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 7);
        // MessageNano.mergeFrom wraps the bytes and calls the mergeFrom override, which ends in
        // mergeFrom_2; malformed data is reported as InvalidProtocolBufferNanoException.
        return redirector != null ? (GetCollIndexAndListitems$GetCollIndexAndListitemsResponse) redirector.redirect((short) 7, data) : MessageNano.mergeFrom(new GetCollIndexAndListitems$GetCollIndexAndListitemsResponse(), data);
    }

    public GetCollIndexAndListitems$GetCollIndexAndListitemsResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 3);
        if (redirector != null) {
            return (GetCollIndexAndListitems$GetCollIndexAndListitemsResponse) redirector.redirect((short) 3, this);
        }
        this.ret = 0;
        this.indexCount = "";
        // Repeated fields point at shared zero-length arrays instead of null; mergeFrom_2 then
        // copies nothing before appending, the same as for a null array.
        this.index = GetCollIndexAndListitems$FavoriteId.emptyArray();
        this.listitems = NewsItemStructs$Item.emptyArray();
        this.listitemsLost = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 invalidates the cached serialized size so it is recomputed for the cleared fields.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // ret is omitted when 0; computeInt32Size sign-extends negative values, so ret 1 costs 2
        // bytes (tag plus value) while ret -1 costs 1 + 10 = 11 bytes.
        int i = this.ret;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.indexCount.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.indexCount);
        }
        GetCollIndexAndListitems$FavoriteId[] favoriteIds = this.index;
        int lostIndex = 0;
        // Each non-null FavoriteId adds its tag, a length prefix and its own computed size; a null
        // slot adds nothing, matching writeTo, which also skips it.
        if (favoriteIds != null && favoriteIds.length > 0) {
            int idIndex = 0;
            while (true) {
                GetCollIndexAndListitems$FavoriteId[] currentIds = this.index;
                if (idIndex >= currentIds.length) {
                    break;
                }
                GetCollIndexAndListitems$FavoriteId favoriteId = currentIds[idIndex];
                if (favoriteId != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, favoriteId);
                }
                idIndex++;
            }
        }
        NewsItemStructs$Item[] items = this.listitems;
        if (items != null && items.length > 0) {
            int itemIndex = 0;
            while (true) {
                NewsItemStructs$Item[] currentItems = this.listitems;
                if (itemIndex >= currentItems.length) {
                    break;
                }
                NewsItemStructs$Item item = currentItems[itemIndex];
                // Same per-element rule for items under field 4: null entries are neither counted
                // nor written.
                if (item != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, item);
                }
                itemIndex++;
            }
        }
        // Field-5 strings are summed without tags, and the tag cost is added once at the end, one
        // byte each because tag 42 fits in a single varint byte. Example: {"ab", null, "c"} gives
        // lostDataSize (1+2) + (1+1) = 5 and lostCount 2, adding 7 bytes.
        String[] lostIds = this.listitemsLost;
        if (lostIds != null && lostIds.length > 0) {
            int lostDataSize = 0;
            int lostCount = 0;
            while (true) {
                String[] currentLostIds = this.listitemsLost;
                if (lostIndex >= currentLostIds.length) {
                    // one tag byte per non-null entry
                    return computeSerializedSize + lostDataSize + (lostCount * 1);
                }
                String lostId = currentLostIds[lostIndex];
                if (lostId != null) {
                    lostCount++;
                    lostDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(lostId);
                }
                lostIndex++;
            }
        } else {
            // A null or empty listitemsLost leaves only the total of fields 1 to 4.
            return computeSerializedSize;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 9);
        return redirector != null ? (MessageNano) redirector.redirect((short) 9, this, input) : mergeFrom_2(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Fields are written in ascending field-number order under the same skip rules as
        // computeSerializedSize, so the output length equals the computed size.
        int i = this.ret;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.indexCount.equals("")) {
            output.writeString(2, this.indexCount);
        }
        GetCollIndexAndListitems$FavoriteId[] favoriteIds = this.index;
        int lostIndex = 0;
        if (favoriteIds != null && favoriteIds.length > 0) {
            int idIndex = 0;
            while (true) {
                GetCollIndexAndListitems$FavoriteId[] currentIds = this.index;
                if (idIndex >= currentIds.length) {
                    break;
                }
                GetCollIndexAndListitems$FavoriteId favoriteId = currentIds[idIndex];
                if (favoriteId != null) {
                    output.writeMessage(3, favoriteId);
                }
                idIndex++;
            }
        }
        NewsItemStructs$Item[] items = this.listitems;
        if (items != null && items.length > 0) {
            int itemIndex = 0;
            while (true) {
                NewsItemStructs$Item[] currentItems = this.listitems;
                if (itemIndex >= currentItems.length) {
                    break;
                }
                NewsItemStructs$Item item = currentItems[itemIndex];
                if (item != null) {
                    output.writeMessage(4, item);
                }
                itemIndex++;
            }
        }
        // Each non-null string is written as its own tag-42 record; this matches the one tag byte
        // per entry counted in computeSerializedSize.
        String[] lostIds = this.listitemsLost;
        if (lostIds != null && lostIds.length > 0) {
            while (true) {
                String[] currentLostIds = this.listitemsLost;
                if (lostIndex >= currentLostIds.length) {
                    break;
                }
                String lostId = currentLostIds[lostIndex];
                if (lostId != null) {
                    output.writeString(5, lostId);
                }
                lostIndex++;
            }
        }
        super.writeTo(output);
    }

    public static GetCollIndexAndListitems$GetCollIndexAndListitemsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 8);
        // Parses straight from a caller-supplied stream into a fresh object, bypassing the
        // byte-array wrapper.
        return redirector != null ? (GetCollIndexAndListitems$GetCollIndexAndListitemsResponse) redirector.redirect((short) 8, input) : new GetCollIndexAndListitems$GetCollIndexAndListitemsResponse().mergeFrom_2(input);
    }

    /**
     * Reads tags until the input ends. Scalar fields take the last value seen, while each run of
     * repeated elements is appended after the elements already in the arrays rather than replacing
     * them.
     */
    public GetCollIndexAndListitems$GetCollIndexAndListitemsResponse mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37487, (short) 6);
        if (redirector != null) {
            return (GetCollIndexAndListitems$GetCollIndexAndListitemsResponse) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int readTag = input.readTag();
            if (readTag != 0) {
                // Tag 8 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 to 5 as
                // length-delimited records (field number shifted left three bits, plus 2).
                if (readTag == 8) {
                    this.ret = input.readInt32();
                } else if (readTag != 18) {
                    if (readTag != 26) {
                        if (readTag != 34) {
                            if (readTag != 42) {
                                // Unknown fields are skipped; a tag that parseUnknownField will
                                // not skip, such as an end-group tag, stops parsing and returns
                                // what has been read so far.
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                            } else {
                                // getRepeatedFieldArrayLength counts how many consecutive tag-42
                                // records follow, starting with the one whose tag was just read,
                                // then rewinds the input so they can be read here; the new array
                                // holds the old length plus that count.
                                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                                String[] oldLostIds = this.listitemsLost;
                                int length = oldLostIds == null ? 0 : oldLostIds.length;
                                int newLength = repeatedFieldArrayLength + length;
                                String[] newLostIds = new String[newLength];
                                if (length != 0) {
                                    System.arraycopy(oldLostIds, 0, newLostIds, 0, length);
                                }
                                // Each element but the last is followed by readTag, which consumes
                                // the next record's tag. The last is read without it, so the outer
                                // loop's readTag sees the tag after the run. Example: 2 old
                                // strings and 3 new records give newLength 5, with indices 2 and 3
                                // read in the loop and index 4 after it.
                                while (length < newLength - 1) {
                                    newLostIds[length] = input.readString();
                                    input.readTag();
                                    length++;
                                }
                                newLostIds[length] = input.readString();
                                this.listitemsLost = newLostIds;
                            }
                        } else {
                            int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            NewsItemStructs$Item[] oldItems = this.listitems;
                            int length = oldItems == null ? 0 : oldItems.length;
                            int newLength = repeatedFieldArrayLength + length;
                            NewsItemStructs$Item[] newItems = new NewsItemStructs$Item[newLength];
                            if (length != 0) {
                                System.arraycopy(oldItems, 0, newItems, 0, length);
                            }
                            while (length < newLength - 1) {
                                // A fresh Item is created for each record and filled by
                                // readMessage, which reads only as far as that record's length
                                // prefix allows.
                                newItems[length] = new NewsItemStructs$Item();
                                input.readMessage(newItems[length]);
                                input.readTag();
                                length++;
                            }
                            newItems[length] = new NewsItemStructs$Item();
                            input.readMessage(newItems[length]);
                            this.listitems = newItems;
                        }
                    } else {
                        // Same count-copy-append scheme as for fields 4 and 5, here for FavoriteId
                        // entries under tag 26.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        GetCollIndexAndListitems$FavoriteId[] oldIds = this.index;
                        int length = oldIds == null ? 0 : oldIds.length;
                        int newLength = repeatedFieldArrayLength + length;
                        GetCollIndexAndListitems$FavoriteId[] newIds = new GetCollIndexAndListitems$FavoriteId[newLength];
                        if (length != 0) {
                            System.arraycopy(oldIds, 0, newIds, 0, length);
                        }
                        while (length < newLength - 1) {
                            newIds[length] = new GetCollIndexAndListitems$FavoriteId();
                            input.readMessage(newIds[length]);
                            input.readTag();
                            length++;
                        }
                        newIds[length] = new GetCollIndexAndListitems$FavoriteId();
                        input.readMessage(newIds[length]);
                        this.index = newIds;
                    }
                } else {
                    // Tag 18: indexCount is overwritten by the last value in the input.
                    this.indexCount = input.readString();
                }
            } else {
                return this;
            }
        }
    }
}

/*
 * Groups a section name with a repeated list of Id messages and a repeated list of Item messages,
 * and converts the group to and from the protobuf nano wire format. clear() sets section to "" and
 * gives both arrays the shared empty arrays, so no field is null after construction. writeTo and
 * computeSerializedSize walk the same fields in the same order and skip null arrays and null
 * elements. mergeFrom_2 appends parsed elements to whatever the arrays already hold. Every method
 * first checks PatchRedirectCenter for a redirector under its own index and passes the call to it
 * when one is returned.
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

public final class NewsListStructs$IdsAndItems extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray and created on first use.
     */
    private static volatile NewsListStructs$IdsAndItems[] _emptyArray;

    public NewsListStructs$Id[] ids;
    public NewsItemStructs$Item[] newslist;
    public String section;

    public static NewsListStructs$IdsAndItems[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 1);
        if (redirector != null) {
            return (NewsListStructs$IdsAndItems[]) redirector.redirect((short) 1);
        }
        // Double-checked locking keeps two racing threads from creating separate arrays.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsListStructs$IdsAndItems[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsListStructs$IdsAndItems parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 7);
        if (redirector != null) {
            return (NewsListStructs$IdsAndItems) redirector.redirect((short) 7, data);
        }
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed or end
        // mid-message.
        return MessageNano.mergeFrom(new NewsListStructs$IdsAndItems(), data);
    }

    public NewsListStructs$IdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public NewsListStructs$IdsAndItems clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 3);
        if (redirector != null) {
            return (NewsListStructs$IdsAndItems) redirector.redirect((short) 3, this);
        }
        this.section = "";
        // Defaults are empty arrays rather than null, so readers can take a length directly; the
        // write and merge paths still accept null.
        this.ids = NewsListStructs$Id.emptyArray();
        this.newslist = NewsItemStructs$Item.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // An empty section is not written, following the proto3 default rule.
        if (!this.section.equals("")) {
            output.writeString(1, this.section);
        }
        NewsListStructs$Id[] idArr = this.ids;
        // i starts at 0 here, but only the newslist loop advances it; the ids loop uses its own
        // counter i2.
        int i = 0;
        // Each non-null element is written as a separate length-delimited field-2 entry, in array
        // order. Null slots are skipped, so after a round trip they disappear and later elements
        // shift down.
        if (idArr != null && idArr.length > 0) {
            int i2 = 0;
            while (true) {
                NewsListStructs$Id[] idArr2 = this.ids;
                if (i2 >= idArr2.length) {
                    break;
                }
                NewsListStructs$Id id = idArr2[i2];
                if (id != null) {
                    output.writeMessage(2, id);
                }
                i2++;
            }
        }
        NewsItemStructs$Item[] itemArr = this.newslist;
        if (itemArr != null && itemArr.length > 0) {
            while (true) {
                NewsItemStructs$Item[] itemArr2 = this.newslist;
                if (i >= itemArr2.length) {
                    break;
                }
                NewsItemStructs$Item item = itemArr2[i];
                if (item != null) {
                    output.writeMessage(3, item);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // Mirrors writeTo field for field, including the null checks, so the total matches the
        // bytes written. computeMessageSize covers the tag, the length prefix and the element's
        // own size.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.section.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.section);
        }
        NewsListStructs$Id[] idArr = this.ids;
        int i = 0;
        if (idArr != null && idArr.length > 0) {
            int i2 = 0;
            while (true) {
                NewsListStructs$Id[] idArr2 = this.ids;
                if (i2 >= idArr2.length) {
                    break;
                }
                NewsListStructs$Id id = idArr2[i2];
                if (id != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, id);
                }
                i2++;
            }
        }
        NewsItemStructs$Item[] itemArr = this.newslist;
        if (itemArr != null && itemArr.length > 0) {
            while (true) {
                NewsItemStructs$Item[] itemArr2 = this.newslist;
                if (i >= itemArr2.length) {
                    break;
                }
                NewsItemStructs$Item item = itemArr2[i];
                if (item != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, item);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, input);
        }
        return mergeFrom_2(input);
    }

    public NewsListStructs$IdsAndItems mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 6);
        if (redirector != null) {
            return (NewsListStructs$IdsAndItems) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // 10, 18 and 26 are fields 1, 2 and 3, all length-delimited; tag 0 marks the end of
            // input.
            if (readTag == 10) {
                this.section = input.readString();
            } else if (readTag == 18) {
                // Counts the consecutive field-2 entries starting here without consuming them, so
                // the array grows once per run rather than once per element. Example: with 2 ids
                // held and 3 consecutive entries, the new array has 5 slots, and the old 2 are
                // copied to indexes 0 and 1.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                NewsListStructs$Id[] idArr = this.ids;
                int length = idArr == null ? 0 : idArr.length;
                NewsListStructs$Id[] newIds = new NewsListStructs$Id[(repeatedFieldArrayLength + length)];
                if (length != 0) {
                    System.arraycopy(idArr, 0, newIds, 0, length);
                }
                // Reads all but the last new element, each followed by readTag to step past the
                // next entry's tag; in the example this fills indexes 2 and 3.
                while (length < newIds.length - 1) {
                    newIds[length] = new NewsListStructs$Id();
                    input.readMessage(newIds[length]);
                    input.readTag();
                    length++;
                }
                // The last element, index 4 in the example, is read with no readTag after it, so
                // the outer loop's readTag picks up whatever tag follows.
                newIds[length] = new NewsListStructs$Id();
                input.readMessage(newIds[length]);
                this.ids = newIds;
            } else if (readTag == 26) {
                // Same run-based growth as for ids, applied to the item list under field 3.
                int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                NewsItemStructs$Item[] itemArr = this.newslist;
                int length2 = itemArr == null ? 0 : itemArr.length;
                NewsItemStructs$Item[] newItems = new NewsItemStructs$Item[(repeatedFieldArrayLength2 + length2)];
                if (length2 != 0) {
                    System.arraycopy(itemArr, 0, newItems, 0, length2);
                }
                while (length2 < newItems.length - 1) {
                    newItems[length2] = new NewsItemStructs$Item();
                    input.readMessage(newItems[length2]);
                    input.readTag();
                    length2++;
                }
                newItems[length2] = new NewsItemStructs$Item();
                input.readMessage(newItems[length2]);
                this.newslist = newItems;
            } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                return this;
            }
        }
    }

    public static NewsListStructs$IdsAndItems parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37527, (short) 8);
        if (redirector != null) {
            return (NewsListStructs$IdsAndItems) redirector.redirect((short) 8, input);
        }
        // Starts from a fresh instance so parsing begins from the cleared defaults.
        return new NewsListStructs$IdsAndItems().mergeFrom_2(input);
    }
}

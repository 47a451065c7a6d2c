/*
 * Holds a message with a title and a repeated list of LiveTabItem entries, and converts it to and
 * from the protobuf nano wire format. GetLiveSubTabResponse embeds it as field 3. clear() sets
 * title to empty and tabList to the shared empty LiveTabItem array, so tabList starts non-null.
 * mergeFrom appends a run of consecutive field-2 records to tabList in one array growth, calling
 * LiveTabItem.mergeFrom for each. Every method first asks PatchRedirectCenter for a redirector
 * under class id 37500 and its own short index; when one exists, the call goes there instead.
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

public final class GetLiveSubTab$TabInfo extends MessageNano {
    private static volatile GetLiveSubTab$TabInfo[] _emptyArray;
    /**
     * Field 2, repeated; null entries are skipped when writing and sizing, and parsing only
     * appends.
     */
    public GetLiveSubTab$LiveTabItem[] tabList;
    public String title;

    public static GetLiveSubTab$TabInfo[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 1);
        if (redirector != null) {
            return (GetLiveSubTab$TabInfo[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveSubTab$TabInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetLiveSubTab$TabInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public GetLiveSubTab$TabInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 3);
        if (redirector != null) {
            return (GetLiveSubTab$TabInfo) redirector.redirect((short) 3, this);
        }
        this.title = "";
        // The shared empty array avoids allocating a new one per message; it has length 0, so it
        // cannot be written into.
        this.tabList = GetLiveSubTab$LiveTabItem.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // An empty title is the proto3 default and is omitted.
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        GetLiveSubTab$LiveTabItem[] listItemArr = this.tabList;
        // Each non-null item becomes its own field-2 record, with tag 18 and a length prefix; a
        // null or empty list writes nothing.
        if (listItemArr != null && listItemArr.length > 0) {
            int i = 0;
            while (true) {
                GetLiveSubTab$LiveTabItem[] listItemArr2 = this.tabList;
                if (i >= listItemArr2.length) {
                    break;
                }
                GetLiveSubTab$LiveTabItem item = listItemArr2[i];
                if (item != null) {
                    output.writeMessage(2, item);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int size = super.computeSerializedSize();
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        GetLiveSubTab$LiveTabItem[] listItemArr = this.tabList;
        // Mirrors writeTo item by item, including the null skip, so the computed size equals the
        // written byte count.
        if (listItemArr != null && listItemArr.length > 0) {
            int i = 0;
            while (true) {
                GetLiveSubTab$LiveTabItem[] listItemArr2 = this.tabList;
                if (i >= listItemArr2.length) {
                    break;
                }
                GetLiveSubTab$LiveTabItem item = listItemArr2[i];
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, item);
                }
                i++;
            }
        }
        return size;
    }

    @Override
    public GetLiveSubTab$TabInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 6);
        if (redirector != null) {
            return (GetLiveSubTab$TabInfo) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Tag 10 is field 1 (title) and tag 18 is field 2 (a tab item); both are
            // length-delimited.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.title = input.readString();
            } else if (tag == 18) {
                // Counts how many tag-18 records follow back to back, then rewinds, so the array
                // can grow once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                GetLiveSubTab$LiveTabItem[] listItemArr = this.tabList;
                int i = 0;
                int length = listItemArr == null ? 0 : listItemArr.length;
                // Existing items are kept and the new ones are appended; for example, 2 existing
                // items plus a run of 3 gives a 5-slot array.
                GetLiveSubTab$LiveTabItem[] newArray = new GetLiveSubTab$LiveTabItem[(length + arrayLength)];
                if (length != 0) {
                    System.arraycopy(listItemArr, 0, newArray, 0, length);
                }
                // Fills every new slot except the last, reading the next tag after each item to
                // consume the tag-18 prefix of the following one; in the 5-slot example, slots 2
                // and 3 are filled here.
                while (true) {
                    i = length;
                    if (i >= newArray.length - 1) {
                        break;
                    }
                    newArray[i] = new GetLiveSubTab$LiveTabItem();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    length = i + 1;
                }
                // The last item is read without consuming a tag, so the outer loop's readTag sees
                // whatever follows the run.
                newArray[i] = new GetLiveSubTab$LiveTabItem();
                input.readMessage(newArray[i]);
                this.tabList = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetLiveSubTab$TabInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 7);
        if (redirector != null) {
            return (GetLiveSubTab$TabInfo) redirector.redirect((short) 7, data);
        }
        // Builds a fresh TabInfo from the whole byte array; IOExceptions surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetLiveSubTab$TabInfo(), data);
    }

    public static GetLiveSubTab$TabInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37500, (short) 8);
        if (redirector != null) {
            return (GetLiveSubTab$TabInfo) redirector.redirect((short) 8, input);
        }
        return new GetLiveSubTab$TabInfo().mergeFrom(input);
    }
}

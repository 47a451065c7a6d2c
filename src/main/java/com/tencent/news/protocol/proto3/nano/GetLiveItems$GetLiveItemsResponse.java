/*
 * Holds a response with an integer status, a text message and a list of nested id-and-item
 * records, and converts it to and from the protobuf binary wire format through the nano runtime.
 * The constructor calls clear, which sets all three fields to their proto3 defaults, so writeTo
 * and computeSerializedSize can skip any field left at its default. mergeFrom reads tags until the
 * input ends, overwriting the scalars and appending list entries. Every method first asks
 * PatchRedirectCenter for a redirector under class id 37491 and its own method index; when one is
 * returned, the whole call goes to it and none of the local logic runs.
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

public final class GetLiveItems$GetLiveItemsResponse extends MessageNano {
    /**
     * Shared zero-length array created on first demand; volatile so the unlocked read in
     * emptyArray sees a fully published array.
     */
    private static volatile GetLiveItems$GetLiveItemsResponse[] _emptyArray;
    public NewsListStructs$IdsAndItems[] idlist;
    public String info;
    public int ret;

    public static GetLiveItems$GetLiveItemsResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 1);
        if (redirector != null) {
            return (GetLiveItems$GetLiveItemsResponse[]) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unlocked check keeps the common path lock-free, and the
        // second check under the shared nano lock stops two threads from each creating an array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveItems$GetLiveItemsResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetLiveItems$GetLiveItemsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 7);
        if (redirector != null) {
            return (GetLiveItems$GetLiveItemsResponse) redirector.redirect((short) 7, data);
        }
        // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException from the nano
        // runtime.
        return MessageNano.mergeFrom(new GetLiveItems$GetLiveItemsResponse(), data);
    }

    public static GetLiveItems$GetLiveItemsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 8);
        if (redirector != null) {
            return (GetLiveItems$GetLiveItemsResponse) redirector.redirect((short) 8, input);
        }
        return new GetLiveItems$GetLiveItemsResponse().mergeFrom(input);
    }

    public GetLiveItems$GetLiveItemsResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public GetLiveItems$GetLiveItemsResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 3);
        if (redirector != null) {
            return (GetLiveItems$GetLiveItemsResponse) redirector.redirect((short) 3, this);
        }
        this.ret = 0;
        this.info = "";
        this.idlist = NewsListStructs$IdsAndItems.emptyArray();
        // -1 marks the cached wire size as stale, so the next size query recomputes it after the
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Proto3 rule: a field at its default (0, empty string, empty list) is omitted, so a
        // freshly cleared message writes no fields of its own.
        int i = this.ret;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.info.equals("")) {
            output.writeString(2, this.info);
        }
        if (this.idlist != null && this.idlist.length > 0) {
            int i2 = 0;
            while (true) {
                NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
                if (i2 >= newsListStructs$IdsAndItemsArr.length) {
                    break;
                }
                NewsListStructs$IdsAndItems element = newsListStructs$IdsAndItemsArr[i2];
                // Null slots in idlist are skipped and vanish on the wire; computeSerializedSize
                // skips the same slots so the two stay in step.
                if (element != null) {
                    output.writeMessage(3, element);
                }
                i2++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // Every condition here must match writeTo exactly, or a parent's length prefix for this
        // message would be wrong. Example: ret = 5 adds 2 bytes (tag 8 plus a one-byte varint),
        // while a negative ret adds 11, because int32 negatives are sign-extended to a ten-byte
        // varint.
        int size = super.computeSerializedSize();
        int i = this.ret;
        if (i != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.info.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.info);
        }
        NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
        if (newsListStructs$IdsAndItemsArr == null || newsListStructs$IdsAndItemsArr.length <= 0) {
            return size;
        }
        for (int i2 = 0; i2 < this.idlist.length; i2++) {
            NewsListStructs$IdsAndItems element = this.idlist[i2];
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
        }
        return size;
    }

    @Override
    public GetLiveItems$GetLiveItemsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37491, (short) 6);
        if (redirector != null) {
            return (GetLiveItems$GetLiveItemsResponse) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Tags are (field number << 3) | wire type: 8 is field 1 as a varint, 18 field 2 and
            // 26 field 3 as length-delimited, and 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readInt32();
            } else if (tag == 18) {
                this.info = input.readString();
            } else if (tag == 26) {
                // Counts how many field-3 entries sit back to back in the stream without consuming
                // them, so one array can be grown for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
                int currentLength = newsListStructs$IdsAndItemsArr == null ? 0 : newsListStructs$IdsAndItemsArr.length;
                // Entries are appended to the existing list, so merging twice accumulates elements
                // instead of replacing them.
                NewsListStructs$IdsAndItems[] newIdlist = new NewsListStructs$IdsAndItems[(currentLength + arrayLength)];
                if (currentLength != 0) {
                    System.arraycopy(newsListStructs$IdsAndItemsArr, 0, newIdlist, 0, currentLength);
                }
                // Reads all but the last entry of the run, each followed by readTag to consume the
                // next entry's tag. Example: 2 existing elements and 3 consecutive entries give an
                // array of 5; this loop fills indices 2 and 3, and index 4 is read below.
                while (currentLength < newIdlist.length - 1) {
                    newIdlist[currentLength] = new NewsListStructs$IdsAndItems();
                    input.readMessage(newIdlist[currentLength]);
                    input.readTag();
                    currentLength++;
                }
                // The last entry is read without consuming a following tag, leaving the outer
                // loop's readTag to pick up whatever field comes next.
                newIdlist[currentLength] = new NewsListStructs$IdsAndItems();
                input.readMessage(newIdlist[currentLength]);
                this.idlist = newIdlist;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

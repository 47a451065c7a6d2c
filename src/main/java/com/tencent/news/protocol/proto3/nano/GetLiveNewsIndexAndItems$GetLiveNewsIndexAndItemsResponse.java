/*
 * Models a response made of a string status, a list of nested id-and-item records, an optional
 * forecast record, a version string and a 64-bit timestamp, mapped to protobuf fields 1 to 5
 * through the nano runtime. The constructor calls clear, which resets the scalars to proto3
 * defaults, empties the list and sets forecast to null. writeTo and computeSerializedSize then
 * emit only non-default fields, in field-number order, under matching conditions. mergeFrom loops
 * over tags, overwriting strings and numbers, appending list entries and merging into an existing
 * forecast. Each method first asks PatchRedirectCenter for a redirector under class id 37494 and
 * its method index, and hands the call off when one is returned.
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

public final class GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse extends MessageNano {
    private static volatile GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse[] _emptyArray;
    /**
     * Null means absent: it is written only when set, and mergeFrom creates it the first time
     * field 3 appears.
     */
    public GetLiveNewsIndexAndItems$ForecastInfo forecast;
    public NewsListStructs$IdsAndItems[] idlist;
    /**
     * The status here is a string carried in field 1 (tag 10).
     */
    public String ret;
    public long timestamp;
    public String version;

    public static GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 1);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse[]) redirector.redirect((short) 1);
        }
        // Double-checked locking on the shared nano lock, so concurrent first calls create only
        // one shared array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 7);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse) redirector.redirect((short) 7, data);
        }
        // Malformed input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse(), data);
    }

    public static GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 8);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse) redirector.redirect((short) 8, input);
        }
        return new GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse().mergeFrom(input);
    }

    public GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 3);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse) redirector.redirect((short) 3, this);
        }
        this.ret = "";
        this.idlist = NewsListStructs$IdsAndItems.emptyArray();
        // Null rather than an empty ForecastInfo, so a cleared response carries no field 3 at all.
        this.forecast = null;
        this.version = "";
        this.timestamp = 0;
        // -1 makes the cached wire size stale so it is recomputed on next use.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        if (!this.ret.equals("")) {
            output.writeString(1, this.ret);
        }
        if (this.idlist != null && this.idlist.length > 0) {
            int i = 0;
            while (true) {
                NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
                if (i >= newsListStructs$IdsAndItemsArr.length) {
                    break;
                }
                NewsListStructs$IdsAndItems element = newsListStructs$IdsAndItemsArr[i];
                // Null slots are dropped from the output, and computeSerializedSize skips them the
                // same way.
                if (element != null) {
                    output.writeMessage(2, element);
                }
                i++;
            }
        }
        // forecast is written whenever it is non-null, even if all its own fields are default; it
        // then goes out as tag 26 with a zero length byte, which still tells a reader the record
        // is present.
        GetLiveNewsIndexAndItems$ForecastInfo getLiveNewsIndexAndItems$ForecastInfo = this.forecast;
        if (getLiveNewsIndexAndItems$ForecastInfo != null) {
            output.writeMessage(3, getLiveNewsIndexAndItems$ForecastInfo);
        }
        if (!this.version.equals("")) {
            output.writeString(4, this.version);
        }
        long j = this.timestamp;
        if (j != 0) {
            output.writeInt64(5, j);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // Conditions mirror writeTo so the size matches the bytes actually written. Example: ret =
        // "ok" plus an all-default forecast gives 4 + 2 = 6 bytes: tag, length and two characters
        // for ret, then tag and zero length for forecast.
        int size = super.computeSerializedSize();
        if (!this.ret.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.ret);
        }
        NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
        if (newsListStructs$IdsAndItemsArr != null && newsListStructs$IdsAndItemsArr.length > 0) {
            for (int i = 0; i < this.idlist.length; i++) {
                NewsListStructs$IdsAndItems element = this.idlist[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        GetLiveNewsIndexAndItems$ForecastInfo getLiveNewsIndexAndItems$ForecastInfo = this.forecast;
        if (getLiveNewsIndexAndItems$ForecastInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, getLiveNewsIndexAndItems$ForecastInfo);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.version);
        }
        long j = this.timestamp;
        // timestamp is an int64 varint; 0 adds nothing, and a negative value adds ten bytes plus
        // the tag.
        return j != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(5, j) : size;
    }

    @Override
    public GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37494, (short) 6);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$GetLiveNewsIndexAndItemsResponse) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Tag 10 is ret, 18 idlist, 26 forecast, 34 version (all length-delimited), 40
            // timestamp (varint), and 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag == 26) {
                        // A repeated field 3 merges into the record already held, so later
                        // occurrences overwrite only the subfields they carry.
                        if (this.forecast == null) {
                            this.forecast = new GetLiveNewsIndexAndItems$ForecastInfo();
                        }
                        input.readMessage(this.forecast);
                    } else if (tag == 34) {
                        this.version = input.readString();
                    } else if (tag != 40) {
                        // Other fields are skipped; a false result (end-group tag) ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.timestamp = input.readInt64();
                    }
                } else {
                    // Counts the run of consecutive tag-18 entries without consuming them, so the
                    // array grows once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    NewsListStructs$IdsAndItems[] newsListStructs$IdsAndItemsArr = this.idlist;
                    int currentLength = newsListStructs$IdsAndItemsArr == null ? 0 : newsListStructs$IdsAndItemsArr.length;
                    // New entries are appended after the existing ones; merging the same bytes
                    // twice doubles the list.
                    NewsListStructs$IdsAndItems[] newIdlist = new NewsListStructs$IdsAndItems[(currentLength + arrayLength)];
                    if (currentLength != 0) {
                        System.arraycopy(newsListStructs$IdsAndItemsArr, 0, newIdlist, 0, currentLength);
                    }
                    // Reads all but the last entry, consuming each following tag. Example: 1
                    // existing element and 2 consecutive entries give length 3; the loop fills
                    // index 1, and index 2 is read below.
                    while (currentLength < newIdlist.length - 1) {
                        newIdlist[currentLength] = new NewsListStructs$IdsAndItems();
                        input.readMessage(newIdlist[currentLength]);
                        input.readTag();
                        currentLength++;
                    }
                    // The final entry is read without consuming a tag, so the outer readTag sees
                    // the next field.
                    newIdlist[currentLength] = new NewsListStructs$IdsAndItems();
                    input.readMessage(newIdlist[currentLength]);
                    this.idlist = newIdlist;
                }
            } else {
                this.ret = input.readString();
            }
        }
    }
}

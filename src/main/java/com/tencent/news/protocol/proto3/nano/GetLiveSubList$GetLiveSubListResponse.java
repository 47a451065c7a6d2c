/*
 * A protobuf nano message with four fields: a status code ret (field 1), a text info (field 2),
 * and two repeated sub-message lists, idlist (field 3) and newslist (field 4). parseFrom and
 * mergeFrom feed the input into mergeFrom_2, which reads tags until the input ends and appends
 * repeated entries to any arrays already present. writeTo and computeSerializedSize walk the
 * fields in the same order and skip the same default values and null entries, so the computed size
 * matches the bytes written. Each method first asks PatchRedirectCenter for a redirector under its
 * own index and, if one is returned, hands the whole call to it.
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

public final class GetLiveSubList$GetLiveSubListResponse extends MessageNano {
    /**
     * Shared zero-length array, created on first use; volatile so that the double-checked locking
     * in emptyArray publishes it to other threads.
     */
    private static volatile GetLiveSubList$GetLiveSubListResponse[] _emptyArray;
    /**
     * Field 3; null slots are skipped when sizing and writing.
     */
    public NewsListStructs$IdsAndItems[] idlist;
    public String info;
    /**
     * Field 4; handled the same way as idlist.
     */
    public NewsItemStructs$Item[] newslist;
    /**
     * Field 1, an int32; a value of 0 is neither counted nor written.
     */
    public int ret;

    public GetLiveSubList$GetLiveSubListResponse() {
        // A non-null redirector replaces the constructor body, so clear() does not run and the
        // fields keep Java defaults unless the redirector sets them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            clear();
        }
    }

    /**
     * Lazily creates one zero-length array under the library's shared lock; the second null check
     * stops two racing threads from each creating one.
     */
    public static GetLiveSubList$GetLiveSubListResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 1);
        if (redirector != null) {
            return (GetLiveSubList$GetLiveSubListResponse[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveSubList$GetLiveSubListResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a full byte array into a new instance through the library's mergeFrom, which ends up
     * in mergeFrom_2 below.
     */
    public static GetLiveSubList$GetLiveSubListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 7);
        return redirector != null ? (GetLiveSubList$GetLiveSubListResponse) redirector.redirect((short) 7, (Object) data) : (GetLiveSubList$GetLiveSubListResponse) MessageNano.mergeFrom(new GetLiveSubList$GetLiveSubListResponse(), data);
    }

    /**
     * Resets every field to its default and returns this so calls can be chained, as the
     * constructor does.
     */
    public GetLiveSubList$GetLiveSubListResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 3);
        if (redirector != null) {
            return (GetLiveSubList$GetLiveSubListResponse) redirector.redirect((short) 3, (Object) this);
        }
        this.ret = 0;
        this.info = "";
        // Shared empty arrays, not null, so the writers and mergers see a length of 0 without
        // allocating.
        this.idlist = NewsListStructs$IdsAndItems.emptyArray();
        this.newslist = NewsItemStructs$Item.emptyArray();
        // A cachedSize of -1 marks the size as not yet computed, so it is worked out again after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        // Starts from the base class total, before this message's own fields are added.
        int computeSerializedSize = super.computeSerializedSize();
        int i = this.ret;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.info.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.info);
        }
        NewsListStructs$IdsAndItems[] idArray = this.idlist;
        int i2 = 0;
        // Each non-null entry adds its tag, length prefix and body; three entries with one null
        // add only two message sizes.
        if (idArray != null && idArray.length > 0) {
            int i3 = 0;
            while (true) {
                NewsListStructs$IdsAndItems[] currentIds = this.idlist;
                if (i3 >= currentIds.length) {
                    break;
                }
                NewsListStructs$IdsAndItems idEntry = currentIds[i3];
                if (idEntry != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, idEntry);
                }
                i3++;
            }
        }
        NewsItemStructs$Item[] newsArray = this.newslist;
        // An empty newslist ends the count here; otherwise the loop below returns once i2 reaches
        // the array length.
        if (newsArray == null || newsArray.length <= 0) {
            return computeSerializedSize;
        }
        while (true) {
            NewsItemStructs$Item[] currentNews = this.newslist;
            if (i2 >= currentNews.length) {
                return computeSerializedSize;
            }
            NewsItemStructs$Item newsItem = currentNews[i2];
            if (newsItem != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, newsItem);
            }
            i2++;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 9);
        return redirector != null ? (MessageNano) redirector.redirect((short) 9, (Object) this, (Object) input) : mergeFrom_2(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) output);
            return;
        }
        // Fields are written in number order 1 to 4, and only when set, matching
        // computeSerializedSize.
        int i = this.ret;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.info.equals("")) {
            output.writeString(2, this.info);
        }
        NewsListStructs$IdsAndItems[] idArray = this.idlist;
        int i2 = 0;
        if (idArray != null && idArray.length > 0) {
            int i3 = 0;
            while (true) {
                NewsListStructs$IdsAndItems[] currentIds = this.idlist;
                if (i3 >= currentIds.length) {
                    break;
                }
                NewsListStructs$IdsAndItems idEntry = currentIds[i3];
                if (idEntry != null) {
                    output.writeMessage(3, idEntry);
                }
                i3++;
            }
        }
        NewsItemStructs$Item[] newsArray = this.newslist;
        if (newsArray != null && newsArray.length > 0) {
            while (true) {
                NewsItemStructs$Item[] currentNews = this.newslist;
                if (i2 >= currentNews.length) {
                    break;
                }
                NewsItemStructs$Item newsItem = currentNews[i2];
                if (newsItem != null) {
                    output.writeMessage(4, newsItem);
                }
                i2++;
            }
        }
        // Writes anything the base class holds after this message's own fields.
        super.writeTo(output);
    }

    /**
     * Parses a stream into a fresh instance; the message ends at end of input or at a tag that
     * parseUnknownField rejects.
     */
    public static GetLiveSubList$GetLiveSubListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 8);
        return redirector != null ? (GetLiveSubList$GetLiveSubListResponse) redirector.redirect((short) 8, (Object) input) : new GetLiveSubList$GetLiveSubListResponse().mergeFrom_2(input);
    }

    public GetLiveSubList$GetLiveSubListResponse mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37496, (short) 6);
        if (redirector != null) {
            return (GetLiveSubList$GetLiveSubListResponse) redirector.redirect((short) 6, (Object) this, (Object) input);
        }
        while (true) {
            // A tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18, 26 and
            // 34 are fields 2, 3 and 4 as length-delimited values, and 0 means the input is used
            // up.
            int readTag = input.readTag();
            if (readTag != 0) {
                if (readTag != 8) {
                    if (readTag != 18) {
                        if (readTag != 26) {
                            if (readTag != 34) {
                                // Other tags are skipped so newer senders stay readable; a false
                                // result ends the loop, as for an end-group tag.
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    break;
                                }
                            } else {
                                // Counts how many field-4 entries follow back to back. With 2
                                // items already held and 3 incoming, the new array has 5 slots,
                                // the old 2 are copied, and slots 2 to 4 are filled from the
                                // input.
                                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                NewsItemStructs$Item[] oldNews = this.newslist;
                                int length = oldNews == null ? 0 : oldNews.length;
                                int i = repeatedFieldArrayLength + length;
                                NewsItemStructs$Item[] mergedNews = new NewsItemStructs$Item[i];
                                if (length != 0) {
                                    System.arraycopy(oldNews, 0, mergedNews, 0, length);
                                }
                                // Every slot but the last reads its message and then consumes the
                                // next field-4 tag.
                                while (length < i - 1) {
                                    mergedNews[length] = new NewsItemStructs$Item();
                                    input.readMessage(mergedNews[length]);
                                    // skip the tag of the following repeated element
                                    input.readTag();
                                    length++;
                                }
                                // The last slot reads no tag afterwards, so the next readTag in
                                // the outer loop picks up whatever field follows.
                                mergedNews[length] = new NewsItemStructs$Item();
                                input.readMessage(mergedNews[length]);
                                this.newslist = mergedNews;
                            }
                        } else {
                            // Same append-and-read pattern as field 4, for idlist entries under
                            // tag 26.
                            int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            NewsListStructs$IdsAndItems[] oldIds = this.idlist;
                            int length2 = oldIds == null ? 0 : oldIds.length;
                            int i2 = repeatedFieldArrayLength2 + length2;
                            NewsListStructs$IdsAndItems[] mergedIds = new NewsListStructs$IdsAndItems[i2];
                            if (length2 != 0) {
                                System.arraycopy(oldIds, 0, mergedIds, 0, length2);
                            }
                            while (length2 < i2 - 1) {
                                mergedIds[length2] = new NewsListStructs$IdsAndItems();
                                input.readMessage(mergedIds[length2]);
                                // skip the tag of the following repeated element
                                input.readTag();
                                length2++;
                            }
                            mergedIds[length2] = new NewsListStructs$IdsAndItems();
                            input.readMessage(mergedIds[length2]);
                            this.idlist = mergedIds;
                        }
                    } else {
                        // A repeated field 2 replaces the earlier value, so the last occurrence
                        // wins.
                        this.info = input.readString();
                    }
                } else {
                    // Like info, a later field 1 overwrites an earlier one instead of adding to
                    // it.
                    this.ret = input.readInt32();
                }
            } else {
                // Tag 0 marks the end of input, and the filled-in message is returned.
                break;
            }
        }
        return this;
    }
}

/*
 * Carries a small record of a count, a title and a 64-bit start time, encoded as fields 1, 2 and 3
 * of a protobuf message through the nano runtime. clear resets all three to their defaults and is
 * run by the constructor; writeTo and computeSerializedSize omit fields still at their default and
 * must apply identical conditions. mergeFrom overwrites each field with the last value it sees.
 * Each method first asks PatchRedirectCenter for a redirector under class id 37493 and its method
 * index, and hands the whole call to it when one is returned.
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

public final class GetLiveNewsIndexAndItems$ForecastInfo extends MessageNano {
    /**
     * Shared zero-length array, built once on demand; volatile so the unlocked check in emptyArray
     * sees a fully published value.
     */
    private static volatile GetLiveNewsIndexAndItems$ForecastInfo[] _emptyArray;
    public int num;
    public long startTime;
    public String title;

    public static GetLiveNewsIndexAndItems$ForecastInfo[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 1);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$ForecastInfo[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            // The second null check under the shared nano lock ensures only one array is created
            // when threads race.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveNewsIndexAndItems$ForecastInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetLiveNewsIndexAndItems$ForecastInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 7);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$ForecastInfo) redirector.redirect((short) 7, data);
        }
        // Bad or truncated input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetLiveNewsIndexAndItems$ForecastInfo(), data);
    }

    public static GetLiveNewsIndexAndItems$ForecastInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 8);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$ForecastInfo) redirector.redirect((short) 8, input);
        }
        return new GetLiveNewsIndexAndItems$ForecastInfo().mergeFrom(input);
    }

    public GetLiveNewsIndexAndItems$ForecastInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public GetLiveNewsIndexAndItems$ForecastInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 3);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$ForecastInfo) redirector.redirect((short) 3, this);
        }
        this.num = 0;
        this.title = "";
        this.startTime = 0;
        // -1 invalidates the cached wire size so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        int i = this.num;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        // startTime goes out as an int64 varint: 0 is skipped, and any negative value costs ten
        // bytes plus the tag.
        long j = this.startTime;
        if (j != 0) {
            output.writeInt64(3, j);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int size = super.computeSerializedSize();
        int i = this.num;
        if (i != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        long j = this.startTime;
        // Example: num = 3, title = "ab" and startTime = 0 give 6 bytes of fields: 2 for the tag
        // and varint of num, then 4 for the tag, length byte and two characters of title.
        return j != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(3, j) : size;
    }

    @Override
    public GetLiveNewsIndexAndItems$ForecastInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37493, (short) 6);
        if (redirector != null) {
            return (GetLiveNewsIndexAndItems$ForecastInfo) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Tag 8 is num (field 1, varint), 18 is title (field 2, length-delimited), 24 is
            // startTime (field 3, varint), and 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Fields may arrive in any order; if one appears twice, the later value wins, as
            // proto3 specifies for scalars.
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 24) {
                        // Other fields are skipped; a false result (end-group tag) stops parsing
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.startTime = input.readInt64();
                    }
                } else {
                    this.title = input.readString();
                }
            } else {
                this.num = input.readInt32();
            }
        }
    }
}

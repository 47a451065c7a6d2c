/*
 * Holds a response message made of a status code, a text field and an optional nested TabInfo, and
 * converts it to and from the protobuf nano wire format. clear() sets the proto3 defaults. writeTo
 * and computeSerializedSize both skip fields that still hold those defaults, so the two must stay
 * in step. mergeFrom reads tags until the input ends and hands field 3 to TabInfo.mergeFrom. Every
 * method first asks PatchRedirectCenter for a redirector under class id 37498 and its own short
 * index; when one exists, the call and its arguments go to it and the local body does not run.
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

public final class GetLiveSubTab$GetLiveSubTabResponse extends MessageNano {
    /**
     * Zero-length array created once on first request and then shared by all callers; volatile so
     * the double-checked read in emptyArray sees a fully built array.
     */
    private static volatile GetLiveSubTab$GetLiveSubTabResponse[] _emptyArray;
    /**
     * Field 3; null means absent, and then nothing is written for it.
     */
    public GetLiveSubTab$TabInfo data;
    public String info;
    public int ret;

    /**
     * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK, so concurrent first
     * calls still end up with a single shared instance.
     */
    public static GetLiveSubTab$GetLiveSubTabResponse[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 1);
        if (redirector != null) {
            return (GetLiveSubTab$GetLiveSubTabResponse[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveSubTab$GetLiveSubTabResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * The defaults come from clear(); when the constructor is redirected, clear() is not called
     * here.
     */
    public GetLiveSubTab$GetLiveSubTabResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public GetLiveSubTab$GetLiveSubTabResponse clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 3);
        if (redirector != null) {
            return (GetLiveSubTab$GetLiveSubTabResponse) redirector.redirect((short) 3, this);
        }
        this.ret = 0;
        this.info = "";
        this.data = null;
        // -1 marks the cached serialized size as unknown, so MessageNano recomputes it after the
        // fields were reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // A ret of 0 is the proto3 default and is left out; for example, ret = 5 is written as tag
        // byte 8 followed by varint 5.
        int i = this.ret;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.info.equals("")) {
            output.writeString(2, this.info);
        }
        GetLiveSubTab$TabInfo tabInfo = this.data;
        if (tabInfo != null) {
            output.writeMessage(3, tabInfo);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Starts from the base class size, then adds only the fields writeTo would actually emit.
        int size = super.computeSerializedSize();
        int i = this.ret;
        if (i != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.info.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.info);
        }
        GetLiveSubTab$TabInfo tabInfo = this.data;
        // computeMessageSize counts the tag, the length prefix and the nested TabInfo's own size.
        return tabInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, tabInfo) : size;
    }

    @Override
    public GetLiveSubTab$GetLiveSubTabResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 6);
        if (redirector != null) {
            return (GetLiveSubTab$GetLiveSubTabResponse) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Each tag is field number shifted left by 3, OR'ed with the wire type: 8 is field 1
            // varint, 18 is field 2 length-delimited, 26 is field 3 length-delimited, and 0 means
            // the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readInt32();
            } else if (tag == 18) {
                this.info = input.readString();
            } else if (tag == 26) {
                // An existing data object is reused, so a second field-3 record merges into it
                // instead of replacing it.
                if (this.data == null) {
                    this.data = new GetLiveSubTab$TabInfo();
                }
                input.readMessage(this.data);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetLiveSubTab$GetLiveSubTabResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 7);
        if (redirector != null) {
            return (GetLiveSubTab$GetLiveSubTabResponse) redirector.redirect((short) 7, bytes);
        }
        // MessageNano.mergeFrom rethrows any IOException as InvalidProtocolBufferNanoException; an
        // empty byte array yields an object with all defaults.
        return MessageNano.mergeFrom(new GetLiveSubTab$GetLiveSubTabResponse(), bytes);
    }

    public static GetLiveSubTab$GetLiveSubTabResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37498, (short) 8);
        if (redirector != null) {
            return (GetLiveSubTab$GetLiveSubTabResponse) redirector.redirect((short) 8, input);
        }
        // Reads until the stream's end or limit, so the caller must bound the input to this
        // message.
        return new GetLiveSubTab$GetLiveSubTabResponse().mergeFrom(input);
    }
}

/*
 * Holds a message with two string fields, tabName and articleId, and converts it to and from the
 * protobuf nano wire format. TabInfo uses it as the element type of its repeated tab list. clear()
 * resets both fields to empty strings. writeTo and computeSerializedSize skip empty strings the
 * same way, so the size always matches what is written. Every method first asks
 * PatchRedirectCenter for a redirector under class id 37499 and its own short index; when one is
 * present, it handles the call and the body below is bypassed.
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

public final class GetLiveSubTab$LiveTabItem extends MessageNano {
    /**
     * Shared zero-length array, built lazily; TabInfo.clear() uses it as its default tab list.
     */
    private static volatile GetLiveSubTab$LiveTabItem[] _emptyArray;
    public String articleId;
    public String tabName;

    /**
     * Same double-checked lazy init as the other messages, guarded by InternalNano.LAZY_INIT_LOCK,
     * so every caller gets the same instance.
     */
    public static GetLiveSubTab$LiveTabItem[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 1);
        if (redirector != null) {
            return (GetLiveSubTab$LiveTabItem[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetLiveSubTab$LiveTabItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetLiveSubTab$LiveTabItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public GetLiveSubTab$LiveTabItem clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 3);
        if (redirector != null) {
            return (GetLiveSubTab$LiveTabItem) redirector.redirect((short) 3, this);
        }
        // Both strings default to empty rather than null, which writeTo and computeSerializedSize
        // rely on when they call equals.
        this.tabName = "";
        this.articleId = "";
        // Invalidates any cached size, since the fields just changed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Empty strings are the proto3 default and are not written; for example, tabName "ab"
        // becomes tag 10, length 2, then the two bytes.
        if (!this.tabName.equals("")) {
            output.writeString(1, this.tabName);
        }
        if (!this.articleId.equals("")) {
            output.writeString(2, this.articleId);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // For example, tabName "abc" with an empty articleId gives 1 tag byte plus 1 length byte
        // plus 3 bytes, so the base size plus 5.
        int size = super.computeSerializedSize();
        if (!this.tabName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.tabName);
        }
        return !this.articleId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.articleId) : size;
    }

    @Override
    public GetLiveSubTab$LiveTabItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 6);
        if (redirector != null) {
            return (GetLiveSubTab$LiveTabItem) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; tag 0 marks the end
            // of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A repeated occurrence of either field overwrites the previous value.
            if (tag == 10) {
                this.tabName = input.readString();
            } else if (tag == 18) {
                this.articleId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetLiveSubTab$LiveTabItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 7);
        if (redirector != null) {
            return (GetLiveSubTab$LiveTabItem) redirector.redirect((short) 7, data);
        }
        // Parses a complete byte array into a fresh instance; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetLiveSubTab$LiveTabItem(), data);
    }

    public static GetLiveSubTab$LiveTabItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37499, (short) 8);
        if (redirector != null) {
            return (GetLiveSubTab$LiveTabItem) redirector.redirect((short) 8, input);
        }
        return new GetLiveSubTab$LiveTabItem().mergeFrom(input);
    }
}

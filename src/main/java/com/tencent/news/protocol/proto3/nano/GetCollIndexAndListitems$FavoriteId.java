/*
 * Holds a protobuf-nano message with three string fields (id, idType, time) on field numbers 1, 2
 * and 3, and converts it to and from the wire format. Every method first asks PatchRedirectCenter
 * for a redirector; if one is returned, the call is handed to it and the method's own body is
 * skipped. Otherwise clear puts the fields at their empty defaults. computeSerializedSize and
 * writeTo both skip empty strings, so the computed byte count matches what is written. Both
 * parseFrom variants and the mergeFrom override end in mergeFrom_2, which reads tags until the
 * input ends.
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

public final class GetCollIndexAndListitems$FavoriteId extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so the double-checked
     * initialisation below publishes it safely to other threads.
     */
    private static volatile GetCollIndexAndListitems$FavoriteId[] _emptyArray;
    public String id;
    public String idType;
    public String time;

    /**
     * When not redirected, the constructor relies on clear to set the strings to ""; left null,
     * the equals("") checks in computeSerializedSize and writeTo would throw a
     * NullPointerException.
     */
    public GetCollIndexAndListitems$FavoriteId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public static GetCollIndexAndListitems$FavoriteId[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 1);
        if (redirector != null) {
            return (GetCollIndexAndListitems$FavoriteId[]) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unlocked check avoids taking the lock once the array exists,
        // and the second check inside the lock stops two threads from each creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetCollIndexAndListitems$FavoriteId[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetCollIndexAndListitems$FavoriteId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 7);
        // MessageNano.mergeFrom wraps the bytes in an input buffer and calls the mergeFrom
        // override, which reaches mergeFrom_2; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return redirector != null ? (GetCollIndexAndListitems$FavoriteId) redirector.redirect((short) 7, data) : MessageNano.mergeFrom(new GetCollIndexAndListitems$FavoriteId(), data);
    }

    public GetCollIndexAndListitems$FavoriteId clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 3);
        if (redirector != null) {
            return (GetCollIndexAndListitems$FavoriteId) redirector.redirect((short) 3, this);
        }
        this.id = "";
        this.idType = "";
        this.time = "";
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it
        // instead of using a length from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // Proto3 omits fields left at their default, so an empty string costs nothing; a non-empty
        // one costs tag, length prefix and UTF-8 bytes, for example id "abc" adds 1 + 1 + 3 = 5
        // bytes.
        if (!this.id.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (!this.idType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.idType);
        }
        return !this.time.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.time) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 9);
        return redirector != null ? (MessageNano) redirector.redirect((short) 9, this, input) : mergeFrom_2(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Same empty-string tests and the same field order as computeSerializedSize, so the bytes
        // written match the size computed there.
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (!this.idType.equals("")) {
            output.writeString(2, this.idType);
        }
        if (!this.time.equals("")) {
            output.writeString(3, this.time);
        }
        super.writeTo(output);
    }

    public static GetCollIndexAndListitems$FavoriteId parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 8);
        return redirector != null ? (GetCollIndexAndListitems$FavoriteId) redirector.redirect((short) 8, input) : new GetCollIndexAndListitems$FavoriteId().mergeFrom_2(input);
    }

    /**
     * Merges into the current object rather than resetting it: a field present in the input
     * overwrites the old value, and a field absent from the input keeps it.
     */
    public GetCollIndexAndListitems$FavoriteId mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37486, (short) 6);
        if (redirector != null) {
            return (GetCollIndexAndListitems$FavoriteId) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop with the object as
            // parsed so far.
            int readTag = input.readTag();
            if (readTag != 0) {
                // A tag is the field number shifted left three bits plus wire type 2 for
                // length-delimited data, so 10, 18 and 26 are fields 1, 2 and 3.
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (readTag != 26) {
                            // Unknown fields are skipped so newer senders can add fields;
                            // parseUnknownField returns false for a tag it does not skip, such as
                            // an end-group tag, and parsing stops there.
                            if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                return this;
                            }
                        } else {
                            this.time = input.readString();
                        }
                    } else {
                        this.idType = input.readString();
                    }
                } else {
                    this.id = input.readString();
                }
            } else {
                return this;
            }
        }
    }
}

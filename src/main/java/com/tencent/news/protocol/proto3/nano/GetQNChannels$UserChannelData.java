/*
 * Carries a user channel record made of a string (field 1) and a 64-bit integer (field 2), and
 * converts it to and from the protobuf wire format through the nano runtime. Construction calls
 * clear() to set proto3 defaults, and writeTo and computeSerializedSize agree on skipping those
 * defaults. mergeFrom_2 consumes tags until the input ends, and both parseFrom overloads and
 * mergeFrom lead into it. Each method first looks up a redirector under class key 37513 with its
 * own index and, when one exists, returns that result instead of running its body.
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

public final class GetQNChannels$UserChannelData extends MessageNano {
    /**
     * Shared zero-length array from emptyArray(), published through volatile under double-checked
     * initialization.
     */
    private static volatile GetQNChannels$UserChannelData[] _emptyArray;
    public String modFrom;
    /**
     * Encoded as an int64 varint: small positive values take few bytes, while any negative value
     * takes 10.
     */
    public long modTime;

    public GetQNChannels$UserChannelData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            // clear() makes modFrom "" rather than null before any equals("") check in
            // serialization runs.
            clear();
        }
    }

    public static GetQNChannels$UserChannelData[] emptyArray() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 1);
        if (iPatchRedirector != null) {
            return (GetQNChannels$UserChannelData[]) iPatchRedirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // A re-check under the lock keeps a single array when several threads race past
                // the first null test.
                if (_emptyArray == null) {
                    _emptyArray = new GetQNChannels$UserChannelData[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetQNChannels$UserChannelData parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 7);
        if (iPatchRedirector != null) {
            return (GetQNChannels$UserChannelData) iPatchRedirector.redirect((short) 7, (Object) bytes);
        }
        // Parses a whole byte array into a fresh instance; malformed input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetQNChannels$UserChannelData(), bytes);
    }

    public GetQNChannels$UserChannelData clear() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 3);
        if (iPatchRedirector != null) {
            return (GetQNChannels$UserChannelData) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        this.modFrom = "";
        this.modTime = 0L;
        // Invalidates any cached serialized size so the next size query recomputes it from the
        // reset fields.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        // Sums tag and value sizes for non-default fields only. For example, modFrom = "ab" and
        // modTime = 1 give (1 tag + 1 length + 2 bytes) + (1 tag + 1 varint) = 6 bytes;
        // computeStringSize counts UTF-8 bytes, not chars.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.modFrom.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.modFrom);
        }
        long modTime = this.modTime;
        // A modTime of 0 is omitted, and a reader's cleared default is also 0, so zero and absent
        // cannot be told apart on the wire.
        return modTime != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, modTime) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 9);
        // Routes the untyped MessageNano entry point to mergeFrom_2.
        return iPatchRedirector != null ? (MessageNano) iPatchRedirector.redirect((short) 9, (Object) this, (Object) codedInputByteBufferNano) : mergeFrom_2(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) codedOutputByteBufferNano);
            return;
        }
        // Must skip exactly the fields computeSerializedSize skips, in the same field order, so
        // that the written length matches the precomputed size.
        if (!this.modFrom.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.modFrom);
        }
        long modTime = this.modTime;
        if (modTime != 0) {
            codedOutputByteBufferNano.writeInt64(2, modTime);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetQNChannels$UserChannelData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 8);
        if (iPatchRedirector != null) {
            return (GetQNChannels$UserChannelData) iPatchRedirector.redirect((short) 8, (Object) codedInputByteBufferNano);
        }
        // Parses from an existing stream into a new instance, reading until the stream reports end
        // of input.
        return new GetQNChannels$UserChannelData().mergeFrom_2(codedInputByteBufferNano);
    }

    public GetQNChannels$UserChannelData mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37513, (short) 6);
        if (iPatchRedirector != null) {
            return (GetQNChannels$UserChannelData) iPatchRedirector.redirect((short) 6, (Object) this, (Object) codedInputByteBufferNano);
        }
        while (true) {
            // Tag 10 is field 1 with wire type 2 (length-delimited string), 16 is field 2 with
            // wire type 0 (varint), and 0 means the input is exhausted.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.modFrom = codedInputByteBufferNano.readString();
            } else if (readTag == 16) {
                this.modTime = codedInputByteBufferNano.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}

/*
 * Holds a request with a single string field, programId, and converts it to and from the protobuf
 * wire format through the nano runtime. parseFrom builds a fresh instance, which the constructor
 * has already reset through clear, and then mergeFrom fills it from the input.
 * computeSerializedSize and writeTo skip the same default value, so the size reported always
 * matches the bytes written.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetTegvirtualURLReq extends MessageNano {

    /**
     * Zero-length array shared by every caller of emptyArray. It is volatile and is checked a
     * second time under the shared lock, so concurrent callers create it only once.
     */
    private static volatile GetTegvirtualURLReq[] _emptyArray = null;
    public String programId;


    public GetTegvirtualURLReq() {
        clear();
    }


    public static GetTegvirtualURLReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetTegvirtualURLReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetTegvirtualURLReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetTegvirtualURLReq(), data);
    }

    public static GetTegvirtualURLReq parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new GetTegvirtualURLReq().mergeFrom(input);
    }


    public GetTegvirtualURLReq clear() {
        programId = "";
        // A cachedSize of -1 marks any previously computed size as stale, so the runtime
        // recomputes the size before it next needs it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty programId is the protobuf default and is left off the wire. The field must not
        // be null, because equals is called on it. For "ab" this adds 4 bytes: one tag byte, one
        // length byte and two bytes of text.
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.programId);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.programId.equals("")) {
            output.writeString(1, this.programId);
        }
        super.writeTo(output);
    }

    @Override
    public GetTegvirtualURLReq mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tag 10 is (1 << 3) | 2, meaning field 1 as a length-delimited string. A repeated
            // occurrence overwrites the earlier value.
            if (tag == 10) {
                this.programId = input.readString();
            } else {
                // Other fields are skipped and not kept. A false return, on an end-group tag,
                // stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}

/*
 * Holds a reply carrying two strings, pushUrl as field 1 and playUrl as field 2, and encodes and
 * decodes them in protobuf form through the nano runtime. Each field is written only when it is
 * non-empty, and computeSerializedSize checks the same conditions in the same order as writeTo.
 * Decoding starts from cleared defaults, so a field that is missing from the input reads back as
 * the empty string. Fields are written in field-number order, but the reader accepts them in any
 * order.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetTegvirtualURLRsp extends MessageNano {

    /**
     * Lazily created zero-length array handed out by emptyArray. It uses double-checked locking on
     * the shared nano lock, so only one instance is ever created.
     */
    private static volatile GetTegvirtualURLRsp[] _emptyArray = null;
    public String pushUrl;
    public String playUrl;


    public GetTegvirtualURLRsp() {
        clear();
    }


    public static GetTegvirtualURLRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetTegvirtualURLRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetTegvirtualURLRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetTegvirtualURLRsp(), data);
    }

    public static GetTegvirtualURLRsp parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new GetTegvirtualURLRsp().mergeFrom(input);
    }


    public GetTegvirtualURLRsp clear() {
        pushUrl = "";
        playUrl = "";
        // Invalidates the cached size so that a later getCachedSize call recomputes it from the
        // reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Empty strings are defaults and cost nothing. A 20-character pushUrl adds 1 tag byte, 1
        // length byte and 20 data bytes, 22 bytes in all.
        if (!this.pushUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.pushUrl);
        }
        if (!this.playUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.playUrl);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.pushUrl.equals("")) {
            output.writeString(1, this.pushUrl);
        }
        if (!this.playUrl.equals("")) {
            output.writeString(2, this.playUrl);
        }
        super.writeTo(output);
    }

    @Override
    public GetTegvirtualURLRsp mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tag 10 is field 1 and tag 18 is field 2, both wire type 2 (length-delimited). A
            // later duplicate replaces the earlier value.
            if (tag == 10) {
                this.pushUrl = input.readString();
            } else if (tag == 18) {
                this.playUrl = input.readString();
            } else {
                // Unknown fields are consumed and discarded. Returning on a false result ends the
                // message at an end-group marker.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}

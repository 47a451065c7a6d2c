/*
 * Holds a type number and a url string and converts them to and from the protobuf wire format with
 * the nano runtime. parseFrom builds a fresh instance and passes it to mergeFrom. writeTo emits
 * only the fields that differ from the defaults set in clear(), and computeSerializedSize applies
 * the same checks, so the reported size matches the written bytes. Unknown fields met while
 * reading are skipped and not kept.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 礼物特效相关
 */
public final class FlashEffect extends MessageNano {
    /**
     * Shared zero-length array, created on the first call to emptyArray(). The volatile field and
     * the second check inside the lock stop two threads from each publishing a different instance.
     */
    private static volatile FlashEffect[] _emptyArray;
    public int type;
    public String url;

    public FlashEffect() {
        clear();
    }

    public static FlashEffect[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FlashEffect[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FlashEffect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FlashEffect(), data);
    }

    public static FlashEffect parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FlashEffect().mergeFrom(input);
    }

    public FlashEffect clear() {
        this.type = 0;
        this.url = "";
        // Minus one marks the cached serialized size as stale, so the next size query recomputes
        // it instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int type = this.type;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
        }
        return !this.url.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.url) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int type = this.type;
        if (type != 0) {
            output.writeUInt32(1, type);
        }
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        super.writeTo(output);
    }

    @Override
    public FlashEffect mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag packs the field number and the wire type. Tag 8 is field 1 as a varint (1
            // << 3 | 0), and tag 18 is field 2 as a length-delimited string (2 << 3 | 2).
            if (tag == 8) {
                this.type = input.readUInt32();
            } else if (tag == 18) {
                this.url = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

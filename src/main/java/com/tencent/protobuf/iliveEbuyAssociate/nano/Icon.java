/*
 * Holds two strings, a signed 64-bit number and an optional nested goods message as a protobuf
 * nano message. Empty strings, zero and null count as unset and are skipped by writeTo and
 * computeSerializedSize, which must stay in step because the computed size prefixes this message
 * when it is nested. mergeFrom reads fields 1 to 4 by tag, and the parseFrom helpers run it on a
 * fresh instance.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Icon extends MessageNano {
    private static volatile Icon[] _emptyArray;
    public String image;
    public ShopGoodsInfo info;
    public String jumpUrl;
    public long total;

    public static Icon[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Icon[0];
                }
            }
        }
        return _emptyArray;
    }

    public Icon() {
        clear();
    }

    public Icon clear() {
        // Strings default to empty rather than null because writeTo and computeSerializedSize call
        // equals on them; info defaults to null, meaning absent.
        this.image = "";
        this.jumpUrl = "";
        this.total = 0;
        this.info = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.image.equals("")) {
            output.writeString(1, this.image);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(2, this.jumpUrl);
        }
        if (this.total != 0) {
            // int64 is not zig-zag encoded, so a negative total costs ten bytes after the tag.
            output.writeInt64(3, this.total);
        }
        if (this.info != null) {
            output.writeMessage(4, this.info);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.image.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.image);
        }
        if (!this.jumpUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.jumpUrl);
        }
        if (this.total != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.total);
        }
        if (this.info != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(4, this.info);
        }
        return size;
    }

    public Icon mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2 length-delimited, tag 24 is field 3 as a varint,
            // and tag 34 is field 4 length-delimited.
            if (tag == 10) {
                this.image = input.readString();
            } else if (tag == 18) {
                this.jumpUrl = input.readString();
            } else if (tag == 24) {
                this.total = input.readInt64();
            } else if (tag == 34) {
                // The nested message is created only when absent, so repeated field-4 entries
                // merge into one object instead of replacing it.
                if (this.info == null) {
                    this.info = new ShopGoodsInfo();
                }
                input.readMessage(this.info);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static Icon parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Icon(), data);
    }

    public static Icon parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Icon().mergeFrom(input);
    }
}

/*
 * Holds four fields, three numbers and a string billno, and converts them to and from the nano
 * wire format. Every field is left out of the output when it holds its default, so a freshly
 * cleared instance adds no bytes of its own. computeSerializedSize and writeTo test the same
 * conditions in the same field order.
 */
package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MidasTokenData extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray under the library's lock.
     */
    private static volatile MidasTokenData[] _emptyArray;
    public String billno;
    public int payitem;
    public long time;
    public long uid;

    public static MidasTokenData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MidasTokenData[0];
                }
            }
        }
        return _emptyArray;
    }

    public MidasTokenData() {
        clear();
    }

    /**
     * billno is reset to "" rather than null. The size and write methods call billno.equals, so
     * billno must not be null when either runs.
     */
    public MidasTokenData clear() {
        this.uid = 0;
        this.payitem = 0;
        this.time = 0;
        this.billno = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        if (this.payitem != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.payitem);
        }
        if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.time);
        }
        // Worked example: only uid = 1 set gives tag 8 plus a one-byte varint, 2 bytes in total.
        // An empty billno adds nothing.
        return !this.billno.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.billno) : size;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.uid != 0) {
            codedOutputByteBufferNano.writeUInt64(1, this.uid);
        }
        if (this.payitem != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.payitem);
        }
        if (this.time != 0) {
            codedOutputByteBufferNano.writeUInt64(3, this.time);
        }
        if (!this.billno.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.billno);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public MidasTokenData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 16 and 24 are varint fields 1 to 3. Tag 34 is 4<<3|2, the length-delimited
            // string field 4.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    break;
                                }
                            } else {
                                // readString decodes the length-prefixed bytes as UTF-8 and
                                // replaces any earlier value.
                                this.billno = input.readString();
                            }
                        } else {
                            this.time = input.readUInt64();
                        }
                    } else {
                        this.payitem = input.readUInt32();
                    }
                } else {
                    this.uid = input.readUInt64();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    public static MidasTokenData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MidasTokenData(), data);
    }

    public static MidasTokenData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MidasTokenData().mergeFrom(input);
    }
}

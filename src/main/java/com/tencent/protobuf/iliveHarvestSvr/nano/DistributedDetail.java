/*
 * Carries one entry with a name, a unit, a popularity count and an app id, and converts it to and
 * from the protobuf wire format with the nano runtime. Fields start cleared to zero or the empty
 * string. Only non-default fields are sized and written, in field-number order 1 to 4, and the two
 * methods must agree on that set so the size matches the output. mergeFrom overwrites just the
 * fields found in the input.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DistributedDetail extends MessageNano {
    private static volatile DistributedDetail[] _emptyArray;
    public String name;
    public int popularity;
    public int appid;
    public String unit;

    public static DistributedDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DistributedDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public DistributedDetail() {
        this.clear();
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        // appid uses signed int32 encoding, unlike the unsigned popularity. A negative appid is
        // therefore sign-extended and takes ten bytes on the wire, and computeInt32Size accounts
        // for that.
        if (this.appid != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.appid);
        }
        if (this.popularity != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.popularity);
        }
        // Both string fields are dereferenced here and in writeTo, so they must not be null; clear
        // sets them to the empty string.
        if (!this.name.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (!this.unit.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.unit);
        }
        return serializedSize;
    }

    @Override
    public DistributedDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The tags map to field and wire type as follows: 8 is field 1 varint, 16 is field 2
            // varint, 26 (3<<3 | 2) is field 3 length-delimited, and 34 (4<<3 | 2) is field 4.
            int tag = input.readTag();
            switch (tag) {
                default: {
                    if (WireFormatNano.parseUnknownField(input, tag)) continue;
                    return this;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.appid = input.readInt32();
                    continue;
                }
                case 16: {
                    this.popularity = input.readUInt32();
                    continue;
                }
                case 26: {
                    this.name = input.readString();
                    continue;
                }
                // Tag 34 has no body and leaves the switch, so control reaches the unit read
                // below. All other cases continue or return inside the switch.
                case 34: 
            }
            this.unit = input.readString();
        }
    }

    public DistributedDetail clear() {
        this.appid = 0;
        this.popularity = 0;
        this.name = "";
        this.unit = "";
        // Resetting cachedSize to -1 forces the serialized size to be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    public static DistributedDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DistributedDetail(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.appid != 0) {
            output.writeInt32(1, this.appid);
        }
        if (this.popularity != 0) {
            output.writeUInt32(2, this.popularity);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        if (!this.unit.equals("")) {
            output.writeString(4, this.unit);
        }
        super.writeTo(output);
    }

    /**
     * Reads until readTag gives 0 or a field cannot be skipped. A caller taking one message from a
     * longer stream must limit the input first, or the following bytes merge into this object.
     */
    public static DistributedDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DistributedDetail().mergeFrom(input);
    }
}

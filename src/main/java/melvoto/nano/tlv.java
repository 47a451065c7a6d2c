package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One user attribute: tid names it (field 1), a number comes in value (field 2) and text in
 * strValue (field 3). Zero values are left off the wire.
 */
public final class tlv extends MessageNano {
    private static volatile tlv[] _emptyArray;
    public int tid;
    public long value;
    public byte[] strValue;

    public tlv() {
        clear();
    }

    public static tlv[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new tlv[0];
            }
        }
        return _emptyArray;
    }

    public tlv clear() {
        tid = 0;
        value = 0L;
        strValue = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, tid);
        }
        if (value != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, value);
        }
        if (strValue.length != 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, strValue);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (tid != 0) {
            output.writeUInt32(1, tid);
        }
        if (value != 0L) {
            output.writeUInt64(2, value);
        }
        if (strValue.length != 0) {
            output.writeBytes(3, strValue);
        }
        super.writeTo(output);
    }

    @Override
    public tlv mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    tid = input.readUInt32();
                    break;
                }
                case 16: {
                    value = input.readUInt64();
                    break;
                }
                case 26: {
                    strValue = input.readBytes();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static tlv parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new tlv(), data);
    }

    public static tlv parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new tlv().mergeFrom(input);
    }
}

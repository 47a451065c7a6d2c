/*
 * Serializes a protobuf nano message made of two 32-bit varint times (fields 1 and 2) and six
 * length-delimited byte fields (fields 3 to 7 and 12). clear() sets the byte fields to the shared
 * WireFormatNano.EMPTY_BYTES. computeSerializedSize and writeTo both skip any byte field whose
 * content equals that empty array, so only non-empty payloads reach the wire. The two methods must
 * check the same fields in the same order for the computed size to match the written bytes.
 * mergeFrom assigns whatever readBytes returns, replacing rather than appending to earlier values.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class OpensdkCB extends MessageNano {
    private static volatile OpensdkCB[] _emptyArray;
    /**
     * Field 12 on the wire, though declared first; it is counted and written last because output
     * follows field numbers.
     */
    public byte[] bytesJson;
    public int uint32StartTime;
    public int uint32EndTime;
    public byte[] bytesStreamid;
    public byte[] bytesFileid;
    public byte[] bytesVideoid;
    public byte[] bytesVideourl;
    public byte[] bytesFormat;

    public OpensdkCB() {
        clear();
    }

    public static OpensdkCB[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new OpensdkCB[0];
            }
        }
        return _emptyArray;
    }

    public OpensdkCB clear() {
        uint32StartTime = 0;
        uint32EndTime = 0;
        bytesStreamid = WireFormatNano.EMPTY_BYTES;
        bytesFileid = WireFormatNano.EMPTY_BYTES;
        bytesVideoid = WireFormatNano.EMPTY_BYTES;
        bytesVideourl = WireFormatNano.EMPTY_BYTES;
        bytesFormat = WireFormatNano.EMPTY_BYTES;
        bytesJson = WireFormatNano.EMPTY_BYTES;
        // Marks the cached size stale so the next size query recomputes it from the reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uint32StartTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uint32StartTime);
        }
        if (uint32EndTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uint32EndTime);
        }
        // Arrays.equals compares contents, so any zero-length array counts as empty, not just the
        // EMPTY_BYTES instance itself.
        if (!Arrays.equals(bytesStreamid, WireFormatNano.EMPTY_BYTES)) {
            // Counts the tag, a varint length prefix and the bytes: a 200-byte stream id gives 1 +
            // 2 + 200 = 203.
            size += CodedOutputByteBufferNano.computeBytesSize(3, bytesStreamid);
        }
        if (!Arrays.equals(bytesFileid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, bytesFileid);
        }
        if (!Arrays.equals(bytesVideoid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, bytesVideoid);
        }
        if (!Arrays.equals(bytesVideourl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(6, bytesVideourl);
        }
        if (!Arrays.equals(bytesFormat, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(7, bytesFormat);
        }
        if (!Arrays.equals(bytesJson, WireFormatNano.EMPTY_BYTES)) {
            // Field 12 still takes a one-byte tag, because tags for fields up to 15 fit in a
            // single byte.
            size += CodedOutputByteBufferNano.computeBytesSize(12, bytesJson);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (uint32StartTime != 0) {
            output.writeUInt32(1, uint32StartTime);
        }
        if (uint32EndTime != 0) {
            output.writeUInt32(2, uint32EndTime);
        }
        if (!Arrays.equals(bytesStreamid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, bytesStreamid);
        }
        if (!Arrays.equals(bytesFileid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, bytesFileid);
        }
        if (!Arrays.equals(bytesVideoid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, bytesVideoid);
        }
        if (!Arrays.equals(bytesVideourl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(6, bytesVideourl);
        }
        if (!Arrays.equals(bytesFormat, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, bytesFormat);
        }
        if (!Arrays.equals(bytesJson, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(12, bytesJson);
        }
        // Runs after the known fields, matching computeSerializedSize, which starts from the base
        // class's size.
        super.writeTo(output);
    }

    @Override
    public OpensdkCB mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are fields 1 and 2 read as varints; a time above 2^31-1 comes back
                // as a negative int.
                case 8: {
                    uint32StartTime = input.readUInt32();
                    break;
                }
                case 16: {
                    uint32EndTime = input.readUInt32();
                    break;
                }
                // Tags 26 through 58 are fields 3 to 7 with wire type 2 (length-delimited), each
                // field adding 8 to the tag.
                case 26: {
                    bytesStreamid = input.readBytes();
                    break;
                }
                case 34: {
                    bytesFileid = input.readBytes();
                    break;
                }
                case 42: {
                    bytesVideoid = input.readBytes();
                    break;
                }
                case 50: {
                    bytesVideourl = input.readBytes();
                    break;
                }
                case 58: {
                    bytesFormat = input.readBytes();
                    break;
                }
                // 98 is field 12 with wire type 2, computed as 12 * 8 + 2.
                case 98: {
                    bytesJson = input.readBytes();
                    break;
                }
                default: {
                    // Unknown fields are skipped. A false result, from an end-group tag, ends the
                    // merge with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static OpensdkCB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses into a cleared instance, so absent byte fields remain EMPTY_BYTES and absent
        // times remain zero.
        return MessageNano.mergeFrom(new OpensdkCB(), data);
    }

    public static OpensdkCB parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new OpensdkCB().mergeFrom(input);
    }
}

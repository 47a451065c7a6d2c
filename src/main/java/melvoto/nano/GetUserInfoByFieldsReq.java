/*
 * Encodes a lookup request made of a list of uids, a list of field-name strings and four unsigned
 * integer options, in protobuf nano format. writeTo emits uids as unpacked uint64 values and
 * strings with one tag each, skipping null strings and zero options. computeSerializedSize follows
 * the same rules so the two agree. mergeFrom accepts uids in both unpacked (tag 8) and packed (tag
 * 10) form, and appends repeated values to whatever the arrays already hold. The four options are
 * single varints where the last occurrence read wins.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoByFieldsReq extends MessageNano {

    /**
     * Field 1, written with writeUInt64. Negative longs keep their two's-complement bit pattern
     * and take 10 bytes each.
     */
    public long[] uids;

    //  字段名
    public String[] fields;

    /**
     * Fields 3 through 6 are unsigned varints that are left out when zero.
     */
    public int infoType;

    public int readType;

    public int fromScene;

    public int medalFromType;

    private static volatile GetUserInfoByFieldsReq[] _emptyArray;
    public static GetUserInfoByFieldsReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoByFieldsReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserInfoByFieldsReq() {
        clear();
    }

    public GetUserInfoByFieldsReq clear() {
        // Shared empty arrays rather than null. With every option at zero as well, a cleared
        // instance writes nothing.
        uids = WireFormatNano.EMPTY_LONG_ARRAY;
        fields = WireFormatNano.EMPTY_STRING_ARRAY;
        infoType = 0;
        readType = 0;
        fromScene = 0;
        medalFromType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (uids != null && uids.length > 0) {
            for (int i = 0; i < uids.length; i++) {
                output.writeUInt64(1, uids[i]);
            }
        }
        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                String element = fields[i];
                // Null elements are dropped without error.
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (infoType != 0) {
            output.writeUInt32(3, infoType);
        }
        if (readType != 0) {
            output.writeUInt32(4, readType);
        }
        if (fromScene != 0) {
            output.writeUInt32(5, fromScene);
        }
        if (medalFromType != 0) {
            output.writeUInt32(6, medalFromType);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uids != null && uids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < uids.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt64SizeNoTag(uids[i]);
            }
            size += dataSize;
            // Tag 8 is one byte, so each uid adds one tag byte. Example: uids {1, 200} gives 1 + 2
            // data bytes plus 2 tag bytes, 5 in total.
            size += 1 * uids.length;
        }
        if (fields != null && fields.length > 0) {
            int dataSize = 0;
            // Counted apart from fields.length because null elements get neither data nor tag
            // bytes. Example: {"a", null} gives 2 bytes for the string (length prefix plus one
            // character byte) and 1 tag byte, 3 in total.
            int dataCount = 0;
            for (int i = 0; i < fields.length; i++) {
                String element = fields[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (infoType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, infoType);
        }
        if (readType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, readType);
        }
        if (fromScene != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, fromScene);
        }
        if (medalFromType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, medalFromType);
        }
        return size;
    }

    @Override
    public GetUserInfoByFieldsReq mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Tag 8 is field 1 as separate varints. The run of equal tags is counted up
                    // front so the whole run lands in one array after the existing uids.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = uids == null ? 0 : uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    // Tags between entries are consumed here. The tag after the last entry is left
                    // for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    uids = newArray;
                    break;
                }
                // Tag 10 is field 1 packed, (1 << 3) | 2: a byte length, then varints with no tags
                // between them.
                case 10: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counts the values in one pass and rewinds for a second pass that stores
                    // them, so the array is sized exactly.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = uids == null ? 0 : uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    uids = newArray;
                    // Restores the enclosing limit saved by pushLimit. Without it, later fields
                    // would be read against the end of the packed payload.
                    input.popLimit(limit);
                    break;
                }
                case 18: {
                    // Strings in field 2 (tag 18) use the same run-counting append as the unpacked
                    // uids.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = fields == null ? 0 : fields.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(fields, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    fields = newArray;
                    break;
                }
                // Tag 24 = (3 << 3) | 0 is field 3. Tags 32, 40 and 48 follow the same pattern for
                // fields 4 to 6.
                case 24: {
                    infoType = input.readUInt32();
                    break;
                }
                case 32: {
                    readType = input.readUInt32();
                    break;
                }
                case 40: {
                    fromScene = input.readUInt32();
                    break;
                }
                case 48: {
                    medalFromType = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static GetUserInfoByFieldsReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoByFieldsReq().mergeFrom(input);
    }

    /**
     * Parses a full byte array into a fresh instance, and malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static GetUserInfoByFieldsReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserInfoByFieldsReq(), data);
    }
}

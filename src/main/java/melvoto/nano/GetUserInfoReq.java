/*
 * Holds a user-info request made of a user id, seven numeric options and a list of extra field
 * names, and converts it to and from the protobuf wire format with the nano runtime. clear resets
 * every field. computeSerializedSize and writeTo visit fields 1 to 9 in the same order so the
 * counted and written bytes match. Both always include the user id and otherwise skip zero values,
 * empty lists and null names. mergeFrom loops over tags until the input ends, overwriting the
 * scalars and appending names.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoReq extends MessageNano {
    /**
     * Lazily built zero-length array returned by emptyArray; the volatile field plus the re-check
     * under the shared nano lock keep creation to a single instance.
     */
    private static volatile GetUserInfoReq[] _emptyArray;
    public int clientType;
    public String[] extraFields;
    public int fromScene;
    public int getNobleHideInfo;
    public int getUserDetailInfo;
    public int getUserMedalInfo;
    public int isAnchor;
    public int readType;
    public long userId;

    public GetUserInfoReq() {
        clear();
    }

    public static GetUserInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Throws if the bytes are not a valid encoding of this message.
     */
    public static GetUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
        MessageNano.mergeFrom(getUserInfoReq, data);
        return getUserInfoReq;
    }

    public GetUserInfoReq clear() {
        this.userId = 0;
        this.clientType = 0;
        this.isAnchor = 0;
        this.getUserMedalInfo = 0;
        this.fromScene = 0;
        this.getNobleHideInfo = 0;
        this.getUserDetailInfo = 0;
        this.readType = 0;
        // Starts with the runtime's shared empty string array rather than null, so the size and
        // write loops see a length of zero.
        this.extraFields = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // The user id is counted with no zero check, so field 1 is always on the wire, even for id
        // 0.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
        if (this.clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.clientType);
        }
        if (this.isAnchor != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.isAnchor);
        }
        if (this.getUserMedalInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.getUserMedalInfo);
        }
        if (this.fromScene != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.fromScene);
        }
        if (this.getNobleHideInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.getNobleHideInfo);
        }
        if (this.getUserDetailInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.getUserDetailInfo);
        }
        if (this.readType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.readType);
        }
        if (this.extraFields == null || this.extraFields.length <= 0) {
            return size;
        }
        // Names are sized without their tags, and the tags are added in bulk: tag 74 (field 9,
        // length-delimited) takes one varint byte, so each non-null name adds one byte. Example:
        // names "a" and "bc" give (1+1)+(1+2)=5 payload bytes plus 2 tag bytes, 7 in all.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.extraFields.length; i++) {
            String element = this.extraFields[i];
            if (element != null) {
                dataCount++;
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
        }
        return size + dataSize + (dataCount * 1);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Written unconditionally, to match the size count above.
        output.writeUInt64(1, this.userId);
        if (this.clientType != 0) {
            output.writeUInt32(2, this.clientType);
        }
        if (this.isAnchor != 0) {
            output.writeUInt32(3, this.isAnchor);
        }
        if (this.getUserMedalInfo != 0) {
            output.writeUInt32(4, this.getUserMedalInfo);
        }
        if (this.fromScene != 0) {
            output.writeUInt32(5, this.fromScene);
        }
        if (this.getNobleHideInfo != 0) {
            output.writeUInt32(6, this.getNobleHideInfo);
        }
        if (this.getUserDetailInfo != 0) {
            output.writeUInt32(7, this.getUserDetailInfo);
        }
        if (this.readType != 0) {
            output.writeUInt32(8, this.readType);
        }
        if (this.extraFields != null && this.extraFields.length > 0) {
            for (int i = 0; i < this.extraFields.length; i++) {
                String element = this.extraFields[i];
                // Null entries are dropped, just as the size count skips them.
                if (element != null) {
                    output.writeString(9, element);
                }
            }
        }
        super.writeTo(output);
    }

    public static GetUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoReq().mergeFrom(input);
    }

    /**
     * Tags 8 through 64 are the varint fields 1 to 8 (field times 8); 74 is field 9 as a
     * length-delimited string. A repeated scalar tag overwrites the earlier value.
     */
    public GetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                switch (tag) {
                    case 8:
                        this.userId = input.readUInt64();
                        break;
                    case 16:
                        this.clientType = input.readUInt32();
                        break;
                    case 24:
                        this.isAnchor = input.readUInt32();
                        break;
                    case 32:
                        this.getUserMedalInfo = input.readUInt32();
                        break;
                    case 40:
                        this.fromScene = input.readUInt32();
                        break;
                    case 48:
                        this.getNobleHideInfo = input.readUInt32();
                        break;
                    case 56:
                        this.getUserDetailInfo = input.readUInt32();
                        break;
                    case 64:
                        this.readType = input.readUInt32();
                        break;
                    case 74:
                        // Looks ahead to count the run of consecutive tag-74 entries, then grows
                        // the array once to hold the existing names plus that run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        String[] result = this.extraFields;
                        int length = result == null ? 0 : result.length;
                        int i = length;
                        String[] newArray = new String[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(result, 0, newArray, 0, length);
                        }
                        // Each name but the last is followed by readTag, which consumes the next
                        // tag 74 that was already counted; the final read leaves the tag after the
                        // run for the outer loop. Example: 1 existing name and a run of 2 make a
                        // 3-slot array, with slot 1 read in the loop and slot 2 after it.
                        while (true) {
                            if (i >= newArray.length - 1) {
                                break;
                            }
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.extraFields = newArray;
                        break;
                    default:
                        // Unknown tags are skipped; when the runtime reports false, parsing stops
                        // and the partly filled message is returned.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            } else {
                return this;
            }
        }
    }
}

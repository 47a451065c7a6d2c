/*
 * Defines a protobuf nano request message holding a repeated sub-message list (field 1), seven
 * unsigned 32-bit options (fields 2 to 8) and a repeated string list (field 9). The constructor
 * runs clear(), computeSerializedSize() and writeTo() skip zero options and null or missing list
 * entries under identical conditions, and mergeFrom() reads tags until the input ends. Repeated
 * fields are appended to across merges, while options are overwritten by their last occurrence.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBatchUsersInfoReq extends MessageNano {
    private static volatile GetBatchUsersInfoReq[] _emptyArray;
    public String[] extraFields; // tag: 9
    public int getUserLogoUrl; // tag: 2
    public int fromScene; // tag: 4
    public int medalFromType; // tag: 6
    public int getNobleHideInfo; // tag: 5
    public int getUserMedalInfo; // tag: 3
    public int readType; // tag: 8
    public int getUserDetailInfo; // tag: 7
    public OneUidReqInfo[] uinReqInfo; // tag: 1

    /**
     * Runs clear() so that both arrays start as empty arrays rather than null.
     */
    public GetBatchUsersInfoReq() {
        this.clear();
    }

    /**
     * Lazily creates one shared zero-length array under the library-wide lock; the volatile field
     * and second null check make sure only one is ever stored.
     */
    public static GetBatchUsersInfoReq[] emptyArray() {
        if (GetBatchUsersInfoReq._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (GetBatchUsersInfoReq._emptyArray == null) {
                    GetBatchUsersInfoReq._emptyArray = new GetBatchUsersInfoReq[0];
                }
            }
        }

        return GetBatchUsersInfoReq._emptyArray;
    }

    /**
     * Merges the whole byte array into a fresh instance, and malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GetBatchUsersInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<GetBatchUsersInfoReq>mergeFrom(new GetBatchUsersInfoReq(), data);
    }

    public GetBatchUsersInfoReq clear() {
        // Resetting the arrays to shared empty arrays discards any entries appended by earlier
        // merges.
        this.uinReqInfo = OneUidReqInfo.emptyArray();
        this.getUserLogoUrl = 0;
        this.getUserMedalInfo = 0;
        this.fromScene = 0;
        this.getNobleHideInfo = 0;
        this.medalFromType = 0;
        this.getUserDetailInfo = 0;
        this.readType = 0;
        this.extraFields = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 forces the serialized size to be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null element is sized separately, with its own one-byte tag (10) and a length
        // prefix, matching the one writeMessage call per element in writeTo().
        if (this.uinReqInfo != null && this.uinReqInfo.length > 0) {
            for (int i = 0; i < this.uinReqInfo.length; ++i) {
                OneUidReqInfo element = this.uinReqInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }

        if (this.getUserLogoUrl != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.getUserLogoUrl);
        }

        if (this.getUserMedalInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.getUserMedalInfo);
        }

        if (this.fromScene != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.fromScene);
        }

        if (this.getNobleHideInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.getNobleHideInfo);
        }

        if (this.medalFromType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.medalFromType);
        }

        if (this.getUserDetailInfo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.getUserDetailInfo);
        }

        if (this.readType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.readType);
        }

        if (this.extraFields != null && this.extraFields.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.extraFields.length; ++i) {
                String element = this.extraFields[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }

            size += dataSize;
            // Field 9 with wire type 2 gives tag 74, which is below 128 and so takes one byte per
            // element. For example, {"ab", null, "xyz"} gives dataCount 2 and dataSize (1+2)+(1+3)
            // = 7, for 9 bytes in all.
            size += 1 * dataCount;
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Output order is field 1 first through field 9, and each option is written only when
        // non-zero, in step with computeSerializedSize().
        if (this.uinReqInfo != null && this.uinReqInfo.length > 0) {
            for (int i = 0; i < this.uinReqInfo.length; ++i) {
                OneUidReqInfo element = this.uinReqInfo[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }

        if (this.getUserLogoUrl != 0) {
            output.writeUInt32(2, this.getUserLogoUrl);
        }

        if (this.getUserMedalInfo != 0) {
            output.writeUInt32(3, this.getUserMedalInfo);
        }

        if (this.fromScene != 0) {
            output.writeUInt32(4, this.fromScene);
        }

        if (this.getNobleHideInfo != 0) {
            output.writeUInt32(5, this.getNobleHideInfo);
        }

        if (this.medalFromType != 0) {
            output.writeUInt32(6, this.medalFromType);
        }

        if (this.getUserDetailInfo != 0) {
            output.writeUInt32(7, this.getUserDetailInfo);
        }

        if (this.readType != 0) {
            output.writeUInt32(8, this.readType);
        }

        if (this.extraFields != null && this.extraFields.length > 0) {
            for (int i = 0; i < this.extraFields.length; ++i) {
                String element = this.extraFields[i];
                if (element != null) {
                    output.writeString(9, element);
                }
            }
        }

        // Called last so that whatever the base class writes follows the known fields, as already
        // counted in computeSerializedSize().
        super.writeTo(output);
    }

    /**
     * Consumes the stream until it ends or an end-group tag is met, so the stream should hold only
     * this message.
     */
    public static GetBatchUsersInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new GetBatchUsersInfoReq()).mergeFrom(input);
    }

    @Override
    public GetBatchUsersInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        label77:
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 signals end of input and leaves the loop, which returns the merged
                    // message.
                    break label77;
                case 10: {
                    // Tag 10 is field 1 with wire type 2. The count covers only the adjacent run
                    // of tag-10 entries, and the run is appended after the existing elements, so
                    // repeated merges accumulate entries.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.uinReqInfo == null ? 0 : this.uinReqInfo.length;
                    OneUidReqInfo[] newArray = new OneUidReqInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uinReqInfo, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new OneUidReqInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the tag 10 before the next entry in the run; the final entry
                        // below is read without this, so the loop's readTag() gets the following
                        // tag.
                        input.readTag();
                    }

                    newArray[i] = new OneUidReqInfo();
                    input.readMessage(newArray[i]);
                    this.uinReqInfo = newArray;
                    break;
                }

                case 16: {
                    // Tag 16 is field 2 as a varint; this and the other option fields keep the
                    // last value seen.
                    this.getUserLogoUrl = input.readUInt32();
                    break;
                }

                case 24: {
                    this.getUserMedalInfo = input.readUInt32();
                    break;
                }

                case 32: {
                    this.fromScene = input.readUInt32();
                    break;
                }

                case 40: {
                    this.getNobleHideInfo = input.readUInt32();
                    break;
                }

                case 48: {
                    this.medalFromType = input.readUInt32();
                    break;
                }

                case 56: {
                    this.getUserDetailInfo = input.readUInt32();
                    break;
                }

                case 64: {
                    this.readType = input.readUInt32();
                    break;
                }

                case 74: {
                    // Tag 74 is field 9 with wire type 2. The strings are appended after any
                    // existing ones in the same way as the run of field 1, reading one tag between
                    // entries but not after the last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.extraFields == null ? 0 : this.extraFields.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extraFields, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }

                    newArray[i] = input.readString();
                    this.extraFields = newArray;
                    break;
                }

                default: {
                    // Unknown fields are skipped and parsing goes on; a false result (an end-group
                    // tag) exits the loop instead.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    break label77;
                }
            }
        }

        // Both exits, end of input and end-group tag, reach this return with every field read so
        // far kept.
        return this;
    }
}

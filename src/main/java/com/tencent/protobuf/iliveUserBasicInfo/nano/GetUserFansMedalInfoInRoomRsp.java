/*
 * A response message carrying a result code, a hasCurrentFansMedal value, a list of MedalInfo
 * entries and one optional MedalInfo, serialized with the protobuf nano runtime. clear(), which
 * the constructor calls, sets the list to the shared empty MedalInfo array and the single message
 * to null. writeTo and computeSerializedSize walk the fields in the same order with the same skip
 * rules. mergeFrom appends list entries and merges into the existing single message rather than
 * replacing it.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserFansMedalInfoInRoomRsp extends MessageNano {
    private static volatile GetUserFansMedalInfoInRoomRsp[] _emptyArray;
    /**
     * Null means absent; mergeFrom creates it the first time field 3 appears and merges later
     * occurrences into the same object.
     */
    public MedalInfo anchorOpenedFansMedalinfoInfo;
    public MedalInfo[] fansMedalinfoList;
    public int hasCurrentFansMedal;
    public int result;

    public static GetUserFansMedalInfoInRoomRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserFansMedalInfoInRoomRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserFansMedalInfoInRoomRsp() {
        clear();
    }

    public GetUserFansMedalInfoInRoomRsp clear() {
        this.hasCurrentFansMedal = 0;
        this.fansMedalinfoList = MedalInfo.emptyArray();
        this.anchorOpenedFansMedalinfoInfo = null;
        this.result = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasCurrentFansMedal != 0) {
            output.writeUInt32(1, this.hasCurrentFansMedal);
        }
        // Null array slots are skipped here and in computeSerializedSize alike, so the computed
        // size stays equal to the bytes written; each entry goes out as its own field-2 message.
        if (this.fansMedalinfoList != null && this.fansMedalinfoList.length > 0) {
            for (int i = 0; i < this.fansMedalinfoList.length; i++) {
                MedalInfo element = this.fansMedalinfoList[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.anchorOpenedFansMedalinfoInfo != null) {
            output.writeMessage(3, this.anchorOpenedFansMedalinfoInfo);
        }
        if (this.result != 0) {
            output.writeUInt32(4, this.result);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class size, then adds tag-plus-payload sizes only for the fields
        // writeTo would emit.
        int size = super.computeSerializedSize();
        if (this.hasCurrentFansMedal != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.hasCurrentFansMedal);
        }
        if (this.fansMedalinfoList != null && this.fansMedalinfoList.length > 0) {
            for (int i = 0; i < this.fansMedalinfoList.length; i++) {
                MedalInfo element = this.fansMedalinfoList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.anchorOpenedFansMedalinfoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.anchorOpenedFansMedalinfoInfo);
        }
        if (this.result != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.result);
        }
        return size;
    }

    @Override
    public GetUserFansMedalInfoInRoomRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.hasCurrentFansMedal = input.readUInt32();
            } else if (tag == 18) {
                // Tag 18 is field 2, length-delimited. getRepeatedFieldArrayLength counts how many
                // field-2 tags follow back to back, and the new entries are appended after any
                // already held: with 2 existing and 3 on the wire the array grows to 5.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.fansMedalinfoList == null ? 0 : this.fansMedalinfoList.length;
                MedalInfo[] newArray = new MedalInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.fansMedalinfoList, 0, newArray, 0, i);
                }
                // Every entry but the last is read and then followed by readTag, which consumes
                // the tag of the next repeated entry. The last entry is read outside the loop, so
                // the tag after it is left for the outer loop. Continuing the example, indices 2
                // and 3 are filled here and index 4 below.
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new MedalInfo();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                newArray[newArray.length - 1] = new MedalInfo();
                input.readMessage(newArray[newArray.length - 1]);
                this.fansMedalinfoList = newArray;
            } else if (tag == 26) {
                // Reusing an existing instance makes a repeated field 3 merge its contents into
                // the earlier one instead of discarding it.
                if (this.anchorOpenedFansMedalinfoInfo == null) {
                    this.anchorOpenedFansMedalinfoInfo = new MedalInfo();
                }
                input.readMessage(this.anchorOpenedFansMedalinfoInfo);
            } else if (tag == 32) {
                this.result = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new response; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static GetUserFansMedalInfoInRoomRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserFansMedalInfoInRoomRsp(), data);
    }

    public static GetUserFansMedalInfoInRoomRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserFansMedalInfoInRoomRsp().mergeFrom(input);
    }
}

/*
 * Holds a result code and three repeated nested-message lists, and converts them to and from the
 * protobuf wire format with the nano runtime. writeTo and computeSerializedSize walk the fields in
 * the same order under the same skip rules, and they must stay in step because the computed size
 * frames this message when it is nested. mergeFrom reads tags until the end of input. It appends
 * each list's decoded entries to whatever the instance already holds, so parsing into a reused
 * object accumulates entries unless clear runs first. The parseFrom helpers always start from a
 * fresh, cleared instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBatchUsersInfoRsp extends MessageNano {

    /**
     * Field 1, an unsigned varint. Unlike the list fields, it is written even when zero.
     */
    public int result;

    // 用户基础信息列表
    public UserInfo[] userInfoList;

    // 用户扩展信息列表
    public UserExtraInfo[] userExtraInfo;


    // 附近的用户信息列表
    public NearbyUserInfo[] nearbyUserInfo;

    /**
     * Lazily built shared zero-length array. The volatile field and the second check under the
     * runtime's lock mean at most one array is published, and readers see it fully constructed.
     */
    private static volatile GetBatchUsersInfoRsp[] _emptyArray;
    public static GetBatchUsersInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBatchUsersInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetBatchUsersInfoRsp() {
        clear();
    }

    public GetBatchUsersInfoRsp clear() {
        result = 0;
        // Lists start as shared empty arrays rather than null, so callers can read length without
        // a null check. writeTo and computeSerializedSize still tolerate null.
        userInfoList = UserInfo.emptyArray();
        userExtraInfo = UserExtraInfo.emptyArray();
        nearbyUserInfo = NearbyUserInfo.emptyArray();
        // -1 marks the cached serialized size as unknown, so the runtime recomputes it after the
        // fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Written unconditionally, so even a zero result costs two bytes (tag 8 plus a one-byte
        // value). computeSerializedSize counts it the same way.
        output.writeUInt32(1, result);
        if (userInfoList != null && userInfoList.length > 0) {
            for (int i = 0; i < userInfoList.length; i++) {
                UserInfo element = userInfoList[i];
                // Null slots are skipped rather than encoded. computeSerializedSize skips them
                // too, which keeps the two totals equal.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (userExtraInfo != null && userExtraInfo.length > 0) {
            for (int i = 0; i < userExtraInfo.length; i++) {
                UserExtraInfo element = userExtraInfo[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (nearbyUserInfo != null && nearbyUserInfo.length > 0) {
            for (int i = 0; i < nearbyUserInfo.length; i++) {
                NearbyUserInfo element = nearbyUserInfo[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
        if (userInfoList != null && userInfoList.length > 0) {
            for (int i = 0; i < userInfoList.length; i++) {
                UserInfo element = userInfoList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (userExtraInfo != null && userExtraInfo.length > 0) {
            for (int i = 0; i < userExtraInfo.length; i++) {
                UserExtraInfo element = userExtraInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (nearbyUserInfo != null && nearbyUserInfo.length > 0) {
            for (int i = 0; i < nearbyUserInfo.length; i++) {
                NearbyUserInfo element = nearbyUserInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetBatchUsersInfoRsp mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and not kept. parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0.
                case 8: {
                    result = input.readUInt32();
                    break;
                }
                case 18: {
                    // Counts this entry plus the directly following entries with the same tag (18
                    // is field 2, length-delimited) without consuming them, so the whole run lands
                    // in one new array. Example: 2 existing entries and a run of 3 give a 5-slot
                    // array, with the old 2 copied into slots 0 and 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = userInfoList == null ? 0 : userInfoList.length;
                    UserInfo[] newArray = new UserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userInfoList, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by its repeated tag, which readTag
                    // consumes. In the example, slots 2 and 3 are read here and slot 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every entry is read, so a read failure
                    // partway through leaves the old array in place.
                    userInfoList = newArray;
                    break;
                }
                case 26: {
                    // Same run-and-append scheme as field 2, applied to field 3 (tag 26 = (3 << 3)
                    // | 2).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = userExtraInfo == null ? 0 : userExtraInfo.length;
                    UserExtraInfo[] newArray = new UserExtraInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userExtraInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserExtraInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new UserExtraInfo();
                    input.readMessage(newArray[i]);
                    userExtraInfo = newArray;
                    break;
                }
                case 34: {
                    // Field 4, tag 34 = (4 << 3) | 2, is handled the same way.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = nearbyUserInfo == null ? 0 : nearbyUserInfo.length;
                    NearbyUserInfo[] newArray = new NearbyUserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(nearbyUserInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NearbyUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new NearbyUserInfo();
                    input.readMessage(newArray[i]);
                    nearbyUserInfo = newArray;
                    break;
                }
            }
        }
    }

    public static GetBatchUsersInfoRsp parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads until the input ends or an end-group tag appears, then returns the new instance.
        return new GetBatchUsersInfoRsp().mergeFrom(input);
    }

    public static GetBatchUsersInfoRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses the whole byte array, and malformed data surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetBatchUsersInfoRsp(), data);
    }
}

/*
 * Holds a response with a status code, an error text and two lists of user records, and converts
 * it to and from the protobuf wire format using the nano runtime. clear puts every field at its
 * default and marks the cached size unknown. computeSerializedSize and writeTo walk the fields in
 * the same order and leave out any field at its default, so the counted and written bytes agree.
 * mergeFrom reads tags until the input ends, overwriting the scalars and appending to the two
 * lists. Both parseFrom helpers run that merge on a fresh instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoByFieldsRsp extends MessageNano {
    /**
     * Shared zero-length array, built once on the first emptyArray call and then reused, so
     * callers need not allocate empty arrays of this type.
     */
    private static volatile GetUserInfoByFieldsRsp[] _emptyArray;
    public String errMsg;
    public int result;
    public UserExtraInfo[] userExtraInfos;
    public UserInfo[] userInfos;

    public GetUserInfoByFieldsRsp() {
        clear();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the array exists, and the
     * second check under the shared nano lock stops two threads from each creating one.
     */
    public static GetUserInfoByFieldsRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoByFieldsRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a whole byte array into a new message; a malformed encoding surfaces as
     * InvalidProtocolBufferNanoException from the runtime.
     */
    public static GetUserInfoByFieldsRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        GetUserInfoByFieldsRsp getUserInfoByFieldsRsp = new GetUserInfoByFieldsRsp();
        MessageNano.mergeFrom(getUserInfoByFieldsRsp, data);
        return getUserInfoByFieldsRsp;
    }

    public GetUserInfoByFieldsRsp clear() {
        this.result = 0;
        this.errMsg = "";
        // Lists start as shared empty arrays rather than null, so the length checks in the size
        // and write methods see zero elements.
        this.userInfos = UserInfo.emptyArray();
        this.userExtraInfos = UserExtraInfo.emptyArray();
        // Minus one marks the size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Adds tag plus payload bytes for field 1 (status) and field 2 (error text), and one entry for
     * each non-null element of fields 3 and 4; a zero status and an empty text add nothing.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.result != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        }
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        if (this.userInfos != null && this.userInfos.length > 0) {
            for (int i = 0; i < this.userInfos.length; i++) {
                UserInfo element = this.userInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        // Returning early when there are no extra-info elements gives the same total the loop
        // below would.
        if (this.userExtraInfos == null || this.userExtraInfos.length <= 0) {
            return size;
        }
        for (int i2 = 0; i2 < this.userExtraInfos.length; i2++) {
            UserExtraInfo element2 = this.userExtraInfos[i2];
            if (element2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, element2);
            }
        }
        return size;
    }

    /**
     * Must use the same order and skip rules as computeSerializedSize, so the bytes written equal
     * the count computed there.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.result != 0) {
            output.writeUInt32(1, this.result);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        if (this.userInfos != null && this.userInfos.length > 0) {
            for (int i = 0; i < this.userInfos.length; i++) {
                UserInfo element = this.userInfos[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.userExtraInfos != null && this.userExtraInfos.length > 0) {
            for (int i2 = 0; i2 < this.userExtraInfos.length; i2++) {
                UserExtraInfo element2 = this.userExtraInfos[i2];
                if (element2 != null) {
                    output.writeMessage(4, element2);
                }
            }
        }
        super.writeTo(output);
    }

    public static GetUserInfoByFieldsRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoByFieldsRsp().mergeFrom(input);
    }

    /**
     * Each tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18 is field 2,
     * and 26 and 34 are fields 3 and 4 as embedded messages. Tag 0 means the input has ended.
     */
    public GetUserInfoByFieldsRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.result = input.readUInt32();
            } else if (tag != 18) {
                if (tag == 26) {
                    // Counts how many field-3 entries follow back to back, so the array grows once
                    // per run. Example: 2 existing users and a run of 3 give a 5-slot array; the
                    // loop fills slots 2 and 3 and consumes the next tag after each, and slot 4 is
                    // read after the loop, leaving the following tag for the outer readTag.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    UserInfo[] result2 = this.userInfos;
                    int length = result2 == null ? 0 : result2.length;
                    int newArrayLength = length + arrayLength;
                    UserInfo[] newArray = new UserInfo[newArrayLength];
                    if (length != 0) {
                        System.arraycopy(result2, 0, newArray, 0, length);
                    }
                    while (true) {
                        if (length >= newArrayLength - 1) {
                            break;
                        }
                        newArray[length] = new UserInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new UserInfo();
                    input.readMessage(newArray[length]);
                    this.userInfos = newArray;
                } else if (tag == 34) {
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    UserExtraInfo[] result3 = this.userExtraInfos;
                    int i = 0;
                    if (result3 != null) {
                        i = result3.length;
                    }
                    int i2 = arrayLength2 + i;
                    UserExtraInfo[] newArray2 = new UserExtraInfo[i2];
                    if (i != 0) {
                        System.arraycopy(result3, 0, newArray2, 0, i);
                    }
                    while (true) {
                        if (i >= i2 - 1) {
                            break;
                        }
                        newArray2[i] = new UserExtraInfo();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                        i++;
                    }
                    newArray2[i] = new UserExtraInfo();
                    input.readMessage(newArray2[i]);
                    this.userExtraInfos = newArray2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 18 lands here; a later occurrence replaces an earlier error text.
                this.errMsg = input.readString();
            }
        }
    }
}

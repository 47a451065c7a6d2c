/*
 * Holds a list of UserInfo messages as repeated protobuf nano field 1, each encoded as a
 * length-delimited nested message. computeSerializedSize() and writeTo() walk the same array and
 * both skip null slots, so the computed size matches the written bytes. mergeFrom() appends every
 * run of tag-10 entries to the existing array. It creates a fresh UserInfo for each entry and lets
 * that object parse its own bytes.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoRsp extends MessageNano {
    private static volatile GetUserInfoRsp[] _emptyArray;
    public UserInfo[] userInfo;

    public GetUserInfoRsp() {
        clear();
    }

    public static GetUserInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserInfoRsp(), data);
    }

    public GetUserInfoRsp clear() {
        // Starts from UserInfo's shared empty array; mergeFrom() replaces it with a new array
        // rather than writing into it.
        this.userInfo = UserInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userInfo == null || this.userInfo.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.userInfo.length; i++) {
            UserInfo element = this.userInfo[i];
            // Null slots are skipped here and in writeTo() alike, so a null entry neither counts
            // toward the size nor appears in the output.
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userInfo != null && this.userInfo.length > 0) {
            for (int i = 0; i < this.userInfo.length; i++) {
                UserInfo element = this.userInfo[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    public static GetUserInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoRsp().mergeFrom(input);
    }

    public GetUserInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 10 is field 1 with the length-delimited wire type. The lookahead counts this
                // run of consecutive tag-10 entries, so the array grows once per run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.userInfo == null ? 0 : this.userInfo.length;
                UserInfo[] newArray = new UserInfo[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.userInfo, 0, newArray, 0, i);
                }
                // Each entry gets its own new UserInfo before readMessage fills it. readTag()
                // after each entry except the last consumes the counted tag of the next entry, and
                // the last entry leaves the following tag for the outer loop.
                while (i < newArray.length - 1) {
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new UserInfo();
                input.readMessage(newArray[i]);
                this.userInfo = newArray;
            }
        }
    }
}

/*
 * Holds a user-info response made of a numeric result plus optional user and extra-info messages,
 * and converts it to and from the protobuf wire format using the nano runtime.
 * computeSerializedSize and writeTo always include the result and include each sub-message only
 * when it is non-null. mergeFrom reads tags until the input ends, and the parseFrom helpers run it
 * on a fresh instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoRsp extends MessageNano {
    private static volatile GetUserInfoRsp[] _emptyArray;
    public int result;
    public UserExtraInfo userExtraInfo;
    public UserInfo userInfo;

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
        GetUserInfoRsp getUserInfoRsp = new GetUserInfoRsp();
        MessageNano.mergeFrom(getUserInfoRsp, data);
        return getUserInfoRsp;
    }

    public GetUserInfoRsp clear() {
        this.result = 0;
        // Sub-messages reset to null, which means absent; nothing is written for them until they
        // are set.
        this.userInfo = null;
        this.userExtraInfo = null;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // The result is counted even when zero, so field 1 always appears on the wire, matching
        // writeTo.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
        }
        if (this.userExtraInfo != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(3, this.userExtraInfo);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.result);
        if (this.userInfo != null) {
            output.writeMessage(2, this.userInfo);
        }
        if (this.userExtraInfo != null) {
            output.writeMessage(3, this.userExtraInfo);
        }
        super.writeTo(output);
    }

    public static GetUserInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoRsp().mergeFrom(input);
    }

    /**
     * Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as length-delimited embedded
     * messages; 0 ends the input.
     */
    public GetUserInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.result = input.readUInt32();
            } else if (tag == 18) {
                // An existing sub-message is reused, so a second field-2 entry merges into the
                // first instead of replacing it.
                if (this.userInfo == null) {
                    this.userInfo = new UserInfo();
                }
                input.readMessage(this.userInfo);
            } else if (tag != 26) {
                // Unknown fields are skipped; a false return ends parsing with what has been read
                // so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Same merge-into-existing rule for field 3.
                if (this.userExtraInfo == null) {
                    this.userExtraInfo = new UserExtraInfo();
                }
                input.readMessage(this.userExtraInfo);
            }
        }
    }
}

/*
 * Holds one user's identity and profile fields as a nano protocol buffer message and converts them
 * to and from the wire format. clear() sets every field to zero or the empty string.
 * computeSerializedSize() and writeTo() walk the same fields in the same field-number order and
 * skip any field still at that default. mergeFrom() reads tags until the input ends and assigns
 * each known field, so a field that appears twice keeps its last value. The sizing and writing
 * methods must stay in step, because the runtime sizes the output buffer from
 * computeSerializedSize() before calling writeTo().
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserInfo extends MessageNano {
    /**
     * Shared zero-length array, built once on first request under the runtime's lazy-init lock;
     * volatile plus the second null check lets racing threads see one fully built array.
     */
    private static volatile UserInfo[] _emptyArray;
    public String businessData;
    public String businessUid;
    public int clientType;
    public long enterTs;
    public String faceUrl;
    public String logo;
    public String nick;
    public long uid;

    public UserInfo() {
        clear();
    }

    public static UserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    /**
     * Strings are reset to "" rather than null because the serializers call equals on them, so a
     * null string would throw there. Setting cachedSize to -1 drops any size computed before the
     * reset.
     */
    public UserInfo clear() {
        this.uid = 0;
        this.faceUrl = "";
        this.clientType = 0;
        this.nick = "";
        this.enterTs = 0;
        this.businessData = "";
        this.logo = "";
        this.businessUid = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class's size, then adds only the fields that differ from their
        // defaults.
        int size = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            // Field numbers used are 1, 2, 5, 6, 7, 8, 9 and 12; any other number met while
            // parsing goes to the unknown-field path in mergeFrom.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if (!this.faceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.faceUrl);
        }
        int clientType = this.clientType;
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, clientType);
        }
        if (!this.nick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.nick);
        }
        long enterTs = this.enterTs;
        if (enterTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, enterTs);
        }
        if (!this.businessData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.businessData);
        }
        if (!this.logo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.logo);
        }
        if (!this.businessUid.equals("")) {
            // Returning here is the same as adding and falling through, since this is the last
            // field.
            return size + CodedOutputByteBufferNano.computeStringSize(12, this.businessUid);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must emit exactly the fields computeSerializedSize counted, in the same order, or the
        // written bytes will not match the reserved size.
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        if (!this.faceUrl.equals("")) {
            output.writeString(2, this.faceUrl);
        }
        int clientType = this.clientType;
        if (clientType != 0) {
            output.writeUInt32(5, clientType);
        }
        if (!this.nick.equals("")) {
            output.writeString(6, this.nick);
        }
        long enterTs = this.enterTs;
        if (enterTs != 0) {
            output.writeUInt64(7, enterTs);
        }
        if (!this.businessData.equals("")) {
            output.writeString(8, this.businessData);
        }
        if (!this.logo.equals("")) {
            output.writeString(9, this.logo);
        }
        if (!this.businessUid.equals("")) {
            output.writeString(12, this.businessUid);
        }
        super.writeTo(output);
    }

    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop with the fields read so
            // far.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number shifted left three bits, ORed with the wire type. So 8
            // is field 1 as a varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), and 98 is
            // field 12 (12<<3|2).
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 18) {
                this.faceUrl = input.readString();
            } else if (tag == 40) {
                this.clientType = input.readUInt32();
            } else if (tag == 50) {
                this.nick = input.readString();
            } else if (tag == 56) {
                this.enterTs = input.readUInt64();
            } else if (tag == 66) {
                this.businessData = input.readString();
            } else if (tag == 74) {
                this.logo = input.readString();
            } else if (tag != 98) {
                // parseUnknownField skips the unrecognised field and returns false on an end-group
                // tag, which stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Only tag 98 reaches this branch, so it fills field 12, businessUid.
                this.businessUid = input.readString();
            }
        }
    }
}

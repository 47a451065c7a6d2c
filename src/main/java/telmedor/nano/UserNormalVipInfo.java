/*
 * Carries one uint64, three uint32 values and a string as a protobuf nano message on wire fields
 * 1, 2, 3, 5 and 6. Instances come from the constructor, which clears every field, or from
 * parseFrom, which feeds bytes or a stream through mergeFrom. writeTo and computeSerializedSize
 * test the same fields against the same defaults, so the computed size matches the bytes written.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserNormalVipInfo extends MessageNano {
    /**
     * Shared zero-length array built once under double-checked locking; volatile so other threads
     * see it fully built.
     */
    private static volatile UserNormalVipInfo[] _emptyArray;
    public int clientType;
    public int conNum;
    public int initClientType;
    public String qtName;
    public long userUin;

    public UserNormalVipInfo() {
        clear();
    }

    public static UserNormalVipInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserNormalVipInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserNormalVipInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserNormalVipInfo(), data);
    }

    public static UserNormalVipInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserNormalVipInfo().mergeFrom(input);
    }

    /**
     * qtName starts as the empty string, which writeTo and computeSerializedSize treat as unset,
     * and a cachedSize of -1 forces the next size query to recompute.
     */
    public UserNormalVipInfo clear() {
        this.userUin = 0;
        this.conNum = 0;
        this.qtName = "";
        this.clientType = 0;
        this.initClientType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long userUin = this.userUin;
        if (userUin != 0) {
            output.writeUInt64(1, userUin);
        }
        int conNum = this.conNum;
        if (conNum != 0) {
            output.writeUInt32(2, conNum);
        }
        // An empty name is omitted; any other name is written length-prefixed as field 3.
        if (!this.qtName.equals("")) {
            output.writeString(3, this.qtName);
        }
        // Field number jumps from 3 to 5; no field 4 is written or read.
        int clientType = this.clientType;
        if (clientType != 0) {
            output.writeUInt32(5, clientType);
        }
        int initClientType = this.initClientType;
        if (initClientType != 0) {
            output.writeUInt32(6, initClientType);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long userUin = this.userUin;
        if (userUin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, userUin);
        }
        int conNum = this.conNum;
        if (conNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, conNum);
        }
        if (!this.qtName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.qtName);
        }
        int clientType = this.clientType;
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, clientType);
        }
        int initClientType = this.initClientType;
        if (initClientType != 0) {
            // Early return that includes the last field; equivalent to adding and falling through.
            return size + CodedOutputByteBufferNano.computeUInt32Size(6, initClientType);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public UserNormalVipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.userUin = input.readUInt64();
            } else if (tag == 16) {
                this.conNum = input.readUInt32();
            } else if (tag == 26) {
                this.qtName = input.readString();
            } else if (tag == 40) {
                this.clientType = input.readUInt32();
            } else if (tag != 48) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.initClientType = input.readUInt32();
            }
        }
    }
}

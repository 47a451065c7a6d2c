/*
 * Holds the heartbeat response, a single unsigned interval value, and encodes and decodes it in
 * protocol buffer wire format through the nano runtime. The value is written as field 1 only when
 * it is non-zero, so an empty message decodes to an interval of 0. parseFrom fills a freshly
 * cleared instance through mergeFrom.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserHeartBeatRsp extends MessageNano {
    private static volatile UserHeartBeatRsp[] _emptyArray;
    public int interval;

    public static UserHeartBeatRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserHeartBeatRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserHeartBeatRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserHeartBeatRsp(), data);
    }

    public static UserHeartBeatRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserHeartBeatRsp().mergeFrom(input);
    }

    public UserHeartBeatRsp() {
        clear();
    }

    public UserHeartBeatRsp clear() {
        this.interval = 0;
        // Resetting cachedSize to -1 forces the next size query to recompute.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.interval != 0) {
            output.writeUInt32(1, this.interval);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.interval != 0) {
            // A non-zero value adds a one-byte tag plus its varint; for example an interval of 30
            // costs 2 bytes.
            return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.interval);
        }
        return size;
    }

    public UserHeartBeatRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type (1<<3|0).
                case 8:
                    this.interval = input.readUInt32();
                    continue;
                default:
                    // Unknown fields are skipped and parsing continues; a false result ends
                    // parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}

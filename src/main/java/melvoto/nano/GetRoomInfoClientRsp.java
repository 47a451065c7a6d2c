/*
 * Carries a result code and an optional nested room-info message, converting them to and from
 * protobuf wire format with the nano runtime. Both fields are left out on write when at their
 * defaults (0 and null), and computeSerializedSize skips them under the same conditions. mergeFrom
 * merges rather than replaces: repeated occurrences of field 2 are read into the same nested
 * instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomInfoClientRsp extends MessageNano {

    public int result;
    // tlv信息
    public RoomTlvInfo infos;

    private static volatile GetRoomInfoClientRsp[] _emptyArray;
    public static GetRoomInfoClientRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomInfoClientRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetRoomInfoClientRsp() {
        clear();
    }

    public GetRoomInfoClientRsp clear() {
        result = 0;
        // Null means field 2 is absent, which keeps it out of the output.
        infos = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero is not written, so a parsed message cannot tell an explicit zero from a missing
        // result.
        if (result != 0) {
            output.writeUInt32(1, result);
        }
        if (infos != null) {
            output.writeMessage(2, infos);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (result != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
        }
        if (infos != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, infos);
        }
        return size;
    }

    @Override
    public GetRoomInfoClientRsp mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not retained. An end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    result = input.readUInt32();
                    break;
                }
                case 18: {
                    // Reuses an existing instance, so a second occurrence of field 2, or a merge
                    // into a populated message, combines with the earlier values instead of
                    // discarding them.
                    if (infos == null) {
                        infos = new RoomTlvInfo();
                    }
                    input.readMessage(infos);
                    break;
                }
            }
        }
    }

    public static GetRoomInfoClientRsp parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads until the input ends or an end-group tag appears, then returns the new instance.
        return new GetRoomInfoClientRsp().mergeFrom(input);
    }

    public static GetRoomInfoClientRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomInfoClientRsp(), data);
    }
}

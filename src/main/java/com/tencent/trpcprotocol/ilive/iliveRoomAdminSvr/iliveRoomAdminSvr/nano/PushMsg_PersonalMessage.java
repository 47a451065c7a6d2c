/*
 * Holds a three-field protocol buffer message, an unsigned 64-bit value, an opaque byte payload
 * and an unsigned 32-bit value, and converts it to and from the nano wire format. parseFrom builds
 * a cleared instance and fills it through mergeFrom, which loops over tags until the input ends.
 * computeSerializedSize and writeTo check the fields in the same order under the same tests, so
 * the size reported matches the bytes written. Zero numbers and empty payloads are omitted and
 * read back as their defaults.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public final class PushMsg_PersonalMessage extends MessageNano {
    /**
     * Shared zero-length array, lazily created under the library's init lock.
     */
    private static volatile PushMsg_PersonalMessage[] _emptyArray;
    /**
     * Unsigned on the wire and stored in a signed long, so large values appear negative here.
     */
    public long uid;

    /**
     * clear sets this to the shared empty byte array rather than null.
     */
    public byte[] msg;

    public int msgType;

    public PushMsg_PersonalMessage() {
        clear();
    }

    public static PushMsg_PersonalMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_PersonalMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_PersonalMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_PersonalMessage(), data);
    }

    public static PushMsg_PersonalMessage parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new PushMsg_PersonalMessage().mergeFrom(input);
    }

    public PushMsg_PersonalMessage clear() {
        uid = 0L;
        msg = WireFormatNano.EMPTY_BYTES;
        msgType = 0;
        // Resets the cached size so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        // Contents comparison: any zero-length payload is omitted, not only the shared constant.
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, msg);
        }
        if (msgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, msgType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (uid != 0L) {
            output.writeUInt64(1, uid);
        }
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, msg);
        }
        if (msgType != 0) {
            output.writeUInt32(3, msgType);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_PersonalMessage mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8 and 24 are varint fields 1 and 3; tag 18 is field 2 as length-prefixed bytes.
            // A repeated tag overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    uid = input.readUInt64();
                    break;
                }
                case 18: {
                    msg = input.readBytes();
                    break;
                }
                case 24: {
                    msgType = input.readUInt32();
                    break;
                }
                default: {
                    // Other tags are skipped; a false result, as for an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

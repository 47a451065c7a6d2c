/*
 * Message with four fields: an unsigned 64-bit tinyid (field 1), two unsigned 32-bit values appId
 * and keyType (fields 2 and 3) and a byte-array key (field 4). writeTo() omits any field still at
 * its clear() default, and computeSerializedSize() tests the same conditions in the same order so
 * the two stay consistent. mergeFrom() overwrites each field with the last value read for it.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class OIDBAuthInfo extends MessageNano {
    private static volatile OIDBAuthInfo[] _emptyArray;
    public int appId;
    public byte[] key;
    public int keyType;
    public long tinyid;

    public static OIDBAuthInfo[] emptyArray() {
        // Lazily builds the shared empty array, with the second null check under the lock so that
        // concurrent callers get the same instance.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OIDBAuthInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OIDBAuthInfo() {
        clear();
    }

    public static OIDBAuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OIDBAuthInfo(), data);
    }

    public OIDBAuthInfo clear() {
        this.tinyid = 0L;
        this.appId = 0;
        this.keyType = 0;
        // The key defaults to the shared empty byte array; the Arrays.equals tests below compare
        // contents, so any zero-length key is omitted.
        this.key = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long tinyid = this.tinyid;
        if (tinyid != 0) {
            // Includes the one-byte tag; for example, tinyid 127 adds 2 bytes and tinyid 128 adds
            // 3, because 128 needs a second varint byte.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, tinyid);
        }
        int appId = this.appId;
        if (appId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, appId);
        }
        int keyType = this.keyType;
        if (keyType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, keyType);
        }
        // computeBytesSize counts the tag, the length prefix and the content; for example, a
        // 16-byte key adds 1 + 1 + 16 = 18 bytes.
        return !Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(4, this.key) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long tinyid = this.tinyid;
        if (tinyid != 0) {
            output.writeUInt64(1, tinyid);
        }
        int appId = this.appId;
        if (appId != 0) {
            output.writeUInt32(2, appId);
        }
        int keyType = this.keyType;
        if (keyType != 0) {
            output.writeUInt32(3, keyType);
        }
        // Same non-empty test as the size pass, so the bytes written match the computed size.
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.key);
        }
        super.writeTo(output);
    }

    public static OIDBAuthInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OIDBAuthInfo().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public OIDBAuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints.
            if (tag == 8) {
                this.tinyid = input.readUInt64();
            } else if (tag == 16) {
                this.appId = input.readUInt32();
            } else if (tag == 24) {
                this.keyType = input.readUInt32();
            } else if (tag != 34) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Replaces any earlier key rather than appending to it.
                this.key = input.readBytes();
            }
        }
    }
}

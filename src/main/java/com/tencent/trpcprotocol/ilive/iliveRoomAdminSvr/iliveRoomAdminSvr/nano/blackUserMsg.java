/*
 * Carries two uint32 and two string protobuf fields, numbered 1 to 4, in a nano message. It has a
 * size pass, a write pass and a tag-driven reader. Fields holding 0 or the empty string are left
 * out of the output. computeSerializedSize uses the same tests as writeTo, so the two agree byte
 * for byte. mergeFrom overwrites a field whenever its tag appears, so the last occurrence wins.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class blackUserMsg extends MessageNano {
    /**
     * Shared zero-length array that emptyArray creates lazily under the library lock.
     */
    private static volatile blackUserMsg[] _emptyArray;
    public String punishLaunchReason;
    public int punishLaunchTime;
    public String punishLoginReason;
    public int punishLoginTime;

    public blackUserMsg() {
        clear();
    }

    public static blackUserMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new blackUserMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static blackUserMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new blackUserMsg(), data);
    }

    public blackUserMsg clear() {
        this.punishLoginTime = 0;
        // Strings reset to empty rather than null because the size and write passes call equals on
        // them directly.
        this.punishLoginReason = "";
        this.punishLaunchTime = 0;
        this.punishLaunchReason = "";
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The uint32 fields sit in Java ints, so values above 2147483647 appear negative here.
        int punishLoginTime = this.punishLoginTime;
        if (punishLoginTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, punishLoginTime);
        }
        // A string costs its tag byte, a length varint and its UTF-8 bytes; for example, "abc"
        // adds 1 + 1 + 3 = 5.
        if (!this.punishLoginReason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.punishLoginReason);
        }
        int punishLaunchTime = this.punishLaunchTime;
        if (punishLaunchTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, punishLaunchTime);
        }
        return !this.punishLaunchReason.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.punishLaunchReason) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int punishLoginTime = this.punishLoginTime;
        if (punishLoginTime != 0) {
            output.writeUInt32(1, punishLoginTime);
        }
        if (!this.punishLoginReason.equals("")) {
            output.writeString(2, this.punishLoginReason);
        }
        int punishLaunchTime = this.punishLaunchTime;
        if (punishLaunchTime != 0) {
            output.writeUInt32(3, punishLaunchTime);
        }
        if (!this.punishLaunchReason.equals("")) {
            output.writeString(4, this.punishLaunchReason);
        }
        super.writeTo(output);
    }

    public static blackUserMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new blackUserMsg().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public blackUserMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8 and 24 are varint fields 1 and 3, and 18 and 34 are length-delimited fields 2
            // and 4 (field number times 8 plus wire type).
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.punishLoginTime = input.readUInt32();
            } else if (tag == 18) {
                this.punishLoginReason = input.readString();
            } else if (tag == 24) {
                this.punishLaunchTime = input.readUInt32();
            } else if (tag == 34) {
                this.punishLaunchReason = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Holds one nearby-user record of ten fields as a protobuf-nano message and converts it to and
 * from the wire format. clear(), called by the constructor, sets numbers to zero, the nickname to
 * an empty string and the byte field to the shared empty array. computeSerializedSize() and
 * writeTo() go through fields 1 to 10 in the same order and skip default values, so the computed
 * size matches the output. mergeFrom() reads tags until the input ends, and the two parseFrom()
 * overloads run it on a fresh instance.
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

public final class NearbyUserInfo extends MessageNano {
    /**
     * Shared zero-length array built lazily by emptyArray(); volatile because the first null check
     * runs outside the lock.
     */
    private static volatile NearbyUserInfo[] _emptyArray;
    public int age;
    public int isQqUser;
    public byte[] logoFullUrl;
    public int makeFriendCareer;
    public int result;
    public long uin;
    public int userGender;
    public long userId;
    /**
     * The only String field: readString and writeString carry it as UTF-8 bytes under a length
     * prefix, so its wire size depends on the encoded byte count, not on the character count.
     */
    public String userNick;
    public int vipFlag;

    public NearbyUserInfo() {
        this.clear();
    }

    /**
     * Double-checked creation under the lock from InternalNano, so concurrent first callers still
     * share one instance.
     */
    public static NearbyUserInfo[] emptyArray() {
        if (_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized (object) {
                if (_emptyArray == null) {
                    _emptyArray = new NearbyUserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * The array must contain exactly one message; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static NearbyUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NearbyUserInfo(), data);
    }

    public NearbyUserInfo clear() {
        this.result = 0;
        this.userId = 0L;
        // The empty string is the default, and the serializers skip it. An empty nickname
        // therefore produces no bytes and reads back as "".
        this.userNick = "";
        this.userGender = 0;
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.age = 0;
        this.makeFriendCareer = 0;
        this.uin = 0L;
        this.vipFlag = 0;
        this.isQqUser = 0;
        // -1 means the serialized size has not been computed, so the cached value from before the
        // reset is not reused.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Sums tag and value bytes for each non-default field. For example, a nickname "ab" adds 4:
     * one byte for tag 26, one for length 2, and two data bytes.
     */
    @Override
    public int computeSerializedSize() {
        int value;
        long longValue;
        int size = super.computeSerializedSize();
        if ((value = this.result) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, value);
        }
        if ((longValue = this.userId) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, longValue);
        }
        if (!this.userNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userNick);
        }
        if ((value = this.userGender) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, value);
        }
        // Compares contents, so any zero-length logo array is treated as unset and left out.
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.logoFullUrl);
        }
        if ((value = this.age) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, value);
        }
        if ((value = this.makeFriendCareer) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, value);
        }
        if ((longValue = this.uin) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, longValue);
        }
        if ((value = this.vipFlag) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, value);
        }
        if ((value = this.isQqUser) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, value);
        }
        return size;
    }

    /**
     * Tags are the field number times 8 plus the wire type. So 8, 16, 32, 48, 56, 64, 72 and 80
     * are varint fields 1, 2, 4 and 6 to 10; 26 is the string in field 3 and 42 the bytes in field
     * 5. readTag returns 0 at the end of input, ending the loop. Repeated fields keep their last
     * value, and absent fields keep their prior contents.
     */
    @Override
    public NearbyUserInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        int tag;
        while ((tag = codedInputByteBufferNano.readTag()) != 0) {
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (tag != 32) {
                            if (tag != 42) {
                                if (tag != 48) {
                                    if (tag != 56) {
                                        if (tag != 64) {
                                            if (tag != 72) {
                                                if (tag != 80) {
                                                    // Unknown tags are skipped by parseUnknownField.
                                                    // When it returns false, parsing ends here with the
                                                    // fields read so far.
                                                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) continue;
                                                } else {
                                                    this.isQqUser = codedInputByteBufferNano.readUInt32();
                                                    continue;
                                                }
                                                return this;
                                            }
                                            this.vipFlag = codedInputByteBufferNano.readUInt32();
                                            continue;
                                        }
                                        this.uin = codedInputByteBufferNano.readUInt64();
                                        continue;
                                    }
                                    this.makeFriendCareer = codedInputByteBufferNano.readUInt32();
                                    continue;
                                }
                                this.age = codedInputByteBufferNano.readUInt32();
                                continue;
                            }
                            this.logoFullUrl = codedInputByteBufferNano.readBytes();
                            continue;
                        }
                        this.userGender = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    this.userNick = codedInputByteBufferNano.readString();
                    continue;
                }
                this.userId = codedInputByteBufferNano.readUInt64();
                continue;
            }
            // Only tag 8 (field 1, varint) passes every inequality test above.
            this.result = codedInputByteBufferNano.readUInt32();
        }
        return this;
    }

    /**
     * Uses a new instance, so no earlier values leak in; it reads until the stream reports end of
     * input.
     */
    public static NearbyUserInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new NearbyUserInfo().mergeFrom(codedInputByteBufferNano);
    }

    /**
     * Emits fields 1 to 10 in order under the same default tests as computeSerializedSize. Keeping
     * both methods in step is what lets the written bytes fill exactly the computed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long longValue;
        int value = this.result;
        if (value != 0) {
            codedOutputByteBufferNano.writeUInt32(1, value);
        }
        if ((longValue = this.userId) != 0L) {
            codedOutputByteBufferNano.writeUInt64(2, longValue);
        }
        if (!this.userNick.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.userNick);
        }
        if ((value = this.userGender) != 0) {
            codedOutputByteBufferNano.writeUInt32(4, value);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(5, this.logoFullUrl);
        }
        if ((value = this.age) != 0) {
            codedOutputByteBufferNano.writeUInt32(6, value);
        }
        if ((value = this.makeFriendCareer) != 0) {
            codedOutputByteBufferNano.writeUInt32(7, value);
        }
        if ((longValue = this.uin) != 0L) {
            codedOutputByteBufferNano.writeUInt64(8, longValue);
        }
        if ((value = this.vipFlag) != 0) {
            codedOutputByteBufferNano.writeUInt32(9, value);
        }
        if ((value = this.isQqUser) != 0) {
            codedOutputByteBufferNano.writeUInt32(10, value);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}

/*
 * Defines a protobuf nano message with nineteen public fields (field numbers 1 to 19) of unsigned
 * varint, bytes, string, repeated bytes and repeated sub-message types, and converts it to and
 * from the protobuf wire format. clear() puts every field at its zero default, and
 * computeSerializedSize() and writeTo() test the same conditions in the same field order, so the
 * computed size always matches the bytes written. mergeFrom() reads tags until input ends: scalar
 * fields are overwritten and repeated fields are appended to. Callers get a cleared instance from
 * the constructor or a parseFrom overload, then set the public fields directly before serializing.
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

public final class FaceInfo extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so the double-checked
     * lazy creation publishes a fully built array to other threads.
     */
    private static volatile FaceInfo[] _emptyArray;
    public byte[] age; // tag: 10
    public byte[] hometown; // tag: 17
    public byte[] logoFullUrl; // tag: 7
    public int constellation; // tag: 11
    public int result; // tag: 1
    public int face; // tag: 5
    public long userId; // tag: 4
    public byte[] personalTags; // tag: 19
    public int userGender; // tag: 12
    public byte[] signature; // tag: 14
    public int isQqUser; // tag: 2
    public byte[][] picUrls; // tag: 18
    public InterestTag[] interestTags; // tag: 16
    public int picNum; // tag: 6
    public long uin; // tag: 3
    public String userNick; // tag: 8
    public byte[] makeFriendCareer; // tag: 9
    public byte[] school; // tag: 15
    public int makeFriendMood; // tag: 13

    /**
     * Clearing here means no reference field starts as null: byte fields hold the empty array,
     * userNick holds "", and the repeated fields hold empty arrays.
     */
    public FaceInfo() {
        this.clear();
    }

    /**
     * Only the first call that sees null takes the library-wide lock; the inner null check stops a
     * second thread that was waiting on the lock from creating another array.
     */
    public static FaceInfo[] emptyArray() {
        if (FaceInfo._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (FaceInfo._emptyArray == null) {
                    FaceInfo._emptyArray = new FaceInfo[0];
                }
            }
        }

        return FaceInfo._emptyArray;
    }

    /**
     * Builds a fresh instance and merges the whole byte array into it; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static FaceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<FaceInfo>mergeFrom(new FaceInfo(), data);
    }

    /**
     * Resets every field to the value that writeTo() treats as "absent", so a cleared message
     * serializes to zero bytes of its own fields. Returns this so calls can be chained.
     */
    public FaceInfo clear() {
        this.result = 0;
        this.isQqUser = 0;
        this.uin = 0L;
        this.userId = 0L;
        this.face = 0;
        this.picNum = 0;
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.userNick = "";
        this.makeFriendCareer = WireFormatNano.EMPTY_BYTES;
        this.age = WireFormatNano.EMPTY_BYTES;
        this.constellation = 0;
        this.userGender = 0;
        this.makeFriendMood = 0;
        this.signature = WireFormatNano.EMPTY_BYTES;
        this.school = WireFormatNano.EMPTY_BYTES;
        this.interestTags = InterestTag.emptyArray();
        this.hometown = WireFormatNano.EMPTY_BYTES;
        this.picUrls = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.personalTags = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it
        // instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class size so that whatever super.writeTo() appends is counted as
        // well.
        int size = super.computeSerializedSize();
        if (this.result != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        }

        if (this.isQqUser != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.isQqUser);
        }

        // A uint64 varint takes 1 to 10 bytes. A long read back from a value above Long.MAX_VALUE
        // is negative and still encodes in 10 bytes.
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uin);
        }

        if (this.userId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.userId);
        }

        if (this.face != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.face);
        }

        if (this.picNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.picNum);
        }

        // Byte fields are compared by content, not reference, so any zero-length array counts as
        // absent and adds no bytes.
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(7, this.logoFullUrl);
        }

        if (!this.userNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.userNick);
        }

        if (!Arrays.equals(this.makeFriendCareer, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.makeFriendCareer);
        }

        if (!Arrays.equals(this.age, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.age);
        }

        if (this.constellation != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.constellation);
        }

        if (this.userGender != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.userGender);
        }

        if (this.makeFriendMood != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.makeFriendMood);
        }

        if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(14, this.signature);
        }

        if (!Arrays.equals(this.school, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(15, this.school);
        }

        // Each non-null sub-message is counted with its own tag and length prefix, because
        // writeTo() emits one tagged entry per element; null elements are skipped here and there
        // alike.
        if (this.interestTags != null && this.interestTags.length > 0) {
            for (int i = 0; i < this.interestTags.length; ++i) {
                InterestTag element = this.interestTags[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                }
            }
        }

        if (!Arrays.equals(this.hometown, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(17, this.hometown);
        }

        if (this.picUrls != null && this.picUrls.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.picUrls.length; ++i) {
                byte[] element = this.picUrls[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }

            size += dataSize;
            // Field 18 with wire type 2 gives tag 146, which is at least 128 and so needs two
            // varint bytes per element. For example, two non-null 10-byte URLs give dataSize
            // (1+10)*2 = 22, plus 2*2 = 4 for tags, for 26 in all.
            size += 2 * dataCount;
        }

        if (!Arrays.equals(this.personalTags, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(19, this.personalTags);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field number and only when they differ from their
        // cleared default; each condition must stay in step with computeSerializedSize() or the
        // cached size will not match the output.
        if (this.result != 0) {
            output.writeUInt32(1, this.result);
        }

        if (this.isQqUser != 0) {
            output.writeUInt32(2, this.isQqUser);
        }

        if (this.uin != 0L) {
            output.writeUInt64(3, this.uin);
        }

        if (this.userId != 0L) {
            output.writeUInt64(4, this.userId);
        }

        if (this.face != 0) {
            output.writeUInt32(5, this.face);
        }

        if (this.picNum != 0) {
            output.writeUInt32(6, this.picNum);
        }

        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.logoFullUrl);
        }

        if (!this.userNick.equals("")) {
            output.writeString(8, this.userNick);
        }

        if (!Arrays.equals(this.makeFriendCareer, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.makeFriendCareer);
        }

        if (!Arrays.equals(this.age, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.age);
        }

        if (this.constellation != 0) {
            output.writeUInt32(11, this.constellation);
        }

        if (this.userGender != 0) {
            output.writeUInt32(12, this.userGender);
        }

        if (this.makeFriendMood != 0) {
            output.writeUInt32(13, this.makeFriendMood);
        }

        if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(14, this.signature);
        }

        if (!Arrays.equals(this.school, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(15, this.school);
        }

        if (this.interestTags != null && this.interestTags.length > 0) {
            for (int i = 0; i < this.interestTags.length; ++i) {
                InterestTag element = this.interestTags[i];
                if (element != null) {
                    output.writeMessage(16, element);
                }
            }
        }

        if (!Arrays.equals(this.hometown, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(17, this.hometown);
        }

        if (this.picUrls != null && this.picUrls.length > 0) {
            for (int i = 0; i < this.picUrls.length; ++i) {
                byte[] element = this.picUrls[i];
                if (element != null) {
                    output.writeBytes(18, element);
                }
            }
        }

        if (!Arrays.equals(this.personalTags, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(19, this.personalTags);
        }

        // Runs after the known fields, so anything the base class writes comes last in the output.
        super.writeTo(output);
    }

    /**
     * Reads until the stream ends or an end-group tag appears, so the caller's stream must be
     * limited to this message's bytes.
     */
    public static FaceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new FaceInfo()).mergeFrom(input);
    }

    @Override
    public FaceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type. For example, tag 8 is field 1 with wire
            // type 0 (varint), and tag 58 is 7*8+2, field 7 with wire type 2 (length-delimited).
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, so parsing ends and the merged message is
                // returned.
                case 0:
                    return this;
                case 8: {
                    // A scalar field that appears more than once ends up with its last value,
                    // because each occurrence overwrites the one before.
                    this.result = input.readUInt32();
                    break;
                }

                case 16: {
                    this.isQqUser = input.readUInt32();
                    break;
                }

                case 24: {
                    // The unsigned 64-bit value is kept in a signed long, so values of 2^63 and
                    // above read back as negative numbers.
                    this.uin = input.readUInt64();
                    break;
                }

                case 32: {
                    this.userId = input.readUInt64();
                    break;
                }

                case 40: {
                    this.face = input.readUInt32();
                    break;
                }

                case 48: {
                    this.picNum = input.readUInt32();
                    break;
                }

                case 58:

                    this.logoFullUrl = input.readBytes();
                    break;
                case 66: {
                    this.userNick = input.readString();
                    break;
                }

                case 74: {
                    this.makeFriendCareer = input.readBytes();
                    break;
                }

                case 82: {
                    this.age = input.readBytes();
                    break;
                }

                case 88: {
                    this.constellation = input.readUInt32();
                    break;
                }

                case 96: {
                    this.userGender = input.readUInt32();
                    break;
                }

                case 104: {
                    this.makeFriendMood = input.readUInt32();
                    break;
                }

                case 114: {
                    this.signature = input.readBytes();
                    break;
                }

                case 122: {
                    this.school = input.readBytes();
                    break;
                }

                // getRepeatedFieldArrayLength counts how many consecutive entries carry tag 130
                // without consuming them, and the new entries are appended after any existing
                // ones. For example, 2 existing tags and 3 incoming give a length-5 array; indices
                // 0 to 1 are copied, and 2 to 4 are read.
                case 130: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    int i = this.interestTags == null ? 0 : this.interestTags.length;
                    InterestTag[] newArray = new InterestTag[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.interestTags, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new InterestTag();
                        input.readMessage(newArray[i]);
                        // Consumes the repeated 130 tag that sits between consecutive entries, so
                        // the next readMessage starts at that entry's length prefix.
                        input.readTag();
                    }

                    // The last entry is read without consuming a tag, so the outer loop's
                    // readTag() sees the tag that follows this run.
                    newArray[i] = new InterestTag();
                    input.readMessage(newArray[i]);
                    this.interestTags = newArray;
                    break;
                }

                case 138: {
                    this.hometown = input.readBytes();
                    break;
                }

                case 146: {
                    // Same append scheme as the interest-tag run, but each entry is a raw byte
                    // array read straight from the input instead of a nested message.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    int i = this.picUrls == null ? 0 : this.picUrls.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(this.picUrls, 0, newArray, 0, i);
                    }

                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                    }

                    newArray[i] = input.readBytes();
                    this.picUrls = newArray;
                    break;
                }

                case 154: {
                    this.personalTags = input.readBytes();
                    break;
                }

                default: {
                    // parseUnknownField skips fields this message does not know and returns true;
                    // when it returns false (an end-group tag), parsing stops and the message as
                    // merged so far is returned.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }
}

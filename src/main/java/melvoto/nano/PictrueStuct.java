/*
 * Encodes one protobuf nano message with a string (field 1), three 32-bit varints (fields 2 to 4)
 * and a repeated list of embedded OnePicFace messages (field 5). clear() sets empty or zero
 * defaults that computeSerializedSize and writeTo leave off the wire. The two methods walk the
 * fields in the same order so the counted size matches the output. mergeFrom overwrites the scalar
 * fields each time their tag appears but appends decoded OnePicFace entries to the existing array.
 * PhotoAlbums nests instances of this class under its own field 1.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PictrueStuct extends MessageNano {
    private static volatile PictrueStuct[] _emptyArray;
    public String logoUrl;
    public int isHeadUrl;
    public int headId;
    /**
     * Stored independently of onePicFace; nothing here keeps it equal to the array length.
     */
    public int faceNum;
    public OnePicFace[] onePicFace;

    public PictrueStuct() {
        clear();
    }

    public static PictrueStuct[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new PictrueStuct[0];
            }
        }
        return _emptyArray;
    }

    public PictrueStuct clear() {
        logoUrl = "";
        isHeadUrl = 0;
        headId = 0;
        faceNum = 0;
        // Shares OnePicFace's zero-length array rather than allocating a new one on each clear.
        onePicFace = OnePicFace.emptyArray();
        // Invalidates any size cached by an earlier serialization.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The empty string is the default and is not written. Otherwise the size counts the tag, a
        // varint length and the string's UTF-8 bytes.
        if (!logoUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, logoUrl);
        }
        if (isHeadUrl != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, isHeadUrl);
        }
        if (headId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, headId);
        }
        if (faceNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, faceNum);
        }
        // Null entries are skipped both here and in writeTo, so each counted record matches a
        // written one.
        if (onePicFace != null && onePicFace.length > 0) {
            for (int i = 0; i < onePicFace.length; i++) {
                OnePicFace element = onePicFace[i];
                if (element != null) {
                    // Each face costs a one-byte tag, a varint length prefix and that OnePicFace's
                    // own serialized size.
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
 }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!logoUrl.equals("")) {
            output.writeString(1, logoUrl);
        }
        if (isHeadUrl != 0) {
            output.writeUInt32(2, isHeadUrl);
        }
        if (headId != 0) {
            output.writeUInt32(3, headId);
        }
        if (faceNum != 0) {
            output.writeUInt32(4, faceNum);
        }
        if (onePicFace != null && onePicFace.length > 0) {
            for (int i = 0; i < onePicFace.length; i++) {
                OnePicFace element = onePicFace[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
 }
        }
        super.writeTo(output);
    }

    @Override
    public PictrueStuct mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1 with wire type 2; readString decodes the length-prefixed
                    // bytes as UTF-8.
                    logoUrl = input.readString();
                    break;
                }
                case 16: {
                    // Tags 16, 24 and 32 are fields 2 to 4 as varints, and each read replaces the
                    // previous value.
                    isHeadUrl = input.readUInt32();
                    break;
                }
                case 24: {
                    headId = input.readUInt32();
                    break;
                }
                case 32: {
                    faceNum = input.readUInt32();
                    break;
                }
                case 42: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 42);
                    int i = onePicFace == null ? 0 : onePicFace.length;
                    OnePicFace[] newArray = new OnePicFace[i + arrayLength];
                    if (i != 0) {
                        // Existing faces are copied first, so faces from a later merge are
                        // appended rather than replacing them.
                        System.arraycopy(onePicFace, 0, newArray, 0, i);
                    }
                    // With no existing faces and a single record, newArray has 1 slot, this loop
                    // does not run, and only the read below happens.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OnePicFace();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next record, already counted as 42 by
                        // getRepeatedFieldArrayLength.
                        input.readTag();
                    }
                    // The final record is read without a trailing readTag, leaving the tag after
                    // it for the outer loop.
                    newArray[i] = new OnePicFace();
                    input.readMessage(newArray[i]);
                    onePicFace = newArray;
                    break;
                }
                default: {
                    // Unknown fields are skipped. A false result, from an end-group tag, returns
                    // the message as parsed so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PictrueStuct parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses into a cleared instance, so absent fields keep their empty-string, zero and
        // empty-array defaults.
        return MessageNano.mergeFrom(new PictrueStuct(), data);
    }

    public static PictrueStuct parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new PictrueStuct().mergeFrom(input);
    }
}

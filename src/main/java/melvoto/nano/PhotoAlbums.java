/*
 * Wraps a repeated embedded message, a list of PictrueStuct entries under field 1, for protobuf
 * nano encoding. clear() installs the shared empty array. computeSerializedSize and writeTo emit
 * one length-delimited record per non-null entry. mergeFrom appends decoded entries to whatever
 * the array already holds, so merging two inputs concatenates their lists.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoAlbums extends MessageNano {
    private static volatile PhotoAlbums[] _emptyArray;
    public PictrueStuct[] pictrueStuct;

    public PhotoAlbums() {
        clear();
    }

    public static PhotoAlbums[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new PhotoAlbums[0];
            }
        }
        return _emptyArray;
    }

    public PhotoAlbums clear() {
        // Reuses the shared zero-length array instead of allocating one per cleared message.
        pictrueStuct = PictrueStuct.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Null slots are skipped here and in writeTo alike, so a sparse array serializes as if
        // compacted. Both loops must stay in step for the size to be right.
        if (pictrueStuct != null && pictrueStuct.length > 0) {
            for (int i = 0; i < pictrueStuct.length; i++) {
                PictrueStuct element = pictrueStuct[i];
                if (element != null) {
                    // Each entry costs its tag, a varint length prefix and the nested message's
                    // own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
 }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (pictrueStuct != null && pictrueStuct.length > 0) {
            for (int i = 0; i < pictrueStuct.length; i++) {
                PictrueStuct element = pictrueStuct[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
 }
        }
        super.writeTo(output);
    }

    @Override
    public PhotoAlbums mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts how many field-1 records (tag 10) appear back to back, so one new
                    // array can hold them all.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = pictrueStuct == null ? 0 : pictrueStuct.length;
                    PictrueStuct[] newArray = new PictrueStuct[i + arrayLength];
                    if (i != 0) {
                        // Keeps earlier entries; the new ones are appended after them.
                        System.arraycopy(pictrueStuct, 0, newArray, 0, i);
                    }
                    // Example: with 2 existing entries and 3 consecutive records, newArray has 5
                    // slots. Slots 2 and 3 are read here, each followed by readTag to consume the
                    // next tag 10, and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PictrueStuct();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last record is read outside the loop with no trailing readTag, so the
                    // tag after it is left for the outer loop's readTag.
                    newArray[i] = new PictrueStuct();
                    input.readMessage(newArray[i]);
                    pictrueStuct = newArray;
                    break;
                }
                default: {
                    // Skips unknown fields. A false result, from an end-group tag, stops parsing
                    // and keeps the entries already appended.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PhotoAlbums parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoAlbums(), data);
    }

    public static PhotoAlbums parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Unlike mergeFrom on an existing instance, this starts from an empty list, so the result
        // holds only the records in the input.
        return new PhotoAlbums().mergeFrom(input);
    }
}

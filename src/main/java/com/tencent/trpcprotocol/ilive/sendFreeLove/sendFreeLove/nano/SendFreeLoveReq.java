/*
 * Request to send free love, encoded as protobuf nano fields 1 to 6. It holds anchor and room ids,
 * a string id, a repeated list of FreeLove messages, a string map of business data and an info
 * type. The constructor runs clear(), which sets the numbers to 0, the id to an empty string, the
 * list to the shared empty FreeLove array and the map to null. writeTo and computeSerializedSize
 * visit the fields in the same order and must stay in step, since the length written for an
 * enclosing message comes from the computed size. mergeFrom appends incoming list items to any
 * already present instead of replacing them.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class SendFreeLoveReq extends MessageNano {
    private static volatile SendFreeLoveReq[] _emptyArray;
    public long anchorUid;
    public Map<String, String> businessData;
    public FreeLove[] freeLoves;
    public String id;
    public long infoType;
    public long roomId;

    public static SendFreeLoveReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SendFreeLoveReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public SendFreeLoveReq() {
        clear();
    }

    public SendFreeLoveReq clear() {
        this.anchorUid = 0;
        this.roomId = 0;
        this.id = "";
        // Uses the shared zero-length array so callers can read its length without a null check;
        // writeTo and computeSerializedSize also accept null.
        this.freeLoves = FreeLove.emptyArray();
        this.businessData = null;
        this.infoType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            output.writeUInt64(1, anchorUid);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(2, roomId);
        }
        if (!this.id.equals("")) {
            output.writeString(3, this.id);
        }
        // Each non-null element is written as its own field-4 record, and null slots are skipped.
        // For example, an array of 3 with one null writes 2 records.
        FreeLove[] freeLoves = this.freeLoves;
        if (freeLoves != null && freeLoves.length > 0) {
            int i = 0;
            while (true) {
                FreeLove[] current = this.freeLoves;
                if (i >= current.length) {
                    break;
                }
                FreeLove freeLove = current[i];
                if (freeLove != null) {
                    output.writeMessage(4, freeLove);
                }
                i++;
            }
        }
        Map<String, String> map = this.businessData;
        if (map != null) {
            // Map written as field 5, with string keys and values (type 9).
            InternalNano.serializeMapField(output, map, 5, 9, 9);
        }
        long infoType = this.infoType;
        if (infoType != 0) {
            output.writeUInt64(6, infoType);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
        }
        if (!this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.id);
        }
        FreeLove[] freeLoves = this.freeLoves;
        if (freeLoves != null && freeLoves.length > 0) {
            int i = 0;
            while (true) {
                FreeLove[] current = this.freeLoves;
                if (i >= current.length) {
                    break;
                }
                FreeLove freeLove = current[i];
                if (freeLove != null) {
                    // Must skip the same null slots as writeTo, so the size matches the bytes
                    // actually written.
                    size += CodedOutputByteBufferNano.computeMessageSize(4, freeLove);
                }
                i++;
            }
        }
        Map<String, String> map = this.businessData;
        if (map != null) {
            size += InternalNano.computeMapFieldSize(map, 5, 9, 9);
        }
        long infoType = this.infoType;
        if (infoType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(6, infoType);
        }
        return size;
    }

    @Override
    public SendFreeLoveReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.anchorUid = input.readUInt64();
            } else if (tag == 16) {
                this.roomId = input.readUInt64();
            } else if (tag == 26) {
                this.id = input.readString();
            } else if (tag == 34) {
                // Counts how many tag-34 records follow in a row without consuming them, so they
                // can all be read into one new array.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                FreeLove[] existing = this.freeLoves;
                int length = existing == null ? 0 : existing.length;
                // Grows by copying: existing items keep their places and new ones go after them.
                // For example, 2 existing items plus 3 incoming records give a length of 5, with
                // the new items at indices 2, 3 and 4.
                FreeLove[] merged = new FreeLove[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                // Every new item but the last is read and then followed by readTag, which steps
                // past the next tag 34. The last item is read without that step, so the outer
                // loop's readTag sees the tag that follows the run.
                while (length < merged.length - 1) {
                    merged[length] = new FreeLove();
                    input.readMessage(merged[length]);
                    input.readTag();
                    length++;
                }
                merged[length] = new FreeLove();
                input.readMessage(merged[length]);
                this.freeLoves = merged;
            } else if (tag == 42) {
                // Tag 42 is field 5 (5 << 3 | 2). Each record adds one key/value entry, with the
                // key and value under inner tags 10 and 18.
                this.businessData = InternalNano.mergeMapEntry(input, this.businessData, mapFactory, 9, 9, null, 10, 18);
            } else if (tag == 48) {
                this.infoType = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static SendFreeLoveReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendFreeLoveReq(), data);
    }

    public static SendFreeLoveReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendFreeLoveReq().mergeFrom(input);
    }
}

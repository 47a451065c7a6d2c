/*
 * Bundles a string id, two unsigned 32-bit numbers and a repeated list of GoodOnsale messages as a
 * protobuf nano message. writeTo and computeSerializedSize visit fields 1 to 4 in the same order,
 * writing each list element as its own field-3 entry and skipping null slots. mergeFrom appends
 * each run of field-3 entries to the existing infos array rather than replacing it, so merging
 * twice accumulates elements.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HippoMsg extends MessageNano {
    private static volatile HippoMsg[] _emptyArray;
    public String associatedId;
    public GoodOnsale[] infos;
    public int opt;
    public int total;

    public static HippoMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HippoMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public HippoMsg() {
        clear();
    }

    public HippoMsg clear() {
        this.associatedId = "";
        this.opt = 0;
        // infos starts as the shared zero-length array instead of null, so callers can read its
        // length without a null check; parsing always allocates a new array rather than filling
        // this one.
        this.infos = GoodOnsale.emptyArray();
        this.total = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.associatedId.equals("")) {
            output.writeString(1, this.associatedId);
        }
        if (this.opt != 0) {
            output.writeUInt32(2, this.opt);
        }
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                GoodOnsale element = this.infos[i];
                // Null slots are skipped here and in computeSerializedSize alike, keeping the
                // computed size equal to the bytes written.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.total != 0) {
            output.writeUInt32(4, this.total);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
        }
        if (this.opt != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.opt);
        }
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                GoodOnsale element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.total != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.total);
        }
        return size;
    }

    public HippoMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.associatedId = input.readString();
            } else if (tag == 16) {
                this.opt = input.readUInt32();
            } else if (tag == 26) {
                // Counts how many consecutive field-3 entries follow, starting with the one whose
                // tag was just read, and restores the input position, so the array is sized once
                // per run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i = this.infos == null ? 0 : this.infos.length;
                // Example: with 2 existing infos and a run of 3 entries, newArray has length 5,
                // slots 0 and 1 are copied, and slots 2 to 4 are parsed.
                GoodOnsale[] newArray = new GoodOnsale[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.infos, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new GoodOnsale();
                    input.readMessage(newArray[i]);
                    // Consumes the tag of the next entry in the run; the final element below is
                    // read without this call, leaving the outer loop to read the tag that follows
                    // the run.
                    input.readTag();
                    i++;
                }
                newArray[i] = new GoodOnsale();
                input.readMessage(newArray[i]);
                this.infos = newArray;
            } else if (tag == 32) {
                this.total = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HippoMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HippoMsg(), data);
    }

    public static HippoMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HippoMsg().mergeFrom(input);
    }
}

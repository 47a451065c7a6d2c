/*
 * Holds an unsigned opt code, a repeated list of GoodOnsale entries and an unsigned total, and
 * converts them to and from protobuf wire bytes through the nano runtime. writeTo emits only
 * non-default fields, and computeSerializedSize must count exactly those bytes. mergeFrom fills
 * fields from tags until the input ends, and the parseFrom helpers run it on a fresh instance.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LpMsg extends MessageNano {
    /**
     * Shared zero-length array, built once under the nano lazy-init lock; volatile lets the
     * unlocked first check in emptyArray see it fully built.
     */
    private static volatile LpMsg[] _emptyArray;
    public GoodOnsale[] infos;
    public int opt;
    public int total;

    public static LpMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LpMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public LpMsg() {
        clear();
    }

    public LpMsg clear() {
        this.opt = 0;
        this.infos = GoodOnsale.emptyArray();
        this.total = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.opt != 0) {
            output.writeUInt32(1, this.opt);
        }
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                GoodOnsale element = this.infos[i];
                // Null entries are skipped here and in computeSerializedSize, so an array {a,
                // null, b} writes two field-2 messages.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.total != 0) {
            output.writeUInt32(3, this.total);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.opt != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.opt);
        }
        if (this.infos != null && this.infos.length > 0) {
            for (int i = 0; i < this.infos.length; i++) {
                GoodOnsale element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.total != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.total);
        }
        return size;
    }

    public LpMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.opt = input.readUInt32();
            } else if (tag == 18) {
                // Counts the run of consecutive tag-18 entries starting here so the array grows
                // once per run; new entries are appended after any from an earlier run, so
                // separated runs accumulate rather than replace.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int existingLength = this.infos == null ? 0 : this.infos.length;
                int i = existingLength;
                GoodOnsale[] newArray = new GoodOnsale[(existingLength + arrayLength)];
                if (existingLength != 0) {
                    System.arraycopy(this.infos, 0, newArray, 0, existingLength);
                }
                // Every entry but the last is followed by consuming the next tag, already known to
                // be 18; the last leaves that read to the outer loop. Example: 1 existing entry
                // plus a run of 3 gives length 4, indexes 1 and 2 are filled here and index 3
                // below.
                while (i < newArray.length - 1) {
                    newArray[i] = new GoodOnsale();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new GoodOnsale();
                input.readMessage(newArray[i]);
                this.infos = newArray;
            } else if (tag == 24) {
                this.total = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LpMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LpMsg(), data);
    }

    public static LpMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LpMsg().mergeFrom(input);
    }
}

/*
 * Holds one element of a chat message body, made of a uint32 elemType and optional TextElement and
 * ImageElement sub-messages, and encodes it with protobuf nano. Nothing here ties elemType to
 * which sub-message is set. Both sub-messages may be present, and each non-null one is written and
 * parsed independently, in field order 1, 2, 3.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MsgElement extends MessageNano {
    private static volatile MsgElement[] _emptyArray;
    /**
     * Held in a signed int, so a uint32 above Integer.MAX_VALUE reads back negative; zero is not
     * written at all.
     */
    public int elemType;
    public ImageElement imageElem;
    public TextElement textElem;

    public static MsgElement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MsgElement[0];
                }
            }
        }
        return _emptyArray;
    }

    public MsgElement() {
        clear();
    }

    /**
     * Resets the fields to the defaults the encoders skip and marks the cached size unknown with
     * -1.
     */
    public MsgElement clear() {
        this.elemType = 0;
        this.textElem = null;
        this.imageElem = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // Tests the same three conditions as writeTo, in the same order, so the size matches the
        // bytes written; for example, elemType 1 alone is 2 bytes, one tag byte and one value
        // byte.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.elemType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.elemType);
        }
        if (this.textElem != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.textElem);
        }
        if (this.imageElem != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, this.imageElem);
        }
        return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.elemType != 0) {
            codedOutputByteBufferNano.writeUInt32(1, this.elemType);
        }
        if (this.textElem != null) {
            codedOutputByteBufferNano.writeMessage(2, this.textElem);
        }
        if (this.imageElem != null) {
            codedOutputByteBufferNano.writeMessage(3, this.imageElem);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MsgElement mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag == 8) {
                    this.elemType = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 18) {
                    // An existing textElem is merged into rather than replaced when field 2
                    // repeats; imageElem below works the same way.
                    if (this.textElem == null) {
                        this.textElem = new TextElement();
                    }
                    codedInputByteBufferNano.readMessage(this.textElem);
                } else if (readTag == 26) {
                    if (this.imageElem == null) {
                        this.imageElem = new ImageElement();
                    }
                    codedInputByteBufferNano.readMessage(this.imageElem);
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a standalone byte array; the stream overload below reads from an already open
     * CodedInputByteBufferNano.
     */
    public static MsgElement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MsgElement(), data);
    }

    public static MsgElement parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new MsgElement().mergeFrom(codedInputByteBufferNano);
    }
}

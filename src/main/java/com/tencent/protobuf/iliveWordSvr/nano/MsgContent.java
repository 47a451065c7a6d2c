/*
 * Carries the body of a chat message, encoded with protobuf nano: an ordered list of MsgElement
 * entries, a list of ExtData entries, the sending user as a UserInfo, and a signed 64-bit chatId.
 * The repeated fields are held as arrays that start as each element type's shared empty array.
 * computeSerializedSize and writeTo walk those arrays in index order and emit one length-delimited
 * record per non-null entry. mergeFrom appends incoming records to whatever arrays are already
 * present, so parsing into a non-empty instance grows the lists rather than replacing them.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MsgContent extends MessageNano {
    /**
     * Zero-length array shared by callers that need an empty MsgContent list, created once under
     * the library's lazy-init lock.
     */
    private static volatile MsgContent[] _emptyArray;
    public long chatId;
    public ExtData[] extData;
    public UserInfo fromUser;
    public MsgElement[] msgElements;

    public static MsgContent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MsgContent[0];
                }
            }
        }
        return _emptyArray;
    }

    public MsgContent() {
        clear();
    }

    public MsgContent clear() {
        // clear points both lists at the shared empty arrays rather than null; a caller may still
        // assign null, which the size, write and parse paths all treat as an empty list.
        this.msgElements = MsgElement.emptyArray();
        this.extData = ExtData.emptyArray();
        this.fromUser = null;
        this.chatId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Null entries inside the array are skipped here and in writeTo alike, so both agree on
        // the byte count.
        if (this.msgElements != null && this.msgElements.length > 0) {
            int i = 0;
            while (i < this.msgElements.length) {
                MsgElement msgElement = this.msgElements[i];
                if (msgElement != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, msgElement);
                }
                i++;
            }
        }
        if (this.extData != null && this.extData.length > 0) {
            for (int i2 = 0; i2 < this.extData.length; i2++) {
                ExtData extData2 = this.extData[i2];
                if (extData2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, extData2);
                }
            }
        }
        if (this.fromUser != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, this.fromUser);
        }
        if (this.chatId != 0) {
            // chatId is a signed int64, so a negative value costs 10 varint bytes plus 1 tag byte.
            return computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, this.chatId);
        }
        return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.msgElements != null && this.msgElements.length > 0) {
            for (int i = 0; i < this.msgElements.length; i++) {
                MsgElement msgElement = this.msgElements[i];
                if (msgElement != null) {
                    codedOutputByteBufferNano.writeMessage(1, msgElement);
                }
            }
        }
        if (this.extData != null && this.extData.length > 0) {
            for (int i2 = 0; i2 < this.extData.length; i2++) {
                ExtData extData2 = this.extData[i2];
                if (extData2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, extData2);
                }
            }
        }
        if (this.fromUser != null) {
            codedOutputByteBufferNano.writeMessage(3, this.fromUser);
        }
        if (this.chatId != 0) {
            codedOutputByteBufferNano.writeInt64(4, this.chatId);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MsgContent mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Counts how many field-1 records follow back to back, starting with the one whose
                // tag was just read, and rewinds the input so they can be read below.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                int length = this.msgElements == null ? 0 : this.msgElements.length;
                // Example: 2 existing elements and 3 consecutive records give an array of 5;
                // indices 0 and 1 are copied, 2 and 3 are filled in the loop, and 4 is filled
                // after it.
                MsgElement[] msgElementArr = new MsgElement[(length + repeatedFieldArrayLength)];
                if (length != 0) {
                    System.arraycopy(this.msgElements, 0, msgElementArr, 0, length);
                }
                while (length < msgElementArr.length - 1) {
                    msgElementArr[length] = new MsgElement();
                    codedInputByteBufferNano.readMessage(msgElementArr[length]);
                    // Consumes the next tag, which the count above guarantees is another field-1
                    // tag; the last record is read outside the loop so that the tag following it
                    // is left for the outer loop.
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                msgElementArr[length] = new MsgElement();
                codedInputByteBufferNano.readMessage(msgElementArr[length]);
                this.msgElements = msgElementArr;
            } else if (readTag == 18) {
                // Same append scheme as msgElements, for field 2 (tag 18 = 2*8+2).
                int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                int length2 = this.extData == null ? 0 : this.extData.length;
                ExtData[] extDataArr = new ExtData[(length2 + repeatedFieldArrayLength2)];
                if (length2 != 0) {
                    System.arraycopy(this.extData, 0, extDataArr, 0, length2);
                }
                while (length2 < extDataArr.length - 1) {
                    extDataArr[length2] = new ExtData();
                    codedInputByteBufferNano.readMessage(extDataArr[length2]);
                    codedInputByteBufferNano.readTag();
                    length2++;
                }
                extDataArr[length2] = new ExtData();
                codedInputByteBufferNano.readMessage(extDataArr[length2]);
                this.extData = extDataArr;
            } else if (readTag == 26) {
                // fromUser is reused when present, so a second field-3 record merges into the same
                // UserInfo.
                if (this.fromUser == null) {
                    this.fromUser = new UserInfo();
                }
                codedInputByteBufferNano.readMessage(this.fromUser);
            } else if (readTag == 32) {
                this.chatId = codedInputByteBufferNano.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    /**
     * Byte-array entry point; the new instance starts with empty arrays, so the lists hold exactly
     * the parsed records.
     */
    public static MsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MsgContent(), data);
    }

    public static MsgContent parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new MsgContent().mergeFrom(codedInputByteBufferNano);
    }
}

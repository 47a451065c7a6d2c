/*
 * Carries an appId string and a repeated list of KeyValueItem messages in a nano protobuf message,
 * as field 1 and repeated field 2. clear sets appId to empty and items to the shared empty
 * KeyValueItem array, so items is non-null after construction. Encoding still tolerates a null
 * array and null elements. mergeFrom appends parsed items to whatever items already holds.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigKeyValue extends MessageNano {
    private static volatile ConfigKeyValue[] _emptyArray;
    public String appId;
    public KeyValueItem[] items;

    public static ConfigKeyValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigKeyValue(), data);
    }

    public static ConfigKeyValue[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigKeyValue[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ConfigKeyValue parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ConfigKeyValue().mergeFrom(input);
    }

    public ConfigKeyValue() {
        clear();
    }

    public ConfigKeyValue clear() {
        appId = "";
        // Uses the shared zero-length array rather than null, so callers can read items.length
        // without a null check.
        items = KeyValueItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        // Each non-null element becomes its own field-2 record; null entries are skipped, so the
        // written count can be smaller than items.length.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                KeyValueItem element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!appId.equals("")) {
            output.writeString(1, appId);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                KeyValueItem element = items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public ConfigKeyValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    appId = input.readString();
                    break;
                }
                case 18: {
                    // Counts this entry plus the directly following field-2 entries and then
                    // rewinds, so the array is sized once; for example, 2 existing items and 3
                    // consecutive entries give a length of 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    KeyValueItem[] newArray = new KeyValueItem[i + arrayLength];
                    if (i != 0) {
                        // Keeps the items from earlier field-2 runs, and the new entries go after
                        // them.
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Reads every new item except the last, then the next tag, which the count
                    // guarantees is 18. The last item is read without consuming a tag, so the
                    // outer loop reads the tag that follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KeyValueItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KeyValueItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                default: {
                    // Any other tag is skipped without being stored; only an end-group tag returns
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}

/*
 * Carries a repeated string field, words, as field 1, and serializes and parses it through the
 * nano runtime. Each element goes on the wire as its own tagged string, not in packed form. On
 * write, null elements are skipped. On read, each run of consecutive field-1 entries is appended
 * to whatever the array already holds. computeSerializedSize adds up the same non-null elements
 * that writeTo emits, so the two stay in agreement.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveWordSecurityCheckReq extends MessageNano {

    private static volatile LiveWordSecurityCheckReq[] _emptyArray = null;
    /**
     * Starts as the shared empty string array after clear. Elements may be null, and those are
     * ignored when sizing and writing.
     */
    public String[] words;


    public LiveWordSecurityCheckReq() {
        clear();
    }


    public static LiveWordSecurityCheckReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveWordSecurityCheckReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LiveWordSecurityCheckReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LiveWordSecurityCheckReq(), data);
    }

    public static LiveWordSecurityCheckReq parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new LiveWordSecurityCheckReq().mergeFrom(input);
    }


    public LiveWordSecurityCheckReq clear() {
        words = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Sizes each non-null element without its tag and then adds the tags in bulk below. For
        // {"ab", null, "c"}, dataSize is (1+2)+(1+1)=5 and dataCount is 2, giving 7 bytes.
        if (this.words != null && this.words.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.words.length; i++) {
                String element = this.words[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // The tag 10 fits in a single varint byte, so each written element costs exactly one
            // tag byte.
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (this.words != null && this.words.length > 0) {
            for (int i = 0; i < this.words.length; i++) {
                String element = this.words[i];
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public LiveWordSecurityCheckReq mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            if (tag == 10) {
                // Counts how many consecutive tag-10 entries start here, at least 1 including the
                // current one, and rewinds the input so they can be read. With 2 existing words
                // and 3 entries in a row, the new array has room for 5 values.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.words == null ? 0 : this.words.length;
                String[] newArray = new String[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.words, 0, newArray, 0, i);
                }
                // Reads every entry but the last, each time consuming the following tag, which is
                // known to be 10 from the count above. The last value is read without consuming a
                // tag, so the outer loop reads the next tag itself.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readString();
                this.words = newArray;
            } else {
                // Tags other than 10 are skipped and lost. A later, non-adjacent run of tag 10
                // goes back through the branch above and is appended again.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}

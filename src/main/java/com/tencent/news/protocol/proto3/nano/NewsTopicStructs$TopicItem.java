/*
 * Represents one topic entry of three strings and moves it in and out of protocol buffer wire
 * format using the nano runtime. Before its own logic, every method asks PatchRedirectCenter for a
 * redirector and, when one exists, returns the redirected result instead. Incoming data from bytes
 * or a stream is merged by the tag loop in mergeFrom_2. Outgoing data relies on
 * computeSerializedSize and writeTo covering the same non-empty fields in the same order.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public final class NewsTopicStructs$TopicItem extends MessageNano {
    /**
     * A zero-length array is reused by emptyArray callers; it is volatile so the double-checked
     * lock publishes it fully.
     */
    private static volatile NewsTopicStructs$TopicItem[] _emptyArray;
    /**
     * tpid, tpname and title are fields 1, 2 and 3. Each starts as "" and must not be null,
     * because the encoders call equals on it.
     */
    public String title;
    public String tpid;
    public String tpname;

    public static NewsTopicStructs$TopicItem[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 1);
        if (redirector != null) {
            return (NewsTopicStructs$TopicItem[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Rechecked under InternalNano.LAZY_INIT_LOCK so only one thread creates the
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new NewsTopicStructs$TopicItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsTopicStructs$TopicItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 7);
        if (redirector != null) {
            return (NewsTopicStructs$TopicItem) redirector.redirect((short) 7, data);
        }
        // The library helper raises InvalidProtocolBufferNanoException for bad or truncated bytes.
        return MessageNano.mergeFrom(new NewsTopicStructs$TopicItem(), data);
    }

    public NewsTopicStructs$TopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 2);
        if (redirector != null) {
            // A redirected constructor does not run clear(), so field values then depend on the
            // redirected call.
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public NewsTopicStructs$TopicItem clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 3);
        if (redirector != null) {
            return (NewsTopicStructs$TopicItem) redirector.redirect((short) 3, this);
        }
        this.tpid = "";
        this.tpname = "";
        this.title = "";
        // -1 tells the runtime the cached size is stale, so it is recomputed on the next request.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int computeSerializedSize = super.computeSerializedSize();
        // Each non-empty string adds its tag, length and UTF-8 bytes: tpid "42" adds 1 + 1 + 2 =
        // 4, while an empty title adds 0.
        if (!this.tpid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.tpid);
        }
        if (!this.tpname.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.tpname);
        }
        return !this.title.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.title) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Delegates without clearing, so reading two inputs into one item keeps the later value
        // for any field both contain and keeps the rest.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        if (!this.tpid.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.tpid);
        }
        if (!this.tpname.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.tpname);
        }
        if (!this.title.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.title);
        }
        // Written last, matching the super.computeSerializedSize call at the start of the size
        // total.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsTopicStructs$TopicItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 8);
        if (redirector != null) {
            return (NewsTopicStructs$TopicItem) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses into a fresh item, so fields absent from the input keep the "" set by clear().
        return new NewsTopicStructs$TopicItem().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsTopicStructs$TopicItem mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37532, (short) 6);
        if (redirector != null) {
            return (NewsTopicStructs$TopicItem) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            // A tag of 0 means the input is used up.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited), computed as
            // (field << 3) | 2.
            if (readTag == 10) {
                this.tpid = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.tpname = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                this.title = codedInputByteBufferNano.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}

/*
 * Holds one icon resource record and converts it to and from the protobuf nano wire format. The
 * record is a URL, an MD5 string and two int values named start and end. The constructor resets
 * every field through clear, and writeTo and computeSerializedSize apply the same skip-if-default
 * tests so the reported size matches the bytes written. mergeFrom_2 reads tags until the input
 * ends. Each method first asks PatchRedirectCenter for a redirector under class id 37505 and a
 * per-method index; when one is returned, the call is handed to it and the local body is skipped.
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

public final class GetQNChannels$IconRes extends MessageNano {

    /**
     * Shared zero-length array returned by emptyArray; it is volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile GetQNChannels$IconRes[] _emptyArray;
    public String    resUrl;

    public static GetQNChannels$IconRes parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 7);
        if (redirector != null) {
            return (GetQNChannels$IconRes) redirector.redirect((short) 7, data);
        }
        // MessageNano.mergeFrom parses the whole byte array into the fresh, cleared instance and
        // throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new GetQNChannels$IconRes(), data);
    }

    public static GetQNChannels$IconRes parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 8);
        if (redirector != null) {
            return (GetQNChannels$IconRes) redirector.redirect((short) 8, input);
        }
        return new GetQNChannels$IconRes().mergeFrom_2(input);
    }

	public String resMd5;
	public int start;
	public int end;

    public GetQNChannels$IconRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // clear sets the proto3 defaults, so a new message starts with empty strings, zeros and a
        // stale cached size.
        clear();
    }

    public static GetQNChannels$IconRes[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 1);
        if (redirector != null) {
            return (GetQNChannels$IconRes[]) redirector.redirect((short) 1);
        }
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock ensures only one array is created even if two
                // threads pass the outer check together.
                if (_emptyArray == null) {
                    _emptyArray = new GetQNChannels$IconRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetQNChannels$IconRes clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 3);
        if (redirector != null) {
            return (GetQNChannels$IconRes) redirector.redirect((short) 3, this);
        }
        resUrl = "";
        resMd5 = "";
        start = 0;
        end = 0;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // A field at its default is omitted, so a cleared message writes no bytes for these four
        // fields; the same tests in computeSerializedSize must stay in step with these.
        if (!this.resUrl.equals("")) {
            output.writeString(1, this.resUrl);
        }
        if (!this.resMd5.equals("")) {
            output.writeString(2, this.resMd5);
        }
        if (this.start != 0) {
            output.writeInt32(3, this.start);
        }
        if (this.end != 0) {
            output.writeInt32(4, this.end);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int size = super.computeSerializedSize();
        if (!this.resUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.resUrl);
        }
        if (!this.resMd5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.resMd5);
        }
        // For start = 5 this adds 2 bytes, the tag byte 24 plus a one-byte varint; a negative
        // start costs 11 bytes because int32 varints are sign-extended to ten bytes.
        if (this.start != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.start);
        }
        if (this.end != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.end);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, input);
        }
        return mergeFrom_2(input);
    }

    public GetQNChannels$IconRes mergeFrom_2(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37505, (short) 6);
        if (redirector != null) {
            return (GetQNChannels$IconRes) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus the wire type: 10 and 18 are
            // fields 1 and 2 as length-delimited strings, and 24 and 32 are fields 3 and 4 as
            // varints. Tag 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped so extra fields from a sender do not break parsing;
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    // If a field appears more than once in the input, the later value overwrites
                    // the earlier one.
                    this.resUrl = input.readString();
                    break;
                }
                case 18: {
                    this.resMd5 = input.readString();
                    break;
                }
                case 24: {
                    this.start = input.readInt32();
                    break;
                }
                case 32: {
                    this.end = input.readInt32();
                    break;
                }
            }
        }
    }
}

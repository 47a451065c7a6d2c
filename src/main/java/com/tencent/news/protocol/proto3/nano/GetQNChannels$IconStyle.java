/*
 * Holds an icon style and encodes it in protobuf nano format. The style is a web URL, a type id
 * string, and optional Android and iOS icon resources, each a GetQNChannels$IconRes. The two
 * submessages are null after clear and are written and sized only when present. During parsing,
 * each submessage is created the first time its tag appears and then filled by the nested
 * message's own merge logic. Every method first checks PatchRedirectCenter under class id 37506;
 * when a redirector is returned, the call is handed to it instead.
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

public final class GetQNChannels$IconStyle extends MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray and created lazily under
     * InternalNano.LAZY_INIT_LOCK.
     */
    private static volatile GetQNChannels$IconStyle[] _emptyArray;
    public String    webUrl;

    public static GetQNChannels$IconStyle parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 7);
        if (redirector != null) {
            return (GetQNChannels$IconStyle) redirector.redirect((short) 7, data);
        }
        // Parses a complete byte array into a freshly cleared instance and throws
        // InvalidProtocolBufferNanoException on malformed input.
        return MessageNano.mergeFrom(new GetQNChannels$IconStyle(), data);
    }

    public static GetQNChannels$IconStyle parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 8);
        if (redirector != null) {
            return (GetQNChannels$IconStyle) redirector.redirect((short) 8, input);
        }
        return new GetQNChannels$IconStyle().mergeFrom_2(input);
    }

	public GetQNChannels$IconRes androidIconConfig;
	public GetQNChannels$IconRes iosIconConfig;
	public String typeId;

    public GetQNChannels$IconStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Without this call the string fields would stay null and writeTo would fail on the equals
        // checks.
        clear();
    }

    public static GetQNChannels$IconStyle[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 1);
        if (redirector != null) {
            return (GetQNChannels$IconStyle[]) redirector.redirect((short) 1);
        }
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Re-checked inside the lock so concurrent first callers end up sharing one
                    // array.
                    _emptyArray = new GetQNChannels$IconStyle[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetQNChannels$IconStyle clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 3);
        if (redirector != null) {
            return (GetQNChannels$IconStyle) redirector.redirect((short) 3, this);
        }
        webUrl = "";
        // Submessages reset to null rather than to empty instances, which keeps absent and
        // present-but-empty apart: a present empty IconRes is still written as tag 18 with length
        // 0, which takes two bytes.
        androidIconConfig = null;
        iosIconConfig = null;
        typeId = "";

        // Invalidates the cached size so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Strings at their empty default and null submessages are omitted; computeSerializedSize
        // uses identical conditions and must change together with this method.
        if (!this.webUrl.equals("")) {
            output.writeString(1, this.webUrl);
        }
        if (this.androidIconConfig != null) {
            output.writeMessage(2, this.androidIconConfig);
        }
        if (this.iosIconConfig != null) {
            output.writeMessage(3, this.iosIconConfig);
        }
        if (!this.typeId.equals("")) {
            output.writeString(4, this.typeId);
        }

        super.writeTo(output);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int size = super.computeSerializedSize();
        if (!this.webUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.webUrl);
        }
        if (this.androidIconConfig != null) {
            // computeMessageSize counts the tag, the length prefix and the nested size; an IconRes
            // holding only start = 5 adds 1 + 1 + 2 = 4 bytes here.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.androidIconConfig);
        }
        if (this.iosIconConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.iosIconConfig);
        }
        if (!this.typeId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.typeId);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, input);
        }
        return mergeFrom_2(input);
    }

    public GetQNChannels$IconStyle mergeFrom_2(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37506, (short) 6);
        if (redirector != null) {
            return (GetQNChannels$IconStyle) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 34 is field 4, both length-delimited strings; tags 18 and
            // 26 are fields 2 and 3, the length-delimited submessages. Tag 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unrecognised fields are skipped; a false result, seen on an end-group tag,
                    // stops parsing this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    this.webUrl = input.readString();
                    break;
                }
                case 18: {
                    // Reusing an existing instance makes a repeated field 2 merge into the earlier
                    // one: scalars it carries overwrite the earlier values and the rest are kept.
                    if (this.androidIconConfig == null) {
                        this.androidIconConfig = new GetQNChannels$IconRes();
                    }
                    // readMessage reads the length prefix and limits the nested parse to that many
                    // bytes, so the IconRes loop stops at its own end.
                    input.readMessage(this.androidIconConfig);
                    break;
                }
                case 26: {
                    if (this.iosIconConfig == null) {
                        this.iosIconConfig = new GetQNChannels$IconRes();
                    }
                    input.readMessage(this.iosIconConfig);
                    break;
                }
                case 34: {
                    // As with webUrl, a later occurrence of tag 34 replaces the earlier type id.
                    this.typeId = input.readString();
                    break;
                }
            }
        }
    }
}

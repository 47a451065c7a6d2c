/*
 * LoginReply is a protobuf nano message made of three nested messages (account info, tickets,
 * config) plus an opaque byte payload in field 99. A null nested field means it is absent, and
 * both writeTo and computeSerializedSize leave it out. mergeFrom creates each nested message only
 * when its tag first appears and then hands that object to readMessage to fill. The byte payload
 * counts as absent when its length is zero.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LoginReply
        extends MessageNano {
    private static volatile LoginReply[] _emptyArray;
    /**
     * Null until set by the caller or created by mergeFrom.
     */
    public AccountBaseInfo accountBaseInfo;
    public TicketInfo tickets;
    public ConfigKeyValue config;
    public byte[] businessExtData;

    public static LoginReply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LoginReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LoginReply parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LoginReply(), data);
    }

    public LoginReply() {
        clear();
    }

    public LoginReply clear() {
        accountBaseInfo = null;
        tickets = null;
        config = null;
        // The shared empty array stands for "no payload" and keeps the field non-null for the
        // Arrays.equals checks.
        businessExtData = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (accountBaseInfo != null) {
            output.writeMessage(1, accountBaseInfo);
        }
        if (tickets != null) {
            output.writeMessage(2, tickets);
        }
        if (config != null) {
            output.writeMessage(3, config);
        }
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared constant.
        if (!Arrays.equals(businessExtData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(99, businessExtData);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Nested sizes come from each child's own size computation and include the length prefix
        // that writeMessage adds.
        if (accountBaseInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, accountBaseInfo);
        }
        if (tickets != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, tickets);
        }
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, config);
        }
        if (!Arrays.equals(businessExtData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(99, businessExtData);
        }
        return size;
    }

    public LoginReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing instance is reused, so a second occurrence of field 1 merges
                    // into the first and does not replace it.
                    if (accountBaseInfo == null) {
                        accountBaseInfo = new AccountBaseInfo();
                    }
                    input.readMessage(accountBaseInfo);
                    break;
                case 18:
                    if (tickets == null) {
                        tickets = new TicketInfo();
                    }
                    input.readMessage(tickets);
                    break;
                case 26:
                    if (config == null) {
                        config = new ConfigKeyValue();
                    }
                    input.readMessage(config);
                    break;
                // 794 is field 99 with wire type 2: (99 << 3) | 2 = 792 + 2.
                case 794:
                    businessExtData = input.readBytes();
                    break;
                default:
                    // Unknown fields are discarded; false from the skip ends parsing with the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static LoginReply parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LoginReply().mergeFrom(input);
    }
}

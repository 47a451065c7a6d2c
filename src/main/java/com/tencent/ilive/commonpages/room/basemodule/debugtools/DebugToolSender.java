/*
 * Builds canned room push messages in memory and injects them into a RoomPushService through
 * onDataReceived, as though they had come from the network. sendToolNotice fills a ToolMessage,
 * serializes it with protobuf nano and wraps the bytes in a small binary header via sendPacket.
 * sendTextRequest and sendCarShow serialize a PushRequest tree or a CarShowMessage and hand the
 * bytes over without that header. The nested MessageNano subclasses hand-code the wire format:
 * apart from ToolMessage's first five fields, each field is written only when it differs from its
 * default, and computeSerializedSize mirrors writeTo field by field. Most constructors and methods
 * first ask PatchRedirectCenter for a redirector keyed by a class number and a method index; if
 * one exists they forward the call to it and skip their own body.
 */
package com.tencent.ilive.commonpages.room.basemodule.debugtools;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class DebugToolSender {

    /**
     * Assigned only on the constructor's local path. Every send method dereferences it without a
     * null check, so a null service makes sending throw NullPointerException.
     */
    public RoomPushService pushService;

    public DebugToolSender(RoomPushService pushService) {
        // The first argument selects this class's redirect table and the short selects the method.
        // When a redirector is returned it receives this and the argument, and the field
        // assignment below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14230, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pushService);
            return;
        }
        this.pushService = pushService;
    }

    /**
     * Combines fixed field values with the caller's giftId, myNum and sequence, serializes the
     * ToolMessage, and frames it through sendPacket with command 0xBC3. A zero giftId or myNum
     * leaves that field out of the encoded body, because ToolMessage writes those fields only when
     * they are nonzero.
     */
    public void sendToolNotice(long giftId, int myNum, int sequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14230, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Long.valueOf(giftId), Integer.valueOf(myNum), Integer.valueOf(sequence)});
            return;
        }
        ToolMessage notice = new ToolMessage();
        // A nonzero constant, so it is encoded as field 15. timestampMs stays 0 here and is
        // therefore omitted.
        notice.expireTime = 153008463L;

        notice.rank = 1;
        //当前时间戳
        notice.level = (int) (System.currentTimeMillis() / 1000);
        notice.roomId = 961562066;
        notice.sessionId = 1023757115;
        // myNum becomes comboCount, field 8. Passing 0 omits the field entirely, so receivers see
        // the default rather than an explicit zero.
        notice.comboCount = myNum;
        notice.sendType = 1;
        // getBytes() with no charset uses the platform default encoding. This matters for the
        // non-ASCII detail text a few lines below.
        notice.fromName = "tester".getBytes();
        notice.sequence = sequence;
        notice.avatarUrl = "https://pic.example/avatar/".getBytes();
        notice.detail = "工具人".getBytes();
        notice.createTime = 961562066;
        notice.giftId = giftId;

        // toByteArray sizes its array from computeSerializedSize and then runs writeTo. The two
        // must agree byte for byte, or serialization fails.
        byte[] body = MessageNano.toByteArray(notice);
        sendPacket(0xBC3, body);
    }

    /**
     * Prepends a 13-byte header to body and passes the framed packet to the push service. The
     * header holds a 4-byte command, a 4-byte zero flag, a 2-byte outer length, one type byte and
     * a 2-byte body length. ByteBuffer writes big-endian by default.
     */
    public final void sendPacket(int commandId, byte[] body) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14230, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, commandId, body);
            return;
        }
        // The allocation equals exactly what the puts write: 4 + 4 + 2 + 1 + 2 + body.length. For
        // example, a 20-byte body gives a 33-byte buffer with no slack and no overflow.
        ByteBuffer buffer = ByteBuffer.allocate(3 + body.length + 10);
        //命令字
        buffer.putInt(commandId);
        //flag
        buffer.putInt(0);
        // The outer length covers the type byte, the 2-byte inner length and the body. For a
        // 20-byte body it stores 23. The cast keeps only the low 16 bits, so the format assumes a
        // body that fits in a short.
        buffer.putShort((short) (3 + body.length));
        // A single constant byte written between the two length fields. It is counted in the outer
        // length above.
        buffer.put((byte) 4);
        // The inner length counts only the body bytes. In the 20-byte example it is 20, three less
        // than the outer length.
        buffer.putShort((short) body.length);
        // After this put the position equals the capacity, so the backing array is completely
        // filled.
        buffer.put(body);
        // array() hands over the whole backing array. Because the allocation fit exactly, no
        // trailing zero bytes are delivered.
        pushService.onDataReceived(0x30, buffer.array(), 0, 3548113092L, MsgSpeed.NON_CONST);
    }

    /**
     * Builds a PushRequest holding an AuthHeader and an EntryList with one ItemEntry that wraps a
     * UTF-16LE TextContent. It serializes the request directly, without the sendPacket header, and
     * delivers it with constant 0x21 and MsgSpeed.CONST.
     */
    public void sendTextRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14230, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        DebugToolSender.PushRequest req = new DebugToolSender.PushRequest();
        DebugToolSender.AuthHeader header = new DebugToolSender.AuthHeader();
        req.header = header;
        // platform stays "" from clear(), so AuthHeader omits field 3. The other four header
        // fields are nonzero or nonempty and are all encoded.
        header.uid = 3548113092L;
        header.appKey = "tester";
        header.channel = "aaa";
        header.token = "1536415549425098";

        // EntryList's constructor does not run any clear method. extras therefore stays null, and
        // only the entries array assigned next reaches the output.
        req.body = new DebugToolSender.EntryList();
        req.body.entries = new DebugToolSender.ItemEntry[1];
        DebugToolSender.ItemEntry item = new DebugToolSender.ItemEntry();
        DebugToolSender.TextContent text = new DebugToolSender.TextContent();
        // The text object is linked into the item before its content is set. This works because
        // nothing is serialized until the final toByteArray call.
        item.text = text;
        req.body.entries[0] = item;
        try {
            // UTF-16LE uses two bytes per character and writes no byte-order mark, so this
            // 32-character string becomes 64 bytes. TextContent then encodes 66 bytes: one tag,
            // one length byte and 64 bytes of content. If getBytes throws, content keeps
            // EMPTY_BYTES from clear(), the text field is encoded empty, and the request is still
            // sent.
            text.content = "textexttexttexttexttexttextttext".getBytes("utf-16LE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A nonzero index is written as field 1 and costs 2 bytes: one tag and a one-byte varint.
        // An index of 0 would be omitted.
        item.index = 1;
        // Sizing walks the tree top-down and caches each nested message's size. The writing pass
        // that follows reuses those cached sizes for its length prefixes.
        pushService.onDataReceived(0x21, MessageNano.toByteArray(req), 0, 3548113092L, MsgSpeed.CONST);
    }

    /**
     * Serializes a CarShowMessage whose only set fields are kind and payload. The bytes go to
     * onDataReceived directly under constant 0xA2, with no sendPacket framing.
     */
    public void sendCarShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14230, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        CarShowMessage notice = new CarShowMessage();
        //priority和width height 未设值
        notice.kind = 4;
        // The JSON text contains non-ASCII characters, and getBytes() without a charset encodes
        // them with the platform default. The payload length therefore depends on that default.
        notice.payload = "{\"nobleLevel\":300,\"nick\":\"测试用户\",\"face\":\"http://avatar.example/avatar_200.jpg\",\"resourceId\":\"gaojijiaoche0911\",\"pid\":\"1549087329811854\",\"uid\":\"3548210290\"}".getBytes();

        byte[] body = MessageNano.toByteArray(notice);
        pushService.onDataReceived(0xA2, body, 0, 3548113092L, MsgSpeed.NON_CONST);
    }

    /**
     * Protobuf nano message with uid as field 1 (uint64) and the strings appKey, platform, channel
     * and token as fields 2 to 5. Each field is emitted only when it is nonzero or not "".
     */
    public static class AuthHeader extends MessageNano {
        public String appKey;
        public String channel;
        public String platform;
        public long uid;
        public String token;

        public AuthHeader() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Sets every string to "". This is required because sizing and writing call equals on
            // the strings, and a null field would throw NullPointerException there.
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            // The base MessageNano implementation adds 0, so the total is just the sum of the
            // present fields.
            int size = super.computeSerializedSize();
            // A uint64 costs one tag byte plus 1 to 10 varint bytes. For example, a value between
            // 2^28 and 2^35, such as the uid set in sendTextRequest, takes 5 varint bytes, 6 bytes
            // in all.
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (!this.appKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appKey);
            }
            if (!this.platform.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.platform);
            }
            if (!this.channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.channel);
            }
            // Each string costs a tag byte, a varint length and its UTF-8 bytes. For example, a
            // 16-character ASCII token adds 18 bytes.
            return !this.token.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(5, this.token) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 7);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 7, this, input);
            }
            return this.parseFrom(input);
        }

        public AuthHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 6);
            if (redirector != null) {
                return (AuthHeader) redirector.redirect((short) 6, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            // The checks mirror computeSerializedSize one for one, and fields are written in
            // ascending field-number order. Changing either method alone breaks toByteArray's size
            // match.
            if (this.uid != 0) {
                output.writeUInt64(1, this.uid);
            }

            if (!this.appKey.equals("")) {
                output.writeString(2, this.appKey);
            }

            if (!this.platform.equals("")) {
                output.writeString(3, this.platform);
            }

            if (!this.channel.equals("")) {
                output.writeString(4, this.channel);
            }

            if (!this.token.equals("")) {
                output.writeString(5, this.token);
            }

            super.writeTo(output);
        }

        public AuthHeader clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14229, (short) 3);
            if (redirector != null) {
                return (AuthHeader) redirector.redirect((short) 3, this);
            }
            this.uid = 0L;
            this.appKey = "";
            this.platform = "";
            this.channel = "";
            this.token = "";
            // Marks the cached serialized size as stale. The next getCachedSize call then
            // recomputes it instead of reusing a value from before the fields were cleared.
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Protobuf nano message carrying header and body as length-delimited fields 1 and 2 and two
     * uint32 fields, 3 and 4. Null messages and zero integers are left out.
     */
    public static class PushRequest extends MessageNano {
        public DebugToolSender.AuthHeader header;
        public DebugToolSender.EntryList body;
        public int typeCode;
        public int subType;

        public PushRequest() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14221, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14221, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            int size = super.computeSerializedSize();
            if (this.header != null) {
                // computeMessageSize includes the child's tag, length prefix and body, and it
                // refreshes the child's cached size as a side effect.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }

            if (this.body != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.body);
            }

            if (this.typeCode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.typeCode);
            }

            // sendTextRequest never sets typeCode or subType, so both are absent from its request
            // bytes.
            return this.subType != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(4, this.subType) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14221, (short) 5);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 5, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14221, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            if (this.header != null) {
                // writeMessage prefixes the child with its cached size. That value is current only
                // because sizing ran first; changing header or body between the two passes would
                // make the prefix wrong.
                output.writeMessage(1, this.header);
            }

            if (this.body != null) {
                output.writeMessage(2, this.body);
            }

            if (this.typeCode != 0) {
                output.writeUInt32(3, this.typeCode);
            }

            if (this.subType != 0) {
                output.writeUInt32(4, this.subType);
            }

            super.writeTo(output);
        }

        public DebugToolSender.PushRequest clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14221, (short) 3);
            if (redirector != null) {
                return (DebugToolSender.PushRequest) redirector.redirect((short) 3, this);
            }
            // Nulling header and body removes fields 1 and 2 from the output, so an encoded
            // cleared request is 0 bytes.
            this.header = null;
            this.body = null;
            this.typeCode = 0;
            this.subType = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds a repeated ItemEntry field 1 and an extras array. The constructor leaves both arrays
     * null, and only entries ever contributes bytes.
     */
    public static class EntryList extends MessageNano {
        public DebugToolSender.ItemEntry[] entries;
        public DebugToolSender.ExtraItem[] extras;

        public EntryList() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14225, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14225, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            int size = super.computeSerializedSize();
            DebugToolSender.ItemEntry item;
            int i;
            // A null array, an empty array or null elements all add nothing. Each present entry
            // adds its own tag and length prefix.
            if (this.entries != null && this.entries.length > 0) {
                for (i = 0; i < entries.length; i++) {
                    item = entries[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }
            // extras are iterated but not counted
            if (this.extras != null && this.extras.length > 0) {
                for (i = 0; i < extras.length; i++) {
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14225, (short) 6);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 6, this, input);
            }
            return this.parseFrom(input);
        }

        public EntryList parseFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14225, (short) 5);
            if (redirector != null) {
                return (EntryList) redirector.redirect((short) 5, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14225, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, output);
                return;
            }
            int i = 0;
            // Uses the same null checks as sizing, so skipped elements neither count toward the
            // size nor get written. Each element is written as a separate field 1 occurrence.
            if (this.entries != null && this.entries.length > 0) {
                for (i = 0; i < this.entries.length; ++i) {
                    DebugToolSender.ItemEntry item = this.entries[i];
                    if (item != null) {
                        output.writeMessage(1, item);
                    }
                }
            }

            // extras are iterated but not written
            if (this.extras != null && this.extras.length > 0) {
                for (i = 0; i < this.extras.length; ++i) {
                    DebugToolSender.ExtraItem item = this.extras[i];
                }
            }

            super.writeTo(output);
        }
    }

    /**
     * Protobuf nano message with index as int32 field 1, text as message field 2 and amount as
     * uint64 field 4. No field 3 is defined.
     */
    public static class ItemEntry extends MessageNano {
        public int index;
        public DebugToolSender.TextContent text;
        public long amount;

        public ItemEntry() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            int size = super.computeSerializedSize();
            if (this.index != 0) {
                // computeInt32Size sign-extends negative values, so a negative index costs 11
                // bytes instead of 2 for small positive values.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
            }

            if (this.text != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.text);
            }

            // With index 1 and the 66-byte text from sendTextRequest, the item encodes to 70
            // bytes: 2 for the index plus 68 for the text. amount is 0 there and adds nothing.
            return this.amount != 0L ? size + CodedOutputByteBufferNano.computeUInt64Size(4, this.amount) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 7);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 7, this, input);
            }
            return this.parseFrom(input);
        }

        public ItemEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 6);
            if (redirector != null) {
                return (ItemEntry) redirector.redirect((short) 6, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            if (this.index != 0) {
                output.writeInt32(1, this.index);
            }

            if (this.text != null) {
                output.writeMessage(2, this.text);
            }

            if (this.amount != 0L) {
                output.writeUInt64(4, this.amount);
            }

            super.writeTo(output);
        }

        public DebugToolSender.ItemEntry clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14226, (short) 3);
            if (redirector != null) {
                return (DebugToolSender.ItemEntry) redirector.redirect((short) 3, this);
            }
            this.index = 0;
            // With text null, field 2 is dropped, and a cleared item encodes to 0 bytes.
            this.text = null;
            this.amount = 0L;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Protobuf nano message holding one bytes field, content, as field 1.
     */
    public static class TextContent extends MessageNano {
        public byte[] content;

        public TextContent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            int size = super.computeSerializedSize();
            // Arrays.equals compares contents, not references, so any zero-length array is treated
            // as unset and omitted, not only EMPTY_BYTES itself.
            return !Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(1, this.content) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 7);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 7, this, input);
            }
            return this.parseFrom(input);
        }

        public TextContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 6);
            if (redirector != null) {
                return (TextContent) redirector.redirect((short) 6, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }

            super.writeTo(output);
        }

        public DebugToolSender.TextContent clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14228, (short) 3);
            if (redirector != null) {
                return (DebugToolSender.TextContent) redirector.redirect((short) 3, this);
            }
            // Resets content to the shared empty array. Sizing and writing compare against that
            // array to decide whether field 1 is present.
            this.content = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Has no fields of its own. EntryList neither counts nor writes the extras array that holds
     * these.
     */
    public static class ExtraItem extends MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return null;
        }
    }

    /**
     * Protobuf nano message with kind as uint32 field 1, priority, width and height as int32
     * fields 2, 4 and 5, and payload as bytes field 3. Zero numbers and empty payloads are
     * skipped.
     */
    public static class CarShowMessage extends MessageNano {
        public int kind;
        public int priority;
        public byte[] payload;
        public int width;
        public int height;

        public CarShowMessage() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14227, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14227, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            int size = super.computeSerializedSize();
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
            }
            if (this.priority != 0) {
                // Negative int32 values are sign-extended to ten varint bytes, so a negative
                // priority, width or height costs 11 bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
            }

            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                // For payloads under 128 bytes the length prefix is one byte, so the field costs
                // payload.length + 2 bytes. Longer payloads need more length bytes.
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.payload);
            }

            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.width);
            }

            return this.height != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.height) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14227, (short) 6);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 6, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14227, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            // Writing order and conditions match computeSerializedSize exactly, with field numbers
            // ascending from 1 to 5.
            if (this.kind != 0) {
                output.writeUInt32(1, this.kind);
            }
            if (this.priority != 0) {
                output.writeInt32(2, this.priority);
            }
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.payload);
            }
            if (this.width != 0) {
                output.writeInt32(4, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(5, this.height);
            }
            super.writeTo(output);
        }

        public CarShowMessage clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14227, (short) 3);
            if (redirector != null) {
                return (CarShowMessage) redirector.redirect((short) 3, this);
            }
            this.kind = 0;
            this.priority = 0;
            // The shared empty array makes the payload check treat the field as absent until a
            // nonempty array is assigned.
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.width = 0;
            this.height = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Protobuf nano message with fields 1 to 26; numbers 12, 21 and 23 are not defined. The first
     * five fields are encoded unconditionally and every later one only when it is nonzero or
     * nonempty.
     */
    public static class ToolMessage extends MessageNano {
        public int sequence;
        public long timestampMs;
        public long sessionId;
        public byte[] fromName;
        //房间id
        public long roomId;
        public byte[] toName;
        //礼物id
        public long giftId;
        //礼物数量
        public long giftCount;
        public int comboCount;
        public int sendType;
        public int level;
        public int rank;
        public byte[] iconUrl;
        public long expireTime;
        public byte[] nickName;
        //头像url(avatarUrl)
        public byte[] avatarUrl;
        public int status;
        public long createTime;
        public byte[] detail;
        public byte[] trailer;
        public int flagA;
        public int flagB;
        public int flagC;

        public ToolMessage() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14222, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            clear();
        }

        @Override
        public int computeSerializedSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14222, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            // fields 1-5 are always counted, the rest only when set
            int size = super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeUInt32Size(1, sequence)
                    + CodedOutputByteBufferNano.computeUInt64Size(2, sessionId)
                    + CodedOutputByteBufferNano.computeBytesSize(3, fromName)
                    + CodedOutputByteBufferNano.computeUInt64Size(4, roomId)
                    + CodedOutputByteBufferNano.computeBytesSize(5, toName);

            if (giftId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, giftId);
            }
            if (giftCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, giftCount);
            }
            if (comboCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, comboCount);
            }
            if (sendType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, sendType);
            }

            if (level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, level);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, rank);
            }
            if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, iconUrl);
            }
            if (timestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, timestampMs);
            }

            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, expireTime);
            }
            if (!Arrays.equals(nickName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, nickName);
            }
            if (!Arrays.equals(avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, avatarUrl);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, status);
            }

            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, createTime);
            }
            if (!Arrays.equals(detail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, detail);
            }
            if (!Arrays.equals(trailer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, trailer);
            }
            if (flagA != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(24, flagA);
            }

            if (flagB != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(25, flagB);
            }
            return flagC != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(26, flagC) : size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14222, (short) 5);
            if (redirector != null) {
                return (MessageNano) redirector.redirect((short) 5, this, input);
            }
            return null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14222, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, output);
                return;
            }
            // These five are written even at their defaults. A freshly cleared message still
            // encodes to 10 bytes: a tag plus a zero value or zero length for each. fromName and
            // toName must therefore never be null.
            output.writeUInt32(1, sequence);
            output.writeUInt64(2, sessionId);
            output.writeBytes(3, fromName);
            output.writeUInt64(4, roomId);
            output.writeBytes(5, toName);

            // Each conditional mirrors the matching check in computeSerializedSize, with fields in
            // ascending number order. Adding a field means editing both methods identically.
            if (giftId != 0L) {
                output.writeUInt64(6, giftId);
            }
            if (giftCount != 0L) {
                output.writeUInt64(7, giftCount);
            }
            if (comboCount != 0) {
                output.writeUInt32(8, comboCount);
            }
            if (sendType != 0) {
                output.writeUInt32(9, sendType);
            }

            if (level != 0) {
                output.writeUInt32(10, level);
            }
            if (rank != 0) {
                output.writeUInt32(11, rank);
            }
            // Field 13 follows field 11 here because field 12 is not defined.
            if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, iconUrl);
            }
            if (timestampMs != 0L) {
                // timestampMs is declared near the top of the class but encoded as field 14. It is
                // written at this point to keep ascending field order.
                output.writeUInt64(14, timestampMs);
            }

            if (expireTime != 0L) {
                output.writeUInt64(15, expireTime);
            }
            if (!Arrays.equals(nickName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, nickName);
            }
            if (!Arrays.equals(avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, avatarUrl);
            }
            if (status != 0) {
                output.writeUInt32(18, status);
            }

            if (createTime != 0L) {
                output.writeUInt64(19, createTime);
            }
            if (!Arrays.equals(detail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, detail);
            }
            if (!Arrays.equals(trailer, WireFormatNano.EMPTY_BYTES)) {
                // Field 22 follows field 20 because field 21 is not defined. In the same way,
                // field 24 follows 22 because 23 is not defined.
                output.writeBytes(22, trailer);
            }
            if (flagA != 0) {
                output.writeUInt32(24, flagA);
            }

            if (flagB != 0) {
                output.writeUInt32(25, flagB);
            }
            if (flagC != 0) {
                output.writeUInt32(26, flagC);
            }
            super.writeTo(output);
        }

        /**
         * Restores every numeric field to 0 and every bytes field to the shared empty array. After
         * this only the five unconditional fields appear in the output.
         */
        public ToolMessage clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14222, (short) 3);
            if (redirector != null) {
                return (ToolMessage) redirector.redirect((short) 3, this);
            }
            sequence = 0;
            sessionId = 0;
            fromName = WireFormatNano.EMPTY_BYTES;
            roomId = 0;
            toName = WireFormatNano.EMPTY_BYTES;

            giftId = 0;
            giftCount = 0;
            comboCount = 0;
            sendType = 0;

            level = 0;
            rank = 0;
            iconUrl = WireFormatNano.EMPTY_BYTES;
            timestampMs = 0;

            expireTime = 0;
            nickName = WireFormatNano.EMPTY_BYTES;
            avatarUrl = WireFormatNano.EMPTY_BYTES;
            status = 0;

            createTime = 0;
            detail = WireFormatNano.EMPTY_BYTES;
            trailer = WireFormatNano.EMPTY_BYTES;
            flagA = 0;

            flagB = 0;
            flagC = 0;

            cachedSize = -1;
            return this;
        }
    }
}

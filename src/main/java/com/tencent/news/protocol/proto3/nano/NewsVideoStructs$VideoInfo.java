/*
 * Holds eighteen fields as a protobuf-nano message: strings, int32 values, one float (aspect,
 * field 11) and one nested NewsVideoStructs$BroadCast (broadcast, field 16), numbered 1 to 18 in
 * the order clear() sets them. writeTo and computeSerializedSize walk the fields in that order and
 * skip "", 0, a positive-zero float and a null broadcast, while mergeFrom_2 maps each tag back to
 * its field. NewsVideoStructs$VideoChannel nests this message as its field 4. Each public method
 * first asks PatchRedirectCenter under id 37541 and hands the call to a returned redirector.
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

public final class NewsVideoStructs$VideoInfo extends MessageNano {
    private static volatile NewsVideoStructs$VideoInfo[] _emptyArray;
    /**
     * aspect travels with wire type 5 as four fixed bytes rather than as a varint.
     */
    public float aspect;
    public String bigimg;
    public NewsVideoStructs$BroadCast broadcast;
    public String desc;
    /**
     * duration is a string on the wire and is not parsed as a number here.
     */
    public String duration;
    public int height;
    public String img;
    public int isMultiStreams;
    public String matchId;
    public String pid;
    public int playcount;
    public int playmode;
    public String playurl;
    public int screenType;
    public int supportVR;
    public String vid;
    public int videosourcetype;
    public int width;

    public static NewsVideoStructs$VideoInfo[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$VideoInfo[]) redirector.redirect((short) 1);
        }
        // First check skips the lock once the shared empty array exists; the second, under
        // InternalNano.LAZY_INIT_LOCK, stops racing first callers from each building one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$VideoInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$VideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Sets strings to "" and the nested broadcast to null, the states the write and size
        // methods test for.
        clear();
    }

    public NewsVideoStructs$VideoInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$VideoInfo) redirector.redirect((short) 3, this);
        }
        this.vid = "";
        this.desc = "";
        this.playurl = "";
        this.playmode = 0;
        this.videosourcetype = 0;
        this.img = "";
        this.bigimg = "";
        this.width = 0;
        this.height = 0;
        this.screenType = 0;
        this.aspect = 0;
        this.playcount = 0;
        this.isMultiStreams = 0;
        this.pid = "";
        this.duration = "";
        // The nested message is dropped, not cleared, so a BroadCast held elsewhere is not
        // changed.
        this.broadcast = null;
        this.matchId = "";
        this.supportVR = 0;
        // Forgets any cached size so the next getSerializedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        if (!this.vid.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.vid);
        }
        if (!this.desc.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.desc);
        }
        if (!this.playurl.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.playurl);
        }
        if (this.playmode != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.playmode);
        }
        if (this.videosourcetype != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.videosourcetype);
        }
        if (!this.img.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.img);
        }
        if (!this.bigimg.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.bigimg);
        }
        if (this.width != 0) {
            codedOutputByteBufferNano.writeInt32(8, this.width);
        }
        if (this.height != 0) {
            codedOutputByteBufferNano.writeInt32(9, this.height);
        }
        if (this.screenType != 0) {
            codedOutputByteBufferNano.writeInt32(10, this.screenType);
        }
        // floatToIntBits compares bit patterns, not values: -0.0f differs from 0.0f in its sign
        // bit and so is written, as is NaN, while only positive zero is skipped.
        if (Float.floatToIntBits(this.aspect) != Float.floatToIntBits(0)) {
            codedOutputByteBufferNano.writeFloat(11, this.aspect);
        }
        if (this.playcount != 0) {
            codedOutputByteBufferNano.writeInt32(12, this.playcount);
        }
        if (this.isMultiStreams != 0) {
            codedOutputByteBufferNano.writeInt32(13, this.isMultiStreams);
        }
        if (!this.pid.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.pid);
        }
        if (!this.duration.equals("")) {
            codedOutputByteBufferNano.writeString(15, this.duration);
        }
        // broadcast is written as a length-prefixed block using its cached size, so it must not
        // change between sizing and writing.
        if (this.broadcast != null) {
            codedOutputByteBufferNano.writeMessage(16, this.broadcast);
        }
        if (!this.matchId.equals("")) {
            codedOutputByteBufferNano.writeString(17, this.matchId);
        }
        if (this.supportVR != 0) {
            codedOutputByteBufferNano.writeInt32(18, this.supportVR);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Must mirror writeTo field by field; any field counted here but not written, or the
        // reverse, gives VideoChannel a wrong length for this block.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.vid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.vid);
        }
        if (!this.desc.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        if (!this.playurl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.playurl);
        }
        if (this.playmode != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.playmode);
        }
        if (this.videosourcetype != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.videosourcetype);
        }
        if (!this.img.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.img);
        }
        if (!this.bigimg.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.bigimg);
        }
        if (this.width != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(8, this.width);
        }
        if (this.height != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, this.height);
        }
        if (this.screenType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(10, this.screenType);
        }
        // The same bit test as in writeTo; computeFloatSize(11, x) = 1 tag byte + 4 data bytes = 5
        // whatever the value.
        if (Float.floatToIntBits(this.aspect) != Float.floatToIntBits(0)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(11, this.aspect);
        }
        if (this.playcount != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(12, this.playcount);
        }
        if (this.isMultiStreams != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(13, this.isMultiStreams);
        }
        if (!this.pid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.pid);
        }
        if (!this.duration.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(15, this.duration);
        }
        // Field 16's tag is 130, above 127, so it takes 2 varint bytes: an empty BroadCast counts
        // 2 + 1 length byte + 0 = 3.
        if (this.broadcast != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(16, this.broadcast);
        }
        if (!this.matchId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(17, this.matchId);
        }
        // supportVR is added in the return when non-zero; otherwise the total stands.
        if (this.supportVR != 0) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(18, this.supportVR);
        }
        return computeSerializedSize;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // The library's override; it delegates to the typed mergeFrom_2.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$VideoInfo mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$VideoInfo) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Stops when readTag returns 0 at the end of input or of the enclosing block's limit; a
        // repeated scalar field keeps its last value.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Strings use wire type 2, so field n has tag (n << 3) | 2: 10 for vid, 122 for
                // duration.
                case 10:
                    this.vid = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.desc = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.playurl = codedInputByteBufferNano.readString();
                    break;
                // Varint fields use wire type 0, so the tag is n << 3: 32 for playmode, 64 for
                // width, 104 for isMultiStreams.
                case 32:
                    this.playmode = codedInputByteBufferNano.readInt32();
                    break;
                case 40:
                    this.videosourcetype = codedInputByteBufferNano.readInt32();
                    break;
                case 50:
                    this.img = codedInputByteBufferNano.readString();
                    break;
                case 58:
                    this.bigimg = codedInputByteBufferNano.readString();
                    break;
                case 64:
                    this.width = codedInputByteBufferNano.readInt32();
                    break;
                case 72:
                    this.height = codedInputByteBufferNano.readInt32();
                    break;
                case 80:
                    this.screenType = codedInputByteBufferNano.readInt32();
                    break;
                // 93 = (11 << 3) | 5, the fixed 32-bit wire type.
                case 93:
                    // readFloat reads four little-endian bytes and converts their bits to a float.
                    this.aspect = codedInputByteBufferNano.readFloat();
                    break;
                case 96:
                    this.playcount = codedInputByteBufferNano.readInt32();
                    break;
                case 104:
                    this.isMultiStreams = codedInputByteBufferNano.readInt32();
                    break;
                case 114:
                    this.pid = codedInputByteBufferNano.readString();
                    break;
                case 122:
                    this.duration = codedInputByteBufferNano.readString();
                    break;
                // 130 = (16 << 3) | 2; an existing broadcast is merged into instead of replaced,
                // so repeated blocks combine.
                case 130:
                    if (this.broadcast == null) {
                        this.broadcast = new NewsVideoStructs$BroadCast();
                    }
                    codedInputByteBufferNano.readMessage(this.broadcast);
                    break;
                // 138 = (17 << 3) | 2 for the matchId string.
                case 138:
                    this.matchId = codedInputByteBufferNano.readString();
                    break;
                // 144 = 18 << 3, a varint.
                case 144:
                    this.supportVR = codedInputByteBufferNano.readInt32();
                    break;
                default:
                    // Any other tag is skipped and its data discarded; an end-group tag makes
                    // parseUnknownField return false and ends this message.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$VideoInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$VideoInfo) redirector.redirect((short) 7, bArr);
        }
        // Parses a whole byte array into a new instance, nested broadcast included; malformed
        // input yields InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$VideoInfo(), bArr);
    }

    public static NewsVideoStructs$VideoInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37541, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$VideoInfo) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses a new instance straight from the stream via mergeFrom_2, giving the caller the
        // concrete type.
        return new NewsVideoStructs$VideoInfo().mergeFrom_2(codedInputByteBufferNano);
    }
}

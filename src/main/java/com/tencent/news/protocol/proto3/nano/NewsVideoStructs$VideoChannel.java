/*
 * Holds a protobuf-nano message of one string, four int32 fields and two nested messages, numbered
 * egid 1, eid 2, openSupport 3, video 4 (a NewsVideoStructs$VideoInfo), getRelateDuration 5,
 * isReplay 6 and publisher 7 (a NewsVideoStructs$Publisher). writeTo and computeSerializedSize
 * skip "" strings, zero ints and null messages, and write a nested message as a length-prefixed
 * block; mergeFrom_2 parses such blocks into the nested object through readMessage. Each public
 * method first checks PatchRedirectCenter under id 37540 and lets a returned redirector take the
 * call.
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

public final class NewsVideoStructs$VideoChannel extends MessageNano {
    private static volatile NewsVideoStructs$VideoChannel[] _emptyArray;
    public String egid;
    public int eid;
    public int getRelateDuration;
    public int isReplay;
    public int openSupport;
    /**
     * The nested messages default to null and are sent only when set; an empty but non-null one is
     * still written.
     */
    public NewsVideoStructs$Publisher publisher;
    public NewsVideoStructs$VideoInfo video;

    public static NewsVideoStructs$VideoChannel[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$VideoChannel[]) redirector.redirect((short) 1);
        }
        // Lazily creates the one shared empty array, re-checking inside the library lock so
        // concurrent first calls do not build two.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$VideoChannel[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$VideoChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public NewsVideoStructs$VideoChannel clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$VideoChannel) redirector.redirect((short) 3, this);
        }
        this.egid = "";
        this.eid = 0;
        this.openSupport = 0;
        // clear() drops the nested references rather than clearing the nested objects, so an
        // object still held elsewhere is left as it was.
        this.video = null;
        this.getRelateDuration = 0;
        this.isReplay = 0;
        this.publisher = null;
        // Marks the cached size unknown so it is recomputed on the next request.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        if (!this.egid.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.egid);
        }
        if (this.eid != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.eid);
        }
        if (this.openSupport != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.openSupport);
        }
        // writeMessage writes the tag, the nested message's cached size, then its fields;
        // computing sizes first, as getSerializedSize does, fills those caches, so a nested object
        // changed after sizing is written with its earlier length.
        if (this.video != null) {
            codedOutputByteBufferNano.writeMessage(4, this.video);
        }
        if (this.getRelateDuration != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.getRelateDuration);
        }
        if (this.isReplay != 0) {
            codedOutputByteBufferNano.writeInt32(6, this.isReplay);
        }
        if (this.publisher != null) {
            codedOutputByteBufferNano.writeMessage(7, this.publisher);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.egid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.egid);
        }
        if (this.eid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.eid);
        }
        if (this.openSupport != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.openSupport);
        }
        if (this.video != null) {
            // computeMessageSize adds the tag, a length varint and the nested size; an empty
            // VideoInfo counts computeMessageSize(4, new VideoInfo()) = 1 + 1 + 0 = 2 bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, this.video);
        }
        if (this.getRelateDuration != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.getRelateDuration);
        }
        if (this.isReplay != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, this.isReplay);
        }
        // publisher is added in the return when present; otherwise the running total is returned
        // as is.
        if (this.publisher != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(7, this.publisher);
        }
        return computeSerializedSize;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Entry point the library calls; the typed parsing lives in mergeFrom_2.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$VideoChannel mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$VideoChannel) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Loops until readTag returns 0; scalar fields keep the last value read, while nested
        // messages accumulate as described below.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    this.egid = codedInputByteBufferNano.readString();
                    break;
                case 16:
                    this.eid = codedInputByteBufferNano.readInt32();
                    break;
                case 24:
                    this.openSupport = codedInputByteBufferNano.readInt32();
                    break;
                // 34 = (4 << 3) | 2. An existing video is reused, so a second field 4 in the
                // input, or a video already set before merging, is merged into rather than
                // replaced.
                case 34:
                    if (this.video == null) {
                        this.video = new NewsVideoStructs$VideoInfo();
                    }
                    // readMessage limits reading to the block's length, runs the nested parser,
                    // then restores the outer limit, so VideoInfo's loop stops at the end of its
                    // own block.
                    codedInputByteBufferNano.readMessage(this.video);
                    break;
                case 40:
                    this.getRelateDuration = codedInputByteBufferNano.readInt32();
                    break;
                case 48:
                    this.isReplay = codedInputByteBufferNano.readInt32();
                    break;
                case 58:
                    if (this.publisher == null) {
                        this.publisher = new NewsVideoStructs$Publisher();
                    }
                    codedInputByteBufferNano.readMessage(this.publisher);
                    break;
                default:
                    // Unlisted tags, including field 4 or 7 arriving with a non-length-delimited
                    // wire type, are skipped; an end-group tag ends parsing.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$VideoChannel parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$VideoChannel) redirector.redirect((short) 7, bArr);
        }
        // Parses a complete byte array into a new instance, nested messages included; malformed
        // bytes give InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$VideoChannel(), bArr);
    }

    public static NewsVideoStructs$VideoChannel parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37540, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$VideoChannel) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Reads a fresh instance from the stream so nothing from an earlier object is merged in.
        return new NewsVideoStructs$VideoChannel().mergeFrom_2(codedInputByteBufferNano);
    }
}

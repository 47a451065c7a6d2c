/*
 * Holds an image's width, height, and day and night URLs as a protobuf nano message and converts
 * it to and from the wire format. The constructor calls clear() to set the defaults. writeTo skips
 * any field that is still 0 or empty, computeSerializedSize counts the same fields, and mergeFrom
 * fills the fields from tags 8, 16, 26 and 34. Every public method first offers the call to a
 * redirector from PatchRedirectCenter under class id 37523 and its method index, and runs its own
 * body only when none is returned.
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

public final class NewsItemStructs$ModuleImage extends MessageNano {
    /**
     * Lazily created zero-length array shared by all callers; volatile for the double-checked
     * locking in emptyArray().
     */
    private static volatile NewsItemStructs$ModuleImage[] _emptyArray;
    public int width;
    public int height;
    public String url;
    public String urlNight;

    /**
     * The lock is taken only while the shared array is still null. The second check inside the
     * lock stops two threads from each creating one.
     */
    public static NewsItemStructs$ModuleImage[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$ModuleImage[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$ModuleImage[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsItemStructs$ModuleImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    /**
     * Sets both sizes to 0 and both URLs to empty strings so the equals checks in writeTo never
     * meet null. It resets cachedSize to -1 so the size is recomputed.
     */
    public NewsItemStructs$ModuleImage clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$ModuleImage) redirector.redirect((short) 3, this);
        }
        this.width = 0;
        this.height = 0;
        this.url = "";
        this.urlNight = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * A width or height of 0 and an empty URL are not written, so an image cleared by clear()
     * serializes to nothing of its own.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        if (this.width != 0) {
            output.writeInt32(1, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(2, this.height);
        }
        if (!this.url.equals("")) {
            output.writeString(3, this.url);
        }
        if (!this.urlNight.equals("")) {
            output.writeString(4, this.urlNight);
        }
        super.writeTo(output);
    }

    /**
     * Sums the same four fields that writeTo emits, under the same default checks. For example,
     * width 100 alone gives 1 tag byte plus 1 varint byte, which is 2 bytes.
     */
    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int size = super.computeSerializedSize();
        if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        // Returns early when the night URL is empty, so field 4 adds nothing.
        if (this.urlNight.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(4, this.urlNight);
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 read as varints; tags 26 and 34 are fields 3 and 4 read as
     * length-delimited strings. A repeated field overwrites the earlier value, and tag 0 marks the
     * end of the input.
     */
    @Override
    public NewsItemStructs$ModuleImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$ModuleImage) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    this.width = input.readInt32();
                    break;
                case 16:
                    this.height = input.readInt32();
                    break;
                case 26:
                    this.url = input.readString();
                    break;
                case 34:
                    this.urlNight = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and dropped. A false return on an end-group tag
                    // ends the parse with the values read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Creates a cleared instance and merges the entire byte array into it.
     */
    public static NewsItemStructs$ModuleImage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$ModuleImage) redirector.redirect((short) 7, data);
        }
        return MessageNano.mergeFrom(new NewsItemStructs$ModuleImage(), data);
    }

    /**
     * Parses from the stream's current position into a fresh instance.
     */
    public static NewsItemStructs$ModuleImage parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37523, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$ModuleImage) redirector.redirect((short) 8, input);
        }
        return new NewsItemStructs$ModuleImage().mergeFrom(input);
    }
}

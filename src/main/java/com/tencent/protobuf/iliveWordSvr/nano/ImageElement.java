/*
 * Holds a single image URL string as a protobuf nano message and converts it to and from wire
 * bytes. An empty string counts as unset, so a cleared instance writes nothing for its own field,
 * and an input with no field 1 leaves imageUrl empty.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ImageElement extends MessageNano {
  public String imageUrl;
  private static volatile ImageElement[] _emptyArray;
  public static ImageElement[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ImageElement[0];
        }
      }
    }
    return _emptyArray;
  }

  public ImageElement() {
    super();
    clear();
  }

  public ImageElement clear() {
    imageUrl = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // The string size covers the tag, the length varint and the UTF-8 bytes; for example, "a.png"
    // on field 1 costs 1 + 1 + 5 = 7 bytes.
    if (!imageUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, imageUrl);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!imageUrl.equals("")) {
      output.writeString(1, imageUrl);
    }
    super.writeTo(output);
  }

  @Override
  public ImageElement mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Any other tag is skipped and not kept.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 is field 1 as length-delimited (1 << 3 | 2); a repeated field 1 overwrites the
        // earlier one, so the last URL is kept.
        case 10: {
          imageUrl = input.readString();
          break;
        }
      }
    }
  }

  public static ImageElement parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ImageElement(), data);
  }

  public static ImageElement parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ImageElement().mergeFrom(input);
  }
}

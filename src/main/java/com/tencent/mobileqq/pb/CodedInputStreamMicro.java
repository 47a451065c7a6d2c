package com.tencent.mobileqq.pb;

import java.io.IOException;

/**
 * Reads the protobuf wire format from a byte array: tags, varints, zigzag-coded sint64,
 * length-delimited strings and messages. A nested message is read within a length limit.
 */
public final class CodedInputStreamMicro
{
  private static final int WIRETYPE_VARINT = 0;
  private static final int WIRETYPE_FIXED64 = 1;
  private static final int WIRETYPE_LENGTH_DELIMITED = 2;
  private static final int WIRETYPE_START_GROUP = 3;
  private static final int WIRETYPE_END_GROUP = 4;
  private static final int WIRETYPE_FIXED32 = 5;
  private final byte[] buffer;
  private int position;
  private int limit;
  private int lastTag;
  
  private CodedInputStreamMicro(byte[] buffer, int offset, int length)
  {
    this.buffer = buffer;
    this.position = offset;
    this.limit = offset + length;
  }
  
  public static CodedInputStreamMicro newInstance(byte[] buffer)
  {
    return new CodedInputStreamMicro(buffer, 0, buffer.length);
  }
  
  public static CodedInputStreamMicro newInstance(byte[] buffer, int offset, int length)
  {
    return new CodedInputStreamMicro(buffer, offset, length);
  }
  
  public static long decodeZigZag64(long value)
  {
    return value >>> 1 ^ -(value & 1L);
  }
  
  public boolean isAtEnd()
  {
    return this.position >= this.limit;
  }
  
  /**
   * The next tag, or 0 at the end of the input (or of the current limit).
   */
  public int readTag()
    throws IOException
  {
    if (isAtEnd())
    {
      this.lastTag = 0;
      return 0;
    }
    this.lastTag = readRawVarint32();
    if (this.lastTag >>> 3 == 0) {
      throw new IOException("Protocol message contained an invalid tag (zero).");
    }
    return this.lastTag;
  }
  
  /**
   * Skips the value of a field with the given tag; false for an end-group tag.
   */
  public boolean skipField(int tag)
    throws IOException
  {
    switch (tag & 0x7)
    {
    case WIRETYPE_VARINT: 
      readRawVarint64();
      return true;
    case WIRETYPE_FIXED64: 
      skipRawBytes(8);
      return true;
    case WIRETYPE_LENGTH_DELIMITED: 
      skipRawBytes(readRawVarint32());
      return true;
    case WIRETYPE_START_GROUP: 
      int endTag = (tag >>> 3) << 3 | WIRETYPE_END_GROUP;
      for (;;)
      {
        int next = readTag();
        if (next == 0 || !skipField(next)) {
          break;
        }
      }
      if (this.lastTag != endTag) {
        throw new IOException("Protocol message end-group tag did not match expected tag.");
      }
      return true;
    case WIRETYPE_END_GROUP: 
      return false;
    case WIRETYPE_FIXED32: 
      skipRawBytes(4);
      return true;
    }
    throw new IOException("Protocol message tag had invalid wire type.");
  }
  
  public long readInt64()
    throws IOException
  {
    return readRawVarint64();
  }
  
  public long readSInt64()
    throws IOException
  {
    return decodeZigZag64(readRawVarint64());
  }
  
  public String readString()
    throws IOException
  {
    int length = readRawVarint32();
    checkAvailable(length);
    String value = new String(this.buffer, this.position, length, "UTF-8");
    this.position += length;
    return value;
  }
  
  /**
   * Reads a length-delimited message into the given one, within the limit its length sets.
   */
  public void readMessage(MessageMicro<?> message)
    throws IOException
  {
    int length = readRawVarint32();
    checkAvailable(length);
    int oldLimit = this.limit;
    this.limit = this.position + length;
    message.mergeFrom(this);
    if (this.lastTag != 0 || this.position != this.limit) {
      throw new IOException("Protocol message did not end where its length said.");
    }
    this.limit = oldLimit;
  }
  
  public int readRawVarint32()
    throws IOException
  {
    return (int)readRawVarint64();
  }
  
  public long readRawVarint64()
    throws IOException
  {
    long result = 0L;
    for (int shift = 0; shift < 64; shift += 7)
    {
      byte b = readRawByte();
      result |= (long)(b & 0x7F) << shift;
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    throw new IOException("CodedInputStream encountered a malformed varint.");
  }
  
  public byte readRawByte()
    throws IOException
  {
    checkAvailable(1);
    return this.buffer[this.position++];
  }
  
  public void skipRawBytes(int size)
    throws IOException
  {
    checkAvailable(size);
    this.position += size;
  }
  
  private void checkAvailable(int size)
    throws IOException
  {
    if (size < 0) {
      throw new IOException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }
    if (size > this.limit - this.position) {
      throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
  }
}

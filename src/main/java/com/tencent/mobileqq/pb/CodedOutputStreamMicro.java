package com.tencent.mobileqq.pb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes the protobuf wire format into a byte array: varints, zigzag-coded sint64 and
 * length-delimited strings and messages.
 */
public final class CodedOutputStreamMicro
{
  public static final int WIRETYPE_VARINT = 0;
  public static final int WIRETYPE_LENGTH_DELIMITED = 2;
  private final byte[] buffer;
  private final int limit;
  private int position;
  
  private CodedOutputStreamMicro(byte[] buffer, int offset, int length)
  {
    this.buffer = buffer;
    this.position = offset;
    this.limit = offset + length;
  }
  
  public static CodedOutputStreamMicro newInstance(byte[] buffer)
  {
    return new CodedOutputStreamMicro(buffer, 0, buffer.length);
  }
  
  public static CodedOutputStreamMicro newInstance(byte[] buffer, int offset, int length)
  {
    return new CodedOutputStreamMicro(buffer, offset, length);
  }
  
  public static int computeInt64Size(int fieldNumber, long value)
  {
    return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
  }
  
  public static int computeSInt64Size(int fieldNumber, long value)
  {
    return computeTagSize(fieldNumber) + computeRawVarint64Size(encodeZigZag64(value));
  }
  
  public static int computeStringSize(int fieldNumber, String value)
  {
    int length = utf8(value).length;
    return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
  }
  
  public static int computeMessageSize(int fieldNumber, MessageMicro<?> value)
  {
    int length = value.getSerializedSize();
    return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
  }
  
  public static int computeTagSize(int fieldNumber)
  {
    return computeRawVarint32Size(fieldNumber << 3);
  }
  
  public static int computeRawVarint32Size(int value)
  {
    // a negative int is written sign-extended, as ten bytes
    if (value < 0) {
      return 10;
    }
    return computeRawVarint64Size(value);
  }
  
  public static int computeRawVarint64Size(long value)
  {
    int size = 1;
    while ((value & ~0x7FL) != 0L)
    {
      value >>>= 7;
      size++;
    }
    return size;
  }
  
  public static long encodeZigZag64(long value)
  {
    return value << 1 ^ value >> 63;
  }
  
  private static byte[] utf8(String value)
  {
    try
    {
      return value.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException("UTF-8 not supported.", e);
    }
  }
  
  public int spaceLeft()
  {
    return this.limit - this.position;
  }
  
  public void checkNoSpaceLeft()
  {
    if (spaceLeft() != 0) {
      throw new IllegalStateException("Did not write as much data as expected.");
    }
  }
  
  public void writeInt64(int fieldNumber, long value)
    throws IOException
  {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawVarint64(value);
  }
  
  public void writeSInt64(int fieldNumber, long value)
    throws IOException
  {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawVarint64(encodeZigZag64(value));
  }
  
  public void writeString(int fieldNumber, String value)
    throws IOException
  {
    writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
    byte[] bytes = utf8(value);
    writeRawVarint32(bytes.length);
    writeRawBytes(bytes);
  }
  
  public void writeMessage(int fieldNumber, MessageMicro<?> value)
    throws IOException
  {
    writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
    writeRawVarint32(value.getSerializedSize());
    value.writeTo(this);
  }
  
  public void writeTag(int fieldNumber, int wireType)
    throws IOException
  {
    writeRawVarint32(fieldNumber << 3 | wireType);
  }
  
  public void writeRawVarint32(int value)
    throws IOException
  {
    if (value < 0)
    {
      writeRawVarint64(value);
      return;
    }
    writeRawVarint64(value & 0xFFFFFFFFL);
  }
  
  public void writeRawVarint64(long value)
    throws IOException
  {
    while ((value & ~0x7FL) != 0L)
    {
      writeRawByte((int)value & 0x7F | 0x80);
      value >>>= 7;
    }
    writeRawByte((int)value);
  }
  
  public void writeRawByte(int value)
    throws IOException
  {
    if (this.position == this.limit) {
      throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }
    this.buffer[this.position++] = (byte)value;
  }
  
  public void writeRawBytes(byte[] value)
    throws IOException
  {
    if (spaceLeft() < value.length) {
      throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }
    System.arraycopy(value, 0, this.buffer, this.position, value.length);
    this.position += value.length;
  }
}

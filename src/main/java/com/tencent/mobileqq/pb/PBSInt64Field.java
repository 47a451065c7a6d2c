/*
 * Holds one protobuf sint64 value with a presence flag and uses the same set, clear and write
 * rules as the int64 field. The difference is the encoding: sint64 zigzag-maps signed values
 * before writing the varint, so small negative numbers stay short. For example, -1 maps to 1 and
 * fits in one byte, where int64 would spend ten.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;

public final class PBSInt64Field
  extends PBPrimitiveField<Long>
{
  public static final PBSInt64Field __repeatHelper__ = new PBSInt64Field(0L, false);
  private long value = 0L;
  
  public PBSInt64Field(long value, boolean hasValue)
  {
    set(value, hasValue);
  }
  
  /**
   * Keeps the default only when it is a Long and uses 0 otherwise; the flag is cleared on both
   * paths, so writeTo will skip the value.
   */
  public void clear(Object defaultValue)
  {
    if ((defaultValue instanceof Long)) {
      this.value = ((Long)defaultValue).longValue();
    } else {
      this.value = 0L;
    }
    setHasFlag(false);
  }
  
  /**
   * Tests has() just as writeTo does, so an unset field sizes to 0 and writes nothing.
   */
  public int computeSize(int fieldNumber)
  {
    if (has()) {
      return CodedOutputStreamMicro.computeSInt64Size(fieldNumber, this.value);
    }
    return 0;
  }
  
  public int computeSizeDirectly(int fieldNumber, Long value)
  {
    return CodedOutputStreamMicro.computeSInt64Size(fieldNumber, value.longValue());
  }
  
  public void copyFrom(PBField<Long> field)
  {
    PBSInt64Field source = (PBSInt64Field)field;
    set(source.value, source.has());
  }
  
  public long get()
  {
    return this.value;
  }
  
  /**
   * Reading always marks the field present, even when the decoded value is 0.
   */
  public void readFrom(CodedInputStreamMicro input)
    throws IOException
  {
    this.value = input.readSInt64();
    setHasFlag(true);
  }
  
  public Long readFromDirectly(CodedInputStreamMicro input)
    throws IOException
  {
    return Long.valueOf(input.readSInt64());
  }
  
  public void set(long value)
  {
    set(value, true);
  }
  
  public void set(long value, boolean hasValue)
  {
    this.value = value;
    setHasFlag(hasValue);
  }
  
  public void writeTo(CodedOutputStreamMicro output, int fieldNumber)
    throws IOException
  {
    if (has()) {
      output.writeSInt64(fieldNumber, this.value);
    }
  }
  
  public void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, Long value)
    throws IOException
  {
    output.writeSInt64(fieldNumber, value.longValue());
  }
}

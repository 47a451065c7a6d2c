/*
 * Holds one protobuf int64 value together with a presence flag, and reads and writes it through
 * CodedInputStreamMicro and CodedOutputStreamMicro. Set, clear, copy and read each update both the
 * value and the flag. The flag decides whether computeSize and writeTo emit anything, so an unset
 * field costs zero bytes.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;

public final class PBInt64Field
  extends PBPrimitiveField<Long>
{
  public static final PBInt64Field __repeatHelper__ = new PBInt64Field(0L, false);
  private long value = 0L;
  
  public PBInt64Field(long value, boolean hasValue)
  {
    set(value, hasValue);
  }
  
  /**
   * Keeps the default only when it is a Long and uses 0 otherwise; either way the flag is cleared,
   * so writeTo skips the value even though get() still returns it.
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
   * Tests has() just as writeTo does, so the size reported for an unset field matches the zero
   * bytes it writes.
   */
  public int computeSize(int fieldNumber)
  {
    if (has()) {
      return CodedOutputStreamMicro.computeInt64Size(fieldNumber, this.value);
    }
    return 0;
  }
  
  /**
   * The Directly variants ignore the flag and encode the given value, so in int64 encoding a
   * negative number such as -1 still takes the full ten-byte varint.
   */
  public int computeSizeDirectly(int fieldNumber, Long value)
  {
    return CodedOutputStreamMicro.computeInt64Size(fieldNumber, value.longValue());
  }
  
  public void copyFrom(PBField<Long> field)
  {
    PBInt64Field source = (PBInt64Field)field;
    set(source.value, source.has());
  }
  
  public long get()
  {
    return this.value;
  }
  
  /**
   * Reading always sets the flag, so a 0 received on the wire counts as present and is written out
   * again.
   */
  public void readFrom(CodedInputStreamMicro input)
    throws IOException
  {
    this.value = input.readInt64();
    setHasFlag(true);
  }
  
  public Long readFromDirectly(CodedInputStreamMicro input)
    throws IOException
  {
    return Long.valueOf(input.readInt64());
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
      output.writeInt64(fieldNumber, this.value);
    }
  }
  
  public void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, Long value)
    throws IOException
  {
    output.writeInt64(fieldNumber, value.longValue());
  }
}

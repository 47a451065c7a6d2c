/*
 * Holds one protobuf string value with a presence flag, defaulting to the empty string. Setting,
 * clearing, copying and reading update the value and the flag together. computeSize and writeTo
 * emit the UTF-8 encoded string only while the flag is set, so an unset field costs zero bytes.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;

public final class PBStringField
  extends PBPrimitiveField<String>
{
  public static final PBStringField __repeatHelper__ = new PBStringField("", false);
  private String value = "";
  
  public PBStringField(String value, boolean hasValue)
  {
    set(value, hasValue);
  }
  
  /**
   * Any default that is not a String, including null, falls back to the empty string; the flag is
   * cleared either way, so writeTo skips the value.
   */
  public void clear(Object defaultValue)
  {
    if ((defaultValue instanceof String)) {
      this.value = ((String)defaultValue);
    } else {
      this.value = "";
    }
    setHasFlag(false);
  }
  
  public int computeSize(int fieldNumber)
  {
    if (has()) {
      return CodedOutputStreamMicro.computeStringSize(fieldNumber, this.value);
    }
    return 0;
  }
  
  /**
   * Ignores the flag and sizes the given string directly.
   */
  public int computeSizeDirectly(int fieldNumber, String value)
  {
    return CodedOutputStreamMicro.computeStringSize(fieldNumber, value);
  }
  
  public void copyFrom(PBField<String> field)
  {
    PBStringField source = (PBStringField)field;
    set(source.value, source.has());
  }
  
  public String get()
  {
    return this.value;
  }
  
  /**
   * Marks the field set even when the string read is empty, so an empty string received on the
   * wire is written back out.
   */
  public void readFrom(CodedInputStreamMicro input)
    throws IOException
  {
    this.value = input.readString();
    setHasFlag(true);
  }
  
  public String readFromDirectly(CodedInputStreamMicro input)
    throws IOException
  {
    return input.readString();
  }
  
  public void set(String value)
  {
    set(value, true);
  }
  
  public void set(String value, boolean hasValue)
  {
    this.value = value;
    setHasFlag(hasValue);
  }
  
  public void writeTo(CodedOutputStreamMicro output, int fieldNumber)
    throws IOException
  {
    if (has()) {
      output.writeString(fieldNumber, this.value);
    }
  }
  
  public void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, String value)
    throws IOException
  {
    output.writeString(fieldNumber, value);
  }
}

package com.tencent.mobileqq.pb;

import java.io.IOException;

/**
 * One field of a micro-protobuf message. A field writes its own tag and value; on reading, the
 * message has already taken the tag and the field reads the value that follows.
 */
public abstract class PBField<T>
{
  public abstract void clear(Object defaultValue);
  
  public abstract int computeSize(int fieldNumber);
  
  public abstract int computeSizeDirectly(int fieldNumber, T value);
  
  public abstract void copyFrom(PBField<T> field);
  
  public abstract boolean has();
  
  public abstract void readFrom(CodedInputStreamMicro input)
    throws IOException;
  
  public abstract T readFromDirectly(CodedInputStreamMicro input)
    throws IOException;
  
  public abstract void writeTo(CodedOutputStreamMicro output, int fieldNumber)
    throws IOException;
  
  public abstract void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, T value)
    throws IOException;
}

package com.tencent.mobileqq.pb;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A micro-protobuf message: its fields are registered with their field numbers by the subclass
 * (see {@link #field}), and are written in field-number order. As a field of another message it is
 * written length-delimited.
 */
public abstract class MessageMicro<T extends MessageMicro<T>>
  extends PBField<T>
{
  private final TreeMap<Integer, PBField<?>> fields = new TreeMap<Integer, PBField<?>>();
  private boolean hasFlag = false;
  
  /**
   * Registers a field of this message under its field number and gives it back, for use in the
   * subclass's field initialisers: {@code public final PBStringField name = field(1, new PBStringField("", false));}
   */
  protected final <F extends PBField<?>> F field(int fieldNumber, F field)
  {
    this.fields.put(Integer.valueOf(fieldNumber), field);
    return field;
  }
  
  public void clear(Object defaultValue)
  {
    Iterator<PBField<?>> iterator = this.fields.values().iterator();
    while (iterator.hasNext()) {
      ((PBField<?>)iterator.next()).clear(null);
    }
    setHasFlag(false);
  }
  
  public int computeSize(int fieldNumber)
  {
    if (has()) {
      return CodedOutputStreamMicro.computeMessageSize(fieldNumber, this);
    }
    return 0;
  }
  
  public int computeSizeDirectly(int fieldNumber, T value)
  {
    return CodedOutputStreamMicro.computeMessageSize(fieldNumber, value);
  }
  
  /**
   * Copies each field from the same-numbered field of the source, and the has flag with them.
   */
  public void copyFrom(PBField<T> field)
  {
    MessageMicro<?> source = (MessageMicro<?>)field;
    Iterator<Map.Entry<Integer, PBField<?>>> iterator = this.fields.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<Integer, PBField<?>> entry = iterator.next();
      PBField sourceField = (PBField)source.fields.get(entry.getKey());
      if (sourceField != null) {
        ((PBField)entry.getValue()).copyFrom(sourceField);
      }
    }
    setHasFlag(source.has());
  }
  
  /**
   * The size of the message body, without tag or length prefix.
   */
  public int getSerializedSize()
  {
    int size = 0;
    Iterator<Map.Entry<Integer, PBField<?>>> iterator = this.fields.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<Integer, PBField<?>> entry = iterator.next();
      size += ((PBField<?>)entry.getValue()).computeSize(entry.getKey().intValue());
    }
    return size;
  }
  
  /**
   * A message is present once it was set or read, or once any of its fields is.
   */
  public boolean has()
  {
    if (this.hasFlag) {
      return true;
    }
    Iterator<PBField<?>> iterator = this.fields.values().iterator();
    while (iterator.hasNext()) {
      if (((PBField<?>)iterator.next()).has()) {
        return true;
      }
    }
    return false;
  }
  
  public void setHasFlag(boolean hasFlag)
  {
    this.hasFlag = hasFlag;
  }
  
  /**
   * Reads fields until the end of the input (or of the current length limit); a field number this
   * message does not know is skipped.
   */
  public T mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    for (;;)
    {
      int tag = input.readTag();
      if (tag == 0) {
        break;
      }
      PBField<?> field = (PBField<?>)this.fields.get(Integer.valueOf(tag >>> 3));
      if (field != null) {
        field.readFrom(input);
      } else if (!input.skipField(tag)) {
        break;
      }
    }
    return (T)this;
  }
  
  public T mergeFrom(byte[] data)
    throws IOException
  {
    mergeFrom(CodedInputStreamMicro.newInstance(data));
    setHasFlag(true);
    return (T)this;
  }
  
  public void readFrom(CodedInputStreamMicro input)
    throws IOException
  {
    input.readMessage(this);
    setHasFlag(true);
  }
  
  public T readFromDirectly(CodedInputStreamMicro input)
    throws IOException
  {
    try
    {
      MessageMicro<T> message = (MessageMicro<T>)getClass().newInstance();
      input.readMessage(message);
      message.setHasFlag(true);
      return (T)message;
    }
    catch (InstantiationException e)
    {
      throw new IOException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new IOException(e);
    }
  }
  
  public byte[] toByteArray()
  {
    byte[] data = new byte[getSerializedSize()];
    CodedOutputStreamMicro output = CodedOutputStreamMicro.newInstance(data);
    try
    {
      writeTo(output);
    }
    catch (IOException e)
    {
      throw new RuntimeException("Serializing to a byte array threw an IOException.", e);
    }
    output.checkNoSpaceLeft();
    return data;
  }
  
  /**
   * Writes the message body: every field in field-number order, each with its own tag.
   */
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    Iterator<Map.Entry<Integer, PBField<?>>> iterator = this.fields.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<Integer, PBField<?>> entry = iterator.next();
      ((PBField<?>)entry.getValue()).writeTo(output, entry.getKey().intValue());
    }
  }
  
  public void writeTo(CodedOutputStreamMicro output, int fieldNumber)
    throws IOException
  {
    if (has()) {
      output.writeMessage(fieldNumber, this);
    }
  }
  
  public void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, T value)
    throws IOException
  {
    output.writeMessage(fieldNumber, value);
  }
}

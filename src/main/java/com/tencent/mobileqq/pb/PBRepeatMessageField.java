/*
 * Holds a repeated field of embedded messages of type T in a list that starts as the shared
 * immutable empty list. The first change made through get() swaps that list for an ArrayList. Each
 * readFrom call parses one message and appends it. computeSize and writeTo walk the list and
 * handle every element under the same field number. Presence means the list is non-empty rather
 * than a flag, and copyFrom rebuilds elements by reflection.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PBRepeatMessageField<T extends MessageMicro<T>>
  extends PBField<List<T>>
{
  /**
   * Class whose no-argument constructor readFrom calls through newInstance to create each parsed
   * element.
   */
  private final Class<T> helper;
  /**
   * Starts as Collections.emptyList(), which rejects changes; get() compares against that exact
   * object to know when to allocate a real list.
   */
  private List<T> value = Collections.emptyList();
  
  public PBRepeatMessageField(Class<T> helper)
  {
    this.helper = helper;
  }
  
  public void add(T message)
  {
    get().add(message);
  }
  
  public void addAll(Collection<T> collection)
  {
    get().addAll(collection);
  }
  
  /**
   * Ignores defaultValue; going back to the shared empty list also drops any list that was handed
   * to set(List).
   */
  public void clear(Object defaultValue)
  {
    this.value = Collections.emptyList();
  }
  
  public int computeSize(int fieldNumber)
  {
    return computeSizeDirectly(fieldNumber, this.value);
  }
  
  /**
   * Adds up each element's size for fieldNumber, so an empty list gives 0 and a list of three
   * gives the sum of three per-element sizes.
   */
  public int computeSizeDirectly(int fieldNumber, List<T> list)
  {
    Iterator iterator = list.iterator();
    int size = 0;
    while (iterator.hasNext())
    {
      MessageMicro message = (MessageMicro)iterator.next();
      size += message.computeSizeDirectly(fieldNumber, message);
    }
    return size;
  }
  
  /**
   * Resizes this list to the source length and then copies element by element. With 5 source items
   * and 2 here, difference is 3 and three new instances of the source's first element class are
   * added. With 3 source items and 5 here, difference is -2 and indexes 3 and 4 are removed.
   */
  public void copyFrom(PBField<List<T>> field)
  {
    PBRepeatMessageField source = (PBRepeatMessageField)field;
    // An empty source resets this field to the shared empty list instead of clearing the current
    // list in place.
    if (source.isEmpty())
    {
      this.value = Collections.emptyList();
      return;
    }
    List list = get();
    Class messageClass = source.get(0).getClass();
    int difference = source.value.size() - list.size();
    if (difference > 0)
    {
      for (int k = 0; k < difference; k++) {
        try
        {
          list.add(messageClass.newInstance());
        }
        catch (InstantiationException e)
        {
          e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
      }
    }
    else if (difference < 0)
    {
      // drop the surplus elements so the list matches the source size
      list.subList(list.size() + difference, list.size()).clear();
    }
    // Existing elements are reused and overwritten in place through copyFrom rather than replaced
    // by new objects.
    for (int j = 0; j < list.size(); j++) {
      ((MessageMicro)list.get(j)).copyFrom((MessageMicro)source.value.get(j));
    }
  }
  
  public T get(int index)
  {
    return this.value.get(index);
  }
  
  /**
   * add, addAll and remove go through here, so they never try to change the immutable empty list;
   * get(int), set(int, T) and size() read the field directly.
   */
  public List<T> get()
  {
    if (this.value == Collections.<T>emptyList()) {
      this.value = new ArrayList();
    }
    return this.value;
  }
  
  public boolean has()
  {
    return !isEmpty();
  }
  
  public boolean isEmpty()
  {
    return this.value.isEmpty();
  }
  
  /**
   * Each call parses one embedded message and appends it, so a field that arrives as several
   * records takes one call per record.
   */
  public void readFrom(CodedInputStreamMicro input)
    throws IOException
  {
    try
    {
      MessageMicro message = (MessageMicro)this.helper.newInstance();
      input.readMessage(message);
      add((T)message);
      return;
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
      return;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
  }
  
  public List<T> readFromDirectly(CodedInputStreamMicro input)
    throws IOException
  {
    // Always throws, so elements have to be read through readFrom.
    throw new RuntimeException("PBRepeatField not support readFromDirectly method.");
  }
  
  public void remove(int index)
  {
    get().remove(index);
  }
  
  public void set(int index, T message)
  {
    this.value.set(index, message);
  }
  
  public void set(List<T> list)
  {
    // Keeps the caller's list object itself, so later add or remove calls through this field
    // change that same list.
    this.value = list;
  }
  
  public int size()
  {
    return this.value.size();
  }
  
  public void writeTo(CodedOutputStreamMicro output, int fieldNumber)
    throws IOException
  {
    writeToDirectly(output, fieldNumber, this.value);
  }
  
  /**
   * Writes one record per element under the same field number; an empty list writes nothing.
   */
  public void writeToDirectly(CodedOutputStreamMicro output, int fieldNumber, List<T> list)
    throws IOException
  {
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      MessageMicro message = (MessageMicro)iterator.next();
      message.writeToDirectly(output, fieldNumber, message);
    }
  }
}

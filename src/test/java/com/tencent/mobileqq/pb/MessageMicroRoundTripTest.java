package com.tencent.mobileqq.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageMicroRoundTripTest
{
  public static final class Item
    extends MessageMicro<Item>
  {
    public final PBStringField name = field(1, new PBStringField("", false));
    public final PBSInt64Field delta = field(2, new PBSInt64Field(0L, false));
  }
  
  public static final class Envelope
    extends MessageMicro<Envelope>
  {
    public final PBInt64Field id = field(1, new PBInt64Field(0L, false));
    public final PBStringField title = field(2, new PBStringField("", false));
    public final PBSInt64Field offset = field(3, new PBSInt64Field(0L, false));
    public final PBRepeatMessageField<Item> items = field(4, new PBRepeatMessageField<Item>(Item.class));
    public final PBStringField unset = field(5, new PBStringField("", false));
  }
  
  private static Item item(String name, long delta)
  {
    Item item = new Item();
    item.name.set(name);
    item.delta.set(delta);
    return item;
  }
  
  @Test
  public void writesTheWireFormat()
    throws Exception
  {
    Envelope envelope = new Envelope();
    envelope.id.set(300L);
    envelope.title.set("ab");
    envelope.offset.set(-2L);
    // field 1 varint 300 = ac 02; field 2 "ab"; field 3 zigzag(-2) = 3
    assertArrayEquals(new byte[] { 0x08, (byte)0xac, 0x02, 0x12, 0x02, 'a', 'b', 0x18, 0x03 }, envelope.toByteArray());
  }
  
  @Test
  public void readsBackWhatItWrote()
    throws Exception
  {
    Envelope envelope = new Envelope();
    envelope.id.set(-1L);
    envelope.title.set("title \u00e9\u4e2d");
    envelope.offset.set(Long.MIN_VALUE);
    envelope.items.add(item("first", -150L));
    envelope.items.add(item("", 0L));
    envelope.items.add(item("third", Long.MAX_VALUE));
    byte[] data = envelope.toByteArray();
    assertEquals(envelope.getSerializedSize(), data.length);
    
    Envelope read = new Envelope().mergeFrom(data);
    assertTrue(read.id.has());
    assertEquals(-1L, read.id.get());
    assertEquals("title \u00e9\u4e2d", read.title.get());
    assertEquals(Long.MIN_VALUE, read.offset.get());
    assertFalse(read.unset.has());
    assertEquals(3, read.items.size());
    assertEquals("first", read.items.get(0).name.get());
    assertEquals(-150L, read.items.get(0).delta.get());
    assertTrue(read.items.get(1).name.has());
    assertEquals("", read.items.get(1).name.get());
    assertEquals(0L, read.items.get(1).delta.get());
    assertEquals("third", read.items.get(2).name.get());
    assertEquals(Long.MAX_VALUE, read.items.get(2).delta.get());
    assertArrayEquals(data, read.toByteArray());
  }
  
  @Test
  public void skipsUnknownFieldsAndCopies()
    throws Exception
  {
    Envelope envelope = new Envelope();
    envelope.id.set(7L);
    envelope.unset.set("extra");
    envelope.items.add(item("x", 3L));
    Envelope read = new Envelope();
    read.mergeFrom(envelope.toByteArray());
    Envelope copy = new Envelope();
    copy.copyFrom(read);
    assertEquals(7L, copy.id.get());
    assertEquals("extra", copy.unset.get());
    assertFalse(copy.title.has());
    assertEquals(1, copy.items.size());
    assertEquals("x", copy.items.get(0).name.get());
    
    // fields 3 (varint) and 4 (length-delimited) are unknown to Item and skipped
    Item unknownFields = new Item();
    CodedInputStreamMicro input = CodedInputStreamMicro.newInstance(new byte[] { 0x18, 0x05, 0x22, 0x01, 0x00, 0x0a, 0x01, 'z' });
    unknownFields.mergeFrom(input);
    assertEquals("z", unknownFields.name.get());
    assertFalse(unknownFields.delta.has());
  }
}

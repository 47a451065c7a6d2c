/*
 * Turns Android's binary XML format into a W3C DOM tree. parse loads the whole stream into a
 * little-endian buffer, checks the header type 0x0003, then walks the chunks by their size fields.
 * A string pool chunk (0x0001) fills the string table. Start-element chunks (0x0102) create
 * elements with attributes and push them on nodeStack, and end-element chunks (0x0103) pop. Any
 * other chunk type is skipped. document and nodeStack are reset on each call, so one instance must
 * not parse two streams at once.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds a DOM builder and a node stack; document is not set by the constructor. parse reads a
 * compiled (binary) Android XML file, such as an archive's manifest, into a DOM document.
 */
public class XmlDocParser {
    public Document document;
    public DocumentBuilder builder;
    public Stack<Node> nodeStack;

    public XmlDocParser() throws ParserConfigurationException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38494, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        nodeStack = new Stack<Node>();
    }


    /**
     * Reads the whole compiled XML and returns it as a document whose elements carry the
     * attributes by name; throws IOException when the data is not compiled XML.
     */
    public Document parse(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        // Reads the whole stream in 8192-byte pieces before parsing, because chunks are addressed
        // by absolute offset.
        while ((read = input.read(chunk)) != -1) {
            out.write(chunk, 0, read);
        }
        ByteBuffer buffer = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        document = builder.newDocument();
        nodeStack.clear();
        // Needs at least the 8-byte header, whose type must be 0x0003. A text XML file starting
        // with "<?" reads as 0x3f3c and is rejected.
        if (buffer.remaining() < 8 || (buffer.getShort(0) & 0xffff) != 0x0003) {
            throw new IOException("not a compiled xml file");
        }
        String[] strings = new String[0];
        // The first chunk starts right after the file header, whose size is stored at offset 2.
        int position = buffer.getShort(2) & 0xffff;
        // Loops while a full 8-byte chunk header fits; trailing bytes shorter than that are
        // ignored.
        while (position + 8 <= buffer.limit()) {
            int type = buffer.getShort(position) & 0xffff;
            int headerSize = buffer.getShort(position + 2) & 0xffff;
            int size = buffer.getInt(position + 4);
            // A size under 8 could fail to advance position, and one past the end would read
            // outside the data, so both abort parsing.
            if (size < 8 || position + size > buffer.limit()) {
                throw new IOException("bad chunk at " + position);
            }
            if (type == 0x0001) {
                // A later string pool replaces the earlier one.
                strings = readStringPool(buffer, position);
            } else if (type == 0x0102) {
                // The element body follows the chunk header. Offset 4 holds the name index (offset
                // 0, the namespace, is unused), offset 8 the attribute start relative to the body,
                // 10 each attribute's size and 12 the attribute count.
                int body = position + headerSize;
                String name = string(strings, buffer.getInt(body + 4));
                int attributeStart = buffer.getShort(body + 8) & 0xffff;
                int attributeSize = buffer.getShort(body + 10) & 0xffff;
                int attributeCount = buffer.getShort(body + 12) & 0xffff;
                Element element = document.createElement(name);
                for (int i = 0; i < attributeCount; i++) {
                    // Attributes sit at attributeSize stride: with start 20 and size 20, the third
                    // begins at body + 60. Inside each one, offset 4 is the name index, 8 the raw
                    // string index or -1, 15 the value type and 16 its data.
                    int at = body + attributeStart + i * attributeSize;
                    String attrName = string(strings, buffer.getInt(at + 4));
                    int rawValue = buffer.getInt(at + 8);
                    int dataType = buffer.get(at + 15) & 0xff;
                    int data = buffer.getInt(at + 16);
                    // A raw string wins when present; otherwise the typed value is formatted.
                    // Namespaces are dropped, so android:name becomes the attribute "name".
                    String value = rawValue != -1 ? string(strings, rawValue) : typedValue(strings, dataType, data);
                    element.setAttribute(attrName, value);
                }
                // The first element becomes the document root; each later element nests under the
                // element on top of the stack.
                if (nodeStack.isEmpty()) {
                    document.appendChild(element);
                } else {
                    nodeStack.peek().appendChild(element);
                }
                nodeStack.push(element);
            } else if (type == 0x0103) {
                // An unmatched end tag is ignored instead of popping an empty stack.
                if (!nodeStack.isEmpty()) {
                    nodeStack.pop();
                }
            }
            // Advances by the full chunk size, so unread header and body fields are skipped.
            position += size;
        }
        return document;
    }

    /**
     * Reads the pool header: count at +8, flags at +16, string data offset at +20, and the offset
     * table from +28. Flag bit 0x100 selects UTF-8, otherwise UTF-16.
     */
    private static String[] readStringPool(ByteBuffer buffer, int start) {
        int count = buffer.getInt(start + 8);
        int flags = buffer.getInt(start + 16);
        int stringsStart = start + buffer.getInt(start + 20);
        boolean utf8 = (flags & 0x100) != 0;
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            int at = stringsStart + buffer.getInt(start + 28 + i * 4);
            if (utf8) {
                // A UTF-8 entry first gives its UTF-16 length, which is skipped, then its byte
                // length. Each takes one byte, or two when the high bit is set; bytes 0x81 0x05
                // give 0x105 = 261.
                at += (buffer.get(at) & 0x80) != 0 ? 2 : 1;
                int length = buffer.get(at) & 0xff;
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7f) << 8) | (buffer.get(at + 1) & 0xff);
                    at += 2;
                } else {
                    at += 1;
                }
                byte[] bytes = new byte[length];
                for (int j = 0; j < length; j++) {
                    bytes[j] = buffer.get(at + j);
                }
                strings[i] = new String(bytes, StandardCharsets.UTF_8);
            } else {
                // A UTF-16 entry gives its char count in one 16-bit unit or, with the top bit set,
                // two; 0x8001 0x0002 gives 0x10002 = 65538.
                int length = buffer.getShort(at) & 0xffff;
                if ((length & 0x8000) != 0) {
                    length = ((length & 0x7fff) << 16) | (buffer.getShort(at + 2) & 0xffff);
                    at += 4;
                } else {
                    at += 2;
                }
                char[] chars = new char[length];
                for (int j = 0; j < length; j++) {
                    // Chars come out little-endian through the buffer order; the terminating null
                    // is not copied.
                    chars[j] = buffer.getChar(at + j * 2);
                }
                strings[i] = new String(chars);
            }
        }
        return strings;
    }

    /**
     * Out-of-range indexes, including -1, give "" instead of throwing.
     */
    private static String string(String[] strings, int index) {
        return index >= 0 && index < strings.length ? strings[index] : "";
    }

    private static String typedValue(String[] strings, int dataType, int data) {
        switch (dataType) {
            case 0x03:
                return string(strings, data);
            case 0x01:
                return String.format(Locale.US, "@0x%08x", data);
            case 0x12:
                return data != 0 ? "true" : "false";
            case 0x11:
                return String.format(Locale.US, "0x%08x", data);
            default:
                return String.valueOf(data);
        }
    }
}

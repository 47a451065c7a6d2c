/*
 * Converts between byte arrays and JceMessage objects with UTF-8 set as the string charset on both
 * the reading and the writing side. decode and decodeNew reset a message with recyle and then fill
 * it from a reader built by newReader. encode writes a message into a fresh JceWriter and returns
 * its bytes. Null input or any exception while reading or writing yields null instead of
 * propagating.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class JceCodec {

  public static JceReader newReader(final byte[] bytes) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39005, (short) 4);
    if (redirector != null) {
      return (JceReader) redirector.redirect((short) 4, bytes);
    }
    final JceReader reader = new JceReader(bytes);
    reader.setCharset("UTF-8");
    return reader;
  }

  @SuppressWarnings("unchecked")
  public static <T extends JceMessage> T decode(final byte[] bytes, final T st) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39005, (short) 2);
    if (redirector != null) {
      return (T) redirector.redirect((short) 2, bytes, st);
    }
    if (bytes == null || st == null) {
      return null;
    }
    try {
      // recyle runs on the caller's own object before it is filled, so the passed instance is
      // changed in place and is itself the result.
      st.recyle();
      st.readFrom(newReader(bytes));
      return st;
    } catch (Exception e) {
      return null;
    }
  }
  @SuppressWarnings("unchecked")
  public static <T extends JceMessage> T decodeNew(final byte[] bytes, final T sti, final boolean createNew) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39005, (short) 3);
    if (redirector != null) {
      return (T) redirector.redirect((short) 3, new Object[]{bytes, sti, Boolean.valueOf(createNew)});
    }
    if (bytes == null || sti == null) {
      return null;
    }
    try {
      // With createNew set, newInit supplies the target; if that returns null, the given instance
      // is reused, just as when createNew is false.
      T st = createNew ? (T) sti.newInit() : sti;
      if (st == null) {
        st = sti;
      }
      st.recyle();
      st.readFrom(newReader(bytes));
      return st;
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] encode(final JceMessage st) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39005, (short) 1);
    if (redirector != null) {
      return (byte[]) redirector.redirect((short) 1, st);
    }
    if (st == null) {
      return null;
    }
    try {
      final JceWriter stream = new JceWriter((byte) 0);
      stream.setCharset("UTF-8");
      st.writeTo(stream);
      // A message that fails partway through writeTo gives null, not a partial byte array.
      return stream.toByteArray();
    } catch (Exception e) {
      return null;
    }
  }
}

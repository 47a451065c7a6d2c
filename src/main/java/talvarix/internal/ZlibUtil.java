/*
 * Compresses and decompresses whole byte arrays in zlib format with the JDK's DeflaterOutputStream
 * and InflaterInputStream, buffering everything in memory. Exceptions inside each try become a
 * null result, and failures while closing in finally are only printed.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Zlib helpers; both methods return null when the data cannot be processed.
 */
public final class ZlibUtil
{
    /**
     * Writes all of b, then finish() completes the compressed stream before the bytes are read
     * out; without it the output would lack its final block and checksum. A null b throws inside
     * the try, so it returns null.
     */
    public static byte[] deflate(final byte[] b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39173, (short) 1);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 1, b);
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
        try {
            deflaterOutputStream.write(b);
            deflaterOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            try {
                // Closing the deflater stream after the output stream still works, because
                // ByteArrayOutputStream.close has no effect.
                byteArrayOutputStream.close();
                deflaterOutputStream.close();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Inflates until the stream reports its end, and truncated or non-zlib input throws inside the
     * try and returns null. A null array throws from the input stream constructor, which sits
     * outside the try, so the caller sees that exception.
     */
    public static byte[] inflate(final byte[] array) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39173, (short) 2);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 2, array);
        }
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final InflaterInputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // A zero-length buffer would make read() return 0 forever.
            final byte[] b = new byte[Math.max(array.length, 1)];
            while (true) {
                // Each read returns at most b.length bytes; e.g. 100 compressed bytes that inflate
                // to 1000 take at least ten reads before -1 ends the loop.
                final int read = inflaterInputStream.read(b);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(b, 0, read);
            }
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            try {
                byteArrayInputStream.close();
                inflaterInputStream.close();
                byteArrayOutputStream.close();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}

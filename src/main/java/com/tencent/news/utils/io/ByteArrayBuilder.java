package com.tencent.news.utils.io;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * This class implements a buffer (byte array) that will automatically grow as 
 * data is added.<br>
 * <br>
 * Once the data has been added, it can be extracted using {@link #toByteArray()}.
 */
public final class ByteArrayBuilder {
	/**
	 * Only the first size bytes hold data; the remainder is spare capacity.
	 */
	public byte[] buffer;
	public int size;

	/**
	 * Creates an instance of {@link ByteArrayBuilder} with the initial capacity specified.
	 *
	 * @param capacity the initial capacity
	 */
	public ByteArrayBuilder(int capacity) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37691, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, (Object) this, capacity);
			return;
		}
		// A capacity of zero is accepted; the first append then grows the buffer to exactly the
		// appended length.
		if (capacity < 0) {
			throw new IllegalArgumentException("Buffer capacity may not be negative");
		}
		buffer = new byte[capacity];
	}

	/**
	 * Appends len bytes to the buffer from the specified byte array b starting at offset.
	 * The capacity of the buffer is increased, if necessary, to ensure that all the bytes
	 * fit into the buffer.
	 *
	 * @param         b   the data.
	 * @param         off the offset.
	 * @param         len the length.
	 * @throws IndexOutOfBoundsException 
	 */
	public void append(final byte[] b, int off, int len) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37691, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, new Object[]{this, b, Integer.valueOf(off), Integer.valueOf(len)});
			return;
		}
		// A null array is silently ignored rather than rejected.
		if (b == null) {
			return;
		}
		// The (off + len) < 0 check catches int overflow of the sum before it could pass the
		// upper-bound test.
		if ((off < 0) || (off > b.length) || (len < 0)
				|| ((off + len) < 0) || ((off + len) > b.length)) {
			throw new IndexOutOfBoundsException();
		}
		if (len == 0) {
			return;
		}
		// Growth happens only when needed, so the copy below always fits.
		int newsize = size + len;
		if (newsize > buffer.length) {
			ensureCapacity(newsize);
		}
		System.arraycopy(b, off, buffer, size, len);
		size = newsize;
	}

	/**
	 * Allocates a new buffer of at least desiredSize bytes (and at least twice the
	 * current capacity) and copies the content of the buffer into it.
	 *
	 * @param desiredSize the desired capacity.
	 */
	public final void ensureCapacity(int desiredSize) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37691, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, (Object) this, desiredSize);
			return;
		}
		// Doubling keeps repeated appends amortized linear: capacity 8 holding 8 bytes, appending
		// 3, grows to 16, not 11.
		int newSize = Math.max(buffer.length << 1, desiredSize);
		final byte[] newBuffer = new byte[newSize];
		// Only the used bytes are copied; spare capacity of the old array is dropped.
		System.arraycopy(buffer, 0, newBuffer, 0, size);
		buffer = newBuffer;
	}

	/**
	 * Returns the number of data bytes in the buffer.
	 *
	 * @return the number of bytes.
	 */
	public int getSize() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37691, (short) 11);
		if (redirector != null) {
			return ((Integer) redirector.redirect((short) 11, (Object) this)).intValue();
		}
		return this.size;
	}

	/**
	 * Gets the current contents of the buffer as a byte array.
	 *
	 * @return the byte array.
	 */
	public byte[] toByteArray() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37691, (short) 8);
		if (redirector != null) {
			return (byte[]) redirector.redirect((short) 8, (Object) this);
		}
		// Returns a fresh array of exactly size bytes, so later appends do not change it; an empty
		// builder gives a zero-length array.
		final byte[] copy = new byte[size];
		if (size > 0) {
			System.arraycopy(buffer, 0, copy, 0, size);
		}
		return copy;
	}

}

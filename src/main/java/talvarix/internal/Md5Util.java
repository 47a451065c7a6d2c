/*
 * Computes MD5 digests of byte arrays, files and streams and renders them as uppercase hexadecimal
 * text. Path and file inputs funnel into md5OfStream, which reads in 8192-byte chunks; md5Hex
 * pairs md5Bytes with toHex. A missing file gives null rather than an exception. The digit table
 * used by toHex is filled in the static initializer.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static final char[] HEX_DIGITS;

	public static String md5OfPath(String path) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 1);
		if (redirector != null) {
			return (String) redirector.redirect((short) 1, path);
		}
		// A null path gives null without touching the file system.
		if (path != null) return Md5Util.md5OfFile(new File(path));
		return null;
	}

	public static byte[] md5Bytes(byte[] bytes) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 2);
		if (redirector != null) {
			return (byte[]) redirector.redirect((short) 2, bytes);
		}
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			return messageDigest.digest();
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			// Returns null only when no installed provider offers MD5.
			return null;
		}
	}

	public static String md5Hex(byte[] bytes) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 4);
		if (redirector != null) {
			return (String) redirector.redirect((short) 4, bytes);
		}
		return Md5Util.toHex(Md5Util.md5Bytes(bytes));
	}

	public static String md5OfFile(File file) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 5);
		if (redirector != null) {
			return (String) redirector.redirect((short) 5, file);
		}
		FileInputStream fileInputStream;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException fileNotFoundException) {
			// A file that does not exist or cannot be opened yields null.
			return null;
		}
		return Md5Util.md5OfStream(fileInputStream);
	}

	/**
	 * Digests the whole stream and always closes it; returns null if reading fails.
	 */
	public static String md5OfStream(InputStream inputStream) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 6);
		if (redirector != null) {
			return (String) redirector.redirect((short) 6, inputStream);
		}
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			int count;
			byte[] buffer = new byte[8192];
			// A read that returns 0 or -1 ends the loop; each chunk is fed to the digest as it
			// arrives.
			while ((count = inputStream.read(buffer)) > 0) {
				messageDigest.update(buffer, 0, count);
			}
			result = Md5Util.toHex(messageDigest.digest());
			try {
				inputStream.close();
				return result;
			} catch (IOException iOException) {
				iOException.printStackTrace();
				return result;
			}
		} catch (Exception exception) {
			try {
				inputStream.close();
				return result;
			} catch (IOException iOException) {
				iOException.printStackTrace();
				return result;
			}
		} catch (Throwable throwable) {
			try {
				inputStream.close();
			} catch (IOException iOException) {
				iOException.printStackTrace();
			}
			throw throwable;
		}
	}

	public static String toHex(byte[] bytes) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 3);
		if (redirector != null) {
			return (String) redirector.redirect((short) 3, bytes);
		}
		// Each byte becomes exactly two characters, so the capacity is only a sizing hint.
		StringBuilder stringBuilder = new StringBuilder(bytes.length * 3);
		for (byte b : bytes) {
			// Masking with 255 turns a signed byte such as -1 into 255, keeping both table indexes
			// within 0 to 15; -1 ends up as "FF".
			int value = b & 255;
			stringBuilder.append(HEX_DIGITS[value >> 4]);
			stringBuilder.append(HEX_DIGITS[value & 15]);
		}
		// The table holds lowercase digits, so this call sets the final case: 0xAB becomes "AB".
		return stringBuilder.toString().toUpperCase();
	}

	static {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38964, (short) 7);
		if (redirector != null) {
			redirector.redirect((short) 7);
			HEX_DIGITS = null;
		} else {
			HEX_DIGITS = "0123456789abcdef".toCharArray();
		}
	}
}

/*
 * Static text helpers shared across the app: null-tolerant checks and comparisons, number parsing
 * with fallbacks, count formatting with Chinese units, date, clock and size formatting, URL
 * encoding and host checks, hashing, HTML-to-text cleanup and joining. Many helpers turn null or
 * empty input into "" or a caller-given default instead of throwing. The helpers build on one
 * another: the count formatters route through formatWithUnitCallback, the integer parsers through
 * parseIntSafe, the hash helpers through bytesToHex or bytesToHexString, and the host checks
 * through getHost3 and Uri.parse. The only changing state is counter, which nextSequence advances
 * atomically, so call order between the other methods does not matter.
 */
package com.tencent.news.utils.text;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.Triple;
import kotlin.jvm.functions.Function2;

public class StringUtil {
    /**
     * Nibble-to-character table for bytesToHex: a value from 0 to 15 indexes its lowercase hex
     * digit.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Indexed by the scale step chosen in formatWithUnitCallback and tenTh2wanRose: 0 adds no
     * unit, 1 marks ten-thousands (万) and 2 marks hundred-millions (亿).
     */
    public static final String[] CHINESE_UNITS = new String[]{"", "万", "亿"};
    /**
     * Same scale steps as CHINESE_UNITS for formatWithUnit, with "w" standing for the ten-thousand
     * step.
     */
    public static final String[] UNITS = new String[]{"", "w", "亿"};
	/**
	 * Process-wide sequence starting at 0; being atomic, concurrent callers of nextSequence each
	 * receive a distinct value.
	 */
	public static final AtomicLong counter = new AtomicLong();

	/**
	 * Returns the first argument that is neither null nor "", so (null, "", "a") gives "a"; a
	 * string of spaces counts as non-empty and is returned.
	 */
	public static String firstNotEmpty(String... list) {
        if (CollectionUtils.isEmptyArray(list)) {
            return "";
        }
        for (String s : list) {
            if (!isEmpty(s)) {
                return s;
            }
        }
        return "";
    }

	public static String zeroIfEmpty(String ori) {
		// Only null and "" become "0"; a string of spaces is returned unchanged.
		return ori == null || "".equals(ori) ? "0" : ori;
	}

	public static String emptyIfZero(String ori) {
		// "0", null and "" all map to ""; "00" or " 0" are not matched and are returned as they
		// are.
		return "0".equals(ori) ? "" : (TextUtils.isEmpty(ori) ? "" : ori);
	}

	// return "" if ori is null
	@NonNull
	public static String nullToEmpty(String ori) {
		return ori == null ? "" : ori;
	}

	@NonNull
	public static CharSequence nullToEmptySequence(CharSequence ori) {
		return ori == null ? "" : ori;
	}

	// The names most callers use for the two helpers above and for a null-safe comparison.
	@NonNull
	public static String emptyIfNull(String ori) {
		return nullToEmpty(ori);
	}

	@NonNull
	public static String safeString(String ori) {
		return nullToEmpty(ori);
	}

	/**
	 * Null-safe equality: two nulls are equal, a null and "" are not.
	 */
	public static boolean isEqual(String str1, String str2) {
		return TextUtils.equals(str1, str2);
	}

	/** Same as isEqual. */
	public static boolean textEquals(String str1, String str2) {
		return isEqual(str1, str2);
	}

	public static String format(String format, Object... args) {
		// Uses the default locale, unlike formatSafe, which pins Locale.CHINA and catches format
		// errors.
		return String.format(format, args);
	}

	public static String trimNullToEmpty(String content) {
		return nullToEmpty(content).trim();
	}

	// removes every char that is not Chinese, a letter, a digit or an underscore
	public static Pair<Boolean, String> removeSpecialChars(String raw) {
		// The Boolean tells whether anything was dropped: "a-b_中" gives (true, "ab_中").
		// Character.isLetterOrDigit also keeps letters and digits from other scripts.
		boolean hasRemove = false;
		if (isEmpty(raw)) {
			return new Pair<>(hasRemove, "");
		}
		char[] aimChars = raw.toCharArray();
		if (aimChars.length <= 0) {
			return new Pair<>(hasRemove, "");
		}
		StringBuilder buffer = new StringBuilder();
		for (char item : aimChars) {
			if (!isChineseChar(item) && !Character.isLetterOrDigit(item)
				&& item != '_') {
				hasRemove = true;
			} else {
				buffer.append(item);
			}
		}
		return new Pair<>(hasRemove, buffer.toString());
	}

	/**
	 * Shortens a digit string to one decimal place plus a unit, handing the number part and the
	 * unit to the callback when one is given. Length 5 to 8 selects 万 and drops the last three
	 * digits; length 9 or more selects 亿 and drops the last seven. The digit left at the end
	 * becomes the decimal: "12345" keeps "12" and gives "1.2万", while "123456789" keeps "12" and
	 * gives "1.2亿". The result is truncated, not rounded, so "19999" gives "1.9万". Strings shorter
	 * than 5 pass through with an empty unit.
	 */
	public static String formatWithUnitCallback(String a, Function2<CharSequence, CharSequence, String> callback) {
		if (a == null) {
			if (callback != null) {
				return callback.invoke("", "");
			}
			return "";
		}

		int len = a.length();
		if (len < 5) {
			if (callback != null) {
				return callback.invoke(a, "");
			}
			return a;
		}

		int i = 0;
		int offset = 0;

		if (len >= 5) {
			offset = 3;
			i = 1;
		}
		if (len >= 9) {
			offset = 7;
			i = 2;
		}


		// The kept prefix holds one digit more than the whole-unit part, and that extra digit is
		// the decimal place.
		StringBuilder buffer = new StringBuilder(a.substring(0, a.length() - offset));
		// 取消多余的0，即处理10万，11万
		if (buffer.charAt(buffer.length() - 1) != '0') {
			buffer.insert(buffer.length() - 1, ".");
		} else {
			buffer.deleteCharAt(buffer.length() - 1);
		}

		if (callback != null) {
			// The number part is passed as the builder itself, still without the unit appended.
			return callback.invoke(buffer, CHINESE_UNITS[i]);
		}
		buffer.append(CHINESE_UNITS[i]);
		return buffer.toString();
	}

	/**
	 * Same truncating rule as formatWithUnitCallback but uses the UNITS suffixes, so "12345" gives
	 * "1.2w"; null gives "" and strings under five characters are returned unchanged.
	 */
	public static String formatWithUnit(String a) {
		if (a == null) {
			return "";
		}

		int len = a.length();
		if (len < 5) {
			return a;
		}

		int i = 0;
		int offset = 0;

		if (len >= 5) {
			offset = 3;
			i = 1;
		}
		if (len >= 9) {
			offset = 7;
			i = 2;
		}


		StringBuilder buffer = new StringBuilder(a.substring(0, a.length() - offset));
		// 取消多余的0，即处理10万，11万
		if (buffer.charAt(buffer.length() - 1) != '0') {
			buffer.insert(buffer.length() - 1, ".");
		} else {
			buffer.deleteCharAt(buffer.length() - 1);
		}

		buffer.append(UNITS[i]);
		return buffer.toString();
	}

	public static String formatWithUnitOrZero(String total) {
		// formatWithUnit only yields "" for null or "" input, so these are the cases that turn
		// into "0".
		String lst = formatWithUnit(total);
		return StringUtil.isEmpty(lst) ? "0" : lst;
	}

	/**
	 * Formats a count in 万 and caps it at "99万+". Five digits keep one decimal ("12345" gives
	 * "1.2万"); six digits are rounded to a whole 万 by adding 5000 before cutting four digits, so
	 * "125000" becomes 130000 and then "13万"; seven or more digits return the cap at once. Null
	 * gives "0" and shorter strings pass through.
	 */
	public static String tenTh2wanRose(String num) {
		if (num == null) {
			return "0";
		}
		int len = num.length();
		if (len < 5) {
			return num;
		}

		int i = 0, offset = 0;
		if (len >= 5) {
			offset = 3;
			i = 1;
		}
		if (len >= 6) {
			offset = 4;
			i = 2;
		}
		if (len >= 7) {
			return "99万+";
		}

		// Without this check, a value such as 995000 would round up to 1000000, keep "100" and
		// show "100万", which would exceed the cap.
		if (len == 6 && "99".equals(num.substring(0, 2))) {
			try {
				int temp = Integer.valueOf(num);
				if (temp > 990000) {
					return "99万+";
				}
			} catch (Exception e) {
				LogUtils.logError("StringUtil", "tenTh2wanRoseGift num:" + num, e);
			}
		}
		// 处理5000+
		if (i == 2) {
			try {
				int temp = Integer.valueOf(num);
				temp = temp + 5000;
				num = String.valueOf(temp);
			} catch (Exception e) {
				LogUtils.logError("StringUtil", "tenTh2wanRoseGift num:" + num, e);
			}
		}


		StringBuilder sb = new StringBuilder(num.substring(0, num.length() - offset));
		if (i == 1) {
			// 取消多余的0，即处理10万，11万
			if (sb.charAt(sb.length() - 1) != '0') {
				sb.insert(sb.length() - 1, ".");
			} else {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		// i == 2 only marks the six-digit branch; the unit there is still 万, so the index is set
		// back to 1 before it is appended.
		if (i == 2) {
			i = 1;
		}
		sb.append(CHINESE_UNITS[i]);
		return sb.toString();
	}

	public static boolean isEmpty(@Nullable CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmptyOrZeroNumber(CharSequence str) {
		// Text that does not parse as an int also counts as zero here, so "abc" and "0.5" both
		// return true.
		return str == null || str.length() == 0 || parseIntOrZero(str.toString()) == 0;
	}

	/**
	 * Same as isEmptyOrZeroString: no value, or the value "0".
	 */
	public static boolean isEmptyValue(CharSequence str) {
		return isEmptyOrZeroString(str);
	}

	public static boolean isEmptyOrZeroString(CharSequence str) {
		// Only the exact text "0" counts as zero; "00" and "0.0" return false.
		return str == null || str.length() == 0 || "0".equals(str.toString());
	}

	/**
	 * like {@link TextUtils#isEmpty(CharSequence)}, but handle space string.
	 */
	public static boolean isBlank(String str) {
		//noinspection ConstantConditions
		return str == null || str.length() == 0 || str.trim().length() == 0;
	}

	/**
	 * Text worth keeping: not blank, and no control characters inside it (surrounding whitespace
	 * aside), as a garbled or binary file would hold.
	 */
	public static boolean isValidText(String str) {
		if (isBlank(str)) {
			return false;
		}
		String text = str.trim();
		for (int i = 0; i < text.length(); i++) {
			if (Character.isISOControl(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isChineseChar(char c) {
		String str = String.valueOf(c);
		// A match needs the single character to lie in U+4E00 to U+9FBF, the main block of unified
		// ideographs; CJK punctuation and fullwidth forms fall outside it.
		return str.matches("[\\u4e00-\\u9fbf]");
	}

	public static boolean isCjkChar(char c) {
		// Broader than isChineseChar: it also accepts CJK symbols and punctuation, fullwidth forms
		// and general punctuation such as curly quotes and dashes. truncateByWidth uses it to
		// count such characters as double width.
		UnicodeBlock ub = UnicodeBlock.of(c);
		return (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == UnicodeBlock.GENERAL_PUNCTUATION);
	}

	// 0: Chinese char, 1: digit, 2: letter, 4: other CJK char, 3: anything else
	public static int getCharType(char c) {
		// Order matters here: ideographs are also letters to Character.isLetter, so the Chinese
		// test runs first and type 2 is left for the remaining letters. Fullwidth punctuation such
		// as '，' is neither letter nor digit, so it reaches type 4.
		if (isChineseChar(c)) {
			return 0;
		}
		if (Character.isDigit(c)) {
			return 1;
		}
		if (Character.isLetter(c)) {
			return 2;
		}
		if (isCjkChar(c) && !isChineseChar(c)) {
			return 4;
		}
		return 3;
	}

	/**
	 * Signs a request by joining the five key/value pairs sorted by key as "k=v&k=v" and taking
	 * the MD5 hex of the result. The sorted key order is appver, cgi, devid, qn-rid, secret. An
	 * empty cgi or any exception gives "", and a null value is written as the text "null".
	 */
	public static String buildSignature(String cgi, String appver, String devid, String qnRid) {
		try {
			if (!TextUtils.isEmpty(cgi)) {
				HashMap<String, String> allparams = new HashMap<>();
				allparams.put("appver", appver);
				allparams.put("devid", devid);
				allparams.put("cgi", cgi);
				allparams.put("qn-rid", qnRid);
				allparams.put("secret", "SIGN_SECRET_PLACEHOLDER");

				Object[] keys = allparams.keySet().toArray();
				// Sorting fixes the order of the pairs; without it the HashMap iteration order
				// would change the signed text and the hash.
				Arrays.sort(keys);
				StringBuffer strbuffer = new StringBuffer(120);
				strbuffer.append(keys[0]).append("=").append(allparams.get(keys[0]));
				int len = keys.length;
				for (int i = 1; i < len; ++i) {
					strbuffer.append("&").append(keys[i]).append("=").append(allparams.get(keys[i]));
				}
				return StringUtil.md5OfString(strbuffer.toString());
			}
		} catch (Exception ignored) {

		}
		return "";
	}

	public static String formatDuration(long totalDuration) {
		try {
			StringBuilder mFormatBuilder = new StringBuilder("");
			Formatter mFormatter = new Formatter(mFormatBuilder);

			// Takes milliseconds and drops the remainder: 3725000 gives 3725 seconds and
			// "1:02:05", while 65000 gives "01:05" because the hour part is left out when it is
			// zero.
			long totalSeconds = totalDuration / 1000;
			long seconds = totalSeconds % 60;
			long minutes = (totalSeconds / 60) % 60;
			long hours = totalSeconds / 3600;

			if (hours > 0) {
				return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
			}
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		} catch (Throwable ignored) {

		}
		return "";
	}

	public static String formatByteSize(String byteSize) {
		String result = "0K";

		try {
			// Non-numeric input leaves result at "0K". Each threshold is a strict "greater than
			// 1", so exactly 1024 gives K equal to 1.0, which falls to the last branch and shows
			// "1024K".
			long size = Long.valueOf(byteSize);
			double K = (size / 1024.0);
			double M = (K / 1024.0);
			double G = (M / 1024.0);

			DecimalFormat format2 = new DecimalFormat("0.0");
			if (G > 1) {
				result = format2.format(G) + "T";
			} else if (M > 1) {
				result = format2.format(M) + "G";
			} else if (K > 1) {
				result = format2.format(K) + "M";
			} else {
				result = size + "K";
			}

		} catch (NumberFormatException ignored) {

		}
		return result;
	}

	/**
	 * Produces two lowercase hex digits per byte, adding 256 to negative bytes first: -1 becomes
	 * 255 and "ff", and 10 becomes "0a". A null array gives "".
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		int digital;
		if (bytes != null) {
			for (int i = 0; i < bytes.length; i++) {
				digital = bytes[i];

				if (digital < 0) {
					digital += 256;
				}
				if (digital < 16) {
					md5str.append("0");
				}
				md5str.append(Integer.toString(digital, 16));
			}
		}
		return md5str.toString();
	}

	/**
	 * Gives the same text as bytesToHexString by reading each nibble from HEX_DIGITS, so 0xA5
	 * gives "a5". The length is read directly, so a null array throws.
	 */
	public static String bytesToHex(byte[] bytes) {
		int bytesLength = bytes.length;
		StringBuilder builder = new StringBuilder(bytesLength * 2);
		for (int i = 0; i < bytesLength; i++) {
			builder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
			builder.append(HEX_DIGITS[bytes[i] & 0xf]);
		}
		return builder.toString();
	}

	public static String formatDateTime(long timeInMillis) {
		// A new formatter is built on each call, which keeps the method usable from several
		// threads; it formats in the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String result = "";
		try {
			result = dateFormat.format(timeInMillis);
		} catch (Exception ignored) {
		}
		return result;
	}

	/**
	 * Lists the patterns callers are expected to pass to formatDateWithPattern; CHINA_MM_DD
	 * renders month and day with Chinese suffixes.
	 */
	public @interface DateFormatType {
		String CHINA_MM_DD = "MM月dd日";
	}

	public static String formatDateWithPattern(long timeInMillis, @DateFormatType String pattern) {
		String result = "";
		try {
			// A malformed pattern makes the constructor throw IllegalArgumentException, which is
			// caught here so the method returns "".
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
			result = dateFormat.format(timeInMillis);
		} catch (Exception ignored) {
		}
		return result;
	}

	/**
	 * 格式化对应的日期时间
	 *
	 * @param timeInMillis 时间戳：毫秒
	 */
	public static String formatDayTime(long timeInMillis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd日HH:mm", Locale.CHINA);
		String result = "";
		try {
			result = dateFormat.format(timeInMillis);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static String formatMinuteSecond(long time) {
		// The value is formatted as an instant, so hours are dropped and minutes wrap at 60:
		// 3725000 gives "02:05" in zones whose offset is a whole number of hours.
		SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
		String result = "";
		try {
			result = dateFormat.format(time);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static String formatDateMinute(long timeInMillis) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			return dateFormat.format(timeInMillis);
		} catch (Exception e) {
		}
		return "";
	}

	public static String formatDate(long timeInMillis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String result = "";
		try {
			result = dateFormat.format(timeInMillis);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static String formatDateWithSeparator(long timeInMillis, String separator) {
		// The separator is placed inside the pattern, so "/" gives yyyy/MM/dd, while letters in it
		// would be read as pattern fields.
		String pattern = String.format("yyyy%sMM%sdd", separator, separator);
		String result = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
			result = dateFormat.format(timeInMillis);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static String formatHourMinute(long timeInMillis) {
		String res = "00:00";
		try {
			// Unlike its siblings this formatter uses the default locale; on failure the preset
			// "00:00" is returned.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			res = format.format(new Date(timeInMillis));
		} catch (Exception ignored) {

		}

		return res;
	}

    public static String formatCountWithSuffix(int count, boolean isForceZeroShown, String suffix) {
        // Zero or negative counts give "" unless forced: (0, true, "x") gives "0x", while (12345,
        // false, null) gives "1.2万".
        if (!isForceZeroShown && count <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(formatInt(count))
                .append(StringUtil.isEmpty(suffix) ? "" : suffix);
        return builder.toString();
    }

	public static String formatInt(int count) {
		return formatCount(String.valueOf(count));
	}

    public static String formatLongWithUnitOrZero(long total) {
        String lst = formatLongCount(total);
        return StringUtil.isEmpty(lst) ? "0" : lst;
    }

    public static String formatLongCount(long total) {
        return formatCount(String.valueOf(total));
    }

    public static String formatCountOrZero(String total) {
		String lst = formatCount(total);
		return StringUtil.isEmpty(lst) ? "0" : lst;
	}

	public static String formatCount(String total) {
		return formatWithUnitCallback(total, null);
	}

	// negative counts show "0", counts above max show "max+"
	public static String formatCountWithCap(int count, int max) {
		// Examples: (-3, 99) gives "0", (50, 99) gives "50" and (120, 99) gives "99+".
		if (count < 0) {
			return "0";
		}
		if (count <= max) {
			return String.valueOf(count);
		}
		return max + "+";
	}


	/**
	 * 字符串类型的格式转化成秒级时间戳 2019-02-12 15:31:20
	 */
	public static long parseTimestampSeconds(String timeStr) {
		long time = 0;
		try {
			// Timestamp.valueOf needs the form "yyyy-[m]m-[d]d hh:mm:ss[.f...]" and reads it in
			// the default time zone; null or any other form leaves 0. The integer division drops
			// the milliseconds.
			time = Timestamp.valueOf(timeStr).getTime();
		} catch (Throwable ignored) {

		}

		return time / 1000;
	}

    public static String formatChineseDate(long timeInMillis) {
        String res = "";
        try {
            res = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(timeInMillis));
        } catch (Exception ignored) {
        }

        return res;
    }


	/**
	 * 获取星期
	 *
	 * @param timeSeconds 时间戳
	 */
	public static String getWeekdayName(long timeSeconds) {
		// Takes seconds, not milliseconds. Calendar numbers Sunday as 1 and Saturday as 7, so
		// subtracting 1 indexes this array.
		String str[] = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeSeconds * 1000);
		int index = c.get(Calendar.DAY_OF_WEEK) - 1;
		return str[index];
	}

	/**
	 * 获取日期
	 *
	 * @param timeSeconds 时间戳
	 */
	public static int getDay(long timeSeconds) {
		Triple<Integer, Integer, Integer> triple = toDateTriple(timeSeconds);
		return triple.getThird();
	}

	public static Triple<Integer, Integer, Integer> toDateTriple(long timeSeconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeSeconds * 1000);
		int y = c.get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added to give January as 1; all three fields use
		// the default time zone.
		int m = c.get(Calendar.MONTH) + 1;
		int d = c.get(Calendar.DAY_OF_MONTH);
		return new Triple<>(y, m, d);
	}

    public static String formatMonthDay(long timeInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		// Evaluation runs left to right, so the month arithmetic happens before the string join: a
		// Calendar month of 0 gives "1月".
		String s = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
		return s;
	}

	public static String defaultZeroFloat(String old) {
		return old == null ? "0.0" : old;
	}

	public static String[] nullToEmptyArray(String[] array) {
		return array == null ? new String[0] : array;
	}

	public static boolean isZero(double value) {
		// Uses a tolerance of one millionth, so 5e-7 counts as zero while 2e-6 does not.
		return Math.abs(value) < 1e-06;
	}

	public static double roundDouble(double d, int scale) {
		try {
			// new BigDecimal(double) keeps the exact binary value, so 2.675 rounded to scale 2
			// gives 2.67, since it is stored slightly below 2.675. NaN and infinities throw and
			// are returned unchanged.
			BigDecimal b = new BigDecimal(d);
			return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
		} catch (Exception e) {

		}
		return d;
	}

	public static String formatMegabytes(long bytes, int scale) {
		// Divides by 1048576 (2^20): (1572864, 1) gives 1.5 and the text "1.5M".
		float count = (float) bytes / 1048576;
		String s = "0M";
		try {
			BigDecimal b = new BigDecimal(count);
			s = b.setScale(scale, RoundingMode.HALF_UP).floatValue() + "M";
		} catch (Exception e) {

		}
		return s;
	}

	public static String formatMegabytesInt(long bytes, int scale) {
		float count = (float) bytes / 1048576;
		String s = "0MB";
		try {
			BigDecimal b = new BigDecimal(count);
			// Rounding happens at the given scale before intValue cuts the fraction: 1.6 MB gives
			// "2MB" at scale 0 but "1MB" at scale 1.
			s = b.setScale(scale, RoundingMode.HALF_UP).intValue() + "MB";
		} catch (Exception e) {

		}
		return s;
	}

	public static double toMegabytes(long bytes, int scale) {
		double mb = (double) bytes / 1048576.0;
		return roundDouble(mb, scale);
	}

	/**
	 * 按宽度（英文字符，默认一个算0.5个）截断
	 */
	public static String truncateByWidth(String content, int maxWidth, String appendStr) {
		// CJK-range characters count 2 and others 1; the loop stops at the first character that
		// would push the width past maxWidth. On overflow, one kept character is swapped for
		// appendStr: ("中文abc", 5, "...") keeps "中文a" (width 5), drops the 'a' and gives "中文...".
		// Blank input, including null, is returned as it was given.
		if (isBlank(content))
			return content;
		char[] chars = content.toCharArray();
		StringBuilder builder = new StringBuilder();
		boolean isExceed = false;
		if (chars.length > 0) {
			int width = 0;
			for (char c : chars) {
				if (isCjkChar(c)) {
					width += 2;
					if (width > maxWidth) {
						isExceed = true;
						break;
					}
				} else {
					width += 1;
					if (width > maxWidth) {
						isExceed = true;
						break;
					}
				}
				builder.append(c);
			}
		}
		if (isExceed && builder.length() > 0 && !TextUtils.isEmpty(appendStr)) {
			builder.deleteCharAt(builder.length() - 1);
			builder.append(appendStr);
		}
		return builder.toString();
	}

	public static String truncateByWidthDefault(String content, int maxWidth) {
		return truncateByWidth(content, maxWidth, "...");
	}

	public static String truncate(String content, int maxLength) {
		if (!isEmpty(content) && content.length() > maxLength) {
			// A longer string keeps maxLength - 1 characters: ("abcdef", 4) gives "abc".
			return content.substring(0, maxLength - 1);
		}
		return nullToEmpty(content);
	}

	public static String truncateByBytes(String str, int byteLength) {
		// Non-ASCII characters count 2 and ASCII 1 against a limit of twice byteLength. ("abcdef",
		// 2) has a limit of 4; 'e' at index 4 crosses it, so start is 4 and the result is
		// "abcd...".
		int doubledLength = byteLength * 2;
		// overflowed limit: keep the string as it is
		if (doubledLength < 0 && byteLength > 0) {
			return str;
		}

		if (str == null) {
			return "";
		}

		boolean isFirst = true;
		int start = 0;
		int len = 0;
		int index = 0;
		for (; index < str.length(); index++) {

			if (str.charAt(index) < 128) {
				len++;
			} else {
				len += 2;
			}
			if (len > doubledLength && isFirst) {
				start = index;
				isFirst = false;
			}

			if (len >= doubledLength + 1) {
				break;
			}
		}

		// When the character that crosses the limit is the last one, the whole string is returned:
		// ("abcde", 2) breaks at index 4, the last index, and gives "abcde".
		if (len >= doubledLength + 1 && index != str.length() - 1) {
			return str.substring(0, start) + "...";
		} else {
			return str;
		}
	}

	public static String substringSafe(String str, int beginIndex, int endIndex) {
		// Any invalid range returns the whole string rather than "", so ("abc", 2, 5) gives "abc";
		// null gives "".
		if (!isEmpty(str) && beginIndex >= 0 && endIndex >= 0 && beginIndex <= endIndex && str.length() >= endIndex) {
			return str.substring(beginIndex, endIndex);
		}
		return nullToEmpty(str);
	}

	public static CharSequence subSequenceSafe(CharSequence sequence, int beginIndex, int endIndex) {
		// Unlike substringSafe, an invalid range or empty input returns the sequence itself, which
		// may be null.
		if (!isEmpty(sequence) && beginIndex >= 0 && endIndex >= 0 && beginIndex <= endIndex && sequence.length() >= endIndex) {
			return sequence.subSequence(beginIndex, endIndex);
		}
		return sequence;
	}

	public static char charAtSafe(CharSequence sequence, int index) {
		if (sequence == null) {
			// The NUL char 0 stands for both a null sequence and an index outside the range.
			return 0;
		}
		if (index >= 0 && index < sequence.length()) {
			return sequence.charAt(index);
		}
		return 0;
	}

	/**
	 * 解码，将编码过有特殊的字符转换成原始的
	 */
	public static String decodeUrl(String str) throws UnsupportedEncodingException, IllegalArgumentException {
		// "+" decodes to a space; a malformed % sequence throws IllegalArgumentException and null
		// input throws, both reaching the caller.
		return URLDecoder.decode(str, "utf-8");
	}

	/**
	 * A link as given by the server, made ready to parse: null becomes "", surrounding blanks are cut
	 * and a scheme-relative link ("//host/path") gets https.
	 */
	public static String formatUrl(String url) {
		if (url == null) {
			return "";
		}
		String trimmed = url.trim();
		return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
	}

	public static String decodeUrlSafe(String str) {
		if (str == null) {
			return "";
		}
		try {
			// Any decoding failure returns the raw input, so a caller cannot tell a failed decode
			// from a string that needed none.
			return decodeUrl(str);
		} catch (Exception e) {
			return str;
		}
	}

	/**
	 * 编码,将一些特殊的字符转换?转移字符
	 */
	public static String encodeUrl(String str) throws UnsupportedEncodingException {
		if (str == null) {
			str = "";
		}
		// URLEncoder produces form encoding; the replacements give the percent style used for
		// URLs: "a b*~" becomes "a+b*%7E" and then "a%20b%2A~".
		return URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20").replaceAll("%7E", "~").replaceAll("\\*", "%2A");
	}

	public static String encodeUrlSafe(String str) {
		try {
			return encodeUrl(str);
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	public static boolean isHttpUrl(String url) {
		if (isBlank(url)) {
			return false;
		} else {
			return url.startsWith("http");
		}
	}

	public static boolean isHttpUri(Uri uri) {
		return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
	}

	public static boolean isFileUri(Uri uri) {
		return uri != null && "file".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * The app's own web domain (news.example) or one of its sub-domains, over http or https.
	 */
	public static boolean isWhitelistedHost(Uri uri) {
		return isHttpUri(uri) && hostMatches(uri.toString(), "news.example");
	}

	/**
	 * 判断字符串能否经 toHexColor 转为非空的颜色字符串
	 */
	public static boolean hasHost(String strUrl) {
		return !isEmpty(toHexColor(strUrl));
	}

	public static boolean isAllDigits(String str) {
		// Only ASCII digits match, so "-1", "1.5" and fullwidth digits fail; the emptiness check
		// stops "" from matching the "*".
		return !isEmpty(str) && str.matches("[0-9]*");
	}

	public static boolean isValidColor(String c) {
		int resulut = 0;
		try {
			// Unknown colors throw and leave 0, which is then read as invalid; a fully transparent
			// "#00000000" also parses to 0 and reports false.
			resulut = Color.parseColor(c);
		} catch (Exception ignored) {

		}

		return resulut != 0;
	}

	public static boolean hostMatches(String url, String curHost) {
		// A sub-domain match needs the dot: with curHost "example.com", "m.example.com" matches
		// but "badexample.com" does not. The suffix test is case-sensitive while the exact test
		// ignores case.
		String host = getHost3(url);
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		if (host.endsWith("." + curHost)) {
			return true;
		}
		if (host.equalsIgnoreCase(curHost)) {
			return true;
		}
		return false;
	}

	public static String getHost3(String urlstr) {
		// Uri.getHost gives null when the text has no authority part, such as "/path"; the
		// do-while(false) runs the try once, and break just leaves it.
		String host = "";
		if (TextUtils.isEmpty(urlstr)) {
			return "";
		}
		do {
			try {
				Uri uri = Uri.parse(urlstr);
				String index = uri.getHost();
				host = index;
				break;
			} catch (Exception e) {
				// ignored
			}
		} while (false);
		return host;
	}

	public static boolean isSameOrBothEmpty(String str1, String str2) {
		// Unlike isEqual, null and "" count as the same value here.
		if (isEmpty(str1)) {
			return isEmpty(str2);
		}
		return str1.equals(str2);
	}

	public static boolean isSameIgnoreCase(String str1, String str2) {
		// Null and "" match each other; otherwise letter case is ignored.
		if (isEmpty(str1)) {
			return isEmpty(str2);
		}
		return str1.equalsIgnoreCase(str2);
	}

	public static boolean isEqualNonEmpty(String str1, String str2) {
		// Both strings must be non-empty, so two nulls or two "" return false.
		return !isEmpty(str1) && !isEmpty(str2) && str1.equals(str2);
	}

	public static boolean isNotEqualNonEmpty(String str1, String str2) {
		// Also false when either side is empty, so ("", "a") is not counted as different.
		return !isEmpty(str1) && !isEmpty(str2) && !str1.equals(str2);
	}

	/**
	 * 判断多个字符串都不为空
	 */
	public static boolean allNotEmpty(String... strings) {
		// No arguments, or a null array, returns false.
		if (CollectionUtils.isEmptyArray(strings)) {
			return false;
		}
		for (String item : strings) {
			if (isEmpty(item)) {
				return false;
			}
		}
		return true;
	}

	public static boolean contains(String str, String search) {
		if (isEmpty(str) || isEmpty(search)) {
			return false;
		}
		return str.contains(search);
	}

	public static boolean isHexColor(String hex) {
		// Accepts an optional '#' followed by exactly 6 or 8 hex digits in either case; short
		// forms like "#FFF" are rejected.
		if (hex == null || hex.length() < 1) {
			return false;
		}
		if (hex.charAt(0) == '#') {
			hex = hex.substring(1);
		}
		// ARGB OR RGB.
		if (hex.length() != 6 && hex.length() != 8) {
			return false;
		}
		char[] cs = hex.toCharArray();
		for (char c : cs) {
			if (c < '0' || c > '9') {
				if (c < 'A' || c > 'F') {
					if (c < 'a' || c > 'f') {
						return false;
					}
				}
			}
		}
		return true;
	}

	public static String stackTraceToString(Throwable t) {
		if (t == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		// Closing the PrintWriter flushes the trace into the StringWriter before it is read.
		pw.close();
		return sw.toString();
	}

	/**
	 * parse float value from str, return default value if exceptioned.
	 *
	 * this method is safe, it will return value if any exception occurs.
	 */
	public static float parseFloatSafe(String str, float defaultValue) {
		try {
			// Float.parseFloat trims surrounding whitespace and also accepts forms such as "NaN",
			// "1e3" and "1.5f".
			return isEmpty(str) ? defaultValue : Float.parseFloat(str);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * same as {@link Integer#parseInt(String)} but return default value if str is not number.
	 */
	public static int parseIntOr(String str, int defaultValue) {
		try {
			// Integer.valueOf(null) throws NumberFormatException too, so null returns the default;
			// "12.5" and out-of-range values do as well.
			return Integer.valueOf(str);
		} catch (NumberFormatException ignored) {
			return defaultValue;
		}
	}

	public static int parseIntOrZero(String str) {
		return parseIntSafe(str, 0);
	}

	/**
	 * parse int value from str, return default value if exceptioned.
	 *
	 * this method is safe, it will return value if any exception occurs.
	 */
	public static int parseIntSafe(String str, int defaultValue) {
		try {
			// Decimals and values outside the int range, such as "3000000000", fall back to the
			// default.
			return isEmpty(str) ? defaultValue : Integer.parseInt(str);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static long parseLongOrZero(String str) {
		return parseLongSafe(str, 0L);
	}

	/**
	 * parse long value from str, return default value if exceptioned.
	 *
	 * this method is safe, it will return value if any exception occurs.
	 */
	public static long parseLongSafe(String str, long defaultValue) {
		try {
			return isEmpty(str) ? defaultValue : Long.valueOf(str);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	// returns "" for values that are not positive
	public static String longToStringOrEmpty(long str) {
		if (str <= 0) {
			return "";
		}
		return String.valueOf(str);
	}

	public static String emptyIfNotPositive(String ori) {
		// parseIntOrDefault truncates decimals, so "0.5" reads as 0 and gives ""; "1.5" reads as 1
		// and the original "1.5" is returned.
		int value = parseIntOrDefault(ori, 0);
		return value <= 0 ? "" : ori;
	}

	/**
	 * 将 HTML 文本转换为纯文本
	 *
	 * @param html HTML 文本
	 * @return HTML 文本所包含的排除了标签的原始文本
	 */
	public static String htmlToPlainText(String html) {
		// The tags are removed by the regex first; Html.fromHtml then mainly decodes entities such
		// as "&amp;" into their characters.
		html = stripHtmlTags(html);
		return fromHtmlToText(html);
	}

	/**
	 * 将 HTML 文本转换为 "普通文本"（不包含标签）
	 *
	 * @param html HTML 文本
	 * @return HTML 不包含标签的纯文本
	 */
	public static String fromHtmlToText(String html) {
		if (TextUtils.isEmpty(html)) {
			return "";
		}
		// From API 24 the flags give each block element a single line break; older versions use
		// the default conversion.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH |
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE).toString();
		}
		return Html.fromHtml(html).toString();
	}

	/**
	 * 使用正则执行 HTML 中标签过滤的逻辑
	 *
	 * @param html HTML 文本
	 * @return 排除所有 HTML 标签的文本，空文本返回 ""
	 */
	public static String stripHtmlTags(String html) {
		if (!StringUtil.isEmpty(html)) {
			// The match is non-greedy and '.' does not cross line breaks, so "<a>x</a>" gives "x",
			// while a tag split over two lines stays in place.
			return html.replaceAll("<.*?>", "");
		}
		return "";
	}

	/**
	 * 调用 stripHtmlTags、fromHtmlToText 及 collapseBlankLines 执行 HTML 标签过滤及空白行压缩
	 *
	 * @param html HTML 文本
	 * @return 经过清洗的文本
	 */
	public static String stripHtmlAndCollapse(String html) {
		// The order matters: entities decoded by fromHtmlToText could form new tags if stripping
		// came afterwards, and the blank-line collapse works on the final text.
		html = StringUtil.stripHtmlTags(html);
		html = StringUtil.fromHtmlToText(html);
		html = StringUtil.collapseBlankLines(html);
		return html;
	}

	/**
	 * 替换空行
	 */
	public static String collapseBlankLines(String content) {
		if (content != null) {
			// A line break followed by one or more whitespace-only lines becomes a single "\r\n":
			// "a\n\n  \nb" gives "a\r\nb", while a single "\n" is left as it is.
			return Pattern.compile("(\r?\n(\\s*\r?\n)+)").matcher(content).replaceAll("\r\n");
		}
		return "";
	}

	/**
	 * 替换空字符
	 */
	public static String trimSafe(String content) {
		if (content != null) {
			return content.trim();
		}
		return "";
	}

	/**
	 * 再次过滤一次回车换行
	 */
	public static String replaceNewlines(String content, String replacement) {
		if (content != null) {
			// After blank lines are collapsed, each remaining break and the whitespace around it
			// is swapped for the replacement: ("a \n\n b", " ") gives "a b".
			return collapseBlankLines(content).replaceAll("\\s*\r?\n\\s*", replacement);
		}
		return "";
	}

	public static String trimOrEmpty(String content) {
		if (content != null) {
			return content.trim();
		}
		return "";
	}

	/**
	 * 过滤替换 Unicode 乱码字符
	 */
	public static String replaceSurrogates(String content) {
		if (!TextUtils.isEmpty(content)) {
			// Characters outside the Basic Multilingual Plane and stray surrogate halves are each
			// replaced by one space.
			return content.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", " ");
		}
		return "";
	}

	public static int measureTextWidth(TextPaint mPaint, String string) {
		if (!isEmpty(string) && mPaint != null) {
			Rect bounds = new Rect();
			// getTextBounds measures the drawn pixels, not the advance width, so leading or
			// trailing spaces add nothing.
			mPaint.getTextBounds(string, 0, string.length(), bounds);
			return bounds.width();

		}
		return 0;
	}

	public static int getDisplayWidth(String value) {
		int count = 0;
		// ASCII characters count 1 and all others 2, as in truncateByBytes; a null value throws.
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) < 128) {
				count += 1;
			} else {
				count += 2;
			}
		}
		return count;
	}

	/**
	 * 全角字符转为半角字符
	 */
	public static String toHalfWidth(String src) {
		if (isEmpty(src)) {
			return "";
		}

		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 becomes an ASCII space, and fullwidth U+FF01 to U+FF5E
			// shift down by 65248 to ASCII: 'Ａ' (65313) becomes 'A' (65).
			if (c[i] == '\u3000') {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static String defaultIfEmpty(String str, @NonNull String defaultStr) {
		if (isEmpty(str)) {
			return defaultStr;
		}
		return str;

	}

	// returns first + separator + second; if one of them is empty, returns the other
	public static String joinWithSeparator(String first, String second, String separator) {
		if (!isEmpty(first)) {
			// ("a", "b", "-") gives "a-b", ("", "b", "-") gives "b" and ("a", null, "-") gives
			// "a"; a null separator adds nothing.
			return !isEmpty(second) ? first + nullToEmpty(separator) + second : first;
		}
		return nullToEmpty(second);
	}


	public static String md5OfString(String data) {
		// An empty string gives empty bytes, which md5Bytes answers with "".
		return (data != null ? md5Bytes(data.getBytes()) : "");
	}

	/**
	 * Returns 32 lowercase hex characters, "" for null or empty data, and the text "error" if
	 * hashing throws.
	 */
	public static String md5Bytes(byte[] data) {
		if (data == null || data.length == 0) {
			return "";
		}

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(data);
			return bytesToHex(messageDigest.digest());
		} catch (Throwable e) {
			return "error";
		}
	}


	/**
	 * Returns 64 lowercase hex characters through bytesToHexString; null or empty input, or a
	 * missing algorithm, gives "".
	 */
	public static String sha256Bytes(byte[] bytesOfMessage) {
		String retString = "";
		if (null == bytesOfMessage || bytesOfMessage.length < 1) {
			return retString;
		}
		MessageDigest sha256 = null;
		try {
			sha256 = MessageDigest.getInstance("SHA-256");
			sha256.update(bytesOfMessage);
			byte[] byteBuffer = sha256.digest();
			retString = bytesToHexString(byteBuffer);
		} catch (NoSuchAlgorithmException e) {
		}
		return retString;
	}

	public static String sha256OfString(String str) {
		String result = "";
		if (str == null) {
			return result;
		}
		try {
			// UTF-8 bytes are hashed, so "" becomes empty bytes and yields "".
			byte[] bytes = str.getBytes("UTF-8");
			result = sha256Bytes(bytes);
		} catch (UnsupportedEncodingException e) {

		}
		return result;
	}

	public static long nextSequence() {
		return counter.getAndIncrement();
	}

	public static String formatCalendar(Calendar calendar, String pattern) {
		// Locale.US gives English month and day names; the formatter uses the default time zone,
		// not the calendar's own.
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}

	public static String capitalize(String value) {
		if (isEmpty(value)) {
			return "";
		}

		// Only the first character changes, using the default locale; "abc" gives "Abc".
		return value.substring(0, 1).toUpperCase() + value.substring(1);
	}

	/**
	 * input: "url/your.apk", output: "your.apk"
	 */
	public static String getUrlFileName(String url) {
		if (isEmpty(url)) {
			return "";
		}
		String fileName;
		if (url.contains("?")) {
			fileName = url.replaceAll(".*/(.*)\\?.*", "$1");
		} else {
			fileName = url.replaceAll(".*/(.*)", "$1");
		}
		return fileName;
	}

	/**
	 * returns the part after the last '/', or "" if path is empty.
	 */
	public static String getFileName(String path) {
		if (isEmpty(path)) {
			return "";
		}
		// With no '/', lastIndexOf gives -1 and the start becomes 0, so the whole path returns; a
		// trailing '/' gives "".
		return substringSafe(path, path.lastIndexOf('/') + 1, path.length());
	}

	/**
	 * 判断字符串是否与任一给定字符串相同
	 */
	public static boolean equalsAny(String str, String... equalTo) {
		// An empty str always returns false, even when "" is among the candidates.
		if (!CollectionUtils.isEmptyArray(equalTo) && !isEmpty(str)) {
			for (String end : equalTo) {
				if (isSameOrBothEmpty(str, end)) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean equalsAnyInSplit(String str, String equalTo, String splitor) {
		if (isEmpty(str) || isEmpty(equalTo) || isEmpty(splitor)) {
			return false;
		}
		// splitor is a regex, so "," works as written while "|" would need to be escaped as "\\|".
		// ("b", "a,b", ",") returns true.
		String[] eqs = equalTo.split(splitor);
		for (String item : eqs) {
			if (isEqualNonEmpty(str, item)) {
				return true;
			}
		}
		return false;
	}

	public static boolean startsWithIgnoreCase(String str, String prefix) {
		if (str == null || prefix == null) {
			return false;
		}
		// Lowercasing under Locale.US keeps locale rules, such as the dotless i, from changing the
		// comparison.
		return str.toLowerCase(Locale.US)
				.startsWith(prefix.toLowerCase(Locale.US));
	}

	public static boolean startsWithAnyInSplit(String str, String startingWith, String splitor) {
		if (isEmpty(str) || isEmpty(startingWith) || isEmpty(splitor)) {
			return false;
		}
		String[] eqs = startingWith.split(splitor);
		for (String item : eqs) {
			if (!isEmpty(item) && str.startsWith(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 从url中获取去掉开头 / 的 path
	 */
	public static String getUrlPath(String url) {
		String path = "";
		try {
			Uri uri = Uri.parse(url);
			path = nullToEmpty(uri.getPath());
			if (path.length() > 0 && path.charAt(0) == '/') {
				path = path.substring(1);
			}
		} catch (Exception e) {
			path = "";
		}

		return path;
	}

    public static boolean isIndexInRange(String str, int index) {
        return !isEmpty(str) && index >= 0 && index < safeLength(str);
    }

    public static int safeLength(CharSequence sequence) {
        return isEmpty(sequence) ? 0 : sequence.length();
    }

	public static boolean isLocalPath(String str) {
		if (null == str) {
			return false;
		}
		return str.startsWith("file:///") || str.startsWith("/") || !str.startsWith("http");
	}

	public static String toHexColor(String source) {
		try {
			// A decimal color without '#' becomes hex: "16711680" gives "#ff0000". Text that
			// already holds '#' is returned unchanged; null or non-numeric text throws inside the
			// try and gives "".
			if (!source.contains("#")) {
				source = "#" + Long.toHexString(Long.parseLong(source));
			}
		} catch (Exception e) {
			source = "";
		}

		return source;
	}

	/**
	 * Empty input and parse failures both give 0, which is the same int as fully transparent
	 * black.
	 */
	public static int parseColorOrZero(String color) {
		if (TextUtils.isEmpty(color)) {
			return 0;
		}

		int col = 0;
		try {
			col = Color.parseColor(color);
		} catch (Exception ignored) {

		}

		return col;
	}

	public static String toStringSafe(Object val) {
		return (val == null ? "" : val.toString());
	}

	public static String joinStrings(String delimiter, boolean isDropEmpty, String... values) {
		return joinCollection(Arrays.asList(values), delimiter, isDropEmpty);
	}

	public static String join(String delimiter, String... values) {
		return joinCollection(Arrays.asList(values), delimiter, false);
	}

	public static String joinCollection(Collection<String> collection, String delimiter, boolean isDropEmpty) {
		return joinCollectionWithDefault(collection, delimiter, isDropEmpty, "");
	}

	/**
	 * Empty items take emptyDefault first. If isDropEmpty is false, an item that is still empty is
	 * skipped; if it is true, it is kept: ["a", "", "b"] with "," gives "a,b" for false and "a,,b"
	 * for true. An empty collection gives "" whatever emptyDefault is.
	 */
	public static String joinCollectionWithDefault(Collection<String> collection, String delimiter,
												   boolean isDropEmpty, String emptyDefault) {
		if (CollectionUtils.isEmpty(collection)) {
			return "";
		}
		List<String> list = new ArrayList<>(collection);
		StringBuilder sb = new StringBuilder();
		for (int i = 0, len = list.size(); i < len; i++) {
			String item = list.get(i);
			item = StringUtil.isEmpty(item) ? emptyDefault : item;
			if (!isDropEmpty && StringUtil.isEmpty(item)) {
				continue;
			}

			// The delimiter is added only once the builder holds text, so an empty first item kept
			// with isDropEmpty true adds no leading delimiter.
			if (sb.length() != 0) {
				sb.append(delimiter);
			}
			sb.append(item);
		}
		return sb.toString();
	}


	public static String joinList(List<String> list, String delimiter) {
		// Passes true, so with joinCollectionWithDefault's rule empty entries stay in the output
		// as adjacent delimiters.
		return joinCollection(list, delimiter, true);
	}

	public static String joinIntegers(Integer[] values, String delimiter) {
		return joinList(toStringList(values), delimiter);
	}

	public static List<String> toStringList(Integer[] values) {
		if (CollectionUtils.isEmptyArray(values)) {
			return new ArrayList<>();
		}
		List<String> list = new ArrayList<>();
		for (Integer value : values) {
			// String concatenation turns a null element into the text "null".
			list.add(value + "");
		}
		return list;
	}

	/**
	 * The parts are run together with only the labels between them, and at most six stack frames
	 * are included; anything thrown while building is swallowed and the partial text is returned.
	 */
	public static String getExceptionSummary(Exception e) {
		StringBuilder sb = new StringBuilder();
		try {
			if (e != null) {
				sb.append("e.getMessage:").append(e.getMessage());
				if (e.getCause() != null) {
					sb.append("e.getCause().getMessage():").append(e.getCause().getMessage());
				}
				sb.append("className:").append(e.getClass().toString());

				sb.append("trace:");
				if (!CollectionUtils.isEmptyArray(e.getStackTrace())) {
					int i = 0;
					for (StackTraceElement s : e.getStackTrace()) {
						// The counter rises for every frame, but only the first six are appended.
						if (i++ < 6) {
							sb.append(s.toString());
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return sb.toString();
	}

	// appends "..." when content is longer than maxLength
	public static String ellipsize(String content, int maxLength) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		// ("abcdef", 3) gives "abc..."; a maxLength of zero or less returns the content whole.
		if (maxLength > 0 && maxLength < content.length()) {
			return content.substring(0, maxLength) + "...";
		}
		return content == null ? "" : content;
	}

    public static String getQueryParam(String url, String key) {
		if (isEmpty(url)) {
			return "";
		}
		Uri uri = Uri.parse(url);
		try {
			// Uri.getQueryParameter returns null when the key is absent, so the result is not
			// always non-null; opaque URIs such as "mailto:x" throw and give "".
			return uri.getQueryParameter(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Keys and values are joined without URL encoding, in the map's own iteration order; a null
	 * value is written as "null".
	 */
	public static String buildQueryString(Map<String, String> params) {
		if (CollectionUtils.isEmptyMap(params)) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		List<String> keys = new ArrayList<>(params.keySet());
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			sb.append(key).append("=").append(value);
			if (i == keys.size() - 1) {
				continue;
			}
			sb.append("&");
		}

		return sb.toString();
	}

	/**
	 * 将字符串代表的秒数转为毫秒
	 *
	 * @param str 秒数
	 * @return 毫秒数
	 */
	public static long parseSecondsToMillis(String str) {
		long rel = 0;
		try {
			// "12" gives 12000; null or non-numeric text leaves 0.
			rel = Long.parseLong(str) * 1000;
		} catch (NumberFormatException e) {

		}
		return rel;
	}

	public static int parseIntOrDefault(String s, int defValue) {
		if (isEmpty(s)) {
			return defValue;
		} else {
			try {
				// If the int parse fails, a float parse is tried and cast: "12.7" gives 12 and
				// "1e3" gives 1000; a float beyond the int range is clamped by the cast.
				return Integer.valueOf(s);
			} catch (Exception ignore) {
				try {
					return (int) Float.parseFloat(s);
				} catch (Exception ignore2) {
				}
				return defValue;
			}
		}
	}

	public static long parseLongOrDefault(String str, long defValue) {
		try {
			return Long.valueOf(str);
		} catch (Exception ignored) {

		}
		return defValue;
	}

	public static float parseFloatOrDefault(String str, float def) {
		try {
			return Float.valueOf(str);
		} catch (Throwable ignore) {
		}
		return def;
	}

	public static String readFileText(File file) {
		return FileUtil2.computeMd5(file);
	}

	public static boolean isSameNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

	public static int[] getSizeFromUrl(String picUrl) {
		// The array holds {width, height} read from the "w" and "h" query parameters; a non-http
		// URL or a missing parameter leaves 0.
		int[] size = new int[2];
		if (isHttpUrl(picUrl)) {
			Uri uri = Uri.parse(picUrl);
			String width = uri.getQueryParameter("w");
			String height = uri.getQueryParameter("h");
			int w = parseIntOrZero(width);
			int h = parseIntOrZero(height);

			size[0] = w;
			size[1] = h;
		}
		return size;
	}

	@NonNull
	public static List<Integer> parseIntList(String cids) {
		return parseIntListWithDefault(cids, 0);
	}

	@NonNull
	public static List<Integer> parseIntListWithDefault(String str, int defaultValue) {
		List<Integer> idList = new ArrayList<>();
		if (isEmpty(str)) {
			return idList;
		}
		// Every piece parses separately: "1,,x,3" gives [1, 0, 0, 3] with default 0, " 2" falls
		// back because of the space, and split drops trailing empty pieces, so "1,2," gives [1,
		// 2].
		String[] arr = str.split(",");
		if (CollectionUtils.isEmptyArray(arr)) {
			return idList;
		}

		for (String item : arr) {
			idList.add(parseIntSafe(item, defaultValue));
		}
		return idList;
	}

	public static CharSequence setSpan(String content, Object span, int start, int end) {
		if (TextUtils.isEmpty(content)) {
			return content;
		}
		try {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(content);
			// SPAN_INCLUSIVE_INCLUSIVE extends the span to text inserted later at either edge. A
			// start or end outside the text throws, so the plain content is returned without the
			// span.
			builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			return builder;
		} catch (Exception ignored) {
			return content;
		}
	}

	/**
	 * 通过 ForegroundColorSpan 设定局部文字颜色
	 */
	public static CharSequence setColorSpan(String content, @ColorInt int color, int start, int end) {
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		return setSpan(content, span, start, end);
	}

	public static String extractFirstNumber(String str) {
		if (isEmpty(str)) {
			return "";
		}
		String result = "";
		try {
			// Digits, then any run of dots, then optional digits: "v1.2.3" gives "1.2" and "3..5"
			// gives "3..5"; text without digits gives "".
			Pattern pt = Pattern.compile("([0-9]+\\.*[0-9]*)");
			Matcher mc = pt.matcher(str);
			if (mc.find()) {
				result = mc.group();
			}
		} catch (PatternSyntaxException e) {
		}
		return result;
	}

	/**
	 * 超出长度，用...省略，下标从1到length最后会显示1到length-1，与substring不同
	 */
	public static String truncateWithDots(String src, int length) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		if (src.length() > length && length > 1) {
			// ("abcdef", 4) keeps three characters and gives "abc..."; a length of 1 or less
			// leaves the text whole.
			return src.substring(0, length - 1) + "...";
		}
		return src;
	}

	public static String prefixDot(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		// Empty text gives "" rather than a bare separator, so callers can append the result to a
		// label unconditionally.
		return " · " + content;

	}

	/**
	 * 以 Locale.CHINA 格式化，失败时返回原始格式串加提示
	 */
	public static String formatSafe(String format, Object... args) {
		try {
			// Locale.CHINA keeps the decimal point as '.' whatever the device locale is; on
			// failure the format is returned with a note appended instead of throwing.
			return String.format(Locale.CHINA, format, args);
		} catch (Exception e) {

		}
		return format + " 格式化失败";
	}

	public static String unescapeHtml(String html) {
		if (html == null) {
			// Unlike most helpers here, null is returned as null; numeric entities such as "&#39;"
			// are left untouched.
			return null;
		}
		// "&amp;" is replaced last, so "&amp;lt;" ends as "&lt;" rather than "<".
		return html.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&apos;", "'")
				.replace("&quot;", "\"")
				.replace("&amp;", "&");
	}

    public static String formatSecondsToClock(int seconds) {
        // Minutes do not wrap into hours: 3725 seconds gives "62:05", and 5 gives "00:05".
        int minute = (int) Math.floor(seconds / 60.0);
        int second = seconds % 60;
        String minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }
        String secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + secondStr;
        }
        return minuteStr + ":" + secondStr;
    }

    /**
     * 将时钟转化为秒
     *
     * @param clock 支持格式 01:10:01，00:10:02 或者 112
     */
    public static int parseClockToSeconds(String clock) {
        if (TextUtils.isEmpty(clock)) {
            return 0;
        }
        if (!clock.contains(":")) {
            return parseIntOrZero(clock);
        }
        // Fields are read from the right, each carrying sixty times the weight of the one after
        // it: "01:10:01" gives 1 + 10×60 + 1×3600 = 4201. A field that does not parse counts as 0.
        String[] timesArray = clock.split(":");
        int second = 0;
        int i = timesArray.length - 1;
        int divisor = 1;
        while (i >= 0) {
            second += parseIntOrZero(timesArray[i]) * divisor;
            divisor *= 60;
            i--;
        }
        return second;
    }

}

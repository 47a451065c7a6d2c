/*
 * Turns a millisecond time into display text by walking a caller-supplied ordered list of
 * key/pattern pairs, where the first key accepted by any registered key matcher picks the pattern.
 * That pattern may have one kind of % elapsed-time token rewritten by a value matcher, then goes
 * to SimpleDateFormat with the stored locale. The constructor registers matchers once; setPatterns
 * must run before format3, since a null list makes iteration throw and format3 returns an empty
 * string.
 */
package com.tencent.news.utils.dateformat;

import android.util.Pair;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher;
import com.tencent.news.utils.dateformat.matcher.keymatcher.DateMatcher;
import com.tencent.news.utils.dateformat.matcher.keymatcher.NewerThanMatcher;
import com.tencent.news.utils.dateformat.matcher.keymatcher.OlderThanMatcher;
import com.tencent.news.utils.dateformat.matcher.keymatcher.RelativeDayMatcher;
import com.tencent.news.utils.dateformat.matcher.keymatcher.YearDiffMatcher;
import com.tencent.news.utils.dateformat.matcher.valuematcher.ElapsedTimeValue;
import com.tencent.news.utils.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 增强相对时间工具类
 *
 * 注意：在format之前需要调用setPatterns, 否则返回空串。
 *
 * 例如：
 * List<Pair<String, String>> pairs =
 * new ArrayList<>();
 * pairs.add(new Pair<>("T-60 * MINUTE", "mm分钟前"));
 * pairs.add(new Pair<>("MAX-T", "HH:mm"));
 * pairs.add(new Pair<>("MAX-Y", "MM-dd HH:mm"));
 * pairs.add(new Pair<>("ABS-0", "YYYY-MM-DD HH:mm"));
 * RelativeTimeFormatter formatter = new RelativeTimeFormatter(locale);
 * formatter.setPatterns(pairs);
 *
 * String text = formatter.format3(time);
 */
public class RelativeTimeFormatter {

  /**
   * Units are seconds, matching the second-based timestamp the matchers receive; a month counts as
   * 31 days and a year as 365.
   */
  private static final int SECOND = 1, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE,
      DAY = 24 * HOUR, WEEK = 7 * DAY, YEAR = 365 * DAY, MONTH = 31 * DAY;

  // 正则列表
  public List<BaseKeyMatcher> keyMatchers = new ArrayList<>();
  // 值转换列表
  public List<ElapsedTimeValue> valueMatchers = new ArrayList<>();
  // 本地
  public Locale locale;
  // 模板列表
  public List<Pair<String, String>> patterns;

  public RelativeTimeFormatter(Locale locale) {
    this.locale = locale;
    initMatchers();
  }

  /**
   * 相对时间显示方式
   * 规则说明：
   * T - 时间差(s)
   * D - 相对日(s)
   * Y - 年差
   * ABS - 绝对年
   *
   * MAX - TDY最大的时间
   *
   * value转换功能：
   * s - 秒
   * m - 分
   * h - 时
   * d - 日
   * w - 周
   * M - 月
   * y - 年
   *
   * @param time 毫秒
   */
  public String format3(long time) {
    if (time <= 0) {
      return "";
    }
    // Drops the milliseconds, e.g. 1700000000123 becomes 1700000000.
    final long timestamp = time / 1000;
    // Any failure, including a null pattern list or a bad SimpleDateFormat pattern, falls through
    // to the empty result.
    try {
      // Pair order is priority: the first matching key wins, so narrower keys must be listed
      // before catch-alls.
      for (Pair<String, String> pair : patterns) {
        if (matches(pair.first, timestamp)) {
          return formatPattern(pair.second, timestamp);
        }
      }
    } catch (Throwable e) {
      // ignore
    }
    return "";
  }

  public final boolean matches(String key, long timestamp) {
    // An empty key never matches, so that pair is skipped.
    if (StringUtil.isEmpty(key)) {
      return false;
    }
    for (BaseKeyMatcher matcher : keyMatchers) {
      if (matcher.matches(key, timestamp)) {
        return true;
      }
    }
    return false;
  }

  public final void initMatchers() {
    keyMatchers.add(new OlderThanMatcher("MAX-"));
    keyMatchers.add(new NewerThanMatcher("T-"));
    keyMatchers.add(new RelativeDayMatcher("D-"));
    keyMatchers.add(new YearDiffMatcher("Y-"));
    keyMatchers.add(new DateMatcher("ABS-"));

    valueMatchers.add(new ElapsedTimeValue("%s", SECOND));
    valueMatchers.add(new ElapsedTimeValue("%m", MINUTE));
    valueMatchers.add(new ElapsedTimeValue("%h", HOUR));
    valueMatchers.add(new ElapsedTimeValue("%d", DAY));
    valueMatchers.add(new ElapsedTimeValue("%w", WEEK));
    valueMatchers.add(new ElapsedTimeValue("%y", YEAR));
    valueMatchers.add(new ElapsedTimeValue("%M", MONTH));
  }


  /**
   * The list is stored before the debug check, so even in debug mode a null or empty list stays
   * set when the exception is thrown.
   */
  public void setPatterns(List<Pair<String, String>> patterns) throws Exception {
    this.patterns = patterns;
    if (AppUtil.isDebugMode() && (patterns == null || patterns.isEmpty())) {
      throw new Exception("pattern can't be null");
    }
  }

  public final String formatPattern(String pattern, long timestamp) {
    // Restores milliseconds for SimpleDateFormat, now rounded down to the whole second.
    long formatTime = timestamp * 1000;
    if (pattern.contains("%")) {
      for (ElapsedTimeValue value : valueMatchers) {
        // The loop stops at the first value matcher whose token appears, so only one token kind is
        // rewritten per pattern, and list order decides which one.
        if (value.containsPattern(pattern)) {
          pattern = value.formatElapsed(pattern, timestamp);
          break;
        }
      }
    }

    // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
    SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
    return format.format(formatTime);
  }

}

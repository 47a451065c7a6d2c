/*
 * Splits a news title and body into short pieces for text-to-speech playback, and caches the
 * result per title-and-body hash. splitWithCache picks one of two paths. A body with HTML labels
 * goes through splitWithSsml, which walks the tags, turns the text between them into segments via
 * appendSegment, and builds a copy of the body with each segment wrapped in a numbered ath tag. A
 * plain body goes through splitPlainTexts. Both paths reach splitAndMerge, which cuts text by
 * punctuation strength in splitRecursively and then joins neighbours again in mergeShortSegments.
 */
package com.tencent.news.audio.player.nativeplayer.proxy.utils;

import android.os.SystemClock;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.tencent.news.config.api.ConfigProvider;
import com.tencent.news.model.pojo.config.SsmlInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.performance.NewsPatterns;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nullable;

import kotlin.Pair;

public class TtsTextSplitter {

    /**
     * Upper bound on the combined length of two neighbouring segments that mergeShortSegments may
     * join.
     */
    private static final int MERGE_SEGMENT_MAX_LENGTH = 50;
    /**
     * Split levels tried in order, from sentence ends to clause marks to the enumeration comma;
     * the lookbehinds keep each mark at the end of its piece.
     */
    public static final String[] punctuationPatterns = {"(?<=[。！？!?])", "(?<=[，；,;])", "(?<=、)"};
    /**
     * Read once when the class loads and used as a regex in hasReadableContent to strip characters
     * before the readability test.
     */
    public static final String specialCharsRegex =
            Services.getMayNull(ConfigProvider.class, TtsTextSplitter::getSpecialCharacters);
    /**
     * Holds up to ten results keyed by the MD5 of title plus content; callers get the stored list
     * itself, so changing it changes later cache hits.
     */
    public static final LruCache<String, List<String>> resultCache = new LruCache<>(10);

    @Deprecated
    public static List<String> splitTextLegacy(String title, String content) {
        return splitWithCache(title, content, null);
    }

    @NonNull
    public static List<String> splitWithCache(String title, String content, @Nullable List<SsmlInfo> ssmlInfoList) {
        String key = StringUtil.md5OfString(title + content);
        List<String> segments = resultCache.get(key);
        if (segments != null) {
            return segments;
        }
        logDebug("TtsTextSplitter", "开始tts分片");
        // Surrogate replacement runs only on a cache miss, after the key has been computed from
        // the raw text.
        content = StringUtil.replaceSurrogates(content);
        Matcher matcher = AudioHtmlPatterns.getHtmlLabelPattern().matcher(content);
        long start = SystemClock.elapsedRealtime();
        // A single HTML label anywhere in the body sends it down the SSML path.
        if (matcher.find()) {
            segments = splitHtmlContent(title, content, ssmlInfoList);
            segments = ListTextCleaner.stripPatterns(segments);
            logDebug("[分片] ",
                    "html音频分片耗时：",
                    String.valueOf(SystemClock.elapsedRealtime() - start));
            logDebug("[分片] ",
                    "html音频分片：",
                    segments.toString());
        } else {
            segments = splitPlainTexts(title, content);
            segments = ListTextCleaner.stripPatterns(segments);
            logDebug("[分片] ",
                    "plain音频分片耗时：",
                    String.valueOf(SystemClock.elapsedRealtime() - start));
            logDebug("[分片] ",
                    "普通文本音频分片：",
                    segments.toString());
        }
        resultCache.put(key, segments);
        return segments;
    }

    public static boolean needsSplit(String title, String content, @Nullable List<SsmlInfo> ssmlInfoList) {
        List<String> segments = splitWithCache(title, content, ssmlInfoList);
        if (segments == null) {
            return false;
        }

        // Without a title any segment counts; a non-empty title normally takes a segment of its
        // own, so more than one is needed.
        if (title.isEmpty()) {
            return segments.size() > 0;
        }
        return segments.size() > 1;
    }

    //  获取特殊字符
    public static String getSpecialCharacters(ConfigProvider provider) {
        return provider.getString("tts_special_characters", "\\u202c");
    }

    public static void logDebug(String tag, String... messages) {
        if (AppUtil.isDebugMode()) {
            for (String message : messages) {
            }
        }
    }

    /**
     * 将正文分成多个片段，分别利用重音标签方案和预处理方案对多音字进行标注
     */
    public static List<String> splitHtmlContent(String title, String content, @Nullable List<SsmlInfo> ssmlInfoList) {
        logDebug("TtsTextSplitter", "开始tts分片");
        return splitWithSsml(title, StringUtil.replaceSurrogates(content), ssmlInfoList).second;
    }

    /**
     * 仅对标题和正文的text进行分片
     */
    public static List<String> splitPlainTexts(String title, String content) {
        List<String> segments = new ArrayList<>();
        if (!StringUtil.isEmpty(title)) {
            segments.addAll(splitAndMerge(title));
        }
        if (!StringUtil.isEmpty(content)) {
            segments.addAll(splitAndMerge(content));
        }
        return segments;
    }

    /**
     * 将正文按单个html元素的游标位置进行切分
     * 每个元素为一个获多个文本
     * 然后对每个文本就行递归分片
     * 并合并短片段
     */
    public static android.util.Pair<String, List<String>> splitWithSsml(String title, String content, @Nullable List<SsmlInfo> ssmlInfoList) {
        Matcher matcher = AudioHtmlPatterns.getHtmlLabelPattern().matcher(content);
        // -1 marks that no tag has been seen yet, so everything up to the end of the first tag is
        // copied unsplit.
        int lastEnd = -1;
        Pair<HashMap<String, String>, HashMap<String, String>> ssmlMaps = TtsSsmlUtil.buildReplacementMaps(ssmlInfoList);
        List<String> segments = new ArrayList<>();
        // The corrected title takes index 0, so the ath ids written by appendSegment stay equal to
        // list positions.
        if (!StringUtil.isEmpty(title)) {
            title = TtsSsmlUtil.applyCorrections(title, ssmlInfoList, ssmlMaps);
            segments.add(title);
        }
        StringBuilder contentBuilder = new StringBuilder();

        while (matcher.find()) {
            if (lastEnd == -1) {
                lastEnd = matcher.end();
                contentBuilder.append(content, 0, matcher.end());
            } else {
                String text = content.substring(lastEnd, matcher.start());
                appendSegment(contentBuilder, text, segments, ssmlInfoList, ssmlMaps);
                contentBuilder.append(content, matcher.start(), matcher.end());
                lastEnd = matcher.end();
            }
        }

        // The text after the last tag is copied without being segmented; with no tags at all,
        // max(0, -1) copies the whole body from index 0.
        if (lastEnd < content.length()) {
            contentBuilder.append(content, Math.max(0, lastEnd), content.length());
        }
        logDebug("TtsTextSplitter", "分片处理结果, 共有", String.valueOf(segments.size()), "个片段，",
                "第一个是：", CollectionUtils.first(segments),
                ", 最后一个是：", CollectionUtils.last(segments));
        return new android.util.Pair<>(contentBuilder.toString(), segments);
    }

    /**
     * Each new segment is wrapped in the builder with its list index as id, and the builder gets
     * the raw text, because the append happens before the list entry is replaced by its cleaned,
     * corrected form.
     */
    public static void appendSegment(StringBuilder contentBuilder, String text, List<String> segments, @Nullable List<SsmlInfo> ssmlInfoList, Pair<HashMap<String, String>, HashMap<String, String>> ssmlMaps) {
        if (text.isEmpty()) {
            return;
        }

        // Text that matches the ill-tag pattern is kept in the body but yields no segment.
        if (text.matches(NewsPatterns.Common.PATTERN_ILL_TEXT_TAG)) {
            contentBuilder.append(text);
        } else {
            int startIndex = segments.size();
            // Text with pseudo labels, or text that needs SSML correction, stays whole so that the
            // later cleanup and corrections see it intact.
            if (AudioHtmlPatterns.getPseudoLabelPattern().matcher(text).find()) {
                segments.add(text);
            } else if (TtsSsmlUtil.needsCorrection(text, ssmlInfoList)) {
                segments.add(text);
            } else {
                List<String> texts = splitAndMerge(text);
                segments.addAll(texts);
            }

            int endIndex = segments.size();
            for (int i = startIndex; i < endIndex; i++) {
                String segment = segments.get(i);
                contentBuilder
                        .append("<ath id=\"").append(i).append("\">")
                        .append(segment)
                        .append("</ath>");
                segments.set(i, TtsSsmlUtil.applyCorrections(removeIllTags(segment), ssmlInfoList, ssmlMaps));
            }
        }
    }

    public static String removeIllTags(String text) {
        Matcher matcher = AudioHtmlPatterns.getPseudoLabelPattern().matcher(text);
        return matcher.replaceAll("");
    }

    /**
     * 递归分片方法
     */
    public static void splitRecursively(List<String> segments, String text, int level) {
        boolean lastChance = false;
        for (String segment : text.split(punctuationPatterns[level])) {
            // Unreadable pieces, such as bare punctuation, are kept as they are so that no text is
            // lost.
            if (!hasReadableContent(segment)) {
                segments.add(segment);
                continue;
            }

            if (segment.length() <= AudioHtmlPatterns.getMaxSentenceLength()) {
                segments.add(segment);
                continue;
            }

            if (level + 1 >= punctuationPatterns.length) {
                lastChance = true;
            } else {
                // the raised level applies only to this segment
                splitRecursively(segments, segment, level + 1);
                continue;
            }

            if (lastChance) {
                // With a maximum of 10 and a 25-character piece, ceil(2.5) gives 3 chunks: 0–10,
                // 10–20 and 20–25.
                for (int i = 0; i < (int) Math.ceil((float) segment.length() / AudioHtmlPatterns.getMaxSentenceLength()); i++) {
                    segments.add(segment.substring(
                            AudioHtmlPatterns.getMaxSentenceLength() * i,
                            Math.min(segment.length(), AudioHtmlPatterns.getMaxSentenceLength() * (i + 1))
                    ));
                }
            }
        }
    }

    public static boolean hasReadableContent(String text) {
        // Removes the configured special characters, then asks for at least one digit, letter or
        // Chinese character.
        text = text.replaceAll(specialCharsRegex, "");
        if (StringUtil.isBlank(text)) {
            return false;
        }
        if (NewsPatterns.Common.PATTERN_NUMBER.matcher(text).find()) {
            return true;
        }

        if (NewsPatterns.Common.PATTERN_LETTER.matcher(text).find()) {
            return true;
        }
        return NewsPatterns.Common.PATTERN_CH_CHARACTER.matcher(text).find();
    }

    /**
     * 合并过短片段
     */
    public static List<String> mergeShortSegments(List<String> segments) {
        if (CollectionUtils.isEmpty(segments)) {
            return new ArrayList<>();
        }

        int i = 0;
        while (i < segments.size()) {
            // The inner loop keeps joining into index i until the next segment is missing or would
            // push the total over the limit.
            while (CollectionUtils.getOrNull(segments, i + 1) != null &&
                    segments.get(i).length() + segments.get(i + 1).length() <= MERGE_SEGMENT_MAX_LENGTH) {
                segments.set(i, segments.get(i) + segments.get(i + 1));
                segments.remove(i + 1);
            }
            i++;
        }
        return segments;
    }

    public static List<String> splitIntoSegments(String text) {
        ArrayList<String> segments = new ArrayList<>();
        // Blank text gives an empty list, which mergeShortSegments passes through as a new empty
        // list.
        if (StringUtil.isBlank(text)) {
            return segments;
        }
        splitRecursively(segments, text, 0);
        return segments;
    }

    /**
     * 分片并合并过短片段
     */
    public static List<String> splitAndMerge(String text) {
        return mergeShortSegments(splitIntoSegments(text));
    }


    /**
     * 新的正文分片处理方案
     * 如果正文已经无需分片就直接返回正文内容
     * 否则对正文内容进行分片操作
     */
    public static String splitTtsText(String title, String originalText) {
        if (originalText == null) {
            return null;
        }
        if (NewsPatterns.Special.AUDIO_TAG_PATTERN.matcher(originalText).find()) {
            logDebug("TtsTextSplitter", "正文已经被分片，跳过");
            return originalText;
        }
        logDebug("TtsTextSplitter", "开始正文分片");
        android.util.Pair<String, List<String>> result = splitWithSsml(title, originalText, null);
        return result.first;
    }
}

/*
 * Static helpers for emoji tags in text and for the emoji panel. Tags are bracketed runs found by
 * EMOJI_PATTERN in matchEmojiTags; filterEmojiMatches then keeps only tokens whose text names an
 * emoji in the registry's full list and sets each kept token's label to that emoji's id, and
 * stripEmojiTags, measureEmojiText and getTrailingEmojiLength build on these two steps. The list
 * getters copy from EmojiDataRegistry, and the panel filters drop entries through isInvalidEmoji.
 * The shared RECENT_EMOJIS list counts as ready only at exactly three entries: getRecentEmojis
 * fills it from JSON in SharedPreferences or from the first defaults, addRecentEmoji puts an item
 * first, and saveRecentEmojis writes it back. Every method first defers to a registered redirector
 * when one exists.
 */
package com.tencent.news.ui.emojiinput.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.EmojiDataRegistry;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.model.EmojiToken;
import com.tencent.news.ui.emojiinput.model.Response4EmojiResData;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情相关工具类
 */
public class EmojiUtil2 {

    /**
     * [表情Tag标签]正则表达式
     */
    public static Pattern EMOJI_PATTERN;

    /**
     * 最近使用的表情
     */
    public static final ArrayList<EmojiItem> RECENT_EMOJIS;

    static {
        // In the redirected branch the final RECENT_EMOJIS must still be assigned, so it gets
        // null, and EMOJI_PATTERN is not compiled here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31);
            RECENT_EMOJIS = null;
        } else {
            // Matches "[" followed by the shortest run of characters other than "[" and then "]";
            // e.g. in "[[ok]" the match is "[ok]" at 1..5, because the first "[" cannot start a
            // match that contains another "[".
            EMOJI_PATTERN = Pattern.compile("\\[([^\\[]*?)\\]");
            RECENT_EMOJIS = new ArrayList<>();
        }
    }

    /**
     * 将字符串一， 字符串二 拼接起来
     *
     * @return 返回的是SpannableString
     */
    public static CharSequence concatText(CharSequence str1, CharSequence str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 22);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 22, str1, str2);
        }
        // When either argument is null the first is returned as is, so a null str1 yields null.
        // Only a SpannableString first argument keeps its spans, via SpannableStringBuilder; any
        // other pairing is joined into a plain String.
        if (str1 == null || str2 == null) {
            return str1;
        }
        CharSequence ret;
        if (str1 instanceof SpannableString) {
            ret = new SpannableStringBuilder(str1).append(str2);
        } else {
            ret = str1.toString() + str2;
        }
        return ret;
    }

    /**
     * 计算emoji面板使用的列数
     */
    public static int calcEmojiColumns(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, context);
        }
        int width = ScreenUtils2.getScreenWidth(context);
        // Example with made-up dimens: screen width 1080, margin 16 and tab height 40 give a panel
        // of 1080 + 16 - 80 = 1016; spacing 80 gives a cell of 80 + 32 = 112; 1016 / 112 = 9 by
        // integer division, which the cap turns into 7 columns.
        int panelWidth = width + EmojiDimens.emojiPanelMargin - 2 * EmojiDimens.emojiTabHeight;
        int emojiWidth = EmojiDimens.emojiSpacing + 2 * EmojiDimens.emojiPanelMargin;
        return Math.min(panelWidth / emojiWidth, 7);
    }

    /**
     * 取全部Emoji列表
     *
     * @return 表情列表
     */
    public static List<EmojiItem> getAllEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4);
        }
        // A new list is returned, so callers may change it without touching the registry;
        // getDefaultEmojis returns the same content.
        return new ArrayList<>(EmojiDataRegistry.getInstance().getAllEmojis());
    }

    /**
     * 取默认Emoji列表
     *
     * @return 表情列表
     */
    public static List<EmojiItem> getDefaultEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3);
        }
        return new ArrayList<>(EmojiDataRegistry.getInstance().getAllEmojis());
    }

    /**
     * 取已下载的Emoji列表
     *
     * @return 表情列表
     */
    public static List<EmojiItem> getStoredEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5);
        }
        // Copies the registry's hot list; getPopularEmojis returns the same content.
        return new ArrayList<>(EmojiDataRegistry.getInstance().getHotEmojis());
    }

    /**
     * 取推荐的Emoji列表
     *
     * @return 表情列表
     */
    public static List<EmojiItem> getPopularEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6);
        }
        return new ArrayList<>(EmojiDataRegistry.getInstance().getHotEmojis());
    }

    /**
     * Emoji功能是否开启
     *
     * @param item item
     * @return Emoji 是否开启
     */
    public static boolean isEmojiEnabled(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, item);
        }
        // The remote flag defaults to 1, so a missing config counts as enabled; a null item
        // passes, leaving only the remote switch to decide.
        boolean isRemoteEnabled = RemoteConfigValues.getInt("emojiSwitch", 1) == 1;
        boolean isItemEnabled = item == null || item.getEmojiSwitch() == 1;
        return isRemoteEnabled && isItemEnabled;
    }

    /**
     * 根据ID(对象的唯一标识)判断是否存在该emoji
     *
     * @param list     emoji列表
     * @param targetId 目标emojiId
     * @return 是否包含
     */
    public static boolean containsEmojiId(List<EmojiItem> list, String targetId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, list, targetId);
        }
        // Null entries are skipped; a match needs exact string equality of ids, and the first hit
        // ends the scan.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (EmojiItem emojiItem : list) {
            if (emojiItem != null) {
                String id = emojiItem.getId();
                if (id.equals(targetId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断emoji：为空、无id或图片文件与配置文件都存在时返回true
     *
     * @param item item
     * @return 判断结果
     */
    public static boolean isInvalidEmoji(EmojiItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, item);
        }
        // A null item or null id gives true; otherwise the result is true only when EmojiStore
        // finds both the image file and the config file.
        if (item == null || item.getId() == null) {
            return true;
        }
        // 表情图片和表情配置文件都存在返回true
        return EmojiStore.isImageFileExists(item) && EmojiStore.isEmojiFileExists(item);
    }

    /**
     * 从表情列表中获取对应表情名的Emoji id
     *
     * @param name 表情名
     */
    public static String findEmojiIdByName(String name, List<EmojiItem> emojiList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, name, emojiList);
        }
        // Returns the id of the first non-null item whose getFormatName equals name exactly, or
        // null for an empty list or no match. filterEmojiMatches passes the matched tag text with
        // its brackets.
        if (CollectionUtils.isEmpty(emojiList)) {
            return null;
        }
        for (EmojiItem item : emojiList) {
            if (item != null && item.getFormatName().equals(name)) {
                return item.getId();
            }
        }
        return null;
    }

    /**
     * 为了过滤表情面板中的数据缓存与最新的表情tag
     *
     * @param orginEmojis 最新的表情tag
     * @param cachedEmojis   表情面板中的表情数据
     */
    public static List<EmojiItem> intersectVisibleEmojis(List<EmojiItem> orginEmojis, List<EmojiItem> cachedEmojis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, orginEmojis, cachedEmojis);
        }
        // Returns null, not an empty list, when either list is null or empty. Otherwise keeps
        // cachedEmojis' order, dropping null entries, entries for which isInvalidEmoji is true,
        // and entries whose id is not in orginEmojis.
        if (!CollectionUtils.isEmpty(orginEmojis) && !CollectionUtils.isEmpty(cachedEmojis)) {
            List<EmojiItem> ret = new ArrayList<>();
            for (EmojiItem item : cachedEmojis) {
                if (item == null || isInvalidEmoji(item)) {
                    continue;
                }
                if (containsEmojiId(orginEmojis, item.getId())) {
                    ret.add(item);
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * 过滤出可见的表情数据
     *
     * @param totalItems 表情面板中的表情数据
     */
    public static List<EmojiItem> filterVisibleEmojis(List<EmojiItem> totalItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, totalItems);
        }
        // Null or empty input gives null; otherwise a new list of the non-null entries for which
        // isInvalidEmoji is false, in input order.
        if (!CollectionUtils.isEmpty(totalItems) && !CollectionUtils.isEmpty(totalItems)) {
            List<EmojiItem> res = new ArrayList<>();
            for (EmojiItem item : totalItems) {
                if (item == null || isInvalidEmoji(item)) {
                    continue;
                }
                res.add(item);
            }
            return res;
        }
        return null;
    }

    /**
     * 匹配文字内容中的表情Tag跟位置，在SpannableString中的位置
     *
     * @param spannableString 待匹配的内容
     */
    public static List<EmojiToken> matchEmojiTags(SpannableString spannableString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, spannableString);
        }
        // Null input gives an empty list, never null, so callers can pass the result on to
        // filterEmojiMatches or call size() directly.
        List<EmojiToken> emojiTags = new ArrayList<>();
        if (spannableString == null) {
            return emojiTags;
        }

        // Tokens come out in text order without overlap, each holding the matched text with its
        // brackets and its start and end offsets; labels stay empty until filterEmojiMatches fills
        // them. E.g. "a[ok]b" yields one token "[ok]" spanning 1..5.
        Matcher mNMatcher = EMOJI_PATTERN.matcher(spannableString);
        while (mNMatcher.find()) {
            String matched = mNMatcher.group(0);
            int start = mNMatcher.start();
            int end = mNMatcher.end();
            if (end - start > 0) {
                emojiTags.add(new EmojiToken(matched, start, end, ""));
            }
        }
        return emojiTags;
    }

    /**
     * 获取文本末尾表情标签的长度，末尾不是表情时返回1
     *
     * @return 末尾表情标签的长度
     */
    public static int getTrailingEmojiLength(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, text);
        }
        // Empty text gives 0. Otherwise only a recognised tag that ends exactly at the end of text
        // returns its length; e.g. "hi[ok]" with "[ok]" known returns 6 - 2 = 4. Anything else,
        // including an unknown trailing tag, returns 1.
        if (StringUtil.isEmpty(text)) {
            return 0;
        }
        SpannableString contentSpannable = new SpannableString(text);
        List<EmojiToken> matches = EmojiUtil2.matchEmojiTags(contentSpannable);
        EmojiUtil2.filterEmojiMatches(matches);
        if (matches.size() > 0) {
            EmojiToken lastMatch = matches.get(matches.size() - 1);
            if (lastMatch.end == text.length()) {
                return lastMatch.end - lastMatch.start;
            }
        }
        return 1;
    }

    /**
     * 测量包含表情标签的文本宽度
     */
    public static float measureEmojiText(String text, Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 15);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 15, text, paint);
        }
        // A null paint gives 0.
        if (paint == null) {
            return 0;
        }
        List<EmojiToken> emojiTokenList = new ArrayList<>();
        String realText = stripEmojiTags(text, emojiTokenList);
        // Tag text is removed before measuring, and each recognised tag then counts as textSize +
        // emojiPanelPadding wide. Example: plain width 50, textSize 40, padding 8 and two tags
        // give 50 + 2 * 48 = 146.
        return paint.measureText(realText) + emojiTokenList.size() * (paint.getTextSize() + EmojiDimens.emojiPanelPadding);
    }

    /**
     * 增加padding的测量结果
     */
    public static float measureEmojiTextWithPadding(String text, Paint paint, int padding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 14);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 14, text, paint, padding);
        }
        return measureEmojiText(text, paint) + padding;
    }

    /**
     * 去除字符串中的表情tag标签
     */
    public static String stripEmojiTags(String text, List<EmojiToken> emojiTokenList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, text, emojiTokenList);
        }
        // Empty text gives "" and leaves emojiTokenList unchanged. Otherwise the matched tokens
        // are appended to the caller's list, and filterEmojiMatches runs over the whole list,
        // earlier entries included, so afterwards it holds the recognised tokens and callers read
        // the emoji count from it.
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(text);
        emojiTokenList.addAll(matchEmojiTags(spannableString));
        EmojiUtil2.filterEmojiMatches(emojiTokenList);
        if (!CollectionUtils.isEmpty(emojiTokenList)) {
            String strippedText = text;
            // diff is the number of characters already cut, so each token's original offsets shift
            // left by it; this relies on the tokens being in ascending, non-overlapping order.
            // Example: "a[x]b[y]" with both known: cutting 1..4 gives "ab[y]" and diff 3; cutting
            // 5-3..8-3 then gives "ab".
            int diff = 0;
            for (EmojiToken emojiToken : emojiTokenList) {
                strippedText =
                        strippedText.substring(0, emojiToken.start - diff) + strippedText.substring(emojiToken.end - diff, strippedText.length());
                diff += emojiToken.end - emojiToken.start;
            }
            return strippedText;
        }
        return text;
    }

    /**
     * 添加一个最近使用的emoji
     */
    public static void addRecentEmoji(EmojiItem emojiItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, emojiItem);
            return;
        }
        // Null or invalid items are ignored; the list stores a clone, not the caller's object.
        if (emojiItem == null || !emojiItem.isValid()) {
            return;
        }
        EmojiItem itemClone = emojiItem.clone();
        if (!itemClone.isValid()) {
            LogUtils.logWarn(KEY_SP_RECENT_EMOJI, "最近使用的emoji拷贝失败");
            return;
        }
        // If the id is already present, the old entry is removed, the clone is put first and the
        // list is saved; returning right after the removal keeps the for-each from iterating over
        // a changed list.
        for (EmojiItem loopItem : RECENT_EMOJIS) {
            if (loopItem != null && loopItem.isValid() && loopItem.getId().equals(emojiItem.getId())) {
                RECENT_EMOJIS.remove(loopItem);
                RECENT_EMOJIS.add(0, itemClone);
                saveRecentEmojis();
                return;
            }
        }
        // For a new id, getRecentEmojis first fills RECENT_EMOJIS from prefs or defaults; the last
        // entry is then dropped and the clone put first, so the size is unchanged and the most
        // recent comes first.
        if (CollectionUtils.isEmpty(getRecentEmojis())) {
            LogUtils.logWarn(KEY_SP_RECENT_EMOJI, "读取最近emoji列表出错");
            return;
        }
        CollectionUtils.removeLast(RECENT_EMOJIS);
        RECENT_EMOJIS.add(0, itemClone);
        saveRecentEmojis();
    }

    /**
     * 读取最近使用的emoji列表
     */
    public static List<EmojiItem> getRecentEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 24);
        if (redirector != null) {
            return (List) redirector.redirect((short) 24);
        }
        // Returns a copy. A list of exactly three is used as is; otherwise prefs are read, and if
        // that still does not give three, RECENT_EMOJIS is replaced with up to the first three
        // defaults. Fewer than three defaults leave a list that is not ready, so saveRecentEmojis
        // will not write it.
        ArrayList<EmojiItem> emojis = new ArrayList<>();
        if (isListReady(RECENT_EMOJIS)) {
            CollectionUtils.addAllIfAny(emojis, RECENT_EMOJIS);
            return emojis;
        }
        loadRecentEmojis();
        if (isListReady(RECENT_EMOJIS)) {
            CollectionUtils.addAllIfAny(emojis, RECENT_EMOJIS);
            return emojis;
        }
        RECENT_EMOJIS.clear();
        RECENT_EMOJIS.addAll(
                CollectionUtils.subListSafe(getDefaultEmojis(), 0, 3));

        CollectionUtils.addAllIfAny(emojis, RECENT_EMOJIS);
        return emojis;
    }

    /**
     * 从磁盘加载最近使用的表情
     */
    public static void loadRecentEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
            return;
        }
        // Clearing first means a blank pref or a parse failure leaves the list empty. Only the
        // first three stored entries are read and invalid ones are skipped, so one bad entry
        // leaves fewer than three and getRecentEmojis falls back to the defaults.
        RECENT_EMOJIS.clear();
        String jsonString = getEmojiPrefs().getString(KEY_SP_RECENT_EMOJI, "");
        if (StringUtil.isBlank(jsonString)) {
            return;
        }

        try {
            Response4EmojiResData response = GsonProvider.getGsonInstance().fromJson(jsonString, Response4EmojiResData.class);
            if (response != null && !CollectionUtils.isEmpty(response.getEmojiList())) {
                int minSize = Math.min(response.getEmojiList().size(), 3);
                for (int i = 0; i < minSize; i++) {
                    EmojiItem emoji = response.getEmojiList().get(i);
                    if (emoji != null && emoji.isValid()) {
                        RECENT_EMOJIS.add(emoji);
                    }
                }
            }
        } catch (Exception e) {
            RECENT_EMOJIS.clear();
            LogUtils.logWarn(KEY_SP_RECENT_EMOJI, "最近使用的emoji读取sp出错");
        }
    }

    /**
     * 保存最近使用的表情到sp。
     */
    public static void saveRecentEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27);
            return;
        }
        // Only a list of exactly three is written, so a partial list never replaces stored data.
        // The list is wrapped in Response4EmojiResData so that loadRecentEmojis can parse it back
        // with the same class.
        if (!isListReady(RECENT_EMOJIS)) {
            return;
        }

        Response4EmojiResData response = new Response4EmojiResData();
        response.setEmojiList(RECENT_EMOJIS);
        String jsonString = GsonProvider.getGsonInstance().toJson(response);
        getEmojiPrefs().edit().putString(KEY_SP_RECENT_EMOJI, jsonString).apply();
    }

    /**
     * 最近使用的表情数据是否已就绪（数量为3）
     */
    public static <T> boolean isListReady(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, list);
        }
        // sizeOrZero counts null as 0, so null or any size other than three is not ready.
        return CollectionUtils.sizeOrZero(list) == 3;
    }

    /**
     * 过滤匹配到的表情标签
     */
    public static void filterEmojiMatches(List<EmojiToken> emojiTokenList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, emojiTokenList);
            return;
        }
        // Works in place on the caller's list. With no default emojis loaded, every token is
        // removed, so no tag counts as an emoji until the registry is filled. Each remaining token
        // whose text matches an emoji's format name gets that emoji's id as its label; unmatched
        // tokens are removed, and null entries are left where they are.
        if (CollectionUtils.isEmpty(emojiTokenList)) {
            return;
        }
        List<EmojiItem> defaultEmojiList = getDefaultEmojis();
        if (CollectionUtils.isEmpty(defaultEmojiList)) {
            emojiTokenList.clear();
            return;
        }
        Iterator<EmojiToken> iterator = emojiTokenList.iterator();
        while (iterator.hasNext()) {
            EmojiToken emojiToken = iterator.next();
            if (emojiToken != null) {
                // 找到表情
                String id = findEmojiIdByName(emojiToken.code, defaultEmojiList);
                if (!StringUtil.isEmpty(id)) {
                    emojiToken.label = id;
                } else {
                    iterator.remove();
                }
            }
        }
    }

    @VisibleForTesting
    public static SharedPreferences getEmojiPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 29);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 29);
        }
        // Private prefs file shared by loadRecentEmojis and saveRecentEmojis.
        return AppUtil.getSharedPreferences(SP_FILE_PATH, Context.MODE_PRIVATE);
    }

    /**
     * 通过预览图路径获得图片
     */
    public static Bitmap loadBitmapFromPath(String previewImgPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 23);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 23, previewImgPath);
        }
        // An empty path gives null. The file is opened as a file URI through the app's
        // ContentResolver; any exception, or a stream that cannot be decoded, yields null, and an
        // opened stream is closed either way.
        if (StringUtil.isEmpty(previewImgPath)) {
            return null;
        }
        Bitmap picture = null;
        InputStream inputStream = null;
        Uri uri = Uri.fromFile(new File(previewImgPath));
        try {
            inputStream = AppUtil.getGlobalApplication().getContentResolver().openInputStream(uri);
            picture = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ex) {
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return picture;
    }

    /**
     * 截取CharSequence的子序列，SpannableString按SpannableString截取
     */
    public static CharSequence subSequenceOf(CharSequence input, int start, int end) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31599, (short) 21);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 21,
                    new Object[]{input, Integer.valueOf(start), Integer.valueOf(end)});
        }
        // Null passes through; on a SpannableString, subSequence keeps the spans that fall within
        // the range.
        if (input == null) {
            return input;
        }
        if (input instanceof SpannableString) {
            return ((SpannableString) input).subSequence(start, end);
        } else {
            return input.subSequence(start, end);
        }
    }

    /**
     * Prefs file name and key for the recent emojis JSON; the key also serves as the log tag.
     */
    private static final String SP_FILE_PATH = "emoji_panel_util";
    private static final String KEY_SP_RECENT_EMOJI = "sp_key_recent_emoji";

}

/*
 * Turns bracketed emoji tags in text typed into an EditText into inline image spans, and is
 * registered as the PublishTextSpanProvider service. createSpannable finds the tags with
 * EmojiUtil2, loads the emoji data, keeps only recognised tags, then calls addEmojiSpan for each
 * one with a size taken from the EditText's text size. addEmojiSpan attaches an image only when
 * the emoji's image file is on disk, and reuses bitmaps through EmojiBitmapCache.
 */
package com.tencent.news.ui.emojiinput.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.newslist.entry.EmojiDataRegistry;
import com.tencent.news.publish.api.PublishTextSpanProvider;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.controller.EmojiBitmapCache;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.model.EmojiToken;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * 表情输入自定义Span实现
 */
@Service(service = PublishTextSpanProvider.class)
public class EmojiSpanService implements PublishTextSpanProvider {

    /**
     * Each method first hands off to a registered redirector when one exists, and then skips its
     * own body.
     */
    public EmojiSpanService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public SpannableString createSpannable(@NonNull final EditText editText, @NonNull final String input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19066, (short) 2);
        if (redirector != null) {
            return (SpannableString) redirector.redirect((short) 2, this, editText, input);
        }
        // Returns null rather than a spannable when the input is empty or when no recognised tag
        // remains, so callers must handle null.
        if (StringUtil.isEmpty(input)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(input);
        List<EmojiToken> emojiTokenList = EmojiUtil2.matchEmojiTags(spannableString);
        // The registry is initialised only when some tag matched, and before filtering, because
        // filterEmojiMatches removes every token while the default emoji list is empty.
        if (!CollectionUtils.isEmpty(emojiTokenList)) {
            // 加载表情列表
            EmojiDataRegistry.getInstance().init(editText.getContext());
        }
        // 匹配后续逻辑：过滤匹配到的表情标签
        EmojiUtil2.filterEmojiMatches(emojiTokenList);
        if (CollectionUtils.isEmpty(emojiTokenList)) {
            return null;
        }
        // 这里只需要设置显示的尺寸
        int emojiSize = (int) editText.getTextSize() + EmojiDimens.emojiPanelPadding;
        for (EmojiToken emojiToken : emojiTokenList) {
            addEmojiSpan(spannableString, emojiSize, emojiToken);
        }
        return spannableString;
    }

    /**
     * 给相应的emoji Token添加Span
     */
    public final void addEmojiSpan(SpannableString emSpannable, int emojiSize, EmojiToken match) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19066, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, emSpannable, Integer.valueOf(emojiSize), match});
            return;
        }
        // label holds the emoji id that filterEmojiMatches wrote; an empty range or an empty label
        // adds nothing.
        String emojiCode = match.label;
        if (match.end > match.start && !StringUtil.isEmpty(emojiCode)) {
            String imgPath = EmojiStore.getImgPath(emojiCode);

            // No span is added when the image path is empty or the image file is missing, so the
            // raw tag text stays visible.
            if (!StringUtil.isEmpty(imgPath) && EmojiStore.isImageFileExists(new EmojiItem(emojiCode))) {
                // Bitmaps are cached by emoji id, so a file is decoded only when the cache has no
                // entry for it.
                Bitmap bitmap = EmojiBitmapCache.getInstance().getCachedBitmap(emojiCode);
                if (null == bitmap) {
                    bitmap = EmojiUtil2.loadBitmapFromPath(imgPath);
                    EmojiBitmapCache.getInstance().putBitmap(emojiCode, bitmap);
                }

                BitmapDrawable drawable = new BitmapDrawable(AppUtil.getGlobalApplication().getResources(), bitmap);
                // Square bounds from emojiSize; the bitmap is scaled to them when drawn.
                drawable.setBounds(0, 0, emojiSize, emojiSize);
                // 每个表情使用独立的span对象
                OffsetImageSpan labelSpan = new OffsetImageSpan(drawable);
                // Reusing one span object would not add a second image, since setSpan on a span
                // already attached only moves it to the new range.
                emSpannable.setSpan(labelSpan, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

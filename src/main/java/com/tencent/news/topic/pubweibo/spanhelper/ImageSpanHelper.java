/*
 * Builds the inline picture link shown in a weibo text. buildSpannable lays out a space, an
 * icon-font glyph, a fixed label and a trailing space, and colours the whole run with the
 * inherited colour; when clickable is set and an image item exists, it also attaches an
 * ImageClickListener. The glyph gets a font span, both padding spaces get MarginSpans, and a
 * zero-width space is appended after. A click reports the title area and opens the single image
 * through the gallery service, while getData and getId expose the item and the "IMG" key to the
 * base class.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tencent.news.font.api.service.FontService;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.gallery.api.GalleryPhotoApi;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.spanhelper.WBImageItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.ui.view.ColoredClickableSpan;

import java.util.Collections;

/**
 * Description: weibo 里面的图片span
 */

public class ImageSpanHelper extends BaseSpanHelper<WBImageItem> {

    /**
     * Source of the picture; when it is null the span is only coloured and never clickable.
     */
    public WBImageItem imageItem;

    public ImageSpanHelper(
            Context context,
            Item item,
            String text,
            boolean clickable,
            WBImageItem imageItem) {
        super(context, item, text, clickable);
        this.imageItem = imageItem;
    }

    @Override
    public Object getData() {
        return getImageItem();
    }

    public WBImageItem getImageItem() {
        return imageItem;
    }

    public Spannable buildSpannable() {
        // The glyph sits at index 1, after the leading space, so the font span below covers [1,
        // icon.length() + 1); with a one-char glyph and the four-char label the string is 7 long,
        // giving a font span of [1,2) and margins of [0,1) and [6,7).
        String icon = IconFontManager.resolveText("xwpicnew");
        String text = " " + icon + "\u67E5\u770B\u56FE\u7247 ";
        // Records the glyph in the inherited registry before it is placed in the text.
        registry.add(icon);

        SpannableString spannableString = new SpannableString(" " + icon + "\u67E5\u770B\u56FE\u7247 ");
        if (clickable && imageItem != null) {
            spannableString.setSpan(new ColoredClickableSpan(color, text,
                    new ImageClickListener(WBImageItem.toImage(imageItem), context,
                            ImageSpanHelper.this.item, ImageSpanHelper.this.text)),
                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        spannableString.setSpan(Services.getMayNull(PaintFontService.class, FontService::createSpan), 1, icon.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MarginSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MarginSpan(), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //在末尾加一个占位ZWSP
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString).append("\u200b");
        return spannableStringBuilder;

    }

    @Override
    public String getId() {
        return "IMG";
    }

    public static class ImageClickListener implements ColoredClickableSpan.OnSpanClickListener {
        public Image image;
        public Context context;

        public ImageClickListener(Image image, Context context, Item item, String text) {
            this.image = image;
            this.context = context;
        }

        /**
         * Opens a one-image list at index 0; onSpanClick drops the click when image or context is
         * null, and runs the title-area report before the gallery service call.
         */
        private void showGallery(GalleryPhotoApi galleryPhotoApi) {
            galleryPhotoApi.openPhotoViewerSimple(context, Collections.singletonList(image), 0, null);
        }

        @Override
        public void onSpanClick(String spanText, View view) {
            if (null != image && context != null) {
                ArticleTitleReporter.INSTANCE.reportTitleArea(view, "image");
                Services.callMayNull(GalleryPhotoApi.class, api -> showGallery(api));
            }
        }
    }
}

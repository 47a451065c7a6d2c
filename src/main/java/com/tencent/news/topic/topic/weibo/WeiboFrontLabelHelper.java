/*
 * Builds the prefix of a weibo list item's text: a front label, drawn as an image or as a coloured
 * word badge, and a bold front title, all added to a caller's SpannableStringBuilder. bindLabel
 * must run first, since it stores the context, TextView, Item and original label that every append
 * method reads. It stores them only when the item has a non-empty front label list and the real
 * activity is a BaseActivity. When the label image is not yet loaded, a placeholder is drawn and
 * the loader's callback later asks the listener to bind again, so the text can be rebuilt with the
 * bitmap.
 */
package com.tencent.news.topic.topic.weibo;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.ImageLoader.ImageResult;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.view.FlaggedItem;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class WeiboFrontLabelHelper {
    public Context context;

    public TextView labelView;
    public Item item;
    public String labelText;

    public interface LabelBindListener {
        void onLabelBound(TextView view, String originLabel, Item item);
    }

    public WeiboFrontLabelHelper.LabelBindListener listener;

    public WeiboFrontLabelHelper(WeiboFrontLabelHelper.LabelBindListener listener) {
        this.listener = listener;
    }

    public void bindLabel(TextView view, String originLabel, Item item) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // A ProxyActivity is unwrapped so that the BaseActivity check, and the image loader that
        // later receives this context, use the real activity.
        if (context instanceof ProxyActivity) {
            context = ((ProxyActivity) context).getRealActivity();
        }
        if (item == null || item.getFront_label_info() == null || CollectionUtils.isEmptyArray(item.getFront_label_info().labelList)
                || !(context instanceof BaseActivity)) {
            return;
        }
        this.context = context;
        labelView = view;
        this.item = item;
        labelText = originLabel;

    }

    public void appendFrontLabel(SpannableStringBuilder style) {
        if (item == null || item.getFront_label_info() == null || CollectionUtils.isEmptyArray(item.getFront_label_info().labelList)
                || style == null || labelView == null || !(context instanceof BaseActivity)) {
            return;
        }
        ListItemLeftBottomLabel[] labelList = item.getFront_label_info().labelList;
        // The start index is taken before anything is appended, so each span covers only the
        // characters added here.
        int startIndex = style.length();
        // 只使用第一个 label
        if (CollectionUtils.isEmptyArray(labelList)) {
            return;
        }
        ListItemLeftBottomLabel model = labelList[0];
        // The image form needs both the day and the night picture URLs. Otherwise a non-blank word
        // is drawn as a badge, and if neither holds, nothing is appended.
        if (!TextUtils.isEmpty(model.frontTagPic) && !TextUtils.isEmpty(model.frontTagPicNight)) {
            int labelHeight = DimenUtils.getDimens(ResourceIds.frontLabelHeight);
            int labelWidth = DimenUtils.getDimens(ResourceIds.frontLabelWidth);

            final float textSize = labelView.getTextSize();
            // This scales the label to the text height. With a text size of 42px, a label height
            // of 28 and a width of 60, the ratio is 1.5 and the bounds become 90 by 42.
            final float ratio = textSize / labelHeight;

            Drawable drawable = loadLabelDrawable(labelView, labelText, item, model);
            // 按文字大小等比缩放图片
            drawable.setBounds(0, 0, (int) (labelWidth*ratio), (int) (labelHeight *ratio));

            OffsetImageSpan imageSpan = new OffsetImageSpan(drawable);
            // 追加一个空格作为图片 span 的占位字符
            style.append(" ");
            // The image span covers only the one placeholder space, from startIndex to startIndex
            // + 1.
            style.setSpan(imageSpan, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            addLabelShowType(item, model);
        } else if (!StringUtil.isBlank(model.getWord())) {
            appendLabelSpan(labelView, model, style, startIndex);
        }

    }

    /**
     * Label type 10 adds extra show type 8192 and type 11 adds 16384. Any other type adds nothing.
     */
    public final void addLabelShowType(@NonNull Item item, ListItemLeftBottomLabel labelModel) {

        if (labelModel.getType() == 10) {
            item.addExtraShowType(8192);
        } else if (labelModel.getType() == 11) {
            item.addExtraShowType(16384);
        }
    }

    /**
     * Appends the word and spans exactly its characters with a badge built from the model's day
     * and night background and text colours. The badge takes the view's text size so it scales
     * with the surrounding text.
     */
    public static void appendLabelSpan(@NonNull TextView textView, @NonNull ListItemLeftBottomLabel model, @NonNull SpannableStringBuilder style, int startIndex) {
        String word = model.getWord();
        style.append(word);

        IconTextSpan span = new FlaggedItem(
                model.getUpBgColorInt(false),
                model.getUpBgColorInt(true),
                model.getUpTextColorInt(false),
                model.getUpTextColorInt(true), word);

        span.setTextSize(textView.getTextSize());
        span.setExtraWidth(0);
        style.setSpan(span, startIndex, startIndex + word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends the title and a newline, and makes both bold. It returns without change when the
     * title is empty or bindLabel has not stored a view and a BaseActivity context.
     */
    public void appendFrontTitle(SpannableStringBuilder style) {
        if (item == null || item.getFront_label_info() == null || TextUtils.isEmpty(item.getFront_label_info().title) || style == null || labelView == null || !(context instanceof BaseActivity)) {
            return;
        }
        int startIndex = style.length();

        style.append(item.getFront_label_info().title).append("\n");
        style.setSpan(new StyleSpan(Typeface.BOLD), startIndex, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * Returns a drawable at once: the bitmap when the loader already has it, or else the
     * placeholder resource. A bitmap that arrives later reaches the callback made here. The cast
     * depends on bindLabel having accepted only a BaseActivity context.
     */
    public final Drawable loadLabelDrawable(TextView textView, String originLabel, @NonNull Item item, ListItemLeftBottomLabel labelModel) {
        String frontTagPic = SkinHelper.isNightMode() ? labelModel.frontTagPic : labelModel.frontTagPicNight;
        ImageLoadCallback cb = createImageCallback(textView, originLabel, item);

        ImageResult imageResult = ImageLoader.getInstance().loadImage(frontTagPic, frontTagPic, ImageType.SMALL_IMAGE, cb, (BaseActivity) context);
        if (imageResult != null && imageResult.getBitmap() != null) {
            return new BitmapDrawable(imageResult.getBitmap());
        } else {
            return SkinHelper.getDrawableRes(ResIdsPrimary.labelImagePlaceholder);
        }
    }

    /**
     * The callback ignores progress and errors. Only a response that carries a bitmap can start a
     * rebind.
     */
    public final ImageLoadCallback createImageCallback(TextView textView, String originLabel, @NonNull Item item) {
        return new ImageLoadCallback() {
            @Override
            public void onReceiving(ImageResult task, int cur, int total) {
            }

            @Override
            public void onResponse(ImageResult task) {
                if (task == null || task.getBitmap() == null) {
                    return;
                }
                // The id comparison drops responses for an item that this helper no longer holds,
                // for example after bindLabel has run again for another item.
                if (getItem(WeiboFrontLabelHelper.this).getId().equals(item.getId())) {

                    // A detached view or a missing listener gets no rebind.
                    if (textView.isAttachedToWindow() && getListener(WeiboFrontLabelHelper.this) != null) {
                        getListener(WeiboFrontLabelHelper.this).onLabelBound(textView, originLabel, item);
                    }

                }

            }

            @Override
            public void onError(ImageResult task) {

            }
        };
    }


    /**
     * These static accessors read the helper's current fields from inside the anonymous callback.
     */
    public static LabelBindListener getListener(WeiboFrontLabelHelper helper) {
        return helper.listener;
    }

    public static Item getItem(WeiboFrontLabelHelper helper) {
        return helper.item;
    }
}

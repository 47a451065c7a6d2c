/*
 * Reserves room at the start of a list item's title for a separate label view (anchorView) and
 * lines that view up with the title's first line. buildTitle and buildText insert a one-character
 * image span whose width is the anchor's width plus LABEL_GAP. They do this only when
 * shouldShowUpLabel accepts the item, the item has no up label for the channel, and setAnchorView
 * has already supplied an anchor. bindTitleView and bindText then style the title and call
 * centerLabelVertically, which sets the anchor's top margin from the first line's height. If the
 * title has no layout yet, alignment is repeated once through an attach listener; every method
 * first hands its call to a PatchRedirectCenter redirector whenever one is returned.
 */
package com.tencent.news.utilshelper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior;
import com.tencent.news.ui.listitem.behavior.title.size.ClientExpTitleSize;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class UpLabelBehavior extends ItemTextBehavior {
    /**
     * Horizontal gap in pixels added after the anchor's width in the reserved space, read from
     * dimension ResourceIds.D3; the static block assigns it only when no redirector is returned.
     */
    public static int LABEL_GAP;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        } else {
            LABEL_GAP = DimenUtils.getDimen(ResourceIds.D3);
        }
    }

    /**
     * Label view drawn over the reserved space; while null, prependLabelIcon reserves nothing and
     * getAnchorWidth and getAnchorHeight return 0.
     */
    public View anchorView;
    /**
     * Listener currently registered on titleView by addAttachListener, or null once it has fired.
     */
    public View.OnAttachStateChangeListener attachListener;

    public UpLabelBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Must be called before buildTitle, because prependLabelIcon reads the anchor's width when the
     * title text is built.
     */
    public void setAnchorView(View anchorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, anchorView);
            return;
        }
        this.anchorView = anchorView;
    }

    @Override
    public CharSequence buildTitle(String channelKey, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 4);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 4, this, channelKey, item);
        }
        // 在标题前面预留空间给 up label
        final CharSequence seq = super.buildTitle(channelKey, item);
        if (item.getUpLabel(channelKey) != null) {
            // 已有 up label 时不再预留
            return seq;
        }
        // When seq is already a SpannableStringBuilder, prependLabelIcon edits it in place rather
        // than copying it.
        return prependLabelIcon(seq, item);
    }

    @Override
    public void bindTitleView(TextView titleView, String channelKey, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, titleView, channelKey, item);
            return;
        }
        // The text is bound first and styled next, so that centerLabelVertically measures line
        // metrics with the final text size; a size change alters ascent and descent.
        super.bindTitleView(titleView, channelKey, item);
        new ClientExpTitleSize().styleTextView(titleView);
        centerLabelVertically();
    }

    public final void centerLabelVertically() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // A hidden anchor needs no alignment, and without a bound titleView there are no line
        // metrics to align against.
        if (!ViewUtils.isVisible(anchorView) || titleView == null) {
            return;
        }
        // Measuring may create the layout at once, but the listener is still added so alignment
        // runs again with the real width after attach.
        if (titleView.getLayout() == null) {
            // titleView 的 layout 可能还没有生成，先测量，并在 attach 后重新对齐
            ViewUtils.measureByLayoutParams(titleView);
            addAttachListener();
        }
        final Layout layout = titleView.getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            final int anchorHeight = getAnchorHeight();
            // The first line's height is descent minus ascent; with more than one line, spacingAdd
            // is subtracted because the extra line spacing is counted into the first line.
            // Example: ascent -40 and descent 52 give 92; with two lines and spacingAdd 6 this
            // gives 86.
            int textHeight = titleView.getLayout().getLineDescent(0) -
                             titleView.getLayout().getLineAscent(0) - (layout.getLineCount() > 1 ? (int) layout.getSpacingAdd() : 0);
            // When the anchor is at least as tall as the line, the existing top margin is left as
            // it is and is not reset. Example: anchor 30 and text 46 give a top margin of (46 -
            // 30) / 2 = 8.
            if (anchorHeight >= textHeight) {
                // 直接放置在第一行即可
                return;
            }
            // 让 anchorView 与第一行文字垂直居中
            ViewUtils.setTopMargin(anchorView, Math.max(0,
                    (textHeight - anchorHeight) / 2));
        }
    }

    public final int getAnchorHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        if (anchorView == null) {
            return 0;
        }
        // Before the first layout pass getHeight is 0, so the anchor is measured from its layout
        // params and its measured height is used.
        int h = anchorView.getHeight();
        if (h <= 0) {
            ViewUtils.measureByLayoutParams(anchorView);
            h = anchorView.getMeasuredHeight();
        }
        return h;
    }

    public final int getAnchorWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        if (anchorView == null) {
            return 0;
        }
        // Works like getAnchorHeight: the laid-out width is used when it is positive, otherwise
        // the width measured from layout params.
        int w = anchorView.getWidth();
        if (w <= 0) {
            ViewUtils.measureByLayoutParams(anchorView);
            w = anchorView.getMeasuredWidth();
        }
        return w;
    }

    public final CharSequence prependLabelIcon(CharSequence seq, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 7);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 7, this, seq, item);
        }
        if (shouldShowUpLabel(item) && anchorView != null) {
            final SpannableStringBuilder ssb;
            // A SpannableStringBuilder passed in is mutated and returned, so the caller's builder
            // gains the placeholder; any other CharSequence is copied.
            if (seq instanceof SpannableStringBuilder) {
                ssb = (SpannableStringBuilder) seq;
            } else {
                ssb = new SpannableStringBuilder(seq);
            }

            // 用一张透明的占位图在标题前留出 anchorView 的宽度
            final Bitmap bmp = Bitmap.createBitmap(getAnchorWidth() + LABEL_GAP, 1,
                    Bitmap.Config.ARGB_8888);
            final Drawable dw = new BitmapDrawable(bmp);
            // Bounds must be set explicitly, because the span sizes itself from the drawable's
            // bounds, and a BitmapDrawable built this way starts with empty bounds.
            dw.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            final OffsetImageSpan span = new OffsetImageSpan(dw);

            // The inserted space is the character the image span draws over; the span covers index
            // 0 to 1 only, so the title text keeps its own spans, now shifted by one.
            ssb.insert(0, " ");// 占位
            ssb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return ssb;
        }
        return seq;
    }

    public final boolean shouldShowUpLabel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        // Checks run in order: a positive live status, then the is724Tag tag gated by the remote
        // switch, then the play flag; any one of them is enough.
        if (ListItemUtils.getLiveStatus(item) > 0) {
            return true;
        }
        if (ItemClassifier.is724Tag(item) && isUpLabelEnabled()) {
            return true;
        }
        if (ItemClassifier.isPlayFlagSet(item)) {
            return true;
        }
        return false;
    }

    public static boolean isUpLabelEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Reads the remote switch "enable_724_up_label" with true passed as its default.
        return RDConfig.getSwitch("enable_724_up_label", true);
    }

    public final void addAttachListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Removes the previous listener so that repeated binds of the same title do not pile up
        // several pending alignments.
        if (attachListener != null) {
            titleView.removeOnAttachStateChangeListener(attachListener);
        }
        this.attachListener = new View.OnAttachStateChangeListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(28329, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UpLabelBehavior.this);
                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28329, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // Posting defers the alignment until after the attach pass, when the title has a
                // layout. The listener then unregisters itself and clears the field, so it fires
                // at most once per addAttachListener call.
                getLabelViewForPost(UpLabelBehavior.this).post(() -> alignLabel());
                getLabelView(UpLabelBehavior.this).removeOnAttachStateChangeListener(getAttachListener(UpLabelBehavior.this));
                setAttachListener(UpLabelBehavior.this, null);
            }

            private void alignLabel() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28329, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                centerLabel(UpLabelBehavior.this);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // Detaching does nothing; the listener stays registered until the next attach.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28329, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, v);
                }
            }
        };
        // Each call stores a new listener in attachListener; a listener still registered from an
        // earlier call is removed first.
        titleView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * These static accessors give the anonymous listener access to the instance's titleView and
     * attachListener, each through its own redirectable entry point.
     */
    public static TextView getLabelViewForPost(UpLabelBehavior proto) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 14);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 14, proto);
        }
        return proto.titleView;
    }

    public static TextView getLabelView(UpLabelBehavior proto) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 16);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 16, proto);
        }
        return proto.titleView;
    }

    public static View.OnAttachStateChangeListener getAttachListener(UpLabelBehavior proto) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 15);
        if (redirector != null) {
            return (View.OnAttachStateChangeListener) redirector.redirect((short) 15, proto);
        }
        return proto.attachListener;
    }

    /**
     * Stores the listener on the instance and returns the same value.
     */
    public static View.OnAttachStateChangeListener setAttachListener(UpLabelBehavior proto, View.OnAttachStateChangeListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 17);
        if (redirector != null) {
            return (View.OnAttachStateChangeListener) redirector.redirect((short) 17, proto, l);
        }
        proto.attachListener = l;
        return l;
    }

    /**
     * Entry point used by the posted alignment; it simply reruns centerLabelVertically on the
     * instance.
     */
    public static void centerLabel(UpLabelBehavior proto) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, proto);
            return;
        }
        proto.centerLabelVertically();
    }

    @Override
    public CharSequence buildText(String channelKey, Object format) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 13);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 13, this, channelKey, format);
        }
        // format must be an Item; any other type makes the cast throw ClassCastException.
        return buildTitle(channelKey, (Item) format);
    }

    @Override
    public void bindText(TextView titleView, String channelKey, Object format) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28330, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, titleView, channelKey, format);
            return;
        }
        // Routes through bindTitleView with the same Item cast, so styling and label alignment
        // also happen on this path.
        bindTitleView(titleView, channelKey, (Item) format);
    }
}

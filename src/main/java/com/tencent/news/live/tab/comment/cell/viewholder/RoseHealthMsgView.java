/*
 * A LinearLayout that shows one health message prefixed by a colored icon-font glyph. Each
 * constructor runs init, which inflates the layout from getLayoutId into this view, finds the text
 * view and calls initPadding. Both hooks are overridable and are called during construction, so a
 * subclass's overrides run before its own constructor body. setMsg writes into the text view found
 * during that setup.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class RoseHealthMsgView extends LinearLayout {
    /**
     * Paddings in pixels, read once from dimension resources at class load. MSG_PADDING is used
     * for left and right, MSG_PADDING_TOP for the top, and FULL_MSG_PADDING for the top in the
     * full-video subclass.
     */
    public static final int MSG_PADDING;
    public static final int MSG_PADDING_TOP;
    public static final int FULL_MSG_PADDING;
    private TextView mHealthMsg;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            // when redirected the paddings keep their default value
            MSG_PADDING = 0;
            MSG_PADDING_TOP = 0;
            FULL_MSG_PADDING = 0;
        } else {
            MSG_PADDING = DimenUtils.getDimens(ResourceIds.MSG_PADDING_DIMEN);
            MSG_PADDING_TOP = DimenUtils.getDimens(ResourceIds.MSG_PADDING_TOP_DIMEN);
            FULL_MSG_PADDING = DimenUtils.getDimens(ResourceIds.FULL_MSG_PADDING_DIMEN);
        }
    }

    public RoseHealthMsgView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // A redirected constructor skips init, leaving the view uninflated and mHealthMsg
            // null.
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Passing this as the root attaches the inflated content as children of this LinearLayout
        // rather than returning a detached view.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        this.mHealthMsg = (TextView) findViewById(LiveStringIds.HEALTH_MSG_TEXT);
        // Padding is applied to this container after inflation, not to the inflated children.
        initPadding();
    }

    /**
     * Called from the lambda in setMsg. It asks the font service for the metric-affecting span
     * that is laid over the icon range.
     */
    private static MetricAffectingSpan createIconFontSpan(PaintFontService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 9);
        if (redirector != null) {
            return (MetricAffectingSpan) redirector.redirect((short) 9, service);
        }
        return service.createSpan();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return LiveAnimIds.HEALTH_MSG;
    }

    /**
     * Example: with MSG_PADDING 16 and MSG_PADDING_TOP 8, the view gets left 16, top 8, right 16
     * and bottom 0.
     */
    public void initPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        setPadding(MSG_PADDING, MSG_PADDING_TOP, MSG_PADDING, 0);
    }

    public void setMsg(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
            return;
        }
        // Null becomes an empty string, so the text is then just the icon and one space.
        String msg = str == null ? "" : str;
        String iconText = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.HEALTH_MSG_ICON));
        // The text is the icon, one space, then the message. Example: a 1-character icon and msg
        // "Rest" give a 6-character string whose spans cover index 0 only, leaving the space and
        // message unstyled.
        SpannableString spannableString = new SpannableString(iconText + " " + msg);
        int length = iconText.length();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so neither span grows when text is inserted
        // at its edges. The font span comes from a service lookup.
        spannableString.setSpan(Services.getMayNull(PaintFontService.class, service -> createIconFontSpan(service)), 0, length, 33);
        // The icon color is read from the context's skin attribute on every setMsg call, so a
        // rebind after a skin change picks up the new color.
        spannableString.setSpan(new ForegroundColorSpan(SkinHelper.getContextColor(getContext(), AttrRes2.HEALTH_MSG_ICON_COLOR)), 0, length, 33);
        ViewUtils.setText(this.mHealthMsg, spannableString);
    }

    public RoseHealthMsgView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public RoseHealthMsgView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23805, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}

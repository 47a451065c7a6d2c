/*
 * Measures how many lines each text would take at a given width and font size, and where its last
 * visible line must be cut to leave room for an ellipsis. handle parses the "numOfLines" JSON
 * string into a list, and measureLines lays out each valid entry with a StaticLayout, recording
 * the line count and then the cut index through trimLines. The whole list is serialized back into
 * the response, so the results reach the caller only through the list entries. Each measurement
 * reuses one shared TextPaint, setting its size before every layout. Each method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.core.bridge.pojo.TextLayoutInfo;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.ui.listitem.TextPaintHolder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class TextLinesBridge implements BridgeHandler {

    public TextLinesBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3702, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean handle(Context context, String action, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3702, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context, action, params, promise);
        }
        if ("getNumOfLines".equals(action)) {
            String numOfLinesStr = params.getString("numOfLines");
            ArrayList list;
            try {
                // Malformed JSON gives null, and CollectionUtils.isEmpty then rejects it together
                // with an empty list. Both cases still return true, because the action was
                // recognized.
                list = GsonProvider.getGsonInstance().fromJson(numOfLinesStr, ArrayList.class);
            } catch (JsonSyntaxException e) {
                list = null;
            }
            if (CollectionUtils.isEmpty(list)) {
                promise.reject("invalid  List<NumOfLines>");
                return true;
            }
            measureLines(list, promise);
            return true;
        }
        return false;
    }

    public final void measureLines(@Nonnull List list, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3702, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list, promise);
            return;
        }
        for (final Object obj : list) {
            // Gson turns JSON objects in a raw ArrayList into LinkedTreeMap. Any other element is
            // skipped but still serialized back unchanged.
            if (!(obj instanceof LinkedTreeMap)) {
                continue;
            }
            LinkedTreeMap<?, ?> map = (LinkedTreeMap<?, ?>) obj;
            // The response is built from list, not from layoutInfo. Invalid entries are skipped
            // and returned as they came in.
            TextLayoutInfo layoutInfo = new TextLayoutInfo(map);
            if (!TextLayoutInfo.isValid(layoutInfo)) {
                continue;
            }
            // The paint comes from TextPaintHolder and is shared, so its text size is reset for
            // every entry before the layout uses it.
            TextPaint textPaint = TextPaintHolder.getPaint();
            textPaint.setTextSize(DimenUtils.dpToPx((float) layoutInfo.textSize));
            // 通过StaticLayout拿到文本的行数
            StaticLayout staticLayout = new StaticLayout(layoutInfo.text, textPaint, DimenUtils.dpToPx((float) layoutInfo.width),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            layoutInfo.setLineCount(staticLayout.getLineCount());
            trimLines(layoutInfo, staticLayout);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("numOfLines", GsonProvider.getGsonInstance().toJson(list));
        // numOfLines is itself a JSON string inside the outer JSON string, so the caller has to
        // decode it twice.
        promise.resolve(GsonProvider.getGsonInstance().toJson(result));
    }

    /**
     * Does nothing when there is no line limit or no ellipsis width, when the ellipsis is not
     * narrower than the box, or when the text already fits in maxLines.
     */
    public final void trimLines(@NonNull TextLayoutInfo layoutInfo, StaticLayout staticLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3702, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, layoutInfo, staticLayout);
            return;
        }
        if ((layoutInfo.maxLines <= 0) || (layoutInfo.ellipsizeWidth <= 0)
                || layoutInfo.ellipsizeWidth >= layoutInfo.width
                || layoutInfo.lineCount <= 0
                || layoutInfo.lineCount <= layoutInfo.maxLines) {
            return;
        }
        // The last line that may be shown is line maxLines - 1, and its start and end are
        // character offsets into the whole text.
        int index = layoutInfo.maxLines - 1;
        CharSequence text = staticLayout.getText();
        int start = staticLayout.getLineStart(index);
        int end = staticLayout.getLineEnd(index);
        CharSequence lineText = text.subSequence(start, end);
        TextPaint textPaint = staticLayout.getPaint();
        float preLineWidth = textPaint.measureText(lineText.toString());
        // Drops one character at a time from the end of that line until line plus ellipsis fit the
        // width, all in px. For example, with width 100px, ellipsis 20px and the line measuring
        // 95px, it trims until the line is at most 80px. The loop also stops once end reaches
        // start.
        while (preLineWidth + DimenUtils.dpToPx((float) layoutInfo.ellipsizeWidth) > DimenUtils.dpToPx((float) layoutInfo.width)) {
            if (end-- <= start) {
                break;
            }
            lineText = text.subSequence(start, end);
            preLineWidth = textPaint.measureText(lineText.toString());
        }
        // The cut point is stored as an offset into the full text, not into the line.
        layoutInfo.setPreEllipsizeIndex(end);
    }

}

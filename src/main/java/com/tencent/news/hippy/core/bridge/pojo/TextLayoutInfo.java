/*
 * Wraps a Gson-parsed map that describes one block of text to measure, and copies its id, title,
 * width, textSize, maxLines and ellipsizeWidth into fields when constructed. Results computed
 * elsewhere (the line count and the index before the ellipsis) come back through the two setters,
 * which write both the field and the same map, so the map carries inputs and outputs together.
 * Every method first asks PatchRedirectCenter for a redirector; when one is returned, the call is
 * handed to it and the method's own body is skipped.
 */
package com.tencent.news.hippy.core.bridge.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TextLayoutInfo {
    /**
     * The constructor stores this reference, and the setters write into it, so whoever passed the
     * map sees the results there.
     */
    public LinkedTreeMap sourceMap;
    public String layoutId;
    public String text;
    public double textSize;
    public double width;

    public int maxLines;
    public double ellipsizeWidth;

    public int lineCount;
    public int preEllipsizeIndex;

    public TextLayoutInfo(LinkedTreeMap sourceMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, sourceMap);
            return;
        }
        // These stay -1 until setLineCount or setPreEllipsizeIndex stores a result.
        this.lineCount = -1;
        this.preEllipsizeIndex = -1;
        this.sourceMap = sourceMap;
        loadFields();
    }

    /**
     * Returns false for null, an empty id or title, or a width or textSize that is not positive; a
     * missing number reads as -1, so it fails here too.
     */
    public static boolean isValid(TextLayoutInfo layoutInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, layoutInfo);
        }
        if (layoutInfo == null) {
            return false;
        } else if (
                TextUtils.isEmpty(layoutInfo.layoutId) ||
                TextUtils.isEmpty(layoutInfo.text) ||
                layoutInfo.width <= 0d ||
                        layoutInfo.textSize <= 0d) {
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "\n\n" + text +
                "\nlineCount:" + lineCount +
                "\nid: " + layoutId +
                "\ntextSize: " + textSize +
                "\nwidth: " + width +
                "\nmaxLines: " + maxLines +
                "\nellipsizeWidth: " + ellipsizeWidth +
                "\npreEllipseIndex: " + preEllipsizeIndex;
    }

    /**
     * Gson parses untyped JSON numbers into Double, so only a Double is read; a missing key or any
     * other type gives -1.
     */
    public final double readDouble(LinkedTreeMap linkedMap, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 8);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 8, this, linkedMap, key);
        }
        if (linkedMap.get(key) instanceof Double) {
            return (double) linkedMap.get(key);
        } else {
            return -1d;
        }
    }

    /**
     * Returns null for a missing key or a non-String value.
     */
    public final String readString(LinkedTreeMap linkedMap, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, linkedMap, key);
        }
        if (linkedMap.get(key) instanceof String) {
            return (String) linkedMap.get(key);
        }
        return null;
    }

    // 读取字段
    public final void loadFields() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.layoutId = readString(sourceMap, "id");
        this.text = readString(sourceMap, "title");
        this.width = readDouble(sourceMap, "width");
        this.textSize = readDouble(sourceMap, "textSize");
        readString(sourceMap, "fontFamily");
        readString(sourceMap, "focusId");

        // The double is truncated to int: 2.0 gives 2, 2.7 gives 2, and a missing value gives -1.
        this.maxLines = (int) readDouble(sourceMap,"maxLines");
        this.ellipsizeWidth = readDouble(sourceMap,"ellipsizeWidth");
    }

    public void setLineCount(int lineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, lineCount);
            return;
        }
        this.lineCount = lineCount;
        // The int is boxed into an Integer when stored in the map.
        sourceMap.put("lineCount", lineCount);
    }

    public void setPreEllipsizeIndex(int preEllipsizeIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3729, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, preEllipsizeIndex);
            return;
        }
        this.preEllipsizeIndex = preEllipsizeIndex;
        sourceMap.put("preEllipsizeIndex", preEllipsizeIndex);
    }

}

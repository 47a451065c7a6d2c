/*
 * Writes streaming voice recognition results into an EditText at the cursor. committedText holds
 * the part of the current utterance already inserted. Each onResult deletes a computed number of
 * characters before the cursor, then updateText inserts the new tail and highlights the
 * in-progress stretch. A result marked as the end clears committedText and restores the default
 * colour; onReset does the same cleanup.
 */
package com.tencent.news.ui.voiceinput;

import android.app.Activity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;

public class VoiceInputTextEditor implements VoiceInputCallback {

    /**
     * A single span is reused: it is removed before each new one is set, so only the latest
     * stretch is coloured.
     */
    public ForegroundColorSpan highlightSpan;

    public EditText editText;

    /**
     * Text of the current utterance already inserted into the EditText; it is empty between
     * utterances.
     */
    public String committedText = "";

    public boolean useHighlight;

    /**
     * When false, onResult returns without changing the text.
     */
    public boolean active = true;

    /**
     * Colour resource ids, resolved with getColor; applyColors swaps both to the group-1
     * attributes when useHighlight is set.
     */
    public int highlightColor = AttrRes2.attrGroup4Sub9;

    public int defaultColor = AttrRes2.attrGroup4Sub6;


    public VoiceInputTextEditor(@NonNull Activity host, @NonNull EditText editText, boolean useHighlight) {
        this.editText = editText;
        this.useHighlight = useHighlight;
        applyColors();
    }


    @Override
    public void onResult(HashMap<String, Object> map) {
        if (map == null) {
            return;
        }

        String text = "";
        boolean isEnd = false;
        try {
            // Entries of the wrong type leave the defaults: empty text and isEnd false.
            if (map.get("text") instanceof String) {
                text = (String)map.get("text");
            }

            if (map.get("isEnd") instanceof Boolean) {
                isEnd = (Boolean)map.get("isEnd");
            }

            if (!active || text == null) {
                return;
            }
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }

        // Deletes getDiffLength(committedText, text) characters before the cursor, then updateText
        // adds whatever is new.
        int len = VoiceInputUtils.getDiffLength(committedText, text);
        deleteChars(len);
        updateText(text, isEnd);
    }

    public final void updateText(@NonNull String text, boolean isEnd) {
        if (StringUtil.isEmpty(text)) {
            return;
        }

        // Example: committedText "ab" and text "abcd" insert "cd" at the cursor and make
        // committedText "abcd"; text that is not longer inserts nothing.
        if (text.length() > committedText.length()) {
            String appendedText = text.substring(committedText.length(), text.length());
            int selectStart = editText.getSelectionStart();
            this.editText.getText().insert(selectStart, appendedText);
            committedText = text;
        }

        // reset committedText if is end
        if (isEnd) committedText = "";

        // After the insert the cursor sits at the end of the new text, so the span covers the
        // committedText.length characters before it, clamped at 0.
        int selEnd = editText.getSelectionStart();
        Spannable spannable = editText.getText();
        if (highlightSpan != null) {
            spannable.removeSpan(highlightSpan);
        }

        if (committedText.length() > 0) {
            highlightSpan = new ForegroundColorSpan(AppUtil.getAppContext().getResources().getColor(highlightColor));
            // INCLUSIVE_EXCLUSIVE colours text inserted at the span's start but not at its end.
            spannable.setSpan(
                    highlightSpan,
                    Math.max(selEnd - committedText.length(), 0),
                    selEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // With no utterance in progress, the whole EditText goes back to the default colour.
            SkinHelper.setTextColorRes(editText, defaultColor);
        }
    }

    public final void deleteChars(int len) {
        if (len == 0) return;
        int selEnd = editText.getSelectionStart();
        // Nothing is deleted when the cursor is at the start.
        if (selEnd == 0) return;

        int selStart = selEnd - len;
        // If fewer than len characters lie before the cursor, no text is deleted, but
        // committedText is still shortened below.
        if (selStart >= 0) {
            this.editText.getText().delete(selStart, selEnd);
        }

        if (StringUtil.isEmpty(committedText)) {
            committedText = "";
            return;
        }

        // len must not exceed committedText's length or substring throws; for example, "abcd" with
        // len 2 leaves "ab".
        committedText = committedText.substring(0, committedText.length() - len);
    }

    @Override
    public void onReset() {
        Spannable spannable = this.editText.getText();
        if (this.highlightSpan != null) {
            spannable.removeSpan(this.highlightSpan);
        }

        SkinHelper.setTextColorRes(editText, defaultColor);
        committedText = "";
    }

    /**
     * Called from the constructor; with useHighlight it switches both colours to the group-1
     * attributes.
     */
    public final void applyColors() {
        if (useHighlight) {
            highlightColor = AttrRes2.attrGroup1Sub6;
            defaultColor = AttrRes2.attrGroup1Sub5;
        }
    }

}

/*
 * Shows a chat row as "name: content" in a single TextView, tinted per message. The text color
 * list read at construction lets bind restore the default color when a recycled holder moves from
 * a tinted message to an untinted one. unbind only clears the text. Methods defer to a
 * PatchRedirectCenter redirector under id 24282 when one is returned.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ilive.uicomponent.chatcomponent.helper.TextFormatter;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ColoredTextHolder extends ChatAdapter.ChatHolder {

    public TextView contentView;

    /**
     * Assigned only in the constructor, before any bind changes the view's color, so it holds the
     * layout's own colors.
     */
    private ColorStateList defaultTextColors;

    public ColoredTextHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24282, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        contentView = (TextView) itemView;
        defaultTextColors = contentView.getTextColors();
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24282, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);

        String uName = message.senderInfo.displayName;
        // TextUtils.isEmpty treats null and "" alike, so a nameless message shows only its
        // content. For example, name "Ann" with content "hi" becomes "Ann: hi" before
        // TextFormatter.format runs.
        uName = TextUtils.isEmpty(uName) ? message.rawStrContent : uName + ": " + message.rawStrContent;
        contentView.setText(TextFormatter.format(uName));

        // A sourceType of 0 restores the view's original color; nonzero values are applied as ARGB ints.
        if (message.sourceType != 0) {
            contentView.setTextColor(message.sourceType);
        } else {
            contentView.setTextColor(defaultTextColors);
        }
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24282, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        contentView.setText("");
    }
}

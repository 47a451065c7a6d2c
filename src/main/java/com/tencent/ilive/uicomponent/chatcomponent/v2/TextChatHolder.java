/*
 * Shows a chat message as "name: content" in the messageText child of the row, colored from the
 * message or restored to the layout's colors. It matches ColoredTextHolder, except that it looks
 * up a child view instead of treating the row itself as the TextView. Methods defer to a
 * PatchRedirectCenter redirector under id 24259 when one is returned.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds;
import com.tencent.ilive.uicomponent.chatcomponent.helper.TextFormatter;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TextChatHolder extends ChatAdapter.ChatHolder {

    public TextView contentView;

    private ColorStateList defaultTextColors;

    public TextChatHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24259, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        // The default color list is read right after the lookup, before any bind recolors the
        // view, so it can be restored later.
        contentView = itemView.findViewById(ChatComponentViewIds.messageText);
        defaultTextColors = contentView.getTextColors();
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24259, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);

        String uName = message.senderInfo.displayName;
        // A null or empty display name leaves just the content; otherwise the name and ": " come
        // first. For example, "Bo" and "ok" give "Bo: ok".
        uName = TextUtils.isEmpty(uName) ? message.rawStrContent : uName + ": " + message.rawStrContent;
        contentView.setText(TextFormatter.format(uName));

        // A nonzero sourceType is used directly as an ARGB color int. Zero restores the saved
        // ColorStateList, so a recycled row does not keep an earlier message's tint.
        if (message.sourceType != 0) {
            contentView.setTextColor(message.sourceType);
        } else {
            contentView.setTextColor(defaultTextColors);
        }
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24259, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        contentView.setText("");
    }
}

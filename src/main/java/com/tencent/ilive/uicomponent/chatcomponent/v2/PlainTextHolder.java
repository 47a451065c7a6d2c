/*
 * Shows a message's raw string content as-is in a row whose root view is a TextView, with no
 * sender name, formatting or color changes. bind sets the text after the base binding and unbind
 * empties it. Each method hands the call to a PatchRedirectCenter redirector under id 24281 when
 * one is returned.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PlainTextHolder extends ChatAdapter.ChatHolder {

    public TextView contentView;

    public PlainTextHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24281, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        // The row view itself must be a TextView, since it is cast directly rather than searched
        // for a child.
        contentView = (TextView) itemView;
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24281, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);
        // rawStrContent goes straight to the view without TextFormatter, unlike the holders that
        // prefix the sender name.
        contentView.setText(message.rawStrContent);
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24281, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        contentView.setText("");
    }
}

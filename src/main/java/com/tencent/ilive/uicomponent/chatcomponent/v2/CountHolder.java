/*
 * Displays one line built from a localized format string and the message's messageType value, in a
 * row whose root view is the TextView. bind fills it after the base binding and unbind empties it.
 * Both methods, like the constructor, hand off to a PatchRedirectCenter redirector under id 24288
 * when one exists.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CountHolder extends ChatAdapter.ChatHolder {

    public TextView contentView;

    public CountHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24288, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        contentView = (TextView) itemView;
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24288, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);

        // String.format uses the default locale here, and messageType is the only argument
        // supplied to countFormat's placeholders.
        contentView.setText(String.format(getString(MiniSdkStrings.countFormat), message.messageType));
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24288, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        contentView.setText("");
    }
}

/*
 * Renders a chat row as the sender's name followed by a fixed suffix string. Only the name part is
 * styled as a clickable link, in the name color and without underline. bind runs the base holder
 * binding and then bindClickableName, which builds a SpannableString, attaches a ClickableSpan
 * over the name's characters and installs a movement method so the span can receive touches.
 * unbind clears the text for reuse. Each method first asks PatchRedirectCenter for a redirector
 * under this class's id (24277, and 24276 for the span) and hands the call over when one exists.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ilive.uicomponent.chatcomponent.helper.LinkMovementHelper;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.livesdk.minisdkdepend.MiniSdkColors;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClickableNameHolder extends ChatAdapter.ChatHolder {

    public TextView contentView;

    public ClickableNameHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24277, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        // The whole row view is the TextView, so a layout whose root is not a TextView fails this
        // cast.
        contentView = (TextView) itemView;
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24277, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);
        bindClickableName(message);
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24277, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        contentView.setText("");
    }

    public final void bindClickableName(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24277, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, message);
            return;
        }
        // String.valueOf turns a null displayName into the text "null" rather than throwing.
        String nickname = String.valueOf(message.senderInfo.displayName);
        String appendStr = getString(MiniSdkStrings.nameSuffix);
        SpannableString ss = new SpannableString(nickname + appendStr);
        // The span runs from 0 to nickname.length(), so the suffix stays plain.
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span, while text added at
        // its end stays outside.
        ss.setSpan(new ClickableSpan() {
            {
                IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(24276, (short) 1);
                if (spanRedirector != null) {
                    spanRedirector.redirect((short) 1, this, ClickableNameHolder.this);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24276, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, ds);
                    return;
                }
                // Starting from the superclass's link styling, the underline is turned off and the
                // text color is replaced with the name color, so the name reads as a colored label
                // rather than a hyperlink.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getColor(MiniSdkColors.nameColor));
            }

            @Override
            public void onClick(@NonNull View widget) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24276, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, widget);
                }
            }
        }, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(ss);
        // A TextView only forwards touches to a ClickableSpan when it has a movement method; the
        // instance from LinkMovementHelper.getInstance() fills that role. Long-click is disabled
        // afterwards.
        contentView.setMovementMethod(LinkMovementHelper.getInstance());
        contentView.setLongClickable(false);
    }
}

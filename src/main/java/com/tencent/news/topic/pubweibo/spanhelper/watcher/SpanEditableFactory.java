/*
 * Builds the Editable a text view edits, adding one AnimEndCallback span, parameterised with
 * SpanProvider.class, over the whole starting text.
 */
package com.tencent.news.topic.pubweibo.spanhelper.watcher;

import android.text.Editable;
import android.text.Spanned;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.pubweibo.spanhelper.SpanProvider;

public class SpanEditableFactory extends Editable.Factory {
    public SpanEditableFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // When a redirector exists for this id, its Editable is returned as is, so the span below
        // is not added.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19578, (short) 2);
        if (redirector != null) {
            return (Editable) redirector.redirect((short) 2, (Object) this, (Object) source);
        }
        Editable editable = super.newEditable(source);
        // INCLUSIVE_INCLUSIVE makes the span grow when text is typed at either end, so it keeps
        // covering all the text; for an empty source it starts zero-length at 0 and grows from
        // there.
        editable.setSpan(new AnimEndCallback<>(SpanProvider.class), 0, source.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return editable;
    }
}

/*
 * A poster content view that draws nothing of its own and holds no children. It implements
 * PosterShareContent, so callers can use it wherever a poster body is expected. The constructors,
 * adaptDensity and setData(String, Item) first ask PatchRedirectCenter for a redirector under key
 * 23409 and their own index, and pass the call to it when one is returned. The other two setData
 * overloads send items and comments to PosterShareBinder.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

public class EmptyShareView extends View implements PosterShareContent {
    public EmptyShareView(Context context) {
        super(context);
        // No return follows the redirect in any constructor here, so super(context) has already
        // run whether or not a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23409, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public EmptyShareView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23409, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public EmptyShareView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23409, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23409, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    /**
     * The parameter order is item then string, unlike the interface's setData(String, Item). This
     * overload goes straight to PosterShareBinder with no redirector check, and so does the
     * comment overload below.
     */
    public void setData(@NonNull Item item, @NonNull String str) {
        PosterShareBinder.bindData(this, item, str);
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void setData(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23409, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, item);
        }
    }

    @Override // com.tencent.news.share.view.poster.PosterShareContent
    public void setData(Comment[] commentArr, Item item) {
        PosterShareBinder.bindComments(this, commentArr, item);
    }
}

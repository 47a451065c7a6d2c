/*
 * A FrameLayout that hosts one corner view made by a subclass and forwards data to the subclass's
 * binding logic. Construction reads the corner-size attribute in init, stores the context, then
 * initView creates the view, adds it as a child and applies the size if one was given. Item data
 * reaches the bindable through its setData method, and CornerLabelEntity data reaches it through
 * bind. The bindable comes from getCornerLogic(cornerView) on each call. Every method checks for a
 * redirector first.
 */
package com.tencent.news.ui.cornerlabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.CornerLabelAttrs;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;

public abstract class CornerLabel<V extends CornerLabelView> extends FrameLayout {
    /**
     * Assigned in the three-argument constructor right before initView, so createCornerView
     * implementations can read it; it is still null while init runs.
     */
    public Context mContext;
    /**
     * Pixel size from the corner-size attribute, or -1 when the attribute is absent; only values
     * of 0 or more are pushed to the view.
     */
    public int cornerSize;

    /**
     * Set once by initView and null before it.
     */
    public V cornerView;

    public CornerLabel(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public V getCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 6);
        if (redirector != null) {
            return (V) redirector.redirect((short) 6, this);
        }
        return cornerView;
    }

    public CornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Every constructor ends here. When a redirector is returned it replaces the whole setup, so
     * init and initView are skipped. Otherwise the order matters: init fills cornerSize, mContext
     * is assigned, then initView uses both.
     */
    public CornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Overrides must call through here; otherwise cornerSize keeps the field default 0 and
     * initView applies a zero radius.
     */
    @CallSuper
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs);
            return;
        }
        // Requests a single attribute, so index 0 of the result is that attribute; the array is
        // recycled once the value is copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{CornerLabelAttrs.cornerSizeAttr});
        this.cornerSize = a.getDimensionPixelSize(0, -1);// default is  -1, denote globe setting.
        a.recycle();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // init cornerView
        cornerView = createCornerView();
        addView(cornerView.getView());

        // Example: a layout size of 6px gives cornerSize 6 and setCornerRadius(6); with no
        // attribute cornerSize is -1 and the view keeps its own radius.
        if (cornerSize >= 0) {
            cornerView.setCornerRadius(cornerSize);
        }
    }

    @NonNull
    public abstract V createCornerView();

    @NonNull
    public abstract CornerLabelBindable getCornerLogic(V cornerView);

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        getCornerLogic(cornerView).setData(item);
    }

    public void setData(CornerLabelEntity cornerLabelEntity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26724, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cornerLabelEntity);
            return;
        }
        getCornerLogic(cornerView).bind(cornerLabelEntity);
    }
}

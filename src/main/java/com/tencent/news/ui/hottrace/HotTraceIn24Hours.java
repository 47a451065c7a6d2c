/*
 * Builds a list card that inflates its layout, styles the title and creates a HotTraceItemHolder
 * over the inflated root. Binding, show and hide, and write-back events are passed on to that
 * holder. Width setters resize the content container and recompute the holder's cover aspect ratio
 * from the list image ratio less one row height. The remaining list callbacks, checkSelectedItem
 * and onSelected, do nothing of their own and act only when PatchRedirectCenter returns a
 * redirector. Subclasses change the layout and sizes by overriding getLayoutId, init and
 * resetImageAspectRatio, which the base constructors reach.
 */
package com.tencent.news.ui.hottrace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsSecondary;
import com.tencent.news.ui.listitem.behavior.title.size.ClientExpTitleSize;
import com.tencent.news.ui.listitem.common.ListItemView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * List card for the 24-hour hot trace; list lifecycle and write-back events are passed to
 * HotTraceItemHolder.
 */
public class HotTraceIn24Hours extends RelativeLayout implements ListItemView, WriteBackEventListener, ListAttachListener {
    public Context mContext;
    /**
     * The content container found by ResIds.contentContainer; setParentViewWidth does nothing
     * while it is null.
     */
    private ViewGroup mParentView;
    /**
     * Inflating with this view as the root returns the root, so mRoot is the card itself.
     */
    public View mRoot;
    /**
     * Created in init and used by each forwarding method; it exists only after init has run
     * without a redirector.
     */
    public HotTraceItemHolder viewHolder;

    public HotTraceIn24Hours(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // init is overridable and runs here, inside the constructor, so a subclass override
        // executes before the subclass's own constructor body.
        init(context);
    }

    @Override
    public boolean checkSelectedItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 8);
        // Without a redirector this returns false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, this, item)).booleanValue() : false;
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, this)).intValue() : HotLayoutIds.hotTraceIn24Hours;
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // getLayoutId is read here, so a subclass override picks the layout for that subclass.
        View inflate = RelativeLayout.inflate(getContext(), getLayoutId(), this);
        this.mRoot = inflate;
        this.mParentView = (ViewGroup) inflate.findViewById(ResIds.contentContainer);
        // The holder is built after inflation because it is given the inflated root to find its
        // views in.
        this.viewHolder = new HotTraceItemHolder(this.mRoot);
        // Applies the ClientExpTitleSize style to the title text; subclasses can restyle that view
        // after calling this method.
        new ClientExpTitleSize().styleTextView((TextView) this.mRoot.findViewById(ResIds.titleText));
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, recyclerView, str);
        } else {
            this.viewHolder.onListHide(recyclerView, str);
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, recyclerView, str);
        } else {
            this.viewHolder.onListShow(recyclerView, str);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listWriteBackEvent);
        } else {
            this.viewHolder.onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    public void resetImageAspectRatio(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
            return;
        }
        float f = i;
        // The cover height is the height the list image ratio gives for this width, minus one row
        // height, and the ratio is the width over that height. For example, width 1000 and list
        // ratio 2 give 500; less a row height of 100 that leaves 400, so the ratio is 2.5. The
        // width must give a height above one row height for the ratio to be positive.
        this.viewHolder.setCoverAspectRatio(f / ((f / AppUtil.getFloatResource(AppUtil.getGlobalApplication(), ResIdsSecondary.listImageRatio)) - DimenUtils.getDimenPx(DrawableResIds.rowHeight)));
    }

    @Override
    public void setItemData(Item item, String str) {
        // A null item leaves the holder's previous binding in place; otherwise the item is bound,
        // and the string argument is not used.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, str);
        } else if (item == null) {
        } else {
            this.viewHolder.bindItem(item);
        }
    }

    public void setItemWidth(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
        } else {
            // Goes through the overridable resetImageAspectRatio, so a subclass's row height
            // applies.
            resetImageAspectRatio(i);
        }
    }

    @Override
    public void setParentViewWidth(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
        } else if (this.mParentView == null) {
        } else {
            // RelativeLayout params are updated in place. Any other type, or none, is replaced by
            // new params with width i and WRAP_CONTENT (-2) height, which drops their other
            // settings.
            RelativeLayout.LayoutParams layoutParams = this.mParentView.getLayoutParams() instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) this.mParentView.getLayoutParams() : null;
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(i, -2);
            } else {
                layoutParams.width = i;
            }
            // Setting the params back requests a new layout pass with the new width.
            this.mParentView.setLayoutParams(layoutParams);
        }
    }

    public HotTraceIn24Hours(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public HotTraceIn24Hours(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }

    /**
     * This callback and the list callbacks after it have no local body; they act only through a
     * redirector.
     */
    @Override
    public void onListDestroy(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, recyclerView, str);
        }
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, recyclerView, str, Integer.valueOf(i)});
        }
    }

    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, recyclerView, str, Integer.valueOf(i)});
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, recyclerView, str);
        }
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String str, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, recyclerView, str, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }

    @Override
    public void onSelected(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9454, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
        }
    }
}

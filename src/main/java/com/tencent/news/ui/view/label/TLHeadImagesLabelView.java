/*
 * A list label that shows a row of head images built from a label's thumbnails. setData maps each
 * Image to its URL and creates a TLTopicUserGroupView the first time it is needed. It then
 * attaches that view under this FrameLayout, refreshes it with the URLs, and sets both this view's
 * width and a plain spacer child's width from the group's size. The static getWidth gives a head
 * width from label data alone, with no view instance. getViewType reports 5, the head-images key
 * that TLLabelListPool uses to bucket recycled views.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.topic.topic.view.TLTopicUserGroupView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.functions.Func1;

public class TLHeadImagesLabelView extends FrameLayout implements LabelItemView {
    /**
     * Created on the first setData that has non-empty thumbnails, and reused after that.
     */
    private TLTopicUserGroupView mUserGroupView;
    /**
     * Plain child View added in init; every setData that has thumbnails gives it the same width as
     * this label.
     */
    private View mWidthView;

    public TLHeadImagesLabelView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    /**
     * Maps each Image to its URL through ListItemUtils.mapList, calling the Func1 below; a null
     * Image becomes an empty string.
     */
    private static List<String> getHeadUrlList(List<Image> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, list);
        }
        return ListItemUtils.mapList(list, new Func1() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28217, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this);
                }
            }

            public String extractUrl(Image image) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28217, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, (Object) this, (Object) image);
                }
                if (image == null) {
                    return "";
                }
                return image.getUrl();
            }

            @Override // rx.functions.Func1
            public Object call(Object object) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28217, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, (Object) this, object);
                }
                return extractUrl((Image) object);
            }
        });
    }

    /**
     * Static, so a width can be computed before any view exists; a null label gives 0, otherwise
     * the thumbnail URLs go to TLTopicUserGroupView.getHeadWidth.
     */
    public static int getWidth(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, listItemLeftBottomLabel)).intValue();
        }
        if (listItemLeftBottomLabel == null) {
            return 0;
        }
        return TLTopicUserGroupView.getHeadWidth(getHeadUrlList(listItemLeftBottomLabel.getThumbnailsList()));
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // The only child added at construction; the group view joins later in setData.
        this.mWidthView = new View(getContext());
        addView(this.mWidthView);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, (Object) this)).intValue();
        }
        // Must equal the code TLLabelListPool.resolveViewType gives label type 12
        // (TYPE_HEAD_IMAGES); otherwise recycle would file this view under a key that obtain never
        // reads.
        return 5;
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public void setData(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) listItemLeftBottomLabel);
        } else if (listItemLeftBottomLabel == null) {
            ViewUtils.setVisibility(this, 8);
        } else {
            List<Image> thumbnailsList = listItemLeftBottomLabel.getThumbnailsList();
            if (CollectionUtils.isEmpty(thumbnailsList)) {
                ViewUtils.setVisibility(this, 8);
                return;
            }
            if (this.mUserGroupView == null) {
                this.mUserGroupView = new TLTopicUserGroupView(getContext());
            }
            // If the group view is attached somewhere else or nowhere, it is first detached and
            // then added here; Android's addView throws when a child already has a parent.
            if (this.mUserGroupView.getParent() != this) {
                ViewUtils.removeFromParent((View) this.mUserGroupView);
                addView(this.mUserGroupView);
            }
            // Visibility is set back explicitly, because an earlier empty setData may have hidden
            // this view.
            ViewUtils.setVisibility(this, 0);
            ViewUtils.setVisibility((View) this.mUserGroupView, 0);
            this.mUserGroupView.refresh(getHeadUrlList(thumbnailsList));
            // Width is one MARGIN_LEFT for each unit getSize() reports, plus MARGIN_LEFT_LEFT and
            // one HEAD_SIZE; for example, getSize() of 3 gives 3×MARGIN_LEFT + MARGIN_LEFT_LEFT +
            // HEAD_SIZE.
            int size = (TLTopicUserGroupView.MARGIN_LEFT * this.mUserGroupView.getSize()) + TLTopicUserGroupView.MARGIN_LEFT_LEFT + TLTopicUserGroupView.HEAD_SIZE;
            ViewUtils.setWidth((View) this, size);
            // The spacer child gets the same width as this label.
            ViewUtils.setWidth(this.mWidthView, size);
        }
    }

    public TLHeadImagesLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Unlike the one-argument constructor of SimpleCommonUserView, each constructor here calls
        // super directly and runs init itself.
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        } else {
            init();
        }
    }

    public TLHeadImagesLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28218, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init();
        }
    }
}

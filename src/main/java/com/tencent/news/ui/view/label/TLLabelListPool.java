/*
 * A per-Context pool of list label views, keyed by a view-type code. obtain maps a label's type to
 * a code and reuses the first still-live pooled view with that code for the same Context;
 * otherwise it builds a fresh view through createView. recycle files a view under its own
 * getViewType, and discard removes it again. Contexts are held weakly by a WeakHashMap and views
 * by weak references, so the pool alone does not keep them alive. Pool access synchronizes on the
 * shared static map, and a view's getViewType must equal resolveViewType for the labels it shows,
 * or it is pooled under a key obtain never reads.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.WeakReferenceArrayList;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class TLLabelListPool {
    /**
     * Context → (view-type code → weakly held label views); a Context's entry can be dropped once
     * nothing else references that Context.
     */
    public static WeakHashMap<Context, SparseArray<WeakReferenceArrayList<LabelItemView>>> contextPools;
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile TLLabelListPool instance;

    /**
     * Codes returned by resolveViewType and by each view's getViewType, and used as the
     * SparseArray keys of the pool.
     */
    public @interface ViewType {
        public static final int TYPE_AVATAR_TEXT = 6;
        public static final int TYPE_HEAD_IMAGES = 5;
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_IMAGE_TEXT = 4;
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PUSH_OVER = 2;
        public static final int TYPE_RELATED_TAG = 99;
        public static final int TYPE_RELATED_TAG_V2 = 100;
        public static final int TYPE_TEXT_PAYMENT_COLUMN = 27;
        public static final int TYPE_TEXT_WITH_ICON_LEFT = 26;
        public static final int TYPE_TEXT_WITH_IMG_BG = 21;
        public static final int TYPE_UGC_DC_CARD_PORTRAIT = 20;
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            contextPools = new WeakHashMap<>();
        }
    }

    public TLLabelListPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Chooses the class from the code alone: for example, label type 9 resolves to 4 and gives
     * TLPicTextLabelView. Code 99 gives TLLabelRelatedTagView, 100 gives the V2 view, and 0 or any
     * unmatched code gives TLTextLabelView.
     */
    public final LabelItemView createView(Context context, ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 6);
        if (redirector != null) {
            return (LabelItemView) redirector.redirect((short) 6, (Object) this, (Object) context, (Object) listItemLeftBottomLabel);
        }
        System.currentTimeMillis();
        int resolveViewType = resolveViewType(listItemLeftBottomLabel);
        if (resolveViewType == 1) {
            return new TLPicLabelView(context);
        }
        if (resolveViewType == 4) {
            return new TLPicTextLabelView(context);
        }
        if (resolveViewType == 5) {
            return new TLHeadImagesLabelView(context);
        }
        if (resolveViewType == 6) {
            return new TLAvatarTextLabelView(context);
        }
        if (resolveViewType == 20) {
            return new UgcDcCardPortraitLabelView(context);
        }
        if (resolveViewType == 21) {
            return new TextWithImageBgLabelView(context);
        }
        if (resolveViewType == 26) {
            return new TLIconTextLabelView(context);
        }
        if (resolveViewType != 99) {
            return resolveViewType != 100 ? new TLTextLabelView(context) : new TLLabelRelatedTagViewV2(context);
        }
        return new TLLabelRelatedTagView(context);
    }

    public static TLLabelListPool getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 2);
        if (redirector != null) {
            return (TLLabelListPool) redirector.redirect((short) 2);
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (TLLabelListPool.class) {
                if (instance == null) {
                    instance = new TLLabelListPool();
                }
            }
        }
        return instance;
    }

    public LabelItemView obtain(Context context, ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 3);
        if (redirector != null) {
            return (LabelItemView) redirector.redirect((short) 3, (Object) this, (Object) context, (Object) listItemLeftBottomLabel);
        }
        WeakHashMap<Context, SparseArray<WeakReferenceArrayList<LabelItemView>>> weakHashMap = contextPools;
        // Lookup and removal happen under the same lock that recycle and discard use, so a view
        // cannot be handed out while the bucket is changing.
        synchronized (weakHashMap) {
            System.currentTimeMillis();
            int resolveViewType = resolveViewType(listItemLeftBottomLabel);
            // An empty pool, no pool for this Context, or an empty bucket for the code all fall
            // back to a fresh view.
            if (CollectionUtils.isEmptyMap(weakHashMap)) {
                return createView(context, listItemLeftBottomLabel);
            }
            SparseArray<WeakReferenceArrayList<LabelItemView>> sparseArray = weakHashMap.get(context);
            if (CollectionUtils.isSparseEmpty(sparseArray)) {
                return createView(context, listItemLeftBottomLabel);
            }
            WeakReferenceArrayList<LabelItemView> weakReferenceArrayList = sparseArray.get(resolveViewType);
            if (CollectionUtils.isEmpty(weakReferenceArrayList)) {
                return createView(context, listItemLeftBottomLabel);
            }
            // Reuse the first pooled view of this type if it has not been collected yet
            WeakReference weakReference = (WeakReference) CollectionUtils.getSafely(weakReferenceArrayList, 0);
            // Only entry 0 is tried; if it is missing or already collected, a new view is built
            // rather than scanning later entries.
            if (weakReference == null) {
                return createView(context, listItemLeftBottomLabel);
            }
            LabelItemView labelItemView = (LabelItemView) weakReference.get();
            if (labelItemView != null) {
                // The pooled view may still be attached to its previous parent; it is detached so
                // the caller can add it elsewhere.
                ViewUtils.removeFromParent((View) labelItemView);
                // Taken out of the bucket so that a later obtain cannot hand out the same view
                // again.
                weakReferenceArrayList.remove(labelItemView);
                return labelItemView;
            }
            return createView(context, listItemLeftBottomLabel);
        }
    }

    public int resolveViewType(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, (Object) this, (Object) listItemLeftBottomLabel)).intValue();
        }
        // Examples: label type 2 gives 1, 12 gives 5, 8 gives 6, 17 gives 99 and 22 gives 100. A
        // null label, type 1, or any type not listed gives 0 (TYPE_NORMAL).
        if (listItemLeftBottomLabel == null) {
            return 0;
        }
        int type = listItemLeftBottomLabel.getType();
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        if (type == 9) {
            return 4;
        }
        if (type == 12) {
            return 5;
        }
        if (type == 8) {
            return 6;
        }
        if (type == 20) {
            return 20;
        }
        if (type == 17) {
            return 99;
        }
        if (type == 21) {
            return 21;
        }
        if (type == 26) {
            return 26;
        }
        return type == 22 ? 100 : 0;
    }

    public void discard(Context context, LabelItemView labelItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, labelItemView);
            return;
        }
        // A null Context or view is ignored.
        if (context != null && labelItemView != null) {
            WeakHashMap<Context, SparseArray<WeakReferenceArrayList<LabelItemView>>> weakHashMap = contextPools;
            synchronized (weakHashMap) {
                SparseArray<WeakReferenceArrayList<LabelItemView>> sparseArray = weakHashMap.get(context);
                // If nothing was ever recycled for this Context, there is nothing to remove.
                if (sparseArray == null) {
                    return;
                }
                // The bucket is chosen by the view's own getViewType, the same key recycle used
                // when adding it.
                WeakReferenceArrayList<LabelItemView> weakReferenceArrayList = sparseArray.get(labelItemView.getViewType());
                if (weakReferenceArrayList != null) {
                    weakReferenceArrayList.remove(labelItemView);
                }
            }
        }
    }

    public void recycle(Context context, LabelItemView labelItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28221, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, labelItemView);
            return;
        }
        if (context != null && labelItemView != null) {
            WeakHashMap<Context, SparseArray<WeakReferenceArrayList<LabelItemView>>> weakHashMap = contextPools;
            synchronized (weakHashMap) {
                SparseArray<WeakReferenceArrayList<LabelItemView>> sparseArray = weakHashMap.get(context);
                if (sparseArray == null) {
                    // A Context's pool is created the first time a view is recycled for it.
                    sparseArray = new SparseArray<>();
                    weakHashMap.put(context, sparseArray);
                }
                int viewType = labelItemView.getViewType();
                if (sparseArray.get(viewType) == null) {
                    sparseArray.put(viewType, new WeakReferenceArrayList<>());
                }
                // Only a weak reference is stored, so a recycled view that nothing else holds may
                // be collected before obtain gets to reuse it.
                sparseArray.get(viewType).add(new WeakReference<>(labelItemView));
            }
        }
    }
}

/*
 * One horizontal row of the danmu area. It keeps the views placed in it in insertion order, and
 * its last view decides whether a new one may enter, through DanmuViewUtils.isBlockedAtEnd with
 * the configured speed. DanmuLayout owns an array of lanes, writes lineIndex as the row's top
 * offset once a view height is known, and removes views that report being resumed. Views are held
 * in a CopyOnWriteArrayList, so clear can iterate over them while other calls remove entries.
 */
package com.tencent.news.tag.view.danmu.layout;

import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.util.DanmuViewUtils;
import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DanmuLane {
    public List<AbstractDanmuView> views = null;
    /**
     * Top offset that DanmuLayout uses as the topMargin of every view laid out in this lane; it
     * stays 0 until DanmuLayout.measureLaneHeight sets it.
     */
    public int lineIndex = 0;

    /**
     * DanmuLayout passes 0 for lineIndex here and sets the real offset later in measureLaneHeight.
     */
    public DanmuLane(int count, int rowCount, int lineIndex, int width, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(count), Integer.valueOf(rowCount),
                    Integer.valueOf(lineIndex), Integer.valueOf(width), Integer.valueOf(height));
            return;
        }
        views = new CopyOnWriteArrayList<>();
        this.lineIndex = lineIndex;
    }

    public void add(AbstractDanmuView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, v);
            return;
        }
        if (null != v) {
            views.add(v);
        }
    }

    /**
     * Returns the most recently added view, or null for an empty lane.
     */
    public AbstractDanmuView peekLast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 2);
        if (redirector != null) {
            return (AbstractDanmuView) redirector.redirect((short) 2, this);
        }
        if (!CollectionUtils.isEmpty(views)) {
            return views.get(views.size() - 1);
        }
        return null;
    }

    /**
     * An empty lane always accepts; otherwise the result is whatever isBlockedAtEnd reports for
     * the last view against the parent and speed.
     */
    public boolean canPlace(FrameLayout parent, int speed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, parent, speed);
        }
        AbstractDanmuView view = peekLast();
        return view == null || DanmuViewUtils.isBlockedAtEnd(view, parent, speed);
    }

    public void remove(AbstractDanmuView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        if (null != view) {
            views.remove(view);
        }
    }

    /**
     * Each view's animation is cancelled before the list is emptied, so no view keeps running
     * after its lane drops it.
     */
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21241, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (!CollectionUtils.isEmpty(views)) {
            for (AbstractDanmuView view : views) {
                if (view != null) {
                    view.cancelAnimation();
                }
            }
            views.clear();
        }
    }
}

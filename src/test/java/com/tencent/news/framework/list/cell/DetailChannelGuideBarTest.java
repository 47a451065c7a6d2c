package com.tencent.news.framework.list.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail page's channel guide bar cell (show type 155): the list asks its registered factories
 * (here the bar's CellCreator, as the list registry does) for the data holder of an item and for the
 * view holder of that holder's view type, then binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailChannelGuideBarTest {

    private Context context;
    private final DetailChannelGuideBar.CellCreator creator = new DetailChannelGuideBar.CellCreator();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
    }

    private static Item guideItem(String id) {
        Item item = new Item();
        item.setId(id);
        item.setTitle("热点频道上新了");
        item.setPicShowType(155);
        return item;
    }

    /** Resolves the item and builds and binds its cell the way the list does. */
    private BaseViewHolder<?> showCell(Item item) {
        ListItemHolder holder = creator.resolveItem(item);
        BaseViewHolder<?> cell = creator.createViewHolder(context, new FrameLayout(context), holder.getViewType());
        cell.bind(holder, 0, null);
        return cell;
    }

    @Test
    public void guideItemGetsTheBarCellWhichShowsItsTitle() {
        Item item = guideItem("guide_1");
        ListItemHolder holder = creator.resolveItem(item);
        assertTrue(holder instanceof DetailChannelGuideBarItem);

        BaseViewHolder<?> cell = creator.createViewHolder(context, new FrameLayout(context), holder.getViewType());
        assertTrue(cell instanceof DetailChannelGuideBarViewHolder);
        cell.bind(holder, 0, null);
        assertEquals(View.VISIBLE, cell.itemView.getVisibility());
        assertEquals("热点频道上新了", ((TextView) cell.itemView.findViewById(ResIds.titleTextId)).getText().toString());

        // Another show type is left to the other factories.
        Item other = guideItem("guide_2");
        other.setPicShowType(154);
        assertNull(creator.resolveItem(other));
    }

    @Test
    public void barStaysOutAfterItsShowLimitOrOnceClosed() {
        // Each display counts as a show, a rebind of the same item not again; the default limit is two shows an item.
        Item shown = guideItem("guide_shown");
        showCell(shown);
        showCell(shown);
        assertFalse(DetailChannelGuideBar.Helper.isDismissed(shown));
        showCell(guideItem("guide_shown"));
        assertTrue(DetailChannelGuideBar.Helper.isDismissed(shown));

        // The close button hides the bar and keeps that item's bar out from then on.
        Item closed = guideItem("guide_closed");
        BaseViewHolder<?> cell = showCell(closed);
        assertFalse(DetailChannelGuideBar.Helper.isDismissed(closed));
        cell.itemView.findViewById(ResIds.closeBtn).performClick();
        assertEquals(View.GONE, cell.itemView.getVisibility());
        assertTrue(DetailChannelGuideBar.Helper.isDismissed(closed));
    }
}

package com.tencent.news.framework.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.tencent.news.framework.list.model.RankModuleDataHolder;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleA;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.longvideo.list.LongVideoPosterDataHolder;
import com.tencent.news.longvideo.list.LongVideoPosterViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.tag.biz.eventip.cell.EventIpDataHolder;
import com.tencent.news.tag.biz.eventip.cell.EventIpSlidableModuleViewHolder;
import com.tencent.news.ui.listitem.staffpick.StaffPickBaseItem;
import com.tencent.news.ui.listitem.staffpick.StaffPickDetailItem;
import com.tencent.news.ui.listitem.type.HotListModuleItem;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The news list's catch-all item factory: the data holder it picks for an item by its show type, and the view holder
 * it builds for that holder's view type.
 */
@RunWith(RobolectricTestRunner.class)
public class ListItemCreatorTest {

    private final ListItemCreator creator = new ListItemCreator();
    private Context context;
    private AppEnv previousEnv;
    private Object previousTypeface;

    // What the boot sets up for the cells: the app, its environment, the skin, the icon font.
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        previousTypeface = typefaceField().get(null);
        typefaceField().set(null, Typeface.DEFAULT);
    }

    @After
    public void tearDown() throws Exception {
        AppEnv.instance = previousEnv;
        typefaceField().set(null, previousTypeface);
    }

    private static Field typefaceField() throws Exception {
        Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        return font;
    }

    private static Item item(int picShowType) {
        Item item = new Item();
        item.setId("ITEM_" + picShowType);
        item.setPicShowType(picShowType);
        // A cover: an item without an image is laid out as text before the long-video show types are looked at.
        item.setThumbnails_qqnews(new String[] {"https://example.invalid/cover.jpg"});
        return item;
    }

    private BaseViewHolder<?> viewHolderFor(ListItemHolder holder) {
        return creator.createViewHolder(context, new FrameLayout(context), holder.getViewType());
    }

    @Test
    public void newsListShowsALongVideoPosterItemInThePosterCell() {
        // As the news list builds a row: the data holder from the registered factories, then its view holder.
        ListItemHolder holder = GlobalDataHolderCreator.create(item(179));
        assertTrue(String.valueOf(holder), holder instanceof LongVideoPosterDataHolder);
        BaseViewHolder<?> viewHolder =
                ListFrameworkAdapter.createHolder(context, new FrameLayout(context), holder.getViewType());
        assertTrue(String.valueOf(viewHolder), viewHolder instanceof LongVideoPosterViewHolder);
    }

    @Test
    public void rankModuleGetsTheHotListModuleCell() {
        Item rank = item(163);
        NewsModule module = new NewsModule();
        module.setNewslist(Collections.singletonList(item(0)));
        rank.setNewsModule(module);
        ListItemHolder holder = creator.resolveItem(rank);
        assertTrue(String.valueOf(holder), holder instanceof RankModuleDataHolder);
        // Its view type is built by the default register the creator falls back to.
        BaseViewHolder<?> viewHolder = viewHolderFor(holder);
        assertTrue(viewHolder instanceof NewsItemViewHolder2);
        assertTrue(viewHolder.itemView.getTag() instanceof HotListModuleItem);
    }

    @Test
    public void swipeModuleGetsTheEventIpSlideModuleCell() {
        Item swipe = item(591);
        NewsModule module = new NewsModule();
        module.setNewslist(Collections.singletonList(item(0)));
        swipe.setNewsModule(module);
        // The news list's registered factories and the catch-all creator's own swipe-module rule agree.
        for (ListItemHolder holder : new ListItemHolder[] {GlobalDataHolderCreator.create(swipe), creator.resolveItem(swipe)}) {
            assertTrue(String.valueOf(holder), holder instanceof EventIpDataHolder);
            BaseViewHolder<?> viewHolder =
                    ListFrameworkAdapter.createHolder(context, new FrameLayout(context), holder.getViewType());
            assertTrue(String.valueOf(viewHolder), viewHolder instanceof EventIpSlidableModuleViewHolder);
        }
    }

    @Test
    public void staffPickTitleOfThreeLinesOrMoreGetsTheMultiLineHolder() {
        Item threeLines = item(607);
        threeLines.setSingleImageTitleLineCount(3);
        assertEquals(StaffPickDetailItem.class, creator.resolveItem(threeLines).getClass());

        Item twoLines = item(607);
        twoLines.setSingleImageTitleLineCount(2);
        assertEquals(StaffPickBaseItem.class, creator.resolveItem(twoLines).getClass());
    }

    @Test
    public void dataNoRuleMatchesFallsThrough() {
        // Not an Item: left to the other registers.
        assertNull(creator.resolveItem("not an item"));
        // A rank show type without module news is no rank module: it falls through to the default register's cell.
        ListItemHolder holder = creator.resolveItem(item(163));
        assertEquals(NewsItemWithTitleStyleA.class, holder.getClass());
    }
}

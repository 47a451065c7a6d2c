package com.tencent.news.ui.imagedetail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The image gallery's pages (MultiImgDetailActivity): images (tag 0), related pictures (1) and comments (3) keep that
 * order in the pager, and hiding the comments or the related page takes it out and brings it back in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class TagOrderPagerAdapterTest {

    private static View page(Activity activity, int tag) {
        View view = new View(activity);
        view.setTag(Integer.valueOf(tag));
        return view;
    }

    private static List<Integer> tags(TagOrderPagerAdapter adapter) {
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tags.add(adapter.getPageTag(i));
        }
        return tags;
    }

    @Test
    public void pagesFollowTheGalleryOrderAndHiddenPagesComeBackInPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View images = page(activity, 0), related = page(activity, 1), comments = page(activity, 3);
        TagOrderPagerAdapter adapter = new TagOrderPagerAdapter(Arrays.asList(comments, images, related));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        assertEquals(Arrays.asList(0, 1, 3), tags(adapter));

        // The comment list asks to hide itself: the page leaves the pager, and comes back last.
        adapter.hideCommentView(true);
        assertTrue(adapter.isCommentHidden());
        assertEquals(Arrays.asList(0, 1), tags(adapter));
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(comments));
        adapter.hideCommentView(false);
        assertEquals(Arrays.asList(0, 1, 3), tags(adapter));
        assertEquals(2, adapter.getItemPosition(comments));

        // Too few related pictures: the related page goes, and returns between images and comments.
        assertTrue(adapter.togglePage(1, true));
        assertFalse(adapter.togglePage(1, true));
        assertEquals(Arrays.asList(0, 3), tags(adapter));
        assertTrue(adapter.togglePage(1, false));
        assertFalse(adapter.togglePage(1, false));
        assertEquals(Arrays.asList(0, 1, 3), tags(adapter));

        // Landscape hides the comment page without marking the comments hidden; portrait restores it.
        adapter.updateCommentPage(true);
        assertEquals(Arrays.asList(0, 1), tags(adapter));
        assertFalse(adapter.isCommentHidden());
        adapter.updateCommentPage(false);
        assertEquals(Arrays.asList(0, 1, 3), tags(adapter));
        assertEquals(-1, adapter.getPageTag(3));
    }
}

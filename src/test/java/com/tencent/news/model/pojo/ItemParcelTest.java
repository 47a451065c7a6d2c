package com.tencent.news.model.pojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An item handed from a list to its detail page travels in a Parcel: what the list set must come
 * back whole, in the order that writeToParcel and the Parcel constructor agree on.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemParcelTest {

    @Test
    public void anItemComesBackWholeFromAParcel() {
        Item item = new Item();
        item.setId("20261212A01");
        item.setTitle("A title");
        item.setArticletype("4");
        item.setChlid("news_news_top");
        item.setUrl("https://example.invalid/a/20261212A01");
        item.setCommentid("8800");
        item.setTimestamp("1765537200");
        item.setThumbnails(new String[] {"https://example.invalid/1.jpg", "https://example.invalid/2.jpg"});

        Parcel parcel = Parcel.obtain();
        try {
            item.writeToParcel(parcel, 0);
            int written = parcel.dataPosition();
            parcel.setDataPosition(0);
            Item back = Item.CREATOR.createFromParcel(parcel);

            assertEquals("the reader takes exactly what the writer wrote", written, parcel.dataPosition());
            assertEquals("20261212A01", back.getId());
            assertEquals("A title", back.getTitle());
            assertEquals("4", back.getArticletype());
            assertEquals("news_news_top", back.getChlid());
            assertEquals("https://example.invalid/a/20261212A01", back.getUrl());
            assertEquals("8800", back.getCommentid());
            assertEquals("1765537200", back.getTimestamp());
            assertArrayEquals(item.getThumbnails(), back.getThumbnails());
        } finally {
            parcel.recycle();
        }
    }
}

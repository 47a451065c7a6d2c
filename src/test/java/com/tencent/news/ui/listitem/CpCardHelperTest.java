package com.tencent.news.ui.listitem;

import static org.junit.Assert.assertEquals;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PaymentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The CP card helper's content type: the jump reason the CP page is opened with (its tab), taken from the kind of
 * item the reader came from.
 */
@RunWith(RobolectricTestRunner.class)
public class CpCardHelperTest {

    private static Item item(String articleType) {
        Item item = new Item();
        item.setId("CP_" + articleType);
        item.setArticletype(articleType);
        return item;
    }

    @Test
    public void theItemKindPicksTheCpPageTab() {
        assertEquals("article", CpCardHelper.getContentType(item("0")));
        assertEquals("weibo", CpCardHelper.getContentType(item("302")));
        assertEquals("qa", CpCardHelper.getContentType(item("88")));
        assertEquals("qa", CpCardHelper.getContentType(item("334")));
        assertEquals("all", CpCardHelper.getContentType(item("999")));
        assertEquals("", CpCardHelper.getContentType(null));

        // A paid article opens the members' tab, ahead of its article type.
        Item paid = item("0");
        PaymentInfo payment = new PaymentInfo();
        payment.needPay = 1;
        paid.paymentInfo = payment;
        assertEquals("member_area", CpCardHelper.getContentType(paid));
    }
}

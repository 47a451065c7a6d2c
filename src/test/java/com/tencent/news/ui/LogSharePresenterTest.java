package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action0;

/** Sharing the log: a log too big to send asks whether to filter it, and a second miss tells the user to use QQ. */
@RunWith(RobolectricTestRunner.class)
public class LogSharePresenterTest {

    @Test
    public void tooBigLogAsksToFilterThenPointsToQq() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogSharePresenter presenter = new LogSharePresenter(activity);
        int[] shared = {0};
        Action0 stillTooBig = presenter.createStillTooBigAction();
        Action0 tooBig = presenter.createRetryAction(() -> shared[0]++, stillTooBig);

        tooBig.call();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.filterConfirmDialog.isShowing());
        assertEquals("日志文件过大，继续分享会过滤部分文件，是否继续？",
                shadowOf(presenter.filterConfirmDialog).getMessage().toString());
        // Cancelling the share closes the question and starts nothing.
        presenter.filterConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(presenter.filterConfirmDialog.isShowing());
        assertNull(presenter.progressDialog);
        assertEquals(0, shared[0]);

        stillTooBig.call();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.stillTooBigDialog.isShowing());
        assertEquals("日志文件仍然过大，请使用QQ进行分享",
                shadowOf(presenter.stillTooBigDialog).getMessage().toString());
        presenter.dismissDialogs();
        assertFalse(presenter.stillTooBigDialog.isShowing());
    }
}

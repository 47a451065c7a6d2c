/*
 * Runnable that sets the publish dialog's fixed topic hint text and, when
 * WeiboPublishUtils.canAttemptPublish() is true, also fades the hint color. The text is set only
 * when the fragment's isAtDiffusionTab is false. In the publish-allowed branch the color animation
 * runs whatever the tab.
 */
package com.tencent.news.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;

public class PublishDialogFragment$HintAnimationTask implements Runnable {
    public final PublishDialogFragment this$0;

    public PublishDialogFragment$HintAnimationTask(PublishDialogFragment publishDialogFragment) {
        this.this$0 = publishDialogFragment;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5563, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, publishDialogFragment);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5563, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else if (WeiboPublishUtils.canAttemptPublish()) {
            if (!this.this$0.isAtDiffusionTab) {
                this.this$0.editText.setHint("试试选择下面的话题，评论能被更多人看到哦");
            }
            // Animates from #5176b5 to #a2a2a2 over 2500 ms, and HintColorListener applies each
            // frame; the animator is a local, so nothing here keeps a handle to cancel it.
            ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(Color.parseColor("#5176b5")), Integer.valueOf(Color.parseColor("#a2a2a2")));
            ofObject.setDuration(2500L);
            ofObject.addUpdateListener(new PublishDialogFragment$HintAnimationTask$HintColorListener(this));
            ofObject.start();
        } else if (this.this$0.isAtDiffusionTab) {
        } else {
            this.this$0.editText.setHint("试试选择下面的话题，评论能被更多人看到哦");
        }
    }
}

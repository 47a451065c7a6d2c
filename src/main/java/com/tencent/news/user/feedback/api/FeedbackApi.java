/*
 * @Api contract for a ResponseProcessor; FeedbackServiceImpl returns a new
 * FeedbackDetailProcessor.
 */
package com.tencent.news.user.feedback.api;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.renews.network.base.processor.ResponseProcessor;

@Api
public interface FeedbackApi {
    ResponseProcessor createFeedbackProcessor();
}

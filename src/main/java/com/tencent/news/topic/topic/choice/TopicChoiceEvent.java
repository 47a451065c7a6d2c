/*
 * Event that TopicChoicePresenter publishes on RxBus with an update count or an invalid flag.
 */
package com.tencent.news.topic.topic.choice;

public class TopicChoiceEvent {

    public TopicChoiceEvent(int status) {
    }

    public TopicChoiceEvent(boolean invalid) {
    }
}

package com.tencent.ilive.uicomponent;

/**
 * The sample component of the room framework (DemoModule): a text that shows what the module
 * tells it and tells its listeners when it is clicked.
 */
public interface DemoComponent extends UIOuter {
    void setText(String text);

    void addTextClickListener(DemoTextClickListener listener);

    interface DemoTextClickListener {
        void onClick();
    }
}

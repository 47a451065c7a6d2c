/*
 * Sets a danmu switch state from an int code, and nests a value holder that pairs whether danmu
 * are open with a Scene-annotated scene string.
 */
package com.tencent.news.video.danmu.api;

public interface DanmuSwitch {
    void setSwitchState(int what);

    class DanmuSwitchState {
        public boolean open;
        @Scene
        public String scene;

        public DanmuSwitchState(boolean open, @Scene String scene) {
            this.open = open;
            this.scene = scene;
        }

        /**
         * Formats as {open=true, scene='x'}, with the scene in single quotes.
         */
        @Override
        public String toString() {
            return "{" +
                "open=" + open +
                ", scene='" + scene + '\'' +
                '}';
        }

        @Scene
        public String getScene() {
            return scene;
        }

        public boolean isOpen() {
            return open;
        }
    }
}

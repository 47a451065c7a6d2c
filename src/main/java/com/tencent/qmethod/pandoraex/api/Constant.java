package com.tencent.qmethod.pandoraex.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Constant {

    /**
     * The rules Pandora applies at start, before any the host sets later.
     */
    public static class DefaultConfig {

        private final List<ConfigSettings> settings = new ArrayList<>();

        public DefaultConfig add(ConfigSettings setting) {
            settings.add(setting);
            return this;
        }

        public List<ConfigSettings> getSettings() {
            return Collections.unmodifiableList(settings);
        }
    }
}

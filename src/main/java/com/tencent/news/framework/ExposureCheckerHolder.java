package com.tencent.news.framework;

import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.GuestInfo;

/**
 * Holds the app's {@link ExposureChecker}. Until one is installed, the checks are off and nothing
 * counts as exposed.
 */
public final class ExposureCheckerHolder {

    private static final ExposureChecker NONE = new ExposureChecker() {
        @Override
        public boolean isExposed(BaseFocusKmmModel model) {
            return false;
        }

        @Override
        public boolean shouldExposeGuest(GuestInfo model) {
            return false;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    };

    private static volatile ExposureChecker checker;

    private ExposureCheckerHolder() {
    }

    /** Installs {@code exposureChecker}, replacing the one installed before. */
    public static void setChecker(ExposureChecker exposureChecker) {
        checker = exposureChecker;
    }

    /** The installed checker, or one that finds nothing exposed before any is installed. */
    public static ExposureChecker getChecker() {
        ExposureChecker current = checker;
        return current != null ? current : NONE;
    }
}

package com.tencent.monet.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An immutable error value with a level and a code; both default to 0.
 */
public final class MonetError {
    private int level = 0;
    private int code = 0;

    /**
     * Fields are copied from the builder, so changing the builder later does not affect this
     * error.
     */
    private MonetError(Builder builder) {
        this.code = builder.code;
        this.level = builder.level;
    }

    /**
     * Builder to build MonetError
     *
     */
    public static class Builder {
        private int level = 0;
        private int code = 0;

        public Builder() {
        }

        /**
         * build function
         *
         * @return MonetError - new *MonetError* object.
         */
        public MonetError build() {
            // Each call creates a new error, so one builder can produce several.
            return new MonetError(this);
        }

        /**
         * withLevel function
         *
         * @param level
         *            level to set.
         * @return Builder
         */
        public Builder withLevel(int level) {
            // The level is not checked against MonetErrorLevel, so any int is accepted.
            this.level = level;
            return this;
        }

        /**
         * withCode function
         *
         * @param code
         *            Error code.
         * @return Builder
         */
        public Builder withCode(int code) {
            this.code = code;
            return this;
        }
    }

    /**
     * get level of MonetError.
     *
     * @return MonetErrorLevel
     */
    public int getLevel() {
        return level;
    }

    /**
     * get code of MonetError.
     *
     * @return int code number
     */
    public int getCode() {
        return code;
    }

    /**
     * MonetErrorLevel
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonetErrorLevel {
        /**
         * MONET_ERROR_LEVEL_OK, no error.
         */
        int MONET_ERROR_LEVEL_OK = 0;
        /**
         * MONET_ERROR_LEVEL_WARNING, non-fatal error.
         */
        int MONET_ERROR_LEVEL_WARNING = 1;
        /**
         * MONET_ERROR_LEVEL_FATAL, fatal error.
         */
        int MONET_ERROR_LEVEL_FATAL = 2;
    }

}

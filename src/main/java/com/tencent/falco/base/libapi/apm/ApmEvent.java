/*
 * A performance-monitoring event made through its nested Builder, which collects optional extras
 * before build creates the event.
 */
package com.tencent.falco.base.libapi.apm;

import android.os.Bundle;

/**
 *
 * <p/>
 * Description: APM事件，通过Builder构建
 */

public class ApmEvent {

    public ApmEvent(Builder builder){
    }

    public static class Builder{

        public Bundle extras;

        /**
         * Copies the given Bundle into a fresh one, so keys added to the caller's Bundle later
         * don't reach the builder; null leaves the current extras, and a later call replaces them.
         */
        public Builder addExtras(Bundle extras){
            if(extras != null){
                this.extras = new Bundle();
                this.extras.putAll(extras);
            }
            return this;
        }

        public ApmEvent build(){
            return new ApmEvent(this);
        }
    }
}

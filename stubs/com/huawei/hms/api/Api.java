package com.huawei.hms.api;

/**
 * Stand-in for the Huawei HMS API descriptor of the same name (outside SDK): names an HMS API and
 * the kind of options its clients take.
 */
public class Api<O extends Api.ApiOptions> {
    private final String apiName;

    public Api(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public interface ApiOptions {
        /** The options of an API that takes none. */
        final class NoOptions implements ApiOptions {
        }
    }
}

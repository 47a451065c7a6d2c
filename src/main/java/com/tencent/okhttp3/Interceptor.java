package com.tencent.okhttp3;

import java.io.IOException;

/**
 * Observes, changes or short-circuits requests and the responses coming back.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;

        /** The connection the request goes out on; null in an application interceptor. */
        Connection connection();
    }

    /** Runs an interceptor of this tree inside the served okhttp chain. */
    final class Adapter implements okhttp3.Interceptor {
        public final Interceptor interceptor;

        public Adapter(Interceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
            Response response = interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return Request.of(chain.request());
                }

                @Override
                public Response proceed(Request request) throws IOException {
                    return new Response(chain.proceed(request.request));
                }

                @Override
                public Connection connection() {
                    return Connection.of(chain.connection());
                }
            });
            return response.response;
        }
    }
}

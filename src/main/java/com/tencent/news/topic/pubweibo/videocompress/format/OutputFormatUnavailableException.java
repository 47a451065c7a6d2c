/*
 * An unchecked exception that only carries a message, so methods can throw it without declaring
 * it.
 */
package com.tencent.news.topic.pubweibo.videocompress.format;

public class OutputFormatUnavailableException extends RuntimeException {
    private static final long serialVersionUID = 1220747927719229249L;

    public OutputFormatUnavailableException(String message) {
        super(message);
    }

}

/*
 * Unchecked exception that carries an int code beside the message and the cause.
 */
package com.dalsaria.yoga.provider.support.rx.util.error;

/**
 * An error as the observers see it: the server's code and message, or a failure wrapped with its
 * own message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public ApiException(Throwable cause) {
        // With no code known it uses -1, and a null cause gives a null message.
        this(-1, cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}

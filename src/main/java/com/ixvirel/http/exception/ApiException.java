package com.ixvirel.http.exception;

/**
 * A failed request: code is one of ErrorType's values, message is what the user is shown.
 */
public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}

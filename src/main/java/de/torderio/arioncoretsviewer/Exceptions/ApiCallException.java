/*
 * Carries an int code and error text. As a direct Throwable subclass it is checked, and a catch of
 * Exception does not catch it.
 */
package de.torderio.arioncoretsviewer.Exceptions;

public class ApiCallException extends Throwable {

    private int _code;
    private String _error;

    public int getCode() {
        return _code;
    }

    public void setCode(int code) {
        _code = code;
    }

    public String getError() {
        return _error;
    }

    public void setError(String error) {
        _error = error;
    }

    public ApiCallException(int code, String error) {
        _code = code;
        _error = error;
    }
}

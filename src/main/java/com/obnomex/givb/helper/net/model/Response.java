package com.obnomex.givb.helper.net.model;

/**
 * The envelope every backend answer comes in: {"status_code": ..., "message": ..., "result": ...}.
 * Field names are the JSON keys, since Gson fills them by name. RequestCallback parses with T
 * unresolved, so result then holds Gson's generic form (map, list, string, number or boolean);
 * the view models turn it into their model class with a JSON round trip.
 */
public class Response<T> {

    /**
     * Stays 0 when the key is missing.
     */
    private int status_code;
    private String message;
    private T result;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}

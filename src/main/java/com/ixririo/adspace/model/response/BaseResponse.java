/*
 * Common base of the response types, holding the int status and the message that every subclass
 * inherits. Because it is Serializable, every subclass is Serializable as well.
 */
package com.ixririo.adspace.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * An int that is never set reads 0, so a missing status looks the same as a status of 0.
     */
    int status;
    String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}

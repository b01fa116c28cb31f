// Stand-in for the Huawei OBS SDK exception (com.obs.services.exception.ObsException).
package com.obs.services.exception;

public class ObsException extends RuntimeException {
    public ObsException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}

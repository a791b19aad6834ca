/*
 * Unchecked exception carrying an ApiErrorCode value and a message; extendErrorMsg stays null when
 * the two-argument constructor is used.
 */
package com.ixtevex.bodyawakening.api.exception;

public class ApiException extends RuntimeException {

    private int errorCode;
    /**
     * Not read by ApiErrorHelper, which uses only the code and the message.
     */
    private String extendErrorMsg;


    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public ApiException(int errorCode, String msg, String extendErrorMsg) {
        super(msg);
        this.errorCode = errorCode;
        this.extendErrorMsg = extendErrorMsg;
    }


    public int getErrorCode() {
        return errorCode;
    }

    public String getExtendErrorMsg() {
        return extendErrorMsg;
    }

}

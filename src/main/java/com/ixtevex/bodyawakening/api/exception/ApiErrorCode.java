/*
 * Numeric error codes that ApiException carries; ApiErrorHelper treats token-invalid and
 * no-internet specially and toasts any other code's message.
 */
package com.ixtevex.bodyawakening.api.exception;

public interface ApiErrorCode {
    int ERROR_NO_INTERNET = -1;
    int ERROR_TOKEN_INVALID = 1001;
    int ERROR_CODE_INVALID = 1002;

    int ERROR_PHONE_FORMAT = 1003;
    int ERROR_PARAM_CHECK = 1004;
    int ERROR_PASSWORD_AGAIN = 1005;
    int ERROR_PHONE_HAS_REGISTER = 1006;
}

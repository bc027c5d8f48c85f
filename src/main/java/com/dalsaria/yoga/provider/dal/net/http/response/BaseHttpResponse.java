/*
 * Subclasses add the data field, and this class reads code and msg. The code is boxed, so a
 * missing code stays null and each reader picks its own fallback.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

/**
 * The envelope of every answer: {code, msg, data}. Code 0 is success; 104 means not logged in.
 */
public class BaseHttpResponse {

    public static final int CODE_SUCCEED = 0;

    private Integer code;
    private String msg;

    /**
     * Whether the server reports success; ifNoCode is the answer when the response carries no code.
     */
    public boolean isBizSucceed(boolean ifNoCode) {
        // Example: code 0 gives true, code 104 gives false, and no code gives ifNoCode.
        return code == null ? ifNoCode : code == CODE_SUCCEED;
    }

    public int getCode(int defaultValue) {
        return code == null ? defaultValue : code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The server's code and message as the exception the observers receive.
     */
    public ApiException toCompatException() {
        // A missing code becomes -1, and the exception carries no cause.
        return new ApiException(getCode(-1), msg, null);
    }
}

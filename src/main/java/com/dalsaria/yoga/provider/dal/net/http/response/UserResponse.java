/*
 * Envelope whose data is a User; the code and message come from the base class.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.db.model.User;

public class UserResponse extends BaseHttpResponse {

    private User data;

    public User getData() {
        return data;
    }
}

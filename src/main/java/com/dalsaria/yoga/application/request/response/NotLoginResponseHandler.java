/*
 * Response handler that watches for the server's not-logged-in code. For a BaseHttpResponse whose
 * getCode(104) yields 104, it broadcasts the server message and a not-logged-in user on the
 * EventBus, then records that state in the application. Other responses are ignored.
 */
package com.dalsaria.yoga.application.request.response;

import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.logic.event.NameHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.wangjie.dal.request.core.interceptor.ResponseHandler;

public class NotLoginResponseHandler implements ResponseHandler {

    @Override
    public void handle(com.wangjie.dal.request.core.http.Request requestParams, Object o) throws Throwable {
        // Any other response type, including null, returns here, because instanceof is false for
        // null.
        if (!(o instanceof BaseHttpResponse)) {
            return;
        }

        //未登录
        if (104 == ((BaseHttpResponse) o).getCode(104)) {
            // The server message is forwarded as-is, followed by a UserHolder carrying the
            // not-logged-in state.
            EventBus.getInstance().post(new NameHolder(((BaseHttpResponse) o).getMsg()));
            EventBus.getInstance().post(new UserHolder(User.USER_NOT_LOGIN));
            // Stores the not_login_token marker, which RequestParamsInterceptor checks so later
            // requests omit the token parameter.
            YogaApplication.instance.login("not_login_token", User.USER_NOT_LOGIN);
        }
    }
}

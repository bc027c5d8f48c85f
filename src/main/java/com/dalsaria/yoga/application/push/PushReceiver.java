/*
 * Handles broadcasts carrying the push action: reads the JSON message extra, parses it with Gson
 * into a PushMessage and converts its vtype to an int. It then posts an OrderNoHolder with that
 * vtype and vid, followed by a FlagHolder, on the EventBus. A different action, a missing extra, a
 * null parse result or a failed parse ends the call without posting anything.
 */
package com.dalsaria.yoga.application.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.logic.event.FlagHolder;
import com.dalsaria.yoga.provider.logic.event.OrderNoHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.push.umeng.PushMessage;
import com.google.gson.Gson;

/**
 * Description：友盟推送消息监听
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_FLAG = "1";
    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isEqual("com.dalsaria.um.push.action", action)) {

            //解析推送信息
            String msg = intent.getStringExtra("com.dalsaria.push.msg");
            if (msg == null) {
                return;
            }
            PushMessage message;
            int vtype;
            try {
                message = new Gson().fromJson(msg, PushMessage.class);
                // Gson returns null for empty input, which is dropped here.
                if (message == null) {
                    return;
                }
                // A non-numeric or null vtype makes parseInt throw NumberFormatException, and
                // malformed JSON makes Gson throw; both are RuntimeExceptions and end up in the
                // same catch.
                vtype = Integer.parseInt(message.getVtype());
            } catch (RuntimeException e) {
                XLog.e(TAG, e);
                return;
            }
            XLog.d(TAG, "PushMessage:" + message.toString());

            //发送订单信息
            OrderNoInfo orderNoInfo = new OrderNoInfo();
            orderNoInfo.setVtype(vtype);
            orderNoInfo.setVid(message.getVid());
            // The two events are posted one after the other, order info first.
            EventBus.getInstance().post(new OrderNoHolder(orderNoInfo));
            EventBus.getInstance().post(new FlagHolder());
        }
    }
}

/*
 * Receives Umeng push messages and parses the JSON in the intent's "body" extra into a UMessage.
 * Only messages whose display type is "custom" are passed on, as a broadcast carrying the custom
 * payload. Messages of any other display type are dropped without a broadcast.
 */
package com.dalsaria.yoga.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.yoga.push.contract.PushContract;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 集成推送服务类
 * 需要在{@link #onMessage}中自定义消息处理方式
 */
public class YouMengPushService extends UmengMessageService {

    private static final String TAG = YouMengPushService.class.getName();

    /**
     * 接收到消息
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        // 只处理"自定义消息"，其他类型的消息不做处理
        try {
            // 获取消息内容
            String body = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(body));

            // The constant is on the left, so a null display_type fails the check instead of
            // throwing.
            if (PushContract.TYPE_CUSTOM.equals(msg.display_type)) {//自定义消息
                UmLog.d(TAG, "onMessage = " + msg);
                /*
                 * 通过广播分发自定义消息
                 */
                Intent intent1 = new Intent(PushContract.COM_DALSARIA_UM_PUSH_ACTION);
                // Receivers read the custom payload string under PUSH_MSG from a broadcast with
                // action COM_DALSARIA_UM_PUSH_ACTION.
                intent1.putExtra(PushContract.PUSH_MSG, msg.custom);
                sendBroadcast(intent1);
            }
        } catch (Exception e) {
            // A malformed body ends handling of that one message with a stack trace, and no
            // broadcast is sent.
            e.printStackTrace();
        }
    }
}

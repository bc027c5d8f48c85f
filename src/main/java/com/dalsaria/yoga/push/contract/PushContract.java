package com.dalsaria.yoga.push.contract;

/**
 * 推送Contract
 *
 * 此类中放置推送相关的属性值
 * 定义数据返回的 {@link #COM_DALSARIA_UM_PUSH_ACTION}、{@link #PUSH_MSG}
 * 定义推送消息类型 {@link #TYPE_CUSTOM}
 */
public class PushContract {

    /** 推送自定义action*/
    public static final String COM_DALSARIA_UM_PUSH_ACTION = "com.dalsaria.um.push.action";
    /** 推送自定义 消息体*/
    public static final String PUSH_MSG = "com.dalsaria.push.msg";

    /* -------------------------- 推送类别 -------------------------- */
    /** 定义推送类型 自定义类型*/
    public static final String TYPE_CUSTOM = "custom"; // 自定义消息包内容
}

/*
 * Collects API endpoint strings as compile-time constants, each built by appending a path to the
 * private base URL. They are grouped into nested holder classes by feature area: user, home, plan,
 * quick, hcount and VIP.
 */
package com.dalsaria.yoga.provider.dal.net.http.url;

public class ApiUrls {

    /**
     * Every endpoint below is concatenated onto this base, so changing it moves all of them at
     * once.
     */
    private static final String baseUrl = "https://api.fitness.example";

    //user
    public static class UserUrls {
        public static final String loginUrl = baseUrl + "/user/login";//登陆
        public static final String userInfoUrl = baseUrl + "/user/info";//个人信息
    }


    //home
    public static class HomeUrls {
        /**
         * Home paths carry a /v1 prefix, unlike the user paths above.
         */
        public static final String bootUrl = baseUrl + "/v1/boot";//启动页
        public static final String tabUrl = baseUrl + "/v1/tab";//tab列表
        public static final String tabInfoUrl = baseUrl + "/v1/tabinfo";//tab信息
    }


    //plan
    public static class PlanBasicUrls {
        /**
         * PlanBasicUrls and PlanUrls build the same planinfo and planadd strings; PlanUrls also
         * adds the result path.
         */
        public static final String planInfoUrl = baseUrl + "/v1/planinfo";//单个计划详情
        public static final String planAddUrl = baseUrl + "/v1/planadd";//添加计划
    }

    //plan
    public static class PlanUrls {
        public static final String planInfoUrl = baseUrl + "/v1/planinfo";//单个计划详情
        public static final String resultUrl = baseUrl + "/v1/result";//上报瑜伽完成
        public static final String planAddUrl = baseUrl + "/v1/planadd";//添加计划
    }


    //quick
    public static class QuickUrls {
        public static final String quickUrl = baseUrl + "/v1/quick";//立即练习
    }

    //hcount
    public static final class HcountUrls {
        public static final String hcountUrl = baseUrl + "/v1/hcount";//瑜伽练习次数
    }

    //VIP
    public static final class VipUrls {
        public static final String vipListUrl = baseUrl + "/v1/viplist";//VIP列表
        public static final String payOrderUrl = baseUrl + "/pay/orderno";//创建订单
        /**
         * Resolves to the same orderno path as payOrderUrl.
         */
        public static final String payOrderUrlAlt = baseUrl + "/pay/orderno";//创建订单
    }


}

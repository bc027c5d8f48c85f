// Stand-in for com.dalsaria.dangbeipaysdknew.support.PayReporter (maker's payment SDK, not served):
// the timing report of a pay request is only logged; no report service is called.
package com.dalsaria.dangbeipaysdknew.support;

public final class PayReporter {

    private PayReporter() {
    }

    public static void report(String appKey, String productId, String order, String beginTime,
                              String extra, String serverBegin, String serverEnd, String endTime) {
        Logger.debug("pay report: appKey=" + appKey + " pid=" + productId + " order=" + order
                + " begin=" + beginTime + " server=" + serverBegin + ".." + serverEnd + " end=" + endTime
                + (extra == null || extra.isEmpty() ? "" : " extra=" + extra));
    }
}

/*
 * Launches the payment activity with startActivityForResult under REQUEST_CODE_PAY, and
 * isPaySuccess reads its answer inside the caller's onActivityResult. Callers set and read a
 * process-wide paying flag around that round trip.
 */
package com.dalsaria.yoga.util;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Hands an order to the payment screen and reads its result. The paying flag stops a second order
 * from being created while one is being paid.
 */
public final class PayHelper {

    /**
     * isPaySuccess only accepts a result that comes back with this code, so other requests made by
     * the same activity need different codes.
     */
    public static final int REQUEST_CODE_PAY = 1001;

    /**
     * volatile, so a value written on one thread is seen by the next read on any other thread.
     */
    private static volatile boolean paying = false;

    private PayHelper() {
    }

    /**
     * Starts the payment screen for a result with the order's product id, name, price,
     * description, the app channel and the app server's order number.
     */
    public static void startPay(Activity activity, String id, String pname, String price, String pdesc, String orderNo) {
        Intent intent = new Intent(activity, DalsaRiaPayActivity.class);
        intent.putExtra("PID", id);
        intent.putExtra("Pname", pname);
        intent.putExtra("Pprice", price);
        intent.putExtra("Pdesc", pdesc);
        intent.putExtra("Pchannel", ChannelUtils.getChannel());
        intent.putExtra("order", orderNo);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * The payment screen answers RESULT_OK with "back" = 1 for a paid order; 0 is cancelled and
     * 2, 3, 5, 6 are failures.
     */
    public static boolean isPaySuccess(int requestCode, int resultCode, Intent data) {
        // A missing data intent, or a missing "back" extra (read as 0), counts as not paid, as do
        // a cancel and every failure code.
        return requestCode == REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK
                && data != null && data.getIntExtra("back", 0) == 1;
    }

    public static void setPaying(boolean isPaying) {
        paying = isPaying;
    }

    public static boolean getPaying() {
        return paying;
    }
}

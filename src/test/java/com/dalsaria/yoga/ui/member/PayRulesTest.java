/*
 * Checks PayHelper's rule for a paid order, and which result dialog a screen shows after a payment
 * comes back. The first test calls isPaySuccess directly and changes one input at a time. The
 * second sets orderInfo on a star course screen and delivers a payment result through
 * Robolectric's shadow, so the only thing that differs between the two results is the order's vid.
 */
package com.dalsaria.yoga.ui.member;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.util.PayHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PayRulesTest {

    @Test
    public void onlyAnOkResultWithBackOneIsAPaidOrder() {
        int request = PayHelper.REQUEST_CODE_PAY;
        // Only REQUEST_CODE_PAY, RESULT_OK and a back extra of 1 together count as paid. Each
        // following line changes one of the three, and a null data Intent must give false rather
        // than throw.
        assertTrue(PayHelper.isPaySuccess(request, Activity.RESULT_OK, back(1)));
        assertFalse(PayHelper.isPaySuccess(request, Activity.RESULT_OK, back(0)));
        assertFalse(PayHelper.isPaySuccess(request, Activity.RESULT_OK, back(2)));
        assertFalse(PayHelper.isPaySuccess(request, Activity.RESULT_CANCELED, back(1)));
        assertFalse(PayHelper.isPaySuccess(request + 1, Activity.RESULT_OK, back(1)));
        assertFalse(PayHelper.isPaySuccess(request, Activity.RESULT_OK, null));
    }

    /** A failed payment of an order with vid "0" (a course) shows the course result, any other the membership result. */
    @Test
    public void aFailedCourseOrderShowsTheCourseResult() {
        StubServer.start();
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), StarCourseDetailActivity.class)
                .putExtra("plan_id", 401).putExtra("plan_type", 4));
        BaseActivity screen = (BaseActivity) host.top();
        // orderInfo is assigned directly, without an order request to the server, so the result
        // handler reads this order when the result arrives.
        screen.orderInfo = new Gson().fromJson("{\"orderno\":\"YG1\",\"vid\":\"0\",\"pname\":\"林若溪·流瑜伽七日\"}", OrderNoInfo.class);
        // A back code of 2 is a failure by the rule above, so this call takes the failure path.
        shadowOf(screen).callOnActivityResult(PayHelper.REQUEST_CODE_PAY, Activity.RESULT_OK, back(2));
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyCourseResultDialog);
        // The first dialog is dismissed so that host.dialog() below returns the dialog raised by
        // the second result.
        host.dialog().dismiss();
        screen.orderInfo = new Gson().fromJson("{\"orderno\":\"YG2\",\"vid\":\"2\",\"pname\":\"年度会员\"}", OrderNoInfo.class);
        shadowOf(screen).callOnActivityResult(PayHelper.REQUEST_CODE_PAY, Activity.RESULT_OK, back(2));
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyMemberResultDialog);
    }

    /**
     * Builds the data Intent a payment screen returns, with the code under the key back.
     */
    private static Intent back(int code) {
        return new Intent().putExtra("back", code);
    }
}

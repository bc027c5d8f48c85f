/*
 * Runs the membership and star course purchase flows end to end against StubServer, with a user
 * logged in before each test. setUp resets the server and PayHelper's paying flag, confirms a
 * login and logs the fetched user into YogaApplication. pressStart opens plan 102's detail screen
 * and presses start, and choose picks the first product and lands on DalsaRiaPayActivity. The
 * tests then check the order request, the payment screen's extras, the polling of the order status
 * and the result dialog shown on return.
 */
package com.dalsaria.yoga.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.util.PayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in non-member buys a membership or a star course, up to the payment screen and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PurchaseTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own host and no screens
     * carry over; StubServer's static state is cleared in setUp instead.
     */
    private final TvHost host = new TvHost();
    /**
     * The token of the login made in setUp, used to read the user's record back from StubServer.
     */
    private String token;

    @Before
    public void setUp() {
        StubServer.start();
        // Exact request counts below, such as a single index request, depend on this reset
        // clearing what earlier tests recorded.
        StubServer.reset();
        // The paying flag lives on PayHelper itself, not on the host, so it is cleared here for
        // every test.
        PayHelper.setPaying(false);
        // a phone confirms the QR login; the app takes the user the way its login does
        token = StubServer.confirmLogin("test-device");
        List<User> users = new ArrayList<>();
        // The user request is asynchronous and its errors are dropped. If it fails, users stays
        // empty and get(0) below throws IndexOutOfBoundsException.
        YogaApplication.instance.dataComponent.provideUser().getUser(token).subscribe(users::add, e -> { });
        // Lets the user request deliver before users is read.
        host.settle(1000);
        YogaApplication.instance.login(token, users.get(0));
    }

    @Test
    public void startOnAPlanOfMembersListsTheProducts() {
        Dialog dialog = pressStart();
        // A logged-in non-member pressing start on plan 102 gets BuyMemberDialog instead of the
        // lesson.
        assertTrue(String.valueOf(dialog), dialog instanceof BuyMemberDialog);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("超级会员年卡", "年度会员", "月度会员")));
    }

    @Test
    public void choosingAProductCreatesAnOrderAndOpensThePaymentScreen() {
        Activity pay = choose(pressStart());
        Map<String, Object> order = lastOrder();
        // The order request carries the chosen product's id; the first product has id 1, which
        // matches the PID extra on the payment screen.
        assertEquals("1", order.get("id"));
        Intent extras = pay.getIntent();
        assertEquals("1", extras.getStringExtra("PID"));
        assertEquals("超级会员年卡", extras.getStringExtra("Pname"));
        assertEquals("298", extras.getStringExtra("Pprice"));
        assertNotNull(extras.getStringExtra("Pdesc"));
        assertNotNull(extras.getStringExtra("Pchannel"));
        // The server's order is still unpaid when the payment screen opens; only markOrderPaid
        // changes that in these tests.
        assertEquals(Boolean.FALSE, StubServer.order(extras.getStringExtra("order")).get("paid"));
    }

    @Test
    public void leavingAnUnpaidPaymentShowsTheFailure() {
        choose(pressStart());
        host.settle(3000);
        // After settling, exactly one request has reached the payment index endpoint, so the
        // screen loads its data once.
        assertEquals(1, StubServer.requests("/newapi/index.php").size());
        assertTrue(host.texts().toString(), host.texts().contains("支付金额：298 元"));
        // The payment screen polls the order status while it is shown, starting with the wx order
        // query.
        assertFalse(StubServer.requests("/newapi/wx/orderquery.php").isEmpty());
        // Leaving unpaid returns to the detail screen, which shows the membership result dialog
        // with the failure text, and the user's vtype stays 0.
        host.press("BACK");
        assertTrue(host.top() instanceof NormalCourseDetailActivity);
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyMemberResultDialog);
        assertTrue(host.texts().contains("支付失败"));
        assertEquals(0, ((Number) StubServer.user(token).get("vtype")).intValue());
    }

    @Test
    public void aPaidOrderMakesTheUserAMember() {
        // MainActivity is started first so that the detail and payment screens stack above it.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity pay = choose(pressStart());
        host.settle(3000);
        // Marks the order paid on the server; the following 6000 of settling gives the status
        // polling time to see it and return to the detail screen.
        assertTrue(StubServer.markOrderPaid(pay.getIntent().getStringExtra("order")));
        host.settle(6000);
        assertTrue(host.top() instanceof NormalCourseDetailActivity);
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyMemberResultDialog);
        assertTrue(host.texts().contains("支付成功"));
        // The server's user record now has vtype 6, against the 0 of the unpaid case.
        assertEquals(6, ((Number) StubServer.user(token).get("vtype")).intValue());
        host.dialog().dismiss();
        host.settle(500);
        // With the result dialog gone, the detail screen's texts include 开始训练.
        assertTrue(host.texts().toString(), host.texts().contains("开始训练"));
    }

    @Test
    public void aStarCourseIsBoughtByACourseOrder() {
        // Plan 401 of type 4 is a star course; its start button leads straight to the payment
        // screen without a membership dialog.
        host.start(detail(StarCourseDetailActivity.class, 401, 4));
        host.top().findViewById(R.id.view_detail_start_btn).performClick();
        host.settle(3000);
        Map<String, Object> order = lastOrder();
        // A course order carries the plan id as planid, while a membership order carries the
        // product id as id.
        assertEquals("401", order.get("planid"));
        Activity pay = host.top();
        assertTrue(String.valueOf(pay), pay instanceof DalsaRiaPayActivity);
        // vid 0 is the course case, the same value PayRulesTest uses to get the course result
        // dialog.
        assertEquals("0", StubServer.order(pay.getIntent().getStringExtra("order")).get("vid"));
        assertEquals("39.9", pay.getIntent().getStringExtra("Pprice"));
    }

    @Test
    public void anSmsCodeIsSentButRefusedAndTheOrderStaysUnpaid() {
        Activity pay = choose(pressStart());
        host.settle(3000);
        // From the first channel, right and then down twice puts the focus on the keypad key whose
        // view id is 1.
        host.press("DPAD_RIGHT").press("DPAD_DOWN").press("DPAD_DOWN");
        assertEquals(pay.findViewById(1), host.focused());
        // Four digits are too few for a phone number, so the submit key, id 12, shows the 11-digit
        // message and sends no SMS request.
        type(pay, "1555");
        pay.findViewById(12).requestFocus();
        host.press("DPAD_CENTER");
        assertTrue(host.texts().toString(), host.texts().contains("请输入11位的手机号"));
        assertTrue(StubServer.requests("/newapi/vpay/smspayapi.php").isEmpty());
        // Waits for the message to clear before typing the rest; 1555 and 5555555 together make
        // 15555555555.
        host.settle(2500);
        type(pay, "5555555");
        // After the eleventh digit, the focus moves to the submit key without any key press.
        assertEquals(pay.findViewById(12), host.focused());
        // pressed twice before the server answers
        pay.findViewById(12).performClick();
        host.press("DPAD_CENTER");
        host.settle(1000);
        // The first SMS request carries the full eleven digits, typed in two parts.
        assertEquals("15555555555", StubServer.requests("/newapi/vpay/smspayapi.php").get(0).get("mobile"));
        // Once the SMS request is answered, the focus returns to key 1 for typing the code.
        assertEquals(pay.findViewById(1), host.focused());
        type(pay, "123456");
        // After six code digits, the focus moves to id 14, the key that submits the code.
        assertEquals(pay.findViewById(14), host.focused());
        host.press("DPAD_CENTER");
        assertEquals("123456", StubServer.requests("/newapi/vpay/codepayapi.php").get(0).get("code"));
        // The stub refuses the code, so the screen shows its failure text and the order stays
        // unpaid.
        assertTrue(host.texts().toString(), host.texts().contains("提交失败，请重试！"));
        assertEquals(Boolean.FALSE, StubServer.order(pay.getIntent().getStringExtra("order")).get("paid"));
    }

    @Test
    public void choosingAnotherChannelPollsThatChannelAlone() {
        choose(pressStart());
        host.settle(3000);
        // Right and then one down moves to the second channel, which polls the alipay order query.
        host.press("DPAD_RIGHT").press("DPAD_DOWN");
        host.settle(2000);
        // The wx count is taken after 2000 of settling, so a wx poll already under way is counted;
        // the next 4000 must add none.
        int weixin = StubServer.requests("/newapi/wx/orderquery.php").size();
        host.settle(4000);
        assertEquals(weixin, StubServer.requests("/newapi/wx/orderquery.php").size());
        assertFalse(StubServer.requests("/newapi/alipay/orderquery.php").isEmpty());
        host.press("DPAD_UP");
        host.settle(4000);
        // Moving back up to the first channel starts the wx polling again.
        assertTrue(StubServer.requests("/newapi/wx/orderquery.php").size() > weixin);
    }

    @Test
    public void losingTheNetworkWhileWaitingForThePaymentSaysSo() {
        choose(pressStart());
        host.settle(3000);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself offline while the payment screen waits.
        shadowOf(network).setActiveNetworkInfo(null);
        // Settles in steps of 200, at most 20 times and so 4000 in all, and stops as soon as the
        // timeout text appears, so the check does not depend on the exact polling interval.
        for (int i = 0; i < 20 && !host.texts().contains("网络连接超时，请查看网络状态"); i++) {
            host.settle(200);
        }
        assertTrue(host.texts().toString(), host.texts().contains("网络连接超时，请查看网络状态"));
    }

    /** Presses the payment screen's keypad keys for digits (each key's id is its digit). */
    private void type(Activity pay, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps the characters 0 to 9 onto the key ids 0 to 9; for example '5'
            // clicks the view with id 5.
            pay.findViewById(digit - '0').performClick();
        }
        // A single settle after all the digits lets the screen react to the last key before the
        // caller checks focus or texts.
        host.settle(200);
    }

    private Dialog pressStart() {
        // Plan 102 of type 1 is a normal plan; for the logged-in non-member, start opens the
        // membership dialog.
        host.start(detail(NormalCourseDetailActivity.class, 102, 1));
        host.top().findViewById(R.id.view_detail_start_btn).performClick();
        host.settle(2000);
        return host.dialog();
    }

    /** The membership dialog opens on its first product; the centre key chooses it. Returns the payment screen. */
    private Activity choose(Dialog dialog) {
        RecyclerView products = dialog.findViewById(R.id.dialog_buy_member_rv);
        // The focus starts on the first product, so the centre key chooses product id 1.
        assertEquals(products.getChildAt(0), host.focused());
        host.press("DPAD_CENTER");
        host.settle(1500);
        assertTrue(String.valueOf(host.top()), host.top() instanceof DalsaRiaPayActivity);
        return host.top();
    }

    private static Map<String, Object> lastOrder() {
        // The newest order request is the last one recorded; with none recorded, get(-1) throws.
        List<Map<String, Object>> orders = StubServer.requests("/pay/orderno");
        return orders.get(orders.size() - 1);
    }

    /**
     * Builds the Intent a detail screen reads: a plan_id and a plan_type extra.
     */
    private static Intent detail(Class<? extends Activity> screen, int planId, int planType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("plan_id", planId).putExtra("plan_type", planType);
    }
}

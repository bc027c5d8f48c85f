/*
 * Exercises TrainingDetailActivity, ViewMoreActivity, CateActivity, MemberFragment and
 * JoinVipDialog against StubServer, each started directly with the extras it reads. setUp logs in
 * a fresh non-member the same way the purchase tests do and keeps the User for JoinVipDialog. Each
 * test then acts on a screen and checks the visible texts, the next screen or dialog, or the
 * parameters of the last request to a path.
 */
package com.dalsaria.yoga.ui.old;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.cate.CateActivity;
import com.dalsaria.yoga.ui.detail.TrainingDetailActivity;
import com.dalsaria.yoga.ui.detail.joinvip.JoinVipDialog;
import com.dalsaria.yoga.ui.main.fragment.member.MemberFragment;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.more.ViewMoreActivity;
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
import static org.junit.Assert.assertTrue;

/** The screens of other versions, each started the way its own code expects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class OldScreensTest {
    private final TvHost host = new TvHost();
    /**
     * The logged-in user, kept because JoinVipDialog is built with it.
     */
    private User user;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        PayHelper.setPaying(false);
        String token = StubServer.confirmLogin("old-screens-device");
        List<User> users = new ArrayList<>();
        YogaApplication.instance.dataComponent.provideUser().getUser(token).subscribe(users::add, e -> { });
        host.settle(1000);
        // get(0) throws if the user request failed or had not delivered within the 1000 of
        // settling, since its errors are dropped.
        user = users.get(0);
        YogaApplication.instance.login(token, user);
    }

    @Test
    public void oldDetailShowsAPlanAndItsMoreButtonOpensThePages() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("plan_id", 101).putExtra("plan_type", 1));
        assertTrue(host.texts().toString(), host.texts().contains("零基础瑜伽七日练"));
        host.top().findViewById(R.id.view_detail_more_btn).performClick();
        host.settle(2000);
        Activity more = host.top();
        assertTrue(String.valueOf(more), more instanceof ViewMoreActivity);
        // plan 101 has two "more" pages (the other normal plans): purchase on the first, start on the last
        View purchase = more.findViewById(R.id.view_more_purchase_tv);
        View start = more.findViewById(R.id.view_more_start_training_tv);
        assertEquals(View.VISIBLE, purchase.getVisibility());
        // The focus must be on the purchase view for DPAD_DOWN to reach the last page, where
        // purchase is hidden and start is shown.
        purchase.requestFocus();
        host.press("DPAD_DOWN");
        assertEquals(View.GONE, purchase.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        // logged in but no member: start offers the membership
        start.performClick();
        host.settle(2000);
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyMemberDialog);
    }

    @Test
    public void cateActivityShowsThePlansOfACategory() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), CateActivity.class)
                .putExtra(CateActivity.THID_KEY, "a1").putExtra(CateActivity.TITLE_KEY, "入门推荐"));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("入门推荐", "零基础瑜伽七日练", "肩颈舒缓计划", "晨起唤醒瑜伽")));
        // The category id reaches the server as thid on the catelist request.
        assertEquals("a1", lastRequest("/v1/catelist").get("thid"));
    }

    @Test
    public void memberFragmentListsTheProductsAndStartsAnOrder() {
        // MemberFragment is hosted in a plain AppCompatActivity, and commitNow attaches it at once
        // so that its views exist before the settle.
        host.start(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        ((AppCompatActivity) host.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MemberFragment()).commitNow();
        host.settle(2000);
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("超级会员年卡", "年度会员", "月度会员")));
        RecyclerView products = host.top().findViewById(R.id.dialog_buy_member_rv);
        // The second product is clicked, so the order request carries id 2, where the dialog flows
        // choose id 1.
        products.getChildAt(1).performClick();
        host.settle(2000);
        assertEquals("2", lastRequest("/pay/orderno").get("id"));
    }

    @Test
    public void joinVipOpenStartsThePurchaseOnTheScreenShowingIt() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), TrainingDetailActivity.class)
                .putExtra("plan_id", 102).putExtra("plan_type", 1));
        Activity screen = host.top();
        // The dialog is built by hand from the screen and the user; its open button must start the
        // purchase on that same screen.
        JoinVipDialog joinVip = new JoinVipDialog(screen, user);
        joinVip.show();
        host.settle(500);
        joinVip.findViewById(R.id.dialog_join_vip_open_tv).performClick();
        host.settle(2000);
        assertTrue(String.valueOf(host.dialog()), host.dialog() instanceof BuyMemberDialog);
        RecyclerView products = host.dialog().findViewById(R.id.dialog_buy_member_rv);
        // A click on the first product, rather than the centre key, creates the order for id 1 and
        // opens the payment screen.
        products.getChildAt(0).performClick();
        host.settle(3000);
        Activity pay = host.top();
        assertTrue(String.valueOf(pay), pay instanceof DalsaRiaPayActivity);
        assertEquals("1", lastRequest("/pay/orderno").get("id"));
    }

    /**
     * Returns the most recent recorded request to a path, and throws if there was none.
     */
    private static Map<String, Object> lastRequest(String path) {
        List<Map<String, Object>> asked = StubServer.requests(path);
        return asked.get(asked.size() - 1);
    }
}

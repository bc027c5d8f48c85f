/*
 * Sends a WeChat payment request and receives its result. The static launcher copies server-issued
 * order fields into a PayReq, and WeChat later opens this activity, whose SDK handler calls
 * onResp. Every response clears the paying flag. A success broadcasts refresh events and reloads
 * the user, while a failure shows an error and closes the screen.
 */
package com.dalsaria.yoga.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.logic.event.FlagHolder;
import com.dalsaria.yoga.provider.logic.event.OrderNoHolder;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.WechatPay;
import com.dalsaria.yoga.util.PayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class WXPayEntryActivity extends com.dalsaria.yoga.ui.base.BaseActivity implements WXPayContract.View2, IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    @Inject
    WXPayPresenter presenter;

    public static void launchWeChatPay(Context context, WechatPay weChatPay) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
        wxApi.registerApp(APP_ID);
        if (wxApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            // appId comes from this class's constant, not from the server payload; the other six
            // fields are copied unchanged from weChatPay.
            req.appId = APP_ID;
            req.partnerId = weChatPay.getPartnerid();
            req.prepayId = weChatPay.getPrepayid();
            req.packageValue = weChatPay.getPackagevalue();
            req.nonceStr = weChatPay.getNoncestr();
            req.timeStamp = weChatPay.getTimestamp();
            req.sign = weChatPay.getSign();
            wxApi.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信客户端!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Passes the intent that WeChat started this activity with to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 counts as paid; any other code takes the failure branch.
        boolean result = StringUtils.isEqual(0, resp.errCode);
        // The flag is cleared before branching, so neither outcome leaves it set.
        PayHelper.setPaying(false);
        if (result) {
            EventBus.getInstance().post(new FlagHolder());
            EventBus.getInstance().post(new OrderNoHolder());

            // Injection runs again before the presenter loads the user. This branch does not call
            // finish.
            createComponent().inject(this);
            presenter.loadUserInfo();

        } else {
            showError("未支付");
            finish();

        }
    }

    @Override
    public void showUser(User user) {
    }


}

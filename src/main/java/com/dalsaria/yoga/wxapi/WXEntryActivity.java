/*
 * Runs the WeChat sign-in round trip. The static launcher sends an authorization request from any
 * context, and WeChat later opens this activity, which checks the stored token before it lets the
 * SDK dispatch the returned intent. When a successful response carries the state that was issued,
 * its code goes to the presenter to log in with the server. Every response closes the activity.
 */
package com.dalsaria.yoga.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.inject.Inject;

public class WXEntryActivity extends BaseActivity implements WXEntryContract.View2, IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The launcher and the responding instance are different objects, so the issued state is kept
     * here. It is volatile so the reading thread sees the latest write, and it is cleared on a
     * match so one state is accepted only once.
     */
    private static volatile String pendingState;
    private IWXAPI wxApi;

    @Inject
    WXEntryPresenter presenter;

    /**
     * 发起微信登录
     */
    public static void launchWeChatLogin(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
        wxApi.registerApp(APP_ID);
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // 130 random bits written in base 32 give at most 26 characters (130 / 5).
            String state = new BigInteger(130, new SecureRandom()).toString(32);
            pendingState = state;
            req.state = state;
            wxApi.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信客户端!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createComponent().inject(this);

        // checkToken calls onTokenChecked before onCreate returns.
        presenter.checkToken();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (StringUtils.isEqual(0, baseResp.errCode) && baseResp instanceof SendAuth.Resp) {// 成功
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            // A response that arrives with no state pending, or with a different state, is dropped
            // without logging in.
            String expectedState = pendingState;
            if (expectedState != null && expectedState.equals(authResp.state)) {
                pendingState = null;
                // 向服务器发起请求
                String code = authResp.code;
                XLog.d("dev", "code received");
                presenter.loginWithCode(code);
            }
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // wxApi is created only in onTokenChecked when the user is not logged in, so an intent
        // that arrives before that, or while logged in, is ignored.
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onTokenChecked(String token) {
        // Only this exact token lets the SDK dispatch the launching intent; any other value, null
        // included, exits through the presenter.
        if ("not_login_token".equals(token)) {
            wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
            wxApi.handleIntent(getIntent(), this);
        } else {
            presenter.exitApp();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

}

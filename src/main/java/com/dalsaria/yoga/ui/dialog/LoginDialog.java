/*
 * Polling runs as a single chain on a main-thread Handler. show() queues one check, and each
 * pending answer queues the next one only while the dialog is showing. dismiss() ends the chain,
 * and a successful login calls it, by removing the queued check.
 */
package com.dalsaria.yoga.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.base.BaseDialog;

import javax.inject.Inject;

/**
 * TV login: shows the login QR code for this device and asks the server every few seconds whether
 * the phone has confirmed the scan. On success the presenter posts the user and the dialog closes.
 */
public class LoginDialog extends BaseDialog implements LoginContract.LoginView {

    private static final int QR_SIZE = 400;
    /**
     * Milliseconds from one answer to the next check, so the real gap between checks grows with
     * server latency.
     */
    private static final long POLL_INTERVAL = 2000;

    @Inject
    LoginPresenterImpl presenter;
    /**
     * The goods the login was started for ("" for none); it goes into the QR code.
     */
    private final String goodsId;
    private FitImageView qrImage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            presenter.checkLogin();
        }
    };

    public LoginDialog(Context context) {
        this(context, "");
    }

    public LoginDialog(Context context, String goodsId) {
        super(context);
        this.goodsId = goodsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_login);
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.attachView(this);
        // The image view is looked up before loadQrCode, so an immediate showQrCode answer finds
        // it already set.
        qrImage = (FitImageView) findViewById(R.id.dialog_login_qr_iv);
        presenter.loadQrCode(goodsId, QR_SIZE);
    }

    @Override
    public void show() {
        // On first show, super.show() runs onCreate, so the presenter is injected and attached
        // before the first check is queued.
        super.show();
        // One check at a time: the next one is scheduled when the answer says "not yet".
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, POLL_INTERVAL);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(pollTask);
        super.dismiss();
    }

    @Override
    public void showQrCode(Bitmap qrCode) {
        qrImage.setImageBitmap(qrCode);
    }

    @Override
    public void onLoginPending() {
        // An answer that arrives after dismiss sees isShowing false and does not restart polling.
        if (isShowing()) {
            handler.postDelayed(pollTask, POLL_INTERVAL);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        // Closing goes through dismiss, which also clears any queued check.
        dismiss();
    }
}

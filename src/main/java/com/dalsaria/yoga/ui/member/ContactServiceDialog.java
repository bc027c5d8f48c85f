/*
 * Dialog that shows a QR image loaded from a URL, with a back button. The image loads each time it
 * is shown, and any key press dismisses it.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.BaseDialog;

/**
 * 联系客服
 */
public class ContactServiceDialog extends BaseDialog {

    private FitImageView qrImageView;
    private FitTextView backTextView;
    private String qrUrl;

    /**
     * qrUrl is kept and loaded on every show, not at construction.
     */
    public ContactServiceDialog(Context context, String url) {
        super(context);
        this.qrUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_service);
        backTextView = (FitTextView) findViewById(R.id.dialog_contact_qr_code_tv_back);
        backTextView.setOnClickListener(v -> dismiss());
        qrImageView = (FitImageView) findViewById(R.id.dialog_contact_qr_bg_fiv);
    }

    @Override
    public void show() {
        super.show();
        // The first show runs onCreate, which sets qrImageView; the null check skips the load if
        // it is still unset.
        if (qrImageView != null) {
            Glide.with(getContext()).load(qrUrl).into(qrImageView);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Every key dismisses the dialog before normal key handling runs.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Dialog that shows the purchase agreement layout; the back view both starts with focus and
 * dismisses it.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.ui.base.BaseDialog;

/**
 * 会员服务协议: the terms named under the membership products; back closes it.
 */
public class PurchaseAgreementDialog extends BaseDialog {

    public PurchaseAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_agreement);
        // The view is looked up twice; the layout must contain this id, or both lines throw.
        findViewById(R.id.dialog_purchase_agreement_back_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_purchase_agreement_back_tv).requestFocus();
    }
}

/*
 * Result dialog for a membership purchase. On success it shows the plan's icon and title; on
 * failure it shows a pay-again button. Pay-again posts an OrderInfoHolder with the order and its
 * activityName, which BaseActivity matches against its class name to restart payment. Any click
 * dismisses the dialog.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.util.VipUtils;

public class BuyMemberResultDialog extends BaseDialog implements View.OnClickListener {
    private FitTextView backText;
    private FitImageView congratulationView;
    private FitTextView vipText;
    private FitTextView payText;
    /**
     * Defaults to true; only the three-argument constructor can set failure.
     */
    private boolean success = true;
    private OrderNoInfo orderInfo;

    public BuyMemberResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BuyMemberResultDialog(Context context, boolean success, OrderNoInfo order) {
        super(context);
        this.success = success;
        this.orderInfo = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The success or failure section is made visible here; payText is looked up only in the
        // failure case.
        setContentView(R.layout.dialog_buy_member_result);
        super.onCreate(savedInstanceState);

        if (success) {
            findViewById(R.id.dialog_buy_member_success_vs).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_buy_member_fail_vs).setVisibility(View.VISIBLE);

            payText = (FitTextView) findViewById(R.id.dialog_success_pay_ftv);
            payText.setOnClickListener(this);
            // Focus starts on pay-again, so a remote's OK key retries the payment.
            payText.requestFocus();
        }

        vipText = (FitTextView) findViewById(R.id.dialog_success_vip_ftv);
        backText = (FitTextView) findViewById(R.id.dialog_success_back_ftv);
        congratulationView = (FitImageView) findViewById(R.id.dialog_success_congratulation_fiv);

        backText.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The first show runs onCreate, so the views looked up there exist before the text is set
        // below.
        super.show();

        if (orderInfo == null) {
            return;
        }

        if (success) {
            congratulationView.setBackgroundResource(VipUtils.getVipIcon(orderInfo));
            vipText.setText(VipUtils.getVipTitle(orderInfo));
        }

    }

    @Override
    public void onClick(View v) {
        // When success is true payText stays null, so no click can match it and the click only
        // dismisses.
        if (v == payText) {
            EventBus.getInstance().post(new OrderInfoHolder(orderInfo, orderInfo.activityName));
        }

        dismiss();
    }
}

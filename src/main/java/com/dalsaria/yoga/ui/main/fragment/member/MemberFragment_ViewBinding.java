/*
 * Links MemberFragment's four view fields to their layout ids and clears them again on unbind. The
 * constructor looks up each view in the source view by id and casts it to the field's type, and
 * fails on a missing id. Unbinding drops the target reference first, so any later unbind call
 * throws.
 */
package com.dalsaria.yoga.ui.main.fragment.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    @UiThread
    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        this.target = target;

        // Each lookup passes a field label that is used in the error message when the id is
        // missing or has the wrong type.
        target.contactFll = Utils.findRequiredViewAsType(source, R.id.dialog_buy_member_contact_fll, "field 'contactFll'", FitLinearLayout.class);
        target.purchaseAgreementTv = Utils.findRequiredViewAsType(source, R.id.dialog_buy_member_purchase_agreement_tv, "field 'purchaseAgreementTv'", FitTextView.class);
        target.introduceFiv = Utils.findRequiredViewAsType(source, R.id.dialog_buy_member_introduce_fiv, "field 'introduceFiv'", FitImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_buy_member_rv, "field 'recyclerView'", FitHorizontalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberFragment target = this.target;
        // The target being null means unbind has already run, so a second call throws instead of
        // quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactFll = null;
        target.purchaseAgreementTv = null;
        target.introduceFiv = null;
        target.recyclerView = null;
    }
}

/*
 * The constructor captures the simple class name of its context, which becomes the tag handed to
 * the purchase dialog along with the user. The optional JoinVipListener never hears about this
 * prompt's own showing or closing. It only relays the show and dismiss of the purchase dialog, and
 * only if it was set before the open button is pressed.
 */
package com.dalsaria.yoga.ui.detail.joinvip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;

/**
 * Prompt offering membership. The open button hands off to a BuyMemberDialog for the same user,
 * tagged with the screen that shows this prompt, so that screen starts the payment. The think
 * button only closes the prompt.
 */
public class JoinVipDialog extends BaseDialog implements View.OnClickListener {

    private User user;
    private FitTextView titleTv;
    private FitTextView descTv;
    private FitTextView openTv;
    private FitTextView thinkTv;
    private JoinVipListener listener;
    private String activityName;

    public JoinVipDialog(Context context, User user) {
        super(context);
        this.user = user;
        // This comes from the context's runtime class, so a prompt built from
        // NormalCourseDetailActivity carries the tag "NormalCourseDetailActivity".
        this.activityName = context.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_join_vip);
        titleTv = (FitTextView) findViewById(R.id.dialog_join_vip_title_tv);
        descTv = (FitTextView) findViewById(R.id.dialog_join_vip_desc_tv);
        openTv = (FitTextView) findViewById(R.id.dialog_join_vip_open_tv);
        thinkTv = (FitTextView) findViewById(R.id.dialog_join_vip_think_tv);
        openTv.setOnClickListener(this);
        thinkTv.setOnClickListener(this);
        // Focus starts on the open button, so key navigation begins there rather than on the think
        // button.
        openTv.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_join_vip_open_tv:
            {
                // This prompt closes before the purchase dialog is shown, so the two never stack.
                // Both relays check for null because setListener may never have been called.
                dismiss();
                BuyMemberDialog buyMemberDialog = new BuyMemberDialog(getContext(), activityName, user);
                buyMemberDialog.setOnShowListener(dialog -> {
                    if (listener != null) listener.onShow();
                });
                buyMemberDialog.setOnDismissListener(dialog -> {
                    if (listener != null) listener.onDismiss();
                });
                buyMemberDialog.show();
            }
                break;
            case R.id.dialog_join_vip_think_tv:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * This replaces any earlier listener, and passing null turns the relays off.
     */
    public void setListener(JoinVipListener listener) {
        this.listener = listener;
    }

    /**
     * These fire when the purchase dialog shows and is dismissed, not when this prompt does.
     */
    public interface JoinVipListener {
        void onShow();
        void onDismiss();
    }
}

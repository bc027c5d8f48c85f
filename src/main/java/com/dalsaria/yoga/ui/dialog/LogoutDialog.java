/*
 * Confirmation dialog for logging out that shows the user's nickname. onCreate binds both buttons
 * to one onClick, which always dismisses and only calls OnLogoutListener.onConfirm for the confirm
 * button.
 */
package com.dalsaria.yoga.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.base.BaseDialog;

/**
 * Asks whether to log the user out. Confirm closes the dialog and tells the listener; cancel only
 * closes it.
 */
public class LogoutDialog extends BaseDialog implements View.OnClickListener {

    private final User user;
    private OnLogoutListener listener;
    private FitTextView cancelText;

    public LogoutDialog(Context context, User user) {
        super(context);
        // The user may be null; then the name view keeps its layout text.
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_logout);
        super.onCreate(savedInstanceState);
        FitTextView nameText = (FitTextView) findViewById(R.id.dialog_logout_name_ftv);
        FitTextView confirmText = (FitTextView) findViewById(R.id.dialog_logout_confirm_ftv);
        cancelText = (FitTextView) findViewById(R.id.dialog_logout_cancel_ftv);
        if (user != null) {
            nameText.setText(user.getNickname());
        }
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Focus starts on cancel, so pressing OK straight away only closes the dialog.
        cancelText.requestFocus();
    }

    public void setListener(OnLogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        // Without a listener, confirm just closes the dialog like cancel.
        if (v.getId() == R.id.dialog_logout_confirm_ftv && listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnLogoutListener {
        void onConfirm();
    }
}

/*
 * Exit confirmation dialog with an optional picture loaded from a URL. The URL may arrive before
 * or after the views exist: setSource stores it and loadSource runs from both setSource and
 * onCreate, loading only when the image view exists and the URL is non-empty. Confirm dismisses
 * and finishes the host only if the Context is an Activity.
 */
package com.dalsaria.yoga.ui.exit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.util.ImageUtils;

/**
 * Asks before leaving the app, with the exit picture of the boot info. Confirm finishes the
 * activity that opened it; cancel only closes the dialog.
 */
public class ExitDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private String source;
    private FitImageView pictureImage;
    private FitTextView cancelText;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_exit);
        super.onCreate(savedInstanceState);
        pictureImage = (FitImageView) findViewById(R.id.dialog_exit_pic_fiv);
        FitTextView confirmText = (FitTextView) findViewById(R.id.dialog_exit_confirm_ftv);
        cancelText = (FitTextView) findViewById(R.id.dialog_exit_cancel_ftv);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        loadSource();
    }

    /**
     * May be called before the first show; the picture is then loaded when the views exist.
     */
    public void setSource(String url) {
        this.source = url;
        // Called again after creation, this reloads the image with the new URL right away.
        loadSource();
    }

    private void loadSource() {
        // Before onCreate pictureImage is null, and an empty or null URL loads nothing, so the
        // default layout image stays.
        if (pictureImage != null && !TextUtils.isEmpty(source)) {
            ImageUtils.loadImage(source, pictureImage, R.color.defaultBg);
        }
    }

    @Override
    public void show() {
        super.show();
        // cancelText is set in onCreate, which Dialog runs during the first show, so it exists
        // after super.show(). Focus lands on cancel each time the dialog opens.
        cancelText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With a non-Activity Context, confirm only closes the dialog and nothing is finished.
        if (v.getId() == R.id.dialog_exit_confirm_ftv && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

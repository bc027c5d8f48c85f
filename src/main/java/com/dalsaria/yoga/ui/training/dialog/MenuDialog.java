/*
 * Bottom-anchored, full-width menu for choosing the video player among three rows: system, exo,
 * and ijk soft. onCreate highlights the row matching the type passed to the constructor and gives
 * it the selection icon. A click reports the chosen PlayerType to the MenuListener, moves the icon
 * to the clicked row and dismisses. Both Back and Menu close the dialog without a choice.
 * setMenuListener must be called for clicks to have any effect.
 */
package com.dalsaria.yoga.ui.training.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.util.ResUtils;

public class MenuDialog extends BaseDialog implements View.OnClickListener {

    private FitTextView systemTextView;
    private FitTextView exoTextView;
    private FitTextView ijkSoftTextView;

    private MenuListener menuListener;

    private PlayerType playerType;

    public MenuDialog(Context context, PlayerType type) {
        super(context, R.style.TrainingMenuDialog);
        this.playerType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_menu);
        Window window = getWindow();
        if (window != null) {
            // 宽度铺满
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT, ScreenFitter.getInstance().scaleY(450));
            window.setWindowAnimations(R.style.TrainingMenuDialogAnim);
            window.setGravity(Gravity.BOTTOM);
        }
        systemTextView = findViewById(R.id.dialog_training_menu_system_tv);
        systemTextView.setOnClickListener(this);
        exoTextView = findViewById(R.id.dialog_training_menu_exo_tv);
        exoTextView.setOnClickListener(this);
        ijkSoftTextView = findViewById(R.id.dialog_training_menu_ijk_soft_tv);
        ijkSoftTextView.setOnClickListener(this);
        // 设置高亮
        if (playerType.ordinal() == PlayerType.EXO_PLAYER.ordinal()) {
            exoTextView.highlight();
            // The same icon and size arguments are used in onClick, so the mark looks identical
            // after a change.
            exoTextView.setIcon(
                    ResUtils.getDrawable(R.drawable.ic_player_select),
                    10,
                    30,
                    30);
        } else if (playerType.ordinal() == PlayerType.SYSTEM_PLAYER.ordinal()) {
            systemTextView.highlight();
            systemTextView.setIcon(
                    ResUtils.getDrawable(R.drawable.ic_player_select),
                    10,
                    30,
                    30);
        } else {
            ijkSoftTextView.highlight();
            ijkSoftTextView.setIcon(
                    ResUtils.getDrawable(R.drawable.ic_player_select),
                    10,
                    30,
                    30);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back and Menu are consumed and only dismiss, so the Menu key that may have opened the
        // dialog also closes it. Other keys go to the default handling.
        boolean b = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                break;
            default:
                b = super.onKeyDown(keyCode, event);
                break;
        }
        return b;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a click does nothing: no callback, no icon move, and the dialog stays
        // open.
        if (menuListener != null) {
            switch (view.getId()) {
                case R.id.dialog_training_menu_system_tv:
                    // 系统播放器
                    menuListener.onPlayerSelected(PlayerType.SYSTEM_PLAYER);
                    break;
                case R.id.dialog_training_menu_exo_tv:
                    // exo播放器
                    menuListener.onPlayerSelected(PlayerType.EXO_PLAYER);
                    break;
                case R.id.dialog_training_menu_ijk_soft_tv:
                    // ijk播放器
                    menuListener.onPlayerSelected(PlayerType.IJK_PLAYER_SOFT);
                    break;
            }
            // All three icons are cleared first, so exactly one row carries the mark after the
            // click. The cast holds because only the three FitTextView rows have this listener.
            systemTextView.setIcon(null, 10, 30, 30);
            exoTextView.setIcon(null, 10, 30, 30);
            ijkSoftTextView.setIcon(null, 10, 30, 30);

            ((FitTextView) view).setIcon(
                    ResUtils.getDrawable(R.drawable.ic_player_select),
                    10,
                    30,
                    30);
            // The dialog closes after the listener has received the choice.
            dismiss();
        }
    }

    public interface MenuListener {
        /**
         * 选择播放器
         */
        void onPlayerSelected(PlayerType type);
    }

    /**
     * Must be set before any row is clicked; a later call only affects later clicks.
     */
    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }
}

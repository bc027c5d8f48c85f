/*
 * Shows the current user's profile in a dialog and offers logout, player choice and membership
 * purchase. onCreate injects and attaches UserCenterPresenter, asks it to load the local user, and
 * subscribes to CurrentUserHolder events on the event bus; both paths store the user and redraw
 * through bindUser. Clicks open LogoutDialog, MenuDialog or BuyMemberDialog, and their callbacks
 * come back through onConfirm and onPlayerSelected. The user field set by these paths is what the
 * click handlers pass on.
 */
package com.dalsaria.yoga.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.application.image.CircleTransformation;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.training.dialog.MenuDialog;
import com.dalsaria.yoga.util.ImageUtils;
import com.dalsaria.yoga.util.VipUtils;

import javax.inject.Inject;

public class UserCenterDialog extends BaseDialog implements View.OnClickListener,
        View.OnFocusChangeListener, LogoutDialog.OnLogoutListener,
        MenuDialog.MenuListener, PlayerSettingContract.PlayerSettingView {

    @Inject
    UserCenterPresenter presenter;
    private FitImageView bgImage;
    private FitImageView avatarFocusImage;
    private FitImageView avatarImage;
    private FitImageView vipAvatarImage;
    private FitTextView nameText;
    private FitTextView vipText;
    private FitTextView expireText;
    private FitTextView descText;
    private FitTextView renewText;
    private EventSubscription<CurrentUserHolder> currentUserSubscription;
    /**
     * Holds the latest user from the presenter or the event bus; it is null until one arrives and
     * is passed as is to the logout and purchase dialogs.
     */
    User user;
    private FitTextView playerSettingText;
    /**
     * Created on the first avatar click and reused afterwards.
     */
    private LogoutDialog logoutDialog;

    public UserCenterDialog(Context context) {
        super(context);
    }

    public UserCenterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_user_center);
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.attachView(this);
        // The presenter's loadPlayerType fetches the local user and calls back into showUser.
        presenter.loadPlayerType();

        // rebinds the dialog whenever the current user changes
        currentUserSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        currentUserSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(currentUserSubscription.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void handleEvent(Object value) {
                        bindCurrentUser((CurrentUserHolder) value);
                    }

                    public void bindCurrentUser(CurrentUserHolder value) {
                        user = value.getUser();
                        bindUser(user);
                    }
                });
        // Looks up and wires the views that bindUser and show use; renew then gets the initial
        // focus.
        initWindow();
        renewText.requestFocus();
    }

    @Override
    public void show() {
        // Posts a TextHolder event with a fixed key each time the dialog is shown.
        EventBus.getInstance().post(new TextHolder("zh_geren"));
        // Before the first super.show() the views have not been looked up, so this only refocuses
        // renew on later shows; onCreate sets the first focus.
        if (renewText != null) {
            renewText.requestFocus();
        }
        super.show();

    }

    /**
     * Binds the view fields and attaches this dialog as click listener for avatar, renew and
     * player setting, and as focus listener for avatar and renew.
     */
    private void initWindow() {
        bgImage = (FitImageView) findViewById(R.id.dialog_user_center_bg);
        avatarFocusImage = (FitImageView) findViewById(R.id.dialog_user_center_avatar_focus_iv);
        avatarImage = (FitImageView) findViewById(R.id.dialog_user_center_avatar_iv);
        vipAvatarImage = (FitImageView) findViewById(R.id.dialog_user_center_avatar_vip_iv);
        nameText = (FitTextView) findViewById(R.id.dialog_user_center_name_ftv);
        vipText = (FitTextView) findViewById(R.id.dialog_user_center_vip_ftv);
        expireText = (FitTextView) findViewById(R.id.dialog_user_center_time_ftv);
        descText = (FitTextView) findViewById(R.id.dialog_user_center_content_ftv);
        renewText = (FitTextView) findViewById(R.id.dialog_user_center_renew_ftv);
        avatarFocusImage.setOnClickListener(this);
        avatarFocusImage.setOnFocusChangeListener(this);
        renewText.setOnClickListener(this);
        renewText.setOnFocusChangeListener(this);

        playerSettingText = (FitTextView) findViewById(R.id.dialog_user_center_player_setting_tv);
        playerSettingText.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // Unregisters the CurrentUserHolder subscription by class name before the base handling.
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), currentUserSubscription);
        super.initPresenter();
    }

    @Override
    public void showUser(User user) {
        this.user = user;
        bindUser(user);
    }


    final void bindUser(User user) {
        // avatar, cropped to a circle
        com.bumptech.glide.Glide.with(getContext()).load(user.getLogo())
                .transform(new CircleTransformation(getContext()))
                .placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(avatarImage);
        // The VIP badge and title both come from VipUtils for this user; the background falls back
        // to the default colour.
        vipAvatarImage.setBackgroundResource(VipUtils.getVipIcon(user));
        ImageUtils.loadImage(user.getBgpic(), bgImage, R.color.defaultBg);
        nameText.setText(user.getNickname());
        vipText.setText(VipUtils.getVipTitle(user));
        descText.setText(Html.fromHtml(user.getDesc()));
        // The expiry text is only written for members, so a non-member keeps whatever text the
        // view already held.
        if (user.isMember()) {
            expireText.setText(VipUtils.getVipExpireDate(user));
        }
        // The button label is one text for members and another for everyone else.
        if (user != null && user.isMember()) {
            renewText.setText("续费会员");
        } else {
            renewText.setText("购买会员");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_user_center_avatar_focus_iv:
                if (logoutDialog == null) {
                    logoutDialog = new LogoutDialog(getContext(), user);
                    // onConfirm runs when the logout is confirmed.
                    logoutDialog.setListener(this);
                }
                logoutDialog.show();
                break;
            case R.id.dialog_user_center_player_setting_tv:
                // A new menu is built on every click and given the stored player type; the choice
                // returns through onPlayerSelected.
                MenuDialog playSettingDialog = new MenuDialog(getContext(), presenter.getPlayerType());
                playSettingDialog.setMenuListener(this);
                playSettingDialog.show();
                break;
            case R.id.dialog_user_center_renew_ftv:
                // The purchase dialog receives the MainActivity simple name and the current user,
                // which may still be null.
                new BuyMemberDialog(getContext(), MainActivity.class.getSimpleName(), user).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Posts a fixed-key event, closes the dialog, then logs out through the application
        // instance.
        EventBus.getInstance().post(new TextHolder("zh_tc"));
        dismiss();
        YogaApplication.instance.logoutToNotLogin();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the avatar reacts to focus by swapping its frame drawable; renew is registered as a
        // focus listener but ignored here.
        if (v == avatarFocusImage) {
            avatarFocusImage.setBackgroundResource(hasFocus ? R.drawable.shape_main_avatar_frame_focus :
                    R.drawable.shape_main_avatar_frame_default);
        }
    }

    @Override
    public void onPlayerSelected(PlayerType type) {
        // Saving, including applying the player setup, is left to the presenter.
        presenter.savePlayerType(type);
    }
}

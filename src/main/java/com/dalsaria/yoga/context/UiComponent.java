package com.dalsaria.yoga.context;

import com.dalsaria.yoga.di.appcomponent.AppComponent;
import com.dalsaria.yoga.di.scope.FragmentScope;
import com.dalsaria.yoga.ui.detail.mode.TrainingDetailActivity;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.dialog.UserCenterDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCourseFragment;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutDialog;
import com.dalsaria.yoga.ui.main.buymember.BuyMemberFragment;
import com.dalsaria.yoga.ui.main.music.MusicFragment;
import com.dalsaria.yoga.ui.main.star.StarFragment;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.more.detail.MoreDetailView;
import com.dalsaria.yoga.ui.splash2.SplashActivity;
import com.dalsaria.yoga.ui.thought.ThoughtDetailActivity;
import com.dalsaria.yoga.ui.training.TrainingActivity;
import com.dalsaria.yoga.wxapi.WXEntryActivity;
import com.dalsaria.yoga.wxapi.WXPayEntryActivity;

import dagger.Component;

/**
 * Fragment-scoped component built from an AppComponent and a ViewReference module. Each method
 * fills the injected members of the object passed in. Several method names do not follow their
 * parameter type, so choose a method by its parameter.
 */
@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = ViewReference.class
)
public interface UiComponent {

    /**
     * Takes a BuyMemberDialog, which shares its presenter provider with BuyMemberFragment and
     * TrainingDetailActivity.
     */
    void injectBroadcastReceiver(BuyMemberDialog dialog);

    void injectDialog(LoginDialog dialog);

    /**
     * Takes a UserCenterDialog.
     */
    void injectAdapter(UserCenterDialog dialog);

    void injectDetailMode(TrainingDetailActivity activity);

    void injectMainActivity(MainActivity mainActivity);

    void injectShortcutDialog(ShortcutDialog dialog);

    void injectBasicCourseFragment(BasicCourseFragment fragment);

    void injectMainFragment(BuyMemberFragment fragment);

    void injectMusicFragment(MusicFragment musicFragment);

    void injectStarFragment(StarFragment fragment);

    void injectMoreDetailView(MoreDetailView view);

    void injectSplashActivity(SplashActivity activity);

    void injectThoughtDetailActivity(ThoughtDetailActivity activity);

    void injectTrainingActivity(TrainingActivity activity);

    void injectWXEntryActivity(WXEntryActivity activity);

    void injectWXPayEntryActivity(WXPayEntryActivity activity);
}

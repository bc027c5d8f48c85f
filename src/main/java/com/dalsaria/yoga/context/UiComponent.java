/*
 * Declares one injection entry point per screen class. UiComponentImpl serves each overload with a
 * members injector that is built once from an AppComponent and the ViewReference module. Several
 * overloads share wiring, such as the buy presenter and the course-detail injector.
 */
package com.dalsaria.yoga.context;

import com.dalsaria.yoga.di.appcomponent.AppComponent;
import com.dalsaria.yoga.di.scope.FragmentScope;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleNormalCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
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
 * Fragment-scoped component built from an AppComponent and a ViewReference module. Each inject
 * overload fills the injected members of the object passed in.
 */
@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = ViewReference.class
)
public interface UiComponent {

    /**
     * BuyMemberDialog is given the same buy presenter provider as BuyMemberFragment and
     * MemberFragment.
     */
    void inject(BuyMemberDialog dialog);

    void inject(LoginDialog dialog);

    void inject(UserCenterDialog dialog);

    /**
     * This overload and the four course-detail overloads after it all reach one shared injector in
     * UiComponentImpl.
     */
    void inject(TrainingDetailActivity activity);

    void inject(NormalCourseDetailActivity activity);

    void inject(StarCourseDetailActivity activity);

    void inject(SingleNormalCourseActivity activity);

    void inject(SingleStarCourseActivity activity);

    void inject(MainActivity mainActivity);

    void inject(ShortcutDialog dialog);

    void inject(BasicCourseFragment fragment);

    void inject(BuyMemberFragment fragment);

    void inject(MusicFragment musicFragment);

    void inject(StarFragment fragment);

    void inject(MoreDetailView view);

    void inject(SplashActivity activity);

    void inject(ThoughtDetailActivity activity);

    void inject(TrainingActivity activity);

    void inject(WXEntryActivity activity);

    void inject(WXPayEntryActivity activity);

    /**
     * Written fully qualified because this ui.detail TrainingDetailActivity is a different class
     * from the ui.detail.mode one imported above. The two overloads are told apart only by
     * parameter type.
     */
    void inject(com.dalsaria.yoga.ui.detail.TrainingDetailActivity activity);

    /**
     * UiComponentImpl builds CateActivity's presenter wiring inline and keeps no provider field
     * for it.
     */
    void inject(com.dalsaria.yoga.ui.cate.CateActivity activity);

    void inject(com.dalsaria.yoga.ui.main.fragment.member.MemberFragment fragment);
}

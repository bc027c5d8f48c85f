/*
 * Implements UiComponent by wiring, once per instance, the providers and members injectors that
 * fill each screen's injected presenter. Builder collects a ViewReference and an AppComponent, and
 * build() checks both before handing itself to the constructor, which runs initialize. initialize
 * wraps ten AppComponent methods in small Provider classes and feeds them to per-presenter members
 * injectors. It pairs each of those injectors with the shared viewProvider in a presenter factory
 * and passes that factory to the screen's injector. Every inject overload only forwards its
 * argument to the matching injector field, so all fields must be assigned before any inject call,
 * which the private constructor guarantees.
 */
package com.dalsaria.yoga.context;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.di.appcomponent.AppComponent;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.detail.DetailMembersInjector;
import com.dalsaria.yoga.ui.detail.DetailPresenter;
import com.dalsaria.yoga.ui.detail.DetailPresenterFactory;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleNormalCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.SingleStarCourseActivity;
import com.dalsaria.yoga.ui.detail.mode.StarCourseDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.TrainingDetailActivity;
import com.dalsaria.yoga.ui.detail.mode.TrainingDetailActivityMembersInjector;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.dialog.LoginDialogMembersInjector;
import com.dalsaria.yoga.ui.dialog.LoginPresenterFactory;
import com.dalsaria.yoga.ui.dialog.LoginPresenterImpl;
import com.dalsaria.yoga.ui.dialog.LoginPresenterMembersInjector;
import com.dalsaria.yoga.ui.dialog.UserCenterDialog;
import com.dalsaria.yoga.ui.dialog.UserCenterDialogMembersInjector;
import com.dalsaria.yoga.ui.dialog.UserCenterPresenter;
import com.dalsaria.yoga.ui.dialog.UserCenterPresenterFactory;
import com.dalsaria.yoga.ui.dialog.UserCenterPresenterMembersInjector;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.main.MainActivity_MembersInjector;
import com.dalsaria.yoga.ui.main.MainPresenter;
import com.dalsaria.yoga.ui.main.MainPresenter_Factory;
import com.dalsaria.yoga.ui.main.MainPresenter_MembersInjector;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCourseFragment;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCourseFragment_MembersInjector;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCoursePresenter;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCoursePresenter_Factory;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCoursePresenter_MembersInjector;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutDialog;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutDialogMembersInjector;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutPresenterFactory;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutPresenterImpl;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutPresenterMembersInjector;
import com.dalsaria.yoga.ui.main.buymember.BuyMemberFragment;
import com.dalsaria.yoga.ui.main.buymember.BuyMemberFragmentInjector;
import com.dalsaria.yoga.ui.main.music.MusicFragment;
import com.dalsaria.yoga.ui.main.music.MusicFragmentInjector;
import com.dalsaria.yoga.ui.main.music.SeriesMusicPresenter;
import com.dalsaria.yoga.ui.main.music.SeriesMusicPresenterFactory;
import com.dalsaria.yoga.ui.main.music.SeriesMusicPresenterInjector;
import com.dalsaria.yoga.ui.main.star.StarFragment;
import com.dalsaria.yoga.ui.main.star.StarFragment_MembersInjector;
import com.dalsaria.yoga.ui.main.star.StarPresenter;
import com.dalsaria.yoga.ui.main.star.StarPresenter_Factory;
import com.dalsaria.yoga.ui.main.star.StarPresenter_MembersInjector;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.member.BuyMemberDialogMembersInjector;
import com.dalsaria.yoga.ui.member.BuyMemberPresenterFactory;
import com.dalsaria.yoga.ui.member.BuyMemberPresenterInjector;
import com.dalsaria.yoga.ui.member.BuyPresenter;
import com.dalsaria.yoga.ui.more.MorePresenter;
import com.dalsaria.yoga.ui.more.MorePresenterFactory;
import com.dalsaria.yoga.ui.more.MorePresenterMembersInjector;
import com.dalsaria.yoga.ui.more.detail.MoreDetailView;
import com.dalsaria.yoga.ui.splash2.SplashActivity;
import com.dalsaria.yoga.ui.splash2.SplashActivityMembersInjector;
import com.dalsaria.yoga.ui.splash.SplashPresenter;
import com.dalsaria.yoga.ui.splash.SplashPresenterFactory;
import com.dalsaria.yoga.ui.splash.SplashPresenterMembersInjector;
import com.dalsaria.yoga.ui.thought.ThoughtDetailActivity;
import com.dalsaria.yoga.ui.thought.ThoughtDetailActivityInjector;
import com.dalsaria.yoga.ui.thought.ThoughtDetailPresenter;
import com.dalsaria.yoga.ui.thought.ThoughtDetailPresenterFactory;
import com.dalsaria.yoga.ui.thought.ThoughtDetailPresenterInjector;
import com.dalsaria.yoga.ui.training.TrainingActivity;
import com.dalsaria.yoga.ui.training.TrainingActivityMembersInjector;
import com.dalsaria.yoga.ui.training.TrainingPresenter2;
import com.dalsaria.yoga.ui.training.TrainingPresenterFactory2;
import com.dalsaria.yoga.ui.training.TrainingPresenterMembersInjector;
import com.dalsaria.yoga.wxapi.WXEntryActivity;
import com.dalsaria.yoga.wxapi.WXEntryActivity_MembersInjector;
import com.dalsaria.yoga.wxapi.WXEntryPresenter;
import com.dalsaria.yoga.wxapi.WXEntryPresenter_Factory;
import com.dalsaria.yoga.wxapi.WXEntryPresenter_MembersInjector;
import com.dalsaria.yoga.wxapi.WXPayEntryActivity;
import com.dalsaria.yoga.wxapi.WXPayEntryActivity_MembersInjector;
import com.dalsaria.yoga.wxapi.WXPayPresenter;
import com.dalsaria.yoga.wxapi.WXPayPresenter_Factory;
import com.dalsaria.yoga.wxapi.WXPayPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field below is assigned exactly once in initialize and afterwards only read by the inject
 * overloads, so the wiring is fixed for the life of the instance.
 */
public final class UiComponentImpl implements UiComponent {
  /**
   * Declared first but assigned late in initialize, only after trainingPresenter2Provider exists.
   */
  private MembersInjector<TrainingActivity> trainingActivityInjector;

  private MembersInjector<LoginPresenterImpl> loginPresenterImplInjector;

  /**
   * Built from loginPresenterImplInjector and viewProvider; its only consumer is
   * loginDialogInjector.
   */
  private Provider<LoginPresenterImpl> loginPresenterImplProvider;

  private MembersInjector<LoginDialog> loginDialogInjector;

  private MembersInjector<UserCenterPresenter> userCenterPresenterInjector;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  private MembersInjector<UserCenterDialog> userCenterDialogInjector;

  /**
   * Read only by thoughtDetailPresenterInjector.
   */
  private Provider<ThoughtApi> thoughtApiProvider;

  private MembersInjector<ThoughtDetailPresenter> thoughtDetailPresenterInjector;

  private Provider<ThoughtDetailPresenter> thoughtDetailPresenterProvider;

  private MembersInjector<ThoughtDetailActivity> thoughtDetailActivityInjector;

  private MembersInjector<BuyMemberDialog> buyMemberDialogInjector;

  private MembersInjector<BuyMemberFragment> buyMemberFragmentInjector;

  private MembersInjector<SeriesMusicPresenter> seriesMusicPresenterInjector;

  private Provider<SeriesMusicPresenter> seriesMusicPresenterProvider;

  private MembersInjector<MusicFragment> musicFragmentInjector;

  private MembersInjector<StarPresenter> starPresenterInjector;

  private Provider<StarPresenter> starPresenterProvider;

  private MembersInjector<StarFragment> starFragmentInjector;

  private MembersInjector<MorePresenter> morePresenterInjector;

  private Provider<MorePresenter> morePresenterProvider;

  private MembersInjector<MoreDetailView> moreDetailViewInjector;

  private MembersInjector<WXEntryPresenter> wxEntryPresenterInjector;

  private Provider<WXEntryPresenter> wxEntryPresenterProvider;

  private MembersInjector<WXEntryActivity> wxEntryActivityInjector;

  private MembersInjector<WXPayPresenter> wxPayPresenterInjector;

  private Provider<WXPayPresenter> wxPayPresenterProvider;

  private MembersInjector<WXPayEntryActivity> wxPayEntryActivityInjector;

  /**
   * Read only by shortcutPresenterImplInjector.
   */
  private Provider<ShortcutApi> shortcutApiProvider;

  private MembersInjector<ShortcutPresenterImpl> shortcutPresenterImplInjector;

  private Provider<ShortcutPresenterImpl> shortcutPresenterImplProvider;

  private MembersInjector<ShortcutDialog> shortcutDialogInjector;

  /**
   * Passed to every presenter members injector built in initialize, including the inline one for
   * the cate screen.
   */
  private Provider<ItemRemovalApi> itemRemovalApiProvider;

  private Provider<MainTabApi> mainTabApiProvider;

  /**
   * Shared by most presenter injectors; the series music, TrainingPresenter2 and shortcut
   * injectors do not take it.
   */
  private Provider<UserApi> userApiProvider;

  private Provider<BootApi> bootApiProvider;

  private MembersInjector<MainPresenter> mainPresenterInjector;

  /**
   * The one MvpView provider built from the builder's ViewReference. Every presenter factory in
   * initialize is created with this same provider.
   */
  private Provider<MvpView> viewProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  /**
   * Backed by AppComponent.provideEvent. Taken by the splash, training, login, user center and
   * thought presenter injectors and by both WX presenter injectors.
   */
  private Provider<AppSettingsStore> appSettingsStoreProvider;

  private MembersInjector<SplashPresenter> splashPresenterInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  /**
   * Backed by provideCache; used by the basic course, series music and star presenter injectors.
   */
  private Provider<SeriesApi> seriesApiProvider;

  private MembersInjector<BasicCoursePresenter> basicCoursePresenterInjector;

  private Provider<BasicCoursePresenter> basicCoursePresenterProvider;

  private MembersInjector<BasicCourseFragment> basicCourseFragmentInjector;

  /**
   * Backed by provideTraining; used by the detail and TrainingPresenter2 injectors.
   */
  private Provider<TrainingApi> trainingApiProvider;

  private MembersInjector<DetailPresenter> detailPresenterInjector;

  /**
   * Shared by both TrainingDetailActivity injectors, the ui.detail.mode one and the ui.detail one.
   */
  private Provider<DetailPresenter> detailPresenterProvider;

  /**
   * Backed by providePlayer; used by the buy and more presenter injectors.
   */
  private Provider<OrderApi> orderApiProvider;

  private MembersInjector<BuyPresenter> buyPresenterInjector;

  /**
   * Shared by five screen injectors: both TrainingDetailActivity injectors, BuyMemberDialog,
   * BuyMemberFragment and MemberFragment.
   */
  private Provider<BuyPresenter> buyPresenterProvider;

  /**
   * Serves five inject overloads: TrainingDetailActivity of the mode package and the four
   * course-detail activity types beside it.
   */
  private MembersInjector<TrainingDetailActivity> trainingDetailActivityInjector;

  private MembersInjector<TrainingPresenter2> trainingPresenter2Injector;

  private Provider<TrainingPresenter2> trainingPresenter2Provider;

  /**
   * Serves the TrainingDetailActivity of the ui.detail package, a different class from the one
   * imported from ui.detail.mode.
   */
  private MembersInjector<com.dalsaria.yoga.ui.detail.TrainingDetailActivity> oldTrainingDetailActivityInjector;

  /**
   * Its presenter factory and presenter members injector are built inline in initialize and kept
   * in no field.
   */
  private MembersInjector<com.dalsaria.yoga.ui.cate.CateActivity> cateActivityInjector;

  private MembersInjector<com.dalsaria.yoga.ui.main.fragment.member.MemberFragment> memberFragmentInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both builder
   * fields. The assert runs only when the JVM has assertions enabled.
   */
  private UiComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder; viewReference and dataComponent must both be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a rule here. Each create call or constructor receives the current value of
   * the fields it is given, so a field passed before it is assigned would be captured as null
   * inside that injector or factory. Any reordering must keep every provider ahead of its first
   * use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // API providers come first because nearly every presenter injector below takes them. None is
    // cached here: each get calls through to the AppComponent, so whether instances are reused
    // depends on the AppComponent passed in.
    this.itemRemovalApiProvider = new ItemRemovalApiProvider(builder.appComponent);

    this.mainTabApiProvider = new MainTabApiProvider(builder.appComponent);

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.bootApiProvider = new BootApiProvider(builder.appComponent);

    this.mainPresenterInjector =
        MainPresenter_MembersInjector.create(
            itemRemovalApiProvider, mainTabApiProvider, userApiProvider, bootApiProvider);

    // Built before the first presenter factory and then reused by all of them.
    this.viewProvider = ViewFactory.create(builder.uiModule);

    // Pattern repeated for every presenter below: a members injector for the API fields plus
    // viewProvider, combined in a factory. The screen's injector then receives that factory as a
    // Provider.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            mainPresenterInjector, viewProvider);

    this.mainActivityInjector = MainActivity_MembersInjector.create(
        mainPresenterProvider);

    // Created only after the main chain, because MainPresenter does not take it but the splash
    // presenter and several later ones do.
    this.appSettingsStoreProvider = new AppSettingsStoreProvider(builder.appComponent);

    // The splash presenter takes five API providers, the most of any presenter wired here.
    this.splashPresenterInjector =
        SplashPresenterMembersInjector.create(
            itemRemovalApiProvider,
            bootApiProvider,
            appSettingsStoreProvider,
            userApiProvider,
            mainTabApiProvider);

    this.splashPresenterProvider = SplashPresenterFactory.create(
        splashPresenterInjector, viewProvider);

    this.splashActivityInjector = SplashActivityMembersInjector.create(
        splashPresenterProvider);

    this.seriesApiProvider = new SeriesApiProvider(builder.appComponent);

    this.basicCoursePresenterInjector =
        BasicCoursePresenter_MembersInjector.create(
            itemRemovalApiProvider, seriesApiProvider, userApiProvider);

    this.basicCoursePresenterProvider =
        BasicCoursePresenter_Factory.create(
            basicCoursePresenterInjector,
            viewProvider);

    this.basicCourseFragmentInjector =
        BasicCourseFragment_MembersInjector.create(
            basicCoursePresenterProvider);

    this.trainingApiProvider = new TrainingApiProvider(builder.appComponent);

    this.detailPresenterInjector = DetailMembersInjector.create(
        itemRemovalApiProvider, trainingApiProvider, userApiProvider);

    this.detailPresenterProvider = DetailPresenterFactory.create(
        detailPresenterInjector, viewProvider);

    // Created just before the buy chain, its first user; MorePresenter reuses it later.
    this.orderApiProvider = new OrderApiProvider(builder.appComponent);

    this.buyPresenterInjector =
        BuyMemberPresenterInjector.create(
            itemRemovalApiProvider, orderApiProvider, userApiProvider);

    this.buyPresenterProvider = BuyMemberPresenterFactory.create(
        buyPresenterInjector, viewProvider);

    // Needs both detailPresenterProvider and buyPresenterProvider, so the detail and buy chains
    // must both be complete before this line.
    this.trainingDetailActivityInjector =
        TrainingDetailActivityMembersInjector.create(
            detailPresenterProvider, buyPresenterProvider);

    this.trainingPresenter2Injector =
        TrainingPresenterMembersInjector.create(
            itemRemovalApiProvider, appSettingsStoreProvider, trainingApiProvider);

    this.trainingPresenter2Provider = TrainingPresenterFactory2.create(
        trainingPresenter2Injector, viewProvider);

    // TrainingActivity receives TrainingPresenter2, so that provider must be assigned first.
    this.trainingActivityInjector =
        TrainingActivityMembersInjector.create(
            trainingPresenter2Provider);

    // The login, user center and WX pay injectors take the same three providers in the same order.
    // The WX entry injector takes them with the user and settings providers swapped.
    this.loginPresenterImplInjector =
        LoginPresenterMembersInjector.create(
            itemRemovalApiProvider, appSettingsStoreProvider, userApiProvider);

    this.loginPresenterImplProvider =
        LoginPresenterFactory.create(
            loginPresenterImplInjector, viewProvider);

    this.loginDialogInjector =
        LoginDialogMembersInjector.create(
            loginPresenterImplProvider);

    this.userCenterPresenterInjector = UserCenterPresenterMembersInjector
        .create(itemRemovalApiProvider, appSettingsStoreProvider, userApiProvider);

    this.userCenterPresenterProvider =
        UserCenterPresenterFactory.create(
            userCenterPresenterInjector,
            viewProvider);

    this.userCenterDialogInjector = UserCenterDialogMembersInjector
        .create(
            userCenterPresenterProvider);

    // Created late, right before its only user, the thought detail chain.
    this.thoughtApiProvider = new ThoughtApiProvider(builder.appComponent);

    this.thoughtDetailPresenterInjector =
        ThoughtDetailPresenterInjector.create(
            itemRemovalApiProvider, appSettingsStoreProvider, userApiProvider, thoughtApiProvider);

    this.thoughtDetailPresenterProvider =
        ThoughtDetailPresenterFactory.create(
            thoughtDetailPresenterInjector,
            viewProvider);

    this.thoughtDetailActivityInjector =
        ThoughtDetailActivityInjector.create(
            thoughtDetailPresenterProvider);

    // Reuses buyPresenterProvider from the detail wiring instead of building a second buy chain;
    // BuyMemberFragment on the next line does the same.
    this.buyMemberDialogInjector = BuyMemberDialogMembersInjector.create(
        buyPresenterProvider);

    this.buyMemberFragmentInjector = BuyMemberFragmentInjector.create(
        buyPresenterProvider);

    // Series music needs only the ItemRemoval and Series API providers.
    this.seriesMusicPresenterInjector = SeriesMusicPresenterInjector.create(
        itemRemovalApiProvider, seriesApiProvider);

    this.seriesMusicPresenterProvider =
        SeriesMusicPresenterFactory.create(
            seriesMusicPresenterInjector,
            viewProvider);

    this.musicFragmentInjector = MusicFragmentInjector.create(
        seriesMusicPresenterProvider);

    this.starPresenterInjector = StarPresenter_MembersInjector.create(
        itemRemovalApiProvider, seriesApiProvider, userApiProvider);

    this.starPresenterProvider =
        StarPresenter_Factory.create(
            starPresenterInjector, viewProvider);

    this.starFragmentInjector = StarFragment_MembersInjector.create(
        starPresenterProvider);

    // MorePresenter reuses orderApiProvider from the buy chain.
    this.morePresenterInjector =
        MorePresenterMembersInjector.create(
            itemRemovalApiProvider, userApiProvider, orderApiProvider);

    this.morePresenterProvider = MorePresenterFactory.create(
        morePresenterInjector, viewProvider);

    // This MorePresenterMembersInjector is the more.detail class. It is written fully qualified
    // because the imported ui.more class of the same simple name built the presenter injector
    // above.
    this.moreDetailViewInjector = com.dalsaria.yoga.ui.more.detail.MorePresenterMembersInjector.create(
        morePresenterProvider);

    this.wxEntryPresenterInjector =
        WXEntryPresenter_MembersInjector.create(
            itemRemovalApiProvider, userApiProvider, appSettingsStoreProvider);

    this.wxEntryPresenterProvider =
        WXEntryPresenter_Factory.create(
            wxEntryPresenterInjector, viewProvider);

    this.wxEntryActivityInjector = WXEntryActivity_MembersInjector.create(
        wxEntryPresenterProvider);

    this.wxPayPresenterInjector =
        WXPayPresenter_MembersInjector.create(
            itemRemovalApiProvider, appSettingsStoreProvider, userApiProvider);

    this.wxPayPresenterProvider =
        WXPayPresenter_Factory.create(
            wxPayPresenterInjector, viewProvider);

    this.wxPayEntryActivityInjector = WXPayEntryActivity_MembersInjector
        .create(wxPayPresenterProvider);

    // The ShortcutApi provider is built last among the API providers because only the shortcut
    // chain uses it.
    this.shortcutApiProvider = new ShortcutApiProvider(builder.appComponent);

    this.shortcutPresenterImplInjector =
        ShortcutPresenterMembersInjector.create(itemRemovalApiProvider, shortcutApiProvider);

    this.shortcutPresenterImplProvider =
        ShortcutPresenterFactory.create(
            shortcutPresenterImplInjector, viewProvider);

    this.shortcutDialogInjector = ShortcutDialogMembersInjector.create(
        shortcutPresenterImplProvider);

    // Screens of other versions: the one-screen detail, the category grid and the member fragment.
    this.oldTrainingDetailActivityInjector =
        com.dalsaria.yoga.ui.detail.TrainingDetailActivity_MembersInjector.create(
            detailPresenterProvider, buyPresenterProvider);

    // Builds the cate presenter injector and factory inline and passes them straight to the
    // activity injector. CatePresenter gets only the ItemRemoval and User APIs plus the shared
    // view provider.
    this.cateActivityInjector = com.dalsaria.yoga.ui.cate.CateActivityMembersInjector.create(
        com.dalsaria.yoga.ui.cate.CatePresenterFactory.create(
            com.dalsaria.yoga.ui.cate.CatePresenterMembersInjector.create(itemRemovalApiProvider, userApiProvider),
            viewProvider));

    // MemberFragment is the fifth user of buyPresenterProvider.
    this.memberFragmentInjector =
        com.dalsaria.yoga.ui.main.fragment.member.MemberFragment_MembersInjector.create(buyPresenterProvider);
  }

  /**
   * Each inject overload forwards to one injector field and adds no logic of its own.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BasicCourseFragment fragment) {
    basicCourseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TrainingDetailActivity activity) {
    trainingDetailActivityInjector.injectMembers(activity);
  }

  /**
   * This and the next three overloads reuse the mode-package TrainingDetailActivity injector. That
   * compiles only because each parameter type is assignable to that TrainingDetailActivity type.
   */
  @Override
  public void inject(NormalCourseDetailActivity activity) {
    trainingDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(StarCourseDetailActivity activity) {
    trainingDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SingleNormalCourseActivity activity) {
    trainingDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SingleStarCourseActivity activity) {
    trainingDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrainingActivity activity) {
    trainingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginDialog dialog) {
    loginDialogInjector.injectMembers(dialog);
  }

  @Override
  public void inject(UserCenterDialog dialog) {
    userCenterDialogInjector.injectMembers(dialog);
  }

  @Override
  public void inject(ThoughtDetailActivity activity) {
    thoughtDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BuyMemberDialog dialog) {
    buyMemberDialogInjector.injectMembers(dialog);
  }

  @Override
  public void inject(BuyMemberFragment fragment) {
    buyMemberFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MusicFragment fragment) {
    musicFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StarFragment fragment) {
    starFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MoreDetailView view) {
    moreDetailViewInjector.injectMembers(view);
  }

  @Override
  public void inject(WXEntryActivity activity) {
    wxEntryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    wxPayEntryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShortcutDialog dialog) {
    shortcutDialogInjector.injectMembers(dialog);
  }

  /**
   * A separate injector for the ui.detail class, wired with the same detail and buy presenter
   * providers as the mode-package one.
   */
  @Override
  public void inject(com.dalsaria.yoga.ui.detail.TrainingDetailActivity activity) {
    oldTrainingDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.dalsaria.yoga.ui.cate.CateActivity activity) {
    cateActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.dalsaria.yoga.ui.main.fragment.member.MemberFragment fragment) {
    memberFragmentInjector.injectMembers(fragment);
  }

  /**
   * Each nested provider wraps one AppComponent method; this one serves ShortcutApi from
   * provideNetwork.
   */
  private static class ShortcutApiProvider implements Provider<ShortcutApi> {
    private final AppComponent component;

    ShortcutApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ShortcutApi get() {
      return provide();
    }

    /**
     * get and provide do the same work. They call the AppComponent every time with no caching
     * here, and throw NullPointerException carrying the message if it returns null.
     */
    public ShortcutApi provide() {
      return Preconditions.checkNotNull(
          component.provideNetwork(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves ThoughtApi from provideDetail, with the same per-call null check.
   */
  private static class ThoughtApiProvider implements Provider<ThoughtApi> {
    private final AppComponent component;

    ThoughtApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThoughtApi get() {
      return provide();
    }

    public ThoughtApi provide() {
      return Preconditions.checkNotNull(
          component.provideDetail(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves OrderApi from providePlayer.
   */
  private static class OrderApiProvider implements Provider<OrderApi> {
    private final AppComponent component;

    OrderApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OrderApi get() {
      return provide();
    }

    public OrderApi provide() {
      return Preconditions.checkNotNull(
          component.providePlayer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves TrainingApi from provideTraining.
   */
  private static class TrainingApiProvider implements Provider<TrainingApi> {
    private final AppComponent component;

    TrainingApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TrainingApi get() {
      return provide();
    }

    public TrainingApi provide() {
      return Preconditions.checkNotNull(
          component.provideTraining(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves SeriesApi from provideCache.
   */
  private static class SeriesApiProvider implements Provider<SeriesApi> {
    private final AppComponent component;

    SeriesApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SeriesApi get() {
      return provide();
    }

    public SeriesApi provide() {
      return Preconditions.checkNotNull(
          component.provideCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves AppSettingsStore from provideEvent.
   */
  private static class AppSettingsStoreProvider implements Provider<AppSettingsStore> {
    private final AppComponent component;

    AppSettingsStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppSettingsStore get() {
      return provide();
    }

    public AppSettingsStore provide() {
      return Preconditions.checkNotNull(
          component.provideEvent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves BootApi from provideSettings.
   */
  private static class BootApiProvider implements Provider<BootApi> {
    private final AppComponent component;

    BootApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BootApi get() {
      return provide();
    }

    public BootApi provide() {
      return Preconditions.checkNotNull(
          component.provideSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves UserApi from provideUser.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent component;

    UserApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserApi get() {
      return provide();
    }

    public UserApi provide() {
      return Preconditions.checkNotNull(
          component.provideUser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves MainTabApi from provideRepository.
   */
  private static class MainTabApiProvider implements Provider<MainTabApi> {
    private final AppComponent component;

    MainTabApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public MainTabApi get() {
      return provide();
    }

    public MainTabApi provide() {
      return Preconditions.checkNotNull(
          component.provideRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves ItemRemovalApi from provideMedia; every presenter injector depends on this provider.
   */
  private static class ItemRemovalApiProvider implements Provider<ItemRemovalApi> {
    private final AppComponent component;

    ItemRemovalApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ItemRemovalApi get() {
      return provide();
    }

    public ItemRemovalApi provide() {
      return Preconditions.checkNotNull(
          component.provideMedia(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Setters reject null at once with NullPointerException, and
   * build rejects an unset input with IllegalStateException. A setter called twice keeps the last
   * value, and one Builder can build several components that share the same module and
   * AppComponent.
   */
  public static final class Builder {
    private ViewReference uiModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public UiComponent build() {
      // ViewReference is checked first, so when both inputs are unset the message names
      // ViewReference.
      if (uiModule == null) {
        throw new IllegalStateException(
            ViewReference.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UiComponentImpl(this);
    }

    /**
     * Supplies the module that viewProvider is built from.
     */
    public Builder viewReference(ViewReference uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Supplies the AppComponent that all ten API providers call.
     */
    public Builder dataComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

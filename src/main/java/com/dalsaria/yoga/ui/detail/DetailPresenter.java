/*
 * Loads course data for the detail screen and turns it into rows for the view. Each load method
 * asks TrainingApi or UserApi for a reactive source and moves results to the main scheduler. The
 * course loads first build CourseItem rows in doOnNext and send them with showCourseList, then
 * hand the raw response to a matching show method in the observer. Every subscription is passed to
 * the inherited addDisposable, and every ApiException is shown as a toast. The view is held weakly
 * and fetched with view.get() in each callback.
 */
package com.dalsaria.yoga.ui.detail;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.ui.detail.item.CourseItem;
import com.dalsaria.yoga.util.TimeFormatter;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailPresenter extends EventReporter implements DetailContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive; each callback reads it through
     * get() at the moment it runs.
     */
    private WeakReference<DetailContract.View2> view;

    /**
     * Field-injected after the constructor returns, so neither repository may be used inside the
     * constructor.
     */
    @Inject
    TrainingApi courseRepository;
    @Inject
    UserApi userRepository;

    /**
     * Casts the injected MvpView to View2, so a view that does not implement View2 fails here with
     * ClassCastException.
     */
    @Inject
    public DetailPresenter(MvpView view) {
        this.view = new WeakReference<>((DetailContract.View2) view);
    }

    @Override
    public void loadUser() {
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showUser((User) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        // Passes the subscription to the inherited addDisposable; each observer in
                        // this class does the same.
                        DetailPresenter.this.addDisposable(disposable);
                    }

                    public void showUser(User user) {
                        view.get().showUser2(user);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Runs the base error handling first, then shows the message as a toast;
                        // the other observers here do the same.
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadStarCourses(User user, Integer userId, Integer fatherId) {
        courseRepository.getStarCourse(userId, fatherId)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext(starCourse -> {
                    // Stays 0 when no course carries a last time, so the first row is then the one
                    // flagged.
                    int position = 0;
                    List<CourseItem> courseItems = new ArrayList<>();
                    List<StarCourseInfo.Course> courseList = starCourse.getCourseList();
                    try {
                        for (int i = 0; courseList.size() > i; i++) {
                            StarCourseInfo.Course course = courseList.get(i);
                            Gson gson = new Gson();
                            // Converts the star course to the training course type by writing it
                            // to JSON and reading it back with Gson, so only fields whose JSON
                            // names match carry over and the rest keep their defaults.
                            TrainingDetailInfo.Course course2course = gson.fromJson(gson.toJson(course), TrainingDetailInfo.Course.class);
                            CourseItem courseItem = new CourseItem(course2course);
                            // A course whose day is the string "0" starts selected, which also
                            // blocks the skip-ahead rule below.
                            if ("0".equals(course.getDay())) {
                                courseItem.setSelected(true);
                            }
                            // Each course with a last time overwrites position, so the last such
                            // course in list order decides which row is flagged.
                            if (course.getLasttime() != null) {
                                position = i;
                                // The last time is compared against the duration times 1000 times
                                // 0.95. For duration "600" the bar is 570000, so a last time of
                                // "580000" on an unselected course at index 2 of 3 moves position
                                // to (2 + 1) % 3 = 0, while "500000" keeps it at 2.
                                if (Integer.parseInt(course.getLasttime()) >= (Integer.parseInt(course.getDuration())) * 1000 * 0.95
                                        && !courseItem.getSelected()) {
                                    position = (i + 1) % courseList.size();
                                } else {
                                    position = i % courseList.size();
                                }
                                // The raw last time is formatted for display with the application
                                // instance as context.
                                courseItem.setLastTime(TimeFormatter.formatCourseLastTime(YogaApplication.instance, courseList.get(i).getLasttime()));
                            }
                            // Each row is opened when the user is a super member or the response's
                            // ispay is "1"; otherwise setAccess is not called.
                            if ((user != null && user.isSuperMember()) || "1".equals(starCourse.getIspay())) {
                                courseItem.setAccess(true);
                            }
                            courseItems.add(courseItem);
                        }
                    } catch (Throwable t) {
                        // Any failure, such as a number that will not parse, a null duration or a
                        // null course list, ends the loop; rows built so far are still shown.
                        t.printStackTrace();
                    }
                    // The chosen row is flagged as today, and its index goes to showCourseList.
                    // a course whose time fails to parse is not added: the position falls back to the last added row
                    position = Math.min(position, Math.max(courseItems.size() - 1, 0));
                    // An empty list gets no today flag but is still passed to the view with
                    // position 0.
                    if (!courseItems.isEmpty()) {
                        courseItems.get(position).setToday(true);
                    }
                    view.get().showCourseList(courseItems, position);
                })
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showStarCourses((StarCourseInfo) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        DetailPresenter.this.addDisposable(disposable);
                    }

                    public void showStarCourses(StarCourseInfo course) {
                        view.get().showStarCourses(course);
                    }


                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }


    @Override
    public void loadTrainingCourses(User user, Integer trainingId, Integer userId) {
        courseRepository.getTrainingDetail(trainingId, userId)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext(trainingDetailInfo -> {
                    int position = 0;
                    List<CourseItem> courseItems = new ArrayList<>();
                    List<TrainingDetailInfo.Course> courseList = trainingDetailInfo.getCourseList();
                    try {
                        for (int i = 0; courseList.size() > i; i++) {
                            TrainingDetailInfo.Course course = courseList.get(i);
                            CourseItem courseItem = new CourseItem(courseList.get(i));
                            if ("0".equals(course.getDay())) {
                                courseItem.setSelected(true);
                            }
                            if (course.getLasttime() != null) {
                                position = i;
                                if (Integer.parseInt(course.getLasttime()) >= (Integer.parseInt(course.getDuration())) * 1000 * 0.95
                                        && !courseItem.getSelected()) {
                                    position = (i + 1) % courseList.size();
                                } else {
                                    position = i % courseList.size();
                                }
                                courseItem.setLastTime(TimeFormatter.formatCourseLastTime(YogaApplication.instance, courseList.get(i).getLasttime()));
                            }
                            // Access here needs only isMember, not isSuperMember, or a free value
                            // of "1" on the response.
                            if ((user != null && user.isMember()) || "1".equals(trainingDetailInfo.getFree())) {
                                courseItem.setAccess(true);
                            }
                            courseItems.add(courseItem);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // a course whose time fails to parse is not added: the position falls back to the last added row
                    position = Math.min(position, Math.max(courseItems.size() - 1, 0));
                    if (!courseItems.isEmpty()) {
                        courseItems.get(position).setToday(true);
                    }
                    view.get().showCourseList(courseItems, position);
                })
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showTrainingDetail((TrainingDetailInfo) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        DetailPresenter.this.addDisposable(disposable);
                    }

                    public void showTrainingDetail(TrainingDetailInfo trainingDetail) {
                        view.get().showTrainingDetail(trainingDetail);
                    }


                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadSingleCourses(User user, Integer userId, Integer fatherId) {
        courseRepository.getSingleCourse(userId, fatherId)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext(singleCourse -> {
                    List<CourseItem> courseItems = new ArrayList<>();
                    List<SingleCourseInfo.ItemsBean> courseList = singleCourse.getItems();
                    try {
                        for (int i = 0; courseList.size() > i; i++) {
                            SingleCourseInfo.ItemsBean itemsBean = courseList.get(i);
                            Gson gson = new Gson();
                            TrainingDetailInfo.Course course = gson.fromJson(gson.toJson(itemsBean), TrainingDetailInfo.Course.class);
                            CourseItem courseItem = new CourseItem(course);
                            // Every row is marked as playing, not just the first.
                            courseItem.setPlaying(true);
                            courseItems.add(courseItem);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // The index is always 0 here, also for an empty list.
                    view.get().showCourseList(courseItems, 0);
                })
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showSingleCourse((SingleCourseInfo) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        DetailPresenter.this.addDisposable(disposable);
                    }

                    public void showSingleCourse(SingleCourseInfo singleCourse) {
                        view.get().showSingleCourse(singleCourse);
                    }


                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadSingleCourseInfo(User user, Integer userId, Integer fatherId) {
        courseRepository.getSingleCourseByCategory(userId, fatherId)
                .observeOn(RxTransformers.schedulerMain())
                .doOnNext(singleCourse -> {
                    List<CourseItem> courseItems = new ArrayList<>();
                    List<SingleCourseInfo.ItemsBean> courseList = singleCourse.getItems();
                    try {
                        for (int i = 0; courseList.size() > i; i++) {
                            SingleCourseInfo.ItemsBean itemsBean = courseList.get(i);
                            Gson gson = new Gson();
                            TrainingDetailInfo.Course course = gson.fromJson(gson.toJson(itemsBean), TrainingDetailInfo.Course.class);
                            CourseItem courseItem = new CourseItem(course);
                            courseItem.setPlaying(true);
                            courseItems.add(courseItem);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    view.get().showCourseList(courseItems, 0);
                })
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showSingleCourseInfo((SingleCourseInfo) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        DetailPresenter.this.addDisposable(disposable);
                    }

                    public void showSingleCourseInfo(SingleCourseInfo singleCourse) {
                        view.get().showSingleCourseInfo(singleCourse);
                    }


                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }
}

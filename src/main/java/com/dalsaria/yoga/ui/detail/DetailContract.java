/*
 * Defines the contract between the course detail screen and its presenter: the presenter loads a
 * training plan, a star course, a single course or a category list, plus the local user, and
 * answers through the view's show methods. DetailPresenter implements Presenter, and the view it
 * is given must implement View2.
 */
package com.dalsaria.yoga.ui.detail;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.ui.detail.item.CourseItem;

import java.util.List;

public interface DetailContract {

    interface Presenter extends MvpPresenter {
        void loadTrainingCourses(User user, Integer trainingId, Integer userId);
        void loadSingleCourses(User user, Integer courseId, Integer userId);
        void loadStarCourses(User user, Integer courseId, Integer userId);

        void loadSingleCourseInfo(User user, Integer userId, Integer fatherId);

        void loadUser();
    }

    interface View2 extends MvpView {

        void showSingleCourse(SingleCourseInfo course);

        void showStarCourses(StarCourseInfo course);

        void showTrainingDetail(TrainingDetailInfo trainingInfo);

        /**
         * Receives the rows built from any of the course lists, together with the index of the row
         * to highlight; the presenter passes 0 for single-course lists.
         */
        void showCourseList(List<CourseItem> course, int playingIndex);

        void showUser2(User user);

        void showSingleCourseInfo(SingleCourseInfo singleCourse);
    }
}

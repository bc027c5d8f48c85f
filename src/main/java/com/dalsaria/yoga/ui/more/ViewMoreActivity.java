/*
 * Hosts the More slideshow. onCreate reads the plan details from the launching Intent and, only
 * when the training has at least one More page, installs a MoreDetailView as the content. When
 * that view signals that training should start, the activity opens TrainingActivity for the course
 * at the requested position.
 */
package com.dalsaria.yoga.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.more.detail.MoreDetailView;
import com.dalsaria.yoga.ui.training.TrainingActivity;

public class ViewMoreActivity extends BaseActivity implements MoreDetailView.MoreListener {
    private TrainingDetailInfo trainingDetail;
    private StarCourseInfo starInfo;
    private int planType;
    private int planId;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the check below, because the view is built from them.
        readIntentExtras();
        // When there are no More pages, no content view is set and the screen stays blank.
        if (trainingDetail != null && trainingDetail.getMoreList().size() > 0) {
            setContentView(createMoreView());
        }
    }

    @NonNull
    private MoreDetailView createMoreView() {
        MoreDetailView moreDetailView = new MoreDetailView(this, planType, trainingDetail, starInfo);
        moreDetailView.setOnMoreViewListener(this);
        return moreDetailView;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the numbers and to null for the two objects.
        planType = intent.getIntExtra("extra_plan_type", 0);
        planId = intent.getIntExtra("extra_plan_id", 0);
        position = intent.getIntExtra("extra_position", 0);
        trainingDetail = (TrainingDetailInfo) getIntent().getSerializableExtra("extra_plan_info");
        starInfo = (StarCourseInfo) getIntent().getSerializableExtra("extra_star_info");
    }

    @Override
    public void onTabDownPressed() {
        if (trainingDetail != null
                && trainingDetail.getCourseList().size() > 0) {
            // The course is chosen by the position extra, so position must be below the course
            // list size or get throws IndexOutOfBoundsException; a missing extra selects the first
            // course.
            TrainingActivity.start(this, planId, trainingDetail, trainingDetail.getCourseList().get(position));
        }
    }
}

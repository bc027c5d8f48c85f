/*
 * Screen that lists the plans of one category in a three-column grid, under a title and a
 * background image. onCreate injects and attaches the presenter and wires a CateAdapter whose
 * callback is this activity. It then hands the thid extra to the presenter and asks it for both
 * the plans and the user. The results come back through showPlanList, showBackground and setUser.
 * Each row calls isMember through the adapter callback to choose its lock badge.
 */
package com.dalsaria.yoga.ui.cate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.cate.adapter.CateAdapter;
import com.wangjie.rapidrouter.core.annotations.RRParam;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.util.List;

import javax.inject.Inject;

/**
 * The route's param names match THID_KEY and TITLE_KEY, which onCreate uses to read the extras.
 */
@RRUri(uri = "yoga://cate.list", params = {
        @RRParam(name = "thid"),
        @RRParam(name = "title")})
public class CateActivity extends BaseActivity implements CateAdapter.Callback, CateContract.ICateViewer {
    public static final String THID_KEY = "thid";
    public static final String TITLE_KEY = "title";

    @Inject
    CatePresenter presenter;
    private User user;
    private CateAdapter adapter;
    private FitImageView backgroundIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate);
        // Injection must run before attachView, because presenter is a null field until then.
        createComponent().inject(this);
        presenter.attachView(this);

        backgroundIv = (FitImageView) findViewById(R.id.activity_cate_background_iv);
        FitTextView titleTv = (FitTextView) findViewById(R.id.activity_cate_title_tv);
        FitVerticalRecyclerView recyclerView = (FitVerticalRecyclerView) findViewById(R.id.activity_cate_recycler_view);

        recyclerView.setNumColumns(3);
        adapter = new CateAdapter();
        adapter.setCallback(this);
        recyclerView.setAdapter(SingleTypeAdapter.create(adapter));

        Intent intent = getIntent();
        String thId = intent.getStringExtra(THID_KEY);
        // The id is handed over before requestPlanList is issued below.
        presenter.setThId(thId);

        String title = intent.getStringExtra(TITLE_KEY);
        titleTv.setText(title);

        presenter.requestPlanList();
        presenter.requestUser();
    }


    @Override
    public void showPlanList(List<PlanItem> planList) {
        adapter.setList(planList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBackground(String url) {
        Glide.with(this).load(url).into(backgroundIv);
    }

    // Only stores the user; rows already bound keep the badge chosen at their last bind or focus
    // change.
    @Override
    public void setUser(User user) {
        this.user = user;
    }


    // Returns false until setUser delivers a non-null user who is a member.
    @Override
    public boolean isMember() {
        return user != null && user.isMember();
    }

}

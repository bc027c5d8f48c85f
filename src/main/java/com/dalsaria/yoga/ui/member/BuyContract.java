/*
 * Pairs the member-purchase view and presenter. The presenter loads the user, then the member
 * plans. It creates member or course orders, or starts WeChat payment. It hands results back
 * through showUser, showMemberInfo and showOrder, and in BuyMemberDialog showUser triggers
 * loadMemberInfo.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;

public interface BuyContract {
    interface View2 extends MvpView {
        void showUser(User user);

        void showMemberInfo(BuyMemberInfo info);

        void showOrder(OrderNoInfo orderNoInfo);
    }

    interface Presenter extends MvpPresenter {
        void loadUser();

        void loadMemberInfo();

        void createOrder(String productId);

        void createCourseOrder(String productId);

        void payWithWechat(Context context, String productId);

        void payWithWechatWap(Context context, String productId);
    }
}

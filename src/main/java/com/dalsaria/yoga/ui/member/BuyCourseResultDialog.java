/*
 * Dialog shown after a course purchase attempt. It reveals either the success or the failure
 * section of its layout and shows the order's product name. In the failure case the pay button
 * gets focus, and pressing it posts an OrderInfoHolder for the same order on the event bus. A
 * click on either button closes the dialog.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.base.BaseDialog;

public class BuyCourseResultDialog extends BaseDialog implements View.OnClickListener{

    private OrderNoInfo orderInfo;//订单信息
    //控件
    private FitTextView courseNameText,backText,payText;
    private boolean success=true;//是否购买成功

    /**
     * Leaves orderInfo null and success true.
     */
    public BuyCourseResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BuyCourseResultDialog(Context context, OrderNoInfo orderInfo) {
        super(context);
        this.orderInfo=orderInfo;
    }

    /**
     * @param success 购买是否成功
     */
    public BuyCourseResultDialog(Context context,boolean success, OrderNoInfo orderInfo) {
        super(context);
        this.success=success;
        this.orderInfo=orderInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout's views already exist when
        // the base class's onCreate runs.
        setContentView(R.layout.dialog_buy_course_result);
        super.onCreate(savedInstanceState);
        if(success){//如果购买成功
            findViewById(R.id.dialog_buy_course_success_vs).setVisibility(View.VISIBLE);
        }else{//如果购买失败
            findViewById(R.id.dialog_buy_course_fail_vs).setVisibility(View.VISIBLE);
            payText=findViewById(R.id.dialog_buy_courses_pay_ftv);
            payText.setOnClickListener(this);
            // Makes pay the initially focused control in the failure layout.
            payText.requestFocus();
        }
        courseNameText=findViewById(R.id.dialog_buy_course_name_ftv);
        backText=findViewById(R.id.dialog_buy_course_back_ftv);
        backText.setOnClickListener(this);
        // orderInfo must be non-null here; only the two constructors that take an order set it.
        courseNameText.setText(orderInfo.getPname());
    }

    @Override
    public void onClick(View view) {
        // payText is looked up only in the failure branch. On success it stays null, so this never
        // matches and the back button just dismisses.
        if(view==payText) {//如果单击了支付购买
            //发送支付订单
            EventBus.getInstance().post(new OrderInfoHolder(orderInfo,orderInfo.activityName));
        }
        // Runs for both buttons, after the event has been posted in the pay case.
        dismiss();
    }
}

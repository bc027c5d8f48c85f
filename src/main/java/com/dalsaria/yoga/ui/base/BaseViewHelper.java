/*
 * MvpDelegateImpl that turns a string resource id into text with ResUtils.getString and passes it
 * to showToast, so resource and string toasts share one path.
 */
package com.dalsaria.yoga.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.viewer.MvpDelegateImpl;
import com.dalsaria.yoga.util.ResUtils;

public class BaseViewHelper extends MvpDelegateImpl {

    public BaseViewHelper(Context context) {
        super(context);
    }

    @Override
    public void showToastRes(int messageId) {
        String showMessage = ResUtils.getString(messageId);
        showToast(showMessage);
    }
}

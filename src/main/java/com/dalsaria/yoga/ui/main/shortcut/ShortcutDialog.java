/*
 * Shows a full-screen dialog with a horizontal row of shortcuts. onCreate injects and attaches the
 * presenter and starts the load, then builds the list and its adapter. showShortcuts later sizes
 * the list, fills the adapter, fades in the background and starts a 40 ms timer that reveals one
 * child per tick. Pressing back plays the reverse animation before dismissing. onDismiss notifies
 * the callback, stops the timer and closes the presenter's tasks.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitView;
import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A full-screen dialog that lists the shortcuts, reveals them one by one and animates itself away
 * on back.
 */
public class ShortcutDialog extends BaseDialog implements DialogInterface.OnDismissListener, ShortcutContract.ShortcutView {
    @Inject
    ShortcutPresenterImpl presenter;

    private FitView background;
    private FitHorizontalRecyclerView shortcutList;
    private ShortcutAdapter adapter;
    private AnimatorSet animatorSet;

    private DismissCallback dismissCallback;

    private Disposable disposable;

    public ShortcutDialog(Context context) {
        super(context,R.style.ShortcutDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shortcut);
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // This injection must run before attachView, because the presenter field is null until it
        // does.
        createComponent().inject(this);
        presenter.attachView(this);
        // showShortcuts uses adapter and shortcutList, which are only assigned further down. It
        // therefore depends on the result arriving after onCreate has finished.
        presenter.loadShortcuts();

        background = findViewById(R.id.dialog_shortcut_bg_iv);
        shortcutList = findViewById(R.id.dialog_shortcut_recycler_view);
        // These two 81-unit margins add up to the 162 that showShortcuts adds to the list width.
        shortcutList.setLeftSpace(81);
        shortcutList.setRightSpace(81);
        SeizeAdapter recyclerAdapter = new SeizeAdapter();
        adapter = new ShortcutAdapter();
        recyclerAdapter.setSubAdapters(adapter);
        shortcutList.setAdapter(recyclerAdapter);
        this.setOnDismissListener(this);
    }

    @Override
    public void showShortcuts(List<Shortcut> shortcuts) {
        // Fit the list width to the number of items, capped at the screen width
        int width = 162 + shortcuts.size() * 295;
        // For example, 3 shortcuts give 162 + 3 × 295 = 1047, and 6 give 1932, which is cut to
        // 1920. An empty list gives 162. scaleX then converts this design width to screen pixels.
        if (width > 1920) {
            width = 1920;
        }
        ViewGroup.LayoutParams layoutParams = shortcutList.getLayoutParams();
        layoutParams.width = ScreenFitter.getInstance().scaleX(width);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        shortcutList.setLayoutParams(layoutParams);

        adapter.setShortcuts(shortcuts);
        // The adapter does not refresh on its own after setShortcuts, so this call is what redraws
        // the list.
        adapter.notifyDataSetChanged();

        // After a 200 ms wait, the backdrop fades from transparent to 0.8 alpha over 500 ms.
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(background, "alpha", 0, 0.8f);
        bgAlpha.setDuration(500);
        bgAlpha.setStartDelay(200);
        bgAlpha.start();

        // Reveal the items one by one; stop once the last item has been reached
        Observable
                .interval(250, 40, TimeUnit.MILLISECONDS)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver() {
                    // Tick n reveals the layout manager's child at index n. With 4 items, children
                    // 0 to 3 appear at 250, 290, 330 and 370 ms. Tick 4 at 410 ms matches the
                    // count and disposes the timer. The Long is unboxed for the comparison with
                    // the int count. Children that getChildAt does not return as views are
                    // skipped.
                    public void animateItem(Long num){
                        // When num matches getItemCount(), dispose() is called on the stored
                        // disposable. That same tick still runs the code below.
                        if(shortcutList.getLayoutManager().getItemCount() == num){
                            disposable.dispose();
                        }

                        View view = shortcutList.getLayoutManager().getChildAt(num.intValue());
                        if(view != null){
                            // The view is made visible here, and its alpha starts at 0 in the
                            // animation below, so it fades in.
                            view.setVisibility(View.VISIBLE);
                            background.setBackgroundColor(Color.BLACK);

                            // Each tick replaces the field, so only the latest item's animation
                            // set stays reachable.
                            animatorSet = new AnimatorSet();
                            ObjectAnimator animator = ObjectAnimator.ofFloat(view,"alpha",0,1);
                            // The item rises into place from 133 design units below its final
                            // position, scaled to the screen.
                            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view,"translationY",ScreenFitter.getInstance().scaleY(133),0);
                            animatorSet.playTogether(animator,animatorY);
                            animatorSet.setDuration(300);
                            animatorSet.start();
                        }
                    }

                    @Override
                    public void onSuccessImpl(Object num) {
                        animateItem((Long) num);
                    }

                    @Override
                    public void onSubscribeImpl(Disposable d) {
                        // The handle is kept in the dialog field so that the final tick and
                        // onDismiss can both stop the timer.
                        disposable = d;
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the press (ACTION_DOWN) is acted on, and only for the back key. Every other key
        // goes to the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    animatorSet = new AnimatorSet();
                    ObjectAnimator bgAlPha = ObjectAnimator.ofFloat(background,"alpha",0.8f,0f);
                    ObjectAnimator itemAlpha = ObjectAnimator.ofFloat(shortcutList,"alpha",1,0);
                    ObjectAnimator animatorY  = ObjectAnimator.ofFloat(shortcutList,"translationY",0,ScreenFitter.getInstance().scaleY(133));
                    // The list and the backdrop fade and slide out together over 300 ms.
                    animatorSet.playTogether(itemAlpha,animatorY,bgAlPha);
                    animatorSet.setDuration(300);
                    animatorSet.addListener(new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // dismiss runs only once the exit animation has ended. That in turn
                            // fires onDismiss through the listener set in onCreate.
                            dismiss();
                        }
                    });
                    animatorSet.start();
                    // Returning true stops the default back handling, which would otherwise close
                    // the dialog at once.
                    return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
        // The handle is null when showShortcuts never ran, for example when no result came back.
        if (disposable != null) {
            disposable.dispose();
        }
        // a shortcut request still running ends with the dialog
        presenter.closeAllTask();
    }

    /**
     * onDismiss calls this before it tears down the timer and the presenter tasks.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

}

/*
 * Lets a player view switch between a normal and a fullscreen layout, and can move itself into the
 * root container while fullscreen. initViews inflates up to two layouts that fill the view and
 * hides the fullscreen one. setFullscreen stores the shared flag and may move the view between its
 * original FullscreenContainer parent and the first child of the content frame. It then swaps the
 * two layouts' visibility and calls the base implementation. Each apply*Mode override reads the
 * same flag and calls the matching Normal or Fullscreen hook that subclasses implement.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.hqplayer.widget.FullscreenContainer;

/**
 * 全屏播放器基类
 */
public abstract class FullscreenPlayerView extends BasePlayerView {

    /**
     * Layout shown outside fullscreen; stays null when getNormalLayoutId returns 0.
     */
    private View defaultView;
    /**
     * Layout shown in fullscreen; stays null when getFullscreenLayoutId returns 0.
     */
    private View fullscreenView;

    /**
     * Fields from here to the margins are written only when entering fullscreen moves the view,
     * and are read back when leaving restores it.
     */
    private ViewParent originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Measured pixel size at entry, later written back as exact layout width and height.
     */
    private int originalWidth, originalHeight;
    private int originalLeftMargin, originalTopMargin, originalRightMargin, originalBottomMargin;
    /**
     * Read by isFullscreen and by every apply*Mode method to pick a hook.
     */
    private boolean fullscreen;

    public FullscreenPlayerView(Context context) {
        super(context);
    }

    public FullscreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();

        // A layout id of 0 means that mode has no layout of its own, so nothing is inflated for
        // it.
        int normalLayoutId = getNormalLayoutId();
        if (normalLayoutId != 0) {
            defaultView = inflate(getContext(), normalLayoutId, null);
            // -1 is MATCH_PARENT, so each inflated layout fills the player.
            addView(defaultView, -1, -1);
        }
        int fullscreenLayoutId = getFullscreenLayoutId();
        if (fullscreenLayoutId != 0) {
            fullscreenView = inflate(getContext(), fullscreenLayoutId, null);
            addView(fullscreenView, -1, -1);
        }

        // The player starts in normal mode, so only the default layout stays visible.
        if (fullscreenView != null) {
            fullscreenView.setVisibility(GONE);
        }
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 切换到全屏或者窄屏
     * */
    @Override
    public void setFullscreen(boolean fullscreen) {
        // Stored first so isFullscreen and the apply*Mode methods report the new mode for the rest
        // of this call, including the base call.
        this.fullscreen = fullscreen;
        // The view is moved only when the first child of the content frame is a
        // FullscreenContainer and, on entering, its own parent is one too (only a container
        // can detach it). Otherwise only the layout visibility below changes.
        ViewGroup rootView = (ViewGroup) getRootView().findViewById(android.R.id.content);
        View rootChildView = null;
        if (rootView.getChildCount() > 0) {
            rootChildView = rootView.getChildAt(0);
        }
        if (rootChildView != null && rootChildView instanceof FullscreenContainer
                && (!fullscreen || getParent() instanceof FullscreenContainer)) {
            if (fullscreen) {
                // Size is read before the params are changed to MATCH_PARENT, because the measured
                // size would differ after the move.
                originalWidth = getMeasuredWidth();
                originalHeight = getMeasuredHeight();
                originalParent = getParent();
                // The slot among siblings is kept so leaving fullscreen puts the view back in the
                // same position.
                originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
                originalLayoutParams = getLayoutParams();

                // The detach and attach pair moves the view without the window detach and attach
                // callbacks that removeView and addView would trigger.
                if (originalParent instanceof FullscreenContainer) {
                    ((FullscreenContainer) originalParent).detachViewFromParent(originalIndex);
                }

                // The same params object is changed in place and reused, so these fields are the
                // only record of the margins, which are zeroed so the view fills the host edge to
                // edge.
                if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    originalLeftMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin;
                    originalTopMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin;
                    originalRightMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin;
                    originalBottomMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = 0;
                }

                // Attaching at the host's current child count puts the view last, so it draws
                // above the host's other children.
                originalLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                originalLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                ((FullscreenContainer) rootChildView).attachViewToParent(this, ((ViewGroup) rootChildView).getChildCount(), originalLayoutParams);
            } else {
                // indexOfChild returns -1 when the view is not in the host, for example on
                // setFullscreen(false) without an earlier entry, and the detach is then skipped.
                int index = ((ViewGroup) rootChildView).indexOfChild(this);
                if (index >= 0) {
                    ((FullscreenContainer) rootChildView).detachViewFromParent(index);
                }

                // originalParent is set only by an earlier entry; without one, nothing is
                // reattached here.
                if (originalParent instanceof FullscreenContainer) {
                    if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = originalLeftMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = originalTopMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = originalRightMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = originalBottomMargin;
                    }

                    // A view that measured 1080x608 at entry comes back with params of 1080 by 608
                    // pixels, even if it was MATCH_PARENT before.
                    originalLayoutParams.width = originalWidth;
                    originalLayoutParams.height = originalHeight;

                    ((FullscreenContainer) originalParent).attachViewToParent(this, originalIndex, originalLayoutParams);
                }
            }

            // Detaching and attaching directly do not schedule layout themselves, so a layout pass
            // and a redraw are requested here.
            requestLayout();
            invalidate();
            // Posted, so onFullscreenChanged runs on a later turn of the message loop, after this
            // call returns.
            post(this::onFullscreenChanged);
        }

        // The layout swap runs whether or not the view was moved.
        if (fullscreen) {
            if (defaultView != null) {
                defaultView.setVisibility(GONE);
            }
            if (fullscreenView != null) {
                fullscreenView.setVisibility(VISIBLE);
            }
        } else {
            if (defaultView != null) {
                defaultView.setVisibility(VISIBLE);
            }
            if (fullscreenView != null) {
                fullscreenView.setVisibility(GONE);
            }
        }

        // The base is called last, after the view has moved and the layouts have been swapped.
        super.setFullscreen(fullscreen);
    }

    /**
     * The apply*Mode methods only branch on the flag; all of them except applyOrientationMode are
     * final, so subclasses change behavior through the hooks.
     */
    @Override
    protected final void applyLayoutMode() {
        if (fullscreen) {
            layoutFullscreen();
        } else {
            layoutNormal();
        }
    }

    @Override
    protected final void applyTouchMode() {
        if (fullscreen) {
            touchFullscreen();
        } else {
            touchNormal();
        }
    }

    @Override
    protected final void applyControllerMode() {
        if (fullscreen) {
            controllerFullscreen();
        } else {
            controllerNormal();
        }
    }

    /**
     * Not final, so a subclass can replace this dispatch entirely.
     */
    @Override
    protected void applyOrientationMode() {
        if (fullscreen) {
            orientationFullscreen();
        } else {
            orientationNormal();
        }
    }

    @Override
    protected final void applyTitleMode() {
        if (fullscreen) {
            titleFullscreen();
        } else {
            titleNormal();
        }
    }

    @Override
    protected final void applyBatteryMode() {
        if (fullscreen) {
            batteryFullscreen();
        } else {
            batteryNormal();
        }
    }

    @Override
    protected final void applyNetworkMode() {
        if (fullscreen) {
            networkFullscreen();
        } else {
            networkNormal();
        }
    }

    // ******************** abstract ********************

    protected abstract void orientationNormal();

    protected abstract void controllerNormal();

    protected abstract void controllerFullscreen();

    protected abstract void titleNormal();

    protected abstract void titleFullscreen();

    protected abstract void batteryNormal();

    protected abstract void batteryFullscreen();

    protected abstract void networkNormal();

    protected abstract void networkFullscreen();

    /**
     * Returning 0 skips inflation for that mode, and setFullscreen then leaves that layout's
     * visibility alone.
     */
    @LayoutRes
    protected abstract int getNormalLayoutId();

    @LayoutRes
    protected abstract int getFullscreenLayoutId();

    /**
     * Called from applyLayoutMode when the flag is false; layoutFullscreen covers the true case.
     */
    protected abstract void layoutNormal();

    protected abstract void layoutFullscreen();

    /**
     * Touch hooks are chosen by applyTouchMode on the same flag.
     */
    protected abstract void touchNormal();

    protected abstract void touchFullscreen();

    /**
     * Pairs with orientationNormal, and is called from applyOrientationMode when the flag is true.
     */
    protected abstract void orientationFullscreen();
}

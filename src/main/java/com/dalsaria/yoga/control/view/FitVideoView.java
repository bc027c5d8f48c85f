/*
 * A player view with no controls of its own. Both layout ids are 0 and every visibility hook is
 * empty. Its one behavior is to tell an optional OnFitVideoViewListener when the player enters the
 * PLAYING_CLEAR state, after the superclass has handled the change. Only the
 * context-and-attributes constructor exists, so it is meant to be created from XML.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.view.FullscreenPlayerView;

public class FitVideoView extends FullscreenPlayerView {

    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Returns 0 for the normal layout, and getFullscreenLayoutId does the same, so neither mode
     * names a layout resource here.
     */
    @Override
    protected int getNormalLayoutId() {
        return 0;
    }

    @Override
    protected int getFullscreenLayoutId() {
        return 0;
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        // The superclass runs first. Only PLAYING_CLEAR is forwarded; every other state, and any
        // state when no listener is set, is ignored here.
        if ((playerState == PlayerState.PLAYER_STATE_PLAYING_CLEAR) && (listener != null)) {
            listener.onPlayStateClear();
        }
    }

    @Override
    protected void layoutNormal() {

    }

    @Override
    protected void layoutFullscreen() {

    }

    @Override
    protected void touchNormal() {

    }

    @Override
    protected void touchFullscreen() {

    }

    @Override
    protected void orientationFullscreen() {

    }

    @Override
    protected void controllerFullscreen() {

    }

    @Override
    protected void controllerNormal() {

    }

    @Override
    protected void orientationNormal() {

    }

    @Override
    protected void titleNormal() {

    }

    @Override
    protected void titleFullscreen() {

    }

    @Override
    protected void batteryNormal() {

    }

    @Override
    protected void batteryFullscreen() {

    }

    @Override
    protected void networkNormal() {

    }

    @Override
    protected void networkFullscreen() {

    }

    @Override
    protected void onSetMax(int increment) {

    }

    /**
     * Null until setOnFitVideoViewListener is called. A later call replaces the earlier listener,
     * and passing null stops the callbacks.
     */
    private OnFitVideoViewListener listener;

    public void setOnFitVideoViewListener(OnFitVideoViewListener listener) {
        this.listener = listener;
    }

    public interface OnFitVideoViewListener {
        void onPlayStateClear();
    }

}

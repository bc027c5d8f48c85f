/*
 * Binds a ThoughtDetailItem row: the title always, and for the chosen track a state icon, a
 * progress bar and a "progress/length" label. The holder reads the shared list by the row's
 * sub-source position at bind and at click time. A focus image shows on focus, and a click reports
 * position and title to ItemClickListener.
 */
package com.dalsaria.yoga.ui.thought;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.layout.RelativeLayout2;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitProgressBar;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.thought.item.ThoughtDetailItem;
import com.dalsaria.yoga.util.TimeFormatter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * One track: its title, a play/pause mark while it is the chosen track, and its progress.
 */
public class ThoughtDetailViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener {
    private BaseListAdapter<ThoughtDetailItem> items;
    private ItemClickListener listener;

    private FitImageView focusImage;
    private FitImageView stateImage;
    private FitTextView titleText;
    private FitTextView timeText;
    private FitProgressBar progressBar;

    public ThoughtDetailViewHolder(ViewGroup parent, BaseListAdapter<ThoughtDetailItem> items, ItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_thought_item, parent, false));
        this.items = items;
        this.listener = listener;
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        itemView.setOnClickListener(this);
        focusImage = (FitImageView) itemView.findViewById(R.id.adapter_thought_item_focus_iv);
        stateImage = (FitImageView) itemView.findViewById(R.id.adapter_thought_item_state_iv);
        titleText = (FitTextView) itemView.findViewById(R.id.adapter_thought_item_title_tv);
        timeText = (FitTextView) itemView.findViewById(R.id.adapter_thought_item_time_tv);
        progressBar = (FitProgressBar) itemView.findViewById(R.id.adapter_thought_item_progress_pb);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition info) {
        // Indexes the shared list with the adapter's sub-source position; the list must still hold
        // that index when the row binds.
        ThoughtDetailItem item = items.getList().get(info.getSubSourcePosition());
        titleText.setText(item.getData().getTitle());
        // The mark shows only for the chosen track: a pause sign while it plays, a play sign when
        // it is paused.
        if (item.isSelected() || item.isPaused()) {
            stateImage.setVisibility(View.VISIBLE);
            stateImage.setImageResource(item.isSelected() ? R.drawable.icon_play_in_pause : R.drawable.icon_play);
        } else {
            stateImage.setVisibility(View.GONE);
        }
        // Progress shows once the track is prepared, i.e. its length is known.
        if (item.getMax() > 0 && (item.isSelected() || item.isPaused())) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(item.getMax());
            progressBar.setProgress(item.getProgress());
            timeText.setText(TimeFormatter.formatDuration(item.getProgress()) + "/" + TimeFormatter.formatDuration(item.getMax()));
        } else {
            // INVISIBLE keeps the bar's space so the row layout does not shift, unlike the GONE
            // state icon.
            progressBar.setVisibility(View.INVISIBLE);
            timeText.setText("");
        }
    }

    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {
        focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time, so a reused holder reports its current row.
            int position = getSeizePosition().getSubSourcePosition();
            listener.onItemClick(v, position, items.getList().get(position).getData().getTitle());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String title);
    }
}

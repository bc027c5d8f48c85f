/*
 * Shows one page of text over a picture. newInstance packs the position, the text and the picture
 * address into the fragment arguments, onCreateView inflates the layout, and bindViews reads those
 * arguments back to fill the text view and to load the picture with Glide.
 */
package com.dalsaria.yoga.ui.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;

public class MoreContentFragment extends Fragment {

    /**
     * The values go into a Bundle rather than fields, so they come back when the framework
     * recreates the fragment.
     */
    public static Fragment newInstance(int position, String text, String pic) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("text", text);
        bundle.putString("pic", pic);
        MoreContentFragment moreContentFragment = new MoreContentFragment();
        moreContentFragment.setArguments(bundle);
        return moreContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_more_content, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        FitTextView textFtv = (FitTextView) rootView.findViewById(R.id.text_ftv);
        FitTextView joinFtv = (FitTextView) rootView.findViewById(R.id.more_join_ftv);
        FitImageView morePicIv = (FitImageView) rootView.findViewById(R.id.more_pic_iv);
        View morePullArrow = rootView.findViewById(R.id.more_pull_arrow);

        textFtv.setText(getText());
        // Glide.with(this) ties the load to this fragment's lifecycle; centerCrop fills the image
        // view and trims the overflow.
        Glide.with(this).load(getPic()).centerCrop().into(morePicIv);
    }

    /**
     * Reads from the arguments, so the fragment must have been built through newInstance; a
     * missing key yields null, or 0 for getPosition.
     */
    public String getText() {
        return getArguments().getString("text");
    }

    public int getPosition() {
        return getArguments().getInt("position");
    }

    public String getPic() {
        return getArguments().getString("pic");
    }
}

package com.dalsaria.yoga.application.router;

import android.net.Uri;

public class YogaUri {

    public interface UriPaths{
        //看课uri
        String SCHEME = "yoga";

        String TRAINING_DETAIL = "training.detail";
        String TRAINING_DETAIL_URI = SCHEME + "://" + TRAINING_DETAIL;

        String TRAINING_DETAIL_STAR = "training.detail.star";
        String TRAINING_DETAIL_STAR_URI = SCHEME + "://" + TRAINING_DETAIL_STAR;

        String TRAINING_DETAIL_NORMAL = "training.detail.normal";
        String TRAINING_DETAIL_NORMAL_URI = SCHEME + "://" + TRAINING_DETAIL_NORMAL;

        String TRAINING_SINGLE_STAR = "training.single.star";
        String TRAINING_SINGLE_STAR_URI = SCHEME + "://" + TRAINING_SINGLE_STAR;

        String TRAINING_SINGLE_NORMAL = "training.single.normal";
        String TRAINING_SINGLE_NORMAL_URI = SCHEME + "://" + TRAINING_SINGLE_NORMAL;

        //心语课程
        String THOUGHT_DETAIL = "thought.detail";
        String THOUGHT_DETAIL_URI = SCHEME + "://" + THOUGHT_DETAIL;
    }

    public static boolean isYogaScheme(Uri uri) {
        // Calling equalsIgnoreCase on the constant means a Uri without a scheme, where getScheme()
        // is null, gives false instead of throwing; uri itself must be non-null.
        return UriPaths.SCHEME.equalsIgnoreCase(uri.getScheme());
    }

}

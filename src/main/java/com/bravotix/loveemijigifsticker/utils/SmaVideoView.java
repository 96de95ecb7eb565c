package com.bravotix.loveemijigifsticker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The splash's video view, inflated from da_activity.
 */
public class SmaVideoView extends VideoView {

    public SmaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.photo.edit.free.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The splash's horizontal progress bar, handed to the main service's splash hooks.
 */
public class ZzHorizontalProgressBar extends ProgressBar {
    public ZzHorizontalProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}

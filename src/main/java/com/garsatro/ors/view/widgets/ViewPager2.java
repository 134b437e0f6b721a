/*
 * Subclasses ViewPager with only the two-argument constructor, so it can be created from layout
 * XML but adds no behaviour of its own.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The share-platform pager (a ViewPager, not the androidx ViewPager2).
 */
public class ViewPager2 extends ViewPager {

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

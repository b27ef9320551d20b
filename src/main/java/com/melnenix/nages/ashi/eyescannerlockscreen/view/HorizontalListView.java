/*
 * A thin Gallery subclass with no behaviour of its own, usable only from inflated layouts.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Shows an adapter's rows side by side and scrolls sideways; a tapped row is reported to the
 * OnItemClickListener with its position. The framework's Gallery does the laying out.
 */
public class HorizontalListView extends Gallery {
    /**
     * The layout inflater calls this two-argument constructor; there is no one-argument form.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

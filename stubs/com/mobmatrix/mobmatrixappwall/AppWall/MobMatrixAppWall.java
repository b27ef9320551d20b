package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the MobMatrix app wall, an outside ad service: it fetches no apps, so the strip it
 * gives back is empty.
 */
public class MobMatrixAppWall {
    public void MobMatrixAppWall(Context context, String appWallId) {
    }

    public LinearLayout layout_recycle(Activity activity) {
        return new LinearLayout(activity);
    }
}

// Stand-in for the FlowingDrawer library, which no reachable registry serves: the support
// library's DrawerLayout with the one call the app makes.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class FlowingDrawer extends DrawerLayout {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the drawer menu, the child laid out at the start edge. */
    public void openMenu(boolean animate) {
        openDrawer(GravityCompat.START, animate);
    }
}

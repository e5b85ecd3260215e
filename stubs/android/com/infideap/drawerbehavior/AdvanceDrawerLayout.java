/*
 * Stand-in for the drawer of com.infideap.drawerbehavior:drawer-behavior, which is not served by
 * any registry reached here. The app only inflates it and opens and closes its drawer, all of
 * which DrawerLayout does; the library's drawer animations are left out.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(Context context) {
        super(context);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

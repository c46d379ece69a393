// Stand-in for DslTabLayout (com.angcyo.tablayout): a horizontal LinearLayout whose children are
// the tabs; the selected tab's child is the one with isSelected() true.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {
    private final DslTabIndicator tabIndicator = new DslTabIndicator();

    public DslTabLayout(Context context) {
        super(context);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DslTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    /** Marks the child at index as selected and every other child as not selected. */
    public void setCurrentItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}

// Stand-in for DslTabLayout's tab indicator (com.angcyo.tablayout): it only keeps the style it is
// given and draws nothing.
package com.angcyo.tablayout;

public class DslTabIndicator {
    private int indicatorStyle;

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }
}

/*
 * Count plus selection; PageBottomTabLayout implements it, and build() returns that same layout.
 */
package com.peldalix.client.widget.bottomtabstrip;

/**
 * What PageBottomTabLayout.builder().build() hands back: the number of tabs and a way to select
 * one from code.
 */
public interface TabNavigation {

    int getItemCount();

    /**
     * Checks the tab at index (0-based) and, when the bar is set up with a ViewPager, shows that
     * page.
     */
    void setSelect(int index);
}

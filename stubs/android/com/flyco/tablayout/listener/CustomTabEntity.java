// Stand-in for the tab bar widget library's tab entity (one tab: title and selected/unselected icons).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

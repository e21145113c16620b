// Stand-in for the tab bar widget library's tab selection listener.
package tablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

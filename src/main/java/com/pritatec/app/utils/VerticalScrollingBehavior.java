/*
 * Abstract CoordinatorLayout behavior that converts nested vertical scrolls and flings into a
 * direction of 1, -1 or 0 for subclasses. Pre-scroll and scroll events keep separate running dy
 * totals. When a new dy has the opposite sign of the total, the total restarts at zero and the
 * direction flips. Flings set the pre-scroll direction from the sign of velocityY, and the
 * remaining overrides only delegate to the base class.
 */
package com.pritatec.app.utils;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Running sums of dyUnconsumed and of pre-scroll dy since the last direction change.
     */
    private int scrollDeltaDy = 0;
    private int preScrollDeltaDy = 0;

    // Scroll directions: 1 for positive dy, -1 for negative dy
    private int scrollDirection = 0;
    /**
     * Both directions start at 0 and stay 0 until a sign reversal or a fling sets them, since a
     * zero total never counts as opposite.
     */
    private int preScrollDirection = 0;

    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract boolean onDirectionalFling(CoordinatorLayout coordinatorLayout, V child,
                                                  View target, float velocityX, float velocityY, int scrollDirection);

    public abstract void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection,
                                          int currentOverScroll, int totalOverScroll);

    public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout,
                                             V child, View target, int dx, int dy, int[] consumed, int scrollDirection);

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
                consumed);
        // Writes the pre-scroll direction, not the scroll one, so the next pre-scroll reports the
        // fling's direction. A velocityY of 0 counts as -1, and the base class result is ignored.
        preScrollDirection = velocityY > 0 ? 1 : -1;
        return onDirectionalFling(coordinatorLayout, child, target, velocityX, velocityY,
                preScrollDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                V child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy,
                consumed);
        // Example: a total of -30 and a dy of 5 reset the total to 0 and set direction 1, and the
        // total then becomes 5; a dy of 0 never resets.
        if (dy > 0 && preScrollDeltaDy < 0 || dy < 0 && preScrollDeltaDy > 0) {
            preScrollDeltaDy = 0;
            preScrollDirection = dy > 0 ? 1 : -1;
        }
        preScrollDeltaDy += dy;
        onVerticalPreScroll(coordinatorLayout,child,target,dx,dy,consumed,preScrollDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed);
        // Same rule, but using dyUnconsumed, so only scroll the target could not consume counts
        // toward the total.
        if (dyUnconsumed > 0 && scrollDeltaDy < 0 || dyUnconsumed < 0 && scrollDeltaDy > 0) {
            scrollDeltaDy = 0;
            scrollDirection = dyUnconsumed > 0 ? 1 : -1;
        }
        scrollDeltaDy += dyUnconsumed;
        // currentOverScroll receives dyConsumed, and totalOverScroll receives the running
        // unconsumed total.
        onVerticalScroll(coordinatorLayout,child,scrollDirection,dyConsumed,scrollDeltaDy);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child,
                                    View directTargetChild, View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout,
                                              V child, WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    // Only react to the vertical scroll axis
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                                 View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false declines horizontal-only scrolls, so the nested scroll callbacks above
        // are not called for them.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent,
                                        V child) {
        return super.onSaveInstanceState(parent, child);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                  View target) {
        // Totals and directions are not reset here, so the next gesture continues from the
        // previous one's state.
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }
}

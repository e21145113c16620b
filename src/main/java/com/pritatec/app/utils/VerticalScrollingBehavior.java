package com.pritatec.app.utils;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.z_2;
import android.util.AttributeSet;
import android.view.View;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.b_2<V> {

    private int scrollDeltaDy = 0;
    private int preScrollDeltaDy = 0;

    // Scroll directions: 1 for positive dy, -1 for negative dy
    private int scrollDirection = 0;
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
    public boolean a(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY, boolean consumed) {
        super.a(coordinatorLayout, child, target, velocityX, velocityY,
                consumed);
        preScrollDirection = velocityY > 0 ? 1 : -1;
        return onDirectionalFling(coordinatorLayout, child, target, velocityX, velocityY,
                preScrollDirection);
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        return super.a(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout,
                                V child, View target, int dx, int dy, int[] consumed) {
        super.a(coordinatorLayout, child, target, dx, dy,
                consumed);
        if (dy > 0 && preScrollDeltaDy < 0 || dy < 0 && preScrollDeltaDy > 0) {
            preScrollDeltaDy = 0;
            preScrollDirection = dy > 0 ? 1 : -1;
        }
        preScrollDeltaDy += dy;
        onVerticalPreScroll(coordinatorLayout,child,target,dx,dy,consumed,preScrollDirection);
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout, V child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.a(coordinatorLayout, child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0 && scrollDeltaDy < 0 || dyUnconsumed < 0 && scrollDeltaDy > 0) {
            scrollDeltaDy = 0;
            scrollDirection = dyUnconsumed > 0 ? 1 : -1;
        }
        scrollDeltaDy += dyUnconsumed;
        onVerticalScroll(coordinatorLayout,child,scrollDirection,dyConsumed,scrollDeltaDy);
    }

    @Override
    public void b(CoordinatorLayout coordinatorLayout, V child,
                                    View directTargetChild, View target, int nestedScrollAxes) {
        super.b(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public z_2 a(CoordinatorLayout coordinatorLayout,
                                              V child, z_2 insets) {
        return super.a(coordinatorLayout, child, insets);
    }

    // Only react to the vertical scroll axis (2)
    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V child,
                                                 View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public Parcelable b(CoordinatorLayout parent,
                                        V child) {
        return super.b(parent, child);
    }

    @Override
    public void d(CoordinatorLayout coordinatorLayout, V child,
                                  View target) {
        super.d(coordinatorLayout, child, target);
    }
}

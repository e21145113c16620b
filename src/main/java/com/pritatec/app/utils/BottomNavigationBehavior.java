/*
 * CoordinatorLayout behavior that slides its child down by its own height when content scrolls one
 * way and back to zero the other way, fading an optional target view in step. The base class turns
 * nested scroll and fling events into a direction, which onScrollDirection maps to a translation
 * run through one shared animator. Snackbar dependencies pause that reaction while shown:
 * layoutDependsOn pads or offsets the Snackbar through a version-specific adjuster, and
 * updateForSnackbar resets or lifts the child. The target view is the first child of a container
 * found on the first layout.
 */
package com.pritatec.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();

    /**
     * Chosen once per instance by SDK level: Lollipop and newer pad the Snackbar's bottom, while
     * older versions set its bottom margin instead.
     */
    private final SnackbarAdjuster snackbarAdjuster =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new ModernSnackbarAdjuster()
                    : new LegacySnackbarAdjuster();

    /**
     * True after the child was animated to a nonzero offset (its height, or minus its height in
     * the Snackbar path) and false once it is back at zero. onScrollDirection uses it to ignore a
     * direction whose state is already reached.
     */
    private boolean visible;
    private ViewPropertyAnimatorCompat animator;

    /**
     * Height of the first Snackbar seen; -1 means none has been measured yet.
     */
    private int originalHeight;

    // Indicators for Snackbar
    private boolean enabled = true;
    /**
     * Set once the child has been snapped back to zero for a Snackbar; nothing in this class
     * clears it, so later Snackbar changes take the lift branch.
     */
    private boolean hasMovedSnackbar = false;
    // Indicator for disabling the behavior
    private boolean disabled;

    /**
     * Only one attribute is requested, so the constructor reads its value at index 0.
     */
    int[] attrsArray = new int [] {
            android.R.attr.id
    };

    /**
     * Resource id read from android:id in the layout attributes, or View.NO_ID when absent.
     */
    private int containerId;
    private ViewGroup container;
    private View targetView;

    public BottomNavigationBehavior() {
        visible = false;
        originalHeight = -1;
    }

    /**
     * Used when the behavior is inflated from layout XML; attrs are those of the view it is
     * declared on.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        visible = false;
        originalHeight = -1;

        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        containerId = ta.getResourceId(0, View.NO_ID);

        // The TypedArray must be recycled after reading; containerId has already been copied out.
        ta.recycle();
    }

    /**
     * Flings reuse the scroll logic; returning true tells the CoordinatorLayout that the fling was
     * consumed.
     */
    @Override protected boolean onDirectionalFling(CoordinatorLayout coordinatorLayout,
                                                   V child, View target, float velocityX, float velocityY,
                                                   int scrollDirection) {
        onScrollDirection(child, scrollDirection);
        return true;
    }

    @Override public void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection,
                                           int currentOverScroll, int totalOverScroll) {
        onScrollDirection(child, scrollDirection);
    }

    /**
     * consumed is left untouched, so the scrolling view still receives the full dy.
     */
    @Override public void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                              View target, int dx, int dy, int[] consumed, int scrollDirection) {
        onScrollDirection(child,scrollDirection);
    }

    // Scroll direction: 1 for positive dy, -1 for negative dy, 0 for none
    private void onScrollDirection(V child, int scrollDirection) {
        // Returns early while a Snackbar is shown, since updateForSnackbar clears enabled until
        // the Snackbar is removed.
        if (!enabled) return;
        int targetY = 0;
        // Example with a 56 px child: direction 1 while at zero sets visible and animates to 56,
        // and direction -1 then animates back to 0. A repeated 1 at 56 falls to the else branch
        // and does nothing. Direction 0 is treated like 1.
        if (scrollDirection == -1 && visible) {
            // Show toolbar
            visible = false;
        } else if ((scrollDirection == 1 && !visible)
                || (scrollDirection == 0 && !visible)) {
            // Hide toolbar
            visible = true;
            targetY = child.getHeight();
        } else {
            // Already in the requested state, so ignore this event
            return;
        }
        animateTranslation(child, targetY);
    }

    private void animateTranslation(V child, int targetY) {
        // Cancels any running animation first, so the new one starts from the current offset
        // instead of racing it.
        ensureAnimator(child);
        animator.translationY(targetY).start();
        // The target fades over the same 200 ms as the slide.
        translateTarget(targetY);
    }

    /**
     * Leaves targetView null when no container was found; translateTarget then skips the fade.
     */
    private void resolveTargetView() {
        if (container != null) {
            targetView = container.getChildAt(0);
        }
    }

    /**
     * Runs the adjuster as a side effect for every candidate view the CoordinatorLayout asks
     * about, while only Snackbars become real dependencies.
     */
    @Override public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        snackbarAdjuster.adjust(parent, dependency, child);
        // Return whether our dependency is a SnackbarLayout
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // A Snackbar dependency changed: disable scroll reactions while it is shown
    @Override public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        updateForSnackbar(dependency, child, false);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    // A Snackbar dependency was removed: enable scroll reactions again
    @Override public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        updateForSnackbar(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    // Lays out the child and looks up the container on the first pass
    @Override public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The lookup needs the laid-out hierarchy. While findContainer returns null it stays
        // pending and is retried on each layout.
        boolean layoutChild = super.onLayoutChild(parent, child, layoutDirection);
        if (container == null && containerId != View.NO_ID) {
            container = findContainer(child);
            resolveTargetView();
        }
        return layoutChild;
    }

    private ViewGroup findContainer(View child) {
        // Zero is treated as no id, just like View.NO_ID, which the caller already excludes.
        if (containerId == 0) {
            return null;
        }
        // findViewById also matches the child itself, so containerId may name the child or any
        // view inside it.
        return child.findViewById(containerId);
    }

    /* Snackbar Stuff */

    private void updateForSnackbar(View dependency, V child, boolean enabled) {
        if (disabled) {
            return;
        }

        if (dependency instanceof Snackbar.SnackbarLayout) {
            this.enabled = enabled;

            // If we haven't already moved, reset the translation to 0 (its original position).
            if (!hasMovedSnackbar && ViewCompat.getTranslationY(child) != 0) {
                ViewCompat.setTranslationY(child, 0);
                visible = false;
                hasMovedSnackbar = true;
            } else if (hasMovedSnackbar) {
                // We've already manually moved, so move up by the child's height
                visible = true;
                // translateTarget receives a negative value here and sets the target's alpha to 1.
                animateTranslation(child, -child.getHeight());
            }
        }
    }

    /* Animation Stuff */

    private void ensureAnimator(V child) {
        // One animator per behavior, created lazily on first use and bound to the first child
        // passed in.
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(200L);
            animator.setInterpolator(interpolator);
        } else {
            animator.cancel();
        }
    }

    private void translateTarget(int targetY) {
        if (targetView != null) {
            // Alpha 0 hides the target while the child is pushed down; zero or negative offsets
            // show it.
            int value = targetY > 0 ? 0 : 1;
            ViewCompat.animate(targetView).alpha(value).setDuration(200L)
                    .start();
        }
    }

    /**
     * Strategy for making room for a Snackbar next to the child; it is called from
     * layoutDependsOn.
     */
    private interface SnackbarAdjuster {

        void adjust(CoordinatorLayout parent, View dependency, View child);
    }

    private class ModernSnackbarAdjuster implements SnackbarAdjuster {

        /**
         * Example: a 48 px Snackbar and a 56 px child give a bottom padding of 104. Because the
         * first height is kept, repeated calls set 104 again rather than growing it.
         */
        @Override public void adjust(CoordinatorLayout parent, View dependency, View child) {
            // If the event is disabled, bail
            if (disabled) return;

            // Only react to a Snackbar
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Remember the Snackbar's original height
                if (originalHeight == -1) {
                    originalHeight = dependency.getHeight();
                }

                // Compute the 'new' overlap
                int overlap = originalHeight + child.getMeasuredHeight();
                // Add padding to the snackbar
                dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(),
                        dependency.getPaddingRight(), overlap);
            }
        }
    }

    private class LegacySnackbarAdjuster implements SnackbarAdjuster {

        /**
         * Sets the Snackbar's bottom margin to the child's measured height minus its elevation,
         * for example 56 - 8 = 48, and raises the child above its siblings.
         */
        @Override public void adjust(CoordinatorLayout parent, View dependency, View child) {
            // If the event is disabled, bail
            if (disabled) return;

            // Only react to a Snackbar
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Remember the Snackbar's original height
                if (originalHeight == -1) {
                    originalHeight = dependency.getHeight();
                }

                // Compute the overlaps
                int childOverlap = child.getMeasuredHeight();
                int depOverlap = (int) ViewCompat.getElevation(child);

                ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                lp.bottomMargin = childOverlap - depOverlap;

                // Bring the child to the front so it isn't clipped
                child.bringToFront();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Trigger a layout manually on older versions
                    child.getParent().requestLayout();
                    ((View) child.getParent()).invalidate();
                }
            }
        }
    }
}

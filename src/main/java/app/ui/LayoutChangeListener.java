/*
 * Reacts to layout passes of player and carousel views, with kind selecting the handling as in the
 * click dispatcher. Kind 0 keeps the settings popup anchored near the top-right of the controls
 * when their size changes. Kind 1 works out from the container's inner size and the sizes of the
 * surrounding views whether the controls should be compact. Any other kind posts a task for the
 * target carousel whenever the view's bounds change. Follow-up work is posted with View.post, so
 * it runs after the current layout pass rather than inside it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;

import mellelor.universal.R;

/**
 * Layout change listener that dispatches on {@code kind} to the handling for its {@code target}.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(
            final View v,
            final int left, final int top, final int right, final int bottom,
            final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (kind) {
            case 0:
                {
                    // Reposition the popup when the view's size changes.
                    PlayerControls outer = (PlayerControls) target;
                    // Only a change in width or height counts. A view that moves without resizing
                    // keeps the popup where it is.
                    if (right - left != oldRight - oldLeft
                            || bottom - top != oldBottom - oldTop) {
                        if (outer.popup.isShowing()) {
                            outer.updatePopupSize();
                            // Example: controls 1080 wide, popup 400 wide and offset 24 give x =
                            // 656, and y = -12 lifts the popup by half the offset. The -1 width
                            // and height keep the size that updatePopupSize just set.
                            int popupX =
                                    outer.getWidth()
                                            - outer.popup.getWidth()
                                            - outer.popupOffset;
                            int popupY = -outer.popupOffset / 2;
                            outer.popup.update(
                                    outer.findViewById(R.id.exo_settings),
                                    popupX,
                                    popupY,
                                    -1,
                                    -1);
                        }
                    }
                    break;
                }
            case 1:
                {
                    ControlsAnimator animator = (ControlsAnimator) target;
                    View container = animator.container;
                    // The container's inner size, with padding removed, is the space the controls
                    // can actually use.
                    int containerWidth =
                            container.getWidth()
                                    - container.getPaddingLeft()
                                    - container.getPaddingRight();
                    int containerHeight =
                            container.getHeight()
                                    - container.getPaddingBottom()
                                    - container.getPaddingTop();
                    // leftView may be null. horizontalPadding and verticalPadding return 0 for
                    // null, so the padding terms then drop out.
                    int middleViewsWidth =
                            ControlsAnimator.measure(animator.leftView) - horizontalPadding(animator.leftView);
                    // dock is the left view's height plus its vertical margins, minus its padding.
                    // With no left view it stays 0.
                    int dock = 0;
                    if (animator.leftView != null) {
                        dock = animator.leftView.getHeight();
                        ViewGroup.LayoutParams lp = animator.leftView.getLayoutParams();
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            dock +=
                                    ((ViewGroup.MarginLayoutParams) lp).topMargin
                                            + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                        }
                    }
                    dock -= verticalPadding(animator.leftView);
                    int center =
                            Math.max(
                                    middleViewsWidth,
                                    ControlsAnimator.measure(animator.centerView)
                                            + ControlsAnimator.measure(animator.bottomView));
                    int toolbar = 0;
                    if (animator.rightView != null) {
                        toolbar = animator.rightView.getHeight();
                        ViewGroup.LayoutParams lp = animator.rightView.getLayoutParams();
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            toolbar +=
                                    ((ViewGroup.MarginLayoutParams) lp).topMargin
                                            + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                        }
                    }
                    // Compact when the content cannot fit across, or when the height cannot hold
                    // two toolbar heights plus dock. Example: inner 600x300, center 500, toolbar
                    // 80 and dock 150 give 600 > 500 but 300 <= 310, so next is true.
                    boolean next =
                            containerWidth <= center
                                    || containerHeight <= 2 * toolbar + dock;
                    // Only a change of mode posts DeferredTask 1, so repeated layouts in the same
                    // mode queue nothing. The field is set before posting, so the task sees the
                    // new value.
                    if (animator.compact != next) {
                        animator.compact = next;
                        v.post(new DeferredTask(animator, 1));
                    }
                    // In full mode a width change alone posts DeferredTask 2. A change of height
                    // only does not.
                    boolean mid = right - left != oldRight - oldLeft;
                    if (!animator.compact && mid) {
                        v.post(new DeferredTask(animator, 2));
                    }
                    break;
                }
            default:
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                // Any change of position or size, even a pure move, posts the task. A layout pass
                // with identical bounds does nothing.
                if (left != oldLeft
                        || top != oldTop
                        || right != oldRight
                        || bottom != oldBottom) {
                    v.post(
                            new com.onesignal.core.internal.application.impl.a_2(
                                            9,
                                            carousel));
                }
                break;
        }
    }

    private static int horizontalPadding(final View v) {
        return v == null ? 0 : v.getPaddingLeft() + v.getPaddingRight();
    }

    private static int verticalPadding(final View v) {
        return v == null ? 0 : v.getPaddingTop() + v.getPaddingBottom();
    }
}

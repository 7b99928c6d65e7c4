// Stand-in for the SwipeBack library's layout (not the real library), written from the app's callers.
package nsu.edu.com.library;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Lets a drag that starts at the left edge, when enabled, move the content with the finger. Released
 * past a third of the width it finishes the activity; otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private int edgeFlags = EDGE_LEFT;
    private boolean gestureEnabled = true;
    private final int edgeSize;
    private final int touchSlop;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Bit flags of the edges a drag may start from; only 1, the left edge, is tracked. */
    public void setEdgeTrackingEnabled(int flags) {
        edgeFlags = flags;
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
        if (!enable) {
            tracking = false;
            dragging = false;
        }
    }

    /** Moves the activity's content root into this layout, in its place under the decor view. */
    void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        while (root != null && root.getParent() != decor) {
            ViewParent parent = root.getParent();
            root = parent instanceof View ? (View) parent : null;
        }
        if (root == null) {
            return;
        }
        int index = decor.indexOfChild(root);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        decor.removeView(root);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch, so it comes straight here.
                startTracking(ev);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    moveContent(ev);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                }
                tracking = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideBack();
                }
                tracking = false;
                dragging = false;
                return true;
            default:
                return tracking;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        tracking = (edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize;
    }

    /** Starts the drag once the finger has moved past the slop away from the edge. */
    private boolean checkDragStart(MotionEvent ev) {
        if (dragging || !tracking) {
            return dragging;
        }
        float along = ev.getX() - downX;
        float across = Math.abs(ev.getY() - downY);
        if (along > touchSlop && along > across) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (across > touchSlop || along < -touchSlop) {
            tracking = false;
        }
        return dragging;
    }

    private void moveContent(MotionEvent ev) {
        getChildAt(0).setTranslationX(Math.max(0, ev.getX() - downX));
    }

    private void release() {
        View content = getChildAt(0);
        Context context = getContext();
        if (content.getTranslationX() > getWidth() / 3f && context instanceof Activity) {
            content.animate().translationX(getWidth()).setDuration(150).start();
            ((Activity) context).finish();
        } else {
            slideBack();
        }
    }

    private void slideBack() {
        getChildAt(0).animate().translationX(0).setDuration(200).start();
    }
}

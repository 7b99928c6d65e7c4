// Stand-in for the SwipeBack library's layout (not the real library), written from the app's callers.
package nsu.edu.com.library;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Lets a drag that starts at an enabled edge move the content with the finger. Released past a
 * third of the width (height for the bottom edge) it finishes the activity; otherwise the content
 * slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTTOM = 8;

    private int edgeFlags = EDGE_LEFT;
    private boolean gestureEnabled = true;
    private final int edgeSize;
    private final int touchSlop;
    private int trackingEdge;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Bit flags of the edges a drag may start from: 1 left, 2 right, 8 bottom. */
    public void setEdgeTrackingEnabled(int flags) {
        edgeFlags = flags;
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
        if (!enable) {
            trackingEdge = 0;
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
                trackingEdge = 0;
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
                return trackingEdge != 0;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    moveContent(ev);
                }
                return trackingEdge != 0;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                }
                trackingEdge = 0;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideBack();
                }
                trackingEdge = 0;
                dragging = false;
                return true;
            default:
                return trackingEdge != 0;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        trackingEdge = 0;
        if ((edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize) {
            trackingEdge = EDGE_LEFT;
        } else if ((edgeFlags & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize) {
            trackingEdge = EDGE_RIGHT;
        } else if ((edgeFlags & EDGE_BOTTOM) != 0 && downY > getHeight() - edgeSize) {
            trackingEdge = EDGE_BOTTOM;
        }
    }

    /** How far the finger has gone away from the tracked edge. */
    private float distance(MotionEvent ev) {
        if (trackingEdge == EDGE_LEFT) {
            return ev.getX() - downX;
        }
        if (trackingEdge == EDGE_RIGHT) {
            return downX - ev.getX();
        }
        return downY - ev.getY();
    }

    /** Starts the drag once the finger has moved past the slop away from the edge. */
    private boolean checkDragStart(MotionEvent ev) {
        if (dragging || trackingEdge == 0) {
            return dragging;
        }
        float along = distance(ev);
        float across = trackingEdge == EDGE_BOTTOM ? Math.abs(ev.getX() - downX) : Math.abs(ev.getY() - downY);
        if (along > touchSlop && along > across) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (across > touchSlop || along < -touchSlop) {
            trackingEdge = 0;
        }
        return dragging;
    }

    private void moveContent(MotionEvent ev) {
        View content = getChildAt(0);
        float offset = Math.max(0, distance(ev));
        if (trackingEdge == EDGE_LEFT) {
            content.setTranslationX(offset);
        } else if (trackingEdge == EDGE_RIGHT) {
            content.setTranslationX(-offset);
        } else {
            content.setTranslationY(-offset);
        }
    }

    private void release() {
        View content = getChildAt(0);
        boolean bottom = trackingEdge == EDGE_BOTTOM;
        float offset = bottom ? content.getTranslationY() : content.getTranslationX();
        float size = bottom ? getHeight() : getWidth();
        Context context = getContext();
        if (Math.abs(offset) > size / 3 && context instanceof Activity) {
            float out = offset > 0 ? size : -size;
            if (bottom) {
                content.animate().translationY(out).setDuration(150).start();
            } else {
                content.animate().translationX(out).setDuration(150).start();
            }
            ((Activity) context).finish();
        } else {
            slideBack();
        }
    }

    private void slideBack() {
        getChildAt(0).animate().translationX(0).translationY(0).setDuration(200).start();
    }
}

/*
 * Mutable holder for a popup view's interaction state: flags, positions, offsets and bounds, with
 * defaults set in the constructor. Only getWindowBounds computes anything, from the attached
 * view's position in the window and its measured size.
 */
package ui.state;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import callback.ViewCallback;
import com.lxj.xpopup.enums.PopupAnimation;
import popup.ViewBehavior;

public class ViewState {

    public ViewBehavior behavior;
    public Lifecycle lifecycle;
    public View view;
    public ViewCallback callback;
    public PopupAnimation popupAnimation;
    public PointF touchPoint;
    public float threshold;
    /**
     * The boxed Boolean fields all get a value in the constructor; setting one to null later would
     * make unboxing it throw.
     */
    public Boolean sticky;
    public Boolean enabled;
    public Boolean clickable;
    public Boolean selected;
    public boolean tapped;
    public ArrayList children;
    public Boolean focusable;
    public Boolean pressed;
    public Boolean expanded;
    public Boolean draggable;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int startPosition;
    public int currentPosition;
    public int lastPosition;
    public int offsetX;
    public int offsetY;
    public Boolean dismissed;
    public Boolean animated;
    public boolean attached;
    public boolean dragging;
    public boolean swipeable;
    public boolean scrollable;
    public boolean settling;
    public boolean fling;
    public boolean locked;
    public boolean hidden;
    public boolean fixed;
    public boolean reversed;
    public boolean nested;
    public boolean overlapping;
    public Boolean ready;
    public int mode;
    public int index;
    public int offset;

    /**
     * Starts enabled, clickable, focusable, draggable, expanded, attached and animated, with index
     * -1 and the positions at 0; the bounds fields keep Java's default 0.
     */
    public ViewState() {
        enabled = true;
        clickable = true;
        focusable = true;
        draggable = true;
        pressed = false;
        view = null;
        popupAnimation = null;
        callback = null;
        touchPoint = null;
        threshold = 15;
        dismissed = false;
        animated = true;
        behavior = null;
        selected = false;
        expanded = true;
        sticky = true;
        startPosition = 0;
        currentPosition = 0;
        lastPosition = 0;
        attached = true;
        dragging = false;
        swipeable = true;
        scrollable = true;
        settling = false;
        fling = false;
        tapped = false;
        locked = false;
        hidden = false;
        fixed = false;
        reversed = false;
        nested = false;
        overlapping = false;
        mode = 0;
        index = -1;
        offset = 0;
        ready = false;
    }

    /**
     * Requires view to be set, as it is null by default. It uses the measured size, so the width
     * and height are zero before the view is measured. For example, a view at window position
     * (100, 200) measured at 300 by 50 gives Rect(100, 200, 400, 250).
     */
    public Rect getWindowBounds() {
        int[] windowLocation = new int[2];
        view.getLocationInWindow(windowLocation);
        return new Rect(
            windowLocation[0],
            windowLocation[1],
            windowLocation[0] + view.getMeasuredWidth(),
            windowLocation[1] + view.getMeasuredHeight()
        );
    }

}

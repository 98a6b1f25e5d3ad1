/*
 * Stand-in for the Baidu Map SDK: the map view, a plain FrameLayout that draws no tiles. Its
 * first children are the map surface (a click on it is a map click at the touched point, or at
 * the centre), a logo, a ZoomControls and a scale bar, in that order. The markers of its
 * BaiduMap are shown as image views (a click is a tap on the marker) and the info window as a
 * view on top, all placed by the map's Projection.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation") // ZoomControls
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Marker, View> markerViews = new HashMap<Marker, View>();
    private InfoWindow shownWindow;
    private View shownWindowView;
    private final Point touch = new Point(-1, -1);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialises the SDK with this view's context, so no earlier SDKInitializer.initialize
        // call is needed before building the view, whereas Baidu's MapView expects that call to
        // have been made first.
        SDKInitializer.initialize(context);
        map = new BaiduMap(this);
        float dp = getResources().getDisplayMetrics().density;

        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xF2));
        surface.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touch.set((int) event.getX(), (int) event.getY());
            }
            return false;
        });
        surface.setOnClickListener(v -> {
            Point at = touch.x < 0 ? new Point(getWidth() / 2, getHeight() / 2) : new Point(touch);
            touch.set(-1, -1);
            map.tapMap(map.getProjection().fromScreenLocation(at));
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View logo = new View(context);
        logo.setBackgroundColor(Color.GRAY);
        addView(logo, new LayoutParams((int) (40 * dp), (int) (12 * dp), Gravity.BOTTOM | Gravity.LEFT));

        ZoomControls zoom = new ZoomControls(context);
        zoom.setOnZoomInClickListener(v -> zoomBy(1));
        zoom.setOnZoomOutClickListener(v -> zoomBy(-1));
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        View scale = new View(context);
        scale.setBackgroundColor(Color.DKGRAY);
        addView(scale, new LayoutParams((int) (60 * dp), (int) (3 * dp), Gravity.TOP | Gravity.LEFT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        // Only removes the map's markers and info window, so the view and its map can still be
        // used afterwards; Baidu's MapView.onDestroy releases the whole map.
        map.clear();
    }

    private void zoomBy(float levels) {
        // The new zoom is not kept within any range here, so repeated taps can go past the levels
        // Baidu's map allows; the real map holds zoom between its minimum and maximum levels.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + levels));
    }

    Projection projection(MapStatus status) {
        return new Projection(status, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
    }

    /** Shows the map's current markers and info window; callable from any thread. */
    void refresh() {
        runOnMain(this::showOverlays);
    }

    void snapshot(BaiduMap.SnapshotReadyCallback callback) {
        runOnMain(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                    Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    private void showOverlays() {
        List<Marker> markers = map.getMarkers();
        for (Iterator<Map.Entry<Marker, View>> it = markerViews.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Marker, View> entry = it.next();
            if (!markers.contains(entry.getKey())) {
                removeView(entry.getValue());
                it.remove();
            }
        }
        for (Marker marker : markers) {
            if (!markerViews.containsKey(marker)) {
                ImageView icon = new ImageView(getContext());
                icon.setImageBitmap(marker.getIcon());
                icon.setOnClickListener(v -> map.tapMarker(marker));
                addView(icon, wrap());
                markerViews.put(marker, icon);
            }
        }

        InfoWindow window = map.getInfoWindow();
        if (window != shownWindow) {
            if (shownWindowView != null) {
                removeView(shownWindowView);
            }
            shownWindow = window;
            shownWindowView = window == null ? null : windowView(window);
            if (shownWindowView != null) {
                if (shownWindowView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) shownWindowView.getParent()).removeView(shownWindowView);
                }
                addView(shownWindowView, wrap());
            }
        }
        if (shownWindowView != null && indexOfChild(shownWindowView) != getChildCount() - 1) {
            shownWindowView.bringToFront();
        }
        requestLayout();
        invalidate();
    }

    private View windowView(InfoWindow window) {
        if (window.view != null) {
            return window.view;
        }
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(window.bitmap);
        image.setOnClickListener(v -> window.performClick());
        return image;
    }

    private static LayoutParams wrap() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (Map.Entry<Marker, View> entry : markerViews.entrySet()) {
            place(entry.getValue(), projection.toScreenLocation(entry.getKey().getPosition()), 0);
        }
        if (shownWindowView != null) {
            place(shownWindowView, projection.toScreenLocation(shownWindow.position), shownWindow.yOffset);
        }
    }

    /** Puts the view's bottom centre on the point, yOffset pixels lower. */
    private static void place(View view, Point point, int yOffset) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int x = point.x - width / 2;
        int y = point.y + yOffset - height;
        view.layout(x, y, x + width, y + height);
    }
}

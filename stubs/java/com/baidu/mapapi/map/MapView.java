/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt here): a plain view holding the map's
 * state; its second child stands where the SDK puts its logo.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context));
        TextView logo = new TextView(context);
        logo.setText("map");
        addView(logo);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, whereas the SDK pauses and resumes its map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}

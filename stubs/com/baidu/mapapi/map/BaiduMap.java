// Stand-in for the Baidu map SDK's map (a renderer): draws nothing; the info window's view is put
// on the map view so that it shows.
package com.baidu.mapapi.map;

import android.view.View;

public class BaiduMap {
    private final MapView mapView;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void clear() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = window.view;
        mapView.addView(infoWindowView);
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }
}

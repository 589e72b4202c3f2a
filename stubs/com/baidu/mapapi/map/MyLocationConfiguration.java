// Stand-in for the Baidu map SDK's own-location display settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode mode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
            BitmapDescriptor customMarker) {
        this.mode = mode;
    }
}

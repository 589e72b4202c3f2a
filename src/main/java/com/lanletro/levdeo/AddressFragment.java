/*
 * Shows the vehicle's position on a Baidu map with a marker and an address bubble, plus a battery
 * summary line and an overflow menu. While the fragment is resumed, a broadcast receiver listens
 * for location-tracking intents and a tracking service runs. Each broadcast stores new
 * DeviceRtlInfoData in deviceInfo and posts refreshTask to refreshHandler, which redraws through
 * showAddressInfo. onPause stops the service, unregisters the receiver and cancels any pending
 * redraw. onCreateView must have run before onResume, since it creates the receiver, the service
 * intent and the map.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.lanletro.levdeo.command.LogoffAction;
import com.lanletro.levdeo.command.LogoutDialog;
import com.lanletro.levdeo.data.CarInfoLD2Data;
import com.lanletro.levdeo.data.DeviceRtlInfoData;
import com.lanletro.levdeo.service.LocationTrackingService;
import com.lanletro.levdeo.widget.popup.MenuItem;
import com.lanletro.levdeo.widget.popup.PopupMenu;
import com.lanletro.levdeo.widget.popup.PopupMenuListener;

public class AddressFragment extends BaseFragment implements OnClickListener,
        PopupMenuListener {
    /**
     * Null until setActivity is called; only the logout and logoff menu actions read it.
     */
    private MainActivity mainActivity;
    private ImageView overflowButton;
    private PopupMenu overflowMenu;
    private TextView batteryInfo;
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private boolean followLocation = true;
    private Intent trackingIntent;
    private LocationReceiver locationReceiver;
    /**
     * Replaced by LocationReceiver on each tracking broadcast and read by showAddressInfo; a
     * registered receiver's onReceive runs on the main thread, as that method does.
     */
    DeviceRtlInfoData deviceInfo = new DeviceRtlInfoData();
    /**
     * Replaced by a RefreshHandler in onCreateView, before onResume registers the receiver, so the
     * receiver's posts and the removeCallbacks in onPause reach the same handler.
     */
    Handler refreshHandler = new Handler();
    /**
     * A single runnable instance, so one removeCallbacks call in onPause drops every pending
     * redraw the receiver posted.
     */
    Runnable refreshTask = new RefreshRunnable(this);

    /**
     * Animates the map so the given point becomes its centre.
     */
    private void moveMapTo(LatLng point) {
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(point);
        baiduMap.animateMapStatus(u);
    }

    /**
     * The receiver is registered before the service starts, so broadcasts sent as soon as the
     * service starts are caught.
     */
    private void startTracking() {
        IntentFilter f = new IntentFilter();
        f.addAction("intent.action.LOCATION_TRACKING");
        getActivity().registerReceiver(locationReceiver, f);
        getActivity().startService(trackingIntent);
    }

    /**
     * Undoes startTracking through the inherited activity field; unregistering a receiver that is
     * not registered throws IllegalArgumentException, so this relies on onResume having run first.
     */
    private void stopTracking() {
        activity.unregisterReceiver(locationReceiver);
        activity.stopService(trackingIntent);
    }

    /**
     * Clears before refilling so repeated calls do not duplicate entries; onItemSelected matches
     * the last three titles by exact text, so a title changed here must change there too.
     */
    private void buildMenuItems() {
        overflowMenu.clearItems();
        overflowButton.setClickable(true);
        overflowMenu.addItem(new MenuItem(getActivity(), "账户设置",
                R.drawable.icon_account_setting));
        overflowMenu.addItem(new MenuItem(getActivity(), "位置分享",
                R.drawable.icon_share_location));
        overflowMenu.addItem(new MenuItem(getActivity(), "历史轨迹",
                R.drawable.icon_history_tracking));
        overflowMenu.addItem(new MenuItem(getActivity(), "周边服务",
                R.drawable.icon_area_services));
        overflowMenu.addItem(new MenuItem(getActivity(), "退出登入",
                R.drawable.icon_login_out));
        overflowMenu.addItem(new MenuItem(getActivity(), "注销登入",
                R.drawable.icon_login_out));
    }

    public void showAddressInfo() {
        // Removes the previous overlays so repeated refreshes do not stack markers.
        baiduMap.clear();
        // Fallback position used when deviceInfo is null or its latitude is empty; otherwise both
        // strings are parsed with Double.valueOf, which throws NumberFormatException on
        // non-numeric text.
        LatLng position = new LatLng(39.963175, 116.400244);
        if (deviceInfo != null && deviceInfo.latitude.length()>0) {
            double lat = Double.valueOf(deviceInfo.latitude);
            double lon = Double.valueOf(deviceInfo.longitude);
            position = new LatLng(lat, lon);
        }

        // Loaded only to read its intrinsic height for the info window offset; the marker itself
        // is drawn from the same resource through BitmapDescriptorFactory.
        Drawable markerImage = getResources().getDrawable(
                R.drawable.icon_gcoding);
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        MarkerOptions options = new MarkerOptions().position(position)
                .icon(descriptor);
        baiduMap.addOverlay(options);

        View view = LayoutInflater.from(activity).inflate(
                R.layout.pop_address_info, null);
        TextView addressInfo = (TextView) view
                .findViewById(R.id.myAddressInfo);
        addressInfo.setText(deviceInfo.address);

        // The y offset is minus half the marker image's intrinsic height, e.g. a 64-pixel icon
        // gives -32, and a 65-pixel icon also gives -32 because integer division truncates.
        InfoWindow window = new InfoWindow(view, position,
                -markerImage.getIntrinsicHeight() / 2);
        baiduMap.showInfoWindow(window);
        // The camera moves after the overlays are added, so the marker ends up centred when the
        // animation finishes.
        moveMapTo(position);
    }

    /**
     * Only what 3 is handled. It rewrites the battery line with the car's charge, voltage and
     * range.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CarInfoLD2Data data = (CarInfoLD2Data) msg.obj;
        switch (msg.what) {
            case 3:
                // The arguments fill the string resource's placeholders in order: soc, dczVoltage,
                // then xhMileage.
                String batteryText = String.format(getActivity().getResources()
                                .getString(R.string.str_battery_info), data.soc, data.dczVoltage,
                        data.xhMileage);
                batteryInfo.setText(batteryText);
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the logout or logoff item is chosen, because onItemSelected passes
     * mainActivity straight to those actions.
     */
    public void setActivity(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onItemSelected(MenuItem menuItem, int position) {
        // Titles are compared by exact text with those added in buildMenuItems; since the titles
        // differ, at most one branch runs.
        if (menuItem.getTitle().equals("退出登入")) {
            new LogoutDialog(mainActivity);
        }
        if (menuItem.getTitle().equals("注销登入")) {
            new LogoffAction(mainActivity, null);
        }
        if (menuItem.getTitle().equals("周边服务")) {
            // Hands the URL to whichever app handles ACTION_VIEW; if none does, startActivity
            // throws ActivityNotFoundException.
            Uri url = Uri.parse("http://map.baidu.com/");
            Intent it = new Intent(Intent.ACTION_VIEW, url);
            startActivity(it);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the popup anchored to the overflow icon.
            case R.id.id_over_flow_menu:
                overflowMenu.show(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_car_address, container, false);
        Button back = (Button) v.findViewById(R.id.back);
        batteryInfo = (TextView) v.findViewById(R.id.battery_info);
        back.setVisibility(View.GONE);
        // The battery line starts with these three fixed values and changes only when
        // handleMessage receives what 3.
        String batteryText = String.format(getActivity().getResources()
                .getString(R.string.str_battery_info), "100", "80", "160");
        batteryInfo.setText(batteryText);
        batteryInfo.setVisibility(View.VISIBLE);
        overflowButton = (ImageView) v.findViewById(R.id.id_over_flow_menu);
        overflowButton.setOnClickListener(this);
        overflowMenu = new PopupMenu(getActivity(), LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        overflowMenu.setListener(this);
        buildMenuItems();
        // The receiver and service intent are created here but take effect only when onResume
        // calls startTracking.
        locationReceiver = new LocationReceiver(this);
        // 定位服务
        trackingIntent = new Intent(activity, LocationTrackingService.class);
        refreshHandler = new RefreshHandler(this);
        // 地图初始化
        mapView = (MapView) v.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Sets the SDK's my-location layer to FOLLOWING, with the direction flag on and no custom
        // marker.
        LocationMode myLocationMode = LocationMode.FOLLOWING;
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                myLocationMode, true, null);
        baiduMap.setMyLocationConfigeration(myLocationConfiguration);
        baiduMap.setMapType(1);
        // Limits zoom to levels 3 through 10; the first argument is the maximum.
        baiduMap.setMaxAndMinZoomLevel(10, 3);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView needs the host's lifecycle calls forwarded to it; onDestroy releases its
        // resources.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping tracking and removing refreshTask together means no redraw runs while paused,
        // even one the receiver posted just before it was unregistered.
        stopTracking();
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Tracking restarts on every resume, matching the stop in onPause.
        startTracking();
        // A fresh CarStatusTask is created on each resume and stored in the inherited
        // carStatusTask field.
        carStatusTask = new CarStatusTask(this, "电池续航信息");
        carStatusTask.execute();
    }
}

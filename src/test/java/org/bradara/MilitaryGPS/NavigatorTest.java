/*
 * Drives MainActivity and its NavigatorFragment under Robolectric, with a shadowed GPS provider
 * and orientation sensor. It checks what the screen shows: position, accuracy and altitude from
 * locations, the heading, and a stored target with its bearing and distance. It also checks
 * listeners that follow the lifecycle, the location permission request and the main menu's
 * intents. Locations go through send, which steps a private clock.
 */
package org.bradara.MilitaryGPS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1-J3: the navigator screen, the main menu and the location permission. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager gps =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    @Before
    public void setUp() {
        // NavigatorFragment keeps the target in static fields that would carry over from an
        // earlier test, so they are cleared before each activity is built.
        NavigatorFragment.hasTarget = false;
        NavigatorFragment.targetName = NavigatorFragment.targetLatitude = NavigatorFragment.targetLongitude = "";
        // An orientation sensor is added so the fragment has one to register with, and so
        // orientationShowsHeading can send events to it.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // The provider starts enabled here, and disabledProviderShowsGpsDisabled turns it off
        // again before starting.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private ActivityController<MainActivity> start(boolean permission) {
        if (permission) {
            // Without this grant, permissionIsAskedAndGpsStartsOnceGranted sees the permission
            // request instead of location updates.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A per-test clock in seconds, advanced by send, so every location carries a later time than
     * the one before it.
     */
    private long seconds;

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Delivers a fix as the GPS provider does, past the minimum update interval. */
    private void send(Location location) {
        // Each location is ten seconds after the previous one: the first carries 10 s, that is
        // 10000 ms and 10000000000 ns, and the second carries 20 s.
        seconds += 10;
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1_000_000_000L);
        gps.simulateLocation(location);
        // Idling the main looper runs the delivered location callback and the view updates before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsNavigatorScreen() throws Exception {
        Activity activity = AppLauncher.launch();
        assertTrue(activity instanceof MainActivity);
        // With no location delivered yet, latitude shows "scanning", which shows that the launcher
        // reached the navigator screen.
        assertEquals("scanning", text(activity, R.id.latitude));
    }

    @Test
    public void fixShowsPositionAccuracyAndAltitude() {
        MainActivity activity = start(true).get();
        Location location = fix(45.1234567, 15.9876543);
        location.setAccuracy(5.7f);
        location.setAltitude(120.4);
        send(location);
        // Coordinates are rounded to six decimals: 45.1234567 becomes 45.123457 and 15.9876543
        // becomes 15.987654.
        assertEquals("45.123457", text(activity, R.id.latitude));
        assertEquals("15.987654", text(activity, R.id.longitude));
        // Accuracy and altitude drop their fraction instead of rounding it: 5.7 shows as 5 and
        // 120.4 as 120.
        assertEquals("5 meters", text(activity, R.id.accuracy));
        assertEquals("120 meters", text(activity, R.id.altitude));

        location = fix(Double.NaN, 16);
        send(location);
        // A location with a NaN latitude is ignored, so the earlier latitude 45.123457 stays on
        // screen.
        assertEquals("45.123457", text(activity, R.id.latitude));

        location = fix(45, 16);
        location.setAltitude(1);
        send(location);
        // An altitude of exactly 1 uses the singular "meter".
        assertEquals("1 meter", text(activity, R.id.altitude));
    }

    @Test
    public void disabledProviderShowsGpsDisabled() {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = start(true).get();
        for (int id : new int[]{R.id.latitude, R.id.longitude, R.id.accuracy, R.id.altitude}) {
            assertEquals("GPS disabled", text(activity, id));
        }
    }

    @Test
    public void orientationShowsHeading() {
        MainActivity activity = start(true).get();
        Sensor sensor = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{123.7f, 0, 0}).build());
        // The heading is the first orientation value with its fraction dropped, so 123.7 shows as
        // 123º.
        assertEquals("123º", text(activity, R.id.heading));
    }

    @Test
    public void storedTargetIsShownWithBearingAndDistance() {
        // The target is read at start from the "target_position" preferences, where its
        // coordinates are stored as strings.
        app.getSharedPreferences("target_position", 0).edit().putString("targetName", "West")
                .putString("targetLatitude", "0.0000001").putString("targetLongitude", "-1.0000001").commit();
        MainActivity activity = start(true).get();
        assertEquals("West", text(activity, R.id.waypoint));
        // Target coordinates are also rounded to six decimals without trailing zeros, so 0.0000001
        // shows as 0 and -1.0000001 as -1.
        assertEquals("0", text(activity, R.id.targetLatitude));
        assertEquals("-1", text(activity, R.id.targetLongitude));

        // Due west is a bearing of -90, shown shifted into 0-359.
        send(fix(0, 0));
        assertEquals("270º", text(activity, R.id.targetBearing));
        // One degree of longitude at the equator is about 111.3 km, so any distance from 111300 to
        // 111399 meters passes.
        assertTrue(text(activity, R.id.targetDistance).matches("1113\\d\\d meters"));

        // Under one meter the bearing is blanked.
        send(fix(0, -1));
        assertEquals("", text(activity, R.id.targetBearing));
        // The target is 0.0000001 degrees off this location on each axis, which is about two
        // centimeters, so the distance shows as 0.
        assertEquals("0 meters", text(activity, R.id.targetDistance));
    }

    @Test
    public void listenersStopOnStopAndComeBackOnResume() {
        ActivityController<MainActivity> controller = start(true);
        NavigatorFragment fragment = (NavigatorFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.navigatorFragment);
        // The fragment itself is the sensor listener, so hasListener(fragment) shows whether it is
        // registered.
        assertTrue(sensors.hasListener(fragment));
        assertFalse(gps.getLocationUpdateListeners().isEmpty());

        // Stopping removes both the sensor and the GPS listeners, and restart followed by resume
        // registers them again.
        controller.pause().stop();
        assertFalse(sensors.hasListener(fragment));
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        controller.restart().resume();
        assertTrue(sensors.hasListener(fragment));
        assertFalse(gps.getLocationUpdateListeners().isEmpty());

        controller.pause().stop();
        // startListening is called while the activity is stopped, registering outside the
        // lifecycle, and destroy must still remove the location updates.
        fragment.startListening();
        controller.destroy();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void permissionIsAskedAndGpsStartsOnceGranted() {
        ActivityController<MainActivity> controller = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // The permission is requested with request code 0 and fine location first, and no updates
        // are registered until it is granted.
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming makes the activity check the permission again, and it starts GPS
        // once the permission is granted.
        controller.pause().resume();
        assertFalse(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void menuOpensSettingsMapWaypointsAndSaveScreen() {
        MainActivity activity = start(true).get();
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.gps_settings);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());

        shadow.clickMenuItem(R.id.satelliteMap);
        // Without a target, the map item only shows a toast and starts nothing.
        assertEquals("Waypoint not set", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        NavigatorFragment.hasTarget = true;
        NavigatorFragment.targetLatitude = "45.5";
        NavigatorFragment.targetLongitude = "16.25";
        shadow.clickMenuItem(R.id.satelliteMap);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The map URL puts the stored latitude and longitude strings after q= unchanged.
        assertEquals("http://maps.google.com/maps?q=45.5,16.25", intent.getDataString());

        shadow.clickMenuItem(R.id.Waypoints);
        assertEquals(WaypointListActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        shadow.clickMenuItem(R.id.savePresentPosition);
        intent = shadow.getNextStartedActivity();
        assertEquals(SaveWaypointActivity.class.getName(), intent.getComponent().getClassName());
        // No location was sent in this test, so the present-position extras carry "0.0".
        assertEquals("0.0", intent.getStringExtra("presentLatitude"));
        assertEquals("0.0", intent.getStringExtra("presentLongitude"));
    }
}

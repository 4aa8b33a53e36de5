package org.bradara.MilitaryGPS;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import androidx.core.content.ContextCompat;

/**
 * Shows position, heading, and the bearing and distance to the target. The target fields are
 * static, so MainActivity and SaveWaypointActivity read and clear them without a fragment
 * reference.
 */
public class NavigatorFragment extends Fragment implements SensorEventListener, LocationListener {

    /**
     * Empty strings mean no target; check hasTarget before parsing them.
     */
    public static String targetName = "";
    public static String targetLatitude = "";
    public static String targetLongitude = "";
    public static boolean hasTarget; // current target set

    public Double latitude;
    public Double longitude;
    public int accuracy;
    public int altitude;
    public SharedPreferences preferences;

    public TextView targetLatitudeView;
    public TextView targetLongitudeView;
    public TextView targetBearingView;
    public TextView targetDistanceView;

    public TextView latitudeView;
    public TextView longitudeView;
    public TextView accuracyView;
    public TextView altitudeView;
    public TextView headingView;
    public TextView waypointView;

    public LocationManager locationManager;
    public SensorManager sensorManager;

    /**
     * Also read by SaveWaypointActivity, so both screens format coordinates the same way.
     */
    public static Locale locale;

    // Resume listening and show the target
    @Override
    public void onResume() {
        super.onResume();

        startListening(); // registers the compass and GPS listeners

        // View waypoint data
        waypointView.setText(targetName);
        targetLatitudeView.setText(targetLatitude);
        targetLongitudeView.setText(targetLongitude);
        // Blank until the next fix in onLocationChanged recomputes them.
        targetDistanceView.setText("");
        targetBearingView.setText("");
    }

    // Stop listening
    @Override
    public void onStop() {
        // Removes the orientation listener and GPS updates; onResume registers both again through
        // startListening.
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
        locationManager.removeUpdates(this);
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fixed locale for number formatting
        locale = new Locale("en_US");

        // Zero until the first GPS fix
        latitude = longitude = (double)0;

        // Coordinates views
        latitudeView = (TextView) getActivity().findViewById(R.id.latitude);
        latitudeView.setText("scanning");

        longitudeView = (TextView) getActivity().findViewById(R.id.longitude);
        longitudeView.setText("scanning");

        accuracyView = (TextView) getActivity().findViewById(R.id.accuracy);
        accuracyView.setText("scanning");

        altitudeView = (TextView) getActivity().findViewById(R.id.altitude);
        altitudeView.setText("scanning");

        headingView = (TextView) getActivity().findViewById(R.id.heading);

        // Waypoint views
        waypointView = (TextView) getActivity().findViewById(R.id.waypoint);

        targetLatitudeView = (TextView) getActivity().findViewById(R.id.targetLatitude);

        targetLongitudeView = (TextView) getActivity().findViewById(R.id.targetLongitude);

        targetBearingView = (TextView) getActivity().findViewById(R.id.targetBearing);

        targetDistanceView = (TextView) getActivity().findViewById(R.id.targetDistance);

        // Check if there is data saved in the preferences
        preferences = getActivity().getSharedPreferences("target_position", 0);

        if (true == preferences.contains("targetName") && true == preferences.contains("targetLatitude") && true == preferences.contains("targetLongitude")) { // target is set
            hasTarget = true;
            // The "[]" defaults are never returned here, because every key was checked above.
            targetName = preferences.getString("targetName", "[]");
            targetLatitude = preferences.getString("targetLatitude", "[]");
            targetLongitude = preferences.getString("targetLongitude", "[]");

            // Format the target coordinates to at most six decimal digits
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(locale);
            df.applyPattern("#.######");

            // The stored text is reparsed as a Double and rounded to six decimals. Example:
            // "12.3456789" becomes "12.345679".
            targetLatitude = df.format(Double.valueOf(targetLatitude));
            targetLongitude = df.format(Double.valueOf(targetLongitude));

            // Display saved data
            waypointView.setText(targetName);
            targetLatitudeView.setText(targetLatitude);
            targetLongitudeView.setText(targetLongitude);

        } else { // no target
            hasTarget = false;
        }

        // Both managers must exist before startListening, which uses them directly.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        startListening();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigator_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Only GPS updates are removed here; the sensor listener was already removed in onStop.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Runs from both onActivityCreated and onResume, so the listeners are registered again on each
     * resume, and onStop balances this.
     */
    public void startListening() {
        // register for compass event
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

        // register for GPS event
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // At most one update per 1000 ms and per 1 m of movement.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
        }

        // Sets the status texts now instead of waiting for a provider callback.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            onProviderDisabled(LocationManager.GPS_PROVIDER);
        }
    }

    //
    // SensorEventListener methods
    //

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {

            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // Get raw heading from device
                int rawHeading = (int) event.values[0];

                // Show heading
                headingView.setText(rawHeading + "º");
            }
        }
    }

    //
    // LocationListener methods
    //

    public void onProviderEnabled(String s) {
        latitudeView.setText("scanning");
        longitudeView.setText("scanning");
        altitudeView.setText("scanning");
        accuracyView.setText("scanning");
    }

    public void onProviderDisabled(String s) {
        latitudeView.setText("GPS disabled");
        longitudeView.setText("GPS disabled");
        altitudeView.setText("GPS disabled");
        accuracyView.setText("GPS disabled");
        targetBearingView.setText("");
        targetDistanceView.setText("");
    }

    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    public void onLocationChanged(Location location) {

        if (location != null) {

            Double rawLatitude = location.getLatitude();
            Double rawLongitude = location.getLongitude();

            // Non-finite fixes are dropped before any field or view changes.
            if (rawLatitude.isNaN() || rawLatitude.isInfinite() || rawLongitude.isNaN() || rawLongitude.isInfinite())
                return;

            // Set locale
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(locale);
            df.applyPattern("#.######");

            // Use GPS coordinates and format as required by the locale, including decimal values
            latitude = rawLatitude;
            // Rounds to six decimals, then parses back into a Double for display.
            latitude = Double.valueOf(df.format(latitude));

            longitude = rawLongitude;
            longitude = Double.valueOf(df.format(longitude));

            // Accuracy truncated to integer meters
            accuracy = (int)location.getAccuracy();

            // Altitude (always format as integer meters)
            altitude = (int)location.getAltitude();

            // Show coordinates
            latitudeView.setText(latitude.toString());
            longitudeView.setText(longitude.toString());

            // Show accuracy and altitude
            accuracyView.setText(accuracy + " meters");

            // Singular unit only for exactly 1; 0 and negative values use "meters".
            if (altitude == 1) {
                altitudeView.setText(altitude + " meter");
            } else {
                altitudeView.setText(altitude + " meters");
            }

            // Calculate and show target data
            if (hasTarget ){
                // Calculate bearing and distance from current location to target
                Location targetLocation = new Location("target");
                // Parses the stored, already rounded target strings.
                targetLocation.setLatitude(Double.valueOf(targetLatitude));
                targetLocation.setLongitude(Double.valueOf(targetLongitude));

                // bearingTo gives -180..180. Negative values are shifted into 0..360, so -45 shows
                // as 315º.
                int bearingTemp = (int) location.bearingTo(targetLocation);
                int distanceTemp = (int) location.distanceTo(targetLocation);

                StringBuilder stringBuilder;

                // A distance under 1 m truncates to 0, and the bearing is blanked then.
                if (distanceTemp == 0) {
                    targetBearingView.setText("");
                    targetDistanceView.setText(distanceTemp + " meters");
                } else {
                    int myBearing = bearingTemp;
                    if (bearingTemp < 0) {
                        myBearing = bearingTemp + 360;
                    }

                    targetBearingView.setText(myBearing + "º");

                    if (distanceTemp == 1) {
                        targetDistanceView.setText(distanceTemp + " meter");
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(distanceTemp);
                        stringBuilder.append(" meters");
                        targetDistanceView.setText(stringBuilder.toString());
                    }
                }
            }
        }
    }
}

/*
 * Edits one waypoint and saves it. onCreate fills the name and coordinate fields from intent
 * extras, and presentName stays null for a new waypoint. onClick checks the name, fills empty
 * coordinates with 0, clamps and rounds them, then adds the entry to the JSON array string
 * "waypointList" in the default shared preferences, sorted by WaypointStore.sortWaypoints, unless
 * that name already exists. When an existing waypoint is edited, its old entry is deleted through
 * WaypointStore.delete, and if it was the navigator's target, cancelCurrentTarget clears both the
 * static target in NavigatorFragment and the "target_position" preferences. Number formatting uses
 * NavigatorFragment.locale, which NavigatorFragment.onActivityCreated sets.
 */
package org.bradara.MilitaryGPS;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.WaypointStore;

public class SaveWaypointActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These hold the extras the screen was opened with; a null presentName marks a new waypoint.
     */
    public String presentName;
    public String presentLatitude;
    public String presentLongitude;

    public EditText nameText;
    public EditText latitudeText;
    public EditText longitudeText;

    // If the present waypoint is the current target, cancel that target
    public void cancelCurrentTarget() {
        // Clearing the "target_position" keys as well as the static fields keeps
        // NavigatorFragment.onActivityCreated from loading the old target again; commit writes
        // them before returning.
        if (NavigatorFragment.hasTarget == true && NavigatorFragment.targetName.equals(presentName)) {
            NavigatorFragment.hasTarget = false;
            NavigatorFragment.targetName = "";
            NavigatorFragment.targetLatitude = "";
            NavigatorFragment.targetLongitude = "";
            SharedPreferences preferences = getSharedPreferences("target_position", 0);
            SharedPreferences.Editor save = preferences.edit();
            save.remove("targetName");
            save.remove("targetLatitude");
            save.remove("targetLongitude");
            save.commit();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide title bar
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.save_waypoint_activity);

        nameText = (EditText) findViewById(R.id.nameText);
        latitudeText = (EditText) findViewById(R.id.targetLatitudeText);
        longitudeText = (EditText) findViewById(R.id.targetLongitudeText);

        Button save = (Button) findViewById(R.id.buttonSave);
        save.setOnClickListener(this);

        Intent i = getIntent();
        // getExtras() must not be null, so every caller puts at least one extra, as
        // WaypointListActivity does with "dummy".
        presentName = i.getExtras().getString("presentName");
        presentLatitude = i.getExtras().getString("presentLatitude");
        presentLongitude = i.getExtras().getString("presentLongitude");

        // A missing extra leaves its field empty; MainActivity sends only the coordinates, so the
        // name starts blank there.
        if (presentName != null) {
            nameText.setText(presentName);
        }
        if (presentLatitude != null) {
            latitudeText.setText(presentLatitude);
        }
        if (presentLongitude != null) {
            longitudeText.setText(presentLongitude);
        }

    }

    public void onClick(View v) {

        // Uses the locale that NavigatorFragment set in onActivityCreated.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(NavigatorFragment.locale);
        // The pattern keeps at most six decimal digits and drops trailing zeros, so "45.1234567"
        // becomes "45.123457" and "10.500" becomes "10.5".
        df.applyPattern("#.######");

        String customToastMessage = "";
        // Outcomes: -1 no name, 0 saved, -2 duplicate name, -3 unreadable coordinate, storage or JSON
        // failure.
        int status = -1;

        // An empty name stops here with status -1, and nothing is read from or written to storage.
        if (nameText.getText().toString().length() == 0) {
            customToastMessage = "Waypoint name not set";
            status = -1;
        } else {
            // The 0 is written back into the field, so the user sees it even when the save fails.
            if (latitudeText.getText().toString().equals("")) {
                latitudeText.setText("0");
            }
            if (longitudeText.getText().toString().equals("")) {
                longitudeText.setText("0");
            }

            final String name = nameText.getText().toString();
            String latitude = latitudeText.getText().toString();
            String longitude = longitudeText.getText().toString();

            // Text that is not a number makes Float.valueOf or BigDecimal throw; the catch below
            // turns this into status -3. For example, "NaN" passes both clamp tests, since every
            // comparison with NaN is false, and then fails in the BigDecimal constructor.
            try {
                // Clamp coordinates to their valid ranges
                if (Float.valueOf(latitude) > 90) {
                    latitude = "90";
                } else if (Float.valueOf(latitude) < -90) {
                    latitude = "-90";
                }

                // As with latitude, out-of-range values become the limit as text: "200" becomes
                // "180" and "-181.5" becomes "-180".
                if (Float.valueOf(longitude) > 180) {
                    longitude = "180";
                } else if (Float.valueOf(longitude) < -180) {
                    longitude = "-180";
                }

                // Create BigDecimal objects from user data
                final BigDecimal latitudeDecimal = new BigDecimal(latitude);
                // BigDecimal keeps the decimal digits exactly as typed, so df rounds those digits
                // rather than a binary float.
                final BigDecimal longitudeDecimal = new BigDecimal(longitude);


                // Format
                latitude = df.format(latitudeDecimal);
                longitude = df.format(longitudeDecimal);

                // If the saved name is the same as the present, first remove
                // that to later add it.
                if (null != presentName) {
                    // For an edit under the same name, the old entry is deleted first, so the
                    // duplicate check below does not find it.
                    if (presentName.equals(name)) {
                        WaypointStore.delete(SaveWaypointActivity.this, presentName);
                        // If this saved waypoint is the same as the current target, then cancel it
                        cancelCurrentTarget();
                }
                }

                // On the first save the key is missing and "[]" gives an empty array.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                        SaveWaypointActivity.this);

                JSONArray storedWaypointDataArray = new JSONArray(preferences.getString("waypointList", "[]"));
                JSONObject obj = new JSONObject();
                obj.put("name", name);
                obj.put("latitude", latitude);
                obj.put("longitude", longitude);

                // Now check if there is any with the same name
                boolean exists = false;
                // The scan stops at the first match; names are compared exactly, so "Camp" and
                // "camp" count as different.
                for (int i = 0; i < storedWaypointDataArray.length() && !exists; i++) {
                    if ( storedWaypointDataArray.getJSONObject(i).getString("name").equals(name) ) {
                        exists = true;
                    }
                }

                // The whole array is sorted and written back as one string, replacing the old
                // list.
                if (!exists) {
                    storedWaypointDataArray.put(obj);
                    storedWaypointDataArray = WaypointStore.sortWaypoints(storedWaypointDataArray);
                    SharedPreferences.Editor save = preferences.edit();
                    save.putString("waypointList", storedWaypointDataArray.toString());
                    save.commit();
                    status = 0;
                } else {
                    status = -2;
                }

            } catch (Exception e) {
                // Any exception in the block, from number parsing or from JSON, ends as -3.
                status = -3;
            }
            switch (status) {
                case 0: {
                    customToastMessage = "Waypoint saved";
                    // If the saved name and the present are not the same,
                    // then a new waypoint has been saved, we just delete the
                    // present if any.
                    if (null != presentName) {
                        // For a rename, the old entry is removed only after the new one is saved,
                        // so a rename that hits an existing name keeps the old waypoint.
                        if (!presentName.equals(name)) {
                            WaypointStore.delete(SaveWaypointActivity.this, presentName);
                        }
                    }
                    // If the present waypoint is the current target, then cancel it
                    cancelCurrentTarget();
                    // cancelCurrentTarget above compares the target with presentName, so after a
                    // same-name edit it has already run once and this second call changes nothing.
                    Toast.makeText(getApplicationContext(), customToastMessage, Toast.LENGTH_SHORT).show();
                    // On success the screen closes and control returns here, so the toast below is
                    // skipped.
                    finish();
                    return;
                }
                case -2:
                    customToastMessage = "Waypoint already exists";
                    break;
                default:
                    customToastMessage = "Error saving waypoint";
            }
        }
        // This shows the message for -1, -2 and -3; the screen stays open so the user can correct
        // the input.
        Toast.makeText(getApplicationContext(), customToastMessage, Toast.LENGTH_SHORT).show();
    }
}

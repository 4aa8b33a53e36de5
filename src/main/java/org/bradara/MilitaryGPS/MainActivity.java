/*
 * Builds the main screen. onCreate makes the window fullscreen and keeps the screen on, gives the
 * action bar a black background with no home icon and an empty title, runs the ads setup through
 * the shared v2_2 object with an InitListener, and asks for fine location if it is not yet
 * granted. Each menu item except the default case works through the NavigatorFragment found by id:
 * it opens the system location settings, a maps link for the current target, the waypoint list, or
 * SaveWaypointActivity filled with the present position.
 */
package org.bradara.MilitaryGPS;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.q30;

import f2.r_2;
import f2.s2_2;
import f2.t2_2;
import f2.u2_2;
import f2.v2_2;

public class MainActivity extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // Hide status bar
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The result is used without a check, so the activity theme must supply an action bar.
        ActionBar actionBar = getSupportActionBar();

        // Black action bar background
        final ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#000000"));
        actionBar.setBackgroundDrawable(colorDrawable);
        // Hides the home icon and keeps the other display options.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() & ~ActionBar.DISPLAY_SHOW_HOME);

        // Empty title
        getSupportActionBar().setTitle("");

        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Ads
        final InitListener initListenerStub = new InitListener();
        // The activity itself is the context passed to every setup call below.
        Context applicationContext = this;
        // The object comes from the static v2_2.b(), so every call to onCreate works on the same
        // fields.
        v2_2 mobileAdsSettingManager = v2_2.b();
        boolean startInitialization = false;
        // Under the lock on field a there are three cases. If c is already true, the listener is
        // only added to b. If c is false and d is true, a() is called and the listener is not
        // added. Otherwise c is set, the listener is added and startInitialization is set, so only
        // this call runs the block below. For example, a second onCreate after the first set c
        // only adds one more listener.
        synchronized (mobileAdsSettingManager.a) {
            if (mobileAdsSettingManager.c) {
                mobileAdsSettingManager.b.add(initListenerStub);
            } else {
                if (mobileAdsSettingManager.d) {
                    mobileAdsSettingManager.a();
                } else {
                    mobileAdsSettingManager.c = true;
                    mobileAdsSettingManager.b.add(initListenerStub);
                    startInitialization = true;
                }
            }
        }
        // Initialization runs after the first lock has been released
        if (startInitialization) {
            // This block runs under a second lock, on field e. A RemoteException from e, z2 or Q2
            // is logged, and pk.b and the choice of thread still run afterwards.
            synchronized (mobileAdsSettingManager.e) {
                try {
                    mobileAdsSettingManager.e(applicationContext);
                    mobileAdsSettingManager.f.z2(new u2_2(mobileAdsSettingManager));
                    mobileAdsSettingManager.f.Q2(new ku());
                    mobileAdsSettingManager.g.getClass();
                    mobileAdsSettingManager.g.getClass();
                } catch (RemoteException e) {
                    q30.h("MobileAdsSettingManager initialization failed", e);
                }
                pk.b(applicationContext);
                // When am.a and the F8 value from r_2.d.c are both true, an s2_2 task goes to
                // executor i30.a.
                if (((Boolean) am.a.d()).booleanValue() && ((Boolean) r_2.d.c.a(pk.F8)).booleanValue()) {
                    q30.b("Initializing on bg thread");
                    i30.a.execute(new s2_2(mobileAdsSettingManager, applicationContext));
                } else if (((Boolean) am.b.d()).booleanValue() && ((Boolean) r_2.d.c.a(pk.F8)).booleanValue()) {
                    // When am.b and the same F8 value are true, a t2_2 task goes to executor
                    // i30.b; in every other case d runs with the context on this thread.
                    i30.b.execute(new t2_2(mobileAdsSettingManager, applicationContext));
                } else {
                    q30.b("Initializing on calling thread");
                    mobileAdsSettingManager.d(applicationContext);
                }
            }
        }

        // Request code 0 is used and the result is not handled in this class;
        // NavigatorFragment.startListening checks the permission again before it asks for GPS
        // updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The items come from main_activity_options, and returning true shows the menu.
        inflater.inflate(R.menu.main_activity_options, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case except the default dereferences navigatorFragment, so the layout must hold a
        // fragment with this id.
        NavigatorFragment navigatorFragment = (NavigatorFragment) getSupportFragmentManager().findFragmentById(R.id.navigatorFragment);

        Intent intent;
        final String customToastMessage = "Waypoint not set";

        switch (item.getItemId()) {

            case R.id.gps_settings:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                navigatorFragment.startActivity(intent);
                return true;

            case R.id.satelliteMap:
                if (NavigatorFragment.hasTarget) {
                    // The query is built from the static target strings that NavigatorFragment
                    // formats with "#.######", for example "q=12.345679,-1.5".
                    intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?q=" + NavigatorFragment.targetLatitude + "," + NavigatorFragment.targetLongitude));
                    navigatorFragment.startActivity(intent);
                } else {
                    // With no target set, only a short toast appears and the item still counts as
                    // handled.
                    Toast.makeText(navigatorFragment.getActivity().getApplicationContext(), customToastMessage, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.Waypoints:
                // The waypoint list opens with no extras.
                intent = new Intent(navigatorFragment.getActivity().getApplicationContext(), WaypointListActivity.class);
                navigatorFragment.startActivity(intent);
                return true;

            case R.id.savePresentPosition:
                // No presentName is sent, so the save screen opens with a blank name and filled
                // coordinates and stores the result as a new waypoint.
                intent = new Intent(navigatorFragment.getActivity().getApplicationContext(), SaveWaypointActivity.class);
                // Passed as strings. The values are 0 before the first fix, as set in
                // NavigatorFragment.onActivityCreated.
                intent.putExtra("presentLatitude", navigatorFragment.latitude.toString());
                intent.putExtra("presentLongitude", navigatorFragment.longitude.toString());
                navigatorFragment.startActivity(intent);
                return true;

            default:
                // Returning false leaves items that are not handled here to the system.
                return false;
        }
    }
}

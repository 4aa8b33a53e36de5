/*
 * Shows the waypoint list screen in a fullscreen window, with a dark grey action bar titled
 * "Waypoints" and no home icon. Its menu has one action, which opens SaveWaypointActivity to add a
 * new waypoint.
 */
package org.bradara.MilitaryGPS;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class WaypointListActivity extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.waypoint_list_activity);

        // Hide status bar
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActionBar actionBar = getSupportActionBar();

        // Dark grey, where MainActivity uses black.
        final ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#222222"));
        actionBar.setBackgroundDrawable(colorDrawable);
        // Hides the home icon and keeps the other display options, as in MainActivity.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() & ~ActionBar.DISPLAY_SHOW_HOME);

        // Show title
        getSupportActionBar().setTitle("Waypoints");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflator = getMenuInflater();
        // The items come from waypoint_list_activity_options, and returning true shows the menu.
        inflator.inflate(R.menu.waypoint_list_activity_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        //Take appropriate action for each action item clicked
        switch (item.getItemId())
        {
            case R.id.addWaypoint:
                // No presentName or coordinate extras are sent, so SaveWaypointActivity starts
                // with empty fields and saves the entry as a new waypoint.
                Intent intent = new Intent(getApplicationContext(), SaveWaypointActivity.class);
                // An extra so that SaveWaypointActivity gets non-null extras
                intent.putExtra("dummy", "dummy");
                startActivity(intent);
                return true;

            default:
                // Items not handled here go to the superclass, which returns its own result.
                return super.onOptionsItemSelected(item);
        }
    }
}

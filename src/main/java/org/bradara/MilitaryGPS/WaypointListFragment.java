package org.bradara.MilitaryGPS;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.WaypointStore;

/**
 * Fragment listing stored waypoints by name. A tap makes a waypoint the navigation target; a long
 * press offers Edit or Delete for it.
 */
public class WaypointListFragment extends Fragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener
{
    /**
     * listView must be assigned and its listeners attached before refreshList, which calls
     * setAdapter on listView and would throw on null.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This is how we get pressed items from the list
        listView = (ListView) getActivity().findViewById(R.id.waypointList);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        refreshList();
    }

    // Keep track of last selected waypoint for when Edit is pressed
    public JSONObject selectedWaypoint = null;

    // Holds onto the list view
    public ListView listView = null;

    @Override
    public final void onResume()
    {
        super.onResume();
        // Re-read JSON waypoint data and update the list view
        refreshList();
    }

    /**
     * Rebuilds the adapter from the store on every call. An empty array gives an empty list. If
     * any entry is not an object or lacks "name", the JSONException aborts the whole rebuild and
     * the previous adapter stays.
     */
    public final void refreshList()
    {
        // Grab JSON array from waypoint store
        JSONArray waypoints = WaypointStore.load(getActivity());
        // Holds a list of waypoint names
        ArrayList<String> listItems = new ArrayList<String>();

        try
        {
            // Loop through waypoints and grab names from objects
            for (int i = 0; i < waypoints.length(); i++)
            {
                // Row i holds store entry i. onItemClick and onItemLongClick rely on this to map a
                // row position back to its waypoint.
                listItems.add(waypoints.getJSONObject(i).getString("name"));
            }

            // Populate list view with the loaded names
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity().getBaseContext(), R.layout.waypoint_list_row, listItems);
            listView.setAdapter(adapter);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the store and takes the entry at the tapped position, so the store order must not
     * change between refreshList and the tap. A missing field abandons the tap and no target is
     * set.
     */
    public final void onItemClick(AdapterView<?> arg0, View view, int position, long id)
    {
        try
        {
            // Get an object based on user position and pull out the relevant data
            JSONObject obj = WaypointStore.load(getActivity()).getJSONObject(position);
            String name = obj.getString("name");
            String lat = obj.getString("latitude");
            String lon = obj.getString("longitude");

            // Move waypoint data to NavigatorFragment
            NavigatorFragment.targetName = name;
            NavigatorFragment.targetLatitude = lat;
            NavigatorFragment.targetLongitude = lon;

            // Move waypoint data to persistent shared preferences
            SharedPreferences settings = getActivity().getSharedPreferences("target_position", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("targetName", NavigatorFragment.targetName);
            editor.putString("targetLatitude", NavigatorFragment.targetLatitude);
            editor.putString("targetLongitude", NavigatorFragment.targetLongitude);
            // commit writes synchronously, so the target is stored before the screen closes below.
            editor.commit();

            // We have a target, close this screen
            NavigatorFragment.hasTarget = true;
            getActivity().finish();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, such as a position out of range or a non-object entry, is swallowed. No
     * dialog appears, yet the press is still reported as consumed.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Load in the JSON data
        JSONArray waypoints = WaypointStore.load(getActivity());

        try
        {
            // Fetch object by index position of receiver object and assign to class variable
            selectedWaypoint = (JSONObject) waypoints.get(position);
            // Only show an alert dialog if we succeeded in getting underlying waypoint data
            if (selectedWaypoint != null)
            {
                // Show list of options for editing or deleting object
                final CharSequence[] actions = {"Edit", "Delete"};
                // Build dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Listen for user's button pressed and handle accordingly
                builder.setItems(actions, new AlertDialog.OnClickListener()
                {
                    // editOption and deleteOption both read selectedWaypoint, so it may only be
                    // cleared after they return.
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Which item user clicked and what we should do about it;
                        // a failed action keeps the current waypoint
                        switch (which)
                        {
                            // Edit
                            case 0:
                                if (!editOption())
                                {
                                    return;
                                }
                                break;
                            // Delete
                            case 1:
                                if (!deleteOption())
                                {
                                    return;
                                }
                                break;
                            // An index outside the two actions also leaves selectedWaypoint set.
                            default:
                                return;
                        }

                        // Since we are done handling the dialog's button push, clear current waypoint
                        try
                        {
                            selectedWaypoint = null;
                        }
                        catch (Exception e) {
                        }
                    }
                });

                // Show the dialog
                builder.show();
            }
            else
            {
                // Couldn't fetch waypoint having passed in position, notify user
                Toast.makeText(getActivity().getApplicationContext(),
                        "Unable to get waypoint data", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Really bad things happened in the try block
        }

        // Returning true marks the long click as consumed
        return true;
    }

    // Returns false if the waypoint details could not be read
    protected boolean editOption()
    {
        // Launch add activity and pass in current waypoint details
        try {
            // A null selectedWaypoint or a missing field throws before startActivity, so the edit
            // screen never opens with partial extras.
            Intent intent = new Intent(getActivity().getApplicationContext(),
                    SaveWaypointActivity.class);
            intent.putExtra("presentName", selectedWaypoint.getString("name"));
            intent.putExtra("presentLatitude", selectedWaypoint.getString("latitude"));
            intent.putExtra("presentLongitude", selectedWaypoint.getString("longitude"));
            startActivity(intent);
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    // Returns false if the delete could not be carried out because of an exception
    protected boolean deleteOption()
    {
        try
        {
            String name = selectedWaypoint.getString("name");
            // A return of 0 counts as success. Any other value shows the error toast, yet this
            // method still returns true, so selectedWaypoint gets cleared.
            if (WaypointStore.delete(getActivity(), name) == 0)
            {
                // If we just removed the selected target waypoint, clear state
                if (NavigatorFragment.hasTarget &&
                   (NavigatorFragment.targetName.equals(selectedWaypoint.getString("name"))))
                {
                    // Clear the current target
                    NavigatorFragment.hasTarget = false;
                    NavigatorFragment.targetName = "";
                    NavigatorFragment.targetLatitude = "";
                    NavigatorFragment.targetLongitude = "";

                    // Remove target data from persistent shared preferences
                    SharedPreferences settings = getActivity().getSharedPreferences("target_position", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.remove("targetName");
                    editor.remove("targetLatitude");
                    editor.remove("targetLongitude");
                    editor.commit();
                }

                // Object deleted successfully, notifiy and refresh list
                Toast.makeText(getActivity().getApplicationContext(),
                        "Waypoint deleted", Toast.LENGTH_SHORT).show();
                // Reloads from the store so that row positions match store indexes again.
                refreshList();
            }
            else
            {
                // Problems deleting object, notify user
                Toast.makeText(getActivity().getApplicationContext(),
                    "Error deleting waypoint", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    // Loads in the view we need to work with
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.waypoint_list_fragment, container, false);
    }
}

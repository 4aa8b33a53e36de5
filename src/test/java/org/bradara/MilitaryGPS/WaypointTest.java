/*
 * Checks WaypointStore directly, then the save and list screens as the main menu opens them. It
 * reads the raw "waypointList" string to see exactly what was written. The target lives both in
 * static fields of NavigatorFragment and in the "target_position" preferences, so targetAlpha sets
 * both and assertNoTarget checks both.
 */
package org.bradara.MilitaryGPS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import storage.WaypointStore;

/** Jobs J4-J5: the waypoint store, the save screen and the list screen. */
@RunWith(RobolectricTestRunner.class)
public class WaypointTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * These are the preferences where the navigator keeps its target, opened with mode 0, which is
     * private mode.
     */
    private final SharedPreferences target = app.getSharedPreferences("target_position", 0);
    private MainActivity main;

    @Before
    public void setUp() {
        NavigatorFragment.hasTarget = false;
        NavigatorFragment.targetName = NavigatorFragment.targetLatitude = NavigatorFragment.targetLongitude = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void stored(String json) {
        // commit is synchronous, so the next read sees the value; the string is stored raw, which
        // lets a test plant text that isn't JSON.
        store.edit().putString("waypointList", json).commit();
    }

    private String stored() {
        // The default is null rather than "[]", so a list that was never written stays
        // distinguishable from an empty one.
        return store.getString("waypointList", null);
    }

    private void targetAlpha() {
        NavigatorFragment.hasTarget = true;
        NavigatorFragment.targetName = "Alpha";
        target.edit().putString("targetName", "Alpha").putString("targetLatitude", "1")
                .putString("targetLongitude", "2").commit();
    }

    private void assertNoTarget() {
        assertFalse(NavigatorFragment.hasTarget);
        assertEquals("", NavigatorFragment.targetName);
        // contains asserts that the key was removed, not merely emptied.
        assertFalse(target.contains("targetName"));
    }

    /** The save screen as the main menu opens it. */
    private SaveWaypointActivity saveScreen() {
        // Clicking the menu item records the intent that MainActivity starts; building the screen
        // from that intent reproduces the real hand-off, including the present-position extras.
        shadowOf(main).clickMenuItem(R.id.savePresentPosition);
        return Robolectric.buildActivity(SaveWaypointActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static SaveWaypointActivity save(SaveWaypointActivity screen, String name, String lat, String lon) {
        ((EditText) screen.findViewById(R.id.nameText)).setText(name);
        ((EditText) screen.findViewById(R.id.targetLatitudeText)).setText(lat);
        ((EditText) screen.findViewById(R.id.targetLongitudeText)).setText(lon);
        // The click saves whatever the three fields hold, and the screen is returned so that later
        // saves can reuse it when it stays open.
        screen.findViewById(R.id.buttonSave).performClick();
        return screen;
    }

    private static Intent edit(String name, String lat, String lon) {
        // The presentName extra opens the screen on an existing waypoint, as the list's edit
        // action does.
        return new Intent(RuntimeEnvironment.getApplication(), SaveWaypointActivity.class)
                .putExtra("presentName", name).putExtra("presentLatitude", lat).putExtra("presentLongitude", lon);
    }

    @Test
    public void storeSortsLoadsAndDeletes() throws Exception {
        // Sorting ignores case, so the order is alpha, Bravo, charlie, although plain string order
        // would put Bravo first.
        assertEquals("[{\"name\":\"alpha\"},{\"name\":\"Bravo\"},{\"name\":\"charlie\"}]",
                WaypointStore.sortWaypoints(new JSONArray(
                        "[{\"name\":\"charlie\"},{\"name\":\"Bravo\"},{\"name\":\"alpha\"}]")).toString());
        assertEquals(0, WaypointStore.load(app).length());

        stored("[{\"name\":\"A\"},{\"name\":\"B\"}]");
        // An unknown name leaves the list as it is, and delete returns -1; the test only asks for
        // a negative code.
        assertTrue(WaypointStore.delete(app, "C") < 0);
        assertEquals(0, WaypointStore.delete(app, "A"));
        assertEquals("[{\"name\":\"B\"}]", stored());

        // When the stored value is not a JSON array, load gives an empty array and delete returns
        // -3.
        stored("not a list");
        assertEquals(0, WaypointStore.load(app).length());
        assertTrue(WaypointStore.delete(app, "B") < 0);
    }

    @Test
    public void savesNewWaypointAndCloses() {
        SaveWaypointActivity screen = save(saveScreen(), "Alpha", "45.5", "16.25");
        // A successful save shows a toast, finishes the screen and writes the entry with its
        // coordinates kept as strings.
        assertEquals("Waypoint saved", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("[{\"name\":\"Alpha\",\"latitude\":\"45.5\",\"longitude\":\"16.25\"}]", stored());
    }

    @Test
    public void coordinatesAreDefaultedClampedAndRounded() {
        // Empty coordinates become 0, and values beyond the limits are clamped to 90 and -180.
        // Extra decimals are rounded to six, so 12.34567891 becomes 12.345679. Entries are stored
        // sorted, so a, b, c come out in the reverse of the order they were saved.
        save(saveScreen(), "c", "", "");
        save(saveScreen(), "b", "95", "-190");
        save(saveScreen(), "a", "12.34567891", "-12.34567891");
        assertEquals("[{\"name\":\"a\",\"latitude\":\"12.345679\",\"longitude\":\"-12.345679\"},"
                + "{\"name\":\"b\",\"latitude\":\"90\",\"longitude\":\"-180\"},"
                + "{\"name\":\"c\",\"latitude\":\"0\",\"longitude\":\"0\"}]", stored());
    }

    @Test
    public void emptyDuplicateOrUnreadableKeepScreenOpen() {
        // An empty name is refused with a toast, and the screen stays open for another try.
        SaveWaypointActivity screen = save(saveScreen(), "", "1", "2");
        assertEquals("Waypoint name not set", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        stored("[{\"name\":\"Alpha\",\"latitude\":\"1\",\"longitude\":\"2\"}]");
        // A name already in the store is refused, even though the coordinates differ.
        save(screen, "Alpha", "3", "4");
        assertEquals("Waypoint already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // "-" and "." are not numbers, so the save fails with the same error toast that an
        // unreadable store gives.
        save(screen, "Bravo", "-", ".");
        assertEquals("Error saving waypoint", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        stored("not a list");
        save(screen, "Bravo", "3", "4");
        assertEquals("Error saving waypoint", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editingReplacesOrRenamesAndCancelsTarget() {
        stored("[{\"name\":\"Alpha\",\"latitude\":\"1\",\"longitude\":\"2\"}]");
        targetAlpha();
        SaveWaypointActivity screen = Robolectric.buildActivity(SaveWaypointActivity.class,
                edit("Alpha", "1", "2")).setup().get();
        // Opened with presentName, the screen fills the name field from the extras.
        assertEquals("Alpha", screen.nameText.getText().toString());
        // Saving under the same name replaces the entry instead of reporting a duplicate, and the
        // target that pointed at it is cleared.
        save(screen, "Alpha", "3", "4");
        assertEquals("[{\"name\":\"Alpha\",\"latitude\":\"3\",\"longitude\":\"4\"}]", stored());
        assertNoTarget();

        targetAlpha();
        // Renaming Alpha to Bravo removes Alpha, stores Bravo and clears the target named Alpha.
        save(Robolectric.buildActivity(SaveWaypointActivity.class, edit("Alpha", "3", "4")).setup().get(),
                "Bravo", "3", "4");
        assertEquals("[{\"name\":\"Bravo\",\"latitude\":\"3\",\"longitude\":\"4\"}]", stored());
        assertNoTarget();
    }

    /** The list screen as the main menu opens it. */
    private WaypointListActivity listScreen() {
        shadowOf(main).clickMenuItem(R.id.Waypoints);
        return Robolectric.buildActivity(WaypointListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsNamesAndTapSetsTarget() {
        stored("[{\"name\":\"Alpha\",\"latitude\":\"1\",\"longitude\":\"2\"},"
                + "{\"name\":\"Bravo\",\"latitude\":\"3\",\"longitude\":\"4\"}]");
        WaypointListActivity screen = listScreen();
        // The adapter's items are the names alone, in stored order.
        ListView list = screen.findViewById(R.id.waypointList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha", list.getAdapter().getItem(0));
        assertEquals("Bravo", list.getAdapter().getItem(1));

        // A tap on position 1 sets Bravo as the target, in both the static fields and the target
        // preferences, and then closes the list.
        list.performItemClick(null, 1, 1);
        assertTrue(NavigatorFragment.hasTarget);
        assertEquals("Bravo", NavigatorFragment.targetName);
        assertEquals("3", target.getString("targetLatitude", null));
        assertEquals("4", target.getString("targetLongitude", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void longPressEditsOrDeletes() {
        stored("[{\"name\":\"Alpha\",\"latitude\":\"1\",\"longitude\":\"2\"},"
                + "{\"name\":\"Bravo\",\"latitude\":\"3\",\"longitude\":\"4\"}]");
        targetAlpha();
        WaypointListActivity screen = listScreen();
        ListView list = screen.findViewById(R.id.waypointList);

        // A long press opens a dialog in which item 0 edits the waypoint and item 1 deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Edit hands the waypoint to SaveWaypointActivity through the same present-position extras
        // that edit() builds.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveWaypointActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bravo", intent.getStringExtra("presentName"));
        assertEquals("3", intent.getStringExtra("presentLatitude"));
        assertEquals("4", intent.getStringExtra("presentLongitude"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Deleting Alpha, the current target, removes it from the store and from the adapter at
        // once, and clears the target.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Waypoint deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("[{\"name\":\"Bravo\",\"latitude\":\"3\",\"longitude\":\"4\"}]", stored());
        assertEquals(1, list.getAdapter().getCount());
        assertNoTarget();
    }

    @Test
    public void addMenuOpensEmptySaveScreen() {
        WaypointListActivity screen = listScreen();
        // The add item opens the save screen with no extras, so presentName is null and the name
        // field is empty.
        shadowOf(screen).clickMenuItem(R.id.addWaypoint);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        SaveWaypointActivity save = Robolectric.buildActivity(SaveWaypointActivity.class, intent).setup().get();
        assertNull(save.presentName);
        assertEquals("", save.nameText.getText().toString());
    }
}

/*
 * Exercises the history page under Robolectric. Setup stores three entries (a, b, c) through
 * HistoryDao, opens the page from the first bottom-bar item, and idles the main looper. Each
 * helper that drives the page (long press, tap, button click) idles the looper afterwards, so
 * posted work runs before the assertions. names() reads the stored names back from the DAO, and
 * shownBar() reports which of the three button bars is visible. The tests cover single and
 * multiple deletion, clearing, icon display, and how cancel and deselection return the page to the
 * normal bar.
 */
package com.raldarel.browser.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.browser.R;
import com.raldarel.browser.ui.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryLayoutTest {

    private MainActivity activity;
    private HistoryLayout page;
    private ListView list;

    @Before
    public void openHistoryPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryDao dao = new HistoryDao(activity);
        // Inserted in this order; the tests rely on query() and the list returning them as a, b,
        // c, so deleting row 0 leaves b and c.
        for (String name : new String[] {"a", "b", "c"}) {
            History history = new History();
            history.name = name;
            history.url = "http://" + name + ".com/";
            dao.insert(history);
        }
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        // Position 0 of the bottom bar is the item that opens the history page.
        bottomBar.performItemClick(null, 0, 0);
        page = activity.findViewById(R.id.history);
        list = activity.findViewById(R.id.history_list);
        // Lets the page's posted work run so that the list rows exist before any test reads them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void longPress(int position) {
        // Invokes the list's long-click listener directly, passing the position again as the row
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        idle();
    }

    private void tap(int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (History history : new HistoryDao(activity).query()) {
            names.add(history.name);
        }
        return names;
    }

    private int shownBar() {
        // Bars as the tests use them: 1 is the normal bar, 2 shows when one row is chosen, and 3
        // when several are. The first visible bar wins, and 0 means none is visible.
        int[] bars = {R.id.btn_1, R.id.btn_2, R.id.btn_3};
        for (int i = 0; i < bars.length; i++) {
            if (activity.findViewById(bars[i]).getVisibility() == View.VISIBLE) {
                return i + 1;
            }
        }
        return 0;
    }

    @Test
    public void showsSavedEntriesAndDeletesTheChosenRows() {
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("a", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("http://a.com/", ((TextView) row.findViewById(R.id.url)).getText().toString());

        // One chosen row shows bar 2, whose delete removes a; the page then falls back to bar 1.
        longPress(0);
        assertEquals(2, shownBar());
        press(R.id.delete);
        assertEquals(List.of("b", "c"), names());
        assertEquals(1, shownBar());

        // After that delete, rows 0 and 1 hold b and c; choosing both shows bar 3, and its deletes
        // removes both.
        longPress(0);
        longPress(1);
        assertEquals(3, shownBar());
        press(R.id.deletes);
        assertEquals(List.of(), names());
        assertEquals(1, shownBar());

        press(R.id.exit);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void clearsAllAndShowsANewEntrysIcon() {
        press(R.id.clear);
        assertEquals(List.of(), names());

        // A 4x4 bitmap compressed to PNG gives icon bytes that the row must decode into a
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        History history = new History();
        history.icon = png.toByteArray();
        history.name = "d";
        new HistoryDao(activity).insert(history);
        // refresh re-reads the stored entries, and the idle lets the new row bind before its icon
        // is checked.
        page.refresh();
        idle();
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void cancelLetsGoOfTheRowsSoLaterDeletesActOnTheNewChoice() {
        // Cancel must drop the chosen rows: afterwards a single long press on row 2 gives a
        // one-row delete that removes only c, not a or b.
        longPress(0);
        longPress(1);
        press(R.id.cancel);
        assertEquals(1, shownBar());

        longPress(2);
        press(R.id.delete);
        assertEquals(List.of("a", "b"), names());

        longPress(0);
        longPress(1);
        press(R.id.cancel);
        // After a second cancel, choosing the rows in reverse order must still select both for
        // deletes.
        longPress(1);
        longPress(0);
        press(R.id.deletes);
        assertEquals(List.of(), names());
    }

    @Test
    public void deselectingTheLastRowAfterACancelBringsBackTheNormalBar() {
        longPress(0);
        longPress(1);
        press(R.id.cancel);
        longPress(0);
        longPress(1);
        // Taps while choosing are expected to unchoose rows; once both are off, the normal bar
        // must be back.
        tap(0);
        tap(1);
        assertEquals(1, shownBar());
    }
}

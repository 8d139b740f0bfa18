/*
 * Robolectric tests that start MainActivity from the launcher intent, tap board cells by number
 * and check cell text, enabled state, toasts and the activity started on restart. Each test gets
 * its own activity from launch() and feeds moves through play(). Results are read back from the
 * views and from Robolectric's records of toasts and started activities.
 */
package albeza.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Cell number n maps to CELLS[n - 1], so cell 1 is textView1 and cell 9 is textView9.
     */
    private static final int[] CELLS = {R.id.textView1, R.id.textView2, R.id.textView3,
            R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8,
            R.id.textView9};

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER activity. */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("albeza.tictactoe");
        // Checks that the manifest's launcher entry resolves to MainActivity before building with
        // that intent; a missing launcher entry yields a null intent and fails here.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the views are laid out
        // and clickable.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static TextView cell(MainActivity activity, int n) {
        return activity.findViewById(CELLS[n - 1]);
    }

    /** Taps the given cells, numbered 1 to 9, in order. */
    private static void play(MainActivity activity, int... cells) {
        for (int n : cells) {
            cell(activity, n).performClick();
        }
    }

    private static View restartButton(MainActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The match is on contained text, so exactly one view in the whole window may carry
        // "Restart" or the test fails.
        activity.getWindow().getDecorView().findViewsWithText(found, "Restart",
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void launchShowsEmptyBoardAndRestartButton() {
        MainActivity activity = launch();
        assertNotNull(activity.getSupportActionBar());
        for (int n = 1; n <= 9; n++) {
            assertEquals("", cell(activity, n).getText().toString());
            assertTrue(cell(activity, n).isEnabled());
        }
        assertTrue(restartButton(activity).isShown());
    }

    @Test
    public void movesAlternateAndOccupiedCellKeepsTurn() {
        MainActivity activity = launch();
        // X takes 1 and O takes 2; the repeat tap on 1 changes nothing, so X still moves next and
        // takes 3.
        play(activity, 1, 2, 1, 3);
        assertEquals("X", cell(activity, 1).getText().toString());
        assertEquals("O", cell(activity, 2).getText().toString());
        assertEquals("X", cell(activity, 3).getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void completedLineWinsAndDisablesBoard() {
        MainActivity activity = launch();
        // X completes 1, 2, 3 on the fifth tap while O holds only 4 and 5.
        play(activity, 1, 4, 2, 5, 3);
        assertEquals("X won the game.", ShadowToast.getTextOfLatestToast());
        for (int n = 1; n <= 9; n++) {
            assertFalse(cell(activity, n).isEnabled());
        }

        // On a second launch, O completes 4, 5, 6 on the sixth tap while X holds 1, 2, 9.
        play(launch(), 1, 4, 2, 5, 9, 6);
        assertEquals("O won the game.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullBoardWithoutLineIsDraw() {
        MainActivity activity = launch();
        // X ends on 1, 3, 4, 8, 9 and O on 2, 5, 6, 7, which gives no line.
        play(activity, 1, 2, 3, 5, 4, 6, 8, 7, 9);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Draw", ShadowToast.getTextOfLatestToast());
        assertTrue(cell(activity, 9).isEnabled());
    }

    @Test
    public void ninthMoveThatWinsShowsOnlyTheWin() {
        // X's last tap on 7 fills the board and completes 1, 4, 7, so a single toast shows that no
        // separate draw is announced.
        play(launch(), 1, 2, 3, 5, 4, 6, 8, 9, 7);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("X won the game.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartStartsFreshActivityAndFinishesCurrent() {
        MainActivity activity = launch();
        play(activity, 1);
        restartButton(activity).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Starts the local feed server, opens the exit screen through Slash and prints both button labels.
 * It then clicks each grid cell in turn, printing the link each click starts and what that cell's
 * icon shows.
 */
package com.ads.made;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prank.sexplacesrandom.fake.R;

/** The README's start: the app on Robolectric, its host here, against the stand-in feed; prints the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenRun {

	@Test
	public void show() throws Exception {
		ExitScreenTest.serve();
		try {
			MainE exit = ExitScreenTest.openExitScreen();
			GridView grid = exit.findViewById(R.id.mainGrid);
			System.out.println("Exit screen: buttons [" + ((Button) exit.findViewById(R.id.closebutton)).getText()
					+ "] [" + ((Button) exit.findViewById(R.id.nobutton)).getText() + "]");
			for (int i = 0; i < grid.getChildCount(); i++) {
				// Each click queues one started activity, and getNextStartedActivity takes it off
				// the queue, so the printed link belongs to this cell.
				grid.getChildAt(i).performClick();
				System.out.println("  " + shadowOf(exit).getNextStartedActivity().getDataString()
						+ "  icon: " + ExitScreenTest.shows(ExitScreenTest.icon(grid, i)));
			}
		} finally {
			// This sits in finally so the server's port is freed even when the screen never loads.
			ExitScreenTest.stop();
		}
	}
}

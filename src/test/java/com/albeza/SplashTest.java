/*
 * Runs the example splash activity and checks that it first shows its image over the activity's
 * background colour, then, after at least two seconds of Robolectric's clock, starts
 * ExampleActivity and finishes itself.
 */
package com.albeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albeza.example.ExampleActivity;
import com.albeza.example.ExampleSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void theSplashShowsTheImageThenStopsAfterTwoSeconds() {
		// Only create runs here, so the layout exists but the delay has not begun and nothing has
		// been started.
		ActivityController<ExampleSplashActivity> controller = Robolectric.buildActivity(ExampleSplashActivity.class).create();
		ExampleSplashActivity splash = controller.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
		assertEquals(splash.getBackgroundColor(), ((ColorDrawable) layout.getBackground()).getColor());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Robolectric draws the frames, and moves its clock, once the window shows.
		long shown = SystemClock.uptimeMillis();
		controller.start().resume().visible();
		// At least 2000 ms must pass between showing the window and the next activity starting.
		assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
		assertEquals(ExampleActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

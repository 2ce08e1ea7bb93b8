/*
 * Drives the app by hand as a JUnit test: MainActivity is set up first and settled with
 * step("start"), then each non-empty entry of the calls system property, split on ";", is
 * performed by call and then settled and printed by step. running acts as a stack of activity
 * controllers; its last entry is the screen that tap: targets and that step prints, and step adds
 * the activities that calls start and removes the ones that finish.
 */
package com.velromex.pixeldot.nearme.gamecenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part on this host: starts the app as Android does, then makes each call of
 * -Dcalls='CALL;CALL;...' in order, as the game's Unity scripts do, and prints what a person sees.
 * CALL is NAME or NAME:ARG,ARG (a public static method of MainActivity), or tap:VIEW (a click on
 * the view of that name on the top activity). Run: mvn -q test -Dtest=UnityHost -Dcalls='...'
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	/**
	 * Controllers in start order; the last one is the top activity.
	 */
	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	/**
	 * The toast already printed, so a toast is printed once and not again after each later call.
	 */
	private Toast lastToast;

	@Test
	public void run() throws Exception {
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		running.add(Robolectric.buildActivity(MainActivity.class).setup());
		step("start");
		// With no property the default "" splits to one empty entry, which is skipped, as are the
		// empty entries between ";;".
		for (String call : System.getProperty("calls", "").split(";")) {
			if (!call.isEmpty()) {
				call(call.trim());
				step(call.trim());
			}
		}
	}

	private void call(String call) throws Exception {
		// Limit 2 keeps any further ":" in the arguments; limit -1 keeps trailing empty arguments,
		// so "NAME:a," gives two arguments, the second "".
		String[] parts = call.split(":", 2);
		String[] args = parts.length > 1 ? parts[1].split(",", -1) : new String[0];
		if (parts[0].equals("tap")) {
			Activity top = top();
			View view = top == null ? null
					: top.findViewById(top.getResources().getIdentifier(parts[1], "id", top.getPackageName()));
			if (view == null) {
				fail("no view named " + parts[1] + " on the screen");
			}
			view.performClick();
			return;
		}
		// The first public method with the same name and argument count wins; int and boolean
		// parameters are parsed, others get the text: "doPay:100" passes Integer 100, while
		// Boolean.valueOf gives false for anything but "true" in any case.
		for (Method method : MainActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(parts[0]) && types.length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.valueOf(args[i])
							: types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
				}
				// Called with no receiver, so only static methods work; a matching instance method
				// makes invoke throw.
				method.invoke(null, values);
				return;
			}
		}
		fail("no Unity call " + parts[0] + " with " + args.length + " argument(s)");
	}

	/** Does the host's part after a call: runs the main looper, starts and destroys activities. */
	private void step(String call) throws InterruptedException {
		// At least five rounds, and more while a round starts or destroys an activity; quiet
		// rounds sleep 100 ms, so a step with no change takes about half a second.
		boolean changed = true;
		for (int settle = 0; changed || settle < 5; settle++) {
			shadowOf(Looper.getMainLooper()).idle();
			changed = false;
			Intent intent;
			// Robolectric records started intents without starting them; each one is built and set
			// up here as a new top activity.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				running.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
				changed = true;
			}
			// Iterates over a copy because running is changed inside the loop.
			for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
				if (controller.get().isFinishing()) {
					// Goes through pause, stop and destroy so the activity's teardown runs before
					// it is dropped from the stack.
					controller.pause().stop().destroy();
					running.remove(controller);
					changed = true;
				}
			}
			Thread.sleep(changed ? 0 : 100); // image downloads come back from background threads
		}
		Activity top = top();
		System.out.println("== after " + call + ": " + (top == null ? "no activity" : top.getClass().getSimpleName()));
		if (top != null) {
			List<String> texts = new ArrayList<>();
			texts(top.getWindow().getDecorView(), texts);
			System.out.println("   screen: " + texts);
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
		lastToast = toast;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError("no activity " + intent.getComponent(), e);
		}
	}

	private Activity top() {
		return running.isEmpty() ? null : running.get(running.size() - 1).get();
	}

	/**
	 * Depth-first walk over the views: a view that is not VISIBLE hides its whole subtree, a
	 * TextView with text adds its text and an ImageView with a drawable adds "image WxH" from the
	 * drawable's intrinsic size.
	 */
	private static void texts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			Drawable image = ((ImageView) view).getDrawable();
			texts.add("image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

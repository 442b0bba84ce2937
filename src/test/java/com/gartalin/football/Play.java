/*
 * Drives MainActivity from the manifest's launch intent through a comma-separated list of taps,
 * writing each screen and each change to standard output. After every tap the main looper is
 * advanced one second, and then any activity the quiz started is looked for. The first one found
 * is built from its intent, its text is printed and the run ends, so later taps are ignored.
 */
package com.gartalin.football;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric plays the phone. It opens the app as the launcher does, prints the
 * screen, taps the buttons named in -Dtaps (1, 2, 3 for the options, next for Next), lets a second pass
 * after each tap and prints what changed. Run only through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.gartalin.football");
		// The cast holds only while the launcher activity is MainActivity.
		MainActivity quiz = (MainActivity) start(launch);
		System.out.println("== " + quiz.getTitle() + " ==");
		for (ShadowLog.LogItem ad : ShadowLog.getLogsForTag("InterstitialAd")) {
			System.out.println("[interstitial ad " + ad.msg + "]");
		}
		print(quiz);
		// With no property set, the split gives one empty string, which is skipped, so only the
		// first screen is printed.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty()) continue;
			Button button = tap.equals("next") ? quiz.next
					: new Button[]{quiz.btnOpt1, quiz.btnOpt2, quiz.btnOpt3}[Integer.parseInt(tap) - 1];
			button.performClick();
			System.out.println("> tap " + tap + " \"" + button.getText() + "\"" + colour(quiz, button)
					+ ", score " + quiz.score + (quiz.next.getVisibility() == View.VISIBLE ? ", Next shown" : ""));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// getNextStartedActivity removes the intent it returns, so a started activity is
			// picked up only once.
			Intent started = shadowOf(quiz).getNextStartedActivity();
			if (started != null) {
				Activity result = start(started);
				System.out.println("== Result ==\n" + ((TextView) result.findViewById(R.id.textView2)).getText());
				return;
			}
			System.out.println("> one second later" + colour(quiz, button));
			print(quiz);
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// asSubclass throws if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(MainActivity quiz) {
		System.out.println("Q" + (quiz.counter + 1) + ": " + quiz.tvQuestions.getText() + "\n   1) " + quiz.btnOpt1.getText()
				+ "   2) " + quiz.btnOpt2.getText() + "   3) " + quiz.btnOpt3.getText()
				+ (quiz.next.getVisibility() == View.VISIBLE ? "   [" + quiz.next.getText() + "]" : ""));
	}

	/**
	 * Gives ": button green", ": button red" or ": button black" by matching the colour against
	 * those resources, and "" for a background that is not a plain colour or matches none of them.
	 */
	private static String colour(MainActivity quiz, Button button) {
		if (!(button.getBackground() instanceof ColorDrawable)) return "";
		int colour = ((ColorDrawable) button.getBackground()).getColor();
		for (int id : new int[]{R.color.green, R.color.red, R.color.black}) {
			if (quiz.getResources().getColor(id) == colour) return ": button " + quiz.getResources().getResourceEntryName(id);
		}
		return "";
	}
}

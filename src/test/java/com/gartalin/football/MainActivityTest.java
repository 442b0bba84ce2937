/*
 * Robolectric tests that drive MainActivity by tapping its buttons and reading its fields. Each
 * test gets a freshly set-up activity, with the question and answer arrays indexed through
 * activity.arr, the shuffled order of questions. Taps take effect at once, and the move to the
 * next question runs only once the paused main looper is advanced a second by waitASecond. The
 * helper option picks a right or wrong button for the question at activity.counter, and colour
 * reads a button's background colour.
 */
package com.gartalin.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private Resources res;
	private String[] questions, answers;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		res = activity.getResources();
		questions = res.getStringArray(R.array.questions);
		answers = res.getStringArray(R.array.answers);
	}

	@Test
	public void startShowsAShuffledQuestionWithItsThreeOptions() {
		// arr maps a position in the quiz to an index into the question arrays, so arr[0] is the
		// question on screen after setup.
		int first = activity.arr[0];
		assertEquals(questions[first], activity.tvQuestions.getText().toString());
		assertEquals(res.getStringArray(R.array.option1s)[first], activity.btnOpt1.getText().toString());
		assertEquals(res.getStringArray(R.array.option2s)[first], activity.btnOpt2.getText().toString());
		assertEquals(res.getStringArray(R.array.option3s)[first], activity.btnOpt3.getText().toString());
		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two separately built activities are expected to draw different orders.
		assertFalse(Arrays.equals(activity.arr, other.arr));
	}

	@Test
	public void answerTurnsGreenOrRedThenBlackAndTheNextQuestionShowsAfterASecond() {
		Button[] buttons = {activity.btnOpt1, activity.btnOpt2, activity.btnOpt3};
		// Each option button once, then surely one right and one wrong answer.
		for (int q = 0; q < 5; q++) {
			String answer = answers[activity.arr[q]];
			Button tapped = q < 3 ? buttons[q] : option(q == 3);
			// Rightness is judged from the button text before the tap, while this question is
			// still on screen.
			boolean right = tapped.getText().toString().equals(answer);
			// The score before the tap lets the check after it expect a gain of exactly one or
			// zero.
			int score = activity.score;
			tapped.performClick();
			tapped.performClick();// a second tap within the second counts for nothing
			// Before the looper advances, the background still shows the verdict for this answer.
			assertEquals(res.getColor(right ? R.color.green : R.color.red), colour(tapped));
			assertEquals(score + (right ? 1 : 0), activity.score);
			assertEquals(View.VISIBLE, activity.next.getVisibility());
			// Advancing one second runs the delayed step that resets the colour, hides Next and
			// loads question q+1.
			waitASecond();
			assertEquals(res.getColor(R.color.black), colour(tapped));
			assertEquals(View.INVISIBLE, activity.next.getVisibility());
			// arr[q + 1] shows that each answer moves one place along the shuffled order.
			assertEquals(questions[activity.arr[q + 1]], activity.tvQuestions.getText().toString());
		}
	}

	@Test
	public void nextShowsTheNextQuestionAndKeepsTheScore() {
		// Next with no answer skips to arr[1] and scores nothing.
		activity.next.performClick();
		assertEquals(questions[activity.arr[1]], activity.tvQuestions.getText().toString());
		assertEquals(0, activity.score);
		// Next within the second after an answer moves on once, not twice.
		activity.btnOpt1.performClick();
		activity.next.performClick();
		waitASecond();
		// Had both Next and the delayed step advanced, arr[3] would show here instead of arr[2].
		assertEquals(questions[activity.arr[2]], activity.tvQuestions.getText().toString());
	}

	@Test
	public void tenthAnswerOpensResultWithTheScore() {
		for (int q = 0; q < 10; q++) {
			// No intent may be started before the tenth answer, so this runs before every tap.
			assertNull(shadowOf(activity).getNextStartedActivity());
			// A right answer on even q (0, 2, 4, 6, 8) gives the 5 expected below.
			option(q % 2 == 0).performClick();
			waitASecond();
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Result.class.getName(), started.getComponent().getClassName());
		assertEquals(5, started.getIntExtra("score", -1));
		// Building Result from the very intent that was started checks that the score reaches its
		// TextView.
		Result result = Robolectric.buildActivity(Result.class, started).setup().get();
		assertEquals(activity.getString(R.string.answer_correctly_outOf, 5),
				((TextView) result.findViewById(R.id.textView2)).getText().toString());
		// Back from Result, a further tap shows Result again.
		activity.next.performClick();
		assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("score", -1));
	}

	@Test
	public void loadedInterstitialIsShown() {
		// Setup triggers the stub's show, which logs once under this tag, so one entry means the
		// ad was shown exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void everyQuestionHasItsAnswerAmongItsOptions() {
		String[][] options = {res.getStringArray(R.array.option1s), res.getStringArray(R.array.option2s),
				res.getStringArray(R.array.option3s)};
		assertTrue(questions.length >= 20);
		assertEquals(questions.length, answers.length);
		for (int i = 0; i < questions.length; i++) {
			int matches = 0;
			for (String[] option : options) {
				// All three option arrays must line up index by index with the questions.
				assertEquals(questions.length, option.length);
				if (option[i].equals(answers[i])) matches++;
			}
			// Exactly one option per question may equal the answer, or option(true) and
			// option(false) could not be told apart; the question text names the failing entry.
			assertEquals(questions[i], 1, matches);
		}
	}

	/**
	 * Returns the first button whose text equals (right) or differs from (wrong) the answer to the
	 * current question, and fails the test if there is none.
	 */
	private Button option(boolean right) {
		String answer = answers[activity.arr[activity.counter]];
		for (Button b : new Button[]{activity.btnOpt1, activity.btnOpt2, activity.btnOpt3}) {
			if (b.getText().toString().equals(answer) == right) return b;
		}
		throw new AssertionError("no " + (right ? "right" : "wrong") + " option for " + answer);
	}

	private static int colour(Button button) {
		// The cast assumes the background is a plain colour.
		return ((ColorDrawable) button.getBackground()).getColor();
	}

	private static void waitASecond() {
		// idleFor moves the paused main looper's clock on by one second and runs every task that
		// falls due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}

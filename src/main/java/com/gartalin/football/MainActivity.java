/*
 * Runs a ten-question quiz that draws its questions at random from parallel string-array resources
 * and shows banner and interstitial ads. onCreate shuffles the index table, loads the arrays and
 * buttons, then calls proceed to show the first question. Each option listener scores the tap,
 * colours the button, and shows Next. One second later it resets the button and advances, unless
 * Next was already tapped. The shared counter, answered flag and score tie these steps together.
 * After the tenth question, proceed hands the score to the Result activity.
 */
package com.gartalin.football;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.Collections;

public class MainActivity extends Activity {

	Button next, btnOpt3, btnOpt2, btnOpt1,bCorrOpt;
	/**
	 * Starts at -1 because proceed increments before reading, so the first call shows index 0.
	 */
	int counter = -1;
	TextView tvQuestions;
	String[] questions, option1, option2, option3, corrOption;
	int score = 0;
	/** False only while a question awaits its answer, so each is answered once and none after the tenth. */
	boolean answered;
	/**
	 * Only the first ten slots are used after shuffling, but any value 0–19 can land there, so
	 * every resource array needs at least 20 entries.
	 */
	Integer[] arr = new Integer[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Replaces the action bar icon with a transparent drawable, hiding it.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
		//Begin Ad Code
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load ads into Banner Ad
		adView.loadAd(adRequest);
		
		//load ads into Interstitial Ad and loading listener so we can display it when ready
		interstitial.loadAd(adRequest);
		// Shows the interstitial as soon as it finishes loading, rather than at a chosen point in
		// the quiz.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
			
			private void displayInterstitial() {
				if (interstitial.isLoaded()){
					interstitial.show();
				}
			}
		});
		//End Ad Code
		
		Collections.shuffle(Arrays.asList(arr));

		questions = getResources().getStringArray(R.array.questions);
		option1 = getResources().getStringArray(R.array.option1s);
		option2 = getResources().getStringArray(R.array.option2s);
		option3 = getResources().getStringArray(R.array.option3s);
		corrOption = getResources().getStringArray(R.array.answers);

		tvQuestions = (TextView) findViewById(R.id.textView1);
		next = (Button) findViewById(R.id.button5);
		btnOpt1 = (Button) findViewById(R.id.button1);
		btnOpt2 = (Button) findViewById(R.id.button2);
		btnOpt3 = (Button) findViewById(R.id.button3);

		proceed();

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				proceed();//get next set of questions and options
			}
		});

		btnOpt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answered) return;
				answered = true;
				next.setVisibility(View.VISIBLE);
				// Scores by comparing the button's text with the correct-answer string, so that
				// string must match one option's text exactly.
				if (btnOpt1.getText().toString().equals(corrOption[arr[counter]])) {
					score++;//increment score
					btnOpt1.setBackgroundColor(getResources().getColor(R.color.green));
				} else {
					btnOpt1.setBackgroundColor(getResources().getColor(R.color.red));
				}
				Handler handler = new Handler();
				// Snapshots the question index so the delayed task can tell whether Next has
				// already advanced the quiz.
				final int asked = counter;

				// For example, answering at counter 2 and tapping Next within the second makes
				// counter 3. The task then sees 3 ≠ 2 and only resets the colour, so no question
				// is skipped.
				handler.postDelayed(new Runnable() {
					public void run() {
						next.setVisibility(View.INVISIBLE);
						btnOpt1.setBackgroundColor(getResources().getColor(R.color.black));
						if (counter == asked) proceed();// unless Next has moved on already
					}
				}, 1000);
			}
		});

		btnOpt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answered) return;
				answered = true;
				next.setVisibility(View.VISIBLE);
				if (btnOpt2.getText().toString().equals(corrOption[arr[counter]])) {
					score++;//increment score
					btnOpt2.setBackgroundColor(getResources().getColor(R.color.green));
				} else {
					btnOpt2.setBackgroundColor(getResources().getColor(R.color.red));
				}
				Handler handler = new Handler();
				final int asked = counter;

				handler.postDelayed(new Runnable() {
					public void run() {
						next.setVisibility(View.INVISIBLE);
						btnOpt2.setBackgroundColor(getResources().getColor(R.color.black));
						if (counter == asked) proceed();// unless Next has moved on already
					}
				}, 1000);
			}
		});

		btnOpt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answered) return;
				answered = true;
				next.setVisibility(View.VISIBLE);
				if (btnOpt3.getText().toString().equals(corrOption[arr[counter]])) {
					btnOpt3.setBackgroundColor(getResources().getColor(R.color.green));
					score++;//increment score
					
				} else {
					btnOpt3.setBackgroundColor(getResources().getColor(R.color.red));
				}
				Handler handler = new Handler();
				final int asked = counter;

				handler.postDelayed(new Runnable() {
					public void run() {
						next.setVisibility(View.INVISIBLE);
						btnOpt3.setBackgroundColor(getResources().getColor(R.color.black));
						if (counter == asked) proceed();// unless Next has moved on already
					}
				}, 1000);
			}
		});
	}//end OnCreate

	public void proceed() {
		counter++;
		// Counter reaches 10 once ten questions are shown, indices 0–9 of arr.
		if (counter >= 10) {// show result
			Intent i = new Intent(MainActivity.this, Result.class);
			i.putExtra("score", score);
			// Setting answered blocks further option taps once the quiz is over.
			answered = true;
			startActivity(i);
		} else {
			// update from array
			answered = false;
			// arr maps the quiz position to a resource row, so the question and its three options
			// come from the same row.
			tvQuestions.setText(questions[arr[counter]]);
			btnOpt1.setText(option1[arr[counter]]);
			btnOpt2.setText(option2[arr[counter]]);
			btnOpt3.setText(option3[arr[counter]]);
		}
	}
	

}

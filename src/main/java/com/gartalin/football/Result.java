/*
 * Shows the quiz score passed in the launching intent's "score" extra, formatted into a result
 * sentence.
 */
package com.gartalin.football;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Result extends Activity {

	TextView tvResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// MainActivity.proceed() passes the score after the tenth question.
		int score = getIntent().getIntExtra("score", 0);
		tvResult = (TextView) findViewById(R.id.textView2);
		// getString puts score into the format argument of answer_correctly_outOf; an intent
		// without the extra shows 0.
		tvResult.setText(getString(R.string.answer_correctly_outOf, score));
	}
}

/*
 * Reads quiz totals from the default SharedPreferences and shows averages and total play time,
 * plus, in image mode, the planes answered right and wrong most often. onCreate fills plane_names
 * from a QuestionBuilder and copies them into imgMap keyed by plane number, so numbers found by
 * scanning the "timesCorrect" and "timesWrong" keys can be turned into names. The card and
 * most-often views are looked up only in image mode, so every later use of them is guarded by the
 * images flag. The reset button's listener removes the statistic keys onCreate reads and blanks
 * the texts.
 */
package com.solvonex.simplequiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.solvonex.simplequiz.quiz.QuestionBuilder;

import java.util.HashMap;
import java.util.Map;

public class statistics extends ActionBarActivity {
	ActionBar bar;
	Toolbar toolbar;
	private AdView GadView;
	SharedPreferences sp;
	/**
	 * Indexed by plane number starting at 1, so the length is one more than the plane count: 172
	 * planes in image mode, 68 otherwise.
	 */
	String[] plane_names;
	/**
	 * Seconds part of the total play time, zero-padded to two digits for the m:ss display.
	 */
	String Seconds;
	/**
	 * Same contents as plane_names from index 1; number 0 has no entry, so get(0) returns null.
	 */
	Map<Integer, String> imgMap;
	boolean images;
	TextView mostWrong;
	TextView mostCorrect;
	LinearLayout card1;
	LinearLayout card2;
	LinearLayout card3;
	LinearLayout card4;
	LinearLayout card5;
	LinearLayout card6;
	LinearLayout card7;
	/**
	 * Highest per-plane counts and the plane numbers holding them; a number left at 0 means no
	 * plane had a count above zero.
	 */
	int timesWrong = 0;
	int timesCorrect = 0;
	int mostCorrectNumber = 0;
	int mostWrongNumber = 0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean remove_ads = sp.getBoolean("REMOVE_ADS", false);
		images = sp.getBoolean("IMAGES_2",false);
		if(images)
		{
			plane_names = new String [173];
		}
		else
		{
			plane_names = new String [69];
		}
		// Used only to look up plane names for the loop below.
		QuestionBuilder qb = new QuestionBuilder(images,5,false,false,false,this);	
		// planes are numbered from 1, index 0 stays unused
		for(int x = 1; x < plane_names.length;x++)
		{
			// Plane x is row x-1 of the unshuffled table.
			plane_names[x] = qb.returnPlaneNames(x-1);
		}
		imgMap = new HashMap<>();
		for (int y = 1; y < plane_names.length; y++) {
			imgMap.put(y, plane_names[y]);
		} 
		if(images)
		{
			// In image mode the no-ads log message is chosen whatever the stored REMOVE_ADS value
			// was.
			remove_ads = true;
			// The card fields are assigned only on this path; in the other layout they stay null.
			setContentView(R.layout.statscards);
			card2 = (LinearLayout)findViewById(R.id.card2);
			card3 = (LinearLayout)findViewById(R.id.card3);
			card4 = (LinearLayout)findViewById(R.id.card4);
			card5 = (LinearLayout)findViewById(R.id.card5);
			card6 = (LinearLayout)findViewById(R.id.card6);
			card7 = (LinearLayout)findViewById(R.id.card7);
		}
		else
		{
			setContentView(R.layout.statistics);
		}

		GoogleAnalytics.getInstance(this).newTracker(41694803);

		toolbar = (Toolbar) findViewById(R.id.my_toolbar4);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Log.d("NICK",Integer.toString(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)));
		AdView GadView = (AdView)this.findViewById(R.id.adView); 
		AdRequest adRequest = new AdRequest.Builder().build();
		if (!remove_ads){
			Log.d("PRICE", "Loading ad because no purchase was made");
		}
		if(remove_ads)
		{
			Log.d("PRICE", "Not loading ads. Thanks for your purchase!");
		}
		 
		final TextView averageCorrect = (TextView) findViewById(R.id.average_correct_text);
		final TextView averageWrong = (TextView) findViewById(R.id.average_wrong_text);
		final TextView totalTime = (TextView) findViewById(R.id.total_time_text);
		final TextView averageScore = (TextView) findViewById(R.id.average_score_text);
		final TextView games = (TextView) findViewById(R.id.total_games_text);
		final int correct = sp.getInt("CORRECT_ANSWERS", 0);
		final int incorrect = sp.getInt("INCORRECT_ANSWERS", 0);
		final int total_games = sp.getInt("GAMES", 0);
		final int score_sum = sp.getInt("SCORE_SUM", 0);
		int min = sp.getInt("MIN",0);
		int seconds = sp.getInt("SECONDS", 0);
		if(images)
		{
			 mostCorrect = (TextView)findViewById(R.id.mostCorrect);
			 mostWrong = (TextView)findViewById(R.id.mostWrong);
			
				// Fewer than five games counts as too little data, so the scans are skipped and
				// both plane numbers stay 0.
				if (total_games < 5) {
					mostCorrect.setText("More data is needed. Play more quizzes!");
					mostWrong.setText("More data is needed. Play more quizzes!");
				} 
				else
				{
					
					// Keeps the first plane with a strictly higher count, so ties go to the lower
					// number: counts of 3 for plane 4 and 3 for plane 9 give plane 4.
					for(int x = 1; x < 173; x++)
					{
						
						if(sp.getInt("timesCorrect" + x, 0) > timesCorrect)
						{
							
							mostCorrectNumber = x;
							timesCorrect = sp.getInt("timesCorrect" + x, 0);
						}
					}
					for(int z = 1; z < 173; z++)
					{
						// Same scan over the wrong-answer counters, with the same tie rule.
						if(sp.getInt("timesWrong" + z, 0) > timesWrong)
						{
							mostWrongNumber = z;
							timesWrong = sp.getInt("timesWrong" + z, 0);
						}
							
					}
						mostCorrect.setText("The plane you get correct the most is: " + imgMap.get(mostCorrectNumber));
						mostWrong.setText("The plane you get wrong the most is: " + imgMap.get(mostWrongNumber));
						// A number left at 0 names no plane, so the placeholder is shown instead.
						if (mostCorrectNumber == 0)
							mostCorrect.setText("More data is needed. Play more quizzes!");
						if (mostWrongNumber == 0)
							mostWrong.setText("More data is needed. Play more quizzes!");
					
				}
				Log.d("NICK", "Most wrong " + mostWrongNumber + " " + timesCorrect);
				Log.d("NICK","Most correct " + mostCorrectNumber + " " + timesWrong);
	
		}
	// Set before the branch so the no-games case keeps this message; the else branch replaces it
	// with the game count.
	games.setText("No data to display, play some games and come back!");
		Button reset = (Button) findViewById(R.id.Resetbutton);
		// Zero games hides the button and cards and also keeps the divisions by total_games below
		// from running.
		if(total_games == 0)
		{
			reset.setVisibility(View.INVISIBLE);
			if(images)
			{
			card2.setVisibility(View.INVISIBLE);
			card3.setVisibility(View.INVISIBLE);
			card4.setVisibility(View.INVISIBLE);
			card5.setVisibility(View.INVISIBLE);
			card6.setVisibility(View.INVISIBLE);
			card7.setVisibility(View.INVISIBLE);
			}
		}

		else
		{if(images)
		{
		card2.setVisibility(View.VISIBLE);
		card3.setVisibility(View.VISIBLE);
		card4.setVisibility(View.VISIBLE);
		card5.setVisibility(View.VISIBLE);
		card6.setVisibility(View.VISIBLE);
		card7.setVisibility(View.VISIBLE);
		}
			reset.setVisibility(View.VISIBLE);
			// Integer division truncates: 17 correct answers over 4 games shows 4.
			int average_correct = correct / total_games;
			int average_incorrect = incorrect / total_games;
			int average_score = score_sum / total_games;
			
			// carry whole minutes out of the stored seconds
			while(seconds >= 60)
			{	
				min++;
				seconds = seconds - 60;
			}
			// Example: 3 stored minutes and 135 seconds carry to 5 minutes and 15 seconds, shown
			// as 5:15; 5 leftover seconds would show as 05.
			if(seconds < 10)
			{
			Seconds = "0" + seconds;
			}
			else
			{Seconds = "" + seconds;}
			
			averageCorrect.setText("Average number of correct answers: "
					+ average_correct);
			averageWrong.setText("Average number of wrong answers: "
					+ average_incorrect);
			games.setText("Total games played: " + total_games);
			averageScore.setText("Average score: " + average_score + "%");
			totalTime.setText("Total Time Played: " + min + ":" + Seconds);

		}
		
			// The listener reads the images field at click time and captures the final TextViews
			// from onCreate.
			reset.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SharedPreferences.Editor edit3 = sp.edit();
					if(images)
					{
						// Resets the in-memory maxima so they match the per-plane keys removed
						// below.
						timesWrong = 0;
						timesCorrect = 0;
						mostCorrectNumber = 0;
						mostWrongNumber = 0;
						mostCorrect.setText("");
						mostWrong.setText("");
						// Covers planes 1 to 172, the same range the scans in onCreate read.
						for(int k = 1; k < 173; k++)
						{
							edit3.remove("timesCorrect" + k);
							edit3.remove("timesWrong" + k);
							
						}
						edit3.commit();
						}
					// Once GAMES is removed, later reads default to 0, so the next onCreate takes
					// the no-games branch.
					edit3.remove("SCORE_SUM");
					edit3.remove("CORRECT_ANSWERS");
					edit3.remove("INCORRECT_ANSWERS");
					edit3.remove("GAMES");
					edit3.remove("MIN");
					edit3.remove("SECONDS");
					edit3.commit();
					// Labels drop their values, but the button and cards keep their visibility
					// until the activity is created again.
					averageCorrect.setText("Average number of correct answers: ");
					averageWrong.setText("Average number of wrong answers: ");
					games.setText("Total games played: ");
					averageScore.setText("Average score: ");
					totalTime.setText("Total Time: ");
					
				}
			});

	}
	
}

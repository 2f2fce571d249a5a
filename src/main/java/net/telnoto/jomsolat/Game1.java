/*
 * Runs a four-question multiple-choice quiz that reuses one set of four answer buttons. question
 * fills in the prompt, an optional picture and the button labels for the given number. One of
 * buttonA to buttonD then rebinds every button, so exactly one leads to correctAnswer and the rest
 * to wrongAnswer. Both outcomes play a sound and ask whether to continue; agreeing increments
 * questionNumber and calls question again, so that counter is the only record of progress. Number
 * 5 shows a closing dialog instead of a question, and onPause and onResume keep the shared
 * background music in step with SoundService.
 */
package net.telnoto.jomsolat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Game1 extends Activity {
	
	/**
	 * Holds the music position read in onPause only long enough to copy it into
	 * SoundService.currentPos; nothing in this class reads it back.
	 */
	int currentPos = 0;
	/**
	 * Number of the question on screen, set to 1 in onCreate; the dialogs in correctAnswer and
	 * wrongAnswer raise it by one, and 5 means the quiz is over.
	 */
	int questionNumber;
	String buttonText;
	/**
	 * These buttons serve every question; question replaces their labels and the buttonX methods
	 * replace their listeners.
	 */
	Button answer1, answer2, answer3, answer4;
	/**
	 * Only assigned when question 3 or 4 is shown; questions 1 and 2 leave the picture view
	 * untouched.
	 */
	ImageView image;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game1);

		Typeface font = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		answer1 = (Button)findViewById(R.id.button1);
		answer2 = (Button)findViewById(R.id.button2);
		answer3 = (Button)findViewById(R.id.button3);
		answer4 = (Button)findViewById(R.id.button4);

		Button btn_exit = (Button)findViewById(R.id.btn_exit);
		btn_exit.setTypeface(font);

		// The four buttons must be looked up before this call, since question writes their labels
		// and listeners.
		questionNumber = 1;
		question(questionNumber);
		
		btn_exit.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				exitApp();
			}
		});
	}
	
	/**
	 * Each branch matches one value and the branches are independent, so a number outside 1 to 5
	 * changes nothing. The parameter hides the field of the same name, so the branches test the
	 * argument passed in.
	 */
	public void question(int questionNumber) {
		if (questionNumber == 1) {
			TextView question = (TextView)findViewById(R.id.textView1);
			question.setText(R.string.soalan1);
			answer1.setText("satu");
			answer2.setText("dua");
			answer3.setText("tiga");
			answer4.setText("empat");
			// Question 1 counts the second button, labelled dua, as correct.
			buttonA();
		}
		if (questionNumber == 2) {
			TextView question = (TextView)findViewById(R.id.textView1);
			question.setText(R.string.soalan2);
			answer1.setText("satu");
			answer2.setText("dua");
			answer3.setText("tiga");
			answer4.setText("empat");
			// buttonB replaces the listeners set for question 1 and makes the third button the
			// correct one.
			buttonB();
		}
		if (questionNumber == 3) {
			image = (ImageView)findViewById(R.id.questionImage);
			image.setImageResource(R.drawable.s05rukuk_a);
			
			TextView question = (TextView)findViewById(R.id.textView1);
			question.setText("3. Rajah diatas menunjukkan _____.");			
			answer1.setText("Sujud");
			answer2.setText("Iktidal");
			answer3.setText("Rukuk");
			answer4.setText("Tahiyat");
			buttonC();
		}
		if (questionNumber == 4) {
			image = (ImageView)findViewById(R.id.questionImage);
			image.setImageResource(R.drawable.q_salam);
			
			TextView question = (TextView)findViewById(R.id.textView1);
			question.setText("4. Rajah diatas menunjukkan bacaan bagi _____.");
			answer1.setText("Sujud");
			answer2.setText("Rukuk");
			answer3.setText("Tahiyat");
			answer4.setText("Salam");
			buttonD();
		}
		
		// Past the last question no buttons are rebound; Ya finishes the activity and Tidak leaves
		// the screen as it was.
		if (questionNumber == 5) {
			// dialog boxes
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	exitApp();
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            // nothing
			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Soalan tamat. Terima kasih kerana bermain.\nKembali ke menu utama?").setPositiveButton("Ya", dialogClickListener)
			    .setNegativeButton("Tidak", dialogClickListener).show();
		}
	}
	
	/**
	 * setOnClickListener replaces any earlier listener, so each of these methods sets all four
	 * buttons to clear the previous question's answer key.
	 */
	public void buttonA() {
		answer1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				correctAnswer();
			}
		});
		answer3.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer4.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
	}
	public void buttonB() {
		answer1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer3.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				correctAnswer();
			}
		});
		answer4.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
	}
	public void buttonC() {
		answer1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer3.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				correctAnswer();
			}
		});
		answer4.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
	}
	/**
	 * Pairs with question 4: only the fourth button, labelled Salam, reports a correct answer.
	 */
	public void buttonD() {
		answer1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer3.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				wrongAnswer();
			}
		});
		answer4.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				correctAnswer();
			}
		});
	}
	
	
	/**
	 * Plays the cheer clip on a fresh MediaPlayer that releases itself when playback completes,
	 * then asks whether to continue. Tidak only closes the dialog and keeps the current question
	 * and its listeners, so the player can answer again.
	 */
	private void correctAnswer() {
		MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.crowd_cheers);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		
		// dialog boxes
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	// Example: answering question 4 and choosing Ya raises questionNumber to 5, so
		        	// question shows the closing dialog.
		        	questionNumber++;
		        	question(questionNumber);
		        	
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            dialog.dismiss();
		            break;
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Tahniah! Jawapan anda tepat.\nLihat soalan seterusnya?").setPositiveButton("Ya", dialogClickListener)
		    .setNegativeButton("Tidak", dialogClickListener).show();
    }

	/**
	 * Mirrors correctAnswer with the boo clip and its own message; a wrong answer still lets the
	 * player move on, and no score is kept.
	 */
	private void wrongAnswer() {
		MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.crowd_boo);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		
		// dialog boxes
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	questionNumber++;
		        	question(questionNumber);
		        	
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            dialog.dismiss();
		            break;
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Jawapan anda salah.\nLihat soalan seterusnya?").setPositiveButton("Ya", dialogClickListener)
		    .setNegativeButton("Tidak", dialogClickListener).show();
    }
	
	public void exitApp() {
		this.finish();
	}
	
	/**
	 * Saves the music position into SoundService before pausing, so whichever activity resumes
	 * next can seek back to it; super.onPause runs last.
	 */
	public void onPause() {
		// 1. save current position
		currentPos = SoundService.musicPlayer.getCurrentPosition();
		SoundService.currentPos = currentPos;

		// 2. pause music
		SoundService.musicPlayer.pause();
		
		super.onPause();
	}
	
	/**
	 * resumeAt seeks to the saved position and starts the shared player only if it is not already
	 * playing.
	 */
	public void onResume() {
		// 3. play back music
		SoundService.resumeAt();
		
		super.onResume();
	}
	
}

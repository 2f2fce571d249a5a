/*
 * Four-question quiz screen. showQuestion(n) fills the question text, an optional image and four
 * answer labels, then rebinds all four buttons to listener objects for that question. Picking the
 * button bound to a CorrectAnswerListener or a WrongAnswerListener leads to showCorrectAnswer or
 * showWrongAnswer, which play a crowd sound and ask in a yes/no dialog whether to go on. Number 5
 * shows a closing dialog instead of a question. onCreate must find the buttons and load the font
 * before the first showQuestion call, because both are read there.
 */
package net.telnoto.jomsolat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Permainan01 extends Activity {

	int playbackPosition  = 0;

	/**
	 * Century Gothic face used for the question text and the answer buttons. It is assigned in
	 * onCreate before any question is drawn.
	 */
	Typeface typeface;
	/**
	 * onCreate sets this to 1 and passes it to showQuestion.
	 */
	int questionNumber;
	Button choice1;
	Button choice2;
	Button choice3;
	Button choice4;
	ImageView questionImage;
	/**
	 * A new player is created on each answer and replaces the previous one held in this field.
	 */
	MediaPlayer correctSound;
	MediaPlayer wrongSound;

	final void showCorrectAnswer(){

		// MediaPlayer.create returns an already-prepared player, so start can follow immediately,
		// and the dialog appears while the sound is still playing.
		correctSound = MediaPlayer.create(getBaseContext(), R.raw.crowd_cheers);			
		correctSound.start();
		correctSound.setOnCompletionListener(new Permainan01SoundCompletionListener(this));

		// One listener serves both buttons; the dialog framework tells them apart by the which
		// value it passes.
		DialogInterface.OnClickListener dialogClickListener = 
				new Permainan01LevelDialogListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Tahniah! Jawapan anda tepat.\nLihat soalan seterusnya?")
		.setPositiveButton("Ya", dialogClickListener)
		.setNegativeButton("Tidak", dialogClickListener).show();

	}

	final void showWrongAnswer(){

		// Mirrors showCorrectAnswer with the boo sound and its own completion and dialog listener
		// classes.
		wrongSound = MediaPlayer.create(getBaseContext(), R.raw.crowd_boo);
		wrongSound.start();
		wrongSound.setOnCompletionListener(new Permainan01SecondSoundCompletionListener(this));

		DialogInterface.OnClickListener dialogClickListener = 
				new Permainan01SecondLevelDialogListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Jawapan anda salah.\nLihat soalan seterusnya?")
		.setPositiveButton("Ya", dialogClickListener)
		.setNegativeButton("Tidak", dialogClickListener).show();

	}

	/**
	 * Each bind call replaces all four click listeners, so the previous question's handlers stop
	 * firing. For question 1 the correct listener is on choice2, labelled "dua".
	 */
	public void bindQuestion1Answers(){

		choice1.setOnClickListener(new Permainan01WrongAnswerListener1(this));
		choice2.setOnClickListener(new Permainan01CorrectAnswerListener1(this));
		choice3.setOnClickListener(new Permainan01WrongAnswerListener2(this));
		choice4.setOnClickListener(new Permainan01WrongAnswerListener3(this));

	}

	public void bindQuestion2Answers(){

		// The correct listener sits on choice3, labelled "Rukuk".
		choice1.setOnClickListener(new Permainan01WrongAnswerListener4(this));
		choice2.setOnClickListener(new Permainan01WrongAnswerListener5(this));
		choice3.setOnClickListener(new Permainan01CorrectAnswerListener2(this));
		choice4.setOnClickListener(new Permainan01WrongAnswerListener6(this));

	}

	public void bindQuestion3Answers(){

		// The correct listener sits on choice3, labelled "tiga".
		choice1.setOnClickListener(new Permainan01WrongAnswerListener7(this));
		choice2.setOnClickListener(new Permainan01WrongAnswerListener8(this));
		choice3.setOnClickListener(new Permainan01CorrectAnswerListener3(this));
		choice4.setOnClickListener(new Permainan01WrongAnswerListener9(this));

	}

	public void bindQuestion4Answers(){

		// The correct listener sits on choice4, labelled "Salam".
		choice1.setOnClickListener(new Permainan01WrongAnswerListener10(this));
		choice2.setOnClickListener(new Permainan01WrongAnswerListener11(this));
		choice3.setOnClickListener(new Permainan01WrongAnswerListener12(this));
		choice4.setOnClickListener(new Permainan01CorrectAnswerListener4(this));

	}

	/**
	 * The checks are independent ifs, but only one can match. A number outside 1 to 5 leaves the
	 * screen unchanged.
	 */
	public void showQuestion(int qNumber){

		// Question 1 does not touch the image view, so it shows whatever the layout defines.
		if(qNumber == 1){

			// Question 1

			TextView textView1 = (TextView) findViewById(R.id.textView1);			
			textView1.setTypeface(typeface);
			textView1.setText("1. Solat subuh mempunyai _____ rakaat");
			choice1.setText("satu");
			choice2.setText("dua");
			choice3.setText("tiga");
			choice4.setText("empat");

			bindQuestion1Answers();

		} 

		if(qNumber == 2){

			// Display question 2 image.

			questionImage = (ImageView) findViewById(R.id.questionImage);    
			questionImage.setImageResource(R.drawable.s05rukuk_a);

			// Question 2

			TextView textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setTypeface(typeface);
			textView1.setText("2. Rajah diatas menunjukkan _____.");
			choice1.setText("Sujud");
			choice2.setText("Iktidal");
			choice3.setText("Rukuk");
			choice4.setText("Tahiyat");

			bindQuestion2Answers();

		}

		if(qNumber == 3){

			// Cleared so the rukuk image from question 2 does not stay on screen during question
			// 3.
			questionImage = (ImageView) findViewById(R.id.questionImage);    
			questionImage.setImageDrawable(null);

			// Question 3

			TextView textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setTypeface(typeface);
			textView1.setText("3. Solat Maghrib mempunyai _____ rakaat");
			choice1.setText("satu");
			choice2.setText("dua");
			choice3.setText("tiga");
			choice4.setText("empat");

			bindQuestion3Answers();

		}

		if(qNumber == 4){

			// Display question 4 image.

			questionImage = (ImageView) findViewById(R.id.questionImage);    
			questionImage.setImageResource(R.drawable.q_salam);

			// Question 4

			TextView textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setTypeface(typeface);
			textView1.setText("4. Rajah diatas menunjukkan bacaan bagi _____.");
			choice1.setText("Sujud");
			choice2.setText("Rukuk");
			choice3.setText("Tahiyat");
			choice4.setText("Salam");

			bindQuestion4Answers();

		}

		// No buttons are rebound here, so question 4's listeners remain attached while the closing
		// dialog is shown.
		if(qNumber == 5){

			// Prompt exit game.

			DialogInterface.OnClickListener dialogClickListener = 
					new Permainan01ConfirmDialogListener(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Soalan tamat. Terima kasih kerana bermain.\nKembali " +
					"ke menu utama?")
					.setPositiveButton("Ya", dialogClickListener)
					.setNegativeButton("Tidak", dialogClickListener).show();

		}

	}

	public void exitGame(){
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.permainan01);

		// Set alternate typefaces.

		Typeface tfAlternate = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");
		typeface = Typeface.createFromAsset(getAssets(), "font/century-gothic.ttf");

		// Set typefaces for the answer buttons.

		choice1 = (Button) findViewById(R.id.button1);
		choice1.setTypeface(typeface);
		choice2 = (Button) findViewById(R.id.button2);
		choice2.setTypeface(typeface);
		choice3 = (Button) findViewById(R.id.button3);
		choice3.setTypeface(typeface);
		choice4 = (Button) findViewById(R.id.button4);
		choice4.setTypeface(typeface);

		// Set the typeface for the exit button.

		Button exitGame = (Button) findViewById(R.id.btn_exit);
		exitGame.setTypeface(tfAlternate);

		// Question 1

		questionNumber = 1;

		// Must run after the buttons and typeface are set above, or the label and listener calls
		// would hit null fields.
		showQuestion(questionNumber);

		exitGame.setOnClickListener(new Permainan01ExitClickListener(this));

	}

	@Override
	public void onPause(){

		// The shared position is saved before pausing, so BackgroundMusic.resumeMusic in onResume
		// has a value to work with.
		playbackPosition = BackgroundMusic.player.getCurrentPosition();
		BackgroundMusic.savedPosition = playbackPosition;
		BackgroundMusic.player.pause();

		super.onPause();
	}

	@Override
	public void onResume(){

		BackgroundMusic.resumeMusic();

		super.onResume();
	}

}

/*
 * Plays the four-question quiz reached through btn_game1. Each choice opens an AlertDialog whose
 * message says right or wrong, and it plays correctSound or wrongSound. The positive button moves
 * on to the next question whatever the answer; the negative button stays on the same question.
 * After the fourth question, an end dialog's positive button finishes the activity. RIGHT and
 * RIGHT_TEXT are indexed by question, so RIGHT[1], button3, must read "Rukuk" on question 2.
 */
package net.telnoto.jomsolat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Permainan01Test {

	private static final int[] CHOICES = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
	private static final int[] RIGHT = {R.id.button2, R.id.button3, R.id.button3, R.id.button4};
	private static final String[] RIGHT_TEXT = {"dua", "Rukuk", "tiga", "Salam"};
	private static final String RIGHT_MESSAGE = "Tahniah! Jawapan anda tepat.\nLihat soalan seterusnya?";
	private static final String WRONG_MESSAGE = "Jawapan anda salah.\nLihat soalan seterusnya?";

	private static Permainan01 quiz() {
		return Screens.follow(Screens.launch(), R.id.btn_game1, Permainan01.class).get();
	}

	private static String question(Permainan01 quiz) {
		return ((TextView) quiz.findViewById(R.id.textView1)).getText().toString();
	}

	/**
	 * Returns the latest alert dialog. If a click shows no dialog, the previous dialog comes back
	 * and the message check fails.
	 */
	private static AlertDialog answer(Permainan01 quiz, int choice) {
		quiz.findViewById(choice).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Idles the main looper after the button click, so any work the dialog posts runs before the
	 * question text is checked.
	 */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rightAnswerCheersAndYaShowsTheNextQuestion() {
		Permainan01 quiz = quiz();
		assertEquals("1. Solat subuh mempunyai _____ rakaat", question(quiz));

		AlertDialog dialog = answer(quiz, R.id.button2);

		assertEquals(RIGHT_MESSAGE, message(dialog));
		// correctSound is the player started by the right answer.
		assertTrue(quiz.correctSound.isPlaying());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2. Rajah diatas menunjukkan _____.", question(quiz));
		ImageView image = quiz.findViewById(R.id.questionImage);
		// The second question's image is identified by the resource id its drawable was created
		// from.
		assertEquals(R.drawable.s05rukuk_a, shadowOf(image.getDrawable()).getCreatedFromResId());
		quiz.findViewById(R.id.btn_exit).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void onlyTheRightChoiceOfEachQuestionIsRightTidakStaysAndTheEndDialogLeaves() {
		Permainan01 quiz = quiz();
		// For each question, all four choices are dismissed with Tidak and the question must not
		// change. Then the right choice with Ya moves on. After the fourth question, that press
		// shows the end dialog instead.
		for (int q = 0; q < 4; q++) {
			String shown = question(quiz);
			assertEquals(RIGHT_TEXT[q], ((Button) quiz.findViewById(RIGHT[q])).getText().toString());
			for (int choice : CHOICES) {
				AlertDialog dialog = answer(quiz, choice);
				// The question text is the assertion message, so a failure names the question it
				// happened on.
				assertEquals(shown, choice == RIGHT[q] ? RIGHT_MESSAGE : WRONG_MESSAGE, message(dialog));
				press(dialog, DialogInterface.BUTTON_NEGATIVE);
				assertEquals(shown, question(quiz));
			}
			press(answer(quiz, RIGHT[q]), DialogInterface.BUTTON_POSITIVE);
		}

		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Soalan tamat. Terima kasih kerana bermain.\nKembali ke menu utama?", message(end));
		press(end, DialogInterface.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void wrongAnswerBoosYaStillMovesOnAndEachSoundIsReleasedWhenItEnds() {
		Permainan01 quiz = quiz();

		AlertDialog dialog = answer(quiz, R.id.button1);
		MediaPlayer boo = quiz.wrongSound;
		assertTrue(boo.isPlaying());
		// Once the clock passes the 60000 ms track, the wrong-answer sound is expected to be
		// released to END.
		Screens.idle(Screens.TRACK_LENGTH + 1000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(boo).getState());
		// Ya after a wrong answer still moves to question 2.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(question(quiz).startsWith("2. "));

		// button3 is the right choice on question 2.
		answer(quiz, R.id.button3);
		MediaPlayer cheers = quiz.correctSound;
		assertTrue(cheers.isPlaying());
		Screens.idle(Screens.TRACK_LENGTH + 1000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(cheers).getState());

		// Answering again before the first sound ends leaves the second one playing to its end.
		press(answer(quiz, R.id.button3), DialogInterface.BUTTON_NEGATIVE);
		// The first sound starts at time 0 and the second at 30000. At 61000 the first has passed
		// its 60000 ms end and is released, while the second has run only 31000 ms and still
		// plays.
		MediaPlayer first = quiz.correctSound;
		Screens.idle(Screens.TRACK_LENGTH / 2);
		answer(quiz, R.id.button3);
		MediaPlayer second = quiz.correctSound;
		Screens.idle(Screens.TRACK_LENGTH / 2 + 1000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(second.isPlaying());
	}
}

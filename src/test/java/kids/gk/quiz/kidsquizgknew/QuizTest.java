/*
 * Drives each job of the app under Robolectric, starting from the manifest's launcher as a phone
 * does. The helpers type a name and pick a language, then read KIDS_QUIZ_GK.db directly to find a
 * question's right answer and a player's stored best score. Option and ladder colours are told
 * apart by the drawable resource each background was created from. Delayed steps such as the next
 * question or the result screen only run when a test idles the main looper by hand.
 */
package kids.gk.quiz.kidsquizgknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Each job of the app, started from the launcher ActHome as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Runs before each test: ShadowMediaPlayer needs media info for a data source before it can
     * prepare it, so each raw sound is declared 300 ms long with no preparation delay, which lets
     * a sound be playing right after a tap.
     */
    @Before
    public void knowTheSounds() {
        for (int sound : new int[]{R.raw.right, R.raw.wrong}) {
            // The key is the android.resource URI built from the package name and the raw resource
            // id.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    /** The launcher activity of the manifest, started as a phone starts the app. */
    private static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage takes the launcher from the manifest, so the test starts
        // whatever activity is declared there instead of naming one; setup runs create, start and
        // resume, so the database already exists afterwards.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Types the name on the start screen, taps the language and returns what opens. */
    private Intent start(String name, int languageButton) throws ClassNotFoundException {
        // Each call opens a new start screen, so several calls register several players in
        // tblScore.
        Activity home = launch();
        ((EditText) home.findViewById(R.id.etPName)).setText(name);
        home.findViewById(languageButton).performClick();
        // Null when the start screen refused the name.
        return shadowOf(home).getNextStartedActivity();
    }

    private MainPage play(String name) throws ClassNotFoundException {
        // Always English, because right() looks answers up by the English question text.
        return Robolectric.buildActivity(MainPage.class, start(name, R.id.btnEnglish)).setup().get();
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every post that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SQLiteDatabase db() {
        // The same file the app opens; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("KIDS_QUIZ_GK.db", 0, null);
    }

    private static void sql(String statement) {
        // try-with-resources closes the handle after each statement.
        try (SQLiteDatabase db = db()) {
            db.execSQL(statement);
        }
    }

    private static String query(String sql, String... args) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            // First column of the first row as text, or null when nothing matches; counts and
            // scores come back as strings such as "2" or "50".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static TextView[] options(MainPage page) {
        return new TextView[]{page.txtOption1, page.txtOption2, page.txtOption3, page.txtOption4};
    }

    /** The option that holds the right answer, as the question data gives it. */
    private static TextView right(MainPage page) {
        // Matches the shown question by its exact English text; if two rows shared a text, the
        // answer of the first row returned would be used.
        String answer = query("select Option_RightE from Ques where QuestionE=?", page.textQues.getText().toString());
        for (TextView option : options(page)) {
            // An option reads as a label, two spaces, then the answer, so the answer is matched as
            // a suffix; an option emptied by a lifeline can't match.
            if (option.getText().toString().endsWith("  " + answer)) {
                return option;
            }
        }
        throw new AssertionError("no option holds " + answer);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int level(MainPage page, int child) {
        // The children of ll_Level are the ladder steps: the current step carries bg_dialog_box,
        // starting on child 17 and moving one child lower with each right answer.
        return background(((LinearLayout) page.findViewById(R.id.ll_Level)).getChildAt(child));
    }

    private static String bestScore(String name) {
        // Exact-case lookup; the row keeps the case first typed, so playing as "asha" still
        // updates "Asha".
        return query("select Score from tblScore where PName=?", name);
    }

    private static Intent finishedWith(Activity activity) {
        // The screen must have finished itself as well as started the next one.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startRefusesAnEmptyNameAndOpensTheQuizInTheChosenLanguage() throws Exception {
        Activity home = launch();
        // With an empty name the click only sets an error on the field and starts nothing.
        home.findViewById(R.id.btnEnglish).performClick();
        assertNotNull(((EditText) home.findViewById(R.id.etPName)).getError());
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent intent = start("Asha", R.id.btnHindi);
        assertEquals(MainPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Asha", RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("PName", null));
        MainPage page = Robolectric.buildActivity(MainPage.class, intent).setup().get();
        String question = page.textQues.getText().toString();
        // In a Hindi round the shown text is found in the QuestionH column.
        assertEquals(question, query("select QuestionH from Ques where QuestionH=?", question));
    }

    @Test
    public void roundShowsAnUnaskedQuestionWithLabelledOptionsOnTheFirstStep() throws Exception {
        MainPage page = play("Asha");
        String question = page.textQues.getText().toString();
        // TblSqId records the ids of questions asked in this game; a count of 1 means the shown
        // question was recorded once.
        assertEquals("1", query("select count(*) from TblSqId where Id=(select Id from Ques where QuestionE=?)", question));
        // The order is deliberate: txtOption2 carries (C) and txtOption3 carries (B).
        String[] labels = {"(A)  ", "(C)  ", "(B)  ", "(D)  "};
        for (int i = 0; i < 4; i++) {
            assertTrue(options(page)[i].getText().toString().startsWith(labels[i]));
        }
        // First step: child 17 is marked, child 16 is still blank, and the prize reads 0.
        assertEquals(R.drawable.bg_dialog_box, level(page, 17));
        assertEquals(R.drawable.roundedlevelblank, level(page, 16));
        assertEquals("0", ((TextView) page.findViewById(R.id.textPrice)).getText().toString());
    }

    @Test
    public void rightAnswerScoresStoresTheBestAndClimbsOneStep() throws Exception {
        MainPage page = play("Asha");
        String question = page.textQues.getText().toString();
        TextView right = right(page);
        right.performClick();
        // A right answer turns green, plays the right sound and adds 50 to the prize, and the best
        // score is stored at once, before any delay.
        assertEquals(R.drawable.roundedmenugreen, background(right));
        assertTrue(page.playright.isPlaying());
        assertEquals("50", page.textPrice.getText().toString());
        assertEquals("50", bestScore("Asha"));

        // 1600 ms covers the pause before the next question; the marker has then moved from child
        // 17 to child 16.
        idle(1600);
        assertNotEquals(question, page.textQues.getText().toString());
        assertEquals(R.drawable.bg_dialog_box, level(page, 16));
        assertEquals(R.drawable.roundedlevelblank, level(page, 17));
    }

    @Test
    public void bestScoreGoesToTheLatestPlayerAndOnlyWhenHigher() throws Exception {
        start("Asha", R.id.btnEnglish);
        start("Ravi", R.id.btnEnglish);
        // "asha" matches Asha's row regardless of case, so that row becomes the newest, takes the
        // 50, and no third row is added, while Ravi stays at 0.
        MainPage page = play("asha");
        right(page).performClick();
        assertEquals("50", bestScore("Asha"));
        assertEquals("0", bestScore("Ravi"));
        assertEquals("2", query("select count(*) from tblScore"));

        // Ravi's best is raised to 500, so a round worth 50 must leave it unchanged.
        sql("update tblScore set Score=500 where PName='Ravi'");
        page = play("Ravi");
        right(page).performClick();
        assertEquals("500", bestScore("Ravi"));
    }

    @Test
    public void wrongAnswerShowsTheRightOneThenTheResultWithTheScoreSoFar() throws Exception {
        MainPage page = play("Asha");
        right(page).performClick();
        idle(1600);
        TextView right = right(page);
        // Any other option is wrong: option 1, or option 2 when option 1 is the right one.
        TextView wrong = right == page.txtOption1 ? page.txtOption2 : page.txtOption1;
        wrong.performClick();
        assertEquals(R.drawable.roundedmenured, background(wrong));
        assertTrue(page.playwrong.isPlaying());
        // One second after the wrong tap the right option is shown green; 200 ms later the result
        // screen has opened.
        idle(1000);
        assertEquals(R.drawable.roundedmenugreen, background(right));
        idle(200);
        Intent result = finishedWith(page);
        assertEquals(ClsRetry.class.getName(), result.getComponent().getClassName());
        // The result carries the prize from before the wrong answer, here the 50 from one right
        // answer.
        assertEquals("50", result.getStringExtra("Score"));
        assertEquals("English", result.getStringExtra("myStatus"));
        idle(2000);
        // TblSqId holds both questions asked in this round.
        assertEquals("2", query("select count(*) from TblSqId"));
    }

    /** Also passes the ad points at 5, 9, 14 and 17 right answers, where no ad loads. */
    @Test
    public void lastLevelStoresTheBestScoreAndOpensTheResult() throws Exception {
        MainPage page = play("Asha");
        Set<String> asked = new HashSet<>();
        // After step n the marker sits on child 17 - n, so after 17 steps it reaches child 0; the
        // set checks that each of the 17 questions was a new one.
        for (int step = 1; step < 18; step++) {
            asked.add(page.textQues.getText().toString());
            right(page).performClick();
            idle(1600);
            assertEquals(R.drawable.bg_dialog_box, level(page, 17 - step));
        }
        assertEquals(17, asked.size());
        // This right answer ends the game, and every option is disabled at once.
        right(page).performClick();
        for (TextView option : options(page)) {
            assertFalse(option.isEnabled());
        }
        idle(1000);
        Intent result = finishedWith(page);
        assertEquals(ClsRetry.class.getName(), result.getComponent().getClassName());
        // The result extra and the stored best score agree on 850.
        assertEquals("850", result.getStringExtra("Score"));
        assertEquals("850", bestScore("Asha"));
    }

    @Test
    public void lifelinesEmptyTwoWrongOptionsOnceEachAndInOrder() throws Exception {
        MainPage page = play("Asha");
        // At the start only the first lifeline is enabled.
        assertFalse(page.btnFifty2.isEnabled());
        assertFalse(page.btnFifty3.isEnabled());

        // Each lifeline must be enabled when reached, so using one and answering right unlocks the
        // next.
        for (Button lifeline : new Button[]{page.btnFifty, page.btnFifty2, page.btnFifty3}) {
            assertTrue(lifeline.isEnabled());
            TextView right = right(page);
            lifeline.performClick();
            int emptied = 0;
            for (TextView option : options(page)) {
                if (option.getText().length() == 0) {
                    emptied++;
                    assertFalse(option.isEnabled());
                }
            }
            // A lifeline blanks and disables exactly two options and leaves the right one enabled.
            assertEquals(2, emptied);
            assertTrue(right.isEnabled());
            right.performClick();
            assertFalse(lifeline.isEnabled());
            idle(1600);
            // Once used and past the next-question delay, the lifeline shows the fifty2
            // background.
            assertEquals(R.drawable.fifty2, background(lifeline));
        }
    }

    @Test
    public void backAsksFirstThenCancelKeepsPlayingAndQuitCloses() throws Exception {
        ActivityController<MainPage> quiz = Robolectric.buildActivity(MainPage.class, start("Asha", R.id.btnEnglish)).setup();
        MainPage page = quiz.get();
        // Back is pressed twice: the neutral button closes the dialog and play goes on, then the
        // positive button quits; the key alone never finishes the screen.
        for (int button : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(page.isFinishing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            // idle(0) runs the work the click posted, such as dismissing the dialog.
            idle(0);
            assertFalse(dialog.isShowing());
        }
        assertTrue(page.isFinishing());
        // Destroying the screen releases both players (END is their state after release) and shuts
        // down the TextToSpeech instance.
        quiz.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.playright).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.playwrong).getState());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void scoreBoardListsEachScoringPlayerOnceHighestFirst() throws Exception {
        start("Ravi", R.id.btnEnglish);
        start("Mira", R.id.btnEnglish);
        start("Zoya", R.id.btnEnglish);
        // Zoya keeps score 0, and the score board lists only non-zero scores, so she is left out.
        sql("update tblScore set Score=100 where PName='Ravi'");
        sql("update tblScore set Score=300 where PName='Mira'");
        // Starting again as "ravi" reuses Ravi's row instead of adding one, so Ravi is listed
        // once, after Mira's higher score.
        start("ravi", R.id.btnEnglish);

        ActScore score = Robolectric.buildActivity(ActScore.class).setup().get();
        ListView list = (ListView) score.findViewById(R.id.idlvScore);
        assertEquals(2, list.getAdapter().getCount());
        String[][] expected = {{"Mira", "300"}, {"Ravi", "100"}};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.idtvPName)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.idtvScore)).getText().toString());
        }
    }
}

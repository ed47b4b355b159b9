/*
 * Checks the result screen ClsRetry. The test builds it the way the quiz ends: the score and
 * language come as string extras, and the player name is read from MyPref. It then checks the two
 * texts shown and where each of its two buttons leads.
 */
package kids.gk.quiz.kidsquizgknew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClsRetryTest {

    @Test
    public void resultScreenShowsScoreAndNameAndOffersReplayAndScoreBoard() {
        // ClsRetry shows the name under the MyPref key PName, the same key ActHome.StartQuiz
        // writes; commit stores it synchronously before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("PName", "Asha").commit();
        // The score travels as the string "150", and the language under myStatus rather than Cate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClsRetry.class)
                .putExtra("Score", "150").putExtra("myStatus", "Hindi");
        ClsRetry retry = Robolectric.buildActivity(ClsRetry.class, intent).setup().get();
        assertEquals("150", ((TextView) retry.findViewById(R.id.tvWellw)).getText().toString());
        assertEquals("Asha", ((TextView) retry.findViewById(R.id.idtvPNameDialog)).getText().toString());

        // btnEasy replays: the started MainPage gets the language back under Cate, the extra
        // MainPage reads.
        retry.findViewById(R.id.btnEasy).performClick();
        Intent next = shadowOf(retry).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), next.getComponent().getClassName());
        assertEquals("Hindi", next.getStringExtra("Cate"));

        // A new screen is built from the same intent, so the second button is checked on one that
        // has started nothing yet.
        retry = Robolectric.buildActivity(ClsRetry.class, intent).setup().get();
        retry.findViewById(R.id.btnMedium).performClick();
        assertEquals(ActScore.class.getName(), shadowOf(retry).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens the app's private SQLite database and reads every tblScore row whose score is not zero,
 * highest score first. It copies the name, score and win-count columns into three arrays that
 * share one index, then shows them in a list through clsAdpt_Score. onCreate makes the window full
 * screen and sets the layout before filling the list, because the fill step looks up the list view
 * in that layout.
 */
package kids.gk.quiz.kidsquizgknew;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;

public class ActScore extends Activity
{
    ArrayList<getsetScore> arrScore=new ArrayList<getsetScore>();
    clsAdpt_ScoreBoard adptScore;
    String[] PName,Score,WinCount;
    clsAdpt_Score adapter;
    ListView lvScore;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_score);
        Fill_Score_List();
    }

    public void Fill_Score_List()
    {
        db=this.openOrCreateDatabase("KIDS_QUIZ_GK.db", MODE_PRIVATE, null);
        arrScore.clear();
        Integer i=0;
        // The cast sorts scores as numbers, so "10" ranks above "9", where plain text order would
        // put "9" first. Rows with equal scores are then ordered by WinCount, lowest first.
        String selectQuery="Select * from tblScore where Score<>0 order by cast(Score as Integer) desc,WinCount ";
        Cursor cul=db.rawQuery(selectQuery, null);
        if(cul != null)
        {
            // Each array is sized to the row count so that index i follows the cursor position.
            // With no matching rows the arrays are empty and the list shows nothing.
            PName = new String[cul.getCount()];
            Score = new String[cul.getCount()];
            WinCount = new String[cul.getCount()];
            while (cul.moveToNext())
            {
                PName[i]=cul.getString(cul.getColumnIndex("PName"));
                Score[i]=cul.getString(cul.getColumnIndex("Score"));
                WinCount[i]=cul.getString(cul.getColumnIndex("WinCount"));
                i=i+1;
            }
        }
        cul.close();
        db.close();
        // The adapter gets the three arrays themselves, so entry n in each array belongs to the
        // same row.
        adapter = new clsAdpt_Score(ActScore.this, PName, Score,WinCount);
        ListView list=findViewById(R.id.idlvScore);
        list.setItemsCanFocus(false);
        list.setAdapter(adapter);

    }

}

package kids.gk.quiz.kidsquizgknew;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Start screen: asks the player's name and the quiz language, then opens the quiz.
 */
public class ActHome extends Activity {
    clsUtility clsUtility = new clsUtility();
    EditText etPName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which adds the content; Android
        // throws if this comes after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_home);
        // Every other screen reads the database, so it is set up before any of them opens.
        clsUtility.CreateDatabase(this);

        etPName = findViewById(R.id.etPName);
        findViewById(R.id.btnEnglish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartQuiz("English");
            }
        });
        findViewById(R.id.btnHindi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartQuiz("Hindi");
            }
        });
    }

    /**
     * Keeps the name where ClsRetry and MainPage.insertData read it, then opens the quiz in the
     * given language ("English" or "Hindi", the values BindQues reads).
     */
    public void StartQuiz(String Cate) {
        // Trimmed, so a name of only spaces counts as empty and is refused.
        String PName = etPName.getText().toString().trim();
        if (PName.isEmpty()) {
            etPName.setError("Please enter your name");
            return;
        }
        // The name is stored as typed, which may differ in case from the spelling kept in its
        // tblScore row.
        getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit().putString("PName", PName).apply();

        // insertData takes the newest tblScore row as the current player, and each player keeps
        // one row with their best score: a known player's row becomes the newest, a new one is added.
        SQLiteDatabase db = this.openOrCreateDatabase("KIDS_QUIZ_GK.db", MODE_PRIVATE, null);
        // A known player, matched without regard to case, is moved to one above the highest Id.
        // The row keeps the spelling it was first made with.
        db.execSQL("update tblScore set Id=(select max(Id)+1 from tblScore) where upper(PName)=?",
                new Object[]{PName.toUpperCase()});
        // Adds a row only when no spelling of the name exists yet, so each player has one row.
        db.execSQL("insert into tblScore (PName,Score,WinCount) select ?,0,0 " +
                "where not exists (select 1 from tblScore where upper(PName)=?)",
                new Object[]{PName, PName.toUpperCase()});
        db.close();

        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        intent.putExtra("Cate", Cate);
        startActivity(intent);
    }
}

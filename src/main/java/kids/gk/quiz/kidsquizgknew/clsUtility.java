package kids.gk.quiz.kidsquizgknew;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Sets up the local database that the quiz, result and score screens read.
 */
public class clsUtility
{
    static final String QUES_COLUMNS = "QuestionE,Option_1E,Option_2E,Option_3E,Option_4E,Option_RightE," +
            "QuestionH,Option_1H,Option_2H,Option_3H,Option_4H,Option_RightH";

    /**
     * Creates the tables where missing and, while Ques is empty, loads the questions from the
     * asset questions.tsv: one question a line, its twelve columns in QUES_COLUMNS order,
     * separated by tabs.
     */
    public void CreateDatabase(Context context)
    {
        // Same file name that ActHome opens.
        SQLiteDatabase db = context.openOrCreateDatabase("KIDS_QUIZ_GK.db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists Ques (Id integer primary key," + QUES_COLUMNS + ")");
        db.execSQL("create table if not exists TblSqId (Id integer, QType text)");
        // Score is an integer column, so ActScore's Score<>0 leaves zero scores out.
        db.execSQL("create table if not exists tblScore (Id integer primary key autoincrement," +
                "PName text, Score integer, WinCount integer)");
        // Loads only while Ques is empty, so later starts don't add the questions again.
        if (DatabaseUtils.queryNumEntries(db, "Ques") == 0) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("questions.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // split drops trailing empty fields, so an empty last column gives fewer
                    // values than the twelve placeholders. Each field must also hold no tab.
                    db.execSQL("insert into Ques (" + QUES_COLUMNS + ") values (?,?,?,?,?,?,?,?,?,?,?,?)",
                            line.split("\t"));
                }
            } catch (IOException e) {
                // An unreadable asset stops the app here instead of leaving the quiz with no
                // questions.
                throw new IllegalStateException("questions.tsv can't be read", e);
            }
        }
        db.close();
    }
}

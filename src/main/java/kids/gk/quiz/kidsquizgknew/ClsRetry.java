/*
 * Shows the end of a round: the score and category from the starting intent's extras, and the
 * player name saved in the "MyPref" shared preferences. One button starts MainPage again with the
 * same category under "Cate". The other opens the ActScore board. Both buttons finish this
 * activity before starting the next one, so Back does not return here.
 */
package kids.gk.quiz.kidsquizgknew;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ClsRetry extends Activity {
    TextView idtvPNameDialog,tScore;
    Button btnScore;
    String QType="";
    Button btnEasy,btnMedium,btnHard;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_retry);


        // The extras "Score" and "myStatus" must be present. getExtras returns null when the
        // intent carries no extras.
        Bundle b = getIntent().getExtras();
        String Score = b.getString("Score");
        QType=b.getString("myStatus");

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        pref.edit();
        String PName=pref.getString("PName", null);

        tScore = findViewById(R.id.tvWellw);
        idtvPNameDialog = findViewById(R.id.idtvPNameDialog);

        // Joining with the empty string turns a missing score into the text "null" rather than
        // throwing.
        tScore.setText(""+Score);
        idtvPNameDialog.setText(PName);

        btnEasy = findViewById(R.id.btnEasy);
        btnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainPage.class);
                intent.putExtra("Cate",QType) ;
                // finish only marks the activity to close, so startActivity on the next line still
                // runs and this screen leaves the back stack.
                finish();
                startActivity(intent);
            }
        });

        btnMedium = findViewById(R.id.btnMedium);
        btnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ActScore.class);
                finish();
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the interstitial only after it has finished loading. Calling this earlier does
     * nothing.
     */
    public void FullAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}

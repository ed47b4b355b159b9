/*
 * Runs one quiz round of up to 18 questions drawn at random from a local SQLite database, in the
 * language named by the launching intent's "Cate" extra. BindQues fills the question and four
 * option views and stores the correct option text in Answer, and each option's click handler
 * compares its own text, with the label removed, against Answer. A right answer raises quesPos,
 * moves the level highlight and updates the score through BindAmt; then the delayed chain
 * llVisibleFalse, waitTwo, waitFun shows the next question. The 18th right answer or any wrong one
 * ends the round by opening ClsRetry. Three fifty-fifty lifelines unlock one after another, and
 * interstitial and rewarded ads are shown at fixed question counts.
 */
package kids.gk.quiz.kidsquizgknew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Locale;

/**
 * All round state lives in fields shared by the click handlers and delayed runnables. These all
 * run on the main thread, so a value changed by one callback is what the next scheduled callback
 * reads.
 */
public class MainPage extends Activity {
    private String TAG = MainPage.class.getSimpleName();
    clsUtility clsUtility = new clsUtility();
    /**
     * Correct option text for the shown question, set by BindQues. It is compared, ignoring case,
     * with option text after its "(A)  " style label is removed, and it stays empty until the
     * first question is bound.
     */
    String Answer = "";

    Button btnRight, btnWrong, btnFifty, btnFifty2, btnFifty3;

    /*TEXT TO SPEECH*/

    private TextToSpeech toSpeech;
    /**
     * Result of setLanguage from the TTS init callback. It stays 0 until then, which matches
     * neither LANG_MISSING_DATA nor LANG_NOT_SUPPORTED, so TTS plays sounds even before init
     * finishes.
     */
    int result;
    /*TEXT TO SPEECH*/

    int quesPos = 0;
    /**
     * Index of the highlighted child in the ll_Level ladder. It starts at the bottom rung, 17, and
     * BindAmt lowers it by one per right answer, so it is 14 after three right answers. quesPos,
     * declared above, counts right answers in this round and indexes QuesLevel.
     */
    int quesPosLevel = 17;


    /**
     * Lifeline use flags: 0 means unused and 1 means used. FiftFiftyONOFF reads them to decide
     * which button is enabled, and waitWrong and both dialogs reset them to 0.
     */
    int Fifty = 0, Fifty2 = 0, Fifty3 = 0;

    TextView Level1;
    SQLiteDatabase db;
    private AdView mAdView;
    String AdLoad = "";
    String MainCat = "";


    String strquery = "";
    Cursor c = null;
    TextView textPrice, textQues;
    TextView txtOption1, txtOption2, txtOption3, txtOption4;
    LinearLayout ll_Ques, ll_Option;
    MediaPlayer playright, playwrong;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private Handler adHandler;


    String[] QuesLevel;
    /**
     * TTS checks for "correct answer" ignoring case, so only correctAns selects the right-answer
     * sound; the other two texts select the wrong sound.
     */
    String correctAns = "Correct Answer";
    String rightAns = "Right Answer";
    String wrongAns = "Wrong Answer";
    /**
     * Score text last shown by BindAmt, passed to ClsRetry as the "Score" extra.
     */
    String TotScore = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);

        // The rewarded ad is requested once, here. showRewardedVideoAd only shows it while
        // isLoaded reports true.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd(getString(R.string.videoAds_id), adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial can't be shown again, so a fresh one is requested each time
                // one closes. FullAds only shows an interstitial whose load has finished.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        /*TEXT TO SPEECH*/

        toSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    // Stores the language result for TTS. If init fails, result keeps its starting
                    // 0.
                    result = toSpeech.setLanguage(Locale.UK);

                }
            }
        });


        /*TEXT TO SPEECH*/
        playwrong = MediaPlayer.create(this, R.raw.wrong);
        playright = MediaPlayer.create(this, R.raw.right);
        // App-private database holding the Ques, TblSqId and tblScore tables, which BindQues and
        // insertData read and write.
        db = this.openOrCreateDatabase("KIDS_QUIZ_GK.db", MODE_PRIVATE, null);

        // The launching intent must carry extras with a "Cate" string; if getExtras() returns
        // null, this line throws. BindQues fills the views only when the value is "English" or
        // "Hindi", in any case.
        MainCat = getIntent().getExtras().getString("Cate");

        txtOption1 = findViewById(R.id.txtOption1);
        txtOption2 = findViewById(R.id.txtOption2);
        txtOption3 = findViewById(R.id.txtOption3);
        txtOption4 = findViewById(R.id.txtOption4);
        textQues = findViewById(R.id.textQues);
        ll_Ques = findViewById(R.id.ll_Ques);
        ll_Option = findViewById(R.id.ll_Option);
        btnFifty = findViewById(R.id.btnFifty);
        btnFifty2 = findViewById(R.id.btnFifty2);
        btnFifty3 = findViewById(R.id.btnFifty3);
        // The views must be looked up first and init must run before QuesLevel is indexed below,
        // because FiftFiftyONOFF and BindQues use them.
        init();
        FiftFiftyONOFF();
        /********************************Top Menu**********************************************************/
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        // Marks the bottom rung, child 17, as the current level before the first question appears.
        ll_Level.getChildAt(quesPosLevel).setBackgroundResource(R.drawable.bg_dialog_box);
        // quesPos is 0 here, so the first question is bound at once, without the delayed chain.
        BindQues(QuesLevel[quesPos]);

        txtOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String RAnswer = txtOption1.getText().toString();
                // Removes the label BindQues put in front, one of "(A)  " through "(D)  " with two
                // spaces. For example, "(A)  Delhi" becomes "Delhi", which matches an Answer of
                // "delhi".
                RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                if (RAnswer.equalsIgnoreCase(Answer)) {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    // Stops more taps while the answer is shown and the round ends or the next
                    // question is loading.
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);

                    // quesPos counts right answers before this one, so 17 means this was the 18th
                    // and last question, and the round ends instead of advancing.
                    if (quesPos == 17) {
                        // Stores 50 × 17 = 850 if it beats the player's saved score. BindAmt isn't
                        // called on this path, so TotScore keeps the value set by the previous
                        // answer.
                        insertData(MainCat, "50");
                        // The one-second wait lets the green highlight and the sound be seen
                        // before this screen finishes and ClsRetry opens with the score and
                        // language.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                                finish();
                                MainCat1.putExtra("Score", TotScore);
                                MainCat1.putExtra("myStatus", MainCat);
                                startActivity(MainCat1);
                            }
                        }, 1000);
                    } else {
                        // Incremented before BindAmt so the shown score is the new count times 50;
                        // the 3rd right answer gives quesPos 3 and "150".
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        // Hides the question after 1000 ms and shows any ad that is due in
                        // waitTwo. The next question is bound about 600 ms later.
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    // Reset at once. When waitWrong's call to llVisibleFalse reaches waitTwo,
                    // quesPos is 0, so no ad is shown there.
                    quesPos = 0;
                    // Passes the three untapped options so the correct one among them can be
                    // marked green after 1000 ms.
                    waitWrong(txtOption2, txtOption3, txtOption4);
                    // The 1200 ms delay lets waitWrong's highlight at 1000 ms be seen before
                    // ClsRetry opens. The interstitial is then shown if one has loaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                            finish();
                            MainCat1.putExtra("Score", TotScore);
                            MainCat1.putExtra("myStatus", MainCat);
                            startActivity(MainCat1);
                            FullAds();
                        }
                    }, 1200);


                }

            }
        });

        // Same flow as the first option; waitWrong gets options 1, 3 and 4.
        txtOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String RAnswer = txtOption2.getText().toString();
                RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                if (RAnswer.equalsIgnoreCase(Answer)) {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);

                    if (quesPos == 17) {
                        insertData(MainCat, "50");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                                finish();
                                MainCat1.putExtra("Score", TotScore);
                                MainCat1.putExtra("myStatus", MainCat);
                                startActivity(MainCat1);
                            }
                        }, 1000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption3, txtOption4);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                            finish();
                            MainCat1.putExtra("Score", TotScore);
                            MainCat1.putExtra("myStatus", MainCat);
                            startActivity(MainCat1);
                            FullAds();
                        }
                    }, 1200);
                }

            }
        });


        // Same flow as the first option; waitWrong gets options 1, 2 and 4.
        txtOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String RAnswer = txtOption3.getText().toString();
                RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                if (RAnswer.equalsIgnoreCase(Answer)) {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);

                    if (quesPos == 17) {
                        insertData(MainCat, "50");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                                finish();
                                MainCat1.putExtra("Score", TotScore);
                                MainCat1.putExtra("myStatus", MainCat);
                                startActivity(MainCat1);
                            }
                        }, 1000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption2, txtOption4);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                            finish();
                            MainCat1.putExtra("Score", TotScore);
                            MainCat1.putExtra("myStatus", MainCat);
                            startActivity(MainCat1);
                            FullAds();
                        }
                    }, 1200);

                }

            }
        });


        // Same flow as the first option. waitWrong checks options 3, 2 and 1, in that order.
        txtOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String RAnswer = txtOption4.getText().toString();
                RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                if (RAnswer.equalsIgnoreCase(Answer)) {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);

                    if (quesPos == 17) {
                        insertData(MainCat, "50");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                                finish();
                                MainCat1.putExtra("Score", TotScore);
                                MainCat1.putExtra("myStatus", MainCat);
                                startActivity(MainCat1);
                            }
                        }, 1000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        llVisibleFalse("right");
                    }
                } else {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption3, txtOption2, txtOption1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent MainCat1 = new Intent(getApplicationContext(), ClsRetry.class);
                            finish();
                            MainCat1.putExtra("Score", TotScore);
                            MainCat1.putExtra("myStatus", MainCat);
                            startActivity(MainCat1);
                            FullAds();
                        }
                    }, 1200);
                }

            }
        });


        // The first lifeline needs no ad. The guard turns a second tap into a no-op, although the
        // button stays enabled until FiftFiftyONOFF next runs.
        btnFifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Fifty == 0) {
                    FunLive();
                    Fifty = 1;
                }
            }
        });
        // The second and third lifelines show the rewarded ad if one is loaded, then apply the
        // fifty-fifty at once without waiting for the ad to end.
        btnFifty2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Fifty2 == 0) {
                    showRewardedVideoAd();
                    FunLive();
                    Fifty2 = 1;
                }
            }
        });
        btnFifty3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Fifty3 == 0) {
                    showRewardedVideoAd();
                    FunLive();
                    Fifty3 = 1;
                }
            }
        });
/********************************Top Menu**********************************************************/

    }

    /**
     * Enables only the lowest unused lifeline, so they unlock in order. With none used, the first
     * is enabled; with the first used, the second; with the first two used, the third; with all
     * used, none. Any other mix of flags matches no branch and leaves the buttons unchanged.
     * Because this runs only at start, after right answers through BindAmt, and on reset, a
     * lifeline used mid-question doesn't unlock the next one until the following right answer.
     */
    public void FiftFiftyONOFF() {
        if (Fifty == 0 && Fifty2 == 0 && Fifty3 == 0) {
            btnFifty.setEnabled(true);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(false);
        } else if (Fifty == 1 && Fifty2 == 0 && Fifty3 == 0) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(true);
            btnFifty3.setEnabled(false);
        } else if (Fifty == 1 && Fifty2 == 1 && Fifty3 == 0) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(true);
        } else if (Fifty == 1 && Fifty2 == 1 && Fifty3 == 1) {
            btnFifty.setEnabled(false);
            btnFifty2.setEnabled(false);
            btnFifty3.setEnabled(false);
        }

    }


    /**
     * Despite the name, nothing is spoken. It plays the right sound when Val equals "correct
     * answer" ignoring case and the wrong sound otherwise. It plays neither when the language
     * check reported missing data or an unsupported language.
     */
    public void TTS(String Val) {

        if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {

        } else if (Val.equalsIgnoreCase("correct answer")) {
            if (playright != null) {
                playright.start();
            }
        } else {
            if (playwrong != null) {
                playwrong.start();
            }
        }
    }

    /**
     * Checks options 1 to 4 in order for the one whose text, without its label, equals Answer. It
     * then blanks and disables two of the others, leaving the correct option and one more. For
     * example, a correct option 3 clears options 1 and 4, leaving 2 and 3. If no option matches,
     * nothing changes, and blanked options stay empty until BindQues sets new text.
     */
    public void FunLive() {

        String TAnswer = txtOption1.getText().toString();
        TAnswer = TAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
        if (TAnswer.equalsIgnoreCase(Answer)) {
            txtOption2.setText("");
            txtOption4.setText("");
            txtOption2.setEnabled(false);
            txtOption4.setEnabled(false);
            return;
        }

        TAnswer = txtOption2.getText().toString();
        TAnswer = TAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
        if (TAnswer.equalsIgnoreCase(Answer)) {

            txtOption1.setText("");
            txtOption4.setText("");
            txtOption1.setEnabled(false);
            txtOption4.setEnabled(false);
            return;
        }

        TAnswer = txtOption3.getText().toString();
        TAnswer = TAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
        if (TAnswer.equalsIgnoreCase(Answer)) {

            txtOption1.setText("");
            txtOption4.setText("");
            txtOption1.setEnabled(false);
            txtOption4.setEnabled(false);
            return;
        }

        TAnswer = txtOption4.getText().toString();
        TAnswer = TAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
        if (TAnswer.equalsIgnoreCase(Answer)) {

            txtOption1.setText("");
            txtOption3.setText("");
            txtOption1.setEnabled(false);
            txtOption3.setEnabled(false);
            return;
        }
    }

    /**
     * After Timer ms, shows the question for the given level label and updates the level
     * highlight, unless the screen is closing by then. On "right", level is the child just
     * reached: it is highlighted and the child at level + 1 is cleared.
     */
    public void waitFun(String levelLabel, int level, String status, int Timer) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a wrong answer, the activity finishes at 1200 ms, while this runnable runs
                // at about 2600 ms (1000 + 1000 + 100 + 500). Without this check, binding would
                // touch the database and views of a closed screen.
                if (isFinishing()) {
                    return;
                }
                BindQues(levelLabel);
                LinearLayout ll_Level = findViewById(R.id.ll_Level);
                if (status.equalsIgnoreCase("right")) {
                    TextView t1 = (TextView) ll_Level.getChildAt(level);
                    // On this path BindAmt has already lowered the level, so level is at most 16
                    // and level + 1, the rung just left, stays within the 18 children.
                    TextView t2 = (TextView) ll_Level.getChildAt(level + 1);
                    t1.setBackgroundResource(R.drawable.bg_dialog_box);
                    t2.setBackgroundResource(R.drawable.roundedlevelblank);
                } else {
                    // Any status other than "right" moves the ladder back to the bottom rung. The
                    // level passed in is the rung held before this reset; when it wasn't already
                    // 17, its highlight is cleared and the score text goes back to "0".
                    quesPosLevel = 17;
                    TextView t1 = (TextView) ll_Level.getChildAt(quesPosLevel);
                    t1.setBackgroundResource(R.drawable.bg_dialog_box);
                    if (level != 17) {
                        t1 = (TextView) ll_Level.getChildAt(level);
                        t1.setBackgroundResource(R.drawable.roundedlevelblank);
                        textPrice.setText("0");
                    }

                }

            }
        }, Timer);
    }

    /**
     * After 1000 ms, marks green whichever of the three given options holds Answer, checking them
     * in argument order and stopping at the first match. It then starts hiding the question
     * through llVisibleFalse("wrong") and resets all lifelines for the next round.
     */
    public void waitWrong(TextView first, TextView second, TextView third) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String RAnswer = first.getText().toString();
                RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                if (RAnswer.equalsIgnoreCase(Answer)) {
                    first.setBackgroundResource(R.drawable.roundedmenugreen);
                } else {


                    RAnswer = second.getText().toString();
                    RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                    if (RAnswer.equalsIgnoreCase(Answer)) {
                        second.setBackgroundResource(R.drawable.roundedmenugreen);

                    } else {
                        RAnswer = third.getText().toString();
                        RAnswer = RAnswer.replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "");
                        if (RAnswer.equalsIgnoreCase(Answer)) {
                            third.setBackgroundResource(R.drawable.roundedmenugreen);

                        }
                    }
                }
                llVisibleFalse("wrong");
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();

            }
        }, 1000);
    }


    /**
     * Disabled option views ignore taps until BindQues calls Enable while binding the next
     * question.
     */
    public void Disable(TextView t1, TextView t2, TextView t3, TextView t4) {

        t1.setEnabled(false);
        t2.setEnabled(false);
        t3.setEnabled(false);
        t4.setEnabled(false);
    }

    public void Enable(TextView t1, TextView t2, TextView t3, TextView t4) {

        t1.setEnabled(true);
        t2.setEnabled(true);
        t3.setEnabled(true);
        t4.setEnabled(true);
    }

    public void llVisibleTrue() {
        ll_Option.setVisibility(View.VISIBLE);
        ll_Ques.setVisibility(View.VISIBLE);
    }

    /**
     * The 1000 ms delay keeps the result colour visible before the question and options are
     * hidden; status is then passed on to waitTwo.
     */
    public void llVisibleFalse(String status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_Option.setVisibility(View.INVISIBLE);
                ll_Ques.setVisibility(View.INVISIBLE);
                waitTwo(status);
            }
        }, 1000);

    }

    /**
     * Shows an interstitial when quesPos reaches 5 or 9 and a rewarded ad at 14 or 17, each only
     * if loaded. After 100 ms it asks waitFun to bind QuesLevel[quesPos] after another 500 ms.
     * quesPos stays within 0 to 17 here, because a right answer at 17 ends the round before this
     * step.
     */
    public void waitTwo(String status) {


        if (quesPos == 5) {
            FullAds();
        } else if (quesPos == 9) {
            FullAds();
        } else if (quesPos == 14) {
            showRewardedVideoAd();
        } else if (quesPos == 17) {
            showRewardedVideoAd();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                waitFun(QuesLevel[quesPos], quesPosLevel, status, 500);
            }
        }, 100);

    }

    /**
     * quesPos reaches 17 and indexes this array, so it must hold at least 18 entries.
     */
    public void init() {

        QuesLevel = new String[18];
        QuesLevel[0] = "I LEVEL";
        QuesLevel[1] = "II LEVEL";
        QuesLevel[2] = "III LEVEL";
        QuesLevel[3] = "IV LEVEL";
        QuesLevel[4] = "V LEVEL";
        QuesLevel[5] = "VI LEVEL";
        QuesLevel[6] = "VII LEVEL";
        QuesLevel[7] = "VII LEVEL";
        QuesLevel[8] = "IX LEVEL";
        QuesLevel[9] = "X LEVEL";
        QuesLevel[10] = "XI LEVEL";
        QuesLevel[11] = "XII LEVEL";
        QuesLevel[12] = "XIII LEVEL";
        QuesLevel[13] = "XIV LEVEL";
        QuesLevel[14] = "XV LEVEL";
        QuesLevel[15] = "XVI LEVEL";
        QuesLevel[16] = "XVII LEVEL";
        QuesLevel[17] = "XVIII LEVEL";

    }

    /**
     * Shows one random question not yet asked and records its Id in TblSqId so it won't repeat.
     * The levelLabel argument isn't read.
     */
    public void BindQues(String levelLabel) {
        try {
            strquery =
                    "select Id from Ques where Id not in(select Id from TblSqId ) ";
            // If this query throws, the failure is swallowed and c keeps whatever it held before.
            c = db.rawQuery(strquery, null);
        } catch (Exception e) {

        }
        if (c != null) {

            // All questions already asked: start the cycle again
            if (c.getCount() == 0) {
                // Clearing the history before the random pick lets the next query draw from the
                // whole table again. Only Id is matched, so the history covers both languages.
                db.execSQL("delete from TblSqId ");

            }

            c.close();
            strquery =
                    "select Id,QuestionE,Option_1E,Option_2E,Option_3E,Option_4E,Option_RightE,QuestionH,Option_1H,Option_2H,Option_3H,Option_4H,Option_RightH from Ques   where  Id not in(select Id from TblSqId) ORDER BY RANDOM() LIMIT 1 ";
            // LIMIT 1 returns at most one row, so the loop below runs once. If Ques is empty, no
            // views change, but the options are still enabled below.
            c = db.rawQuery(strquery, null);
            int cnt = c.getCount();
            if (cnt > 0) {
                c.moveToFirst();
                for (int i = 0; i < cnt; i++) {

                    if (MainCat.equalsIgnoreCase("English")) {
                        txtOption1.setText("(A)  " + c.getString(c.getColumnIndex("Option_1E")));
                        txtOption2.setText("(C)  " + c.getString(c.getColumnIndex("Option_2E")));
                        txtOption3.setText("(B)  " + c.getString(c.getColumnIndex("Option_3E")));
                        txtOption4.setText("(D)  " + c.getString(c.getColumnIndex("Option_4E")));
                        textQues.setText(c.getString(c.getColumnIndex("QuestionE")));
                        // Answer holds the right option's text, not a letter, so the click
                        // handlers compare option texts.
                        Answer = c.getString(c.getColumnIndex("Option_RightE"));
                    }

                    if (MainCat.equalsIgnoreCase("Hindi")) {
                        txtOption1.setText("(A)  " + c.getString(c.getColumnIndex("Option_1H")));
                        txtOption2.setText("(C)  " + c.getString(c.getColumnIndex("Option_2H")));
                        txtOption3.setText("(B)  " + c.getString(c.getColumnIndex("Option_3H")));
                        txtOption4.setText("(D)  " + c.getString(c.getColumnIndex("Option_4H")));
                        textQues.setText(c.getString(c.getColumnIndex("QuestionH")));
                        Answer = c.getString(c.getColumnIndex("Option_RightH"));
                    }

                    txtOption1.setBackgroundResource(R.drawable.roundedmenu);
                    txtOption2.setBackgroundResource(R.drawable.roundedmenu);
                    txtOption3.setBackgroundResource(R.drawable.roundedmenu);
                    txtOption4.setBackgroundResource(R.drawable.roundedmenu);
                    // Saves the shown Id, with the language in QType, so later picks skip it until
                    // the history is cleared.
                    db.execSQL("insert into TblSqId (Id,QType)values(?,?)",
                            new Object[]{c.getString(c.getColumnIndex("Id")), MainCat});
                }
            }
            c.close();
        }
        Enable(txtOption2, txtOption1, txtOption3, txtOption4);
        llVisibleTrue();
        // Used lifelines show the fifty2 image and unused ones fifty1; enabling the buttons is
        // left to FiftFiftyONOFF.
        if (Fifty == 1) {
            btnFifty.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty.setBackgroundResource(R.drawable.fifty1);
        }

        if (Fifty2 == 1) {
            btnFifty2.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty2.setBackgroundResource(R.drawable.fifty1);
        }

        if (Fifty3 == 1) {
            btnFifty3.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty3.setBackgroundResource(R.drawable.fifty1);
        }

    }

    /**
     * Takes one step up the level ladder and updates the shown score. The level argument isn't
     * read.
     */
    public void BindAmt(int level) {
        textPrice = findViewById(R.id.textPrice);
        quesPosLevel = quesPosLevel - 1;
        // The caller has already raised quesPos, so 4 right answers show "200".
        textPrice.setText(quesPos * 50 + "");
        TotScore = textPrice.getText().toString();
        // Saves the running score as a possible best after every right answer, not only at the end
        // of the round.
        insertData(MainCat, "50");
        FiftFiftyONOFF();
    }

    /**
     * Takes the player name from the newest tblScore row (highest Id) and reads that name's saved
     * Score, ignoring case. If amt × quesPos is larger, it overwrites the saved score. The value
     * written is derived from quesPos, not from the shown score text. If tblScore is empty,
     * userName stays empty and the lookup matches only rows with an empty name.
     */
    public void insertData(String category, String amt) {
        String userName = "";
        Cursor c1 = db.rawQuery("select PName from tblScore order by Id desc LIMIT 1", null);
        if (c1 != null) {
            int cnt = c1.getCount();
            if (cnt > 0) {
                c1.moveToFirst();
                for (int i = 0; i < cnt; i++) {
                    userName = c1.getString(c1.getColumnIndex("PName"));
                }
            }
            c1.close();

            String amt1 = "0";
            strquery =
                    "select Score,PName from tblScore where  upper(PName)=? ";
            Cursor q = db.rawQuery(strquery, new String[]{userName.toUpperCase()});
            int icnt = q.getCount();
            Log.e("1", "3");
            if (icnt > 0) {
                q.moveToFirst();
                amt1 = q.getString(q.getColumnIndex("Score"));
            }
            q.close();


            // With amt "50" and quesPos 6, the new score is 300, which replaces a saved "250" but
            // not "400". Both amt and the saved Score must parse as integers, or parseInt throws.
            Log.e("1", "4");
            // Keep only the player's best score
            if (icnt > 0 && (Integer.parseInt(amt) * quesPos) > Integer.parseInt(amt1)) {
                db.execSQL("update tblScore set " +
                        "Score=? " +
                        "where  upper(PName)=?   ",
                        new Object[]{String.valueOf(Integer.parseInt(amt) * quesPos), userName.toUpperCase()});
            }
        }

    }


    /**
     * Quit resets the round counter and lifelines and finishes without saving a score; Cancel only
     * closes the dialog. The dialog isn't cancelable, so one of the two buttons must be pressed.
     */
    public void ShowMsg() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("KIDS QUIZ GK");
        builder1.setMessage("Thank you for playing KIDS Quiz. If you want quit the game in progress!");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Quit",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        quesPos = 0;
                        Fifty = 0;
                        Fifty2 = 0;
                        Fifty3 = 0;
                        FiftFiftyONOFF();
                        finish();
                    }
                });

        builder1.setNeutralButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Home finishes the screen and Replay restarts in place. Replay sets quesPos to 0 and runs
     * waitTwo with an empty status, so waitFun takes its non-"right" branch and resets the ladder
     * to the bottom rung.
     */
    public void ShowWrongAns(String score) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Info");
        dlgAlert.setMessage("Wrong Answer. Your total Score : " + score);
        dlgAlert.setCancelable(false);
        dlgAlert.setIcon(R.drawable.info);
        dlgAlert.setPositiveButton("Home", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                quesPos = 0;
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();
                finish();

            }
        });
        dlgAlert.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                quesPos = 0;
                // waitTwo only schedules work, so the flag resets below still happen before the
                // next question is bound.
                waitTwo("");
                Fifty = 0;
                Fifty2 = 0;
                Fifty3 = 0;
                FiftFiftyONOFF();
            }
        });

        dlgAlert.show();
        return;

    }

    /**
     * Shows the interstitial only when its load has finished; otherwise the call does nothing.
     */
    public void FullAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Shows the rewarded ad only if it is loaded; callers carry on at once and don't wait for it
     * to be watched.
     */
    private void showRewardedVideoAd() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    public void AdLoaded() {

    }

    /**
     * Back and Home both open the quit dialog; returning false reports the key as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShowMsg();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            ShowMsg();
        }

        return false;
    }


    /**
     * mAdView is checked for null, so the banner is paused and resumed only when it has been set.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Releases the speech engine and both sound players. onCreate creates toSpeech, so it is shut
     * down without a null check.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        toSpeech.shutdown();
        if (playright != null) {
            playright.release();
        }
        if (playwrong != null) {
            playwrong.release();
        }
        super.onDestroy();
    }
}

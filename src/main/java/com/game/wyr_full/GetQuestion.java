/*
 * Runs a screen that shows one two-option question at a time from the shared application object,
 * records the player's pick, then reveals vote totals, percentages and a per-gender breakdown for
 * each option. On creation it asks the application to load questions and polls every 500 ms on the
 * main thread until the application reports the load complete; the first question is then shown
 * through NextButton. An answer goes through A_but_result or B_but_result into ButResultAll, which
 * sends it, checks the answer-count achievement and draws the breakdown bars. Three first-use
 * finger hints (answer, like, comment) pulse at fixed answer counts and are saved as seen in their
 * own preference files when the next question is requested.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;
import java.util.List;

public class GetQuestion extends AppCompatActivity {
    /**
     * Shared application object that holds the loaded question list, the answer count, player
     * gender, sounds, the media player and the server calls this screen uses.
     */
    MyApplication myApplication;

    /**
     * Bound in addListenerOnButton; TextA and TextB show the option texts, and resultA and resultB
     * the "votes / percent" labels filled after an answer.
     */
    public TextView TextA, TextB, textViewWpesentB, resultA, resultB, wyr_text, textViewRating, textViewCommentCount;
    public TextView textViewAchieveDescription;
    public Button  ABut, BBut, NextBut, buttonOk, nameUserButt;
    /**
     * setAB carries the answer code built by A_but_result or B_but_result and sent by
     * ButResultAll; nameUser is the author name of the current question, handed to the application
     * before UserPage opens.
     */
    public String setAB, nameUser;

    /**
     * Asum, Bsum and the six gender sums are copied from the current question in NextButton and
     * then bumped locally by the answer handlers; idQ is the list index NextButton reads.
     */
    public int x = 0, Asum, Bsum, sum, Apersent, Bpersent, idQ = 0, BsumM, BsumW, BsumO, AsumM, AsumW, AsumO;
    public String user_page_id; //id Пользователя для перехода на его страницу
    public Animation animIn05, animIn1;

    public ProgressBar progressBarA, progressBarB, progressBarWomanB, progressBarWomanA,
            progressBarOtherB, progressBarOtherA, progressBarManB, progressBarManA;
    /**
     * progres and progres2 are scratch values reused by SetProgressCount for each bar in turn;
     * animBarduration is the bar fill time in milliseconds.
     */
    public int progres, progres2, animBarduration = 2000;
    public TextView textViewOpesentB, textViewOpesentA, textViewMpesentB, textViewMpesentA, textViewWpesentA;
    public ImageButton imageButtonLike, imageButtonComment;
    /**
     * Set from the question in NextButton; a like displays this value plus one but leaves the
     * field itself unchanged.
     */
    public int questionRating = 0; // счетчик лайков текущего вопроса
    /**
     * Bound to the main looper, so the polling task runs on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()); // Объект Handler для выполнения цикла
    private Runnable runnable; // Задача для повторения метода через определенное время
    /**
     * Starts at 1 and rises once per failed check, so the no-internet toast fires each time it
     * reaches a multiple of 10.
     */
    private int tryCounter = 1; // счетчик попыток загрузки вопроса с сервера
    public ImageView imageViewAnswerA, imageViewAnswerB;
    public ImageView imageViewAch_answer;
    public ConstraintLayout layoutSumA, layoutSumB, achieveMessageLayout;

    private SharedPreferences sPrefLearnAnswer;
    private SharedPreferences.Editor sELearnAnswer;
    private SharedPreferences sPrefLearnLike;
    private SharedPreferences.Editor sELearnLike;
    private SharedPreferences sPrefLearnComment;
    private SharedPreferences.Editor sELearnComment;
    public ImageView imageViewFingerA, imageViewFingerB, imageViewFingerComment, imageViewFingerLike; //анимация обучения (пальчик)
    private final List<ObjectAnimator> fingerAnimators = new ArrayList<>(); // the hints' pulses, ended with the screen
    /**
     * These thresholds are compared with myApplication.questionCount: the answer hint appears at
     * exactly 0 answers, the like hint at 3 and the comment hint at 5.
     */
    private int MIN_ANSWER_VALUE_FOR_ADVISE_ANSWER = 0; //значение ответов для использованиея пальчика в ответах
    private int MIN_ANSWER_VALUE_FOR_ADVISE_LIKE = 3; // значение ответов для показа подсказки оценки вопроса
    private int MIN_ANSWER_VALUE_FOR_ADVISE_COMMENT = 5; // значение ответов для показа подсказки комментария
    /**
     * Loaded from preferences in onCreate; once a flag is true its hint is not started again, on
     * this run or on later ones.
     */
    private boolean isGetAdviseAnswer = false, isGetAdviseLike = false, isGetAdviseComment = false;
    /**
     * Each key names both its preference file and the single boolean kept in it, which is why
     * StopFingerAnim can clear the whole file before writing.
     */
    private final String KEY_SP_LEARN_ANSWER = "sPrefLearnAnswer";
    private final String KEY_SP_LEARN_Like = "sPrefLearnLike";
    private final String KEY_SP_LEARN_Comment = "sPrefLearnComment";

    /**
     * Order matters here: views are bound before the banner loads and before polling starts, and
     * the hint flags are read before the first question can call StartFingerAnim.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_question);

        myApplication = (MyApplication)getApplication();

        // Starts the shared background music only if a player exists and is paused; onPause and
        // onResume then pause and resume it along with the screen.
        if(myApplication.mediaPlayer != null) {
            if(!myApplication.mediaPlayer.isPlaying()) {
                myApplication.mediaPlayer.start();
            }
        }
        // Binding happens first because the polling task and every later method write to these
        // view fields, and the answer buttons must be disabled before any question is loaded.
        addListenerOnButton();
        LoadBanner();
        // Each hint flag lives in its own preference file; a missing value reads as false, so on a
        // fresh install all three hints are still pending.
        sPrefLearnAnswer = getSharedPreferences(KEY_SP_LEARN_ANSWER, Context.MODE_PRIVATE);
        sELearnAnswer = sPrefLearnAnswer.edit();
        isGetAdviseAnswer = sPrefLearnAnswer.getBoolean(KEY_SP_LEARN_ANSWER, false);
        sPrefLearnLike = getSharedPreferences(KEY_SP_LEARN_Like, Context.MODE_PRIVATE);
        sELearnLike = sPrefLearnLike.edit();
        isGetAdviseLike = sPrefLearnLike.getBoolean(KEY_SP_LEARN_Like, false);
        sPrefLearnComment = getSharedPreferences(KEY_SP_LEARN_Comment, Context.MODE_PRIVATE);
        sELearnComment = sPrefLearnComment.edit();
        isGetAdviseComment = sPrefLearnComment.getBoolean(KEY_SP_LEARN_Comment, false);

        // Nothing here waits on the load; the polling task started next watches
        // load_question_is_complete to decide when the first question can be shown.
        myApplication.GetQuestions(false);
        startRepeatingMethod(); // запускаем задачу проверки загрузки вопросов каждые 500 мсек.
    }


    //Баннер с рекламой
    public void LoadBanner (){
        // Requests a sticky banner sized for a width of 600 with the ad unit id from resources;
        // the listener only logs success and failure, so a failed banner changes nothing else on
        // screen.
        final BannerAdView mBannerView = findViewById(R.id.banner_view);
        BannerAdSize adSize = BannerAdSize.stickySize(GetQuestion.this, 600);
        mBannerView.setAdSize(adSize);
        //Set the ad unit ID for the banner.
        mBannerView.setAdUnitId(getResources().getString(R.string.ads_baner));

        final AdRequest adRequest = new AdRequest.Builder().build();
        mBannerView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded.
                Log.d("my log", "Yandex ADS Loaded");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // Called when an ad request failed.
                Log.d("my log", "Yandex ADS ERROR");
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when the user is about to leave the current activity,
                // for example, to open a browser.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when the user returns to the current application after clicking an ad.
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        });

        mBannerView.loadAd(adRequest);
    }

        /**
         * Binds every view, sets the starting state, loads the fade-in animations and wires all
         * click handlers; it must run before anything that reads these fields.
         */
        public void addListenerOnButton () {
            NextBut = findViewById(R.id.AddQestBut);
            ABut = findViewById(R.id.buttonA);
            BBut = findViewById(R.id.buttonB);
            buttonOk = findViewById(R.id.buttonOk);
            nameUserButt = findViewById(R.id.nameUserButt);
            TextA = findViewById(R.id.textViewA);
            TextB = findViewById(R.id.textViewB);
            textViewRating = findViewById(R.id.textViewRating);
            textViewAchieveDescription = findViewById(R.id.textViewAchieveDescription);
            imageViewAnswerB = findViewById(R.id.imageViewAnswerB);
            imageViewAnswerA = findViewById(R.id.imageViewAnswerA);
            imageViewAch_answer = findViewById(R.id.imageViewAch_answer);
            resultA = findViewById(R.id.textAResult);
            resultB = findViewById(R.id.textBResult);
            wyr_text = findViewById(R.id.textViewWYR);
            //Все ProgressBars
            progressBarA = findViewById(R.id.progressBar3);
            progressBarB = findViewById(R.id.progressBar4);
            progressBarWomanB = findViewById(R.id.progressBarWomanB);
            progressBarWomanA = findViewById(R.id.progressBarWomanA);
            progressBarOtherB = findViewById(R.id.progressBarOtherB);
            progressBarOtherA = findViewById(R.id.progressBarOtherA);
            progressBarManB = findViewById(R.id.progressBarManB);
            progressBarManA = findViewById(R.id.progressBarManA);
            //Все TextViewProgressBars
            textViewOpesentB = findViewById(R.id.textViewOpesentB);
            textViewOpesentA = findViewById(R.id.textViewOpesentA);
            textViewMpesentB = findViewById(R.id.textViewMpesentB);
            textViewMpesentA = findViewById(R.id.textViewMpesentA);
            textViewWpesentB = findViewById(R.id.textViewWpesentB);
            textViewWpesentA = findViewById(R.id.textViewWpesentA);
            textViewCommentCount = findViewById(R.id.textViewCommentCount);

            layoutSumB = findViewById(R.id.layoutSumB);
            layoutSumA = findViewById(R.id.layoutSumA);
            achieveMessageLayout = findViewById(R.id.achieveMessageLayout);

            //Кнопки и их TextView
            imageButtonComment = findViewById(R.id.imageButtonComment);
            imageButtonLike = findViewById(R.id.imageButtonLike);

            // These stay hidden until an answer is given; ButResultAll reveals them and NextButton
            // hides them again for the next question.
            layoutSumB.setVisibility(View.INVISIBLE);
            layoutSumA.setVisibility(View.INVISIBLE);
            nameUserButt.setVisibility(View.INVISIBLE);
            imageViewAnswerA.setVisibility(View.INVISIBLE);
            imageViewAnswerB.setVisibility(View.INVISIBLE);
            imageButtonLike.setVisibility(View.INVISIBLE);
            textViewRating.setVisibility(View.INVISIBLE);
            progressBarA.setVisibility(View.VISIBLE);
            progressBarB.setVisibility(View.VISIBLE);
            imageButtonComment.setVisibility(View.INVISIBLE);
            textViewCommentCount.setVisibility(View.INVISIBLE);

            imageViewFingerA = findViewById(R.id.imageViewFingerA);
            imageViewFingerB = findViewById(R.id.imageViewFingerB);
            imageViewFingerComment = findViewById(R.id.imageViewFingerComment);
            imageViewFingerLike = findViewById(R.id.imageViewFingerLike);
            // animIn05 must exist before the first answer, because ButResultAll starts it on the
            // result labels.
            AnimON();

            // When the chosen level is the user-questions level, a notice with a single dismiss
            // button is shown; the same comparison later picks between the comment button and the
            // author link.
            if(myApplication.lvl == myApplication.num_lvl_user){  // сообщение при просмотре вопросов пользователей
                AlertDialog.Builder builder = new AlertDialog.Builder(GetQuestion.this);
                builder.setMessage(getResources().getString(R.string.UserQestsetMessage3))
                        .setCancelable(false)
                        .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton2), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }

            //Отображение стилей старта
            wyr_text.setVisibility(View.VISIBLE);
            NextBut.setVisibility(View.INVISIBLE);
            progressBarA.setVisibility(View.VISIBLE);
            progressBarB.setVisibility(View.VISIBLE);
            // The answer buttons stay disabled until the load completes and NextButton fills a
            // question, so no answer can be sent for an empty question.
            ABut.setEnabled(false);
            BBut.setEnabled(false);

            NextBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextButton();
                }
            });

            ABut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    A_but_result();
                }
            });

            BBut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    B_but_result();
                }
            });

            imageButtonLike.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    myApplication.PlaySoundLike();

                    // Shows the liked count by passing questionRating plus one, so a question at
                    // 41 shows 42; the field keeps the server value.
                    setRating(questionRating + 1);

                    // анимация плавного исчезновения кнопки лайков и textViewRating
                    ObjectAnimator animLike = ObjectAnimator.ofFloat(imageButtonLike, View.ALPHA, 1f, 0f);
                    animLike.setDuration(2000);
                    animLike.start();
                    ObjectAnimator animRating = ObjectAnimator.ofFloat(textViewRating, View.ALPHA, 1f, 0f);
                    animRating.setDuration(2000);
                    animRating.start();
                    imageButtonLike.setEnabled(false);
                    textViewRating.setVisibility(View.INVISIBLE);

                    myApplication.SendRating(1);
                }
            });

            imageButtonComment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(GetQuestion.this, Comments.class);
                    startActivity(intent);
                }
            });

            nameUserButt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Logs an analytics event, then stores the author name in the application
                    // object before opening UserPage; the intent itself carries no extras.
                    myApplication.mFirebaseAnalytics.logEvent("UseNameUserButFromUserQuestions",null);
                    myApplication.nameUser = nameUser;
                    Intent intent = new Intent(GetQuestion.this, UserPage.class);
                    startActivity(intent);
                }
            });

            buttonOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismisses the achievement banner that openAchieveLayout made visible.
                    achieveMessageLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

    /**
     * Values up to 999 are shown as they are; above that the count is divided by 1000 and rounded
     * to a whole number that stays a double, so 1499 shows "1.0K" and 1500 shows "2.0K".
     */
    public void setRating(int questionRating) {
        if (questionRating>999){
            double result = questionRating/1000.0;
            result = Math.round(result);
            textViewRating.setText(result + "K");
        } else {
            Log.d(TAG, "GET QUESTIONsetRating = " +questionRating );
            textViewRating.setText(questionRating + "");
        }
    }

    /**
     * Called by the polling task; once the application reports the load complete it first drops
     * any pending poll, then shows the first question, hides the loading bars and starts any hint
     * due before the first answer.
     */
    public void CheckLoadQuestion() {
        Log.d(TAG, "GET QUESTIONmyApplication.load_question_is_complete = " +myApplication.load_question_is_complete );
        if(myApplication.load_question_is_complete){
            Log.d(TAG, "GET QUESTIONCheckLoadQuestion true");
            stopRepeatingMethod();
            NextButton();
            progressBarA.setVisibility(View.GONE);
            progressBarB.setVisibility(View.GONE);

            StartFingerAnim();
        }
    }

    //Проверка на получение Ачивки по количеству ответов
    public void CheckAchieveMessage(){

        Log.d(TAG, "$AchieveCheck achieve answers = " + myApplication.questionCount + "my lvl = " + myApplication.ach_answers_lvl);

        // Climbs a three-step answer achievement ladder: the current ach_answers_lvl picks which
        // threshold is tested, so each call can grant at most one level. At level 0 with
        // questionCount at or above NEED_ANSWERS_FOR_1_LVL, level 1 opens with a bronze tint;
        // levels 1 and 2 test the next thresholds with silver and gold. Any other level, including
        // 3, shows nothing.
        if(myApplication.ach_answers_lvl == 0 && myApplication.questionCount >= myApplication.NEED_ANSWERS_FOR_1_LVL){

            openAchieveLayout(1);

            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_answers) + " " + myApplication.NEED_ANSWERS_FOR_1_LVL + " " + getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));

        } else if(myApplication.ach_answers_lvl == 1 && myApplication.questionCount >= myApplication.NEED_ANSWERS_FOR_2_LVL){

            openAchieveLayout(2);

            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_answers) + " " + myApplication.NEED_ANSWERS_FOR_2_LVL + " " + getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));

        }else if(myApplication.ach_answers_lvl == 2 && myApplication.questionCount >= myApplication.NEED_ANSWERS_FOR_3_LVL){

            openAchieveLayout(3);

            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_answers) + " " + myApplication.NEED_ANSWERS_FOR_3_LVL + " " + getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));

        }
    }
    /**
     * Shows the banner, plays the sound and saves the new level through the application; the
     * caller fills in the description text and tint afterwards.
     */
    public void openAchieveLayout(int level){
        Log.d(TAG, "$Achievelevel " + level +" answers = " + myApplication.questionCount + "my lvl = " + myApplication.ach_answers_lvl);
        achieveMessageLayout.setVisibility(View.VISIBLE);
        myApplication.PlaySoundAchieve();
        myApplication.SetAchieveAnswersLvl(level); //сохранение уровня ачивки
    }

    // Метод для старта задачи проверки загрузки вопросов каждые 500 мсек.
    private void startRepeatingMethod() {
        Log.d(TAG, "#########старт цикла");
        // Each run checks the load; while it is incomplete the task reposts itself 500 ms later,
        // so the first check comes 500 ms after onCreate and checks go on until the load completes
        // or stopRepeatingMethod removes the pending post.
        runnable = new Runnable() {
            @Override
            public void run() {
                CheckLoadQuestion();
                Log.d(TAG, "#########итерация цикла");

                // Re-reads the flag after CheckLoadQuestion, which has already stopped polling and
                // shown the question if the load was done, so a completed load is not reposted.
                if(!myApplication.load_question_is_complete) {
                    Log.d(TAG, "#########итерация цикла false");
                    handler.postDelayed(this, 500); //  повторный вызов метода через 500 мсек.
                    tryCounter++;

                }
                // Trace: the counter is 2 after the first failed check, so 10 is reached on the
                // ninth failed check, about 4.5 s after start, and the toast then repeats every
                // ten further failures.
                if(!myApplication.load_question_is_complete && tryCounter % 10 == 0){ // каждые 10 неудачных попыток на экране выводим сообщение об отсутствии интернета
                    myApplication.PlaySoundInternetError();
                    Toast.makeText(GetQuestion.this, getResources().getString(R.string.str_error_not_internet), Toast.LENGTH_LONG).show();
                }
            }
        };

        // Запускаем задачу для первого повторения через 500 мсек.
        handler.postDelayed(runnable, 500);
    }

    // Метод для остановки повторения задачи
    private void stopRepeatingMethod() {
        // The null check covers calls made before polling was ever started; removing a task that
        // is no longer pending does nothing.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            Log.d(TAG, "#########остановил цикл");
        }
    }


        /**
         * Fills the screen with the question at index idQ of the shared list and returns every
         * control to the unanswered state; it serves both the first question after loading and the
         * Next button. With an empty list it shows a closing dialog instead.
         */
        public void NextButton (){

            myApplication.PlaySoundNextButton();

            // This runs before the new question appears. It marks as seen, and saves, every hint
            // that has already had its turn: the answer hint once an answer has been given.
            StopFingerAnim(); //остановка анимации пальчика для движения

            if (myApplication.arrQuestion.size() > 0) {

                Log.d(TAG, "GET QUESTIONarrQuestion.size()>0 = " + myApplication.arrQuestion.size());

                // All question fields come from the same list entry; the answer handlers later add
                // the player's own vote onto these copied totals.
                TextA.setText(myApplication.arrQuestion.get(idQ).get_textA());
                TextB.setText(myApplication.arrQuestion.get(idQ).get_textB());
                // SetProgressCount shrinks the option texts to 20 when the breakdown is shown, and
                // this resets them to 24 for each new question.
                TextA.setTextSize(24);
                TextB.setTextSize(24);

                // Stored in the shared application object as the id of the question now on screen.
                myApplication.lastServerIdQuestion = myApplication.arrQuestion.get(idQ).get_Id(); // получаем Id текущего вопроса

                Asum = myApplication.arrQuestion.get(idQ).get_sumA();
                Bsum = myApplication.arrQuestion.get(idQ).get_sumB();
                BsumM = myApplication.arrQuestion.get(idQ).get_sumBM();
                BsumW = myApplication.arrQuestion.get(idQ).get_sumBW();
                BsumO = myApplication.arrQuestion.get(idQ).get_sumBO();
                AsumM = myApplication.arrQuestion.get(idQ).get_sumAM();
                AsumW = myApplication.arrQuestion.get(idQ).get_sumAW();
                AsumO = myApplication.arrQuestion.get(idQ).get_sumAO();

                // Добавление рейтинга вопроса
                questionRating = myApplication.arrQuestion.get(idQ).getPositiveRating();
                Log.d(TAG, "GET QUESTIONquestionRating = " + questionRating);
                setRating(questionRating);

                // Указание количества комментов
                if (myApplication.lvl != myApplication.num_lvl_user){
                    myApplication.GetCommentsCount();
                }

                user_page_id = myApplication.arrQuestion.get(idQ).get_user_id(); //получаем id пользователя данного вопроса

                // When the id is blank, the stored author id, the name and the button text keep
                // the previous question's values, but ButResultAll repeats this check and keeps
                // the button hidden.
                if (!user_page_id.equals("") && !user_page_id.trim().isEmpty()) {
                    myApplication.user_page_id = user_page_id;
                    nameUser = myApplication.arrQuestion.get(idQ).get_userName();
                    nameUserButt.setText(nameUser);
                }

                // Resets to the unanswered layout: everything ButResultAll revealed is hidden and
                // the answer buttons are enabled again.
                wyr_text.setVisibility(View.VISIBLE);
                imageButtonLike.setVisibility(View.INVISIBLE);
                textViewRating.setVisibility(View.INVISIBLE);
                NextBut.setVisibility(View.INVISIBLE);
                resultA.setVisibility(View.INVISIBLE);
                resultB.setVisibility(View.INVISIBLE);
                nameUserButt.setVisibility(View.INVISIBLE);
                layoutSumB.setVisibility(View.INVISIBLE);
                layoutSumA.setVisibility(View.INVISIBLE);
                imageButtonComment.setVisibility(View.INVISIBLE);
                imageViewAnswerA.setVisibility(View.INVISIBLE);
                imageViewAnswerB.setVisibility(View.INVISIBLE);
                textViewCommentCount.setVisibility(View.INVISIBLE);
                ABut.setEnabled(true);
                BBut.setEnabled(true);

                //Запрос отзыва или отображение рекламы
                if(myApplication.is_review==0 && myApplication.questionCount % myApplication.count_rev == 0 && myApplication.questionCount != 0){
                    Log.d(TAG, "GET QUESTIONquestionCount" + myApplication.questionCount);
                    GetReview();
                } else {

                    myApplication.loadAndShowPageAds(GetQuestion.this); // загрузка и показ рекламы

                }

            } else {

                // Skipped when the screen is already finishing, so no dialog is attached to a
                // closing window.
                if(!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetQuestion.this);
                    builder.setTitle(getResources().getString(R.string.finishQestsetTitle))
                            .setMessage(getResources().getString(R.string.finishQestsetMessage))
                            .setCancelable(false)
                            .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton), new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                    // Closing the dialog leaves through onBackPressed, which stops
                                    // polling and returns to the main screen.
                                    onBackPressed();
                                }
                            });
                    builder.create().show();
                }

            }
        }

        /**
         * Counts the player's vote for A into the copied totals and the gender bucket, then
         * derives both percentages with integer division; B's share is 100 minus A's, so the pair
         * always adds to 100. Example: A 2 and B 4 before the tap give A 3, sum 7, A 300/7 = 42%
         * and B 58%.
         */
        public void A_but_result () {
            Asum++;

            imageViewAnswerA.setVisibility(View.VISIBLE);

            // Genders 1, 2 and 3 map to answer codes 1, 2 and 3; any other gender adds to no
            // bucket and leaves setAB at its previous value, which starts as null.
            if (myApplication.gender == 1) {
                AsumM++;
                setAB = "1";
            } else if (myApplication.gender == 2) {
                AsumW++;
                setAB = "2";
            } else if (myApplication.gender == 3) {
                AsumO++;
                setAB = "3";
            }

            sum = Asum + Bsum;

            if (Asum != 0) {
                Apersent = Asum * 100 / sum;
            } else {
                Apersent = 0;
            }

            Bpersent = 100 - Apersent;

            resultA.setText(Asum + " / " + Apersent + "%");
            resultB.setText(Bsum + " / " + Bpersent + "%");
            ButResultAll();
        }

        /**
         * Mirror of A_but_result for option B with codes 4 to 6. When A has no votes its share is
         * set to 0 directly; with A 0 and B 0 before the tap, sum is 1 and the labels read 0% and
         * 100%.
         */
        public void B_but_result () {
            Bsum++;

            imageViewAnswerB.setVisibility(View.VISIBLE);

            if (myApplication.gender == 1) {
                BsumM++;
                setAB = "4";
            } else if (myApplication.gender == 2) {
                BsumW++;
                setAB = "5";
            } else if (myApplication.gender == 3) {
                BsumO++;
                setAB = "6";
            }

            sum = Asum + Bsum;
            if (Asum != 0) {
                Apersent = Asum * 100 / sum;
            } else {
                Apersent = 0;
            }

            Bpersent = 100 - Apersent;

            resultA.setText(Asum + " / " + Apersent + "%");
            resultB.setText(Bsum + " / " + Bpersent + "%");
            ButResultAll();
        }


        /**
         * Shared tail of both answer handlers: sends the code, checks the achievement, stores the
         * answered question in the matching local record, draws the breakdown and reveals the
         * result controls. It relies on the caller having already set setAB and the totals.
         */
        public void ButResultAll () {

            myApplication.PlaySoundChooseOption();

            myApplication.SendAnswer(setAB);

            CheckAchieveMessage();


            // Author questions are saved with DBAddIDUser and offer the author link; regular
            // questions are saved with DBAddID and offer comments.
            if(myApplication.lvl == myApplication.num_lvl_user){

                myApplication.DBAddIDUser(false); // Сохраняем вопрос пользователя, на который ответил

                if (!user_page_id.equals("") && !user_page_id.trim().isEmpty()) {
                    nameUserButt.setVisibility(View.VISIBLE);
                }

            } else {
                myApplication.DBAddID(); // Сохраняем вопрос, на который ответил


                // Показываем кнопку комментариев, если это не вопрос от пользователя
                imageButtonComment.setVisibility(View.VISIBLE);

            }

            SetProgressCount();
            // Disabled so a second tap cannot send another answer for the same question;
            // NextButton enables them again.
            ABut.setEnabled(false);
            BBut.setEnabled(false);
            // Re-enabled here because a like on an earlier question left it disabled.
            imageButtonLike.setEnabled(true);
            NextBut.setVisibility(View.VISIBLE);
            wyr_text.setVisibility(View.INVISIBLE);
            resultA.setVisibility(View.VISIBLE);
            resultB.setVisibility(View.VISIBLE);

            imageButtonLike.setVisibility(View.VISIBLE);
            textViewRating.setVisibility(View.VISIBLE);
            textViewRating.setAlpha(1f); // a like on an earlier question faded it out

            // Fading in from 0 also undoes the fade-out left on the button by an earlier like.
            ObjectAnimator animLike = ObjectAnimator.ofFloat(imageButtonLike, View.ALPHA, 0f, 1f);
            animLike.setDuration(1000);
            animLike.start();
            ObjectAnimator animNext = ObjectAnimator.ofFloat(NextBut, View.ALPHA, 0f, 1f);
            animNext.setDuration(2000);
            animNext.start();

            resultA.startAnimation(animIn05);
            resultB.startAnimation(animIn05);

            // commentsCount is whatever the application holds when the answer is given; a count of
            // 0 leaves the label hidden as NextButton set it.
            if(myApplication.commentsCount > 0){
                textViewCommentCount.setVisibility(View.VISIBLE);
                textViewCommentCount.setText( myApplication.commentsCount + ""); //количество комментариев для данного вопроса
            }

            // Second hint check, for hints meant to appear after an answer, such as the like hint
            // once the count is 3.
            StartFingerAnim();

            }


        /**
         * For each option, the men's and other shares are whole percentages of that option's
         * total, and the women's bar takes the remainder so the three add to 100 when women voted.
         * Example for B with 7 votes split 3 men, 1 other, 3 women: 42%, 14% and 44%. Each bar is
         * set to its value and then animated from 0 to it over animBarduration with deceleration.
         */
        public void SetProgressCount () {
            layoutSumB.setVisibility(View.VISIBLE);
            layoutSumA.setVisibility(View.VISIBLE);
            TextA.setTextSize(20);
            TextB.setTextSize(20);

            if(BsumM != 0){
                progres = BsumM * 100 / Bsum;
            } else {
                progres = 0;
            }
            progressBarManB.setProgress(progres);
            textViewMpesentB.setText(progres + "%");

            ObjectAnimator objectAnimatorManB = ObjectAnimator.ofInt(progressBarManB, "progress", 0, progres); // более плавный вариант отображений прогрессов
            objectAnimatorManB.setDuration(animBarduration);
            objectAnimatorManB.setInterpolator(new DecelerateInterpolator());
            objectAnimatorManB.start();

            if(BsumO != 0){
                progres2 = BsumO * 100 / Bsum;
            } else {
                progres2 = 0;
            }
            progressBarOtherB.setProgress(progres2);
            textViewOpesentB.setText(progres2 + "%");
            ObjectAnimator objectAnimatorOtherB = ObjectAnimator.ofInt(progressBarOtherB, "progress", 0, progres2);
            objectAnimatorOtherB.setDuration(animBarduration);
            objectAnimatorOtherB.setInterpolator(new DecelerateInterpolator());
            objectAnimatorOtherB.start();

            // Uses progres and progres2 from the two bars above before progres is overwritten, so
            // this block must stay after them; with no women voters the bar shows 0 and the
            // remainder is not drawn.
            if(BsumW != 0){
                progres = 100 - progres - progres2;
            } else {
                progres = 0;
            }
            progressBarWomanB.setProgress(progres);
            textViewWpesentB.setText(progres + "%");
            ObjectAnimator objectAnimatorWomanB = ObjectAnimator.ofInt(progressBarWomanB, "progress", 0, progres);
            objectAnimatorWomanB.setDuration(animBarduration);
            objectAnimatorWomanB.setInterpolator(new DecelerateInterpolator());
            objectAnimatorWomanB.start();


            // Same scheme for option A; progres and progres2 are reused, so each B bar already has
            // its value set before they are overwritten.
            if (AsumM != 0) {
                progres = AsumM * 100 / Asum;
            } else {
                progres = 0;
            }

            progressBarManA.setProgress(progres);
            textViewMpesentA.setText(progres + "%");
            ObjectAnimator objectAnimatorManA = ObjectAnimator.ofInt(progressBarManA, "progress", 0, progres);
            objectAnimatorManA.setDuration(animBarduration);
            objectAnimatorManA.setInterpolator(new DecelerateInterpolator());
            objectAnimatorManA.start();

            if (AsumO != 0) {
                progres2 = AsumO * 100 / Asum;
            } else {
                progres2 = 0;
            }
            progressBarOtherA.setProgress(progres2);
            textViewOpesentA.setText(progres2 + "%");
            ObjectAnimator objectAnimatorOtherA = ObjectAnimator.ofInt(progressBarOtherA, "progress", 0, progres2);
            objectAnimatorOtherA.setDuration(animBarduration);
            objectAnimatorOtherA.setInterpolator(new DecelerateInterpolator());
            objectAnimatorOtherA.start();

            if (AsumW != 0) {
                progres = 100 - progres - progres2;
            } else {
                progres = 0;
            }

            progressBarWomanA.setProgress(progres);
            textViewWpesentA.setText(progres + "%");
            ObjectAnimator objectAnimatorWomanA = ObjectAnimator.ofInt(progressBarWomanA, "progress", 0, progres);
            objectAnimatorWomanA.setDuration(animBarduration);
            objectAnimatorWomanA.setInterpolator(new DecelerateInterpolator());
            objectAnimatorWomanA.start();
        }

        /**
         * Stops polling, opens the main screen and finishes this one explicitly before the default
         * back handling runs.
         */
        @Override
        public void onBackPressed () {
            stopRepeatingMethod();
            Intent intent = new Intent(GetQuestion.this, MainActivity_new.class);
            startActivity(intent);
            finish();

            super.onBackPressed();
        }

        //Функция запроса отзыва
        public void GetReview () {
            // Asks for a review: accepting calls rewSave and opens the review link from resources,
            // while declining only closes the dialog, so the prompt can return at the next
            // multiple of count_rev while is_review stays 0.
            AlertDialog.Builder builder = new AlertDialog.Builder(GetQuestion.this);
            builder.setMessage(getResources().getString(R.string.reviewMessage))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.reviewMessage1), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();

                            myApplication.rewSave();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getResources().getString(R.string.url_reviev)));
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.reviewMessage2), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }

        /**
         * animIn05 is the fade-in that ButResultAll runs on the result labels.
         */
        public void AnimON(){

            animIn05=AnimationUtils.loadAnimation(this, R.anim.anim_on_05);
            animIn1=AnimationUtils.loadAnimation(this, R.anim.anim_on_1);

        }


        // функция запуска анимации пальцев в зависимости от количества ответов
        private void StartFingerAnim(){
            Log.d(TAG, "@server@  StartFingerAnim myApplication.questionCount" + myApplication.questionCount);
            Log.d(TAG, "@server@  StartFingerAnim isGetAdviseAnswer" + isGetAdviseAnswer);
            Log.d(TAG, "@server@  StartFingerAnim isGetAdviseLike" + isGetAdviseLike);
            Log.d(TAG, "@server@  StartFingerAnim isGetAdviseComment" + isGetAdviseComment);

            // Each hint starts only at its exact answer count and only if not yet seen; its finger
            // is made visible and pulsed from transparent to opaque over 1 s, reversing forever.
            // Every started animator goes into fingerAnimators so onDestroy can cancel it;
            // StopFingerAnim only hides the finger views.
            if (!isGetAdviseAnswer && myApplication.questionCount == MIN_ANSWER_VALUE_FOR_ADVISE_ANSWER) {
                imageViewFingerA.setVisibility(View.VISIBLE);
                imageViewFingerB.setVisibility(View.VISIBLE);
                ObjectAnimator fadeA = ObjectAnimator.ofFloat(imageViewFingerA, View.ALPHA, 0f, 1f);
                fadeA.setDuration(1000);
                fadeA.setRepeatCount(ObjectAnimator.INFINITE); // Бесконечное повторение
                fadeA.setRepeatMode(ObjectAnimator.REVERSE); // Режим повтора - обратное повторение

                ObjectAnimator fadeB = ObjectAnimator.ofFloat(imageViewFingerB, View.ALPHA, 0f, 1f);
                fadeB.setDuration(1000);
                fadeB.setRepeatCount(ObjectAnimator.INFINITE); // Бесконечное повторение
                fadeB.setRepeatMode(ObjectAnimator.REVERSE); // Режим повтора - обратное повторение
                fadeA.start();
                fadeB.start();
                fingerAnimators.add(fadeA);
                fingerAnimators.add(fadeB);
            }
            if (!isGetAdviseLike && myApplication.questionCount == MIN_ANSWER_VALUE_FOR_ADVISE_LIKE) {
                imageViewFingerLike.setVisibility(View.VISIBLE);
                ObjectAnimator fadeLike = ObjectAnimator.ofFloat(imageViewFingerLike, View.ALPHA, 0f, 1f);
                fadeLike.setDuration(1000);
                fadeLike.setRepeatCount(ObjectAnimator.INFINITE); // Бесконечное повторение
                fadeLike.setRepeatMode(ObjectAnimator.REVERSE); // Режим повтора - обратное повторение
                fadeLike.start();
                fingerAnimators.add(fadeLike);
            }
            if (!isGetAdviseComment && myApplication.questionCount == MIN_ANSWER_VALUE_FOR_ADVISE_COMMENT) {
                imageViewFingerComment.setVisibility(View.VISIBLE);
                ObjectAnimator fadeComment = ObjectAnimator.ofFloat(imageViewFingerComment, View.ALPHA, 0f, 1f);
                fadeComment.setDuration(1000);
                fadeComment.setRepeatCount(ObjectAnimator.INFINITE); // Бесконечное повторение
                fadeComment.setRepeatMode(ObjectAnimator.REVERSE); // Режим повтора - обратное повторение
                fadeComment.start();
                fingerAnimators.add(fadeComment);
            }
        }


    // Метод для прекращения анимации пальца
        public void StopFingerAnim(){
            // The answer hint is shown before its answer, so it is marked as seen for good only once
            // the count has passed its value. The like and comment hints are shown after the answer
            // that reaches their value, so the count reaching it is enough.
            if (!isGetAdviseAnswer && myApplication.questionCount > MIN_ANSWER_VALUE_FOR_ADVISE_ANSWER) {
                // The in-memory flag is set as well, so StartFingerAnim skips this hint for the
                // rest of this run without rereading preferences.
                isGetAdviseAnswer = true;
                // clear() empties the whole preference file before the flag is written, which
                // loses nothing because the file holds only this key; apply() saves without
                // blocking the UI thread.
                sELearnAnswer.clear().putBoolean(KEY_SP_LEARN_ANSWER, true).apply();
                imageViewFingerA.setVisibility(View.INVISIBLE);
                imageViewFingerB.setVisibility(View.INVISIBLE);

            }
            if (!isGetAdviseLike && myApplication.questionCount >= MIN_ANSWER_VALUE_FOR_ADVISE_LIKE) {
                isGetAdviseLike = true;
                sELearnLike.clear().putBoolean(KEY_SP_LEARN_Like, true).apply();
                imageViewFingerLike.setVisibility(View.INVISIBLE);
            }
            if (!isGetAdviseComment && myApplication.questionCount >= MIN_ANSWER_VALUE_FOR_ADVISE_COMMENT) {
                isGetAdviseComment = true;
                sELearnComment.clear().putBoolean(KEY_SP_LEARN_Comment, true).apply();
                imageViewFingerComment.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        protected void onDestroy () {
            // Polling stops even when the screen is closed other than by Back (rotated, or by the
            // system) while still loading, and the hints' pulses end with the screen.
            stopRepeatingMethod();
            for (ObjectAnimator fade : fingerAnimators) fade.cancel();
            super.onDestroy();
        }

        /**
         * Pauses the shared music only when a player exists and is playing, so a missing or
         * stopped player is left alone.
         */
        @Override
        protected void onPause () {
            super.onPause();
            if (myApplication.mediaPlayer !=null && myApplication.mediaPlayer.isPlaying()) {
                myApplication.mediaPlayer.pause();
            }
        }

        /**
         * Restarts the shared music when the screen returns, matching the pause in onPause.
         */
        @Override
        protected void onResume () {
            super.onResume();
            if (myApplication.mediaPlayer !=null && !myApplication.mediaPlayer.isPlaying()) {
                myApplication.mediaPlayer.start();
            }
        }

    }

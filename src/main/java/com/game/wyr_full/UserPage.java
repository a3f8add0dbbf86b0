/*
 * Lists a user's personal questions and opens a popup where one can be answered or its results
 * viewed. onCreate calls myApplication.GetQuestions(true), then a main-thread Handler checks
 * myApplication.load_question_is_complete every 500 ms. Once it is true, RecyclerADD binds
 * arrQuestionPersonal to a new ImagesAdapterQuestions and the polling stops. OpenQuestion loads
 * the entry at idQ into the shared count fields (Asum, Bsum and their per-gender parts) and either
 * shows the stored split or enables the A/B buttons. A_but_result or B_but_result then add the
 * vote and hand off to ButResultAll, which sends the answer, refreshes the adapter and animates
 * the split bars; statusVisibleLayout tells onBackPressed whether Back only closes the popup.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class UserPage extends AppCompatActivity {
    // Объявляем переменные для прогрессбаров
    public ProgressBar progressBarMain, progressBarA, progressBarB,progressBarWomanB,progressBarWomanA,progressBarManB,progressBarManA,progressBarOtherB,progressBarOtherA;
    public TextView resultA, resultB,wyr_text, TextA,TextB,textViewAdd, textViewNoQuestion;
    public TextView textViewWpesentB,textViewWpesentA,textViewMpesentB,textViewMpesentA, textViewOpesentB, textViewOpesentA, textViewRating, textViewAchieveDescription;
    public TextView textViewNamePage;
    public ImageView imageViewAnswerB,imageViewAnswerA, imageViewAchAddQuest;
    public ImageButton imageButtonSubscribe, imageButtonAddQuestion, imageButtonLike;
    public Button ABut,BBut,butClose, buttonOk;
    public ConstraintLayout achieveMessageLayout, layoutSumB, layoutSumA, constraintlayoutGetQuestions;
    public ImagesAdapterQuestions imagesAdapterQuestions;
    public Animation animIn05, animIn1;
    /**
     * 1 while the question popup constraintlayoutGetQuestions is shown, 0 otherwise; OpenQuestion
     * sets it, butClose and onBackPressed clear it, and onBackPressed reads it.
     */
    public int statusVisibleLayout = 0;
    /**
     * Positive rating of the question opened last; the like handler shows questionRating+1 but
     * leaves this field unchanged.
     */
    public int questionRating = 0;
    /**
     * progres and progres2 are scratch values reused for each bar in turn; idQ is the index into
     * myApplication.arrQuestionPersonal that OpenQuestion, the like handler and the answer methods
     * all act on.
     */
    public int progres, progres2, x = 0, idQ = 0;
    public int Asum, Bsum, Apersent,Bpersent, sum, BsumM,BsumW,BsumO,AsumM,AsumW,AsumO; // количество ответов на опиньон и соотношение
    /**
     * Duration in milliseconds of each split-bar animation in SetProgresscount.
     */
    public int animBarduration = 2000;
    /**
     * Counts polling runs and starts at 1, so the first no-internet warning fires on the ninth
     * failed check (tryCounter becomes 10), about 4.5 s after start, and then on every tenth
     * failed check after that.
     */
    public int tryCounter = 1;
    MyApplication myApplication;
    /**
     * Answer code handed to SendAnswer: "1", "2" or "3" for choice A and "4", "5" or "6" for
     * choice B, by gender 1, 2 or 3.
     */
    public String setAB;
    /**
     * Polling task built in startRepeatingMethod; it is kept in a field so stopRepeatingMethod can
     * remove it.
     */
    private Runnable runnable;
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread and may update views
     * and show toasts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);

        // The shared application object holds the question list, the load flag, the user fields
        // (nick, nameUser, gender) and the sound helpers used throughout this screen.
        myApplication = (MyApplication)getApplication();
        // Start the shared background player if it exists and is idle; onPause and onResume keep
        // it in step with this screen.
        if(myApplication.mediaPlayer != null){
            if (!myApplication.mediaPlayer.isPlaying()){
                myApplication.mediaPlayer.start();
            }
        }
        myApplication.lvl = getResources().getInteger(R.integer.lvlUser);
        // Must run before polling starts and before any click, because it assigns every view
        // field, loads the animations and shows any pending achievement.
        addListenerOnButton();  // вызываем обработчик нажатий

        // Binding the list waits for load_question_is_complete, which the repeating check below
        // watches.
        myApplication.GetQuestions(true);
        startRepeatingMethod();
    }

    /**
     * Values above 999 are shown in thousands. Math.round gives a whole number that is stored in a
     * double, so 1500 becomes 1.5, rounds to 2 and shows "2.0K", while 1499 shows "1.0K". Smaller
     * values print as they are.
     */
    public void setRating(int i){
        if(i>999){
            double tmp = Math.round(i/1000.0);
            textViewRating.setText(tmp+"K");
        } else {
            Log.d(TAG,"GET QUESTIONsetRating = "+i);
            textViewRating.setText(""+i);
        };
    }
    /**
     * Each run checks the load flag first. While it is false the run re-posts itself after 500 ms
     * and counts the try; once it is true, CheckLoadQuestion binds the list and no new post is
     * made.
     */
    private void startRepeatingMethod() {
        runnable = new Runnable() {
            @Override
            public void run() {
                CheckLoadQuestion();
                if (!myApplication.load_question_is_complete) {
                    // Повторяем метод через определенное время
                    Log.d(TAG,"#########итерация цикла false");
                    handler.postDelayed(this, 500);
                    tryCounter++;
                };

                // The flag is read again after CheckLoadQuestion, so a load that finished during
                // this run gives no warning sound or toast.
                if(!myApplication.load_question_is_complete && tryCounter%10==0){
                    myApplication.PlaySoundInternetError();
                    Toast.makeText(UserPage.this,getResources().getString(R.string.str_error_not_internet), Toast.LENGTH_LONG).show();
                }
            }
        };
        // The first check waits 500 ms instead of running inline.
        handler.postDelayed(runnable, 500); // Начальная задержка перед первым выполнением метода
    }

        /**
         * Removing callbacks only drops a pending post; when called from inside run nothing is
         * queued yet, and the run simply does not re-post.
         */
        private void stopRepeatingMethod() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            Log.d(TAG,"######### user page остановил цикл");
        }
    }

    /**
     * Called from each polling run; once the load flag is true it binds the list and stops the
     * polling.
     */
    public void CheckLoadQuestion(){
        if(myApplication.load_question_is_complete) {
            RecyclerADD();// загрузили вопросы - применяем массив
            stopRepeatingMethod();
        };
    }

    /**
     * Looks up every view into the public fields, sets the startup visibility and wires the click
     * handlers; AnimON and CheckAchieveMessage are called only after the fields they use have been
     * assigned.
     */
    public void addListenerOnButton() {
        imageButtonSubscribe = findViewById(R.id.imageButtonSubscribe);
        imageButtonAddQuestion = findViewById(R.id.imageButtonAddQuestion);
        textViewNamePage = findViewById(R.id.textViewNamePage);
        textViewRating = findViewById(R.id.textViewRating);
        // The main bar, the subscribe button and the rating text start hidden.
        progressBarMain = findViewById(R.id.progressBarMain);progressBarMain.setVisibility(View.INVISIBLE);
        imageButtonSubscribe.setVisibility(View.INVISIBLE);
        textViewRating.setVisibility(View.INVISIBLE);
        buttonOk = findViewById(R.id.buttonOk);
        textViewAchieveDescription = findViewById(R.id.textViewAchieveDescription);
        imageViewAchAddQuest = findViewById(R.id.imageViewAchAddQuest);
        achieveMessageLayout = findViewById(R.id.achieveMessageLayout);
        // The question popup starts hidden; OpenQuestion shows it.
        constraintlayoutGetQuestions = findViewById(R.id.constraintlayoutGetQuestions); constraintlayoutGetQuestions.setVisibility(View.INVISIBLE);
        butClose = findViewById(R.id.butClose);
        ABut = findViewById(R.id.buttonA);
        BBut = findViewById(R.id.buttonB);
        TextA = findViewById(R.id.textViewA);// текст выбора А
        TextB = findViewById(R.id.textViewB);// текст выбора B
        imageViewAnswerB = findViewById(R.id.imageViewAnswerB);// картинка здесь  2
        imageViewAnswerA = findViewById(R.id.imageViewAnswerA);// картинка здесь
        resultA = findViewById(R.id.textAResult);// результат А
        resultB = findViewById(R.id.textBResult);// результат B
        wyr_text = findViewById(R.id.textViewWYR);// текст ибо
        textViewAdd = findViewById(R.id.textViewAdd);// текст предложить вопрос
        textViewNoQuestion = findViewById(R.id.textViewNoQuestion);// вопросы отсутствуют
        progressBarA = findViewById(R.id.progressBar3);// прогресс для А
        progressBarB = findViewById(R.id.progressBar4);// прогресс для B
        progressBarWomanB = findViewById(R.id.progressBarWomanB);// соотношение пол
        progressBarWomanA = findViewById(R.id.progressBarWomanA);
        progressBarOtherB = findViewById(R.id.progressBarOtherB);// соотношение орг
        progressBarOtherA = findViewById(R.id.progressBarOtherA);
        progressBarManB = findViewById(R.id.progressBarManB);// соотношение м
        progressBarManA = findViewById(R.id.progressBarManA);
        textViewOpesentB = findViewById(R.id.textViewOpesentB);// текст соотношение орг
        textViewOpesentA = findViewById(R.id.textViewOpesentA);
        textViewMpesentB = findViewById(R.id.textViewMpesentB);// текст соотношение м
        textViewMpesentA = findViewById(R.id.textViewMpesentA);
        textViewWpesentB = findViewById(R.id.textViewWpesentB);// текст соотношение пол
        textViewWpesentA = findViewById(R.id.textViewWpesentA);
        layoutSumB = findViewById(R.id.layoutSumB);// лейаут соотношений для В
        layoutSumA = findViewById(R.id.layoutSumA);
        imageButtonLike = findViewById(R.id.imageButtonLike);
        layoutSumB.setVisibility(View.INVISIBLE);
        layoutSumA.setVisibility(View.INVISIBLE);
        imageViewAnswerA.setVisibility(View.INVISIBLE);     // скрываем картинки
        imageViewAnswerB.setVisibility(View.INVISIBLE);
        imageButtonLike.setVisibility(View.INVISIBLE);
        progressBarA.setVisibility(View.INVISIBLE);
        progressBarB.setVisibility(View.INVISIBLE);
        // When nameUser differs from nick, the title shows nameUser and the add-question button
        // and its caption are hidden.
        if(!Objects.equals(myApplication.nameUser, myApplication.nick)){textViewNamePage.setText(myApplication.nameUser);imageButtonAddQuestion.setVisibility(View.INVISIBLE);textViewAdd.setVisibility(View.INVISIBLE);};
        // animIn05 must be loaded before ButResultAll starts it on the result texts.
        AnimON();
        CheckAchieveMessage();
        imageButtonAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Polling is stopped before this activity finishes, so the runnable is not posted
                // again after it has gone.
                stopRepeatingMethod();
                final Intent intent = new Intent(UserPage.this, UserQuestion.class);
                startActivity(intent);
                finish();
            }
        });
        // прячем выплывающее окошко
        butClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag lets Back leave the screen again instead of only closing the
                // popup.
                constraintlayoutGetQuestions.setVisibility(View.INVISIBLE);
                statusVisibleLayout=0;
            }
        });
        // обработка нажатий кнопок
        ABut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A_but_result();
            }
        });
        BBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                B_but_result();
            }
        });
 // лайкнули вопрос
        imageButtonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows rating+1 and stores it on the entry at idQ, then refreshes the adapter;
                // questionRating itself stays the same. The button is disabled below, and
                // ButResultAll is the only place that enables it again.
                setRating(questionRating+1);
                myApplication.arrQuestionPersonal.get(idQ).set_rating(questionRating+1);
                imagesAdapterQuestions.setList(myApplication.arrQuestionPersonal); // пересобираем массив в адаптере
                // The like button and the rating both fade to transparent over 2 s; OpenQuestion
                // and ButResultAll set the rating's alpha back to 1.
                ObjectAnimator animLike = ObjectAnimator.ofFloat(imageButtonLike, View.ALPHA, 1.0f, 0.0f);
                animLike.setDuration(2000);
                animLike.start();
                ObjectAnimator animRating = ObjectAnimator.ofFloat(textViewRating, View.ALPHA, 1.0f, 0.0f);
                animRating.setDuration(2000);
                animRating.start();
                myApplication.PlaySoundLike();
                imageButtonLike.setEnabled(false);
                myApplication.SendRating(1);
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                achieveMessageLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds a vertical list with a new ImagesAdapterQuestions over arrQuestionPersonal. The like
     * and answer handlers call setList on this adapter, so it has to exist before they run.
     */
    public void RecyclerADD(){
        RecyclerView recyclerView =findViewById(R.id.rvPlayers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        imagesAdapterQuestions = new ImagesAdapterQuestions();
        recyclerView.setAdapter(imagesAdapterQuestions);
        imagesAdapterQuestions.setList(myApplication.arrQuestionPersonal);
        // The no-questions notice is shown only when the list is empty and nameUser differs from
        // nick.
        if (myApplication.arrQuestionPersonal.isEmpty() && !Objects.equals(myApplication.nameUser, myApplication.nick)) {textViewNoQuestion.setVisibility(View.VISIBLE);};
    };

    /**
     * Opens the popup for the entry at idQ. An entry whose get_answered() is above zero shows its
     * stored counts and split with both buttons disabled. Otherwise the texts are shown at size
     * 24, results, like and close are hidden, and both buttons are enabled for a choice.
     */
    public void OpenQuestion() {
        constraintlayoutGetQuestions.setVisibility(View.VISIBLE);
        statusVisibleLayout=1; // флаг всплывающего окна для кнопки назад
        // The analytics event is logged only when nick and nameUser differ.
        if (!Objects.equals(myApplication.nick, myApplication.nameUser)) myApplication.mFirebaseAnalytics.logEvent("OpenPersonalQuestion", null);
        imageViewAnswerA.setVisibility(View.INVISIBLE); imageViewAnswerB.setVisibility(View.INVISIBLE);
        questionRating = myApplication.arrQuestionPersonal.get(idQ).getPositiveRating();
        setRating(questionRating);
        int thisAnswered = myApplication.arrQuestionPersonal.get(idQ).get_answered();
        if (thisAnswered > 0) {    // на вопрос были ответы - все как обычно
            myApplication.lastServerIdQuestion = myApplication.arrQuestionPersonal.get(idQ).get_Id();
            // All eight counters go into the fields shared with A_but_result, B_but_result and
            // SetProgresscount.
            Asum = myApplication.arrQuestionPersonal.get(idQ).get_sumA();Bsum = myApplication.arrQuestionPersonal.get(idQ).get_sumB();BsumM = myApplication.arrQuestionPersonal.get(idQ).get_sumBM();BsumW = myApplication.arrQuestionPersonal.get(idQ).get_sumBW();BsumO = myApplication.arrQuestionPersonal.get(idQ).get_sumBO();AsumM = myApplication.arrQuestionPersonal.get(idQ).get_sumAM();AsumW = myApplication.arrQuestionPersonal.get(idQ).get_sumAW();AsumO = myApplication.arrQuestionPersonal.get(idQ).get_sumAO();
            // Integer division for A, with B as the remainder, keeps the pair at 100: Asum 3 and
            // Bsum 1 give sum 4, A 75% and B 25%. With no answers both are 0.
            sum = Asum + Bsum;if (sum != 0) {if (Asum != 0) {Apersent = (Asum * 100) / sum;} else {Apersent = 0;};Bpersent = 100 - Apersent;} else {Apersent = 0;Bpersent = 0;}
            layoutSumB.setVisibility(View.VISIBLE);layoutSumA.setVisibility(View.VISIBLE);TextA.setTextSize(20);TextB.setTextSize(20);
            // мужчинам в процентах
            if (BsumM != 0) {progres = (BsumM * 100) / Bsum;} else {progres = 0;};
            // Within B, the men and other shares are truncated percentages of Bsum.
            progressBarManB.setProgress(progres);
            textViewMpesentB.setText(progres + "%");
            // остальным в процентах
            if (BsumO != 0) {progres2 = (BsumO * 100) / Bsum;} else {progres2 = 0;};
            progressBarOtherB.setProgress(progres2);
            textViewOpesentB.setText(progres2 + "%");
            // женщинам в процентах
            if (BsumW != 0) {progres = 100 - progres - progres2;} else {progres = 0;};
            // Women get the remainder 100 − men − other whenever BsumW is non-zero, so the three
            // add to 100: BsumM 1, BsumO 1 and BsumW 1 give 33, 33 and 34. progres must still hold
            // the men's share at that point, which is why the men's bar and text are set first.
            progressBarWomanB.setProgress(progres);
            textViewWpesentB.setText(progres + "%");
            // мужчинам в процентах
            if (AsumM != 0) {progres = (AsumM * 100) / Asum;} else {progres = 0;};
            // The A side repeats the same rule with Asum as the base.
            progressBarManA.setProgress(progres);
            textViewMpesentA.setText(progres + "%");
            // остальным в процентах
            if (AsumO != 0) {progres2 = (AsumO * 100) / Asum;} else {progres2 = 0;};
            progressBarOtherA.setProgress(progres2);
            textViewOpesentA.setText(progres2 + "%");
            // женщинам в процентах
            if (AsumW != 0) {progres = 100 - progres - progres2;} else {progres = 0;}
            progressBarWomanA.setProgress(progres);
            textViewWpesentA.setText(progres + "%");
            // текст на кнопках
            TextA.setText(myApplication.arrQuestionPersonal.get(idQ).get_textA());
            TextB.setText(myApplication.arrQuestionPersonal.get(idQ).get_textB());
            resultA.setText(Asum + " / " + Apersent + "%");
            resultB.setText(Bsum + " / " + Bpersent + "%");
            wyr_text.setVisibility(View.INVISIBLE);
            // An unanswered question opened before hid these, and a like faded the rating out.
            resultA.setVisibility(View.VISIBLE); resultB.setVisibility(View.VISIBLE);
            textViewRating.setVisibility(View.VISIBLE); textViewRating.setAlpha(1f);
            butClose.setVisibility(View.VISIBLE);
            ABut.setEnabled(false);BBut.setEnabled(false); //выключаем доступность кнопок
        } else { //на вопрос не отвечали
                TextA.setText(myApplication.arrQuestionPersonal.get(idQ).get_textA());TextB.setText(myApplication.arrQuestionPersonal.get(idQ).get_textB());TextA.setTextSize(24);TextB.setTextSize(24);// заполняем вопросам тексты
                myApplication.lastServerIdQuestion = myApplication.arrQuestionPersonal.get(idQ).get_Id(); // записыали id на сервере
                // The counts are loaded while hidden so that a vote from A_but_result or
                // B_but_result is added to the stored totals.
                Asum = myApplication.arrQuestionPersonal.get(idQ).get_sumA(); Bsum = myApplication.arrQuestionPersonal.get(idQ).get_sumB();BsumM = myApplication.arrQuestionPersonal.get(idQ).get_sumBM();BsumW = myApplication.arrQuestionPersonal.get(idQ).get_sumBW();BsumO = myApplication.arrQuestionPersonal.get(idQ).get_sumBO();AsumM = myApplication.arrQuestionPersonal.get(idQ).get_sumAM();AsumW = myApplication.arrQuestionPersonal.get(idQ).get_sumAW();AsumO = myApplication.arrQuestionPersonal.get(idQ).get_sumAO();
                // With close hidden, an unanswered popup can only be dismissed with Back.
                butClose.setVisibility(View.INVISIBLE);
                wyr_text.setVisibility(View.VISIBLE);
                imageButtonLike.setVisibility(View.INVISIBLE);
                textViewRating.setVisibility(View.INVISIBLE);
                resultA.setVisibility(View.INVISIBLE); resultB.setVisibility(View.INVISIBLE);
                layoutSumB.setVisibility(View.INVISIBLE);layoutSumA.setVisibility(View.INVISIBLE);
                ABut.setEnabled(true);BBut.setEnabled(true);
        }
    }

    /**
     * Adds one vote for A to the shared fields, marks the entry at idQ and picks answer code "1",
     * "2" or "3" from gender; any other gender value leaves setAB as it was. It then updates the
     * totals text and hands off to ButResultAll.
     */
    public void A_but_result() {
        Asum = Asum + 1;
        myApplication.arrQuestionPersonal.get(idQ).set_answered(1);// добавляем 1 ответ выбор А
        imageViewAnswerA.setVisibility(View.VISIBLE);
        if(myApplication.gender==1){
            AsumM = AsumM+1;
            setAB = "1";

        } else if(myApplication.gender==2){
            AsumW = AsumW+1;
            setAB = "2";

        } else if(myApplication.gender==3){
            AsumO = AsumO+1;
            setAB = "3";
        }
        sum = Asum + Bsum;
        // Asum is at least 1 here: Asum 1 and Bsum 3 give sum 4, A 25% and B 75%.
        if (Asum != 0) {Apersent = (Asum * 100) / sum;} else {Apersent = 0;}
        Bpersent = 100 - Apersent;

        resultA.setText(Asum + " / " + Apersent+"%");
        resultB.setText(Bsum + " / " + Bpersent+"%");

            ButResultAll();
    }
    /**
     * Mirror of A_but_result for choice B, using answer codes "4", "5" and "6".
     */
    public void B_but_result() {
        Bsum = Bsum + 1;
        myApplication.arrQuestionPersonal.get(idQ).set_answered(2);// добавляем 1 ответ выбор Б
        imageViewAnswerB.setVisibility(View.VISIBLE);
        if(myApplication.gender==1){
            BsumM = BsumM+1;
            setAB = "4";

        } else if(myApplication.gender==2){
            BsumW = BsumW+1;
            setAB = "5";

        } else if(myApplication.gender==3){
            BsumO = BsumO+1;
            setAB = "6";
        }
        sum = Asum + Bsum;
        // Asum can be 0 here, which gives A 0% and B 100%.
        if (Asum != 0) {Apersent = (Asum * 100) / sum;} else {Apersent = 0;}
        Bpersent = 100 - Apersent;

        resultA.setText(Asum + " / " + Apersent+"%");
        resultB.setText(Bsum + " / " + Bpersent+"%");

            ButResultAll();


    }
    /**
     * Shared tail of both answers: sends setAB, updates the entry and refreshes the adapter,
     * animates the split, then switches the popup to results mode with like enabled and the close
     * button and like fading in.
     */
    public void ButResultAll(){
        myApplication.PlaySoundChooseOption();
        myApplication.SendAnswer(setAB);//отправили выбор на сервер
        myApplication.arrQuestionPersonal.get(idQ).set_answered(1);
        myApplication.DBAddIDUser(true);
        // setList runs after the entry has been updated, so the list shows the new state.
        imagesAdapterQuestions.setList(myApplication.arrQuestionPersonal);
        // отметили ответили - пересобрали адаптер
        SetProgresscount();
        ABut.setEnabled(false);BBut.setEnabled(false);imageButtonLike.setEnabled(true);
        butClose.setVisibility(View.VISIBLE);wyr_text.setVisibility(View.INVISIBLE);
        resultA.setVisibility(View.VISIBLE); resultB.setVisibility(View.VISIBLE);
        // The alpha is reset because a like on an earlier question faded the rating to 0.
        imageButtonLike.setVisibility(View.VISIBLE); textViewRating.setVisibility(View.VISIBLE); textViewRating.setAlpha(1f);
        ObjectAnimator animLike = ObjectAnimator.ofFloat(imageButtonLike, View.ALPHA, 0.0f, 1.0f);
        animLike.setDuration(1000);
        animLike.start();
        ObjectAnimator animClose = ObjectAnimator.ofFloat(butClose, View.ALPHA, 0.0f, 1.0f);
        animClose.setDuration(2000);
        animClose.start();
        resultA.startAnimation(animIn05); resultB.startAnimation(animIn05); // делаем проявление цифр и процентов
    }
    /**
     * Uses the same split arithmetic as OpenQuestion, but each bar then animates from 0 to its
     * value over animBarduration ms with deceleration.
     */
    public void SetProgresscount() {
        layoutSumB.setVisibility(View.VISIBLE);
        layoutSumA.setVisibility(View.VISIBLE);
        TextA.setTextSize(20);
        TextB.setTextSize(20);

        // мужчинам в процентах
        if (BsumM != 0) {
            progres = (BsumM * 100) / Bsum;
        } else {
            progres = 0;
        };
        progressBarManB.setProgress(progres);
        textViewMpesentB.setText(progres + "%");
        // The animator starts from 0, so the value set just above is replaced by the animated one
        // until it reaches progres.
        ObjectAnimator objectAnimatorManB = ObjectAnimator.ofInt(progressBarManB, "progress", 0,progres);
        objectAnimatorManB.setDuration(animBarduration);
        objectAnimatorManB.setInterpolator(new DecelerateInterpolator());
        objectAnimatorManB.start();

        // остальным в процентах
        if (BsumO != 0) {
            progres2 = (BsumO * 100) / Bsum;
        } else {
            progres2 = 0;
        };
        progressBarOtherB.setProgress(progres2);
        textViewOpesentB.setText(progres2 + "%");
        ObjectAnimator objectAnimatorOtherB = ObjectAnimator.ofInt(progressBarOtherB, "progress", 0,progres2);
        objectAnimatorOtherB.setDuration(animBarduration);
        objectAnimatorOtherB.setInterpolator(new DecelerateInterpolator());
        objectAnimatorOtherB.start();

        // женщинам в процентах
        if (BsumW != 0) {
            // progres still holds the men's share here, so women get the remainder and the B bars
            // add to 100.
            progres = 100-progres-progres2;
        } else {
            progres = 0;
        };
        progressBarWomanB.setProgress(progres);
        textViewWpesentB.setText(progres+"%");
        ObjectAnimator objectAnimatorWomanB = ObjectAnimator.ofInt(progressBarWomanB, "progress", 0,progres);
        objectAnimatorWomanB.setDuration(animBarduration);
        objectAnimatorWomanB.setInterpolator(new DecelerateInterpolator());
        objectAnimatorWomanB.start();

        // мужчинам в процентах
        if (AsumM != 0) {
            progres = (AsumM * 100) / Asum;
        } else {
            progres = 0;
        };
        progressBarManA.setProgress(progres);
        textViewMpesentA.setText(progres + "%");
        ObjectAnimator objectAnimatorManA = ObjectAnimator.ofInt(progressBarManA, "progress", 0,progres);
        objectAnimatorManA.setDuration(animBarduration);
        objectAnimatorManA.setInterpolator(new DecelerateInterpolator());
        objectAnimatorManA.start();

        // остальным в процентах
        if (AsumO != 0) {
            progres2 = (AsumO * 100) / Asum;
        } else {
            progres2 = 0;
        };
        progressBarOtherA.setProgress(progres2);
        textViewOpesentA.setText(progres2 + "%");
        ObjectAnimator objectAnimatorOtherA = ObjectAnimator.ofInt(progressBarOtherA, "progress", 0,progres2);
        objectAnimatorOtherA.setDuration(animBarduration);
        objectAnimatorOtherA.setInterpolator(new DecelerateInterpolator());
        objectAnimatorOtherA.start();

        // женщинам в процентах
        if (AsumW != 0) {
            // Same remainder rule on the A side, using the A men's share still in progres.
            progres = 100-progres-progres2;
        } else {
            progres = 0;
        };
        progressBarWomanA.setProgress(progres);
        textViewWpesentA.setText(progres+"%");
        ObjectAnimator objectAnimatorWomanA = ObjectAnimator.ofInt(progressBarWomanA, "progress", 0,progres);
        objectAnimatorWomanA.setDuration(animBarduration);
        objectAnimatorWomanA.setInterpolator(new DecelerateInterpolator());
        objectAnimatorWomanA.start();
    };

    /**
     * Must run before ButResultAll, which starts animIn05 on the result texts.
     */
    public void AnimON(){
        animIn05 = AnimationUtils.loadAnimation(this, R.anim.anim_on_05);
        animIn1 = AnimationUtils.loadAnimation(this, R.anim.anim_on_1);
    };
    /**
     * Shows at most one achievement per call. The branch depends on the current ach_questions_lvl
     * (0, 1 or 2) and passes once count_add_questions reaches that level's threshold. For example,
     * level 0 with the count at NEED_ADD_QUESTION_FOR_1_LVL opens level 1 with a bronze tint; no
     * branch exists for level 3 or above.
     */
    public void CheckAchieveMessage(){
        Log.d(TAG,"$AchieveCheck achieve question = "+myApplication.count_add_questions+"my lvl = "+myApplication.ach_questions_lvl);
        if(myApplication.ach_questions_lvl==0 && (myApplication.count_add_questions >= myApplication.NEED_ADD_QUESTION_FOR_1_LVL)){
            openAchieveLayout(1);
            // The description joins the threshold between two string resources and is set after
            // openAchieveLayout has shown the panel.
            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_add_questions)+" "+myApplication.NEED_ADD_QUESTION_FOR_1_LVL+" "+getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAchAddQuest.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        } else if (myApplication.ach_questions_lvl==1 && (myApplication.count_add_questions >= myApplication.NEED_ADD_QUESTION_FOR_2_LVL)) {
            openAchieveLayout(2);
            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_add_questions)+" "+myApplication.NEED_ADD_QUESTION_FOR_2_LVL+" "+getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAchAddQuest.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        } else if(myApplication.ach_questions_lvl==2 && (myApplication.count_add_questions >= myApplication.NEED_ADD_QUESTION_FOR_3_LVL)) {
            openAchieveLayout(3);
            textViewAchieveDescription.setText(getResources().getString(R.string.achieve_desc_add_questions)+" "+myApplication.NEED_ADD_QUESTION_FOR_3_LVL+" "+getResources().getString(R.string.NeedQestsetMessage2));
            imageViewAchAddQuest.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }
    };

    /**
     * Shows the achievement panel, plays the sound and stores level i through
     * SetAchieveAddQuestionsLvl; buttonOk hides the panel again.
     */
    public void openAchieveLayout(int i){
    Log.d(TAG,"$Achieve /open / level "+i+" question = "+myApplication.count_add_questions+"my lvl = "+myApplication.ach_questions_lvl);
    achieveMessageLayout.setVisibility(View.VISIBLE);
    myApplication.PlaySoundAchieve();
    // записать в ячейку ачивы новый уровень
        myApplication.SetAchieveAddQuestionsLvl(i);
    }

@Override
public void onBackPressed() {
    // While the popup is open, Back only closes it and clears the flag; otherwise polling stops
    // and the activity finishes.
    if(statusVisibleLayout==1) {constraintlayoutGetQuestions.setVisibility(View.INVISIBLE); statusVisibleLayout=0;} else {stopRepeatingMethod(); finish(); super.onBackPressed();}
}

    // Closed other than by Back (rotated, or by the system) while the questions are still loading.
    @Override
    protected void onDestroy() {
        stopRepeatingMethod();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the shared player while this screen is hidden; onResume starts it again if it is
        // idle.
        if(myApplication.mediaPlayer != null){
            if (myApplication.mediaPlayer.isPlaying()){
                myApplication.mediaPlayer.pause();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(myApplication.mediaPlayer != null){
            if (!myApplication.mediaPlayer.isPlaying()){
                myApplication.mediaPlayer.start();
            }
        }
    }

}

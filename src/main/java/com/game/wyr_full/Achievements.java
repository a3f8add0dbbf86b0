/*
 * Shows the player's nickname and progress on three achievement tracks (questions added, comments
 * written, answers given), all read from the shared MyApplication object. onCreate binds the views
 * and wires a panel for changing the nickname. It then tints the three badges by level and writes
 * each track's progress text. The background music is MyApplication's mediaPlayer, so this screen
 * only starts it in onCreate and onResume and pauses it in onPause.
 */
package com.game.wyr_full;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

public class Achievements extends AppCompatActivity {
    /**
     * Assigned first in onCreate; both click listeners and both Set methods read nickname, gender,
     * levels, counters and the player from it.
     */
    MyApplication myApplication;

    private Button buttonChangeNick, buttonOk;
    private TextView textViewNick, textViewQuestions, textViewComments, textViewAnswers;
    private ImageView imageViewAch_comment, imageViewAch_answer, imageViewAch_question;
    private EditText editTextTextPersonName;
    /**
     * Nickname panel: buttonChangeNick shows it, and it is hidden again only after a nickname
     * passes all three checks in buttonOk's listener.
     */
    private ConstraintLayout LayoutReg;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

        myApplication = (MyApplication) getApplication();
        //включаем музыку, если она выключена
        if(myApplication.mediaPlayer != null && !myApplication.mediaPlayer.isPlaying())
            myApplication.mediaPlayer.start();


        imageViewAch_comment = findViewById(R.id.imageViewAch_comment);
        imageViewAch_answer = findViewById(R.id.imageViewAch_answer);
        imageViewAch_question = findViewById(R.id.imageViewAch_question);

        textViewAnswers = findViewById(R.id.textViewAnswers);
        textViewQuestions = findViewById(R.id.textViewQuestions);
        textViewComments = findViewById(R.id.textViewComments);


        textViewNick = findViewById(R.id.textViewNick);
        buttonChangeNick = findViewById(R.id.buttonChangeNick);
        buttonOk = findViewById(R.id.buttonOk);
        LayoutReg = findViewById(R.id.LayoutReg);
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName);


        textViewNick.setText(myApplication.nick);


        buttonChangeNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutReg.setVisibility(View.VISIBLE);
            } });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, each with its own message. Empty text gives regEror_nick
                // and 1 to 4 characters give regEror_nick2 (length must exceed 4, so "abcd" fails
                // and "abcde" passes). A gender of 0 gives regEror_gender.
                if(editTextTextPersonName.getText().length()!=0) {
                    if(editTextTextPersonName.getText().length()>4){
                        if (myApplication.gender!=0) {
                            String nick = editTextTextPersonName.getText().toString();
                            // After saving, the change is logged with no parameters and the
                            // top-users data is updated. The label then shows myApplication.nick
                            // rather than the typed string, so it reflects whatever saveNick left
                            // there.
                            myApplication.saveNick(nick);
                            myApplication.mFirebaseAnalytics.logEvent("ChangeNick", null);
                            myApplication.updateTopUsers();
                            textViewNick.setText(myApplication.nick);
                            LayoutReg.setVisibility(View.INVISIBLE);
                        }else{Toast.makeText(Achievements.this, getResources().getString(R.string.regEror_gender), Toast.LENGTH_SHORT).show();}
                    }else{Toast.makeText(Achievements.this, getResources().getString(R.string.regEror_nick2), Toast.LENGTH_SHORT).show();}
                }else {
                    Toast.makeText(Achievements.this, getResources().getString(R.string.regEror_nick), Toast.LENGTH_SHORT).show();
                } }
        });

        // Both run once per creation; onResume does not call them, so progress made while this
        // screen is paused appears only when it is created again.
        SetAchievesColor();
        SetAchievesText();
    } //конец OnCreate

    /**
     * Levels 1, 2 and 3 give bronze, silver and gold, as on the main menu. Any other value keeps
     * the layout's own background tint.
     */
    public void SetAchievesColor(){
        // Each track is checked on its own, so one badge can be gold while another keeps its
        // default. ColorStateList.valueOf gives one colour for every view state.
        if(myApplication.ach_questions_lvl ==1){
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        }
        else if(myApplication.ach_questions_lvl ==2){
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        }
        else if(myApplication.ach_questions_lvl ==3){
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }


        if(myApplication.ach_comments_lvl ==1){
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        }
        else if(myApplication.ach_comments_lvl ==2){
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        }
        else if(myApplication.ach_comments_lvl ==3){
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }

        if(myApplication.ach_answers_lvl ==1){
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        }
        else if(myApplication.ach_answers_lvl ==2){
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        }
        else if(myApplication.ach_answers_lvl ==3){
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }
    }//SetAchievesColor

    /**
     * Shows progress toward the next level. At levels 0, 1 and 2 the text is the counter, a slash,
     * the target for level 1, 2 or 3, two spaces and the label. Any other level shows
     * str_get_achieve. For example, 7 added questions at level 1 read 7, a slash,
     * NEED_ADD_QUESTION_FOR_2_LVL, then the label.
     */
    public void SetAchievesText(){

        if(myApplication.ach_questions_lvl ==0)
        {
            textViewQuestions.setText(myApplication.count_add_questions + "/" + myApplication.NEED_ADD_QUESTION_FOR_1_LVL +"  "+
                    getString(R.string.str_add_question));
        }
        else if(myApplication.ach_questions_lvl==1)
        {
            textViewQuestions.setText(myApplication.count_add_questions + "/" +myApplication.NEED_ADD_QUESTION_FOR_2_LVL +"  "+
                    getString(R.string.str_add_question));
        }
        else if(myApplication.ach_questions_lvl==2)
        {
            textViewQuestions.setText(myApplication.count_add_questions + "/" +myApplication.NEED_ADD_QUESTION_FOR_3_LVL +"  "+
                    getString(R.string.str_add_question));
        }
        else{ textViewQuestions.setText(getString(R.string.str_get_achieve));}


        if(myApplication.ach_comments_lvl ==0)
        {
            textViewComments.setText(myApplication.count_comments + "/" + myApplication.NEED_COMMENTS_FOR_1_LVL +"  "+
                    getString(R.string.str_enter_comment));
        }
        else if(myApplication.ach_comments_lvl==1)
        {
            textViewComments.setText(myApplication.count_comments + "/" +myApplication.NEED_COMMENTS_FOR_2_LVL +"  "+
                    getString(R.string.str_enter_comment));
        }
        else if(myApplication.ach_comments_lvl==2)
        {
            textViewComments.setText(myApplication.count_comments + "/" +myApplication.NEED_COMMENTS_FOR_3_LVL +"  "+
                    getString(R.string.str_enter_comment));
        }
        else{ textViewComments.setText(getString(R.string.str_get_achieve));}


        // The answers track counts progress with questionCount.
        if(myApplication.ach_answers_lvl ==0)
        {
            textViewAnswers.setText(myApplication.questionCount + "/" + myApplication.NEED_ANSWERS_FOR_1_LVL +"  "+
                    getString(R.string.str_your_answers));
        }
        else if(myApplication.ach_answers_lvl==1)
        {
            textViewAnswers.setText(myApplication.questionCount + "/" +myApplication.NEED_ANSWERS_FOR_2_LVL +"  "+
                    getString(R.string.str_your_answers));
        }
        else if(myApplication.ach_answers_lvl==2)
        {
            textViewAnswers.setText(myApplication.questionCount + "/" +myApplication.NEED_ANSWERS_FOR_3_LVL +"  "+
                    getString(R.string.str_your_answers));
        }
        else{ textViewAnswers.setText(getString(R.string.str_get_achieve));}

    }//SetAchievesText

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a player that was never created, and the isPlaying test avoids
        // pausing one that is already stopped.
        if(myApplication.mediaPlayer!=null && myApplication.mediaPlayer.isPlaying())
            myApplication.mediaPlayer.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // At launch this follows the start in onCreate; isPlaying is then already true, so the
        // player is started only once.
        if(myApplication.mediaPlayer!=null && !myApplication.mediaPlayer.isPlaying())
            myApplication.mediaPlayer.start();
    }
}

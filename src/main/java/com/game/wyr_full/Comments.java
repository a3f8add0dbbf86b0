/*
 * Shows the comment list and lets the player post one comment. onCreate asks MyApplication to load
 * comments, then a main-thread poll checks load_comments_is_complete every 500 ms. Once it is set,
 * the poll fills the RecyclerView from myApplication.arrComments and stops. Posting sends the text
 * through MyApplication, checks the comment achievement, adds a local copy to the same shared
 * list, re-sorts it and redraws. The app-wide music player is started and paused with the activity
 * lifecycle.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;

public class Comments extends AppCompatActivity   {
    MyApplication myApplication;
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    /**
     * Counts unfinished polls. It starts at 1, so the 9th failed poll raises it to 10 and shows
     * the no-internet toast; after that the toast appears about every 5 seconds.
     */
    private int tryCounter = 1;

    public ProgressBar progressBar;
    public Button buttonComment;
    public EditText editTextTextComment;
    public Button buttonOk;
    public TextView textViewAchieveDescription;
    public ConstraintLayout achieveMessageLayout;
    public ImageView imageViewAch_comment;


    public int idLastQuestion;

    /**
     * Stays null until RecyclerADD runs after loading finishes, so ButtComment checks it before
     * use.
     */
    public ImagesAdapterComent imagesAdapterComent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commets);
        myApplication = (MyApplication) getApplication();
        // Restarts the shared music only when a player exists and is not already playing.
        if ((myApplication.mediaPlayer != null) && (myApplication.mediaPlayer.isPlaying() == false))  myApplication.mediaPlayer.start();

        buttonComment = findViewById(R.id.buttonComent);
        editTextTextComment = findViewById(R.id.editTextTextComment);
        progressBar = findViewById(R.id.progressBar);
        buttonOk = findViewById(R.id.buttonOk);
        textViewAchieveDescription = findViewById(R.id.textViewAchieveDescription);
        imageViewAch_comment = findViewById(R.id.imageViewAch_comment);
        achieveMessageLayout = findViewById(R.id.achieveMessageLayout);

        // Loading starts here, but its result is read only through load_comments_is_complete,
        // which the poll below checks.
        myApplication.GetComments();
        startRepeatingMethod();


        buttonComment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        ButtComment();
                    }
                });

        buttonOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        achieveMessageLayout.setVisibility(View.INVISIBLE);
                    }
                });
    }
    private void startRepeatingMethod() {
        // The runnable re-posts itself while loading is unfinished; once the flag is true it is
        // not posted again.
        runnable = new Runnable() {
            @Override
            public void run() {

                // Runs before the flag check, so on the poll where loading is done the list is
                // built and pending callbacks are removed.
                CheckLoadComment();
                if (myApplication.load_comments_is_complete == false) {
                    Log.d(TAG, "#########итерация цикла false");
                    handler.postDelayed(this, 500); // Повторить метод через 500 миллисекунд
                    tryCounter++;
                }

                if (myApplication.load_comments_is_complete == false && tryCounter%10 == 0)  Toast.makeText(Comments.this,getResources().getString(R.string.str_error_not_internet), Toast.LENGTH_LONG).show();
            }
        };

        handler.postDelayed(runnable, 500); // Начать повторение через 500 миллисекунд
    }

    /**
     * Called when loading ends, on Back and on destroy; repeated calls only remove callbacks that
     * are already gone and hide the progress bar again.
     */
    private void stopRepeatingMethod() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "#########остановил цикл");
        }
    }

    /**
     * Builds the list and ends the polling only once MyApplication reports the load done;
     * otherwise it does nothing.
     */
    public void CheckLoadComment() {
        if (myApplication.load_comments_is_complete)
        {
            RecyclerADD();
            stopRepeatingMethod();
        }
    }

    /**
     * Does nothing until comments have loaded; empty text gets a hint toast instead.
     */
    public void ButtComment()
    {
        if  (myApplication.load_comments_is_complete) {
            if (editTextTextComment.getText().length() != 0) {
                // Hiding the input and the button allows one post per visit; nothing in this
                // activity shows them again.
                editTextTextComment.setVisibility(View.INVISIBLE);
                buttonComment.setVisibility(View.INVISIBLE);

                myApplication.SendComment(editTextTextComment.getText().toString());

                // The achievement check runs after the send call and reads
                // myApplication.count_comments at that point.
                CheckAchieveMessage();

                // Adds a local copy with rating 0 and the player's nick, so the new comment shows
                // without reloading. The text is read again from the hidden field, which still
                // holds it.
                myApplication.arrComments.add(new ArrComments(0, idLastQuestion, 0, myApplication.nick, editTextTextComment.getText().toString() ));

                if (myApplication.arrComments.size() > 0) {
                    // Sorts by rating, highest first: ratings 3, 0, 5 become 5, 3, 0. The sort is
                    // stable, so the new comment with 0 stays after older comments that also have
                    // 0.
                    Collections.sort(myApplication.arrComments, new Comparator<ArrComments>() {
                        @Override
                        public int compare(ArrComments s1, ArrComments s2) {
                            return s2.add_rating.compareTo(s1.add_rating);

                        }
                    });

                    // The adapter holds a reference to this same list, so calling setList again is
                    // what notifies it of the added and reordered rows.
                    if (imagesAdapterComent != null) imagesAdapterComent.setList( myApplication.arrComments);
                }
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.addComment_hint), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Makes a new adapter each time it is called and gives it myApplication.arrComments itself, so
     * later changes to that list show after a notify.
     */
    public void RecyclerADD()
    {
        RecyclerView rvPlayers = findViewById(R.id.rvPlayers);
        rvPlayers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPlayers.setNestedScrollingEnabled(false);

        imagesAdapterComent = new ImagesAdapterComent();
        rvPlayers.setAdapter(imagesAdapterComent);

        imagesAdapterComent.setList( myApplication.arrComments);
    }

    /**
     * Awards at most one level per call, and only the level just above the stored one. For
     * example, at level 0 with enough comments for level 2, only level 1 opens; level 2 needs
     * another check.
     */
    public void CheckAchieveMessage()
    {
        Log.d(TAG, "$AchieveCheck achieve comments = " + myApplication.count_comments + "my lvl = "+ myApplication.ach_comments_lvl);

        if ( myApplication.ach_comments_lvl == 0 && myApplication.count_comments >= myApplication.NEED_COMMENTS_FOR_1_LVL ) {
            openAchieveLayout(1);
            textViewAchieveDescription.setText(  getResources().getString(R.string.achieve_desc_comments) + " " +  myApplication.NEED_COMMENTS_FOR_1_LVL + " " + getResources().getString(R.string.achieve_desc_comments_2));
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        } else   if ( myApplication.ach_comments_lvl == 1 && myApplication.count_comments >= myApplication.NEED_COMMENTS_FOR_2_LVL ) {
            openAchieveLayout(2);
            textViewAchieveDescription.setText(  getResources().getString(R.string.achieve_desc_comments) + " " +  myApplication.NEED_COMMENTS_FOR_2_LVL + " " + getResources().getString(R.string.achieve_desc_comments_2));
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        } else   if ( myApplication.ach_comments_lvl == 2 && myApplication.count_comments >= myApplication.NEED_COMMENTS_FOR_3_LVL ) {
            openAchieveLayout(3);
            textViewAchieveDescription.setText(  getResources().getString(R.string.achieve_desc_comments) + " " +  myApplication.NEED_COMMENTS_FOR_3_LVL + " " + getResources().getString(R.string.achieve_desc_comments_2));
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }
    }

    /**
     * Shows the banner, plays the sound and stores lvl in MyApplication. The caller fills in the
     * text and badge colour afterwards.
     */
    public void openAchieveLayout(int lvl)
    {
        Log.d(TAG, "$Achieve /open / level " + lvl + " comments = " + myApplication.count_comments + "my lvl = "+ myApplication.ach_comments_lvl);
        achieveMessageLayout.setVisibility(View.VISIBLE);
        myApplication.PlaySoundAchieve();
        myApplication.SetAchieveCommentsLvl(lvl);
    }

    @Override
    public void onBackPressed() {
        // The pending poll is removed before finishing so that it does not fire afterwards.
        stopRepeatingMethod();
        finish();

        super.onBackPressed();
    }

    // Closed other than by Back (rotated, or by the system) while comments are still loading.
    @Override
    protected void onDestroy() {
        // Without this, a pending poll could go on re-posting and call RecyclerADD on this
        // activity's views after it is destroyed.
        stopRepeatingMethod();
        super.onDestroy();
    }

    //Вызывается, когда пользователь уходит из приложения-> ставим на паузу
    @Override
    protected void onPause() {
        super.onPause();
        if ((myApplication.mediaPlayer != null) && (myApplication.mediaPlayer.isPlaying())) myApplication.mediaPlayer.pause();
    }

    //Вызов, когда пользователь возвращается к приложению-> включаем музыку
    @Override
    protected void onResume() {
        super.onResume();
        if(( myApplication.mediaPlayer != null) && ( myApplication.mediaPlayer.isPlaying() == false))  myApplication.mediaPlayer.start();
    }
}

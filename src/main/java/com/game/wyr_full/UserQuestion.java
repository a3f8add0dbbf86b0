/*
 * Lets the player submit a question of their own with two variants. On creation it sets
 * myApplication.lvl from a resource integer and resumes the music. Submitting with either field
 * empty shows an error toast; otherwise a language code is chosen from the R.string.Lang resource,
 * both texts go to myApplication.SendUserQuestion, and a dialog that can only be left through its
 * single button returns the player to UserPage. Back also starts UserPage before this screen
 * finishes.
 */
package com.game.wyr_full;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class UserQuestion extends AppCompatActivity {

    public Button AddQestBut;
    public EditText editTextTextAVariant, editTextTextBVariant;

    public String lang, Avariant, Bvariant;

    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question);

        myApplication = (MyApplication) getApplication();

        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying() == false) {
            myApplication.mediaPlayer.start();
        }

        // Set as soon as the screen is created, before the player has entered anything.
        myApplication.lvl = getResources().getInteger(R.integer.lvlUser);

        AddQestBut = findViewById(R.id.AddQestBut);
        editTextTextAVariant = findViewById(R.id.editTextTextAVariant);
        editTextTextBVariant = findViewById(R.id.editTextTextBVariant);


        AddQestBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAddQuestion();
            }
        });

    }

    public void ButtonAddQuestion(){

        // Only length is checked, so text made only of spaces counts as filled.
        if(editTextTextAVariant.getText().length() == 0 || editTextTextBVariant.getText().length() == 0){
            Toast.makeText(UserQuestion.this, getResources().getString(R.string.errorAddQuestion), Toast.LENGTH_SHORT).show();
        } else {


            myApplication.PlaySoundNextButton();

            // Maps the resource language to a code: "рус" gives "1", "укр" gives "2", and any
            // other value gives "3".
            if (getResources().getString(R.string.Lang).equals("рус")) {
                lang = "1";
            } else if (getResources().getString(R.string.Lang).equals("укр")) {
                lang = "2";
            } else {
                lang = "3";
            }

            //если оба заполнены
            Avariant = editTextTextAVariant.getText().toString();
            Bvariant = editTextTextBVariant.getText().toString();

            myApplication.SendUserQuestion(lang, Avariant, Bvariant);

            AlertDialog.Builder builder = new AlertDialog.Builder(UserQuestion.this);
            // setCancelable(false) stops Back or an outside tap from dismissing the dialog, so its
            // only button is the way out.
            builder.setMessage(getResources().getString(R.string.AddQuestionMessage))
                    .setCancelable(false)

                    .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Leaves through this activity's own onBackPressed, which opens
                            // UserPage.
                            onBackPressed();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();


        }





    }




    @Override
    public void onBackPressed() {
        // Starts a fresh UserPage before finishing, so Back leads there whatever screen opened
        // this one.
        Intent intentAnswers = new Intent(this, UserPage.class);
        startActivity(intentAnswers);
        finish();//делает через кнопку назад
        super.onBackPressed();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared music only if it is playing, so onResume can restart it.
        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying()) {
            myApplication.mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying() == false) {
            myApplication.mediaPlayer.start();
        }

    }


}

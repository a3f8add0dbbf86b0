/*
 * Shows the game rules; the OK button opens MainActivity_new and closes this screen, while Back
 * only closes it.
 */
package com.game.wyr_full;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Rules_activity extends AppCompatActivity {
    public Button buttonrulesOk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_activity);

        buttonrulesOk = findViewById(R.id.buttonrulesOk);
        buttonrulesOk.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new MainActivity_new is started before this screen finishes, so OK always
                // leads there rather than back to whatever screen was below.
                Intent intent = new Intent(Rules_activity.this, MainActivity_new.class);
                startActivity(intent);
                finish();
            }
        });



    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}

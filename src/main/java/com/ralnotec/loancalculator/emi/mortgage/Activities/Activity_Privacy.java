/*
 * Displays the privacy policy: after setting the layout it logs a view_item analytics event
 * through the application's Firebase instance, then renders the HTML privacy string into a
 * TextView.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Activity_Privacy extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The item_name parameter labels this view as "Privacy Policy" within the shared view_item
        // event.
        Bundle params = new Bundle();
        params.putString("item_name", "Privacy Policy");
        ((App) this.getApplication()).mFirebaseAnalytics.logEvent("view_item", params);

        TextView txtPrivacy = findViewById(R.id.txtPrivacy);

        // The two-argument fromHtml exists only from API 24; older devices use the one-argument
        // form instead.
        if(Build.VERSION.SDK_INT >= 24){
            txtPrivacy.setText(Html.fromHtml(getResources().getString(R.string.privacy), Html.FROM_HTML_MODE_COMPACT));
        } else{
            txtPrivacy.setText(Html.fromHtml(getResources().getString(R.string.privacy)));
        }
    }


}

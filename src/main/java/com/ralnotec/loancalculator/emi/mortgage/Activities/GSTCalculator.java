/*
 * Adds GST to an entered amount: when the button is tapped with both fields filled, it shows the
 * net amount as typed, the tax and the gross total, the last two with two decimals. The amount and
 * the rate are parsed as whole numbers, and the tax and total are computed in whole hundredths as
 * longs, so no floating-point rounding enters.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class GSTCalculator extends AppCompatActivity {

    TextView GSTAmount,InterestAmount,Net_Amount,TotalAmount;
    EditText GSTInput,GSTRatePercent;
    Button statsButton;
    int Entered_Amount,Entered_Tax,Saletax_Value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstcalculator);
        FirebaseAnalytics.getInstance(this);
        // Logs a view-item analytics event for this screen; the cast needs the application class
        // to be App.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "GST Calculator");
        ((App) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        GSTAmount = findViewById(R.id.GSTAmount);
        InterestAmount = findViewById(R.id.Interest_Amount_gst);
        Net_Amount = findViewById(R.id.Net_Amount);
        GSTInput = findViewById(R.id.GSTInput);
        GSTRatePercent = findViewById(R.id.GSTRatePercent);

        statsButton = findViewById(R.id.statsButton);

        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Gst_Amount = GSTInput.getText().toString();
                String GST_Percent = GSTRatePercent.getText().toString();
                // Amount is checked before rate; only the first empty field gets the error and the
                // focus.
                if (TextUtils.isEmpty(Gst_Amount)){
                    GSTInput.setError("Enter Amount");
                    GSTInput.requestFocus();
                }else if (TextUtils.isEmpty(GST_Percent)){
                    GSTRatePercent.setError("Enter GST% Amount");
                    GSTRatePercent.requestFocus();
                }
                else {
                    // Both fields must hold whole numbers for Integer.parseInt.
                    int amount = Integer.parseInt(Gst_Amount);
                    int rate = Integer.parseInt(GST_Percent);
                    // The net amount shows the text as typed, not the parsed number.
                    Net_Amount.setText(""+Gst_Amount);
                    // Tax in hundredths, as a long: 999 at 18% gives 17982, shown as 179.82.
                    long taxValue = (long) rate*amount;
                    // amount*100L puts the amount in hundredths as a long, so adding the tax gives
                    // the gross total in hundredths: 99900 + 17982 = 117882, shown as 1178.82.
                    GSTAmount.setText(""+BigDecimal.valueOf(amount*100L+taxValue, 2));
                    InterestAmount.setText(""+BigDecimal.valueOf(taxValue, 2));
                }
            }
        });
    }
}

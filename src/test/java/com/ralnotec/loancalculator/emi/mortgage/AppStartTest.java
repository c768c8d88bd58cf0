/*
 * Checks, under Robolectric, that the package's launch intent opens MainActivity and that each
 * home button starts the right screen with the right "key1" mode. Each click's Intent is taken
 * from the shadow activity rather than run. That same Intent then starts the target, so the test
 * also proves that each screen builds from it, stays open and sets its action-bar title.
 */
package com.ralnotec.loancalculator.emi.mortgage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.Activities.Activity_Privacy;
import com.ralnotec.loancalculator.emi.mortgage.Activities.Compare_Loan;
import com.ralnotec.loancalculator.emi.mortgage.Activities.EMICalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.FDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.GSTCalculator;
import com.ralnotec.loancalculator.emi.mortgage.Activities.RDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.SIPCalculationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensEveryScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnotec.loancalculator.emi.mortgage");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Screens.start(MainActivity.class, launch);

        // Each row holds the button id, the expected screen class, the expected "key1" (null where
        // MainActivity sends none) and the expected action-bar title. The three EMI rows share one
        // screen and title and differ only in mode.
        Object[][] buttons = {
                {R.id.btn_emi_loan, EMICalculationsActivity.class, "loan", "EMI Calculator"},
                {R.id.btn_emi_interest, EMICalculationsActivity.class, "interest", "EMI Calculator"},
                {R.id.btn_emi_period, EMICalculationsActivity.class, "period", "EMI Calculator"},
                {R.id.btn_fd, FDCalculationsActivity.class, null, "FD | MATURITY VALUE"},
                {R.id.btn_rd, RDCalculationsActivity.class, null, "RD | MATURITY VALUE"},
                {R.id.btn_sip, SIPCalculationsActivity.class, null, "SIP | FUTURE RETURN"},
                {R.id.btn_gst, GSTCalculator.class, null, "GST Calculator"},
                {R.id.btn_compare, Compare_Loan.class, null, "Compare Loans"},
                {R.id.btn_privacy_policy, Activity_Privacy.class, null, "Privacy Policy"},
        };
        for (Object[] button : buttons) {
            // Screens.click returns the Intent the click queued. If the button started nothing it
            // returns null, and the next line then fails.
            Intent intent = Screens.click(home, (Integer) button[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) button[1];
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(button[2], intent.getStringExtra("key1"));
            AppCompatActivity opened = (AppCompatActivity) Screens.start(screen, intent);
            // isFinishing being false means the screen stayed open through the create, start and
            // resume steps that setup runs.
            assertFalse(opened.isFinishing());
            assertEquals(button[3], opened.getSupportActionBar().getTitle().toString());
        }
    }
}

/*
 * Exercises the remaining screens end to end under Robolectric: EMI in its modes, FD, RD,
 * Statistics, Compare_Loan with its details and reset, the privacy text and analytics logging.
 * Tests type with Screens.type, click with Screens.click (which idles the main looper and returns
 * any queued Intent) and read views back as strings. Queued Intents are either checked for extras
 * or fed straight into the next screen, so pairs of screens are tested through the keys the app
 * itself uses.
 */
package com.ralnotec.loancalculator.emi.mortgage;

import static com.ralnotec.loancalculator.emi.mortgage.Screens.click;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.start;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.text;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralnotec.loancalculator.emi.mortgage.Activities.Activity_Privacy;
import com.ralnotec.loancalculator.emi.mortgage.Activities.Compare_Loan;
import com.ralnotec.loancalculator.emi.mortgage.Activities.Compare_loan_details;
import com.ralnotec.loancalculator.emi.mortgage.Activities.EMICalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.FDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.RDCalculationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Starts the EMI screen the way MainActivity does, with the mode in "key1". Passing an unknown
     * mode is how the last test reaches the no-match case.
     */
    private static EMICalculationsActivity emi(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EMICalculationsActivity.class);
        return start(EMICalculationsActivity.class, intent.putExtra("key1", mode));
    }

    @Test
    public void emiCalculatesRecalculatesInMonthsAndHandsOnItsStats() {
        EMICalculationsActivity emi = emi("loan");
        type(emi, R.id.LoanInput_emi, "100000");
        type(emi, R.id.RatePercent_emi, "12");
        type(emi, R.id.TenureInput_emi, "1");
        click(emi, R.id.caltotal_sum);
        // For 100000 at 12% over 1 year the test expects an EMI of 8885 and a total of 106619. The
        // interest, 6619, is the total minus the loan.
        assertEquals("8885", text(emi, R.id.EMIAmount));
        assertEquals("106619", text(emi, R.id.TotalAmount));
        assertEquals("6619", text(emi, R.id.txt_InterestAmount_emi));

        // Picking the monthly unit recalculates without a new calculate click. One month at 1% a
        // month is a single payment of 101000 with 1000 interest.
        click(emi, R.id.TenureOptionsMonthly);
        assertEquals("101000", text(emi, R.id.EMIAmount));
        assertEquals("1000", text(emi, R.id.txt_InterestAmount_emi));

        Intent stats = click(emi, R.id.statsButton);
        assertEquals(Statistics.class.getName(), stats.getComponent().getClassName());
        assertEquals(100000f, stats.getFloatExtra("Amount", 0), 0);
        assertEquals("12", stats.getStringExtra("Rate"));
        assertEquals(1, stats.getIntExtra("Tenure", -1));
        // After that click TenureType 0 records months while Tenure stays the typed 1. The EMI and
        // Interest extras carry the recalculated figures.
        assertEquals(0, stats.getIntExtra("TenureType", -1));
        assertEquals(1, stats.getIntExtra("Calculation", 0));
        assertEquals(101000f, stats.getFloatExtra("EMI", 0), 0);
        assertEquals(1000f, stats.getFloatExtra("Interest", 0), 0);
    }

    @Test
    public void fdCompoundingAndUnitChangeTheResult() {
        FDCalculationsActivity fd = start(FDCalculationsActivity.class);
        Spinner compounding = fd.findViewById(R.id.CompoundingOptions);
        // Quarterly is picked while the fields are still empty.
        compounding.setSelection(1);
        // Idling lets the spinner's selection listener run. Selecting while the fields are empty
        // has to leave nothing behind that spoils the later result.
        shadowOf(Looper.getMainLooper()).idle();
        type(fd, R.id.DepositInput, "10000");
        type(fd, R.id.RatePercent_fd, "8");
        type(fd, R.id.TenureInput, "2");
        click(fd, R.id.caltotal_sum_fd);
        // Position 1 is quarterly: 10000 × 1.02^8 rounds to 11717.
        assertEquals("11717", text(fd, R.id.txt_MVAmount_fd));
        assertEquals("1717", text(fd, R.id.txt_InterestAmount_fd));

        // Position 3 is yearly, and changing it alone recalculates: 10000 × 1.08² is exactly
        // 11664.
        compounding.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11664", text(fd, R.id.txt_MVAmount_fd));

        // The monthly unit turns the tenure into 2 months at yearly compounding, giving 10129 and
        // interest of 129.
        click(fd, R.id.TenureOptionsMonthly);
        assertEquals("10129", text(fd, R.id.txt_MVAmount_fd));
        assertEquals("129", text(fd, R.id.txt_InterestAmount_fd));
    }

    @Test
    public void rdCalculatesAndHandsOnItsStats() {
        RDCalculationsActivity rd = start(RDCalculationsActivity.class);
        type(rd, R.id.DepositInput, "1000");
        type(rd, R.id.edit_RatePercent_rd, "8");
        type(rd, R.id.TenureInput, "12");
        click(rd, R.id.caltotal_sum_rd);
        // Twelve monthly deposits of 1000 put in 12000, so 529 is the interest on top. Calculation
        // 3 marks RD.
        assertEquals("12529", text(rd, R.id.txt_MVAmount_rd));
        assertEquals("529", text(rd, R.id.txt_InterestAmount_rd));

        Intent stats = click(rd, R.id.statsButton_rd);
        assertEquals(Statistics.class.getName(), stats.getComponent().getClassName());
        assertEquals(3, stats.getIntExtra("Calculation", 0));
        assertEquals(12529f, stats.getFloatExtra("MV", 0), 0);
        assertEquals(529f, stats.getFloatExtra("Interest", 0), 0);
    }

    @Test
    public void statisticsShowsWhatTheScreenSends() {
        // Builds the extras directly to test Statistics alone. TenureType 1 gives years,
        // Compounding 0 gives an empty line and Calculation 1 reads "EMI".
        Intent fromEmi = new Intent(RuntimeEnvironment.getApplication(), Statistics.class)
                .putExtra("Amount", 100000f).putExtra("Rate", "12").putExtra("Tenure", 1)
                .putExtra("TenureType", 1).putExtra("Compounding", 0).putExtra("Calculation", 1)
                .putExtra("EMI", 8885f).putExtra("Interest", 6619f);
        Statistics stats = start(Statistics.class, fromEmi);
        assertEquals("Amount: 100000", text(stats, R.id.stats_amount));
        assertEquals("Rate: 12 %", text(stats, R.id.stats_rate));
        assertEquals("Tenure: 1 years", text(stats, R.id.stats_tenure));
        assertEquals("", text(stats, R.id.stats_compounding));
        assertEquals("EMI: 8885", text(stats, R.id.stats_result));
        assertEquals("Interest: 6619", text(stats, R.id.stats_interest));

        // Compounding 2 indexes "Quarterly" in Statistics.COMPOUNDING. TenureType 0 gives months,
        // and Calculation 2 reads "MV".
        Intent fromFd = new Intent(RuntimeEnvironment.getApplication(), Statistics.class)
                .putExtra("Amount", 10000f).putExtra("Rate", "8").putExtra("Tenure", 24)
                .putExtra("TenureType", 0).putExtra("Compounding", 2).putExtra("Calculation", 2)
                .putExtra("MV", 11717f).putExtra("Interest", 1717f);
        stats = start(Statistics.class, fromFd);
        assertEquals("Tenure: 24 months", text(stats, R.id.stats_tenure));
        assertEquals("Compounding: Quarterly", text(stats, R.id.stats_compounding));
        assertEquals("Maturity value: 11717", text(stats, R.id.stats_result));
        assertEquals("Interest: 1717", text(stats, R.id.stats_interest));
    }

    @Test
    public void compareCalculatesBothLoansShowsDetailsAndResets() {
        Compare_Loan compare = start(Compare_Loan.class);
        type(compare, R.id.LoanInput_1, "100000");
        type(compare, R.id.RatePercent_1, "12");
        type(compare, R.id.TenureInput1, "1");
        type(compare, R.id.LoanInput2, "100000");
        type(compare, R.id.RatePercent2, "12");
        type(compare, R.id.TenureInput2, "1");
        // Only loan 2 switches to months, so identical figures give 8885 a month for loan 1 and a
        // single 101000 payment for loan 2. One calculate click fills both columns.
        click(compare, R.id.TenureOptionsMonthly2);
        click(compare, R.id.caltotal_sum1);
        assertEquals("8885", text(compare, R.id.loan_txt1));
        assertEquals("6619", text(compare, R.id.intrest_txt1));
        assertEquals("106619", text(compare, R.id.Grosstotal_txt1));
        assertEquals("101000", text(compare, R.id.loan_txt2));
        assertEquals("1000", text(compare, R.id.intrest_txt2));
        assertEquals("101000", text(compare, R.id.Grosstotal_txt2));

        // The details Intent is fed to Compare_loan_details, which has to show exactly the figures
        // the compare screen displayed.
        Intent details = click(compare, R.id.txt_details);
        Compare_loan_details shown = start(Compare_loan_details.class, details);
        assertEquals("8885", text(shown, R.id.emi1));
        assertEquals("101000", text(shown, R.id.emi2));
        assertEquals("6619", text(shown, R.id.interest1));
        assertEquals("1000", text(shown, R.id.interest2));
        assertEquals("106619", text(shown, R.id.tp1));
        assertEquals("101000", text(shown, R.id.tp2));

        // At a zero rate the loan is spread evenly over the months.
        type(compare, R.id.RatePercent2, "0");
        type(compare, R.id.TenureInput2, "4");
        // 4 months at 0% is 100000 / 4 = 25000 a month, so the total equals the loan and there is
        // no interest.
        click(compare, R.id.caltotal_sum1);
        assertEquals("25000", text(compare, R.id.loan_txt2));
        assertEquals("0", text(compare, R.id.intrest_txt2));
        assertEquals("100000", text(compare, R.id.Grosstotal_txt2));

        // Reset starts nothing at once, so click returns null. The dialog's positive button then
        // starts a new Compare_Loan and finishes this one.
        assertNull(click(compare, R.id.btn_reset));
        Dialog asked = ShadowDialog.getLatestDialog();
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent afresh = shadowOf(compare).getNextStartedActivity();
        assertEquals(Compare_Loan.class.getName(), afresh.getComponent().getClassName());
        assertTrue(compare.isFinishing());
    }

    @Test
    public void privacyShowsThePolicy() {
        Activity_Privacy privacy = start(Activity_Privacy.class);
        assertTrue(text(privacy, R.id.txtPrivacy).contains("The figures you enter stay on your device."));
    }

    @Test
    public void screensLogTheirViewThroughTheAppsAnalytics() {
        App app = (App) RuntimeEnvironment.getApplication();
        // getInstance keeps one static instance, so assertSame proves App holds that shared
        // object.
        assertSame(FirebaseAnalytics.getInstance(app), app.mFirebaseAnalytics);
        // Clearing first makes entry 0 the event from the screen started next. logEvent writes the
        // event name, a space and the item_name parameter under the "FirebaseAnalytics" tag.
        ShadowLog.clear();
        emi("interest");
        assertEquals("view_item EMI Calculator", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void theFirstEmptyFieldGetsTheErrorAndNothingIsCalculated() {
        EMICalculationsActivity emi = emi("period");
        type(emi, R.id.LoanInput_emi, "100000");
        // In period mode with only the loan typed, rate and tenure are both empty. Yet only tenure
        // gets the error and focus, and EMIAmount stays empty.
        click(emi, R.id.caltotal_sum);
        EditText tenure = emi.findViewById(R.id.TenureInput_emi);
        assertEquals("Enter Tenure", tenure.getError().toString());
        assertTrue(tenure.hasFocus());
        assertNull(((EditText) emi.findViewById(R.id.RatePercent_emi)).getError());
        assertEquals("", text(emi, R.id.EMIAmount));

        // Loan 2 is checked only once loan 1 is complete.
        Compare_Loan compare = start(Compare_Loan.class);
        type(compare, R.id.LoanInput_1, "100000");
        type(compare, R.id.RatePercent_1, "12");
        type(compare, R.id.TenureInput1, "1");
        // With loan 1 complete and loan 2 empty, the details click starts no screen and puts the
        // error on loan 2's amount. Loan 1's result also stays empty.
        assertNull(click(compare, R.id.txt_details));
        EditText loan2 = compare.findViewById(R.id.LoanInput2);
        assertEquals("Enter Loan Amount", loan2.getError().toString());
        assertTrue(loan2.hasFocus());
        assertEquals("", text(compare, R.id.loan_txt1));
    }

    @Test
    public void emiWithNoModeMatchCalculatesNothing() {
        // "periods" matches none of the three modes MainActivity sends, so even with full inputs
        // EMIAmount stays empty.
        EMICalculationsActivity emi = emi("periods");
        type(emi, R.id.LoanInput_emi, "100000");
        type(emi, R.id.RatePercent_emi, "12");
        type(emi, R.id.TenureInput_emi, "1");
        click(emi, R.id.caltotal_sum);
        assertEquals("", text(emi, R.id.EMIAmount));
    }
}

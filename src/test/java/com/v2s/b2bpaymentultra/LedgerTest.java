/*
 * Exercises the distributor ledger screen from its date-range picker to the listed entries. The
 * dateDialog helper opens the ledger from the distributor dashboard and returns the picker's
 * dialog, so each test only has to set dates and press OK before reading the list or the failure
 * dialog. A transfer is made through the server first, so the last ledger row has a known debit
 * and running balance.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import org.junit.Test;

public class LedgerTest extends AppTest {
    /**
     * The report area starts hidden, so nothing is listed until dates are confirmed. The dialog is
     * reached through the picker fragment registered under the tag "Datepickerdialog".
     */
    static AlertDialog dateDialog(String userId, String password) throws Exception {
        Activity dashboard = DistributorDashboardTest.dashboard(userId, password, "Distributor");
        click(dashboard, R.id.btnLedger);
        Activity ledger = follow(dashboard);
        assertEquals("Ledger", ledger.getActionBar().getTitle());
        assertEquals(View.GONE, ledger.findViewById(R.id.lReportRelated).getVisibility());
        return (AlertDialog) ((DatePickerDialog) ledger.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
    }

    @Test
    public void theChosenDatesListTheLedgerEntries() throws Exception {
        double balance = balanceOf("D2001", "deccan@123");
        // The transfer of 25 is made before the ledger opens, so it is the newest entry when the
        // default range is requested.
        ask("/TransferAmountToMember?username=D2001&password=deccan@123&TargetMobileNumber=R1002&Amount=25");
        AlertDialog dates = dateDialog("D2001", "deccan@123");
        press(dates, DialogInterface.BUTTON_POSITIVE);
        awaitReplies();

        ListView list = ((Activity) dates.getOwnerActivity()).findViewById(R.id.listLedger);
        View opening = list.getAdapter().getView(0, null, list);
        assertEquals("Opening balance", text(opening, R.id.tvDescription));
        assertEquals("25000.0", text(opening, R.id.tvCredit));
        View transfer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Transfer to R1002", text(transfer, R.id.tvDescription));
        assertEquals("25.0", text(transfer, R.id.tvDebit));
        assertEquals("0.0", text(transfer, R.id.tvCredit));
        // The running balance on the last row must equal the balance read before the transfer
        // minus the 25 debited.
        assertEquals(String.valueOf(balance - 25), text(transfer, R.id.tvBalance));
    }

    @Test
    public void aRangeWithoutEntriesSaysSo() throws Exception {
        AlertDialog dates = dateDialog("D2001", "deccan@123");
        // Inside the dialog's custom view, the first child holds a group whose children 1 and 3
        // are the from and to pickers.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) dates.findViewById(android.R.id.custom)).getChildAt(0);
        ViewGroup fromAndTo = (ViewGroup) pickers.getChildAt(0);
        ((DatePicker) fromAndTo.getChildAt(1)).updateDate(2020, 0, 1);
        ((DatePicker) fromAndTo.getChildAt(3)).updateDate(2020, 11, 31);
        press(dates, DialogInterface.BUTTON_POSITIVE);
        awaitReplies();
        assertEquals("Failed - No data available.", dialogMessage());
    }

    @Test
    public void aRefusedRequestIsAFailure() throws Exception {
        // A wrong password makes the server refuse the request, and the screen reports that as a
        // generic failure instead of an empty range.
        AlertDialog dates = dateDialog("D2001", "a stale password");
        press(dates, DialogInterface.BUTTON_POSITIVE);
        awaitReplies();
        assertEquals("Failed - Unable to get response from server. Please try later.", dialogMessage());
    }
}

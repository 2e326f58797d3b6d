/*
 * Exercises the retailer's recharge history list, its search box, the status filter and the
 * complaint button on each row. historyScreen makes two prepaid recharges of 10 through the server
 * before opening the screen, so the newest row has known values. row builds a fresh view for a
 * position straight from the list's adapter. The last test binds rows parsed from local JSON
 * through a new RechargeHistoryAdapter to check rows the server would not produce on demand.
 */
package com.v2s.b2bpaymentultra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.v2s.b2bpaymentultra.adapter.RechargeHistoryAdapter;
import com.v2s.b2bpaymentultra.model.RechargeHistoryResponse;

import org.junit.Test;

import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

public class RechargeHistoryTest extends AppTest {
    static Activity historyScreen() throws Exception {
        signIn("R1002", "balaji@123", "Retailer");
        // The second number is recharged last, so it is expected at row 0.
        for (String number : new String[]{"9000000001", "9000000002"}) {
            ask("/Do_Transaction?username=R1002&password=balaji@123&OpType=Prepaid&OpCode=VP&Amount=10&MobileNumber=" + number);
        }
        Activity history = open(RechargeHistoryActivity.class);
        awaitReplies();
        return history;
    }

    static View row(Activity history, int position) {
        ListView list = history.findViewById(R.id.listLedger);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsFiltersAndSearchesTheHistory() throws Exception {
        Activity history = historyScreen();
        assertEquals("Recharge History", history.getActionBar().getTitle());
        View newest = row(history, 0);
        assertEquals("9000000002", text(newest, R.id.tvMobile));
        assertEquals("Vi", text(newest, R.id.tvProvider));
        // tvBalance on a history row shows the recharge amount, 10.0 here.
        assertEquals("10.0", text(newest, R.id.tvBalance));
        assertEquals("SUCCESS", text(newest, R.id.tvStatus));
        assertEquals("Prepaid", text(newest, R.id.tvType));
        assertEquals("App", text(newest, R.id.tvVia));
        // A recharge with no refund date shows N/A.
        assertEquals("N/A", text(newest, R.id.tvRefundDate));
        String orderId = text(newest, R.id.tvOrderId);

        // Searching by the order ID read from the newest row must narrow the list to that single
        // row.
        type(history, R.id.etTransactionId, orderId);
        click(history, R.id.buttonSearch);
        awaitReplies();
        ListView list = history.findViewById(R.id.listLedger);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(orderId, text(row(history, 0), R.id.tvOrderId));

        // A single space counts as empty and is refused before any request.
        type(history, R.id.etTransactionId, " ");
        click(history, R.id.buttonSearch);
        assertEquals("Please enter Mobile No / Order Id.", dialogMessage());

        // Status position 4 finds no rows for this retailer. Position 3 lists successful ones,
        // checked on the last row.
        select(history, R.id.spinnerRechargeStatus, 4);
        awaitReplies();
        assertEquals("Failed - No data available.", dialogMessage());
        select(history, R.id.spinnerRechargeStatus, 3);
        awaitReplies();
        assertEquals("SUCCESS", text(row(history, list.getAdapter().getCount() - 1), R.id.tvStatus));
    }

    @Test
    public void aComplaintOnASuccessfulRechargeIsReceivedOnce() throws Exception {
        Activity history = historyScreen();
        View newest = row(history, 0);
        newest.findViewById(R.id.buttonPlaceComplain).performClick();
        awaitReplies();
        assertEquals("Success - Your complain has been received. We will get back to you shortly.", dialogMessage());
        // A second complaint on the same recharge is refused, so each recharge takes a complaint
        // only once.
        newest.findViewById(R.id.buttonPlaceComplain).performClick();
        awaitReplies();
        assertEquals("Failed - Unable to lodge complain at this moment. Please try again later.", dialogMessage());
    }

    @Test
    public void onlySuccessfulRowsOfferAComplaint() throws Exception {
        // Rows that failed, were rolled back or are still processing are built from JSON, since
        // the server setup only yields successful recharges here.
        RechargeHistoryResponse others = (RechargeHistoryResponse) new GsonConverter(new Gson()).fromBody(new TypedString(
                "{\"Data\":[{\"Status\":\"FAILURE\"},{\"Status\":\"ROLL BACK\",\"Rollback_Date\":\"12/01/2026\"},"
                        + "{\"Status\":\"Processing\"}]}"), RechargeHistoryResponse.class);
        RechargeHistoryActivity history = (RechargeHistoryActivity) historyScreen();
        ListView list = history.findViewById(R.id.listLedger);
        // The activity serves both as context and as the adapter's third argument, and the list is
        // only the parent for the created views.
        RecyclerView.Adapter adapter = new RechargeHistoryAdapter(history, others.getData(), history);
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.buttonPlaceComplain).getVisibility());
            // Only the rolled-back row (index 1) carries a Rollback_Date, so it alone shows that
            // date; the others show N/A.
            assertEquals(i == 1 ? "12/01/2026" : "N/A", text(holder.itemView, R.id.tvRefundDate));
        }
    }
}

/*
 * RecyclerView adapter for recharge history rows that colors each status and offers a complaint
 * button only on successful recharges. Rows are inflated from recharge_history_item with their
 * views cached in a RechargeHistoryViewHolder, and binding copies the entry at a position into
 * them. A tap on a row's complaint button is reported to the OnComplainClickListener given at
 * construction as that row's adapter position, which the caller maps back to an entry in its own
 * list.
 */
package com.v2s.b2bpaymentultra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v2s.b2bpaymentultra.R;
import com.v2s.b2bpaymentultra.model.RechargeHistoryResponse;

import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter {
	private List<RechargeHistoryResponse.RechargeEntry> items;
	private Context context;
	/**
	 * Called from every row's complaint button, so it must be non-null whenever a button can be
	 * tapped.
	 */
	private OnComplainClickListener listener;

	public RechargeHistoryAdapter(Context context, List<RechargeHistoryResponse.RechargeEntry> items,
								  OnComplainClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindRechargeViewHolder((RechargeHistoryViewHolder) viewHolder, i);
	}

	public void bindRechargeViewHolder(RechargeHistoryViewHolder holder, int position) {
		RechargeHistoryResponse.RechargeEntry item = items.get(position);
		holder.dateText.setText(item.getDate());
		// The recharge amount is shown in the view named balanceText (tvBalance).
		holder.balanceText.setText(item.getAmount() + "");
		holder.mobileText.setText(item.getMobileNo());
		holder.orderIdText.setText(item.getOrderId() + "");
		holder.providerText.setText(item.getProvider());
		holder.typeText.setText(item.getType());
		holder.viaText.setText(item.getVia());

		// Status matching ignores case: "success" is green with the complaint button, "FAILURE",
		// "ROLL BACK" or "ROLLBACK" are red, and anything else, such as "PENDING", is blue. Every
		// branch sets both color and visibility because rows are recycled; otherwise a row reused
		// from a success row would keep its button.
		String status = item.getStatus();
		if (status.equalsIgnoreCase("success")) {
			holder.complainButton.setVisibility(View.VISIBLE);
			holder.statusText.setTextColor(Color.parseColor("#31B404"));
		} else if (status.equalsIgnoreCase("FAILURE") ||
				status.equalsIgnoreCase("ROLL BACK") || status.equalsIgnoreCase("ROLLBACK")) {
			holder.statusText.setTextColor(Color.parseColor("#DF0101"));
			holder.complainButton.setVisibility(View.GONE);
		} else {
			holder.statusText.setTextColor(Color.parseColor("#017FA4"));
			holder.complainButton.setVisibility(View.GONE);
		}
		holder.statusText.setText(status);

		// A null or empty rollback date shows "N/A"; setting text in both branches also clears a
		// date left over from a recycled row.
		if (item.getRollbackDate() != null && !item.getRollbackDate().equals("")) {
			holder.refundDateText.setText(item.getRollbackDate());
		} else {
			holder.refundDateText.setText("N/A");
		}
	}

	public RechargeHistoryViewHolder createViewHolder(ViewGroup parent, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.recharge_history_item, parent, false);
		RechargeHistoryViewHolder holder = new RechargeHistoryViewHolder(view);
		return holder;
	}

	class RechargeHistoryViewHolder extends RecyclerView.ViewHolder {
		private final TextView dateText;
		private final TextView balanceText;
		private final TextView mobileText;
		private final TextView orderIdText;
		private final TextView providerText;
		private final TextView statusText;
		private final TextView typeText;
		private final TextView viaText;
		private final TextView refundDateText;
		private final View complainButton;

		public RechargeHistoryViewHolder(View itemView) {
			super(itemView);
			dateText = (TextView) itemView.findViewById(R.id.tvDate);
			balanceText = (TextView) itemView.findViewById(R.id.tvBalance);
			mobileText = (TextView) itemView.findViewById(R.id.tvMobile);
			orderIdText = (TextView) itemView.findViewById(R.id.tvOrderId);
			providerText = (TextView) itemView.findViewById(R.id.tvProvider);
			statusText = (TextView) itemView.findViewById(R.id.tvStatus);
			typeText = (TextView) itemView.findViewById(R.id.tvType);
			viaText = (TextView) itemView.findViewById(R.id.tvVia);
			refundDateText = (TextView) itemView.findViewById(R.id.tvRefundDate);
			complainButton = itemView.findViewById(R.id.buttonPlaceComplain);
			// The listener is attached once per holder, not per bind; getAdapterPosition reads the
			// row's position at tap time so it stays right after items move, though it can be
			// NO_POSITION (-1) while the adapter is updating.
			complainButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onComplainClick(getAdapterPosition());
				}
			});
		}
	}

	/**
	 * Implemented by the screen hosting the list; the int is the adapter position of the row whose
	 * button was tapped.
	 */
	public interface OnComplainClickListener {
		public void onComplainClick(int position);
	}
}

/*
 * RecyclerView adapter that shows ledger entries, one row per entry with date, debit, credit,
 * balance and description. RecyclerView calls onCreateViewHolder, which inflates ledger_item and
 * caches its text views in a LedgerViewHolder, then onBindViewHolder fills those views from the
 * entry at the given position.
 */
package com.v2s.b2bpaymentultra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v2s.b2bpaymentultra.R;
import com.v2s.b2bpaymentultra.model.LedgerResponse;

import java.util.List;

public class LedgerAdapter extends RecyclerView.Adapter {
	/**
	 * The list is kept by reference, so the caller's later changes to it show up only once the
	 * adapter is notified.
	 */
	private List<LedgerResponse.LedgerEntry> entries;
	private Context context;

	public LedgerAdapter(Context context, List<LedgerResponse.LedgerEntry> entries) {
		this.context = context;
		this.entries = entries;
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The int passed on is RecyclerView's view type; the helper ignores it because every row
		// uses the same layout.
		return createViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindLedgerViewHolder((LedgerViewHolder) viewHolder, i);
	}

	public void bindLedgerViewHolder(LedgerViewHolder holder, int position) {
		LedgerResponse.LedgerEntry entry = entries.get(position);
		holder.dateText.setText(entry.getDate());
		// Concatenating with "" makes a String of whatever the getter returns, so setText takes it
		// as text rather than an int resource id.
		holder.debitText.setText(entry.getDebit() + "");
		holder.creditText.setText(entry.getCredit() + "");
		holder.balanceText.setText(entry.getBalance() + "");
		holder.descriptionText.setText(entry.getDescription());
	}

	public LedgerViewHolder createViewHolder(ViewGroup parent, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because RecyclerView adds the row itself; passing the parent still
		// lets the row's layout params apply.
		View view = inflater.inflate(R.layout.ledger_item, parent, false);
		LedgerViewHolder holder = new LedgerViewHolder(view);
		return holder;
	}

	/**
	 * Looks up each row's text views once, so binding a recycled row does not repeat findViewById.
	 */
	class LedgerViewHolder extends RecyclerView.ViewHolder {
		private final TextView dateText;
		private final TextView debitText;
		private final TextView creditText;
		private final TextView balanceText;
		private final TextView descriptionText;

		public LedgerViewHolder(View itemView) {
			super(itemView);
			dateText = (TextView) itemView.findViewById(R.id.tvDate);
			debitText = (TextView) itemView.findViewById(R.id.tvDebit);
			creditText = (TextView) itemView.findViewById(R.id.tvCredit);
			balanceText = (TextView) itemView.findViewById(R.id.tvBalance);
			descriptionText = (TextView) itemView.findViewById(R.id.tvDescription);
		}
	}
}

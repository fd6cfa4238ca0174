/*
 * Binds a list of string maps to book rows, showing each map's "judul" value as the title. The
 * return button appears only when a listener was given. Clicks report the row's current position
 * in the list that the adapter shares with its owner.
 */
package app.adapters;

import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.kubuku.kbk3795af5.R;

import java.util.*;

public class BookshelfAdapter extends RecyclerView.Adapter<BookshelfAdapter.ViewHolder> {
	/**
	 * This is held by reference rather than copied, so owners change it directly and then call a
	 * notify method.
	 */
	private final List<HashMap<String, String>> items;
	private final ViewHolder.OnReturnListener listener;

	public BookshelfAdapter(List<HashMap<String, String>> items, ViewHolder.OnReturnListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_row, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		((TextView) holder.itemView.findViewById(R.id.title)).setText(items.get(position).get("judul"));
		View returnButton = holder.itemView.findViewById(R.id.returnButton);
		returnButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		// The position is read when the click happens, not when the row is bound, so the index
		// stays right after rows above it are removed.
		returnButton.setOnClickListener(v -> listener.onItemReturn(holder.getBindingAdapterPosition()));
	}

	@Override
	public int getItemCount() { return items.size(); }

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public interface OnReturnListener {
			void onItemReturn(int position);
		}

		public ViewHolder(View view) { super(view); }
	}
}

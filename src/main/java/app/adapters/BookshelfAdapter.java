package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.kubuku.kbk3795af5.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of book titles; with an OnReturnListener each row also gets a return control.
 */
public class BookshelfAdapter extends RecyclerView.Adapter<BookshelfAdapter.ViewHolder> {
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
        holder.title.setText(items.get(position).get("judul"));
        holder.returnButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        holder.returnButton.setOnClickListener(v -> listener.onItemReturn(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() { return items.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public interface OnReturnListener {
            void onItemReturn(int position);
        }

        public final TextView title;
        public final Button returnButton;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            returnButton = view.findViewById(R.id.returnButton);
        }
    }
}

/*
 * Binds a list of questions to RecyclerView rows and, when a row is tapped, opens a detail screen
 * with the matching description. The two arrays are parallel: the row at position i shows
 * questions[i], and tapping it passes description[i].
 */
package app.settings.list.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvefen.serviceinfo.error2019.R;
import com.solvefen.serviceinfo.error2019.ViewDetailActivity;

/**
 * One row a question; tapping a row opens ViewDetailActivity with its description in "content".
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    private final Context context;
    private final String[] description;
    /**
     * String resource ids, one per row. Its length alone sets the row count, so description needs
     * at least as many entries.
     */
    private final int[] questions;

    public SettingAdapter(Context context, String[] description, int[] questions) {
        this.context = context;
        this.description = description;
        this.questions = questions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.question.setText(questions[position]);
        // The listener captures the position at bind time. A later rebind of this holder replaces
        // it with the new position's listener.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, ViewDetailActivity.class).putExtra("content", description[position])));
    }

    @Override
    public int getItemCount() {
        return questions.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;

        ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
        }
    }
}

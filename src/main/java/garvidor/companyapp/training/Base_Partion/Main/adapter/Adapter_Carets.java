/*
 * Shows hashtags as text rows in a RecyclerView. setData stores the list, onCreateViewHolder
 * inflates item_caret, and onBindViewHolder sets each title and wires a tap. The tap opens the
 * search screen with that title as the search text. No images are loaded, so no base URL is
 * needed.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.R;

/**
 * Shows the hashtags; a tap searches for the tag, like LinkIntentProvider's "search" link. The
 * home screen passes type "all", the only type there is.
 */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {

    /**
     * Read by bind, by the click handler and by getItemCount; it must be set before the list is
     * attached.
     */
    private List<Obj_Carets> listinfo;
    private Context contInst;

    public Adapter_Carets(Context contInst, String type) {
        this.contInst = contInst;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The tag text is shown exactly as parsed, with no prefix added.
        holder.title.setText(listinfo.get(position).getTitle());
        // The title is looked up again at tap time, using the list held then and the position
        // captured when the row was bound.
        holder.title.setOnClickListener(v -> {
            Intent i = new Intent(contInst, Act_Search.class);
            // Act_Search receives the tag under the key "text_search".
            i.putExtra("text_search", listinfo.get(position).getTitle());
            contInst.startActivity(i);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_caret, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stored by reference without notify.
     */
    public void setData(List<Obj_Carets> info) {
        // Rows change only after the caller calls a notify method.
        this.listinfo = info;
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet.
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}

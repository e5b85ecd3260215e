/*
 * Click handler for one list row. Kind 0 forwards to the adapter's item handler and any other kind
 * goes to its button handler, each with the row position captured when the row was bound.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind ;
    public final Adapter_EducationalChannel adapter;
    /**
     * Fixed when the row is bound. onBindViewHolder creates a new listener on every bind, so the
     * value matches the row shown.
     */
    public final int position;

    public AdapterClickListener(Adapter_EducationalChannel adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                adapter.onItemClick(position, view);
                return;
            default:
                adapter.onButtonClick(position, view);
                return;
        }
    }
}

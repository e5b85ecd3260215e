/*
 * Binds dashboard button rows into a RecyclerView list and routes each tap by the row's click
 * action. onBindViewHolder fills the title, subtitle, icon, round image and badge, then wires the
 * row to doIntent. doIntent handles the soon, toast and alert actions itself, shows the login
 * dialog when a button needs login and nobody is logged in, and passes any other action with its
 * value to LinkIntentProvider. Relative icon and image paths become full URLs through the file
 * base URL kept in ClsSharedPreference. The context, preferences and link provider are created
 * once in the constructor and shared by every row.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_CustomWebinar;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Btn_Main_Dynamic extends RecyclerView.Adapter<Adapter_Btn_Main_Dynamic.ViewHolder> {

    /**
     * Starts empty and is replaced, not copied, by setData, so it holds the caller's own list; it
     * is never null after construction or setData.
     */
    private List<Obj_Dashboard> listinfo = new ArrayList<>();
    private final Context contInst;
    private final ClsSharedPreference sharedPreference;
    private final LinkIntentProvider linkIntentProvider;


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Obj_Dashboard model = listinfo.get(position);

        // Shows a one-based row number, so position 0 reads "1".
        holder.index.setText(String.valueOf(position + 1));

        holder.title.setText(model.getBtn_title());
        if (model.is_btn_title_primary())
            holder.title.setTextColor(contInst.getResources().getColor(R.color.colorPrimary));
        else
            holder.title.setTextColor(contInst.getResources().getColor(R.color.text_primary));

        // Hides the subtitle when it is null or empty, and sets VISIBLE otherwise so that a
        // recycled row which hid it shows it again.
        if (TextUtils.isEmpty(model.getBtn_subtitle())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(model.getBtn_subtitle());
        }

        loadIcon(holder.icon, model);
        loadImage(holder.image, model);

        holder.badge.setVisibility(model.isBadge() ? View.VISIBLE : View.GONE);

        // The lambda captures this row's model, so a tap acts on the item bound here.
        holder.clickLayout.setOnClickListener(view -> doIntent(model));
    }

    private String absoluteUrl(String url) {
        return url.contains("://") ? url : sharedPreference.get_file_url() + url;
    }

    private void doIntent(Obj_Dashboard item) {
        // Normalises the action, so " Soon " and "SOON" both match "soon"; a null action becomes
        // empty and does nothing.
        String action = (item.getBtn_click_action() == null) ? "" : item.getBtn_click_action().trim().toLowerCase();
        if (action.isEmpty() || action.equals("none")) return;

        // The soon, toast and alert actions are checked before the login gate, so they work for
        // users who are not logged in.
        if (action.equals("soon")) {
            Toast.makeText(contInst, R.string.soon, Toast.LENGTH_SHORT).show();
            return;
        }
        if (action.equals("toast")) {
            Toast.makeText(contInst, item.getBtn_value(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (action.equals("alert")) {
            Dialog_CustomWebinar alert = new Dialog_CustomWebinar(contInst);
            // Both dialog buttons get a WebinarButtonListener, which dismisses the dialog.
            alert.setlisntener(
                    new WebinarButtonListener(alert, 0),
                    new WebinarButtonListener(alert, 1)
            );
            alert.setTitle("پیام");
            alert.setMessag(item.getBtn_value());
            alert.setOkText("بستن");
            alert.setCancelText("");
            alert.show();
            return;
        }

        // A button that forces login stops here with the login dialog when no user is logged in.
        if (item.isForceLogin() && !sharedPreference.isLoggedIn()) {
            Global.showdialogin(contInst);
            return;
        }

        // Any remaining action is handed to the provider with its value; because the gate above
        // returns for forced login without a session, the third argument is true whenever this
        // line runs.
        linkIntentProvider.link_intent(
                action,
                item.getBtn_value(),
                sharedPreference.isLoggedIn() || !item.isForceLogin()
        );
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return listinfo == null ? 0 : listinfo.size();
    }

    private void loadIcon(ImageView img, Obj_Dashboard item) {
        // An empty icon path sets the placeholder directly instead of starting a load.
        if (TextUtils.isEmpty(item.getBtn_icon())) {
            img.setImageResource(R.drawable.ic_placholder);
            return;
        }

        Glide.with(contInst)
                .load(absoluteUrl(item.getBtn_icon()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(img);
    }

    private void loadImage(ImageView img, Obj_Dashboard item) {
        // An empty image path loads a null model, so Glide falls back to the placeholder given as
        // the error drawable.
        Glide.with(contInst)
                .load(TextUtils.isEmpty(item.getBtn_image()) ? null : absoluteUrl(item.getBtn_image()))
                .apply(new RequestOptions().transform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .error(R.drawable.ic_placholder)
                .dontAnimate()
                .into(img);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contInst).inflate(R.layout.item_btn_dynamic, parent, false);
        return new ViewHolder(v);
    }


    public List<Obj_Dashboard> getData() {
        return listinfo;
    }

    /**
     * Keeps the given list, or a new empty one for null; it does not notify the RecyclerView, so
     * rows redraw only after a notify call.
     */
    public void setData(List<Obj_Dashboard> info) {
        this.listinfo = (info == null) ? new ArrayList<>() : info;
    }

    /**
     * Builds the preference reader and the link provider from the same context; both are kept for
     * the adapter's life.
     */
    public Adapter_Btn_Main_Dynamic(Context c) {
        this.contInst = c;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.linkIntentProvider = new LinkIntentProvider(contInst, sharedPreference);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon, image;
        public TextView title, subtitle, index;
        public View badge, clickLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            _bindViews(view);
        }

        /**
         * Looks the views up once per inflated row, so binding only sets values.
         */
        private void _bindViews(View v) {
            badge = v.findViewById(R.id.vBadge);
            icon = v.findViewById(R.id.ivIcon);
            image = v.findViewById(R.id.ivImage);
            title = v.findViewById(R.id.tvTitle);
            subtitle = v.findViewById(R.id.tvSubTitle);
            index = v.findViewById(R.id.tvIndex);
            clickLayout = v.findViewById(R.id.llOnClick);
        }
    }


}

package webinar.UsersResults;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The users' results of one product (extra "product_uuid") as a two-column gallery; extra "kind"
 * "webinar" lists a webinar's results instead.
 */
public class Act_UsersResults extends AppCompatActivity implements UserResultsView, UnauthorizedView {

    private UsersResultsPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_UsersResults adapter;
    private List<Obj_Data> list_info;
    private String kind, product_uuid;
    private GridLayoutManager mLayoutManager;
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;
    /** Set once the server logout is sent: a 401 to it comes back through SetLogOut. */
    private boolean logoutSent = false;

    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout, retryLayout, mainLayout;
    public TextView noItemText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        sharedPreference = new ClsSharedPreference(this);
        // The "result_list" link sends no kind: it lists a product's results.
        kind = getIntent().getStringExtra("kind");
        if (kind == null)
            kind = "product";
        product_uuid = getIntent().getStringExtra("product_uuid");
        _bindViews();
        presenter = new UsersResultsPresenter(((Global) getApplication()).getGitHubComponent().retrofitApiInterface(), this, this);
        list_info = new ArrayList<>();
        adapter = new Adapter_UsersResults(this, GridLayoutManager.VERTICAL);
        mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        initi_List();
    }

    private void _bindViews() {
        recyclerView = findViewById(R.id.rvList);
        mainLayout = findViewById(R.id.rlMain);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.users_results);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvRetry).setOnClickListener(v -> initi_List());
    }

    /**
     * Loads from page 1; a scroll to the end asks for the next page while the last answer was a
     * full page. One scroll listener at a time, so one scroll asks for one page.
     */
    private void initi_List() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        recyclerView.clearOnScrollListeners();
        presenter.getUsersResutls(sharedPreference.get_uuid(), sharedPreference.get_api_token(), kind, product_uuid, 1, 0);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    presenter.getUsersResutls(sharedPreference.get_uuid(), sharedPreference.get_api_token(), kind, product_uuid, current_paging, 0);
                }
            }
        });
    }

    @Override
    public void showWait() {
        retryLayout.setVisibility(View.GONE);
        // Later pages keep the list in view.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Products data) {
        // The first page replaces the list, later pages append to it.
        if (current_paging == 1)
            list_info.clear();
        list_info.addAll(data.getData());
        // setData comes before setAdapter: the adapter has no list until then.
        adapter.setData(list_info);
        if (current_paging == 1)
            recyclerView.setAdapter(adapter);
        else adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = data.getData().size() == data.getMeta().getPerPage();
        noItemText.setText(R.string.no_item);
        noItemText.setVisibility(list_info.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String err) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products data) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An expired session logs out on the server first; when that answers 401 too, only the local
     * logout is left.
     */
    @Override
    public void SetLogOut() {
        if (logoutSent) {
            logoutAndGoToSplash();
            return;
        }
        logoutSent = true;
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId(this), Global.getMacAddr(), 0);
    }

    private void logoutAndGoToSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /**
     * Every logout outcome ends on the splash screen.
     */
    @Override
    public void Responce_logout(Ser_Status_Change data) {
        logoutAndGoToSplash();
    }

    @Override
    public void onFailure_logout(String err) {
        logoutAndGoToSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change data) {
        logoutAndGoToSplash();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

/*
 * Shows a scrollable, paged list of training items and loads each page through
 * Frg_Type_FilePresenter. When the starting intent carries a non-empty "product_uuid" extra, pages
 * are requested with Get_List; otherwise they are requested with Get_All_Training. The presenter
 * calls showWait and removeWait around requests, and it calls one of two fill methods,
 * Get_List_Files or Response. Each fill method appends a page to list_info, and a scroll listener
 * asks for the next page only while the last page came back full. Failure callbacks either show a
 * retry panel or log the user out and restart the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FilePresenter;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_FileView;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as the view for the presenter's file, list, favourite and logout callbacks; the callbacks
 * this screen does not use are left empty.
 */
public  class Act_Category_Single extends  AppCompatActivity implements Frg_Type_FileView,TView<Ser_AllTrainsProducts_Model>, UnauthorizedView {

    /**
     * Created once in create_adapter and shared by both loading modes; it is attached to the
     * RecyclerView only when the first page arrives.
     */
    private Adapter_TrainsProduct_All adapter;
    /**
     * Holds every item loaded so far, across all pages; initi_List clears it before each fresh
     * load.
     */
    private List<Obj_Data> list_info;
    private LinearLayoutManager mLayoutManager;

    /**
     * Only one of these panels is meant to be visible at a time; showWait, removeWait and the
     * failure callbacks switch between them.
     */
    public RelativeLayout loadingLayout, retryLayout, noWifiLayout, mainLayout;
    public RecyclerView recyclerView;
    public ProgressView loadingProgress;
    public TextView noItemText, titleText;

    /**
     * Set by the dependency-injection call in onCreate, which runs before the presenter is built
     * with it.
     */
    public RetrofitApiInterface apiInterface;

    private Frg_Type_FilePresenter listFilesPresenter;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Null or empty selects the all-training mode in initi_List; any other value narrows the list
     * to that product.
     */
    private  String product_uuid;
    /**
     * Page number of the latest request; it is reset to 1 on each fresh load and raised by one on
     * each load-more scroll.
     */
    private int current_paging = 1;
    /**
     * True only when the last page held exactly perPage items, meaning another page may exist. It
     * also tells the fill methods whether the adapter is already attached.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    @Override
    public void onServerFailureFav(Ser_Favorite_Store obj) {

    }
    /**
     * Sends a click to one of three handlers on the activity, chosen by the id given at
     * construction, so one class serves all three buttons.
     */
    private static class ViewClickListener implements View.OnClickListener {

        public static final int IV_BACK_ID = 0;

        public static final int TVALL_TRYCONNECTION_ID = 1;

        public static final int TVRETRY_ID = 2;

        private final Act_Category_Single activity;

        /**
         * Any value other than the three constants makes onClick do nothing.
         */
        private final int callerId;

        public ViewClickListener(Act_Category_Single activity, int callerId) {
            this.activity = activity;
            this.callerId = callerId;
        }

        @Override
        public void onClick(View view) {
            switch (callerId) {
                case IV_BACK_ID:
                    activity.handleBackClick(view);
                    break;
                case TVALL_TRYCONNECTION_ID:
                    activity.handleTryConnectionClick(view);
                    break;
                case TVRETRY_ID:
                    activity.handleRetryClick(view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must run after setContentView, because every lookup here resolves views from the inflated
     * layout.
     */
    private void _bindViews(){
        noWifiLayout=(RelativeLayout) findViewById(R.id.rlNoWifi);
        mainLayout=(RelativeLayout) findViewById(R.id.rlMain);
        recyclerView=(RecyclerView)findViewById(R.id.rvList);
        loadingLayout=(RelativeLayout) findViewById(R.id.rlLoading);
        loadingProgress=(ProgressView)findViewById(R.id.pv_loadingbt);
        noItemText=(TextView)findViewById(R.id.tvNoitem);
        retryLayout=(RelativeLayout)findViewById(R.id.rlRetry);
        titleText=(TextView)findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener(this,ViewClickListener.IV_BACK_ID));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new ViewClickListener(this,ViewClickListener.TVALL_TRYCONNECTION_ID));
        findViewById(R.id.tvRetry).setOnClickListener(new ViewClickListener(this,ViewClickListener.TVRETRY_ID));
    }
    /**
     * Shows the retry panel so the user can restart the load from page 1.
     */
    @Override
    public void onServerFailure(Ser_Products_Single obj) {
        Toast.makeText(contInst,R.string.error_server_Failure,Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onServerFailure(Ser_AllTrainsProducts_Model obj) {
        Toast.makeText(contInst,R.string.error_server_Failure,Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Clears the stored login and starts Splash in a new task with the old task cleared, so back
     * cannot return to this screen.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change obj) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);

        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String msg) {

    }
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst,R.string.errorserver,Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);

        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_all_files(String appErrorMessage) {

    }

    @Override
    public void onServerFailure_all_files(Ser_all_file obj) {

    }
    /**
     * Try-connection and retry both go through tvAll_tryconnection, which restarts the list from
     * the first page.
     */
    private void handleTryConnectionClick(View view){
        tvAll_tryconnection();
    }

    private void handleRetryClick(View view){
        tvAll_tryconnection();
    }

    /**
     * Builds the adapter and layout manager but does not attach the adapter yet; the first fill
     * callback does that.
     */
    @SuppressLint("WrongConstant")
    private void create_adapter() {

        adapter = new Adapter_TrainsProduct_All(contInst,"train");
        list_info = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    /**
     * Gets its page from getData().getList(), appends it, and refreshes the empty-text visibility
     * from the total count rather than from this page alone.
     */
    @Override
    public void Get_List_Files(Ser_Products_Single ser_products_single) {

        try {

            list_info.addAll(ser_products_single.getData().getList());
            adapter.setData(list_info);
            noItemText.setText("دوره ای یافت نشد");
            if (list_info.size() == 0)
                noItemText.setVisibility(View.VISIBLE);
            else noItemText.setVisibility(View.GONE);

            // A false flag means this is the first page of a load, so the adapter is attached.
            // Later pages arrive with the flag true and only notify the adapter.
            if (!mHaveMoreDataToLoad)
                recyclerView.setAdapter(adapter);
            else adapter.notifyDataSetChanged();

            // For example, with perPage 10, a page of 10 items keeps paging on and a page of 4
            // turns it off, so later scrolls request nothing.
            if (ser_products_single.getData().getList().size() == ser_products_single.getData().getMeta().getPerPage())
                mHaveMoreDataToLoad = true;
            else mHaveMoreDataToLoad = false;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts loading from page 1. Without a network connection it only shows the no-WiFi panel
     * and leaves the list and listeners as they were.
     */
    public void initi_List() {

        try {
            if (Global.NetworkConnection(contInst)) {
                // These resets come before the request is sent, so showWait sees page 1 and shows
                // the full-screen loader, and the first fill callback attaches the adapter.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                list_info.clear();
                // The listener of an earlier load goes first, so one scroll asks for one page.
                recyclerView.clearOnScrollListeners();
                // The product mode and the all-training mode each send their first request and
                // then register a scroll listener that asks for later pages with the same call.
                if (product_uuid!=null&&!product_uuid.isEmpty()) {
                    listFilesPresenter.Get_List(sharedPreference.get_api_token(),sharedPreference.get_uuid(),product_uuid,0,1,0);
                    recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            // The counter is raised before the check, so the requested page number
                            // follows the scroll count rather than the current_page value passed
                            // in.
                            current_paging = current_paging + 1;
                            if (mHaveMoreDataToLoad) {
                                listFilesPresenter.Get_List(sharedPreference.get_api_token(),sharedPreference.get_uuid(),product_uuid,0,current_paging,0);
                            }
                        }
                    });
                    }else {
                    listFilesPresenter.Get_All_Training(sharedPreference.get_api_token(),sharedPreference.get_uuid(),1,0,Act_Category_Single.this);
                    recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            current_paging = current_paging + 1;
                            if (mHaveMoreDataToLoad) {
                                listFilesPresenter.Get_All_Training(sharedPreference.get_api_token(),sharedPreference.get_uuid(),current_paging,0,Act_Category_Single.this);
                            }
                        }
                    });
                  }

            } else noWifiLayout.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from both the try-connection and retry buttons.
     */
    public void tvAll_tryconnection() {
        initi_List();

    }
    private void handleBackClick(View view){
        Back();
    }

    /**
     * Closes only this activity; nothing on it is saved.
     */
    public  void Back(){
      finish();
    }

    @Override
    public void Get_List_File_all_filess(Ser_all_file ser_all_files) {

    }


    @Override
    public void Favorite_Store(Ser_Favorite_Store ser_favorite_store) {

    }

    /**
     * Sends the logout request and then clears the login locally and moves to Splash without
     * waiting for a reply.
     */
    @Override
    public void SetLogOut() {
        try {
            listFilesPresenter.Logout( sharedPreference.get_uuid(),sharedPreference.get_api_token(),Global.getDeviceId(contInst), Global.getMacAddr(),0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(Act_Category_Single.this, Splash.class);
            // The new-task and clear-task flags drop every activity of the task, so Splash becomes
            // the only screen left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the server answers a logout; it clears the login the same way the failure-logout
     * paths do.
     */
    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);

            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the base context with ViewPump so that view inflation on this screen passes through
     * its interceptors.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * The order matters: views must be bound before the title is set; injection must fill
     * apiInterface before the presenter is built; and the adapter must exist before initi_List
     * clears list_info.
     */
    @Override
    public final void onCreate(Bundle onSavedInstanceState){
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_list);

        contInst = this;
        _bindViews();

        sharedPreference = new ClsSharedPreference(contInst);
        titleText.setText(R.string.trainlist);
        product_uuid= getIntent().getStringExtra("product_uuid");
        ((Global) this.getApplication()).getGitHubComponent().inject_Trainlist(this);

        // The activity is passed for all three view roles, so every presenter callback lands on
        // this class.
        listFilesPresenter = new Frg_Type_FilePresenter(apiInterface, this,this,this);
        create_adapter();
        initi_List();
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen closes calls back nothing.
        listFilesPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Hides every wait, error and offline panel and shows the main list after a request ends.
     */
    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_all_files() {


    }

    @Override
    public void removeWaitFav() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Shows the full-screen loader for page 1 only. Later pages keep the list visible and show the
     * small progress bar instead. A retry resets current_paging to 1, so it gets the full-screen
     * loader again.
     */
    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWait_all_files() {

    }

    @Override
    public void showWaitFav() {

    }

    @Override
    public void showWait_logout() {

    }

    /**
     * Works like Get_List_Files but reads the page straight from getData().
     */
    @Override
    public void Response(Ser_AllTrainsProducts_Model ser_allTrainsProducts_model) {
        try {

            list_info.addAll(ser_allTrainsProducts_model.getData());
            adapter.setData(list_info);
            noItemText.setText("دوره ای یافت نشد");
            if (list_info.size() == 0)
                noItemText.setVisibility(View.VISIBLE);
            else noItemText.setVisibility(View.GONE);

            if (!mHaveMoreDataToLoad)
                recyclerView.setAdapter(adapter);
            else adapter.notifyDataSetChanged();

            // A full page, meaning a size equal to perPage, keeps load-more on. A shorter page,
            // including an empty one, ends paging until the next fresh load.
            if (ser_allTrainsProducts_model.getData().size() == ser_allTrainsProducts_model.getMeta().getPerPage())
                mHaveMoreDataToLoad = true;
            else mHaveMoreDataToLoad = false;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

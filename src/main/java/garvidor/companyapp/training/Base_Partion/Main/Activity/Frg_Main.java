/*
 * Builds the home screen of a training app inside a fragment: it lays out configurable sections,
 * fills them with placeholder rows, asks MainPresenter for each enabled section, and renders the
 * answers through the MainView callbacks. Stored sort settings decide which sections exist and in
 * what order, and the per-feature configs hide sections and navigation drawer entries. Each issued
 * call's name goes into requested, while counter and totalItems track how many answers have come
 * back; the loading and retry snackbars are driven from that shared state, so a retry reissues
 * only the names still pending. The drawer is built as titled groups, and drawer clicks are
 * dispatched by those titles. onCreateView fixes the setup order: bind views, read settings, issue
 * requests, build the drawer, apply configs, show placeholders, then create the adapters the
 * response handlers fill.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaPageTransformer;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog.Act_FavBlog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Contact.Act_WebView;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.ProviderSetPercent;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Fav_File.Activity.Act_FavFile_Train;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Debug.Mock_Dashboard;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_NewVersion;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.PermissionDialog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_Offers;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_Slider;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Ads;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Blog_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main_Dynamic;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Category;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Teachers;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.GridSpacingItemDecoration;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Slider.ImageSlideAdapter_round;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Serves as both MainView and UnauthorizedView for MainPresenter, so the presenter calls back into
 * the Responce_*, onFailure_*, onServerFailure_*, showWait_* and removeWait_* methods below. It
 * also receives drawer sub-item clicks through Adapter_Navigation_Drawer.OnclickListener and menu
 * selections through NavigationView.
 */
public class Frg_Main extends Fragment implements
        MainView,
        UnauthorizedView,
        NavigationView.OnNavigationItemSelectedListener,
        Adapter_Navigation_Drawer.OnclickListener {

    /**
     * A main-looper handler that clearPendingCallbacks empties when the fragment is destroyed;
     * nothing in this class posts to it directly.
     */
    private final Handler lifecycleHandler = new Handler(Looper.getMainLooper());
    /**
     * Names of the section calls still waiting for a successful answer. initi appends one name per
     * call it issues, each success handler removes one copy of its own name, and failure handlers
     * leave theirs in place. retryReqList therefore reissues exactly the calls that failed or
     * never answered. Its size is also read by changeCounter and allItemsDone to decide whether a
     * finished round needs the retry bar.
     */
    private final List<String> requested = new ArrayList<>();
    /**
     * Queue names stored in requested. They are final and initialised with literals, which makes
     * them constant variables, and retryReq relies on that to use them as switch case labels;
     * giving them computed values would stop that switch from compiling.
     */
    public final String dataHomeMethod = "getDataHome";
    public final String slidersMethod = "getSliders";
    public final String trainsMethod = "getTrains";
    public final String bannerMethod = "getBanner";
    public final String specialOfferMethod = "getSpecialOffer";
    public final String categoriesMethod = "getCategories";
    public final String hashtagsMethod = "getHashtags";
    public final String teachersMethod = "getTeachers";
    public final String storiesMethod = "getStories";
    public final String adMethod = "getAd";
    public final String shopProductsMethod = "getShopProducts";
    public final String blogsMethod = "getBlogs";
    public final String freeFilesMethod = "getFreeFiles";
    /**
     * Fallback titles for setBadgeItemBtn: a dashboard button whose click action is not forum_list
     * or channel_list, but whose title equals one of these strings, still gets the forum or
     * channel badge.
     */
    public final String forumBadgeTitle = "\u062a\u0627\u0644\u0627\u0631 \u06af\u0641\u062a\u0645\u0627\u0646";
    public final String channelBadgeTitle = "\u06a9\u0627\u0646\u0627\u0644\u200c\u0647\u0627\u06cc \u062a\u0644\u06af\u0631\u0627\u0645\u06cc";
    /**
     * Request code that getAllPermissions passes when it asks for the storage and wake-lock
     * permissions together.
     */
    public final int storagePermissionRequestCode = 1;
    /**
     * View references filled by _bindViews. Most come from rootView; drawerChatLayout,
     * drawerRecycler, userNameText and userImage come from the activity's navigation drawer, and
     * drawerLayout comes from the activity itself, so they outlive this fragment's own layout.
     */
    public RelativeLayout mainLayout;
    public NestedScrollView mainScroll;
    public RelativeLayout drawerChatLayout;
    public LinearLayout baseLayout;
    public LinearLayout blogLayout;
    public ViewPager topViewPager;
    public CircleIndicator topIndicator;
    public LinearLayout channelForumLayout;
    public RecyclerView trainRecycler;
    public RecyclerView storyRecycler;
    public RecyclerView adsRecycler;
    public ImageView topBannerImage;
    public RelativeLayout offersLayout;
    public ViewPager offersViewPager;
    public FrameLayout sliderFrame;
    public RecyclerView categoryRecycler;
    public RecyclerView drawerRecycler;
    public ImageView footerBannerImage;
    public RelativeLayout teachersLayoutRoot;
    public RecyclerView teachersRecycler;
    public RecyclerView shopRecycler;
    public RecyclerView tagsRecycler;
    public RecyclerView blogRecycler;
    public RecyclerView buttonsRecycler;
    public View buttonsLayout;
    public AdvanceDrawerLayout drawerLayout;
    public LinearLayout shopLayout;
    public LinearLayout teachersLinearLayout;
    public LinearLayout categoryLayout;
    public LinearLayout specialOfferLayout;
    public LinearLayout trainingLayout;
    public LinearLayout storyLayout;
    public TextView userNameText;
    public ImageView userImage;
    public RelativeLayout newVersionLayout;
    public RecyclerView freeFilesRecycler;
    public LinearLayout freeFilesLayout;
    public BtnView bvTrain;
    public BtnView bvQuiz;
    public BtnView bvDictionary;
    public BtnView bvDownload;
    public BtnView bvMyTrain;
    public BtnView bvChannel;
    public BtnView bvForum;
    public BtnView bvProfile;
    public BtnView bvWallet;
    public BtnView bvContact;
    /**
     * Full-width retry panel, shown by initi's catch block when the stored settings cannot be read
     * or the calls cannot be issued; its retry text restarts Splash.
     */
    public View retrySplashView;
    public TextView messageCountText;
    /**
     * Not assigned anywhere in this class; the injection call in onCreateView runs just before
     * this field is handed to MainPresenter and ProviderSetPercent.
     */
    public RetrofitApiInterface retrofitApi;
    /**
     * Per-feature switches loaded through Splash.GetConfigs. They are read both by fixed position
     * (clickImg and the profile case of OnclickListener look at entry 9) and by type through
     * Global.getPositionTypeConfig. A status of 1 enables a feature; in setConfig a status of 0
     * hides the matching section or drawer entry.
     */
    public List<Obj_Configs> configs;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Starts from Act_List_All_Channel.newPostCount when the view is created and is overwritten by
     * the channel count of each home response.
     */
    private int channelNewItemCount;
    /**
     * Request codes that onRequestPermissionsResult switches on. Permission uses the write and
     * read codes; this class issues no request with the record code.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 0X001;
    private final int PERMISSION_RECORD_REQUEST_CODE = 0X002;
    private final int PERMISSION_READ_REQUEST_CODE = 0X0003;
    /**
     * JSON array of per-channel last message times sent with every getDataHome call, or null when
     * no channel is stored. It is built once in onCreateView and reused by retries.
     */
    private String last_update;
    private Context contInst;
    private DbAdapter dbAdapter;
    /**
     * The loading bar is built once and reused by showLoading; the retry bar is rebuilt on every
     * showRetry call.
     */
    private Snackbar snackbarLoading, snackbarRetry;
    /**
     * Set while the user drags the top slider. The auto-advance runnable neither moves the page
     * nor re-posts itself while it is true.
     */
    private boolean stopSliding = false;
    /**
     * Both are replaced by every runnable() call. Anything that needs to cancel the pending
     * auto-advance has to do so before calling runnable(), while the fields still point at the
     * posted instance.
     */
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * Last page index reported by PageChangeListener.onPageSelected for the top slider.
     */
    private int selectedViewPager = 0;
    private ClsSharedPreference sharedPreference;
    /**
     * counter counts answers, success or failure, since the last start or retry; totalItems is how
     * many answers that round expects. changeCounter and allItemsDone compare the two to know when
     * a round has finished.
     */
    private int counter = 0;
    private int totalItems = 0;
    /**
     * Server time from the home response, handed to the story adapter together with the story
     * lists. It is still 0 if the stories answer arrives before the home response.
     */
    private long currentTime = 0L;
    /**
     * Deep-link extras read from the hosting activity's launch intent. When either is non-null,
     * every home response forwards them to LinkIntentProvider.
     */
    private String value_link, type_link;
    /**
     * Store link and version number taken from the stored sort settings in initi and passed on to
     * Dialog_NewVersion.
     */
    private String version_android, link_app;
    /**
     * Starts empty and is replaced by each home response. The forced-update dialog that initi
     * starts therefore receives the empty text, while the banner opened later through new_version
     * gets the server message.
     */
    private String update_msg = "";
    /**
     * Platform release string, sent with every getDataHome call.
     */
    private String device_version = Build.VERSION.RELEASE;
    /**
     * Drawer groups built by setUpNavigationDrawer. setConfig removes entries from this same list,
     * and the drawer adapter displays it, so each removal is followed by notifyDataSetChanged.
     */
    private List<Obj_Navigation_Drawer_Item> navigation_drawer_items;
    private List<Obj_Teacher> list_teachers;
    private List<Obj_Category> list_category;
    private List<Obj_blog> list_blog;
    private List<Obj_Data> list_train;
    private List<Obj_Data> list_trainoffline;
    private List<Obj_Data> list_shop;
    private List<Obj_Slider> list_offers;
    private List<Obj_File_Free> list_free_files;
    private List<Obj_Carets> list_carets;
    private List<Obj_Slider> list_Ads;
    /**
     * list_storyfiles_all holds the stories stored before a refresh, obj_story_files holds the
     * unwatched ones read back from the database, and list_storyfiles_final_sort holds the full
     * list read back for display.
     */
    private List<Obj_Story> list_storyfiles_all;
    private List<Obj_Story> obj_story_files;
    private List<Obj_Story> list_storyfiles_final_sort;
    private List<Obj_Dashboard> list_btn;
    private List<Obj_Slider> listSlider;
    private List<Obj_Story> list_story;
    private MainPresenter mainPresenter;
    private PermissionDialog permissionDialog;
    private Global.RtlGridLayoutManager gLayoutManager;
    /**
     * The *_offline adapters hold Datafake placeholder rows; the others are created in
     * create_adapter and are filled by the response handlers.
     */
    private Adapter_Story adapter_story, adapter_story_offline;
    private Adapter_All_Train adapter_train;
    private Adapter_All_Train adapter_all_trainOffline;
    private Adapter_Category adapter_category, adapter_category_offline;
    private Adapter_Blog_Main adapter_blogMain, adapter_blogofflineMain;
    private Adapter_Shop adapter_shop, adapter_shopoffline;
    private AdapterPager_Slider adapterPager_slider, adapterPager_slideroff;
    private Adapter_Navigation_Drawer adapter_navigation_drawer;
    private AdapterPager_Offers adapterPager_offers;
    private Adapter_Teachers adapter_teachers, adapter_teachers_offline;
    private Adapter_Carets adapter_carets;
    private Adapter_Ads adapter_Ads;
    private Adapter_Free_Files adapter_free_files;
    private Number_Formater_Aln number_aln;
    /**
     * Stored sort settings read in onCreateView. They decide section order and visibility, which
     * calls initi issues and some drawer entries, and they are the second source of dashboard
     * buttons in initiBtnList.
     */
    private Ser_SortConfigs sortConfigData;
    private Global.RtlGridLayoutManager mLayoutManager;
    private Adapter_Btn_Main_Dynamic adapter_btn;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Auto-slide pause for the top slider: 5000 ms between normal advances, and 10000 ms before
     * the first advance after the user lifts a finger.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Created on the first onCreateView. If the view is created again for the same fragment
     * instance, the existing provider is asked to resend instead of being rebuilt.
     */
    private ProviderSetPercent providerSetPercent;
    private String isPayed;
    private View rootView;
    /**
     * Collects one object per stored channel in onCreateView before it is serialised into
     * last_update.
     */
    private JSONArray jsonArray_update = new JSONArray();
    /**
     * Library app objects initialised right before the quiz or dictionary opens and stopped
     * through initStopKoin in each onResume.
     */
    private AppQuiz appQuiz = new AppQuiz();
    private AppDictionary appDictionary = new AppDictionary();

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; newInstance
     * passes no arguments either.
     */
    public Frg_Main() {
    }

    public static Frg_Main newInstance() {
        return new Frg_Main();
    }

    /**
     * Looks up every view used later and wires the click handlers. It needs rootView already
     * inflated and the hosting activity to contain the drawer and drawer_layout, because
     * navDrawerView and drawerLayout are searched in the activity. It must run before any method
     * below touches these fields.
     */
    private void _bindViews() {

        mainLayout = rootView.findViewById(R.id.layout_main);
        mainScroll = rootView.findViewById(R.id.sv_Main);
        // If the activity has no nav_View, navDrawerView falls back to the activity content view
        // and the drawer ids are searched there instead.
        drawerChatLayout = navDrawerView().findViewById(R.id.rl_reyChat);
        baseLayout = rootView.findViewById(R.id.ll_base);
        blogLayout = rootView.findViewById(R.id.ll_blog);
        topViewPager = rootView.findViewById(R.id.viewpagerTop);
        topIndicator = rootView.findViewById(R.id.indicator);
        channelForumLayout = rootView.findViewById(R.id.llChannelFroume);
        RelativeLayout layout_train = rootView.findViewById(R.id.rl_train);
        View h_line_stories = rootView.findViewById(R.id.h_line_stories);
        RelativeLayout layout_blog = rootView.findViewById(R.id.rl_blog);
        trainRecycler = rootView.findViewById(R.id.rv_train);
        storyRecycler = rootView.findViewById(R.id.rv_story);
        adsRecycler = rootView.findViewById(R.id.rv_Ads);
        topBannerImage = rootView.findViewById(R.id.iv_banner_top);
        offersLayout = rootView.findViewById(R.id.rl_best_offers);
        offersViewPager = rootView.findViewById(R.id.viewpagerOffer);
        sliderFrame = rootView.findViewById(R.id.fl_slider);
        RelativeLayout layout_category = rootView.findViewById(R.id.rl_category);
        categoryRecycler = rootView.findViewById(R.id.rv_category);
        drawerRecycler = navDrawerView().findViewById(R.id.rv_navigation_drawer);
        footerBannerImage = rootView.findViewById(R.id.iv_banner_footer);
        teachersLayoutRoot = rootView.findViewById(R.id.rl_teachers);
        teachersRecycler = rootView.findViewById(R.id.rv_teachers);
        RelativeLayout layout_shop = rootView.findViewById(R.id.rl_shop);
        shopRecycler = rootView.findViewById(R.id.rv_shop);
        tagsRecycler = rootView.findViewById(R.id.rv_tags);
        blogRecycler = rootView.findViewById(R.id.rv_Blog);
        buttonsRecycler = rootView.findViewById(R.id.rvBtn);
        buttonsLayout = rootView.findViewById(R.id.layout_btn);
        drawerLayout = requireActivity().findViewById(R.id.drawer_layout);
        shopLayout = rootView.findViewById(R.id.ll_shop);
        teachersLinearLayout = rootView.findViewById(R.id.ll_teachers);
        categoryLayout = rootView.findViewById(R.id.ll_category);
        specialOfferLayout = rootView.findViewById(R.id.ll_special_offer);
        trainingLayout = rootView.findViewById(R.id.ll_training);
        storyLayout = rootView.findViewById(R.id.ll_story);
        userNameText = navDrawerView().findViewById(R.id.tv_name_user);
        userImage = navDrawerView().findViewById(R.id.iv_user);
        newVersionLayout = rootView.findViewById(R.id.rl_new_verion);
        freeFilesRecycler = rootView.findViewById(R.id.rvFreeFile);
        freeFilesLayout = rootView.findViewById(R.id.ll_free_files);
        bvTrain = rootView.findViewById(R.id.bvTrain);
        bvQuiz = rootView.findViewById(R.id.bvQuiz);
        bvDictionary = rootView.findViewById(R.id.bvDictionary);
        bvDownload = rootView.findViewById(R.id.bvMyDonwload);
        bvMyTrain = rootView.findViewById(R.id.bvMyTrain);
        bvChannel = rootView.findViewById(R.id.bvChannel);
        bvForum = rootView.findViewById(R.id.bvForum);
        bvProfile = rootView.findViewById(R.id.bvProfile);
        bvWallet = rootView.findViewById(R.id.bvWallet);
        bvContact = rootView.findViewById(R.id.bvContact);

        retrySplashView = rootView.findViewById(R.id.rlRetrySplash);
        rootView.findViewById(R.id.tvRetrySplash);
        rootView.findViewById(R.id.ivMessage);
        messageCountText = rootView.findViewById(R.id.tv_count_pm);

        // The message icon and its count badge both open ivmsg, so a tap on either clears the
        // badge.
        rootView.findViewById(R.id.ivMessage).setOnClickListener(v -> ivmsg());
        rootView.findViewById(R.id.tv_count_pm).setOnClickListener(v -> ivmsg());
        rootView.findViewById(R.id.tv_newverion).setOnClickListener(v -> new_version());
        rootView.findViewById(R.id.tv_more_free_file).setOnClickListener(v -> tv_more_free_file());
        rootView.findViewById(R.id.tvRetrySplash).setOnClickListener(v -> tvRetrySplash());
        navDrawerView().findViewById(R.id.rl_reyChat).setOnClickListener(v -> Rey_Chat());
        rootView.findViewById(R.id.tv_more_category).setOnClickListener(v -> tv_more_category());
        rootView.findViewById(R.id.tv_more_blog).setOnClickListener(v -> tv_more_blog());
        rootView.findViewById(R.id.tv_more_train).setOnClickListener(v -> tv_more_train());
        rootView.findViewById(R.id.tv_more_shop).setOnClickListener(v -> tv_more_shop());
        navDrawerView().findViewById(R.id.iv_user).setOnClickListener(v -> clickImg());
        rootView.findViewById(R.id.tv_more_teachers).setOnClickListener(v -> tv_more_teachers());
        rootView.findViewById(R.id.ivSearch).setOnClickListener(v -> ivSearch());
        // The navigation icon toggles the drawer through onClickNavigationIcon.
        rootView.findViewById(R.id.iv_navbar).setOnClickListener(this::onClickNavigationIcon);
    }

    /**
     * Shows placeholder content while real data loads. Each list repeats one placeholder object
     * (three trains, blogs and shops, four categories and teachers, five stories, two slider
     * pages), and every adapter is created in its "offline" mode. create_adapter later builds the
     * real adapters but attaches only the buttons one, so these placeholders stay on screen until
     * each section's response attaches its own adapter. Any exception is printed and the
     * placeholders after it are skipped.
     */
    private void Datafake() {
        try {
            List<Obj_Data> trains = new ArrayList<>();
            Obj_Data train = new Obj_Data();
            // The drawable id is stored as its decimal text, the form in which the offline
            // adapters receive image paths here.
            train.setImagePath(String.valueOf(R.drawable.ic_placholder_large));
            trains.add(train);
            // The same instance is added repeatedly; a placeholder row only needs the image path.
            trains.add(train);
            trains.add(train);

            // The offline train adapter reads the same active-percent setting that the real one in
            // create_adapter reads.
            adapter_all_trainOffline = new Adapter_All_Train(contInst, "offline", sharedPreference.get_Percent_Active());
            adapter_all_trainOffline.setData(trains);
            trainRecycler.setAdapter(adapter_all_trainOffline);


            List<Obj_blog> blogs = new ArrayList<>();
            Obj_blog blog = new Obj_blog();
            blog.setImage(String.valueOf(R.drawable.ic_placholder));
            blogs.add(blog);
            blogs.add(blog);
            blogs.add(blog);

            adapter_blogofflineMain = new Adapter_Blog_Main(contInst, "offline");
            adapter_blogofflineMain.setData(blogs);
            blogRecycler.setAdapter(adapter_blogofflineMain);

            List<Obj_Data> shops = new ArrayList<>();
            Obj_Data shop = new Obj_Data();
            shop.setImagePath(String.valueOf(R.drawable.ic_placholder));
            shops.add(shop);
            shops.add(shop);
            shops.add(shop);

            adapter_shopoffline = new Adapter_Shop(contInst, "offline");
            adapter_shopoffline.setData(shops);
            shopRecycler.setAdapter(adapter_shopoffline);

            List<Obj_Category> categorys = new ArrayList<>();
            Obj_Category category = new Obj_Category();
            category.setImage(String.valueOf(R.drawable.ic_placholder_large));
            categorys.add(category);
            categorys.add(category);
            categorys.add(category);
            categorys.add(category);

            adapter_category_offline = new Adapter_Category(contInst, "offline");
            adapter_category_offline.setData(categorys);
            categoryRecycler.setAdapter(adapter_category_offline);
            List<Obj_Teacher> teachers = new ArrayList<>();
            Obj_Teacher teacher = new Obj_Teacher();
            teacher.setImage(String.valueOf(R.drawable.ic_placholder));
            teachers.add(teacher);
            teachers.add(teacher);
            teachers.add(teacher);
            teachers.add(teacher);

            adapter_teachers_offline = new Adapter_Teachers(contInst, "offline");
            adapter_teachers_offline.setData(teachers);
            teachersRecycler.setAdapter(adapter_teachers_offline);
            List<Obj_Story> stories = new ArrayList<>();
            Obj_Story story = new Obj_Story();
            story.setImgPath(String.valueOf(R.drawable.ic_placholder));
            stories.add(story);
            stories.add(story);
            stories.add(story);
            stories.add(story);
            stories.add(story);

            // The placeholder story adapter gets the same click callback as the real one. The
            // storyType check inside it skips the launch when the adapter reports its type as
            // offline, so a tapped placeholder opens no story screen.
            adapter_story_offline = new Adapter_Story(contInst, "offline", (storyType, story_pos, current_time, list_storyfile, imgHost) -> {
                if (storyType == null || !storyType.equals("offline")) {
                    Intent intent = new Intent(contInst, Act_Story.class);
                    intent.putExtra("current_time", current_time);
                    intent.putExtra("type_show", "all");
                    intent.putParcelableArrayListExtra("stories"
                            , (ArrayList<? extends Parcelable>) list_storyfile);

                    intent.putExtra("pos", story_pos);
                    Log.i("LOG", "SEND INTENT POSITION IS:" + story_pos);
                    Log.i("LOG", "SEND INTENT UUID IS:" + list_storyfile.get(story_pos).getUuid());
                    Log.i("LOG", "SEND INTENT INFO IS:" + list_storyfile.get(story_pos).getImgPath());

                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imgHost, ViewCompat.getTransitionName(imgHost)).toBundle());
                }
            });
            // No unwatched list and a time of 0, since placeholders carry no watch state.
            adapter_story_offline.setData(stories, null, 0);
            storyRecycler.setAdapter(adapter_story_offline);
            List<Obj_Slider> sliders = new ArrayList<>();
            Obj_Slider slider = new Obj_Slider();
            slider.setCover(String.valueOf(R.drawable.ic_placholder_large));
            sliders.add(slider);
            sliders.add(slider);
            adapterPager_slideroff = new AdapterPager_Slider(contInst, "offline");
            adapterPager_slideroff.setData(sliders);

            topViewPager.setAdapter(adapterPager_slideroff);
            // Placeholder slider height is the value from Global.getSizeScreen divided by 2.5,
            // truncated: 1080 gives 432 px. initSlider sets its own height once real slides
            // arrive.
            ViewGroup.LayoutParams layoutParams = topViewPager.getLayoutParams();
            layoutParams.height = (int) ((float) Global.getSizeScreen(contInst) / 2.5);
            topViewPager.setLayoutParams(layoutParams);
            // The frame is shown here so the placeholder pages are visible before the slider call
            // answers.
            sliderFrame.setVisibility(View.VISIBLE);
            List<Obj_Slider> offers = new ArrayList<>();
            Obj_Slider offer = new Obj_Slider();
            offer.setCover(String.valueOf(R.drawable.ic_placholder_large));
            offers.add(offer);
            offers.add(offer);

            // The offers pager keeps this placeholder adapter until Responce_special_offer
            // attaches the real one. create_adapter then assigns a new "main" adapter to the same
            // field, which is why create_adapter has to run after this method.
            adapterPager_offers = new AdapterPager_Offers(contInst, "offline");
            adapterPager_offers.setData(sliders);
            offersViewPager.setAdapter(adapterPager_offers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guests go to the login screen. Signed-in users get the profile screen with discussion only
     * when the config at position 9 has type 10 and status 1; any other value there picks the
     * variant without discussion. configs needs at least ten entries for this check.
     */
    public void clickImg() {
        Intent intent;

        if (!sharedPreference.isLoggedIn()) {
            intent = new Intent(contInst, Act_Login.class);
        } else {
            if (configs.get(9).getType() == 10 && configs.get(9).getStatus() == 1) {
                intent = new Intent(contInst, Act_Profile_with_fragment.class);

            } else {
                intent = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);

            }
        }
        startActivity(intent);

    }

    public void tv_more_free_file() {
        startActivity(new Intent(contInst, Act_FreeFileList.class));
    }

    /**
     * Toggles the drawer attached at the right edge: closes it when open, opens it otherwise.
     */
    public void onClickNavigationIcon(View v) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else
            drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Passes the update message, store link and version number to the dialog activity. contInst is
     * the hosting activity, so the dialog is started from it.
     */
    public void new_version() {
        Intent intent = new Intent(contInst, Dialog_NewVersion.class);
        intent.putExtra("update_msg", update_msg);
        intent.putExtra("link_app", link_app);
        intent.putExtra("version_app", version_android);
        contInst.startActivity(intent);
    }

    /**
     * Guests get the sign-in prompt. Signed-in users open the chat page at the stored chat base
     * address followed by "/" and their uuid: base b and uuid u give b/u.
     */
    public void Rey_Chat() {

        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            String url_chat = sharedPreference.get_Rey_Chat_Url() + "/" + sharedPreference.get_uuid();
            Intent intent = new Intent(contInst, WebActivitySelectFile.class);
            intent.putExtra("url_chat", url_chat);
            startActivity(intent);

        }

    }

    /**
     * Builds the real adapters, layout managers and backing lists for every section. The response
     * handlers fill these lists and adapters, so this must have run before any of them is called.
     * Only the buttons list gets its adapter attached here; the others are attached when their
     * data arrives, which replaces the Datafake placeholders.
     */
    @SuppressLint("WrongConstant")
    private void create_adapter() {

        adapterPager_slider = new AdapterPager_Slider(contInst, "");
        // Pages may draw outside the pager bounds, the margin separates them, up to three pages on
        // each side stay built, and the transformer runs with reverse drawing order.
        topViewPager.setClipChildren(false);
        topViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen._11mdp));
        topViewPager.setOffscreenPageLimit(3);
        topViewPager.setPageTransformer(true, new AlphaPageTransformer());

        //مخصوص استوری
        list_story = new ArrayList<>();
        // Opens the story viewer with the whole list, the tapped position and the server time,
        // using a shared-element transition keyed on the tapped image's transition name. The cast
        // needs the adapter to hand over an ArrayList, and story_pos must be a valid index for the
        // log lines.
        adapter_story = new Adapter_Story(contInst, null, (storyType, story_pos, current_time, list_storyfile, imgHost) -> {
            if (storyType == null || !storyType.equals("offline")) {
                Intent intent = new Intent(contInst, Act_Story.class);
                intent.putExtra("current_time", current_time);
                intent.putExtra("type_show", "all");
                intent.putParcelableArrayListExtra("stories"
                        , (ArrayList<? extends Parcelable>) list_storyfile);

                intent.putExtra("pos", story_pos);
                Log.i("LOG", "SEND INTENT POSITION IS:" + story_pos);
                Log.i("LOG", "SEND INTENT UUID IS:" + list_storyfile.get(story_pos).getUuid());
                Log.i("LOG", "SEND INTENT INFO IS:" + list_storyfile.get(story_pos).getImgPath());

                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imgHost, ViewCompat.getTransitionName(imgHost)).toBundle());
            }
        });
        // Single-row horizontal grid using the right-to-left manager found throughout this class;
        // fixed size lets RecyclerView skip re-measuring itself when items change.
        storyRecycler.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        storyRecycler.setHasFixedSize(true);
        storyRecycler.setNestedScrollingEnabled(true);
        storyRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));

        //مخصوص بلاگ
        list_blog = new ArrayList<>();
        adapter_blogMain = new Adapter_Blog_Main(contInst, "main");
        blogRecycler.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        blogRecycler.setHasFixedSize(true);
        blogRecycler.setNestedScrollingEnabled(true);
        blogRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));

        // مخصوص دکمه ها
        list_btn = new ArrayList<>();
        adapter_btn = new Adapter_Btn_Main_Dynamic(contInst);
        // Buttons stack vertically inside the outer scroll view, so their own nested scrolling is
        // off, and fixed size is off because the count depends on the dashboard list.
        buttonsRecycler.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));
        buttonsRecycler.setHasFixedSize(false);
        buttonsRecycler.setNestedScrollingEnabled(false);
        adapter_btn.setData(list_btn);
        buttonsRecycler.setAdapter(adapter_btn);
        // Fills the buttons from the stored settings, or from the mock list, before the home
        // response arrives; the home response calls initiBtnList again with its own buttons.
        initiBtnList(null);

        //مخصوص دروه های ارائه شده
        list_train = new ArrayList<>();
        // Adapter used by Responce_training; it reads the active-percent setting once, when
        // created.
        adapter_train = new Adapter_All_Train(contInst, "main", sharedPreference.get_Percent_Active());
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        trainRecycler.setLayoutManager(mLayoutManager);
        trainRecycler.setHasFixedSize(true);
        trainRecycler.setNestedScrollingEnabled(true);

        //مخصوص پیشنهاد ویژه
        list_offers = new ArrayList<>();
        adapterPager_offers = new AdapterPager_Offers(contInst, "main");
        offersViewPager.setClipChildren(false);
        offersViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.padding_medium));
        offersViewPager.setOffscreenPageLimit(3);
        // The offers pager uses normal drawing order with the alpha-and-scale transformer, unlike
        // the top slider.
        offersViewPager.setPageTransformer(false, new AlphaAndScalePageTransformer());

        //مخصوص فایل های رایگان
        list_free_files = new ArrayList<>();
        adapter_free_files = new Adapter_Free_Files(contInst, 0);
        freeFilesRecycler.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        freeFilesRecycler.setHasFixedSize(true);
        freeFilesRecycler.setNestedScrollingEnabled(true);

        //مخصوص فروشگاه
        list_shop = new ArrayList<>();
        adapter_shop = new Adapter_Shop(contInst, "main");
        shopRecycler.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        shopRecycler.setHasFixedSize(true);
        shopRecycler.setNestedScrollingEnabled(true);

        //مخصوص دسته‌بندی
        list_category = new ArrayList<>();
        adapter_category = new Adapter_Category(contInst, "main");
        gLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        categoryRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setLayoutManager(gLayoutManager);

        //مخصوص هشتگ
        list_carets = new ArrayList<>();
        adapter_carets = new Adapter_Carets(contInst, "all");
        // gLayoutManager is overwritten here, so the field ends up holding the tags manager while
        // the category recycler keeps the instance set above.
        gLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        tagsRecycler.setHasFixedSize(true);
        tagsRecycler.setNestedScrollingEnabled(false);
        tagsRecycler.setLayoutManager(gLayoutManager);

        //مخصوص تبلیغات
        list_Ads = new ArrayList<>();
        adapter_Ads = new Adapter_Ads(contInst);
        adsRecycler.setHasFixedSize(true);
        adsRecycler.setNestedScrollingEnabled(false);
        // Ads are listed vertically and scroll with the page, so the list's own nested scrolling
        // is off.
        adsRecycler.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));

        //تنظیمات اساتید
        list_teachers = new ArrayList<>();
        adapter_teachers = new Adapter_Teachers(contInst, "main");
        teachersRecycler.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        teachersRecycler.setHasFixedSize(true);
        teachersRecycler.setNestedScrollingEnabled(true);
        teachersRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));


    }

    /**
     * Asks once for every needed permission when any of them is missing. When
     * Global.checkNotNeedPermissionStorage reports that storage access is not needed, only
     * WAKE_LOCK is checked. hasPermissions fails on the first missing one, and then the whole
     * array is requested, including permissions already held.
     */
    private void getAllPermissions() {
        try {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK};
            if (Global.checkNotNeedPermissionStorage()) {
                PERMISSIONS = new String[]{Manifest.permission.WAKE_LOCK};
            }
            if (!hasPermissions(contInst, PERMISSIONS)) {
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS, storagePermissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every listed permission is granted. A null context or null array also
     * yields true, and so does an empty array, since the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout is inflated without attaching it; the framework attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);


        // contInst is the hosting activity. It serves as the context everywhere below and is cast
        // to Activity for the quiz and dictionary libraries.
        contInst = getActivity();

        _bindViews();

        sharedPreference = new ClsSharedPreference(contInst);
        // Clears the story-watched flag, so the story refresh in onResume runs only after the flag
        // is set again elsewhere.
        sharedPreference.set_Story_watch(false);
        Global.clearCache(contInst);

        number_aln = new Number_Formater_Aln();
        // Sort settings saved under the "sortConfig" key. When they are absent, initi fails inside
        // its try block and shows retrySplashView.
        sortConfigData = DbSettingManager.getInstance(contInst)
                .getModel("sortConfig", Ser_SortConfigs.class);
        ((Global) requireActivity().getApplication()).getGitHubComponent().inject_first_page_frg(this);
        // The presenter receives this fragment twice, as MainView and as UnauthorizedView.
        mainPresenter = new MainPresenter(retrofitApi, this, this);
        configs = Splash.GetConfigs(contInst);

        //firebase
        try {
            // Subscribes to the shared "app_users" topic, then asks for the device token. The
            // result lands in Global.refreshedToken; initi below reads that field for getDataHome,
            // so the home call sends whatever value it holds at that moment.
            FirebaseMessaging.getInstance().subscribeToTopic("app_users");
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            try {
                                if (task.isComplete() && task.isSuccessful()) {
                                    Global.refreshedToken = task.getResult();

                                    // send the new token
                                    if (Global.refreshedToken.length() != 0) {
                                        setPushToken();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Seeded from the channel list screen's static count until the home response supplies a
        // fresh one.
        channelNewItemCount = Act_List_All_Channel.newPostCount;
        value_link = requireActivity().getIntent()
                .getStringExtra("value_link");
        type_link = requireActivity().getIntent()
                .getStringExtra("type_link");

        dbAdapter = new DbAdapter(contInst);

        // Loads the stored profile photo path as given, as a circle, when one is stored.
        if (sharedPreference.getPhotoProfile() != null && !sharedPreference.getPhotoProfile().equals("")) {
            Glide.with(contInst)
                    .load(sharedPreference.getPhotoProfile())
                    .circleCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(userImage);
        }

        // The database is opened only for this read and closed right after.
        dbAdapter.open();

        List<Ser_Single_Channel> channel_List = new ArrayList<>();
        channel_List = dbAdapter.SELECT_List_CHANNEL();
        // Each stored channel becomes {"channel_uuid": its uuid, "updated_at": its last message
        // time}, so two channels give a two-element array string. With no channels last_update is
        // null and getDataHome receives null.
        if (channel_List.size() > 0) {
            for (int i = 0; i < channel_List.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("channel_uuid", channel_List.get(i).getUuid());
                    object.put("updated_at", channel_List.get(i)
                            .getLast_update_message());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray_update.put(object);
            }
            last_update = jsonArray_update.toString();
        } else {
            last_update = null;
        }

        dbAdapter.close();

        // Order matters. setSize and initi need bound views, and initi also issues the requests.
        // setConfig edits the drawer list that setUpNavigationDrawer builds. create_adapter must
        // follow Datafake, because both assign adapterPager_offers and Responce_special_offer
        // expects the "main" adapter.
        setSize();
        initi(sortConfigData);
        setUpNavigationDrawer();
        setConfig();
        Datafake();
        create_adapter();
        // lets the user drag the new version banner sideways and swipe it away
        newVersionLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // While dragging, the banner's left edge is placed so that its centre sits
                    // under the finger, but only while that left position stays positive.
                    if ((int) event.getRawX() - newVersionLayout.getWidth() / 2 > 0) {
                        newVersionLayout.setX((int) event.getRawX() - newVersionLayout.getWidth() / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, a computed left position above 250 px slides the banner two
                    // widths to the right and hides it after 300 ms, just after the 200 ms
                    // animation; otherwise it animates back to its place. With a 600 px wide
                    // banner, releasing at x 600 gives 300 and dismisses it; releasing at x 500
                    // gives 200 and it returns.
                    if ((int) event.getRawX() - newVersionLayout.getWidth() / 2 > 250) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(newVersionLayout, "translationX", newVersionLayout.getWidth() * 2);
                        animator.setDuration(200);
                        animator.start();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> newVersionLayout.setVisibility(GONE), 300);
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(newVersionLayout, "translationX", 0f);
                        animator.setDuration(200);
                        animator.start();
                    }
                    break;
            }
            return true;
        });

        // The first view creation builds the provider; a later one for the same instance reuses it
        // and asks it to send again.
        if (providerSetPercent == null) {
            providerSetPercent = new ProviderSetPercent(contInst, retrofitApi);
        } else {
            providerSetPercent.reqSetPercent();
        }

        // The storage explanation dialog appears until the user confirms it once, and only where
        // storage permission is still needed.
        if (!sharedPreference.getSeenPermission() && !Global.checkNotNeedPermissionStorage()) {
            showPermissionDialog();
        }

        // Runs after the storage dialog is created, so both dialogs can be on screen at the same
        // time.
        checkNotificationPermission();


        return rootView;
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU); on older versions nothing
     * is asked.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                showInitialPermissionDialog();
            }
        }
    }

    /**
     * Explains the request first. The positive button launches the launcher registered in
     * onCreate, the negative button only closes the dialog, and back or an outside tap cannot
     * cancel it.
     */
    private void showInitialPermissionDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0639\u0644\u0627\u0646\u0627\u062a")
                .setMessage("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u200c\u0631\u0633\u0627\u0646\u06cc\u200c\u0647\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u0648\u062a\u0641\u06cc\u06a9\u06cc\u0634\u0646 \u062f\u0627\u0631\u06cc\u0645")
                .setPositiveButton("\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646", (dialog, which) -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                })
                .setNegativeButton("\u0628\u0639\u062f\u0627\u064b", null)
                .setCancelable(false)
                .show();
    }

    /**
     * The launcher is registered here because the Activity Result API requires registration before
     * the fragment is started. A denial leads to the dialog that points to the app settings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (!isGranted) {
                        showPermissionDeniedDialog();
                    }
                }
        );
    }

    /**
     * Sizes several views from the value returned by Global.getSizeScreen (S). With S = 1080: the
     * offers pager gets S minus 160 dp in pixels, and the drawer avatar a square of S/4 = 270 px.
     * Each banner gets (S − 2 × _10mdp) / 3, so with _10mdp at 30 px that is (1080 − 60) / 3 = 340
     * px.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSize() {
        ViewGroup.LayoutParams params = offersViewPager.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) - Global.converDpToPixel(160, contInst);
        offersViewPager.setLayoutParams(params);

        params = userImage.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 4;
        userImage.setLayoutParams(params);

        params = topBannerImage.getLayoutParams();
        params.height = (int) ((Global.getSizeScreen(contInst) - this.getResources().getDimension(R.dimen._10mdp) * 2) / 3);
        topBannerImage.setLayoutParams(params);

        params = footerBannerImage.getLayoutParams();
        params.height = (int) ((Global.getSizeScreen(contInst) - this.getResources().getDimension(R.dimen._10mdp) * 2) / 3);
        footerBannerImage.setLayoutParams(params);
    }

    /**
     * Applies the stored settings and starts the first round of requests. It sorts and filters the
     * page sections, copies file, chat and version values into preferences, may force the update
     * dialog, and then issues getDataHome plus one call per enabled section, recording each name
     * in requested. Without a connection it shows the offline bar instead. Any exception shows
     * retrySplashView and skips the remaining calls.
     */
    public void initi(Ser_SortConfigs sortConfigData) {
        try {
            List<Obj_SortConfigs> sortlist = sortConfigData.getSort_config();
            // SortLayout runs first, so sections disabled in the settings are gone from the page
            // before any data arrives.
            SortLayout(sortlist);
            sortConfigData.getSettings().getGeneral().getFile_url().equals("http://academy.example/");
            sharedPreference.set_file_url(sortConfigData.getSettings().getGeneral().getFile_url());
            sharedPreference.set_Ray_Chat_Url(sortConfigData.getSettings().getGeneral().getRaychat_link());

            sharedPreference.setVERSION_TEXT(sortConfigData.getSettings().getGeneral().getVersion_text_android());

            link_app = sortConfigData.getSettings().getGeneral().getNew_app_url();

            version_android = sortConfigData.getSettings().getGeneral().getVersion_android();

            // A stored version number above 11 starts Dialog_NewVersion in forced mode. A value
            // that is not a number throws here, and the catch shows retrySplashView without
            // issuing any request.
            if (Integer.valueOf(version_android) > 11) {
                Intent intent = new Intent(contInst, Dialog_NewVersion.class);
                intent.putExtra("link_app", link_app);
                intent.putExtra("version_app", version_android);
                intent.putExtra("update_msg", update_msg);
                intent.putExtra("type", "force");
                startActivity(intent);
            }

            // Without a connection no request is made: the scroll view is hidden and a bar offers
            // to run initi again.
            if (Global.NetworkConnection(contInst)) {
                // Sends the user's uuid and token, device id and name, platform release, channel
                // update times, push token, the fixed values 0 and 11, and the MAC address;
                // retryReq repeats the same argument list.
                mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), getDeviceName(), 0, device_version, last_update, Global.refreshedToken, 11, Global.getMacAddr());

                // dataHomeMethod is queued like the others, so the home call counts toward
                // totalItems, and a retry reissues getDataHome.
                requested.add(dataHomeMethod);

                // A section is requested only when its sort entry exists with status 1;
                // checkTypeSortStatus returns -1 for a missing entry, which also skips the call.
                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_slider) == 1) {
                    //------------------------get Slider
                    mainPresenter.getSliders();
                    requested.add(slidersMethod);
                }

                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_training) == 1) {
                    mainPresenter.getTrains();
                    requested.add(trainsMethod);
                }

                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_first_banner) == 1) {
                    mainPresenter.getBanner();
                    requested.add(bannerMethod);
                }

                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_specialOffer) == 1) {
                    mainPresenter.getSpecialOffer();
                    requested.add(specialOfferMethod);
                }

                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_category) == 1) {
                    mainPresenter.getCategories();
                    requested.add(categoriesMethod);
                }

                if (checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_freeFile) == 1) {
                    mainPresenter.getFreeFiles();
                    requested.add(freeFilesMethod);
                }

                // Sections tied to a feature config also need that config's status to be 1. Each
                // matching config entry issues its own call, so a type listed twice is requested
                // and counted twice.
                for (int i = 0; i < configs.size(); i++) {
                    switch (configs.get(i).getType()) {
                        case 1: // hashtag
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_hashtag) == 1) {
                                mainPresenter.getHashtags();
                                requested.add(hashtagsMethod);
                            }
                            break;
                        case 2: // teachers
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_teachers) == 1) {
                                mainPresenter.getTeachers();
                                requested.add(teachersMethod);
                            }
                            break;
                        case 7:// story
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_story) == 1) {
                                mainPresenter.getStories();
                                requested.add(storiesMethod);
                            }
                            break;
                        case 8:// ads
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_ad) == 1) {
                                mainPresenter.getAd();
                                requested.add(adMethod);
                            }
                            break;
                        case 11:// shop
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_shopProduct) == 1) {
                                mainPresenter.getShopProducts();
                                requested.add(shopProductsMethod);
                            }
                            break;
                        case 23: // blogs
                            if (configs.get(i).getStatus() == 1
                                    && checkTypeSortStatus(sortlist, SORT_TYPE.SORT_TYPE_blog) == 1) {
                                mainPresenter.getBlogs();
                                requested.add(blogsMethod);
                            }
                            break;
                    }
                }

                // totalItems is the number of calls just issued, home included: home, slider and
                // trainings give 3. Answers are counted against this number.
                totalItems = requested.size();
                Log.e("totalItems => ", String.valueOf(totalItems));
            } else {
                mainScroll.setVisibility(View.GONE);
                // An indefinite bar whose default text is hidden and replaced by the no-internet
                // view inserted at index 0.
                Snackbar snackbar = Snackbar.make(snackbarParent(), "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout snackbarLayoutLoading = (Snackbar.SnackbarLayout) snackbar.getView();
                TextView tvLoading = snackbarLayoutLoading.findViewById(com.google.android.material.R.id.snackbar_text);
                tvLoading.setVisibility(View.INVISIBLE);
                View snackView = LayoutInflater.from(contInst).inflate(R.layout.layout_costume_snckbar_no_internet, null);
                TextView networkTest = snackView.findViewById(R.id.tvAll_tryconnection);
                // The link reruns initi with the stored settings and closes this bar; if the
                // device is still offline, initi builds a new bar.
                networkTest.setOnClickListener(v -> {
                    initi(this.sortConfigData);
                    snackbar.dismiss();
                });
                snackbarLayoutLoading.setPadding(0, 0, 0, 0);
                snackbarLayoutLoading.addView(snackView, 0);
                snackbar.show();
            }
        } catch (Exception e) {
            // Any failure while reading settings or issuing calls shows the full-width retry
            // panel, whose button restarts Splash.
            retrySplashView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }

    /**
     * Linear search by uuid that returns on the first match; false for an empty list.
     */
    public boolean contains(List<Obj_Story> story_newly, String uuid) {
        for (Obj_Story o : story_newly) {
            if (o.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wires the fixed dashboard buttons. Channel, forum, quiz and dictionary are shown only when
     * their config type has status 1, found by type through Global.getPositionTypeConfig. Badges
     * are only switched on here, so a badge set by an earlier home response stays on.
     */
    private void initiBtnView(Ser_First_Page ser_first_page) {
        bvTrain.setOnClickView(v -> tv_more_train());
        bvProfile.setOnClickView(v -> clickImg());
        bvWallet.setOnClickView(v -> clickWallet());
        bvContact.setOnClickView(v -> openContact());
        bvDownload.setOnClickView(v -> myDownload());
        bvMyTrain.setOnClickView(v -> clickMyTrains());
        if (configs.get(Global.getPositionTypeConfig(configs, 9)).getStatus() == 1) {
            bvChannel.setVisibility(View.VISIBLE);
            bvChannel.setOnClickView(v -> clickChannel());
        } else {
            bvChannel.setVisibility(View.GONE);
        }
        if (configs.get(Global.getPositionTypeConfig(configs, 13)).getStatus() == 1) {
            bvForum.setVisibility(View.VISIBLE);
            bvForum.setOnClickView(v -> clickForum());
        } else {
            bvForum.setVisibility(View.GONE);
        }

        if (configs.get(Global.getPositionTypeConfig(configs, 32)).getStatus() == 1) {
            bvQuiz.setVisibility(View.VISIBLE);
            bvQuiz.setOnClickView(v -> clickQuiz());
        } else {
            bvQuiz.setVisibility(View.GONE);
        }

        if (configs.get(Global.getPositionTypeConfig(configs, 34)).getStatus() == 1) {
            bvDictionary.setVisibility(View.VISIBLE);
            bvDictionary.setOnClickView(v -> clickDictionary());
        } else {
            bvDictionary.setVisibility(View.GONE);
        }

        // The forum and channel buttons get a badge when the home response reports a count above
        // 0.
        setBadgeItemBtnView(bvForum, ser_first_page.getForum_count() > 0);
        setBadgeItemBtnView(bvChannel, ser_first_page.getChannel_count() > 0);
    }

    private void clickMyTrains() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(contInst, Act_MyTrains.class));
        }
    }

    /**
     * Only turns the badge on; false leaves the button as it is.
     */
    private void setBadgeItemBtnView(BtnView btn, boolean show) {
        if (show)
            btn.setBadge(true);
    }

    private void clickWallet() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(contInst, Act_WalletCharge.class));
        }
    }

    private void openContact() {
        startActivity(new Intent(contInst, Act_contact.class));
    }

    private void myDownload() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            Intent intent = new Intent(contInst, Act_Offline_Train.class);
            startActivity(intent);

        }
    }

    /**
     * Signed-in users start the dictionary module after initialising it with the activity; the
     * module receives the stored dictionary base address, an app id string and the number 20.
     */
    private void clickDictionary() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            appDictionary.init(requireActivity());
            OptionDic.start(
                    (Activity) contInst,
                    sharedPreference.getBaseUrlDictionary(),
                    "YOUR_DICTIONARY_APP_ID",
                    20
            );
        }
    }

    /**
     * Signed-in users start the quiz module after initialising it; the module receives the stored
     * API address, token and uuid, and an empty last argument.
     */
    private void clickQuiz() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            appQuiz.init(requireActivity());

            Option.start((Activity) contInst, sharedPreference.getApiUrl(),
                    sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    "");
        }
    }

    private void clickChannel() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(contInst, Act_List_All_Channel.class));
        }
    }

    private void clickForum() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(contInst, Act_Forum.class));
        }
    }

    public void tv_more_shop() {
        startActivity(new Intent(contInst, Act_List_All_Shop.class));
    }


    public void tv_more_train() {
        startActivity(new Intent(contInst, Act_List_All_Train.class));
    }

    public void tv_more_blog() {
        startActivity(new Intent(contInst, Act_List_All_blog.class));
    }

    public void tv_more_category() {
        startActivity(new Intent(contInst, Act_Category.class));
    }

    public void tv_more_teachers() {
        startActivity(new Intent(contInst, Act_MoreTeacher.class));
    }

    /**
     * Refreshes the dynamic dashboard buttons. Its source is the home response's buttons, or, if
     * those are missing or empty, the stored settings' buttons, or, if still empty and the mock is
     * active, Mock_Dashboard. Only non-null buttons with status 1 are kept, and the section is
     * hidden when none remain. With a home response, the forum and channel badges are then set
     * from its counts.
     */
    private void initiBtnList(Ser_First_Page ser_first_page) {
        // Called from create_adapter before the home response too; before create_adapter has run
        // there is nothing to fill.
        if (adapter_btn == null || list_btn == null) {
            return;
        }
        List<Obj_Dashboard> dashboard_btns = null;
        if (ser_first_page != null) {
            dashboard_btns = ser_first_page.getDashboard_buttons();
        }
        if ((dashboard_btns == null || dashboard_btns.isEmpty())
                && sortConfigData != null) {
            dashboard_btns = sortConfigData.getDashboard_buttons();
        }
        if (Mock_Dashboard.isActive()
                && (dashboard_btns == null || dashboard_btns.isEmpty())) {
            dashboard_btns = Mock_Dashboard.build(contInst);
        }

        // The list is cleared and refilled in place, because the adapter was given this same list
        // in create_adapter.
        list_btn.clear();
        if (dashboard_btns != null) {
            for (Obj_Dashboard btn : dashboard_btns) {
                if (btn != null && btn.getBtn_status() == 1) {
                    list_btn.add(btn);
                }
            }
        }
        adapter_btn.setData(list_btn);
        adapter_btn.notifyDataSetChanged();
        if (buttonsLayout != null) {
            buttonsLayout.setVisibility(list_btn.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (ser_first_page != null) {
            setBadgeItemBtn("forum_list", forumBadgeTitle, ser_first_page.getForum_count() > 0);
            setBadgeItemBtn("channel_list", channelBadgeTitle, ser_first_page.getChannel_count() > 0);
        }
    }

    /**
     * Marks every button whose click action, trimmed and lower-cased, equals clickAction, or whose
     * title equals title, and refreshes that row. An action of " Forum_List " becomes "forum_list"
     * and matches. A null action is treated as empty, so only the title can match it.
     */
    private void setBadgeItemBtn(String clickAction, String title, boolean show) {
        for (int i = 0; i < adapter_btn.getItemCount(); i++) {
            Obj_Dashboard btn = adapter_btn.getData().get(i);
            String action = btn.getBtn_click_action() == null ? "" : btn.getBtn_click_action().trim().toLowerCase();
            if (action.equals(clickAction) || title != null && title.equals(btn.getBtn_title())) {
                btn.setBadge(show);
                adapter_btn.notifyItemChanged(i);
            }
        }
    }

    /**
     * Applies the per-feature switches to the page and the drawer. Most types act only on status
     * 0: they hide the matching section and delete drawer entries by their exact title. The drawer
     * entries are found by title text, so a title changed in setUpNavigationDrawer or in the
     * strings must be changed here too. It needs navigation_drawer_items and
     * adapter_navigation_drawer, so it runs after setUpNavigationDrawer.
     */
    private void setConfig() {
        try {

            for (int i = 0; i < configs.size(); i++) {
                switch (configs.get(i).getType()) {

                    case 1:
                        if (configs.get(i).getStatus() == 0) {
                            tagsRecycler.setVisibility(GONE);
                        }
                        break;
                    case 2:
                        if (configs.get(i).getStatus() == 0) {
                            teachersRecycler.setVisibility(GONE);
                            teachersLayoutRoot.setVisibility(GONE);
                            // Removes the first sub-item with the matching title from each group,
                            // then stops scanning that group.
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0644\u06cc\u0633\u062a \u0627\u0633\u0627\u062a\u06cc\u062f")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        if (configs.get(i).getStatus() == 0) {
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627") ||
                                            navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0645\u062d\u0635\u0648\u0644\u0627\u062a \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u0647") ||
                                            navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0645\u0642\u0627\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        break;
                    case 7:
                        if (configs.get(i).getStatus() == 0) {
                            storyRecycler.setVisibility(GONE);
                        }
                        break;
                    case 8:
                        if (configs.get(i).getStatus() == 0) {
                            adsRecycler.setVisibility(GONE);
                        }
                        break;
                    case 11: // shop
                        if (configs.get(i).getStatus() == 0) {
                            shopLayout.setVisibility(GONE);
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                // For the shop, status 0 drops the whole drawer group with this
                                // title, not just a sub-item, and stops after the first match.
                                if (navigation_drawer_items.get(j).getTitle().equals("\u0645\u062d\u0635\u0648\u0644\u0627\u062a \u0641\u0631\u0648\u0634\u06af\u0627\u0647\u06cc")) {
                                    navigation_drawer_items.remove(j);
                                    adapter_navigation_drawer.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        break;

                    case 12:
                        if (configs.get(i).getStatus() == 1) {
                        }
                        break;

                    case 13:
                        if (configs.get(i).getStatus() == 1) {
                        }
                        break;
                    case 15: {
                        if (configs.get(i).getStatus() == 0) {
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u0648\u0634 \u0646\u0648\u062a\u06cc\u0641\u06cc\u06a9\u06cc\u0634\u0646")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 17:
                        if (configs.get(i).getStatus() == 0) {
                            // Status 0 for this type hides the chat row in the drawer.
                            drawerChatLayout.setVisibility(GONE);
                        }
                        break;
                    case 16://  آموزش اپلیکیشن
                        if (configs.get(i).getStatus() == 0) {
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0622\u0645\u0648\u0632\u0634 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 20:
                        if (configs.get(i).getStatus() == 0) {
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u0646\u0634\u0627\u0646 \u0634\u062f\u0647")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 22:
                        if (configs.get(i).getStatus() == 0) {
                        }
                        break;
                    case 23:
                        if (configs.get(i).getStatus() == 0) {
                            // Status 0 hides the blog section and removes a drawer sub-item by
                            // title.
                            blogLayout.setVisibility(GONE);
                            for (int j = 0; j < navigation_drawer_items.size(); j++) {
                                for (int subitem = 0; subitem < navigation_drawer_items.get(j).getSubItems().size(); subitem++) {
                                    if (navigation_drawer_items.get(j).getSubItems().get(subitem).getTitle().equals("\u0645\u0642\u0627\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647")) {
                                        navigation_drawer_items.get(j).getSubItems().remove(subitem);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }

                        break;


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the status of the first sort entry whose type equals sortType, or -1 when none does.
     * With entries {type 0, status 1} and {type 3, status 0}, type 3 gives 0 and type 6 gives -1.
     */
    private int checkTypeSortStatus(List<Obj_SortConfigs> sortlist, int sortType) {
        for (int j = 0; j < sortlist.size(); j++) {
            if (sortlist.get(j).getType() == sortType) {
                return sortlist.get(j).getStatus();
            }
        }
        return -1;
    }


    /**
     * Builds a readable device name. When the model already starts with the manufacturer, only the
     * model is returned, capitalised; otherwise it is the capitalised manufacturer, a space and
     * the model. Maker "maker" with model "Z2" gives "Maker Z2"; model "maker Z2" gives "Maker Z2"
     * as well.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Upper-cases only the first character; null or empty input gives "", and a string that
     * already starts with a capital is returned as it is.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        }
        return Character.toUpperCase(first) + str.substring(1);
    }

    /**
     * Drops every pending post on both handlers, which stops the slider's auto-advance once the
     * fragment is destroyed.
     */
    private void clearPendingCallbacks() {
        lifecycleHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Scans the running services for the given class name. Since API 26 this call lists only the
     * calling app's own services, which is enough for PlayerService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the logout call; all three logout outcomes clear the session and restart Splash.
     */
    @Override
    public void SetLogOut() {
        mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
    }

    /**
     * Refreshes what may have changed while other screens were open. It stops the library apps,
     * closes the drawer, and for a signed-in user rewrites the name, wallet text, message counts
     * and photo. It reloads the unwatched story set when the watched flag has been set. Exceptions
     * are printed, so a failure skips the rest of the refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the init calls made in clickQuiz and clickDictionary.
        appQuiz.initStopKoin();
        appDictionary.initStopKoin();
        try {
            drawerLayout.closeDrawers();
            adapter_navigation_drawer.notifyDataSetChanged();
            if (sharedPreference.isLoggedIn()) {
                userNameText.setText(sharedPreference.getName() + " " + sharedPreference.getFamily());
                // The balance is written only if the second sub-item of the first drawer group
                // carries this exact title, guarding against a layout where that position holds
                // another entry.
                if (adapter_navigation_drawer.getData().get(0).getSubItems().get(1).getTitle().equals("\u0634\u0627\u0631\u0698 \u06a9\u06cc\u0641 \u067e\u0648\u0644")) {
                    adapter_navigation_drawer.getData().get(0).getSubItems().get(1).setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " \u062a\u0648\u0645\u0627\u0646 )");
                    adapter_navigation_drawer.notifyDataSetChanged();
                }

                int post_count = sharedPreference.getMessageCount();
                if (post_count > 0) {
                    initiCountMessage(post_count);
                }

                // Only the first sub-item with the inbox title is updated; the labelled break
                // leaves both loops.
                outer:
                for (int i = 0; i < adapter_navigation_drawer.getData().size(); i++) {
                    for (int j = 0; j < adapter_navigation_drawer.getData().get(i).getSubItems().size(); j++) {
                        if (adapter_navigation_drawer.getData().get(i).getSubItems().get(j).getTitle().equals("\u0635\u0646\u062f\u0648\u0642 \u067e\u06cc\u0627\u0645")) {
                            adapter_navigation_drawer.getData().get(i).getSubItems().get(j).setContent("" + post_count);
                            adapter_navigation_drawer.notifyDataSetChanged();
                            break outer;
                        }
                    }
                }

                // Here the photo path is prefixed with the stored file address, as in
                // setUpNavigationDrawer.
                if (sharedPreference.getPhotoProfile() != null && !sharedPreference.getPhotoProfile().equals("")) {
                    Glide.with(contInst)
                            .load(sharedPreference.get_file_url() + sharedPreference.getPhotoProfile())
                            .circleCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_user_placeholder)
                            .into(userImage);
                }
            } else {
                userNameText.setText("\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646");
            }

            //تماشای استوری
            if (sharedPreference.get_story_watch()) {
                sharedPreference.set_Story_watch(false);

                dbAdapter.open();
                if (obj_story_files.size() > 0) {
                    obj_story_files.clear();
                }
                // The adapter receives the unwatched set freshly read from the database and
                // redraws.
                obj_story_files = dbAdapter.SELECT_List_Story_not_watch();
                adapter_story.setNew_notwatch(obj_story_files);
                dbAdapter.close();
                adapter_story.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows and animates the message count badge for a positive count and hides it otherwise, so 0
     * or a negative count clears it.
     */
    public void initiCountMessage(int messagge_count) {
        if (messagge_count > 0) {
            messageCountText.setVisibility(View.VISIBLE);
            Animation animScale_In = AnimationUtils.loadAnimation(contInst, R.anim.anim_scale);
            messageCountText.startAnimation(animScale_In);
            messageCountText.setText(messagge_count + "");
        } else {
            messageCountText.setVisibility(View.GONE);
        }
    }

    public void ivSearch() {
        Intent intent = new Intent(contInst, Act_Search.class);
        contInst.startActivity(intent);
    }

    /**
     * Signed-in users have the badge stopped and hidden before the inbox opens.
     */
    public void ivmsg() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            messageCountText.clearAnimation();
            messageCountText.setVisibility(View.GONE);
            Intent intent = new Intent(contInst, Act_Message.class);
            contInst.startActivity(intent);
        }
    }

    /**
     * Builds the drawer groups in a fixed order: personal info, trainings, shop, settings and
     * files, contact, and sign-out for signed-in users only. Sub-item titles come from string
     * resources or literals and are later matched by OnclickListener, setConfig, onResume and
     * Responce. Each sub-item stores its group index as parent position. Trainings entries depend
     * on sort and config status, and the contact group gets a rules entry only when a rules
     * address is stored.
     */
    private void setUpNavigationDrawer() {

        try {
            if (sharedPreference.isLoggedIn()) {

                userNameText.setText(sharedPreference.getName() + " " + sharedPreference.getFamily());
                if (sharedPreference.getPhotoProfile() != null && !sharedPreference.getPhotoProfile().equals("")) {
                    Glide.with(contInst)
                            .load(sharedPreference.get_file_url() + sharedPreference.getPhotoProfile())
                            .circleCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_user_placeholder)
                            .into(userImage);
                }
            } else {
                userNameText.setText("\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646");
            }
            navigation_drawer_items = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                // Equivalent to "signed in, or not the sign-out slot": a guest gets five groups, a
                // signed-in user six. Skipping index 5 keeps the parent positions 0 to 4 equal to
                // the list indexes.
                if (sharedPreference.isLoggedIn() || (!sharedPreference.isLoggedIn() && i != 5)) {
                    Obj_Navigation_Drawer_Item navigation_drawer_item = new Obj_Navigation_Drawer_Item();
                    if (i == 0) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.personal_information));
                        navigation_drawer_item.setIcone(R.drawable.ic_privet_info);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                        for (int j = 0; j < 2; j++) {
                            Obj_SubItem_NavigationDrawer subItem = new Obj_SubItem_NavigationDrawer();
                            if (j == 0) {
                                if (!sharedPreference.isLoggedIn())
                                    subItem.setTitle(getResources().getString(R.string.login));
                                else {
                                    subItem.setTitle(getResources().getString(R.string.user_profie));
                                }

                            } else {
                                subItem.setTitle(getResources().getString(R.string.wallet_charge));
                                if (sharedPreference.isLoggedIn()) {
                                    // The balance is formatted by Number_Formater_Aln and wrapped
                                    // in parentheses with a fixed suffix; onResume and Responce
                                    // write the same text.
                                    subItem.setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " \u062a\u0648\u0645\u0627\u0646 )");
                                }

                            }

                            subItem.setParent_position(i);
                            subItems.add(subItem);
                        }

                        navigation_drawer_item.setSubItems(subItems);
                    } else if (i == 1) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.trains));
                        navigation_drawer_item.setIcone(R.drawable.ic_open_book_dark_gray_14dp);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();

                        // Categories, special offer, teachers and blog entries appear only when
                        // their sort entry has status 1; teachers, favourites and blogs also need
                        // their feature config at status 1. With sortConfigData missing, this
                        // throws and the catch leaves the drawer without an adapter.
                        if (checkTypeSortStatus(sortConfigData.getSort_config(), SORT_TYPE.SORT_TYPE_category) == 1) {
                            Obj_SubItem_NavigationDrawer subItem1 = new Obj_SubItem_NavigationDrawer();
                            subItem1.setTitle("\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u0647\u0627");
                            subItem1.setParent_position(i);
                            subItems.add(subItem1);
                        }

                        if (checkTypeSortStatus(sortConfigData.getSort_config(), SORT_TYPE.SORT_TYPE_specialOffer) == 1) {
                            Obj_SubItem_NavigationDrawer subItem2 = new Obj_SubItem_NavigationDrawer();
                            subItem2.setTitle("\u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0648\u06cc\u0698\u0647");
                            subItem2.setParent_position(i);
                            subItems.add(subItem2);
                        }

                        if (configs.get(Global.getPositionTypeConfig(configs, 2)).getStatus() == 1 &&
                                checkTypeSortStatus(sortConfigData.getSort_config(), SORT_TYPE.SORT_TYPE_teachers) == 1) {
                            Obj_SubItem_NavigationDrawer subItem2 = new Obj_SubItem_NavigationDrawer();
                            subItem2.setTitle("\u0627\u0633\u0627\u062a\u06cc\u062f");
                            subItem2.setParent_position(i);
                            subItems.add(subItem2);
                        }


                        Obj_SubItem_NavigationDrawer subItem6 = new Obj_SubItem_NavigationDrawer();
                        subItem6.setTitle(getResources().getString(R.string.my_train));
                        subItem6.setParent_position(i);
                        subItems.add(subItem6);

                        if (configs.get(Global.getPositionTypeConfig(configs, 4)).getStatus() == 1) {
                            Obj_SubItem_NavigationDrawer subItem5 = new Obj_SubItem_NavigationDrawer();
                            subItem5.setTitle(getResources().getString(R.string.Favorite));
                            subItem5.setParent_position(i);
                            subItems.add(subItem5);
                        }

                        if (configs.get(Global.getPositionTypeConfig(configs, 23)).getStatus() == 1 &&
                                checkTypeSortStatus(sortConfigData.getSort_config(), SORT_TYPE.SORT_TYPE_blog) == 1) {
                            Obj_SubItem_NavigationDrawer subItem3 = new Obj_SubItem_NavigationDrawer();
                            subItem3.setTitle("\u0645\u0642\u0627\u0644\u0627\u062a");
                            subItem3.setParent_position(i);
                            subItems.add(subItem3);
                            Obj_SubItem_NavigationDrawer subItem7 = new Obj_SubItem_NavigationDrawer();
                            subItem7.setTitle(getResources().getString(R.string.favorites_blogs));
                            subItem7.setParent_position(i);
                            subItems.add(subItem7);
                        }

                        navigation_drawer_item.setSubItems(subItems);

                    } else if (i == 2) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.shop_product));
                        navigation_drawer_item.setIcone(R.drawable.ic_shopping_cart_gray_14dp);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                        for (int j = 0; j < 3; j++) {
                            Obj_SubItem_NavigationDrawer subItem = new Obj_SubItem_NavigationDrawer();
                            if (j == 0) {
                                subItem.setTitle(getResources().getString(R.string.Favoriteproduct));
                            } else if (j == 1) {
                                subItem.setTitle(getResources().getString(R.string.orderlists));
                            } else {
                                subItem.setTitle(getResources().getString(R.string.orderlistconsist));
                            }

                            subItem.setParent_position(i);
                            subItems.add(subItem);
                        }
                        navigation_drawer_item.setSubItems(subItems);

                    } else if (i == 3) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.setting_and_files));
                        navigation_drawer_item.setIcone(R.drawable.ic_settings_gears_gray_14dp);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                        for (int j = 0; j < 4; j++) {
                            Obj_SubItem_NavigationDrawer subItem = new Obj_SubItem_NavigationDrawer();
                            if (j == 0) {
                                subItem.setTitle(getResources().getString(R.string.list_fav_file));
                            } else if (j == 1) {
                                subItem.setTitle(getResources().getString(R.string.my_download));
                            } else if (j == 2) {
                                subItem.setTitle(getResources().getString(R.string.push_notification_setting));

                            } else {
                                subItem.setTitle(getResources().getString(R.string.setting));

                            }

                            subItem.setParent_position(i);
                            subItems.add(subItem);
                        }
                        navigation_drawer_item.setSubItems(subItems);
                    } else if (i == 4) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.conecting_ways));
                        navigation_drawer_item.setIcone(R.drawable.ic_phone_book_gray_14dp);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                        // Three entries by default; a non-empty rules address adds the fourth one,
                        // the rules entry.
                        int count = 3;
                        if (sharedPreference.getRuleUrl().length() != 0)
                            count = 4;
                        for (int j = 0; j < count; j++) {
                            Obj_SubItem_NavigationDrawer subItem = new Obj_SubItem_NavigationDrawer();
                            if (j == 0) {
                                subItem.setTitle(getResources().getString(R.string.pm_inbox));

                            } else if (j == 1) {
                                subItem.setTitle(getResources().getString(R.string.education_app));
                            } else if (j == 2) {
                                subItem.setTitle(getResources().getString(R.string.about_us));
                            } else {
                                subItem.setTitle(getResources().getString(R.string.rules));

                            }

                            subItem.setParent_position(i);
                            subItems.add(subItem);
                        }
                        navigation_drawer_item.setSubItems(subItems);
                    } else if ((i == 5 && sharedPreference.isLoggedIn())) {
                        navigation_drawer_item.setTitle(getResources().getString(R.string.sign_out));
                        navigation_drawer_item.setIcone(R.drawable.ic_logout_gray_14dp);
                        navigation_drawer_item.setExpand(true);
                        List<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                        // The sign-out group has no sub-items; its title alone is what
                        // OnclickListener reacts to.
                        navigation_drawer_item.setSubItems(subItems);
                    }
                    navigation_drawer_items.add(navigation_drawer_item);
                }

            }

            // A vertical single-column list; this local manager is separate from the
            // gLayoutManager field.
            Global.RtlGridLayoutManager gLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.VERTICAL, false);
            drawerRecycler.setLayoutManager(gLayoutManager);
            adapter_navigation_drawer = new Adapter_Navigation_Drawer(contInst);
            adapter_navigation_drawer.setData(navigation_drawer_items);
            adapter_navigation_drawer.setListener(this);
            drawerRecycler.setAdapter(adapter_navigation_drawer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts one answer and, when the count reaches totalItems, closes the round. requested is
     * measured before the caller removes its own name, so one name left means only the current
     * answer was pending: the retry bar is removed, while more names show it. With 3 calls where
     * the second failed, the third answer sees 2 names and shows the retry bar. Answers arriving
     * after the count has passed totalItems change nothing.
     */
    public void changeCounter() {
        Log.e("counter => ", String.valueOf(++counter));
        Log.e("req size => ", String.valueOf(requested.size()));
        Log.e("total items =>", String.valueOf(totalItems));
        if (counter == totalItems) {
            for (int i = 0; i < requested.size(); i++) {
                Log.e("methods => ", requested.get(i));
            }
            int former_size = requested.size();
            removeLoading();
            if (former_size <= 1) {
                removeRetry();
            } else {
                showRetry();
            }
        }
    }

    /**
     * Handles the home response. It shows or hides the update banner, counts the answer, stores
     * wallet, watermark, message, storage and theme settings, updates the drawer texts and the
     * message badge, refreshes the loading state and the dashboard buttons, and finally follows a
     * launch deep link. Exceptions are printed and skip the remaining steps.
     */
    @Override
    @SuppressLint("CheckResult")
    public void Responce(Ser_First_Page ser_first_page) {
        try {
            update_msg = ser_first_page.getSettings().getGeneral().getUpdate_msg();
            try {
                // The banner shows only when the update status is 1 and the optional version
                // number exceeds 11; a non-numeric version throws into the inner catch and leaves
                // the banner as it was.
                if (ser_first_page.getSettings().getGeneral().getUpdate_status_android() == 1 && Integer.parseInt(ser_first_page.getSettings().getGeneral().getOptional_version_android()) > 11) {
                    newVersionLayout.setVisibility(VISIBLE);
                } else {
                    newVersionLayout.setVisibility(GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            sharedPreference.setReload(false);
            // changeCounter runs before removeItemOfReq so that, on the last answer of a round,
            // this name is still in requested when changeCounter measures it.
            changeCounter();
            removeItemOfReq(dataHomeMethod);
            //------------------------get First Page
            channelNewItemCount = ser_first_page.getChannel_count();
            currentTime = ser_first_page.getCurrent_time();
            sharedPreference.setWalletmin(ser_first_page.getSettings().getGeneral().getWalletChargeMinimum());
            sharedPreference.setWallet(ser_first_page.getWallet());
            sharedPreference.setWalletMax(ser_first_page.getSettings().getGeneral().getWalletChargeMaximum());
            // Same title guard as in onResume before writing the new balance.
            if (adapter_navigation_drawer.getData().get(0).getSubItems().get(1).getTitle().equals("\u0634\u0627\u0631\u0698 \u06a9\u06cc\u0641 \u067e\u0648\u0644")) {
                adapter_navigation_drawer.getData().get(0).getSubItems().get(1).setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " \u062a\u0648\u0645\u0627\u0646 )");
                adapter_navigation_drawer.notifyDataSetChanged();
            }
            sharedPreference.set_wm_color(ser_first_page.getSettings().getGeneral().getWatermark_color());
            sharedPreference.set_wm_size(ser_first_page.getSettings().getGeneral().getWatermark_size());
            sharedPreference.set_wm_position(ser_first_page.getSettings().getGeneral().getWatermark_position());

            // Unlike onResume, every sub-item with the inbox title gets the count, not just the
            // first.
            for (int i = 0; i < adapter_navigation_drawer.getData().size(); i++) {
                for (int j = 0; j < adapter_navigation_drawer.getData().get(i).getSubItems().size(); j++) {
                    if (adapter_navigation_drawer.getData().get(i).getSubItems().get(j).getTitle().equals("\u0635\u0646\u062f\u0648\u0642 \u067e\u06cc\u0627\u0645")) {
                        adapter_navigation_drawer.getData().get(i).getSubItems().get(j).setContent("" + ser_first_page.getMessage_count());
                        adapter_navigation_drawer.notifyDataSetChanged();
                    }
                }
            }
            sharedPreference.setMessageCount(ser_first_page.getMessage_count());
            sharedPreference.setConfigSdStorage(ser_first_page.getSettings().getGeneral().getConfig_sd_storage());
            sharedPreference.setShowThemeConfig(ser_first_page.getSettings().getGeneral().getShow_theme_config());
            sharedPreference.setStatusDontShowBuyBag(ser_first_page.getSettings().getGeneral().isStatus_dont_show_buy_bag() == 1);
            // Any stored value other than "1" turns SD card access off in preferences.
            if (!sharedPreference.getConfigSdStorage().equals("1"))
                sharedPreference.setSdAccess(false);

            int post_count = ser_first_page.getMessage_count();
            // The badge is reset first, so a count of 0 leaves it hidden.
            messageCountText.setVisibility(GONE);
            messageCountText.clearAnimation();
            if (post_count > 0) {
                initiCountMessage(post_count);
            }
            // The loading state is settled before the buttons are rebuilt from this response.
            allItemsDone();
            initiBtnList(ser_first_page);
            initiBtnView(ser_first_page);
            // The deep link is followed each time a home response succeeds, including after a
            // retry, since the extras are kept in fields.
            if (value_link != null || type_link != null) {
                LinkIntentProvider provider = new LinkIntentProvider(contInst, sharedPreference);
                provider.link_intent(type_link, value_link, sharedPreference.isLoggedIn());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The home name stays in requested, so the retry bar's link reissues getDataHome. Here the
     * channel and forum row is hidden as well.
     */
    @Override
    public void onFailure(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // As for every section: changeCounter offers no retry when this failure answers last.
        showRetry();
        channelForumLayout.setVisibility(View.GONE);

    }

    @Override
    public void onServerFailure(Ser_First_Page body) {
        changeCounter();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        showRetry();
        channelForumLayout.setVisibility(View.GONE);
    }


    /**
     * Merges server stories with the stored watch state. Stored stories are read, the table is
     * wiped, and each new story takes the is_watch value of a stored story with the same uuid. The
     * result is written back, and the unwatched set and the full list are read back for display. A
     * stored watched story u1 plus new stories u1 and u2 gives u1 watched and u2 unwatched. The
     * shown order is whatever SELECT_List_Story returns.
     */
    @Override
    public void Responce_Stories(Ser_Stories ser_stories) {
        try {
            dbAdapter.open();
            list_storyfiles_all = dbAdapter.SELECT_List_Story();
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            changeCounter();
            removeItemOfReq(storiesMethod);
            storyLayout.setVisibility(View.VISIBLE);

            // list_story starts empty from create_adapter and is appended to, not replaced.
            list_story.addAll(ser_stories.getData());
            if (list_story.size() == 0) {
                storyLayout.setVisibility(View.GONE);
            } else {
                storyLayout.setVisibility(View.VISIBLE);
            }
            dbAdapter.open();
            for (int i = 0; i < list_story.size(); i++) {
                for (int j = 0; j < list_storyfiles_all.size(); j++) {
                    if (list_story.get(i).getUuid().equals(list_storyfiles_all.get(j).getUuid())) {
                        list_story.get(i).setIs_watch(list_storyfiles_all.get(j).getIs_watch());
                    }
                }
            }

            for (int i = 0; i < list_story.size(); i++) {
                dbAdapter.INSERT_Story(list_story.get(i));
            }
            obj_story_files = dbAdapter.SELECT_List_Story_not_watch();
            list_storyfiles_final_sort = new ArrayList<>();
            list_storyfiles_final_sort = dbAdapter.SELECT_List_Story();
            dbAdapter.close();
            // The real adapter replaces the placeholder only when the database returned stories;
            // otherwise the list is hidden.
            if (list_storyfiles_final_sort.size() > 0) {
                adapter_story.setData(list_storyfiles_final_sort, obj_story_files, currentTime);
                storyRecycler.setAdapter(adapter_story);
            } else {
                storyRecycler.setVisibility(GONE);
            }

            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stories name stays queued for a retry, and the story section is hidden.
     */
    @Override
    public void onFailure_Stories(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        showRetry();
        storyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure_Stories(Ser_Stories body) {
        changeCounter();
        showRetry();
        storyLayout.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }


    /**
     * Counts the answer and shows the ads list; an empty list hides it again, otherwise the
     * adapter receives the server list as it is.
     */
    @Override
    public void Responce_ad(Ser_Sliders ser_sliders) {
        try {
            changeCounter();

            adsRecycler.setVisibility(View.VISIBLE);

            removeItemOfReq(adMethod);
            list_Ads = ser_sliders.getData();
            if (list_Ads.size() == 0) {
                adsRecycler.setVisibility(View.GONE);
            } else {
                adapter_Ads.setData(list_Ads);
                adsRecycler.setAdapter(adapter_Ads);
            }

            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ads name stays queued for a retry, and the list is hidden.
     */
    @Override
    public void onFailure_ad(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        adsRecycler.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders body) {
        changeCounter();
        showRetry();
        adsRecycler.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * The first returned item fills the top banner and the second the footer banner; further items
     * are ignored. With one item the footer is hidden, with none both are. Images load from the
     * stored file address plus the cover path with 20 px rounded corners, and a tap passes the
     * item's file type, action, target, uuid and file path to Global.IntentMain.
     */
    @Override
    public void Responce_banner(Ser_Sliders ser_sliders) {
        try {
            changeCounter();

            footerBannerImage.setVisibility(View.VISIBLE);
            topBannerImage.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.transform(new RoundedCorners(20));

            removeItemOfReq(bannerMethod);
            if (ser_sliders.getData().size() > 0) {
                topBannerImage.setVisibility(View.VISIBLE);

                Glide.with(contInst)
                        .load(sharedPreference.get_file_url() + ser_sliders.getData().get(0).getCover())
                        .apply(requestOptions)
                        .placeholder(R.drawable.ic_placholder_large).into(topBannerImage);

                topBannerImage.setOnClickListener(v ->
                        Global.IntentMain(contInst,
                                ser_sliders.getData().get(0).getFile().getType(),
                                ser_sliders.getData().get(0).getAction_type(),
                                ser_sliders.getData().get(0).getTarget(),
                                ser_sliders.getData().get(0).getAction_uuid(),
                                ser_sliders.getData().get(0).getFile().getPath()));
                if (ser_sliders.getData().size() > 1) {
                    footerBannerImage.setVisibility(View.VISIBLE);

                    Glide.with(contInst)
                            .load(sharedPreference.get_file_url() + ser_sliders.getData().get(1).getCover())
                            .apply(requestOptions)
                            .placeholder(R.drawable.ic_placholder_large).into(footerBannerImage);
                    footerBannerImage.setOnClickListener(v ->
                            Global.IntentMain(contInst,
                                    ser_sliders.getData().get(1).getFile().getType(),
                                    ser_sliders.getData().get(1).getAction_type(),
                                    ser_sliders.getData().get(1).getTarget(),
                                    ser_sliders.getData().get(1).getAction_uuid(),
                                    ser_sliders.getData().get(1).getFile().getPath()));
                } else {
                    footerBannerImage.setVisibility(GONE);
                }
            } else {
                topBannerImage.setVisibility(GONE);
                footerBannerImage.setVisibility(GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner name stays queued for a retry, and both banners are hidden.
     */
    @Override
    public void onFailure_banner(String t) {

        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        showRetry();
        footerBannerImage.setVisibility(GONE);
        topBannerImage.setVisibility(GONE);
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders body) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        footerBannerImage.setVisibility(GONE);
        topBannerImage.setVisibility(GONE);
    }

    /**
     * The adapter is attached before the empty check, so an empty answer attaches an empty adapter
     * and hides the section.
     */
    @Override
    public void Responce_blog(Ser_Blogs ser_blogs) {
        try {
            changeCounter();

            blogLayout.setVisibility(View.VISIBLE);

            removeItemOfReq(blogsMethod);

            list_blog = ser_blogs.getData();

            adapter_blogMain.setData(list_blog);
            blogRecycler.setAdapter(adapter_blogMain);
            if (list_blog.size() == 0) {
                blogLayout.setVisibility(GONE);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blog name stays queued for a retry, and the section is hidden.
     */
    @Override
    public void onFailure_blog(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        blogLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs body) {
        changeCounter();
        blogLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty answer hides the category section and keeps the placeholder adapter; otherwise the
     * real adapter is attached.
     */
    @Override
    public void Responce_category(Ser_Category ser_category) {
        try {
            changeCounter();

            categoryLayout.setVisibility(View.VISIBLE);

            removeItemOfReq(categoriesMethod);

            list_category = ser_category.getData();
            if (list_category.size() == 0) {
                categoryLayout.setVisibility(GONE);
            } else {
                adapter_category.setData(list_category);
                categoryRecycler.setAdapter(adapter_category);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_category(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        categoryLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_category(Ser_Category body) {
        changeCounter();
        categoryLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the server rows into a fresh list each time, then hides the section when it is empty.
     */
    @Override
    public void Responce_free_files(Ser_Trainings_Free ser_trainings_free) {
        try {
            changeCounter();

            freeFilesLayout.setVisibility(View.VISIBLE);

            removeItemOfReq(freeFilesMethod);
            list_free_files = new ArrayList<>();

            list_free_files.addAll(ser_trainings_free.getData());
            adapter_free_files.setData(list_free_files);
            freeFilesRecycler.setAdapter(adapter_free_files);
            if (list_free_files.size() == 0) {
                freeFilesLayout.setVisibility(GONE);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_free_files(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        freeFilesLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings_Free body) {
        changeCounter();
        freeFilesLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the session and restarts Splash in a new task that replaces the current one.
     */
    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "\u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed logout call still signs the user out locally, exactly as a successful one.
     */
    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "\u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "\u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f", Toast.LENGTH_SHORT).show();
    }

    /**
     * initi never queues sort configs, so these answers touch neither counter nor requested.
     */
    @Override
    public void Responce_SortConfigs(Ser_SortConfigs ser_sortConfigs) {
    }

    @Override
    public void onFailure_SortConfigs(String t) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailure_SortConfigs(Ser_SortConfigs body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    /**
     * The shop adapter is attached before the empty check; an empty answer hides the shop section.
     */
    @Override
    public void Responce_shop_product(Ser_Trainings ser_shop_product) {
        try {
            changeCounter();
            shopLayout.setVisibility(View.VISIBLE);

            removeItemOfReq(shopProductsMethod);

            list_shop = ser_shop_product.getData();
            adapter_shop.setData(list_shop);
            shopRecycler.setAdapter(adapter_shop);
            if (list_shop.size() == 0) {
                shopLayout.setVisibility(GONE);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shop name stays queued for a retry, and the section is hidden.
     */
    @Override
    public void onFailure_shop_product(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        shopLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings body) {
        changeCounter();
        shopLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first answer builds the slider: once listSlider is set, later answers, such as a
     * retry, are counted but not shown. An empty first answer hides the slider.
     */
    @Override
    public void Responce_slider(Ser_Sliders ser_sliders) {
        try {
            sliderFrame.setVisibility(View.VISIBLE);
            changeCounter();
            removeItemOfReq(slidersMethod);
            if (listSlider == null) {
                listSlider = new ArrayList<>();
                listSlider = ser_sliders.getData();
                if (listSlider.size() == 0) {
                    topViewPager.setVisibility(GONE);
                    sliderFrame.setVisibility(GONE);
                } else {
                    initSlider(listSlider);
                }
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the real top slider. It sets the pager height to (S − 2 × _10mdp) / 2 from
     * Global.getSizeScreen, i.e. 510 px for S = 1080 and 30 px margins, attaches the adapter and
     * indicator, and starts auto-advance after 5 s. With more than two slides it opens on the
     * middle one, index size / 2, so 5 slides start at index 2.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSlider(List<Obj_Slider> listSlider) {
        try {
            ViewGroup.LayoutParams layoutParams = topViewPager.getLayoutParams();
            layoutParams.height = (int) ((Global.getSizeScreen(contInst) - this.getResources().getDimension(R.dimen._10mdp) * 2) / 2);
            topViewPager.setLayoutParams(layoutParams);


            ImageSlideAdapter_round mAdapter_slide = new ImageSlideAdapter_round(contInst, listSlider, "");
            mAdapter_slide.registerDataSetObserver(topIndicator.getDataSetObserver());
            topViewPager.setOnPageChangeListener(new PageChangeListener());
            // pause auto sliding while the user drags and resume it with a longer delay afterwards
            topViewPager.setOnTouchListener((v, event) -> {
                // Disallowing interception propagates to every ancestor, so the enclosing scroll
                // view does not take over a horizontal swipe.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The first move of a drag cancels the pending advance; stopSliding keeps
                        // later moves from repeating this.
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listSlider != null && listSlider.size() != 0) {
                            stopSliding = false;
                            // A tap without a drag left the pending auto-advance in place.
                            handler.removeCallbacks(animateViewPager);
                            // runnable() replaces handler, so the removal above must come first or
                            // the old post could no longer be reached.
                            runnable(listSlider.size());
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;
                }
                // Returning false lets the pager still handle the drag itself.
                return false;
            });

            topViewPager.setAdapter(new ImageSlideAdapter_round(contInst, listSlider, ""));
            topIndicator.setViewPager(topViewPager);

            runnable(listSlider.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

            if (listSlider.size() > 2) {
                int pos = listSlider.size() / 2;
                topViewPager.setCurrentItem(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a fresh main-looper handler and the advance runnable for a slider of the given size.
     * Each run moves one page forward with animation, jumps back to page 0 from the last page
     * without animation, and re-posts itself after 5 s. With 3 slides it goes 0, 1, 2, 0. Setting
     * stopSliding ends the chain until the next touch release restarts it.
     */
    public void runnable(final int size) {
        handler = new Handler(Looper.getMainLooper());
        animateViewPager = () -> {
            if (!stopSliding) {
                if (topViewPager.getCurrentItem() == size - 1) {
                    topViewPager.setCurrentItem(0);
                } else {
                    topViewPager.setCurrentItem(topViewPager.getCurrentItem() + 1, true);
                }

                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };

    }

    /**
     * The slider name stays queued for a retry, and the slider frame is hidden.
     */
    @Override
    public void onFailure_slider(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        sliderFrame.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders body) {
        changeCounter();
        showRetry();
        sliderFrame.setVisibility(GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty answer hides the whole offer section. Otherwise the "main" adapter from
     * create_adapter receives the list and replaces the placeholder. The start page is size / 2
     * for more than two offers and the last page otherwise: 4 offers start at 2, 2 at 1, 1 at 0.
     */
    @Override
    public void Responce_special_offer(Ser_Sliders ser_sliders) {
        try {
            changeCounter();
            specialOfferLayout.setVisibility(View.VISIBLE);
            removeItemOfReq(specialOfferMethod);
            list_offers = ser_sliders.getData();

            if (list_offers.size() == 0) {
                offersViewPager.setVisibility(GONE);
                offersLayout.setVisibility(GONE);
                specialOfferLayout.setVisibility(GONE);
            } else {
                adapterPager_offers.setData(list_offers);
                offersViewPager.setAdapter(adapterPager_offers);
                if (list_offers.size() > 2) {
                    int pos = list_offers.size() / 2;
                    offersViewPager.setCurrentItem(pos);

                } else {
                    int pos = list_offers.size() - 1;
                    offersViewPager.setCurrentItem(pos);
                }
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The offer name stays queued for a retry, and the section is hidden.
     */
    @Override
    public void onFailure_special_offer(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        specialOfferLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders body) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        specialOfferLayout.setVisibility(GONE);
    }

    /**
     * Appends to list_carets, which starts empty from create_adapter, and attaches the tag
     * adapter. An empty answer leaves the list empty but visible.
     */
    @Override
    public void Responce_tag(Ser_Carets ser_carets) {
        try {
            changeCounter();
            list_carets.addAll(ser_carets.getData());

            removeItemOfReq(hashtagsMethod);


            adapter_carets.setData(list_carets);


            tagsRecycler.setAdapter(adapter_carets);

            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hashtag name stays queued; unlike the other sections, nothing is hidden.
     */
    @Override
    public void onFailure_tag(String t) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_tag(Ser_Carets body) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty answer hides the teachers section and keeps the placeholder adapter; otherwise the
     * real adapter is attached.
     */
    @Override
    public void Responce_teacher(Ser_Teacher ser_teacher) {
        try {
            changeCounter();
            teachersLinearLayout.setVisibility(View.VISIBLE);
            removeItemOfReq(teachersMethod);
            list_teachers = ser_teacher.getData();
            if (list_teachers.size() == 0) {
                teachersLinearLayout.setVisibility(GONE);
            } else {
                adapter_teachers.setData(list_teachers);
                teachersRecycler.setAdapter(adapter_teachers);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_teacher(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        teachersLinearLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher body) {
        changeCounter();
        teachersLinearLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * The training adapter is attached before the empty check; an empty answer hides the section.
     */
    @Override
    public void Responce_training(Ser_Trainings ser_trainings) {
        try {
            changeCounter();

            trainingLayout.setVisibility(View.VISIBLE);

            removeItemOfReq(trainsMethod);

            list_train = ser_trainings.getData();

            adapter_train.setData(list_train);
            trainRecycler.setAdapter(adapter_train);
            if (list_train.size() == 0) {
                trainingLayout.setVisibility(GONE);
            }
            allItemsDone();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_training(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        trainingLayout.setVisibility(GONE);
        showRetry();
    }

    @Override
    public void onServerFailure_training(Ser_Trainings body) {
        changeCounter();
        trainingLayout.setVisibility(GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }


    /**
     * Records the selected page of the top slider; scroll offsets and state changes are ignored.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            selectedViewPager = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Section type ids matched against the type of each sort entry in SortLayout, initi and
     * setUpNavigationDrawer; changing a value changes which server entry controls which section.
     */
    public interface SORT_TYPE {
        int SORT_TYPE_slider = 0;
        int SORT_TYPE_story = 1;
        int SORT_TYPE_profile = 2;
        int SORT_TYPE_training = 3;
        int SORT_TYPE_first_banner = 4;
        int SORT_TYPE_specialOffer = 5;
        int SORT_TYPE_category = 6;
        int SORT_TYPE_second_banner = 7;
        int SORT_TYPE_teachers = 8;
        int SORT_TYPE_shopProduct = 9;
        int SORT_TYPE_hashtag = 10;
        int SORT_TYPE_ad = 11;
        int SORT_TYPE_blog = 12;
        int SORT_TYPE_other = 13;
        int SORT_TYPE_Webinar_Reminder = 14;
        int SORT_TYPE_freeFile = 15;
    }

    /**
     * One section of the home layout together with its sort key and status, collected by
     * insertViewSortConfig before the layout is rebuilt.
     */
    public class SortViewData {
        public int sort;
        public int status;
        public View layout;

        public SortViewData(int sort, int status, View layout) {
            this.sort = sort;
            this.status = status;
            this.layout = layout;
        }
    }

    /**
     * Reorders the sections of baseLayout. Each child with a known id is paired with the first
     * sort entry of its type. All children are then removed and added back in ascending sort
     * order, and only those with status 1 are kept. A slider with sort 2 and stories with sort 1
     * end up stories first. Children with an unknown id, or without an entry, stay removed, and
     * since this edits baseLayout, a later initi call cannot bring back a dropped section.
     */
    public void SortLayout(List<Obj_SortConfigs> sortlist) {
        ArrayList<SortViewData> sortViewDataArrayList = new ArrayList<>();
        for (int i = 0; i < baseLayout.getChildCount(); i++) {
            View mView = baseLayout.getChildAt(i);
            int id = mView.getId();
            if (id == R.id.layout_stories) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_story, sortViewDataArrayList);
            } else if (id == R.id.layout_slider) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_slider, sortViewDataArrayList);
            } else if (id == R.id.layout_ads) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_ad, sortViewDataArrayList);
            } else if (id == R.id.layout_banner_top) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_first_banner, sortViewDataArrayList);
            } else if (id == R.id.layout_banner_bottom) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_second_banner, sortViewDataArrayList);
            } else if (id == R.id.layout_channel_forume) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_profile, sortViewDataArrayList);
            } else if (id == R.id.layout_trinings) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_training, sortViewDataArrayList);
            } else if (id == R.id.layout_special_offer) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_specialOffer, sortViewDataArrayList);
            } else if (id == R.id.layout_category) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_category, sortViewDataArrayList);
            } else if (id == R.id.layout_teachers) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_teachers, sortViewDataArrayList);
            } else if (id == R.id.layout_shop_product) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_shopProduct, sortViewDataArrayList);
            } else if (id == R.id.layout_hashtag) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_hashtag, sortViewDataArrayList);
            } else if (id == R.id.layout_blogs) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_blog, sortViewDataArrayList);
            } else if (id == R.id.layout_btn) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_other, sortViewDataArrayList);
            } else if (id == R.id.layout_free_files) {
                insertViewSortConfig(sortlist, i, SORT_TYPE.SORT_TYPE_freeFile, sortViewDataArrayList);
            }
        }
        baseLayout.removeAllViews();
        // Collections.sort is stable, so sections with equal sort keys keep their layout order.
        Collections.sort(sortViewDataArrayList, (a, b) -> Integer.compare(a.sort, b.sort));
        Log.i("SortLayout", sortViewDataArrayList.toString());
        for (int i = 0; i < sortViewDataArrayList.size(); i++) {
            if (sortViewDataArrayList.get(i).status == 1)
                baseLayout.addView(sortViewDataArrayList.get(i).layout);
        }
    }

    /**
     * Adds at most one entry per child: the first sort entry whose type matches; without one the
     * child gets no entry.
     */
    private void insertViewSortConfig(List<Obj_SortConfigs> sortlist, int childIndex, int sortType, ArrayList<SortViewData> sortViewDataArrayList) {
        for (int j = 0; j < sortlist.size(); j++) {
            if (sortlist.get(j).getType() == sortType) {
                sortViewDataArrayList.add(new SortViewData(sortlist.get(j).getSort(), sortlist.get(j).getStatus(), baseLayout.getChildAt(childIndex)));
                break;
            }
        }
    }

    /**
     * Wipes local content for a blocked account. Permission deletes the downloaded files or asks
     * for storage access, five tables are emptied, and a non-cancellable dialog then logs out and
     * closes the activity.
     */
    @Override
    public void blockUser() {
        try {
            Permission();
            dbAdapter.open();
            dbAdapter.DELETE_ALL_DATA_TABLE("files");
            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
            dbAdapter.close();
            showdialogSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cleanup as blockUser, but logs out at once instead of showing a dialog; the toast after
     * the try block appears even when the cleanup throws.
     */
    @Override
    public void blockDevice() {
        try {
            Permission();
            dbAdapter.open();
            dbAdapter.DELETE_ALL_DATA_TABLE("files");
            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
            dbAdapter.close();
            SetLogOut();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(contInst, "\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the local and SD download folders only when storage permission is not needed or both
     * read and write are granted. Otherwise it requests read access first, or write access when
     * only that is missing, and deletes nothing this time.
     */
    private void Permission() {
        try {
            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx()) {
                requestPermissionReadEx();
            } else if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx()) {
                requestPermissionWriteEx();
            } else {
                File file_local = new File(Global.getProviderFindFile(contInst).getLocalDirFiles());
                deleteDirectory(file_local);
                File file_SD = new File(Global.getProviderFindFile(contInst).getSdDirFiles());
                deleteDirectory(file_SD);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }


    private boolean checkPermissionRecord() {
        int result = ContextCompat.checkSelfPermission(contInst, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(requireActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(requireActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_READ_REQUEST_CODE);
    }

    /**
     * Deletes a directory tree depth-first and returns whether path itself was deleted. A missing
     * path returns false. For a plain file, listFiles returns null, the loop throws into the
     * catch, and the file is still deleted by the final call.
     */
    public boolean deleteDirectory(File path) {
        try {
            if (path.exists()) {
                File[] files = path.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (path.delete());
    }

    /**
     * Shows the page and drops any retry bar when the presenter ends its wait.
     */
    @Override
    public void removeWait() {
        mainScroll.setVisibility(View.VISIBLE);
        removeRetry();
    }

    /**
     * Per-section wait hooks from MainView: some re-show their section, others have nothing to
     * undo.
     */
    @Override
    public void removeWait_Stories() {
        storyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_ad() {
        adsRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_banner() {
        footerBannerImage.setVisibility(View.VISIBLE);
        topBannerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_blog() {
    }

    @Override
    public void removeWait_category() {
        categoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_free_files() {
        freeFilesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void removeWait_shop_product() {
        shopLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_slider() {
        sliderFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_special_offer() {
        specialOfferLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_tag() {
    }

    @Override
    public void removeWait_teacher() {
        teachersLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_training() {
        trainingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading bar and the page together, and drops a retry bar left from an earlier
     * round.
     */
    @Override
    public void showWait() {
        showLoading();
        mainScroll.setVisibility(View.VISIBLE);
        removeRetry();
    }

    /**
     * Per-section start hooks; the ad and banner hooks show their views early, the others leave
     * the placeholders as they are.
     */
    @Override
    public void showWait_Stories() {
    }

    @Override
    public void showWait_ad() {
        adsRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_banner() {
        footerBannerImage.setVisibility(View.VISIBLE);
        topBannerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_blog() {
    }

    @Override
    public void showWait_category() {
    }

    @Override
    public void showWait_free_files() {
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void showWait_shop_product() {
    }

    @Override
    public void showWait_slider() {
    }

    @Override
    public void showWait_special_offer() {
    }

    @Override
    public void showWait_tag() {
    }

    @Override
    public void showWait_teacher() {
    }

    @Override
    public void showWait_training() {
    }

    /**
     * Dispatches a drawer sub-item or group click by its title. Each case compares against a
     * literal that must match the title built in setUpNavigationDrawer character for character, or
     * the click falls through and does nothing. Entries needing an account show the sign-in prompt
     * for guests. The profile case uses the same position-9 config check as clickImg.
     */
    @Override
    public void OnclickListener(String title) {
        try {
            Intent intent;
            switch (title) {
                case "\u062b\u0628\u062a \u0646\u0627\u0645/ \u0648\u0631\u0648\u062f":
                    intent = new Intent(contInst, Act_Login.class);
                    startActivity(intent);
                    break;
                case "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631\u06cc":
                    if (sharedPreference.isLoggedIn()) {
                        if (configs.get(9).getType() == 10 && configs.get(9).getStatus() == 1) {
                            intent = new Intent(contInst, Act_Profile_with_fragment.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);
                            startActivity(intent);
                        }
                    } else {
                        showdialogin();
                    }
                    break;
                case "\u0634\u0627\u0631\u0698 \u06a9\u06cc\u0641 \u067e\u0648\u0644":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_WalletCharge.class));
                    }
                    break;
                case "\u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u0648\u0631\u0647\u200c\u0647\u0627":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_Shared_Train.class));
                    }
                    break;
                case "\u062f\u0648\u0631\u0647 \u0647\u0627\u06cc \u0645\u0646":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_MyTrains.class));
                    }
                    break;
                case "\u0645\u0642\u0627\u0644\u0627\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_FavBlog.class));
                    }
                    break;
                case "\u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_User_Favorite.class));
                    }
                    break;
                case "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u0647\u0627":
                    intent = new Intent(contInst, Act_Category.class);
                    startActivity(intent);
                    break;
                case "\u0627\u0633\u0627\u062a\u06cc\u062f":
                    startActivity(new Intent(contInst, Act_MoreTeacher.class));
                    break;
                case "\u0645\u0642\u0627\u0644\u0627\u062a":
                    startActivity(new Intent(contInst, Act_List_All_blog.class));
                    break;
                case "\u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0648\u06cc\u0698\u0647":
                    intent = new Intent(contInst, Special_offerAct.class);
                    startActivity(intent);
                    break;
                case "\u0645\u062d\u0635\u0648\u0644\u0627\u062a \u0645\u0648\u0631\u062f \u0639\u0644\u0627\u0642\u0647":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_FavProduct.class));
                    }
                    break;
                case "\u0633\u0628\u062f \u062e\u0631\u06cc\u062f":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_List_Buy_Packet.class));
                    }
                    break;
                case "\u067e\u06cc\u06af\u06cc\u0631\u06cc \u0633\u0641\u0627\u0631\u0634\u0627\u062a":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        intent = new Intent(contInst, Act_OrderList.class);
                        startActivity(intent);
                    }
                    break;
                case "\u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627\u06cc \u0645\u0646":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        intent = new Intent(contInst, Act_Offline_Train.class);
                        startActivity(intent);
                    }
                    break;
                case "\u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u0646\u0634\u0627\u0646 \u0634\u062f\u0647":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        intent = new Intent(contInst, Act_FavFile_Train.class);
                        startActivity(intent);
                    }
                    break;
                case "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u0648\u0634 \u0646\u0648\u062a\u06cc\u0641\u06cc\u06a9\u06cc\u0634\u0646":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        intent = new Intent(contInst, Act_Setting_Push.class);
                        startActivity(intent);
                    }
                    break;
                case "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        intent = new Intent(contInst, Act_Setting.class);
                        startActivity(intent);
                    }
                    break;
                case "\u0642\u0648\u0627\u0646\u06cc\u0646":
                    intent = new Intent(contInst, Act_WebView.class);
                    intent.putExtra("link", "rules");
                    startActivity(intent);
                    break;
                case "\u0635\u0646\u062f\u0648\u0642 \u067e\u06cc\u0627\u0645":
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {
                        startActivity(new Intent(contInst, Act_Message.class));
                    }
                    break;
                case "\u0622\u0645\u0648\u0632\u0634 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646":
                    intent = new Intent(contInst, Act_Learning_App.class);
                    startActivity(intent);
                    break;
                case "\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627":
                    intent = new Intent(contInst, Act_contact.class);
                    startActivity(intent);
                    break;
                case "\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc":
                    showdialog();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Selecting a NavigationView menu item only closes the drawer at the end edge; navigation
     * itself goes through OnclickListener.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;
    }


    /**
     * Maps a product type to its detail screen: "training", "course", "category" and "all_train"
     * each pick their own activity, and any other value falls back to the training screen. A null
     * type throws on the first comparison.
     */
    public Intent getIntentByTypeProduct(String itemType) {
        Intent intent = new Intent(contInst, Act_Training_Single.class);
        if (itemType.equals("training")) {
            intent = new Intent(contInst, Act_Training_Single.class);
        } else if (itemType.equals("course")) {
            intent = new Intent(contInst, Act_Course_Single_New.class);
        } else if (itemType.equals("category")) {
            intent = new Intent(contInst, Act_Category_Single.class);
        } else if (itemType.equals("all_train")) {
            intent = new Intent(contInst, Act_List_All_Train.class);
        }
        return intent;
    }

    /**
     * Sends the push token only with a connection and a signed-in user; otherwise the token waits
     * until Global.refreshedToken is sent elsewhere.
     */
    public void setPushToken() {

        if (Global.NetworkConnection(contInst)) {
            if (sharedPreference.isLoggedIn()) {
                mainPresenter.Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), Global.refreshedToken, Global.getDeviceId(contInst), Global.getMacAddr(), 0);
            }
        }

    }

    /**
     * Uses the main layout while it is attached; otherwise the activity content view, so
     * Snackbar.make still has a parent.
     */
    private View snackbarParent() {
        if (mainLayout != null && mainLayout.getParent() != null) {
            return mainLayout;
        }
        return requireActivity().findViewById(android.R.id.content);
    }

    /**
     * Drawer views live in the activity. When nav_View is absent, the content view is returned so
     * lookups do not run on null.
     */
    private View navDrawerView() {
        View drawerView = requireActivity().findViewById(R.id.nav_View);
        return drawerView != null ? drawerView : requireActivity().findViewById(android.R.id.content);
    }

    /**
     * Builds the indefinite loading bar once: the default text is hidden, the padding removed, and
     * the custom loading view inserted at index 0 so it sits under the hidden text.
     */
    public void setUpSnckBarLoading() {
        snackbarLoading = Snackbar.make(snackbarParent(), "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayoutLoading = (Snackbar.SnackbarLayout) snackbarLoading.getView();
        TextView tvLoading = snackbarLayoutLoading.findViewById(com.google.android.material.R.id.snackbar_text);
        tvLoading.setVisibility(View.INVISIBLE);
        View snackViewLoading = LayoutInflater.from(contInst).inflate(R.layout.layout_costume_snckbar_loading, null);
        snackbarLayoutLoading.setPadding(0, 0, 0, 0);
        snackbarLayoutLoading.addView(snackViewLoading, 0);
    }

    /**
     * Reissues every name still queued, in queue order. Names are not removed here; each is
     * removed by its success handler.
     */
    private void retryReqList() {
        for (int i = 0; i < requested.size(); i++) {
            Log.e("mehtodname=> ", requested.get(i));
            retryReq(requested.get(i));
        }
    }

    /**
     * Dispatches by the queued method name. Names without a case fall through and do nothing.
     */
    private void retryReq(String reqTitle) {
        try {
            switch (reqTitle) {
                case dataHomeMethod:
                    mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), getDeviceName(), 0, device_version, last_update, Global.refreshedToken, 11, Global.getMacAddr());
                    break;
                case slidersMethod:
                    mainPresenter.getSliders();
                    break;
                case trainsMethod:
                    mainPresenter.getTrains();
                    break;
                case bannerMethod:
                    mainPresenter.getBanner();
                    break;
                case specialOfferMethod:
                    mainPresenter.getSpecialOffer();
                    break;
                case categoriesMethod:
                    mainPresenter.getCategories();
                    break;
                case hashtagsMethod:
                    mainPresenter.getHashtags();
                    break;
                case teachersMethod:
                    mainPresenter.getTeachers();
                    break;
                case storiesMethod:
                    mainPresenter.getStories();
                    break;
                case adMethod:
                    mainPresenter.getAd();
                    break;
                case shopProductsMethod:
                    mainPresenter.getShopProducts();
                    break;
                case blogsMethod:
                    mainPresenter.getBlogs();
                    break;
                case freeFilesMethod:
                    mainPresenter.getFreeFiles();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first matching name. If a name was queued twice, one copy stays, and the
     * round keeps expecting it for retries.
     */
    private void removeItemOfReq(String reqTitle) {
        try {
            for (int i = 0; i < requested.size(); i++) {
                if (requested.get(i).equals(reqTitle)) {
                    Log.e("remove -> ", requested.get(i));
                    requested.remove(i);
                    Log.e("size after remove -> ", String.valueOf(requested.size()));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built anew each time the retry bar is shown. The retry link resets counter, replays the
     * pending calls and dismisses itself.
     */
    public void setUpSnckBarRetry() {
        snackbarRetry = Snackbar.make(snackbarParent(), "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout) snackbarRetry.getView();
        TextView tvSnackbar = snackbarlayout.findViewById(com.google.android.material.R.id.snackbar_text);
        tvSnackbar.setVisibility(View.INVISIBLE);
        View snackViewRetry = LayoutInflater.from(contInst).inflate(R.layout.layout_costume_snckbar_retry, null);
        CustomTextView customTextView = snackViewRetry.findViewById(R.id.tv_retry);
        customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retried round is counted from the names still left in requested, the
                // calls that retryReqList reissues.
                counter = 0;
                totalItems = requested.size();
                Log.e("retry click => ", "click");
                retryReqList();
                snackbarRetry.dismiss();
            }
        });
        snackbarlayout.setPadding(0, 0, 0, 0);
        snackbarlayout.addView(snackViewRetry, 0);
    }

    /**
     * Creates the loading bar on first use and shows the same instance afterwards.
     */
    public void showLoading() {
        if (snackbarLoading == null) {
            setUpSnckBarLoading();
        }
        snackbarLoading.show();
    }

    public void showRetry() {
        // A new bar each time: the SnackbarManager ignores show() on a bar it is still dismissing,
        // and a dismiss() sent while a bar is queued hides it once shown.
        setUpSnckBarRetry();
        snackbarRetry.show();
    }

    /**
     * Safe to call before any loading bar exists.
     */
    public void removeLoading() {
        if (snackbarLoading != null) {
            snackbarLoading.dismiss();
        }
    }

    /**
     * Settles the bars after a successful answer. With nothing queued, loading and retry are both
     * removed. When the round is complete but names remain, loading is removed and a retry bar is
     * shown. While answers are still pending, loading is shown and any retry bar is removed. With
     * 3 calls and 1 failed, the final success leaves 1 name, so the retry bar appears.
     */
    public void allItemsDone() {

        if (requested.size() == 0) {
            removeLoading();
        } else if (counter == totalItems) {
            removeLoading();
            showRetry();
            return;
        } else {
            showLoading();
        }
        removeRetry();
    }

    /**
     * Dismisses the last retry bar built; earlier bars are no longer referenced here.
     */
    public void removeRetry() {
        if (snackbarRetry != null)
            snackbarRetry.dismiss();
    }

    /**
     * Asks for sign-out confirmation; the ok button dismisses the dialog and sends the logout
     * call, the cancel button only dismisses it.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, v -> onLogoutConfirm(), v -> onLogoutCancel());
        Dialog_CustomeInst.setTitle("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        Dialog_CustomeInst.setMessag("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0645\u06cc \u0628\u0627\u0634\u06cc\u062f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc");
        Dialog_CustomeInst.setCancelText("\u062e\u06cc\u0631");
        Dialog_CustomeInst.show();
    }


    private void onLogoutConfirm() {
        Dialog_CustomeInst.dismiss();
        mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
    }

    private void onLogoutCancel() {
        Dialog_CustomeInst.dismiss();
    }


    /**
     * Non-cancellable notice for a blocked account. Its only button dismisses it, sends logout and
     * finishes the activity with the scale animations.
     */
    private void showdialogSingle() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, v -> {
            Dialog_CustomeInst.dismiss();
            mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
            requireActivity().finish();
            requireActivity().overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }, Dialog_Custom.MODE_SINGLE_BUTTON);
        Dialog_CustomeInst.setMessag("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("\u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u062f\u0633\u062a\u0631\u0633\u06cc");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    /**
     * Offers to stop the file player. The ok button sends the stop action to PlayerService only
     * when it is running; the other button only closes the dialog.
     */
    public void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(requireActivity(), v -> {
            Dialog_CustomeInst.dismiss();
            if (isMyServiceRunning(PlayerService.class)) {
                Intent intent = new Intent(contInst, PlayerService.class);
                intent.setAction("garvidor.company.training.component.action.stopservicep");
                requireActivity().startService(intent);
            }
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u0633\u062a\u06cc \u0628\u0647 \u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u0628\u0628\u0646\u062f\u06cc\u062f \u060c \u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0628\u0633\u062a\u0646 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f\u061f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc");
        Dialog_CustomeInst.setTitle("\u0628\u0633\u062a\u0646 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644");
        Dialog_CustomeInst.setCancelText("\u0641\u0639\u0644\u0627 \u0646\u0647");
        Dialog_CustomeInst.show();
    }

    /**
     * Restarts Splash and closes every activity of this task affinity, so the app setup runs
     * again.
     */
    public void tvRetrySplash() {
        startActivity(new Intent(contInst, Splash.class));
        requireActivity().finishAffinity();
    }

    /**
     * Sign-in prompt used by every guarded action; confirming opens the login screen, cancelling
     * only closes the prompt.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, (v) -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(contInst, Act_Login.class));
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc \u062f\u0647\u0645");
        Dialog_CustomeInst.setCancelText("\u0628\u06cc\u062e\u06cc\u0627\u0644");
        Dialog_CustomeInst.show();
    }

    /**
     * Shows a toast for the read and write request codes; only the first result is checked, and an
     * empty result array counts as denied. The record code is accepted but has no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_WRITE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "\u062f\u0633\u062a\u0631\u0633\u06cc \u062b\u0628\u062a \u0634\u062f", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(contInst, "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0646\u0648\u0634\u062a\u0646 \u0628\u0631 \u0631\u0648\u06cc \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 \u0628\u0631\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case PERMISSION_RECORD_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {

                }
                return;
            }
            case PERMISSION_READ_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "\u062f\u0633\u062a\u0631\u0633\u06cc \u062b\u0628\u062a \u0634\u062f", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(contInst, "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062e\u0648\u0627\u0646\u062f\u0646 \u0645\u062d\u062a\u0648\u0627 \u0627\u0632 \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 \u0628\u0631\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();

                }
                return;
            }

        }
    }

    /**
     * Stops slider posts, releases the presenter and dismisses visible bars before the fragment
     * goes away.
     */
    @Override
    public void onDestroy() {
        clearPendingCallbacks();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if (snackbarLoading != null && snackbarLoading.isShown()) {
            snackbarLoading.dismiss();
        }
        if (snackbarRetry != null && snackbarRetry.isShown()) {
            snackbarRetry.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shown after the notification permission is denied; the positive button opens the app's
     * system settings page, the negative one only closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0639\u0644\u0627\u0646\u0627\u062a")
                .setMessage("\u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc \u0646\u0648\u062a\u0641\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0637\u0631\u06cc\u0642 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0642\u062f\u0627\u0645 \u06a9\u0646\u06cc\u062f")
                .setPositiveButton("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", (dialog, which) -> openAppSettings())
                .setNegativeButton("\u0628\u0639\u062f\u0627\u064b", null)
                .setCancelable(false)
                .show();
    }

    /**
     * The package: URI targets this app's details page in system settings.
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Confirming marks the explanation as seen, which is the only place that flag is set, and then
     * asks for the permissions.
     */
    private void showPermissionDialog() {
        permissionDialog = new PermissionDialog(contInst, v -> {
            permissionDialog.dismiss();
            sharedPreference.setSeenPermission(true);
            getAllPermissions();
        });
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    // <editor-fold defaultstate="collapsed" desc="static handlers of MainClickListener, DialogClickListener and SortViewDataComparator">
    public static void clickMessage(Frg_Main frg, View view) {
        // Static forwarders that take the fragment explicitly; each calls the matching instance
        // method, so they keep the same sign-in checks.
        frg.ivmsg();
    }

    public static void clickProfileImage(Frg_Main frg, View view) {
        frg.clickImg();
    }

    public static void clickMoreTeachers(Frg_Main frg, View view) {
        frg.tv_more_teachers();
    }

    public static void clickSearch(Frg_Main frg, View view) {
        frg.ivSearch();
    }

    public static void clickNavigationIcon(Frg_Main frg, View view) {
        frg.onClickNavigationIcon(view);
    }

    public static void clickMessageIcon(Frg_Main frg, View view) {
        frg.ivmsg();
    }

    public static void clickNewVersion(Frg_Main frg, View view) {
        frg.new_version();
    }

    public static void clickMoreFreeFile(Frg_Main frg, View view) {
        frg.tv_more_free_file();
    }

    public static void clickRetrySplash(Frg_Main frg, View view) {
        frg.tvRetrySplash();
    }

    public static void clickReyChat(Frg_Main frg, View view) {
        frg.Rey_Chat();
    }

    public static void clickMoreCategory(Frg_Main frg, View view) {
        frg.tv_more_category();
    }

    public static void clickMoreBlog(Frg_Main frg, View view) {
        frg.tv_more_blog();
    }

    public static void clickMoreTrain(Frg_Main frg, View view) {
        frg.tv_more_train();
    }

    public static void clickMoreShop(Frg_Main frg, View view) {
        frg.tv_more_shop();
    }

    /**
     * Same handlers as the lambdas in showdialog. Dialog_CustomeInst must already exist, since
     * both dismiss it.
     */
    public static void onLogoutConfirm(Frg_Main frg, View view) {
        frg.onLogoutConfirm();
    }

    public static void onLogoutCancel(Frg_Main frg, View view) {
        frg.onLogoutCancel();
    }

    public static void clickMoreTrainsHeader(Frg_Main frg, View view) {
        frg.tv_more_train();
    }

    public static void clickProfile(Frg_Main frg, View view) {
        frg.clickImg();
    }

    public static void clickWallet(Frg_Main frg, View view) {
        frg.clickWallet();
    }

    public static void clickContact(Frg_Main frg, View view) {
        frg.openContact();
    }

    public static void clickOfflineTrain(Frg_Main frg, View view) {
        frg.myDownload();
    }

    public static void clickMyTrains(Frg_Main frg, View view) {
        frg.clickMyTrains();
    }

    public static void clickChannel(Frg_Main frg, View view) {
        frg.clickChannel();
    }

    public static void clickForum(Frg_Main frg, View view) {
        frg.clickForum();
    }

    public static void clickQuiz(Frg_Main frg, View view) {
        frg.clickQuiz();
    }

    public static void clickDictionary(Frg_Main frg, View view) {
        frg.clickDictionary();
    }

    public static void onInitialPermissionConfirm(Frg_Main frg, DialogInterface dialog, int which) {
        // Same as the positive button in showInitialPermissionDialog; the launcher exists only
        // after onCreate has run.
        frg.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The "later" button: the dialog dismisses itself. */
    public static void onInitialPermissionCancel(Frg_Main frg, DialogInterface dialog, int which) {
    }

    /**
     * Same ascending order by sort key as the comparator inside SortLayout; equal keys compare as
     * 0.
     */
    public static int compareSortViews(SortViewData a, SortViewData b) {
        return Integer.compare(a.sort, b.sort);
    }
    // </editor-fold>
}

/*
 * Turns a link descriptor, made of a type string, a uuid-like value and a login flag, into
 * navigation. Most types build an explicit Intent for an in-app screen and put the value into a
 * named extra. A few open Telegram, Instagram, WhatsApp or a browser, and some hand off to Global
 * helpers. Many types need isLogin to be true; otherwise they show the login prompt and stop.
 * Configs are reloaded on each call and choose between two screen variants for training, comment
 * and profile links. Every failure inside the dispatch is caught and only printed.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;

/**
 * Keeps the context and preference store passed at construction and reuses them for every
 * link_intent call, so one instance can dispatch many links.
 */
public class LinkIntentProvider {
    /**
     * Context that is the source of every explicit Intent and that calls startActivity, Toast and
     * getPackageManager.
     */
    private Context contInst;
    /**
     * Read only for the file base URL, the chat base URL and the stored user uuid, and written
     * only for the voice link.
     */
    private ClsSharedPreference sharedPreferences;
    /**
     * Overwritten at the start of each link_intent call and read by index (9 and 11) to pick
     * between activity variants.
     */
    private List<Obj_Configs> configs ;

    public LinkIntentProvider(Context contInst, ClsSharedPreference sharedPreferences) {
        this.contInst = contInst;
        this.sharedPreferences = sharedPreferences;

    }

    /**
     * Dispatches on type in one switch. Cases that break leave intent_link for the single start at
     * the end. Cases that return, such as the login prompt, self-launching types and default, skip
     * that start. The meaning of uuid changes per case: an entity id, a category id, search text,
     * a username, a phone number, a full URL or a file name appended to a base URL. isLogin is a
     * boxed Boolean, so a null value throws on unboxing in a gated case, and the catch absorbs it.
     */
    public void link_intent(String type,String uuid, Boolean isLogin) {

        // One try covers parsing, config lookups and every startActivity. A null type, which makes
        // the string switch throw, an out-of-range config index, a non-numeric quiz id or a
        // missing activity all end in the catch, so the user sees nothing happen.
        try {
            // Stays null for cases that launch on their own or build nothing, and the check at the
            // end then starts nothing.
            Intent intent_link = null;
            // Reloaded on every call, so saved config changes apply to the next link; the lookup
            // runs even for types that never read configs.
            configs = Splash.GetConfigs(contInst);

            switch (type) {
                case "message"://کاربر
                    // Gated pattern repeated in the cases below: when the flag is false,
                    // Global.showdialogin prompts the user and the method returns before any
                    // intent is started.
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Message.class);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "message_single"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Message_Single.class);
                        intent_link.putExtra("messageTitle_uuid", uuid);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "category"://همه
                    // The category screen gets the id under product_uuid, the key the product
                    // screens use; training_list below opens this same screen with no id.
                    intent_link = new Intent(contInst, Act_Category_Single.class);
                    intent_link.putExtra("product_uuid", uuid);
                    break;
                case "commentshopproduct":
                    intent_link = new Intent(contInst, Act_CommentProduct.class);
                    intent_link.putExtra("product_uuid", uuid);
                    break;
                case "commentchannelpost":
                    intent_link = new Intent(contInst, Act_ChannelComment.class);
                    // Channel comments take the id under messageTitle_uuid, the same key as
                    // message_single.
                    intent_link.putExtra("messageTitle_uuid", uuid);
                    break;
                case "training":
                    // The body never reads i1, so it builds the same intent once per config entry
                    // and keeps the last one. With an empty configs list the body never runs,
                    // intent_link stays null and nothing starts.
                    for (int i1 = 0; i1 < configs.size(); i1++) {

                        // The percent variant needs entry 11 with type 12 and status 1. For
                        // example, type 12 with status 0 falls to Act_Training_Single.
                        if (configs.get(11).getType()==12 && configs.get(11).getStatus() == 1) {
                            intent_link = new Intent(contInst, Act_Training_Single_Percent.class);

                        } else {
                            intent_link = new Intent(contInst, Act_Training_Single.class);
                        }
                        intent_link.putExtra("product_uuid", uuid);

                    }

                    break;
                case "course"://همه
                    intent_link = new Intent(contInst, Act_Course_Single_New.class);
                    intent_link.putExtra("product_uuid", uuid);

                    break;
                case "order"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_OrderList.class);

                        // The order list is gated but still receives the value under product_uuid.
                        intent_link.putExtra("product_uuid", uuid);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "shopproduct"://همه
                    intent_link = new Intent(contInst, Act_ShopProductSingle.class);
                    intent_link.putExtra("product_uuid", uuid);

                    break;
                case "forum":
                    if (isLogin) {
                        // Forum and discuss singles both receive the id under message_uuid.
                        intent_link = new Intent(contInst, Act_ForumSingle.class);
                        intent_link.putExtra("message_uuid", uuid);


                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "discuss"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_DiscussSingle.class);
                        intent_link.putExtra("message_uuid", uuid);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "singlechannel":
                    intent_link = new Intent(contInst, Act_ChannelSingle.class);
                    // The channel single screen uses the bare key uuid, unlike the other single
                    // screens.
                    intent_link.putExtra("uuid", uuid);
                    break;
                case "comment":

                    // Reads configs entry 11 directly without checking the list size. If the list
                    // has 11 entries or fewer, get(11) throws and the outer catch drops the link.
                    // The targets are the same as for training, but type_load 1 is added below.
                    if (configs.get(11).getType()==12 && configs.get(11).getStatus() == 1) {
                        intent_link = new Intent(contInst, Act_Training_Single_Percent.class);
                        intent_link.putExtra("product_uuid", uuid);

                    } else {
                        intent_link = new Intent(contInst, Act_Training_Single.class);
                        intent_link.putExtra("product_uuid", uuid);
                    }

                    intent_link.putExtra("type_load", 1);

                    break;
                case "shop_list"://همه
                    intent_link = new Intent(contInst, Act_List_All_Shop.class);
                    // Here the value is a category id, passed under category_uuid to the shop
                    // list.
                    intent_link.putExtra("category_uuid", uuid);

                    break;
                case "channel_list"://همه
                    // The value is ignored; the full channel list opens with no extras.
                    intent_link = new Intent(contInst, Act_List_All_Channel.class);
                    break;
                case "result_list"://کاربر
                    if (isLogin) {
                        // Results come from the webinar package screen, keyed by product_uuid.
                        intent_link = new Intent(contInst, Act_UsersResults.class);
                        intent_link.putExtra("product_uuid", uuid);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "forum_list"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Forum.class);
                        intent_link.putExtra("category_uuid", uuid);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "telegram"://همه

                    Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    shareIntent.setData(Uri.parse("http://telegram.me/" + uuid));
                    shareIntent.setPackage("org.telegram.messenger");
                    try {
                        contInst.startActivity(shareIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        contInst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + uuid)));
                    }

                    break;
                case "instagram"://همه
                    Uri uri = Uri.parse("http://instagram.com/_u/" + uuid);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    likeIng.setPackage("com.instagram.android");
                    try {
                        contInst.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        contInst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + uuid)));
                    }

                    break;
                case "whatsapp"://همه
                    String url = "https://api.whatsapp.com/send?phone=" + uuid;
                    try {
                        PackageManager pm = contInst.getPackageManager();
                        // Only a presence check: if the package is missing, NameNotFoundException
                        // shows the toast and returns. The intent built below has no package set,
                        // so the system picks its handler when it is started at the end.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        intent_link = new Intent(Intent.ACTION_VIEW);
                        intent_link.setData(Uri.parse(url));
                    } catch (PackageManager.NameNotFoundException e) {

                        Toast.makeText(contInst, contInst.getResources().getString(R.string.whats_app_app_not_installed_in_your_phone), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    break;
                case "linksite"://همه

                    // The value must be a full URL. A null value throws at toString, and a URL no
                    // app handles throws ActivityNotFoundException; both land in the outer catch.
                    // The case starts its own intent and returns.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uuid.toString()));
                    contInst.startActivity(intent);

                    return;
                    
                case "video_online"://کاربر
                    if (isLogin) {
                        // The full link is the stored file base URL plus the value. For example,
                        // base "B/" and uuid "v.mp4" give "B/v.mp4", sent with type "online".
                        String linkVideo = sharedPreferences.get_file_url() + uuid;
                        intent_link = new Intent(contInst, Act_VideoPlayer.class);
                        intent_link.putExtra("file_name", linkVideo);
                        intent_link.putExtra("type", "online");

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "voice_online"://کاربر
                    if (isLogin) {
                        String link = sharedPreferences.get_file_url() + uuid;
                        intent_link = new Intent(contInst, Dialog_Play_Voice.class);
                        // The voice link is passed through preferences, not an extra. It is
                        // written before the start at the end, so it stays stored even if that
                        // start fails.
                        sharedPreferences.setLinkVoiceComment(link);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;

                case "image"://کاربر
                    if (isLogin) {
                        String  link_image = sharedPreferences.get_file_url() + uuid;
                        intent_link = new Intent(contInst, Act_ShowPic_adpter.class);
                        // The viewer gets a one-element list with count 1 and position 0, so it
                        // opens on this single image. The cast holds because l is built as an
                        // ArrayList.
                        intent_link.putExtra("img_count", 1);
                        intent_link.putExtra("img_position", 0);
                        List<String> l = new ArrayList<>();
                        l.add(link_image);
                        intent_link.putStringArrayListExtra("img_url", (ArrayList<String>) l);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "webinar_category":

                    if (isLogin) {
                        // The value is ignored; the category screen opens with no extras.
                        intent_link = new Intent(contInst, WebinarCategoryActivity.class);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "webinar_list"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, WebinarActivity.class);
                        // The value goes to category_uuid, while product_uuid is set to an empty
                        // string.
                        intent_link.putExtra("product_uuid", "");
                        intent_link.putExtra("category_uuid", uuid);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }

                    break;
                case "webinar_single"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, WebinarSingleActivity.class);
                        intent_link.putExtra("product_uuid", uuid);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "webview":
                    intent_link = new Intent(contInst, WebActivitySelectFile.class);
                    // The value is the page address, under url_chat. This type is not gated and
                    // adds close_swap true, which webview_login does not set.
                    intent_link.putExtra("url_chat", uuid);
                    intent_link.putExtra("close_swap", true);


                    break;
                case "webview_login"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, WebActivitySelectFile.class);
                        intent_link.putExtra("url_chat", uuid);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "blog_list":
                    intent_link = new Intent(contInst, Act_List_All_blog.class);
                    break;
                case "blog_single":
                    intent_link = new Intent(contInst, Act_BlogSingle.class);
                    intent_link.putExtra("product_uuid", uuid);
                    break;
                case "quiz_single"://کاربر
                    if (isLogin) {
                        // The Global helper does the navigation, so intent_link stays null. A
                        // non-numeric value such as "12a" makes parseInt throw
                        // NumberFormatException, which the outer catch absorbs.
                        Global.goToQuizSingle(contInst, Integer.parseInt(uuid));
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "quiz_list"://کاربر
                    if (isLogin) {
                        // Navigation is left to the Global helper and the value is ignored;
                        // intent_link stays null.
                        Global.goToQuizList(contInst);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "search":
                    intent_link = new Intent(contInst, Act_Search.class);
                    // Here the value is free search text, not an id.
                    intent_link.putExtra("text_search", uuid);
                    break;

                case "my_train"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_MyTrains.class);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "category_list"://همه
                    intent_link = new Intent(contInst, Act_Category.class);
                    break;
                case "training_list"://همه
                    // The same screen as the category case, but started with no id extra.
                    intent_link = new Intent(contInst, Act_Category_Single.class);
                    break;
                case "profile"://کاربر
                    if (isLogin) {
                        // Entry 9 with type 10 and status 1 selects the profile with discussions;
                        // any other value selects the variant without them. A list of 9 or fewer
                        // entries throws into the outer catch.
                        if (configs.get(9).getType()==10 && configs.get(9).getStatus() == 1) {
                            intent_link = new Intent(contInst, Act_Profile_with_fragment.class);
                        } else {
                            intent_link = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);
                        }

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "wallet_charge"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_WalletCharge.class);

                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "learn"://همه
                    intent_link = new Intent(contInst, Act_Learning_App.class);
                    break;
                case "contactus":
                    intent_link = new Intent(contInst, Act_contact.class);
                    break;
                case "chat"://کاربر
                    if (isLogin) {
                        // The method's uuid is ignored here. The URL joins the stored chat base
                        // and the stored user uuid: for example, base "B" and uuid "u7" give
                        // "B/u7".
                        String chat_url = sharedPreferences.get_Rey_Chat_Url() + "/" + sharedPreferences.get_uuid();
                        intent_link = new Intent(contInst, WebActivitySelectFile.class);
                        intent_link.putExtra("url_chat", chat_url);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "my_download"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Offline_Train.class);
                    } else {
                        Global.showdialogin(contInst);

                        return;
                    }
                    break;
                case "train_shared"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Shared_Train.class);
                    } else {
                        // Unlike the other gated cases, a logged-out user is sent straight to the
                        // login screen instead of the prompt dialog.
                        contInst.startActivity(new Intent(contInst, Act_Login.class));
                        return;
                    }
                    break;
                case "free_file_list":
                    intent_link = new Intent(contInst, Act_FreeFileList.class);
                    break;
                case "favorite_list"://کاربر
                // Both spellings fall through to the same gated favorites screen.
                case "favourite_list"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_User_Favorite.class);
                    } else {
                        Global.showdialogin(contInst);

                        return;
                    }
                    break;
                case "discuss_list"://کاربر
                    if (isLogin) {
                        intent_link = new Intent(contInst, Act_Discuss.class);
                    } else {
                        Global.showdialogin(contInst);
                        return;
                    }
                    break;
                case "teacher_list"://همه
                    intent_link = new Intent(contInst, Act_MoreTeacher.class);
                    break;
                case "special_offer"://همه
                    intent_link = new Intent(contInst, Special_offerAct.class);
                    break;
                case "dictionary"://همه
                    // The dictionary is opened by the Global helper, and the method returns
                    // without a final start.
                    Global.goToDictionary(contInst);
                    return;
                default:
                    // Unknown types, including an empty string, are ignored with no feedback.
                    return;
            }
            // Catches every break that built nothing: the training loop over an empty list,
            // Telegram, Instagram and both quiz cases.
            if (intent_link != null) {
                contInst.startActivity(intent_link);
            }
        } catch (Exception e) {
            // Only a stack trace is printed; nothing is rethrown or shown to the user.
            e.printStackTrace();
        }
    }

}

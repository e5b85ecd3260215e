/*
 * Splits the home screen's feedback into one five-callback set per section, so each section shows
 * and clears its own wait state and handles its own errors. Two extra callbacks cover account and
 * device blocks. The sort-config set sits outside this pattern and has no wait callbacks.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;

/**
 * Callbacks from MainPresenter, delivered on the main thread: per request showWait, then removeWait
 * and exactly one of Responce (200), onServerFailure (other codes) or onFailure (no answer); a 401
 * goes to UnauthorizedView.SetLogOut instead.
 */
public interface MainView {

    // home (getDataHome)
    void showWait();

    /**
     * Since every section has its own pair, hiding the home indicator leaves the section
     * indicators untouched.
     */
    void removeWait();

    /**
     * Gets the home data only when the code was neither 403 nor 410.
     */
    void Responce(Ser_First_Page data);

    /**
     * Receives an error text, and no model, when no answer arrived.
     */
    void onFailure(String err);

    /**
     * Also skipped for 403 and 410, which go to blockUser and blockDevice.
     */
    void onServerFailure(Ser_First_Page data);

    // stories
    void showWait_Stories();

    void removeWait_Stories();

    void Responce_Stories(Ser_Stories data);

    void onFailure_Stories(String err);

    void onServerFailure_Stories(Ser_Stories data);

    // ads
    void showWait_ad();

    void removeWait_ad();

    /**
     * Ads, banners, the slider and special offers all arrive as Ser_Sliders, so one body type
     * serves all four.
     */
    void Responce_ad(Ser_Sliders data);

    void onFailure_ad(String err);

    void onServerFailure_ad(Ser_Sliders data);

    // banners: item 0 on top, item 1 at the foot
    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders data);

    void onFailure_banner(String err);

    void onServerFailure_banner(Ser_Sliders data);

    // blog posts
    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs data);

    void onFailure_blog(String err);

    void onServerFailure_blog(Ser_Blogs data);

    // categories
    void showWait_category();

    void removeWait_category();

    /**
     * Categories arrive as Ser_Category, the type from the forum model package.
     */
    void Responce_category(Ser_Category data);

    void onFailure_category(String err);

    void onServerFailure_category(Ser_Category data);

    // free files
    void showWait_free_files();

    void removeWait_free_files();

    /**
     * Free files arrive as Ser_Trainings_Free, not as Ser_Trainings.
     */
    void Responce_free_files(Ser_Trainings_Free data);

    void onFailure_free_files(String err);

    void onServerFailure_free_files(Ser_Trainings_Free data);

    // shop products
    void showWait_shop_product();

    void removeWait_shop_product();

    /**
     * Shop products arrive as Ser_Trainings, the same type as the trainings section.
     */
    void Responce_shop_product(Ser_Trainings data);

    void onFailure_shop_product(String err);

    void onServerFailure_shop_product(Ser_Trainings data);

    // top slider
    void showWait_slider();

    void removeWait_slider();

    void Responce_slider(Ser_Sliders data);

    void onFailure_slider(String err);

    void onServerFailure_slider(Ser_Sliders data);

    // special offers
    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders data);

    void onFailure_special_offer(String err);

    void onServerFailure_special_offer(Ser_Sliders data);

    // hashtags
    void showWait_tag();

    void removeWait_tag();

    /**
     * Hashtags arrive as Ser_Carets.
     */
    void Responce_tag(Ser_Carets data);

    void onFailure_tag(String err);

    void onServerFailure_tag(Ser_Carets data);

    // teachers
    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher data);

    void onFailure_teacher(String err);

    void onServerFailure_teacher(Ser_Teacher data);

    // trainings
    void showWait_training();

    void removeWait_training();

    /**
     * Trainings use the same body type as shop products but come from getTrains.
     */
    void Responce_training(Ser_Trainings data);

    void onFailure_training(String err);

    void onServerFailure_training(Ser_Trainings data);

    // sort configs (no request drives these)
    void Responce_SortConfigs(Ser_SortConfigs data);

    void onFailure_SortConfigs(String err);

    void onServerFailure_SortConfigs(Ser_SortConfigs data);

    // home answers for a blocked account (HTTP 403) and a removed device (HTTP 410)
    void blockUser();

    /**
     * Called from getDataHome only; no section request checks for 410.
     */
    void blockDevice();
}

/*
 * Turns each home screen section into one request. Each section method passes
 * BasePresenter.request a Retrofit call, the section's two wait callbacks, a handler that answer
 * builds from the section's success and server-failure callbacks, and the section's failure
 * callback. The sections share no state apart from the MainView set at construction, so they can
 * start in any order and load independently. getDataHome checks status codes itself, and
 * Send_PushToken goes through send with no callbacks.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.core.util.Consumer;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.BasePresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter of the home screen: the home data, each home section, logout and the push token.
 */
public class MainPresenter extends BasePresenter {

    private MainView mainView;

    public MainPresenter(RetrofitApiInterface retrofitApiInterface, MainView mainView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.mainView = mainView;
    }

    /**
     * Besides the usual answers, 403 (a blocked account) goes to blockUser and 410 (a removed
     * device) to blockDevice.
     */
    public void getDataHome(String uuid, String api_token, String android_id, String device_name, int type,
                            String device_version, String last_update, String push_token, int version, String mac_address) {
        // Built before the request so that the lambda below can hand it every code other than 403
        // and 410, including 200.
        Consumer<Response<Ser_First_Page>> answer = answer(mainView::Responce, mainView::onServerFailure);
        request(retrofitApiInterface.getDataHome(uuid, api_token, android_id, device_name, type, device_version,
                        last_update, push_token, version, mac_address),
                mainView::showWait, mainView::removeWait, response -> {
                    // 403 and 410 are checked before the generic handler, so neither reaches
                    // Responce or onServerFailure; a 500, for example, falls through to the else
                    // branch and then to answer.
                    if (response.code() == 403) {
                        mainView.blockUser();
                    } else if (response.code() == 410) {
                        mainView.blockDevice();
                    } else {
                        answer.accept(response);
                    }
                }, mainView::onFailure);
    }

    /**
     * getSliders, getBanner, getSpecialOffer and getAd all deliver Ser_Sliders, so one body type
     * serves these four image sections.
     */
    public void getSliders() {
        request(retrofitApiInterface.getSliders(11), mainView::showWait_slider, mainView::removeWait_slider,
                answer(mainView::Responce_slider, mainView::onServerFailure_slider), mainView::onFailure_slider);
    }

    /**
     * Shares Ser_Trainings with getShopProducts; the two differ only in the endpoint called and
     * the callbacks used.
     */
    public void getTrains() {
        request(retrofitApiInterface.getTrainings(11), mainView::showWait_training, mainView::removeWait_training,
                answer(mainView::Responce_training, mainView::onServerFailure_training), mainView::onFailure_training);
    }

    /**
     * Uses its own wait callbacks, so a slow banner load does not hold the slider's indicator.
     */
    public void getBanner() {
        request(retrofitApiInterface.getBanners(11), mainView::showWait_banner, mainView::removeWait_banner,
                answer(mainView::Responce_banner, mainView::onServerFailure_banner), mainView::onFailure_banner);
    }

    public void getSpecialOffer() {
        request(retrofitApiInterface.getSpecialOffers(11), mainView::showWait_special_offer, mainView::removeWait_special_offer,
                answer(mainView::Responce_special_offer, mainView::onServerFailure_special_offer), mainView::onFailure_special_offer);
    }

    /**
     * Its answer is Ser_Category, the type from the forum model package.
     */
    public void getCategories() {
        request(retrofitApiInterface.getCategories(11), mainView::showWait_category, mainView::removeWait_category,
                answer(mainView::Responce_category, mainView::onServerFailure_category), mainView::onFailure_category);
    }

    /**
     * Free files arrive as Ser_Trainings_Free, a separate type from Ser_Trainings.
     */
    public void getFreeFiles() {
        request(retrofitApiInterface.getFreeFiles(11), mainView::showWait_free_files, mainView::removeWait_free_files,
                answer(mainView::Responce_free_files, mainView::onServerFailure_free_files), mainView::onFailure_free_files);
    }

    /**
     * Hashtags arrive as Ser_Carets.
     */
    public void getHashtags() {
        request(retrofitApiInterface.getHashtags(11), mainView::showWait_tag, mainView::removeWait_tag,
                answer(mainView::Responce_tag, mainView::onServerFailure_tag), mainView::onFailure_tag);
    }

    /**
     * A failure here reaches only onFailure_teacher, so the other sections keep their content.
     */
    public void getTeachers() {
        request(retrofitApiInterface.getTeachers(11), mainView::showWait_teacher, mainView::removeWait_teacher,
                answer(mainView::Responce_teacher, mainView::onServerFailure_teacher), mainView::onFailure_teacher);
    }

    /**
     * Stories arrive as Ser_Stories and report through their own five callbacks.
     */
    public void getStories() {
        request(retrofitApiInterface.getStories(11), mainView::showWait_Stories, mainView::removeWait_Stories,
                answer(mainView::Responce_Stories, mainView::onServerFailure_Stories), mainView::onFailure_Stories);
    }

    public void getAd() {
        request(retrofitApiInterface.getAds(11), mainView::showWait_ad, mainView::removeWait_ad,
                answer(mainView::Responce_ad, mainView::onServerFailure_ad), mainView::onFailure_ad);
    }

    /**
     * Shop products are parsed as Ser_Trainings, like getTrains, but reach the shop-product
     * callbacks.
     */
    public void getShopProducts() {
        request(retrofitApiInterface.getShopProducts(11), mainView::showWait_shop_product, mainView::removeWait_shop_product,
                answer(mainView::Responce_shop_product, mainView::onServerFailure_shop_product), mainView::onFailure_shop_product);
    }

    /**
     * Blog posts arrive as Ser_Blogs.
     */
    public void getBlogs() {
        request(retrofitApiInterface.getBlogs(11), mainView::showWait_blog, mainView::removeWait_blog,
                answer(mainView::Responce_blog, mainView::onServerFailure_blog), mainView::onFailure_blog);
    }

    /** Fire and forget: no view hears the answer. */
    public void Send_PushToken(String api_token, String uuid, String push_token, String android_id, String mac_address, int type) {
        // The last argument is the constant 11, as in every section request here.
        send(retrofitApiInterface.sendPushToken(api_token, uuid, push_token, android_id, mac_address, type, 11));
    }
}

/*
 * Sends two paged list requests through BasePresenter.request. The file-list callbacks go to the
 * Frg_Type_FileView given at construction. The all-trainings callbacks go to a TView passed in
 * with each call.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.BasePresenter;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter for a product's files, the list of all trainings and logout.
 */
public class Frg_Type_FilePresenter extends BasePresenter {

    private Frg_Type_FileView fileView;

    public Frg_Type_FilePresenter(RetrofitApiInterface retrofitApiInterface, Frg_Type_FileView fileView, UnauthorizedView unauthorizedView, Context context) {
        super(retrofitApiInterface, unauthorizedView);
        this.fileView = fileView;
    }

    public void Get_List(String api_token, String uuid, String product_uuid, int type, int page, int v) {
        // The last argument sent is always the constant 11, as in Get_All_Training.
        request(retrofitApiInterface.Get_List_Files(api_token, uuid, product_uuid, type, page, 11),
                fileView::showWait, fileView::removeWait,
                answer(fileView::Get_List_Files, fileView::onServerFailure), fileView::onFailure);
    }

    /**
     * The receiving view is chosen per call, so one presenter can answer different screens, and
     * the file view hears nothing of this request.
     */
    public void Get_All_Training(String api_token, String uuid, int page, int type, TView<Ser_AllTrainsProducts_Model> view) {
        request(retrofitApiInterface.Get_All_Training(api_token, uuid, page, type, 11),
                view::showWait, view::removeWait, answer(view::Response, view::onServerFailure), view::onFailure);
    }
}

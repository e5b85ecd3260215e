/*
 * Groups the callbacks into three sets of five: wait shown, wait removed, answer, no answer and
 * server error. The sets cover the file list, all files and the favourite store.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of the file requests of Frg_Type_FilePresenter, delivered on the main thread.
 */
public interface Frg_Type_FileView {

    void showWait();

    void removeWait();

    /**
     * Reached through Frg_Type_FilePresenter.Get_List with the parsed page.
     */
    void Get_List_Files(Ser_Products_Single data);

    void onFailure(String err);

    void onServerFailure(Ser_Products_Single data);

    /**
     * This set and the next have their own wait callbacks, so each request's indicator is
     * separate.
     */
    void showWait_all_files();

    void removeWait_all_files();

    void Get_List_File_all_filess(Ser_all_file data);

    void onFailure_all_files(String err);

    void onServerFailure_all_files(Ser_all_file data);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store data);

    void onFailureFav(String err);

    void onServerFailureFav(Ser_Favorite_Store data);
}

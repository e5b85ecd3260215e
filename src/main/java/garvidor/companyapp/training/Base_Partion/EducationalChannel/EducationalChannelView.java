/*
 * Callbacks the presenter drives: loading on and off, a transport failure message, a non-200
 * result and the successful list.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

public interface EducationalChannelView {

    void showWait();

    void removeWait();

    void onFailure(String err);

    void onServerFailure(Ser_EducationalChannel err);

    void Response(Ser_EducationalChannel data);

}

package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Callbacks for an expired session (HTTP 401) and for the logout request.
 */
public interface UnauthorizedView {

    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change data);

    void onFailure_logout(String err);

    void onServerFailure_logout(Ser_Status_Change data);
}

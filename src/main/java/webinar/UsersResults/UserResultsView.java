package webinar.UsersResults;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * Callbacks of the users' results request.
 */
public interface UserResultsView extends TView<Ser_Products> {
}

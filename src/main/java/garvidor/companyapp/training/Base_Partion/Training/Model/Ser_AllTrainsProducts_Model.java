package garvidor.companyapp.training.Base_Partion.Training.Model;

import garvidor.companyapp.training.BaseModel.Ser_Products;

/**
 * Gson body of the paged training list, the same shape as the other paged product lists.
 */
public class Ser_AllTrainsProducts_Model extends Ser_Products {
}

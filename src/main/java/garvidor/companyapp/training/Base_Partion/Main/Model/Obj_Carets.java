package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * Gson model of a hashtag.
 */
public class Obj_Carets {
}

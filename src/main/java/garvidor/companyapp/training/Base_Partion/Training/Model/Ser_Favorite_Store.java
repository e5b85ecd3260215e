package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * Gson body of the add-to-favourites answer; the app reads nothing of it.
 */
public class Ser_Favorite_Store {
}

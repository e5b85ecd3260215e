package garvidor.companyapp.training.BaseModel;

/**
 * Gson body of the logout answer; the app reads only its status code.
 */
public class Ser_Status_Change {
}

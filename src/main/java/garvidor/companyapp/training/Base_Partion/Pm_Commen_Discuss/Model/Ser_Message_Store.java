package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

/**
 * Gson body of a store request, such as sending the watch percents of files; the app reads only
 * its status code.
 */
public class Ser_Message_Store {
}

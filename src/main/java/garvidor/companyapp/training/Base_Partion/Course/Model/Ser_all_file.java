package garvidor.companyapp.training.Base_Partion.Course.Model;

/**
 * Gson body of the request for all the files of a course.
 */
public class Ser_all_file {
}

package garvidor.companyapp.training.Base_Partion.Course.Model;

/**
 * Gson answer listing all the files of a course.
 */
public class Ser_all_file {
}

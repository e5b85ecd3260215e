package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * Gson model of a free file.
 */
public class Obj_File_Free {
}

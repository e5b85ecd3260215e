package garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All teachers.
 */
public class Act_MoreTeacher extends AppCompatActivity {
}

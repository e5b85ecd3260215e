package garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A teacher's page (extra "m_uuid").
 */
public class Act_Teachers_Single extends AppCompatActivity {
}

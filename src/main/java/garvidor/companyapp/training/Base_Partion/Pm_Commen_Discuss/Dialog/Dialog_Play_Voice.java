package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the stored voice comment.
 */
public class Dialog_Play_Voice extends AppCompatActivity {
}

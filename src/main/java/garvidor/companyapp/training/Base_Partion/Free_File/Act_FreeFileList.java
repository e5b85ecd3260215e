package garvidor.companyapp.training.Base_Partion.Free_File;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The free files.
 */
public class Act_FreeFileList extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Story.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Shows the story at extra "pos" of the extra "stories" and marks it watched, in the database and
 * by the story-watch flag that makes the home screen refresh its unwatched stories.
 */
public class Act_Story extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        List<Obj_Story> stories = getIntent().getParcelableArrayListExtra("stories");
        int pos = getIntent().getIntExtra("pos", 0);
        Obj_Story story = stories.get(pos);
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);

        ImageView image = findViewById(R.id.iv_story);
        // The name Adapter_Story gives the tapped bubble, so the shared-element transition lines up.
        ViewCompat.setTransitionName(image, "story" + pos);
        Glide.with(this).load(sharedPreference.get_file_url() + story.getImgPath()).placeholder(R.drawable.ic_placholder).into(image);

        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        dbAdapter.UPDATE_Story_Watch(story.getUuid());
        dbAdapter.close();
        sharedPreference.set_Story_watch(true);
    }
}

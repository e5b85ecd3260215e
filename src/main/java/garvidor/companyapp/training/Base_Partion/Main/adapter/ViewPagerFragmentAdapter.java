/*
 * Supplies ViewPager2 with fragments kept in a list. addFrag appends a fragment, createFragment
 * returns the instance at the given position, and getItemCount is the list size. addFrag sends no
 * change notice, so pages should be added before the adapter is set on the pager.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of Act_Main's ViewPager2, in the order they are added.
 */
public class ViewPagerFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addFrag(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

// Stand-in for the MultipleModel library, written for this app: a FragmentPagerAdapter over the
// pages of a PagerModelManager, with their titles as page titles.
package github.chenupt.multiplemodel.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ModelPagerAdapter extends FragmentPagerAdapter {
    private final PagerModelManager manager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        return manager.getItem(position);
    }

    @Override
    public int getCount() {
        return manager.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.getTitle(position);
    }
}

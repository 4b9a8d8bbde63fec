// Stand-in for the MultipleModel library (github.chenupt.multiplemodel), written for this app:
// the pages (fragments with their titles) a ModelPagerAdapter shows.
package github.chenupt.multiplemodel.viewpager;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PagerModelManager {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    /** Adds the fragments in order; titles pair up by position (missing ones are empty). */
    public PagerModelManager addCommonFragment(List<? extends Fragment> fragments, List<String> titles) {
        for (int i = 0; i < fragments.size(); i++) {
            this.fragments.add(fragments.get(i));
            this.titles.add(titles != null && i < titles.size() ? titles.get(i) : "");
        }
        return this;
    }

    Fragment getItem(int position) {
        return fragments.get(position);
    }

    CharSequence getTitle(int position) {
        return titles.get(position);
    }

    int getCount() {
        return fragments.size();
    }
}

package sg.valnedor.meradio.adapters.user_profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import sg.valnedor.meradio.fragments.settings.UserProfilePageFragment;

/**
 * The profile's pages: followed stations, podcast subscriptions and topics, rewards and downloads.
 */
public class UserProfilePagerAdapter extends FragmentPagerAdapter {

    public UserProfilePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return UserProfilePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return UserProfilePageFragment.PAGE_COUNT;
    }
}

/*
 * Switches the visible tab of the Main activity when a bottom navigation item is selected. Main
 * keeps one instance of each tab fragment and tracks the shown one in activeFragment. Each
 * selection hides that fragment, shows the chosen one in a new transaction and then records the
 * chosen one as active.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Main;

public final class MainNavigationListener implements NavigationBarView.OnItemSelectedListener
{
    public final Main main;

    public MainNavigationListener(Main main) { this.main = main; }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem)
    {
        // A fresh transaction is needed for each selection because a committed transaction cannot
        // be committed again.
        main.transaction = main.getSupportFragmentManager().beginTransaction();
        switch (menuItem.getItemId())
        {
            case R.id.menuHome:
                main.transaction.hide(main.activeFragment);
                main.transaction.show(main.homeFragment);
                main.transaction.commit();
                // activeFragment must be updated so the next selection hides the right fragment;
                // choosing the current tab hides and shows the same fragment.
                main.activeFragment = main.homeFragment;
                break;
            case R.id.menuNews:
                main.transaction.hide(main.activeFragment);
                main.transaction.show(main.newsFragment);
                main.transaction.commit();
                main.activeFragment = main.newsFragment;
                break;
            case R.id.menuBookshelf:
                main.transaction.hide(main.activeFragment);
                main.transaction.show(main.bookshelfFragment);
                main.transaction.commit();
                main.activeFragment = main.bookshelfFragment;
                break;
            case R.id.menuDonation:
                main.transaction.hide(main.activeFragment);
                main.transaction.show(main.donationFragment);
                main.transaction.commit();
                main.activeFragment = main.donationFragment;
                break;
            case R.id.menuProfile:
                main.transaction.hide(main.activeFragment);
                main.transaction.show(main.profileFragment);
                main.transaction.commit();
                main.activeFragment = main.profileFragment;
                break;
        }
        // Returning true for every id, including unlisted ones, marks the item as selected.
        return true;
    }
}

package id.kubuku.kbk3795af5.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listeners.MainNavigationListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

/**
 * Holds the five tabs and logs the user out on BROADCAST_LOGOUT.
 */
public class Main extends AppCompatActivity {
    public FragmentTransaction transaction;
    public Fragment activeFragment;
    public final Fragment homeFragment = new Fragment();
    public final Fragment newsFragment = new Fragment();
    public final Fragment bookshelfFragment = new SubBookshelf();
    public final Fragment donationFragment = new Fragment();
    public final Fragment profileFragment = new Fragment();

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new ApiSession(Main.this).logout();
            startActivity(new Intent(Main.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(new MainNavigationListener(this));
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : new Fragment[]{homeFragment, newsFragment, bookshelfFragment, donationFragment, profileFragment}) {
            transaction.add(R.id.container, fragment);
            if (fragment != homeFragment) transaction.hide(fragment);
        }
        transaction.commit();
        activeFragment = homeFragment;
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("BROADCAST_LOGOUT"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}

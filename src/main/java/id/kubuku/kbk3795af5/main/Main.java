/*
 * Home activity that holds five tab fragments in one container; only the bookshelf one is a
 * SubBookshelf, and the navigation listener switches between them. It also listens for the local
 * "BROADCAST_LOGOUT" sent by API error callbacks, which wipes the stored session and restarts at
 * Login.
 */
package id.kubuku.kbk3795af5.main;

import android.content.*;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.*;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listeners.MainNavigationListener;

import com.google.android.material.navigation.NavigationBarView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

public class Main extends AppCompatActivity {
	public FragmentTransaction transaction;
	public Fragment activeFragment, homeFragment = new Fragment(), newsFragment = new Fragment(),
			bookshelfFragment = new SubBookshelf(), donationFragment = new Fragment(), profileFragment = new Fragment();

	private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// clear() removes the token and every saved user field, because both live in the same
			// preferences file.
			new ApiSession(Main.this).editor.clear().apply();
			// NEW_TASK with CLEAR_TASK drops every screen in the task, so back cannot reach a
			// signed-in screen.
			startActivity(new Intent(context, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((NavigationBarView) findViewById(R.id.navigation)).setOnItemSelectedListener(new MainNavigationListener(this));
		transaction = getSupportFragmentManager().beginTransaction();
		// All five fragments are added and hidden in one transaction. Only home is then shown and
		// recorded as active.
		for (Fragment fragment : new Fragment[]{homeFragment, newsFragment, bookshelfFragment, donationFragment, profileFragment})
			transaction.add(R.id.container, fragment).hide(fragment);
		transaction.show(homeFragment).commit();
		activeFragment = homeFragment;
		LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("BROADCAST_LOGOUT"));
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate, so a destroyed activity gets no further
		// logouts.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
		super.onDestroy();
	}
}

package com.welrimex.btmanager.view.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.view.infrastructure.generalUtils.ActivityUtils;

/**
 * Base for the screens of a loaded game: the app bar screen is wrapped in a drawer whose menu
 * leads to every other screen.
 */
public abstract class BlankDrawerActivity extends BlankAppBarActivity {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * The menu id of this screen in the drawer.
     */
    public abstract int navigationItem();

    @Override
    public void setContentView(int layoutResID) {
        setContentView(inflateContent(R.layout.activity_drawer, layoutResID));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.toolbar),
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawer(GravityCompat.START);
                ActivityUtils.navigate(BlankDrawerActivity.this, item.getItemId());
                // The checked item stays the one of this screen.
                return false;
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationView.setCheckedItem(navigationItem());
        ActivityUtils.manageDrawerVisibility(this, navigationView.getMenu());
    }

    @Override
    protected void reloadPage() {
        super.reloadPage();
        // A played day can change which items are shown (renewals, team selection).
        ActivityUtils.manageDrawerVisibility(this, navigationView.getMenu());
    }

    @Override
    protected boolean showPlayAction() {
        return true;
    }

    /**
     * A locked drawer stays closed, for a game that is not ready to be browsed yet.
     */
    protected void setDrawerLocked(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}

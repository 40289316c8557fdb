/*
 * Startup screen that starts crash reporting and, outside the pro edition, mobile ads in onCreate.
 * loadPage hands this activity to a new MainPresenter as its view and initializes it. The view
 * callbacks slide the label and progress bar away in opposite directions, and open the game screen
 * once while closing this one.
 */
package com.welrimex.btmanager.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.activity.base.BlankBaseActivity;
import com.welrimex.btmanager.view.presenter.MainPresenter;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends BlankBaseActivity implements MainPresenter.MainView {

    private MainPresenter mainPresenter;
    /**
     * Guards navigate so the game screen opens at most once, even if the callback fires again.
     */
    private boolean navigate = true;
    private ServiceLocatorDataSource serviceLocatorDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();

        if (!serviceLocatorDataSource.isPro()) {
            MobileAds.initialize(this, getString(R.string.ad_mob_app_id));
        }
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_main;
    }

    @Override
    public void loadPage() {
        mainPresenter = new MainPresenter(this);
        mainPresenter.initialize();
    }

    @Override
    public void navigate() {

        if (navigate) {
            navigate = false;
            GameActivity.open(this);
            // Finishing removes this startup screen, so going back does not return to it.
            finish();
        }
    }

    @Override
    public void hideComponents(int xToAnimateLeftComponents, int duration) {

        TextView textView = (TextView) findViewById(R.id.textView);
        // The label moves by the negated offset and the progress bar by the offset itself: an
        // offset of 300 sends the text to -300 and the bar to +300.
        animate(textView, xToAnimateLeftComponents * -1, duration);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        animate(progressBar, xToAnimateLeftComponents, duration);
    }

    private void animate(View view, int x, int duration) {
        Animation animationLeft = new TranslateAnimation(0, x, 0, 0);
        animationLeft.setDuration(duration);
        // Keeps the view at its end position once the animation is over instead of snapping back.
        animationLeft.setFillAfter(true);
        view.startAnimation(animationLeft);
        view.setVisibility(View.INVISIBLE);
    }
}

package com.welrimex.btmanager.view.presenter;

import android.os.Handler;
import android.os.Looper;

import com.welrimex.btmanager.view.activity.MainActivity;

/**
 * Drives the start screen: its label and progress bar slide out of the screen, and when the slide
 * is over the view moves on to the saved games.
 */
public class MainPresenter {

    /**
     * Length of the slide in milliseconds; the view navigates when it ends.
     */
    private static final int DURATION = 800;

    private final MainActivity mainActivity;
    private final MainView mainView;

    public MainPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.mainView = mainActivity;
    }

    /**
     * The slide distance is the screen width, so both components leave the screen whatever its
     * size.
     */
    public void initialize() {
        int screenWidth = mainActivity.getResources().getDisplayMetrics().widthPixels;
        mainView.hideComponents(screenWidth, DURATION);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mainView.navigate();
            }
        }, DURATION);
    }

    public interface MainView {

        void navigate();

        void hideComponents(int xToAnimateLeftComponents, int duration);
    }
}

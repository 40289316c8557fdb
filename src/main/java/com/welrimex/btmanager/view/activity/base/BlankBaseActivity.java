/*
 * Base for the app's screens: onCreate inflates the layout the subclass names, builds the data
 * source, game repository and network helper, finds the optional banner and promo button, then
 * shows at most one of them. Each onResume calls the subclass's loadPage. Non-pro users see the
 * banner when it has an ad unit id and the network is up, and otherwise a button linking to a
 * store page. Subclasses may call loadInterstitialAd for a full-screen ad spaced out by game days.
 */
package com.welrimex.btmanager.view.activity.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.domain.infrastructure.NetworkManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.dao.DaoPreferences;
import com.welrimex.dao.ParseObj;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BlankBaseActivity extends AppCompatActivity {

    /**
     * Preference key holding the game day of the last interstitial attempt, read and written only
     * by loadInterstitialAd.
     */
    private static final String PREFERENCE_LAST_ADD = "PREFERENCE_LAST_ADD";

    private ServiceLocatorDataSource serviceLocatorDataSource;
    private RepositoryGame repositoryGame;
    private NetworkManager networkManager;
    protected AdView adView;
    protected Button downloadProButton;
    protected InterstitialAd interstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(contentViewActivity());

        serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        repositoryGame = new RepositoryGameImpl(this);
        networkManager = new NetworkManager(this);

        // Either view may be missing from a subclass layout and so be null here, which is why
        // every show and hide helper checks for null.
        adView = (AdView) findViewById(R.id.adView);
        downloadProButton = (Button) findViewById(R.id.buttonDownloadPro);

        // Runs last because the choice needs the data source, the network helper and both views
        // assigned above.
        loadAdsBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, not only the first, so a page is rebuilt after returning from
        // another screen.
        loadPage();
    }

    public abstract int contentViewActivity();

    public abstract void loadPage();

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.detail_activity_fade_in, R.anim.detail_activity_fade_out);
    }

    public void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    private void loadAdsBanner() {
        if (serviceLocatorDataSource.isPro()) {
            hideAdBanner();
            hideDownloadProButton();
        } else {
            if (isAdBannerAvailable()) {
                showAdBanner();
                hideDownloadProButton();
            } else {
                hideAdBanner();
                showDownloadProButton();
            }
        }
    }

    private boolean isAdBannerAvailable() {
        return adView != null && !ParseObj.isNullOrEmpty(adView.getAdUnitId()) && networkManager.isNetworkAvailable();
    }

    private void showAdBanner() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void hideAdBanner() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    private void showDownloadProButton() {
        if (downloadProButton != null) {
            downloadProButton.setVisibility(View.VISIBLE);
            // Picks anew each time the button is shown: a nonzero random value makes it offer the
            // pro app, and zero makes it offer the free app of the other sport.
            boolean proFlag = BlankUtils.getRandomValue(0, 2) != 0;
            downloadProButton.setText(getButtonText(proFlag));
            downloadProButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(proFlag);
                    // Tries the store app's market URI first; if no activity handles it, the same
                    // details page opens over the web.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        }
    }

    private String getButtonText(boolean proFlag) {
        // When not promoting pro, a basketball build offers the soccer app and any other build the
        // basketball app, matching the choice in getPackageName.
        return proFlag ? getString(R.string.buy_pro) : serviceLocatorDataSource.isBasket() ? getString(R.string.download_soccer) : getString(R.string.download_basket);
    }

    private String getPackageName(boolean proFlag) {
        return proFlag ? "com.welrimex." + serviceLocatorDataSource.proPackage() : serviceLocatorDataSource.isBasket() ? "com.welrimex.footballManagerFree" : "com.welrimex.basketManagerFree";
    }

    private void hideDownloadProButton() {
        if (downloadProButton != null) {
            downloadProButton.setVisibility(View.GONE);
        }
    }

    protected void loadInterstitialAd() {
        if (!serviceLocatorDataSource.isPro()) {
            final int lastAdGameDay = DaoPreferences.getInt(this, PREFERENCE_LAST_ADD, 0);
            // Math.abs lets the gap count even if the day number went down since the stored value.
            // Example: stored 5 and current 25 gives 20 and an ad; current 12 gives 7 and nothing.
            if (Math.abs(repositoryGame.getCurrent().getCurrentDay() - lastAdGameDay) >= 20) {
                // The day is saved before the ad loads, so an empty id or a failed load still
                // starts a new 20-day wait.
                DaoPreferences.setInt(this, PREFERENCE_LAST_ADD, repositoryGame.getCurrent().getCurrentDay());

                final String adUnitId = getString(R.string.ad_interstitial_id);
                if (!ParseObj.isNullOrEmpty(adUnitId)) {

                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(adUnitId);

                    AdRequest adRequest = new AdRequest.Builder().build();

                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The ad is displayed only from the load callback, once its content
                            // has arrived.
                            interstitialAd.show();
                        }
                    });
                }
            }
        }
    }
}

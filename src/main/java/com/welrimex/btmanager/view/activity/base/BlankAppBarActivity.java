package com.welrimex.btmanager.view.activity.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchAdapter;
import com.welrimex.btmanager.view.infrastructure.view.dialog.DialogUtils;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.List;

/**
 * Base for screens with an app bar. The screen's own layout is placed between the toolbar and the
 * ad banner of activity_app_bar. It also holds the error, warning and playing dialogs that the
 * play dialogs use.
 */
public abstract class BlankAppBarActivity extends BlankBaseActivity {

    private AlertDialog playingAlertDialog;
    private PlayingResults playingResults;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(inflateContent(R.layout.activity_app_bar, layoutResID));
    }

    /**
     * Inflates the frame layout and puts the screen's layout inside its frameLayoutContent.
     */
    protected View inflateContent(int frameLayoutResID, int layoutResID) {
        View view = getLayoutInflater().inflate(frameLayoutResID, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) view.findViewById(R.id.frameLayoutContent), true);
        return view;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_bar, menu);
        menu.findItem(R.id.action_play).setVisible(showPlayAction());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_play) {
            new PlayAlertDialog(this).load();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Play is offered only where a game is loaded with its calendar.
     */
    protected boolean showPlayAction() {
        return false;
    }

    /**
     * Reloads the screen after game days were played.
     */
    protected void reloadPage() {
        loadPage();
    }

    public void loadErrorAlertDialog(String error) {
        // An error ends any play in progress, so its dialog must not stay open.
        closePlayingAlertDialog();

        AlertDialog.Builder builder = DialogUtils.initAlertDialogBuilder(this);
        builder.setMessage(error);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    /**
     * Accept runs the listener with the message view, then closes the dialog; cancel only closes
     * it.
     */
    public void loadWarningAlertDialog(String message, final OnDialogListener onDialogListener) {
        AlertDialog.Builder builder = DialogUtils.initAlertDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onDialogListener.onClick(((AlertDialog) dialog).findViewById(android.R.id.message));
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    /**
     * The playing dialog cannot be closed by the user: it stays until the play ends.
     */
    public void loadPlayingAlertDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_playing, null);
        playingResults = new PlayingResults(view);

        AlertDialog.Builder builder = DialogUtils.initAlertDialogBuilder(this);
        builder.setTitle(R.string.playing);
        builder.setView(view);
        builder.setCancelable(false);
        playingAlertDialog = DialogUtils.showAlertDialog(builder);
    }

    public CallbackShowMatchResults getPlayingAlertDialog() {
        return playingResults;
    }

    /**
     * Called when the play ends well: the screen shows the new game day.
     */
    public void cancelPlayingAlertDialog() {
        closePlayingAlertDialog();
        reloadPage();
        loadInterstitialAd();
    }

    private void closePlayingAlertDialog() {
        if (playingAlertDialog != null) {
            playingAlertDialog.cancel();
            playingAlertDialog = null;
        }
    }

    /**
     * Shows the running results in the playing dialog. The same match list comes on every update,
     * so the adapter is made once and then told the list changed.
     */
    private class PlayingResults implements CallbackShowMatchResults {

        private final TextView textViewTotalResult;
        private final RecyclerView recyclerViewMatches;
        private MatchAdapter matchAdapter;

        private PlayingResults(View view) {
            textViewTotalResult = (TextView) view.findViewById(R.id.textViewTotalResult);
            recyclerViewMatches = (RecyclerView) view.findViewById(R.id.recyclerViewMatches);
            recyclerViewMatches.setLayoutManager(new LinearLayoutManager(BlankAppBarActivity.this));
        }

        @Override
        public void showTotalResult(String totalResult) {
            textViewTotalResult.setText(totalResult);
        }

        @Override
        public void showMatches(List<Match> matchList) {
            if (matchAdapter == null) {
                matchAdapter = new MatchAdapter(BlankAppBarActivity.this, matchList, R.color.app_background_item);
                recyclerViewMatches.setAdapter(matchAdapter);
            } else {
                matchAdapter.notifyDataSetChanged();
            }
        }
    }
}

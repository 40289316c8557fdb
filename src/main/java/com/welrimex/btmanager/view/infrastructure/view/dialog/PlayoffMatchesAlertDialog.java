/*
 * Shows a titled dialog listing a round's matches. Tapping a match that has both final scores
 * opens the match result dialog, with the game day reloaded from the repository by id. The builder
 * and the result dialog are created once in the constructor and reused. Each load overwrites the
 * RecyclerView and adapter fields with the ones from the new view.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGameDay;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class PlayoffMatchesAlertDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;
    private final MatchResultAlertDialog matchResultAlertDialog;

    private final RepositoryGameDay repositoryGameDay;

    private RecyclerView matchRecyclerView;
    private MatchAdapter matchAdapter;

    public PlayoffMatchesAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        // The result dialog is created once and reused for every tapped match.
        this.matchResultAlertDialog = new MatchResultAlertDialog(activity);
        this.repositoryGameDay = new RepositoryGameDayImpl(activity);
    }

    public void load(final List<Match> matchList) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(activity.getString(R.string.round_result));

        matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        matchRecyclerView.setHasFixedSize(true);
        matchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Items use the app background colour resource.
        matchAdapter = new MatchAdapter(activity, matchList,
                R.color.app_background);
        matchAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list that was given to the adapter.
                final Match match = matchList.get(position);
                // Matches missing either final score are ignored, so tapping an unplayed match
                // does nothing.
                if (match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
                    // The game day is fetched again by the id stored on the match, and that
                    // fetched copy is passed to the result dialog.
                    GameDay gameDay = repositoryGameDay.getById(match.getGameDay().getId());
                    matchResultAlertDialog.load(gameDay, match);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        matchRecyclerView.setAdapter(matchAdapter);

        builder.setView(view);
        // Cancel is the only button; it closes the list dialog without changing anything.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }
}

/*
 * Shows a read-only dialog with the score of one match and each team's player statistics. load
 * sets a title from the game day and match name, fills the part and total scores, and builds two
 * lists, one per side, from GetAllStatisticResultsActionAdapter.getByMatch with true for the local
 * team and false for the visitor. Parts 1 and 2 and the totals are always shown, while parts 3 to
 * 5 appear only when both teams have a score for that part. Team labels come from StringsManager
 * and are combined with the short names.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchResultAdapter;

public class MatchResultAlertDialog {
    private final Activity activity;

    private final AlertDialog.Builder builder;
    /**
     * Resolves the team label shown beside each short name in the score table.
     */
    private final StringsManager stringsManager;
    /**
     * Supplies the statistic rows for each side's list.
     */
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;

    private MatchResultAdapter matchResultAdapterLocal;
    private RecyclerView matchResultRecyclerViewLocal;
    private MatchResultAdapter matchResultAdapterVisitor;
    private RecyclerView matchResultRecyclerViewVisitor;

    public MatchResultAlertDialog(final Activity activity){
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.stringsManager = new StringsManager(activity);
        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(activity);
    }

    public void load(final GameDay gameDay, final Match match){
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_match_result, null);

        final TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        // The title reads the localized game-day word, the day number, a colon and the match name.
        textViewTitle.setText(activity.getString(R.string.gameDay)+" "+gameDay.getDay()+": "+match.getName());

        setDataOfMandatoryParts(view, match);
        setVisibilityAndDataOfOptionalParts(view, match);

        // Configurate RecyclerViewLocal
        final TextView textViewLocal = (TextView) view.findViewById(R.id.localHeader).findViewById(R.id.textViewName);
        // The list header uses the short name plus the upper-cased localized side word, unlike the
        // score table, which uses getTeamLocalShortName.
        textViewLocal.setText(match.getTeamLocalShortName()+" ("+activity.getString(R.string.local).toUpperCase()+")");

        this.matchResultRecyclerViewLocal = (RecyclerView) view.findViewById(R.id.recyclerViewListLocal);
        this.matchResultRecyclerViewLocal.setHasFixedSize(true);
        this.matchResultRecyclerViewLocal.setLayoutManager(new LinearLayoutManager(activity));

        // Passing true asks for the local team's rows; the visitor list below passes false.
        this.matchResultAdapterLocal = new MatchResultAdapter(activity, getAllStatisticResultsActionAdapter.getByMatch(match, true));
        this.matchResultRecyclerViewLocal.setAdapter(matchResultAdapterLocal);

        // Configurate RecyclerViewVisitor
        final TextView textViewVisitor = (TextView) view.findViewById(R.id.visitorHeader).findViewById(R.id.textViewName);
        textViewVisitor.setText(match.getTeamVisitorShortName()+" ("+activity.getString(R.string.visitor).toUpperCase()+")");

        this.matchResultRecyclerViewVisitor = (RecyclerView) view.findViewById(R.id.recyclerViewListVisitor);
        this.matchResultRecyclerViewVisitor.setHasFixedSize(true);
        this.matchResultRecyclerViewVisitor.setLayoutManager(new LinearLayoutManager(activity));

        this.matchResultAdapterVisitor = new MatchResultAdapter(activity, getAllStatisticResultsActionAdapter.getByMatch(match, false));
        this.matchResultRecyclerViewVisitor.setAdapter(matchResultAdapterVisitor);

        builder.setView(view);

        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    private void setDataOfMandatoryParts(final View view, final Match match){
        final TextView textViewTeamLocal = (TextView) view.findViewById(R.id.textViewTeamLocal);
        final TextView textViewPart1Local = (TextView) view.findViewById(R.id.textViewPart1Local);
        final TextView textViewPart2Local = (TextView) view.findViewById(R.id.textViewPart2Local);
        final TextView textViewTotalLocal = (TextView) view.findViewById(R.id.textViewTotalLocal);
        final TextView textViewTeamVisitor = (TextView) view.findViewById(R.id.textViewTeamVisitor);
        final TextView textViewPart1Visitor = (TextView) view.findViewById(R.id.textViewPart1Visitor);
        final TextView textViewPart2Visitor = (TextView) view.findViewById(R.id.textViewPart2Visitor);
        final TextView textViewTotalVisitor = (TextView) view.findViewById(R.id.textViewTotalVisitor);

        textViewTeamLocal.setText(getTeamLocalShortName(match));
        // Totals are always written; parts 1 and 2 go through setText, which skips nulls.
        textViewTotalLocal.setText(String.valueOf(match.getResultFinalLocal()));

        textViewTeamVisitor.setText(getTeamVisitorShortName(match));
        textViewTotalVisitor.setText(String.valueOf(match.getResultFinalVisitor()));

        setText(textViewPart1Local, match.getResultPart1Local());
        setText(textViewPart2Local, match.getResultPart2Local());
        setText(textViewPart1Visitor, match.getResultPart1Visitor());
        setText(textViewPart2Visitor, match.getResultPart2Visitor());
    }

    @NonNull
    private String getTeamLocalShortName(final Match match){
        // StringsManager is asked for the label of the team with this short name in this match.
        String teamName = stringsManager.getMatchTeamName(match, match.getTeamLocalShortName());

        // A null label becomes an empty string so the method keeps its NonNull contract.
        if (teamName == null){
            teamName = "";
        }else if(!teamName.equals(match.getTeamLocalShortName())){
            teamName = match.getTeamLocalShortName()+": "+teamName;
        }

        return teamName;
    }

    @NonNull
    private String getTeamVisitorShortName(final Match match){
        // Same rules as getTeamLocalShortName, applied to the visitor's short name.
        String teamName = stringsManager.getMatchTeamName(match, match.getTeamVisitorShortName());

        if (teamName == null){
            teamName = "";
        }else if(!teamName.equals(match.getTeamVisitorShortName())){
            teamName = match.getTeamVisitorShortName()+": "+teamName;
        }

        return teamName;
    }

    /**
     * A null value leaves whatever text the layout already has in the view.
     */
    private void setText(final TextView textView, final Integer value){
        if (value != null){
            textView.setText(String.valueOf(value));
        }
    }

    /**
     * Parts 3, 4 and 5 are optional; each is toggled as one unit of title, local cell and visitor
     * cell.
     */
    private void setVisibilityAndDataOfOptionalParts(final View view, final Match match){
        final TextView textViewPart3Title = (TextView) view.findViewById(R.id.textViewPart3Title);
        final TextView textViewPart4Title = (TextView) view.findViewById(R.id.textViewPart4Title);
        final TextView textViewPart5Title = (TextView) view.findViewById(R.id.textViewPart5Title);
        final TextView textViewPart3Local = (TextView) view.findViewById(R.id.textViewPart3Local);
        final TextView textViewPart4Local = (TextView) view.findViewById(R.id.textViewPart4Local);
        final TextView textViewPart5Local = (TextView) view.findViewById(R.id.textViewPart5Local);
        final TextView textViewPart3Visitor = (TextView) view.findViewById(R.id.textViewPart3Visitor);
        final TextView textViewPart4Visitor = (TextView) view.findViewById(R.id.textViewPart4Visitor);
        final TextView textViewPart5Visitor = (TextView) view.findViewById(R.id.textViewPart5Visitor);

        setVisibilityOfPart(textViewPart3Title, textViewPart3Local, textViewPart3Visitor, match.getResultPart3Local(), match.getResultPart3Visitor());
        setVisibilityOfPart(textViewPart4Title, textViewPart4Local, textViewPart4Visitor, match.getResultPart4Local(), match.getResultPart4Visitor());
        setVisibilityOfPart(textViewPart5Title, textViewPart5Local, textViewPart5Visitor, match.getResultPart5Local(), match.getResultPart5Visitor());
    }

    private void setVisibilityOfPart(final TextView textViewTitle, final TextView textViewLocal, final TextView textViewVisitor, final Integer valueLocal, final Integer valueVisitor){
        // A part is shown only when both scores are present; if either side is null the whole
        // column is hidden, not just the missing cell.
        if (valueLocal != null && valueVisitor != null){
            textViewTitle.setVisibility(View.VISIBLE);
            textViewLocal.setVisibility(View.VISIBLE);
            textViewVisitor.setVisibility(View.VISIBLE);

            textViewLocal.setText(String.valueOf(valueLocal));
            textViewVisitor.setText(String.valueOf(valueVisitor));
        }else{
            textViewTitle.setVisibility(View.GONE);
            textViewLocal.setVisibility(View.GONE);
            textViewVisitor.setVisibility(View.GONE);
        }
    }
}

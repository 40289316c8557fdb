/*
 * Flattens a list of Classification objects into one RecyclerView list of rows and binds each row
 * according to its type. The constructor walks the classifications once and fills three parallel
 * lists (items, types, positions) through add. getItemViewType, onCreateViewHolder and
 * onBindViewHolder then read those lists by the same index. Heading rows and team rows share one
 * layout and are told apart by background, while round headings and series rows get their own
 * layouts. Clicks and long clicks on team and series rows go to an optional OnAdapterListener with
 * the adapter position, which getItem turns back into the Team or Playoff.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the classification tables: each Classification gives a heading row with its name, then
 * a row per team (league and conference tables) or per series (playoff rounds). The tied games
 * and points columns are shown only where tied results are allowed. Teams classified to the
 * playoffs have their position marked and the user's team is in bold.
 */
public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ViewHolder> {

    /**
     * Row types returned by getItemViewType; RecyclerView only rebinds a holder with rows of the
     * type it was created for, so setup done once per type in onCreateViewHolder stays valid.
     */
    private static final int TYPE_TABLE_TITLE = 0;
    private static final int TYPE_ROUND_TITLE = 1;
    private static final int TYPE_TEAM = 2;
    private static final int TYPE_PLAYOFF = 3;

    private final Activity activity;
    /**
     * Set once for the whole list; it hides or shows the tied and points columns and picks the
     * two-number or three-number series result.
     */
    private final boolean allowTiedResults;
    /**
     * The Classification names (String), teams (Team) and series (Playoff) in display order, with
     * the row type of each.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Same size and index as items; each entry is one of the TYPE_ constants.
     */
    private final List<Integer> types = new ArrayList<>();
    /**
     * The position in its table of each team row.
     */
    private final List<Integer> positions = new ArrayList<>();
    /**
     * Optional; the holders check it for null before calling it, so it may be set after the
     * adapter is attached.
     */
    private OnAdapterListener onAdapterListener;

    public ClassificationAdapter(Activity activity, List<Classification> classificationList, boolean allowTiedResults) {
        this.activity = activity;
        this.allowTiedResults = allowTiedResults;
        for (Classification classification : classificationList) {
            // A classification with a playoffs list, even an empty one, is drawn as a playoff
            // round; only a null list makes it a table. For example, two conferences of three
            // teams give eight rows, with positions null, 1, 2, 3, null, 1, 2, 3.
            if (classification.getPlayoffs() != null) {
                add(classification.getName(), TYPE_ROUND_TITLE, null);
                for (Playoff playoff : classification.getPlayoffs()) {
                    add(playoff, TYPE_PLAYOFF, null);
                }
            } else {
                add(classification.getName(), TYPE_TABLE_TITLE, null);
                // The teams come in table order, so the row number is the conference or division
                // position the classification service gave them.
                for (int i = 0; i < classification.getTeams().size(); i++) {
                    add(classification.getTeams().get(i), TYPE_TEAM, i + 1);
                }
            }
        }
    }

    /**
     * Appends to all three lists together so they keep the same size and one index means the same
     * row in each; position is null for every row that is not a team.
     */
    private void add(Object item, int type, Integer position) {
        items.add(item);
        types.add(type);
        positions.add(position);
    }

    /**
     * The team, series or heading text of a row.
     */
    public Object getItem(int position) {
        // Callers must know the row type before casting; with a position from the listener this
        // gives a Team for team rows and a Playoff for series rows.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Table headings use the team row layout so their column labels sit above the matching
        // numbers; only round headings use the plain title layout.
        int layout = viewType == TYPE_PLAYOFF ? R.layout.item_playoff
                : viewType == TYPE_ROUND_TITLE ? R.layout.item_squad_title : R.layout.item_classification_team;
        View itemView = activity.getLayoutInflater().inflate(layout, parent, false);
        // Backgrounds are set here and not in bind, because they depend only on the row type and
        // holders are reused within one type.
        if (viewType == TYPE_TABLE_TITLE) {
            itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_primary_dark));
        } else if (viewType == TYPE_TEAM) {
            itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background_item));
        }
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = items.get(position);
        // The default branch handles the only remaining type, TYPE_PLAYOFF.
        switch (holder.getItemViewType()) {
            case TYPE_ROUND_TITLE:
                ((TextView) holder.itemView).setText((String) item);
                break;
            case TYPE_TABLE_TITLE:
                bindTableTitle(holder, (String) item);
                break;
            case TYPE_TEAM:
                // Team rows always carry a non-null position, since the constructor passes i + 1
                // for each of them.
                bindTeam(holder, (Team) item, positions.get(position));
                break;
            default:
                bindPlayoff(holder, (Playoff) item);
        }
    }

    private void bindTableTitle(ViewHolder holder, String name) {
        // The position cell is cleared so the heading text sits above the team names, and the
        // other cells get the column labels.
        holder.textViewPosition.setText("");
        holder.textViewTeamName.setText(name);
        holder.textViewWon.setText(R.string.classification_won);
        holder.textViewTied.setText(R.string.classification_tied);
        holder.textViewLost.setText(R.string.classification_lost);
        holder.textViewPoints.setText(R.string.classification_points);
        holder.textViewDifference.setText(R.string.classification_difference);
        // Colour and bold are applied to all seven cells, then the tied and points labels are
        // shown or hidden to match the team rows below them.
        holder.setTextColor(R.color.app_title_text, Typeface.BOLD);
        holder.showTiedColumns();
    }

    private void bindTeam(ViewHolder holder, Team team, int tablePosition) {
        League league = team.getLeague();
        holder.textViewPosition.setText(String.valueOf(tablePosition));
        holder.textViewTeamName.setText(team.getName());
        holder.textViewWon.setText(String.valueOf(league.getGamesWon()));
        holder.textViewTied.setText(String.valueOf(league.getGamesTied()));
        holder.textViewLost.setText(String.valueOf(league.getGamesLost()));
        holder.textViewPoints.setText(String.valueOf(league.getLeaguePoints()));
        // A positive difference gets an explicit plus sign: 980 scored and 950 allowed gives +30,
        // equal totals give 0, and 900 against 912 gives -12.
        int difference = league.getPointsScored() - league.getPointsAllowed();
        holder.textViewDifference.setText(difference > 0 ? "+" + difference : String.valueOf(difference));
        // Colour and typeface are reset on every bind, since a recycled holder may move from the
        // user's team to another team.
        holder.setTextColor(R.color.app_primary_text, Boolean.TRUE.equals(team.getUserTeam()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.showTiedColumns();

        // Classified teams get an accent background behind the position number with title-coloured
        // text; other teams get background 0, which is transparent, and primary text, clearing
        // what an earlier bind may have left.
        boolean classified = Boolean.TRUE.equals(league.getClassifiedToPlayoffs());
        holder.textViewPosition.setBackgroundColor(classified ? ContextCompat.getColor(activity, R.color.app_accent) : 0);
        holder.textViewPosition.setTextColor(ContextCompat.getColor(activity, classified ? R.color.app_title_text : R.color.app_primary_text));
    }

    private void bindPlayoff(ViewHolder holder, Playoff playoff) {
        holder.textViewConference.setText(playoff.getConference());
        holder.textViewTeamLocal.setText(activity.getString(R.string.classification_playoff_local,
                String.valueOf(playoff.getTeamLocalPosition()), playoff.getTeamLocalName()));
        holder.textViewTeamVisitor.setText(activity.getString(R.string.classification_playoff_visitor,
                String.valueOf(playoff.getTeamVisitorPosition()), playoff.getTeamVisitorName()));
        // With ties allowed the result string takes three numbers: local wins, ties and visitor
        // wins. Otherwise it takes only the two win counts.
        if (allowTiedResults) {
            holder.textViewResult.setText(activity.getString(R.string.classification_playoff_result_tied,
                    playoff.getTeamLocalGamesWon(), playoff.getTeamsGamesTied(), playoff.getTeamVisitorGamesWon()));
        } else {
            holder.textViewResult.setText(activity.getString(R.string.classification_playoff_result,
                    playoff.getTeamLocalGamesWon(), playoff.getTeamVisitorGamesWon()));
        }
        // Both team names share one style, so the user's series is bold as a whole.
        int style = playoff.getUserTeam() ? Typeface.BOLD : Typeface.NORMAL;
        holder.textViewTeamLocal.setTypeface(null, style);
        holder.textViewTeamVisitor.setTypeface(null, style);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Holds the cells of both layouts; findViewById returns null for ids the inflated layout
     * lacks, so each bind method touches only the fields of its own row type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView textViewPosition;
        TextView textViewTeamName;
        TextView textViewWon;
        TextView textViewTied;
        TextView textViewLost;
        TextView textViewPoints;
        TextView textViewDifference;

        TextView textViewConference;
        TextView textViewTeamLocal;
        TextView textViewResult;
        TextView textViewTeamVisitor;

        public ViewHolder(View view, int viewType) {
            super(view);
            // Only team and series rows react to clicks and long clicks; headings do not.
            if (viewType == TYPE_TEAM || viewType == TYPE_PLAYOFF) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }
            textViewPosition = (TextView) view.findViewById(R.id.textViewPosition);
            textViewTeamName = (TextView) view.findViewById(R.id.textViewTeamName);
            textViewWon = (TextView) view.findViewById(R.id.textViewWon);
            textViewTied = (TextView) view.findViewById(R.id.textViewTied);
            textViewLost = (TextView) view.findViewById(R.id.textViewLost);
            textViewPoints = (TextView) view.findViewById(R.id.textViewPoints);
            textViewDifference = (TextView) view.findViewById(R.id.textViewDifference);

            textViewConference = (TextView) view.findViewById(R.id.textViewConference);
            textViewTeamLocal = (TextView) view.findViewById(R.id.textViewTeamLocal);
            textViewResult = (TextView) view.findViewById(R.id.textViewResult);
            textViewTeamVisitor = (TextView) view.findViewById(R.id.textViewTeamVisitor);
        }

        /**
         * The tied games and the points they give only mean something where ties are allowed.
         */
        void showTiedColumns() {
            // GONE rather than INVISIBLE, so the hidden columns take no width and the remaining
            // columns close up.
            int visibility = allowTiedResults ? View.VISIBLE : View.GONE;
            textViewTied.setVisibility(visibility);
            textViewPoints.setVisibility(visibility);
        }

        void setTextColor(int colorRes, int style) {
            int color = ContextCompat.getColor(activity, colorRes);
            // Heading and team rows share these seven cells, so a recycled holder gets the colour
            // and weight of every cell reset.
            for (TextView textView : new TextView[]{textViewPosition, textViewTeamName, textViewWon, textViewTied, textViewLost, textViewPoints, textViewDifference}) {
                textView.setTextColor(color);
                textView.setTypeface(null, style);
            }
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // getAdapterPosition indexes the same lists that getItem reads.
                onAdapterListener.onItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getAdapterPosition());
            }
            // Returning true consumes the long click, so no ordinary click follows it.
            return true;
        }
    }
}

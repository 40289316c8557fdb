/*
 * Turns a list of players into RecyclerView rows built from the item_player layout. Each row shows
 * a potential and average pie, the short name, the positions and the energy. Every row is inflated
 * with one colour resource as its background and is then filled from the list by position. Clicks
 * and long clicks on a row go, with the row's adapter position, to the OnAdapterListener given to
 * setOnAdapterListener, if one was given. The static getPositions helper builds the positions text
 * and is public, so other code can call it too.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

/**
 * Rows of players to pick from: average and potential pie, short name, positions and energy.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list is kept as given, not copied, so each bind and count reads its current
     * contents.
     */
    private final List<Player> list;
    /**
     * A color resource id for the row background.
     */
    private final int backgroundColor;
    /**
     * Built once from the activity and used on every bind to turn position values into short
     * names.
     */
    private final StringsManager stringsManager;
    /**
     * Optional and may stay null; clicks on rows then do nothing.
     */
    private OnAdapterListener onAdapterListener;

    /**
     * Finds the row's views once per inflated row and listens for clicks on the whole row view.
     * The class is an inner class, so it reads the adapter's current listener at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        PieViewPotentialAndAverage pieViewPotentialAndAverage;
        TextView textViewPlayerName;
        TextView textViewPositions;
        TextView textViewEnergy;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);

            pieViewPotentialAndAverage = new PieViewPotentialAndAverage(v);
            textViewPlayerName = (TextView) v.findViewById(R.id.textViewPlayerName);
            textViewPositions = (TextView) v.findViewById(R.id.textViewPositions);
            textViewEnergy = (TextView) v.findViewById(R.id.textViewEnergy);
        }

        @Override
        public void onClick(View v) {
            if (onAdapterListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending;
                // the listener gets that value unchanged.
                onAdapterListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(v, getAdapterPosition());
            }
            // Returns true even without a listener, so the long press is always consumed.
            return true;
        }
    }

    public PlayerAdapter(Activity activity, List<Player> list, int backgroundColor) {
        this.activity = activity;
        this.list = list;
        this.backgroundColor = backgroundColor;
        this.stringsManager = new StringsManager(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_player, parent, false);
        // backgroundColor is resolved as a colour resource id, so it must be an R.color id and not
        // an ARGB value.
        itemView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Player player = list.get(position);
        // The pie's average text is whatever BlankUtils.getMaxSkill returns for the player and his
        // skills average. The pie parses that text as a number and counts non-numeric text as 0.
        holder.pieViewPotentialAndAverage.load(player.getPotential(),
                BlankUtils.getMaxSkill(player, player.getSkillsAverage()), player.getLegend());
        holder.textViewPlayerName.setText(player.getShortName());
        holder.textViewPositions.setText(getPositions(stringsManager, player));
        // The label is the energy string followed by a space and the number, for example "Energy
        // 85".
        holder.textViewEnergy.setText(activity.getString(R.string.energy) + " " + player.getEnergy());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * "first - second", or just "first" when the second position has no short name.
     */
    public static String getPositions(StringsManager stringsManager, Player player) {
        // The second position is looked up first because its emptiness decides the format. For
        // example, "PG" and "SG" give "PG - SG", while "PG" and "" give "PG".
        String positionSecond = stringsManager.getPositionShort(player.getPositionSecond());
        String positions = stringsManager.getPositionShort(player.getPositionFirst());
        return positionSecond.isEmpty() ? positions : positions + " - " + positionSecond;
    }
}

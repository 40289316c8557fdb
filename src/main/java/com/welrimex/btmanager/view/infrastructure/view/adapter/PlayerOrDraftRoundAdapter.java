/*
 * Fills a RecyclerView from a mixed list in which each row is either a player or a draft round.
 * Every row inflates the same layout that holds both sections, and each bind shows one section and
 * hides the other. onCreateViewHolder inflates that layout and can tint both sections with an
 * optional color. onBindViewHolder checks the item's runtime type and hands it to loadPlayer or
 * loadDraftRound. Each holder forwards clicks and long clicks to an optional listener, passing the
 * row's layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

public class PlayerOrDraftRoundAdapter extends RecyclerView.Adapter<PlayerOrDraftRoundAdapter.ViewHolder> {

    private final Context context;
    private final List<BaseModel> list;
    /**
     * Color resource id, which is resolved through ContextCompat.getColor when rows are created;
     * null leaves the layout's own backgrounds.
     */
    private final Integer backgroundColor;
    private final StringsManager stringsManager;

    /**
     * Optional listener; while it is null, clicks and long clicks on rows do nothing.
     */
    private OnAdapterListener onAdapterListener;

    /**
     * Holds the views of both sections because every row uses the same layout, whichever item type
     * it shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        LinearLayout linearLayoutPlayer;
        PieViewPotentialAndAverage pieViewPotentialAndAverage;
        TextView textViewPlayerName;
        TextView textViewPositions;
        TextView textViewAge;
        TextView textViewSalary;

        LinearLayout linearLayoutDraftRound;
        TextView textViewDraftRoundType;
        TextView textViewDraftRoundTeamOwner;

        /**
         * Last model bound of each kind; a bind sets only the field for the current item type and
         * never clears the other.
         */
        Player player;
        DraftRound draftRound;

        public ViewHolder(View v) {
            super(v);

            v.setOnClickListener(this);
            v.setOnLongClickListener(this);

            linearLayoutPlayer = (LinearLayout) v.findViewById(R.id.linearLayoutPlayer);

            pieViewPotentialAndAverage = new PieViewPotentialAndAverage(v);

            textViewPlayerName = (TextView) v.findViewById(R.id.textViewPlayerName);
            textViewPositions = (TextView) v.findViewById(R.id.textViewPositions);
            textViewAge = (TextView) v.findViewById(R.id.textViewAge);

            textViewSalary = (TextView) v.findViewById(R.id.textViewSalary);

            linearLayoutDraftRound = (LinearLayout) v.findViewById(R.id.linearLayoutDraftRound);
            textViewDraftRoundType = (TextView) v.findViewById(R.id.textViewDraftRoundType);
            textViewDraftRoundTeamOwner = (TextView) v.findViewById(R.id.textViewDraftRoundTeamOwner);
        }

        @Override
        public void onClick(View v) {
            if (onAdapterListener != null) {
                // The holder reads the adapter's listener field at click time, so a listener set
                // after the rows were created still receives clicks.
                onAdapterListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returns true even without a listener, so the long press is consumed and no ordinary
            // click follows it.
            return true;
        }
    }

    public PlayerOrDraftRoundAdapter(Context context, List<BaseModel> list) {
        // Delegates with a null color, so rows keep the layout's backgrounds.
        this(context, list, null);
    }

    public PlayerOrDraftRoundAdapter(Context context, List<BaseModel> list, Integer backgroundColor) {
        this.context = context;
        this.list = list;
        this.backgroundColor = backgroundColor;
        // One StringsManager per adapter, used to turn position values into short labels.
        stringsManager = new StringsManager(context);
    }

    @Override
    public PlayerOrDraftRoundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_or_draft_round, parent, false);

        // Both sections are tinted because a recycled holder may later show either item type.
        if (backgroundColor != null) {
            View linearLayout = itemView.findViewById(R.id.linearLayoutPlayer);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));

            linearLayout = itemView.findViewById(R.id.linearLayoutDraftRound);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlayerOrDraftRoundAdapter.ViewHolder holder, int position) {
        BaseModel baseModel = list.get(position);

        // Visibility is set on every bind because a holder recycled from the other item type would
        // otherwise keep the wrong section visible.
        if (baseModel instanceof Player) {
            holder.linearLayoutPlayer.setVisibility(View.VISIBLE);
            holder.linearLayoutDraftRound.setVisibility(View.GONE);
            loadPlayer(holder, (Player) baseModel);
        } else if (baseModel instanceof DraftRound) {
            holder.linearLayoutPlayer.setVisibility(View.GONE);
            holder.linearLayoutDraftRound.setVisibility(View.VISIBLE);
            loadDraftRound(holder, (DraftRound) baseModel);
        }
    }

    private void loadPlayer(ViewHolder holder, Player player) {
        holder.player = player;

        // The pie receives the potential, a maximum skill that BlankUtils derives from the player
        // and its skills average, and the legend value.
        holder.pieViewPotentialAndAverage.load(
                holder.player.getPotential(),
                BlankUtils.getMaxSkill(holder.player, holder.player.getSkillsAverage()),
                holder.player.getLegend());

        String value = "";
        holder.textViewPlayerName.setText(value + holder.player.getShortName());
        value = getPositions(holder.player);
        holder.textViewPositions.setText(value);
        // For example, an age of 23 shows as "23 " followed by the localized years string.
        value = holder.player.getAge() + " " + context.getString(R.string.years);
        holder.textViewAge.setText(value);

        // The contract years go in parentheses before the formatted salary, giving "(3) " followed
        // by the BlankUtils dollar text.
        value = "(" + player.getYearsContract() + ") ";
        value += BlankUtils.formatToDollarM(holder.player.getSalary());
        holder.textViewSalary.setText(value);
    }

    private String getPositions(Player player) {
        // Joins the first and second positions as "first - second", so the short labels "PG" and
        // "SG" give "PG - SG". When the second position's short label is empty, the separator is
        // left out and only "PG" is shown.
        String value = stringsManager.getPositionShort(player.getPositionSecond());
        if (!value.isEmpty()) {
            value = " - " + value;
        }
        value = stringsManager.getPositionShort(player.getPositionFirst()) + value;
        return value;
    }

    private void loadDraftRound(ViewHolder holder, DraftRound draftRound) {
        holder.draftRound = draftRound;

        String value = "";
        // Round 1 gets its own label; any other round number, such as 2, 0 or 3, uses the round-2
        // label.
        if (holder.draftRound.getRound() == 1) {
            value += context.getString(R.string.draft_round_1);
        } else {
            value += context.getString(R.string.draft_round_2);
        }
        holder.textViewDraftRoundType.setText(value);
        // Shows the short name of the team that owns the pick, so getTeamOwner must not return
        // null.
        value = holder.draftRound.getTeamOwner().getShortName();
        holder.textViewDraftRoundTeamOwner.setText(value);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only calls the superclass; the adapter does nothing extra when attached.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the list reference it was given, so changes to that list need the
        // usual notify calls to appear on screen.
        return list.size();
    }

    /**
     * May be called at any time; the holders read the field when a click happens.
     */
    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}

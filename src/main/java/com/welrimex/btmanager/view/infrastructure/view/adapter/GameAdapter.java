/*
 * Shows each saved Game as a row with its name and a summary line built from the game_info string.
 * getGameModeName maps the stored mode to a label, and any other or null mode reads as the basic
 * mode. The row click and the delete button click both reach one optional OnAdapterListener, which
 * gets the clicked view and the layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Rows of saved games. A click on the row and a click on its delete button both reach
 * onItemClick; the view passed tells which one it was.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

    private final Context context;
    private final List<Game> list;
    private OnAdapterListener onAdapterListener;

    public GameAdapter(Context context, List<Game> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Game game = list.get(position);
        viewHolder.textViewGameName.setText(game.getName());
        // The four values fill game_info in this order: mode label, user team short name, current
        // season and current day.
        viewHolder.textViewGameInfo.setText(context.getString(R.string.game_info, getGameModeName(game.getGameMode()),
                game.getUserTeamShortName(), game.getCurrentSeason(), game.getCurrentDay()));
    }

    private String getGameModeName(String gameMode) {
        // Each comparison puts the constant first, so a null gameMode falls through to the basic
        // label instead of throwing.
        return context.getString(Game.GAME_MODE_FANTASY.equals(gameMode) ? R.string.game_mode_fantasy :
                Game.GAME_MODE_CAREER.equals(gameMode) ? R.string.game_mode_career :
                Game.GAME_MODE_SELF_GENERATED_PLAYERS.equals(gameMode) ? R.string.game_mode_self_generated_players :
                R.string.game_mode_basic);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewGameName;
        TextView textViewGameInfo;

        public ViewHolder(View view) {
            super(view);
            // The row and the delete button both use this holder as their listener; the view
            // argument of onClick tells them apart.
            view.setOnClickListener(this);
            textViewGameName = (TextView) view.findViewById(R.id.textViewGameName);
            textViewGameInfo = (TextView) view.findViewById(R.id.textViewGameInfo);
            ImageButton imageButtonDeleteGame = (ImageButton) view.findViewById(R.id.imageButtonDeleteGame);
            imageButtonDeleteGame.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // getLayoutPosition gives the position as currently drawn, which the listener uses
                // to index the list passed in.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}

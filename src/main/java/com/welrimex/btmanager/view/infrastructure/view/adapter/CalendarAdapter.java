/*
 * Shows the season calendar in a RecyclerView, one row per game day from the given list. Each bind
 * colors the row by its position relative to the current day and by the user's result, colors the
 * day number by phase and shows a home or away icon. It also fills a title and an info text from
 * the day's type and subtype. Clicks and long clicks are forwarded with the row position to an
 * optional listener that can be set at any time.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * The type Calendar adapter.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    private final Context context;
    /**
     * Day number of the current game day; each row's day is compared with it to tell past, current
     * and future days apart.
     */
    private final int currentGameDay;
    private final List<GameDay> list;
    /**
     * Optional and mutable; the view holders read it on each click, so setting it after binding
     * still takes effect.
     */
    private OnAdapterListener onAdapterListener;

    /**
     * Instantiates a new Calendar adapter.
     *
     * @param context            the context
     * @param currentGameDay the current game day
     * @param list               the list
     */
    public CalendarAdapter(Context context, int currentGameDay, List<GameDay> list) {
        this.context = context;
        this.currentGameDay = currentGameDay;
        this.list = list;
    }

    @Override
    public CalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarAdapter.ViewHolder viewHolder, int i) {
        // The holder keeps the bound day, and every view is set in each branch below, so a
        // recycled row keeps nothing from its earlier day.
        viewHolder.gameDay = list.get(i);

        // The current day gets the accent color, past days with a user match get a win, loss or
        // draw color, and future days or days without a user match get the plain item color.
        // Example: with current day 10, day 7 with a user match gets its result color.
        if(currentGameDay == viewHolder.gameDay.getDay()){
            viewHolder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_accent));
        } else if(currentGameDay > viewHolder.gameDay.getDay() && viewHolder.gameDay.getUserMatch() != null){
            viewHolder.linearLayout.setBackgroundColor(userTeamMatchBackgroundColor(viewHolder.gameDay.getUserMatch()));
        } else{
            viewHolder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_background_item));
        }

        setImageView(viewHolder.imageView, viewHolder.gameDay.getUserMatch());
        setCalendarDay(viewHolder.gameDay, viewHolder);
        setTextViewInfo(viewHolder.gameDay, viewHolder);

        // Special day types take precedence over the match name; a plain day without a user match
        // gets an empty title.
        if("ALL_STARS".equals(viewHolder.gameDay.getType())){
            viewHolder.textViewName.setText(context.getString(R.string.all_starts));
        } else if("END_LEAGUE".equals(viewHolder.gameDay.getType())){
            viewHolder.textViewName.setText(context.getString(R.string.end_league));
        } else if("RENEWALS".equals(viewHolder.gameDay.getType())){
            viewHolder.textViewName.setText(context.getString(R.string.renewals));
        } else if("DRAFT_ROUND".equals(viewHolder.gameDay.getType())){
            viewHolder.textViewName.setText(context.getString(R.string.draft));
        } else if("FREE_AGENCY".equals(viewHolder.gameDay.getType())){
            // FREE_AGENCY days are titled with the end-of-season string.
            viewHolder.textViewName.setText(context.getString(R.string.end_season));
        } else if(viewHolder.gameDay.getUserMatch() == null){
            viewHolder.textViewName.setText("");
        } else{
            viewHolder.textViewName.setText(viewHolder.gameDay.getUserMatch().getName());
        }
    }

    private void setTextViewInfo(GameDay gameDay, ViewHolder holder) {
        // Lines are added in a fixed order (playoffs, trades, free agency), and one day can
        // collect several. Example: a LEAGUE day with subtype LEAGUE_TRADES shows the trades line
        // above the free agency line.
        final StringBuilder text = new StringBuilder("");

        if("PLAYOFFS".equals(gameDay.getType())) addText(text, context.getString(R.string.playoffs));
        if("LEAGUE_TRADES".equals(gameDay.getSubType())) addText(text, context.getString(R.string.trades));
        if("LEAGUE".equals(gameDay.getType()) || "ALL_STARS".equals(gameDay.getType()) || "FREE_AGENCY".equals(gameDay.getType())) addText(text, context.getString(R.string.free_agency));

        holder.textViewInfo.setText(text.toString());
    }

    private void addText(StringBuilder result, String add) {
        // Puts a newline only between entries, so the text has no leading or trailing blank line.
        if(result.toString().isEmpty()){
            result.append(add);
        } else{
            result.append("\n" + add);
        }
    }

    private void setCalendarDay(GameDay gameDay, ViewHolder viewHolder) {
        viewHolder.textViewDay.setText(String.valueOf(gameDay.getDay()));
        // The PLAYOFFS_CALCULATE subtype is checked first so it wins over the day's type; any type
        // other than PLAYOFFS or LEAGUE also gets purple.
        if("PLAYOFFS_CALCULATE".equals(gameDay.getSubType())){
            viewHolder.textViewDay.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_purple));
        } else if("PLAYOFFS".equals(gameDay.getType())){
            viewHolder.textViewDay.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_dark));
        } else if("LEAGUE".equals(gameDay.getType())){
            viewHolder.textViewDay.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary));
        } else{
            viewHolder.textViewDay.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_purple));
        }
    }

    private int userTeamMatchBackgroundColor(Match userMatch) {
        int color = ContextCompat.getColor(context, R.color.base_yellow);
        // If the side flag or either final score is null, the match has no result and the default
        // yellow stays.
        if(userMatch.getUserTeamLocal() != null && userMatch.getResultFinalLocal() != null && userMatch.getResultFinalVisitor() != null){
            // Compares scores from the user's side: as the home team the local score must be
            // higher, and as the visitor it must be lower. Example: the user visiting and losing
            // 80 to 95 on the local side gives green; equal scores fall to the last branch and
            // stay yellow.
            if ((userMatch.getUserTeamLocal() && userMatch.getResultFinalLocal() > userMatch.getResultFinalVisitor()) || (!userMatch.getUserTeamLocal() && userMatch.getResultFinalLocal() < userMatch.getResultFinalVisitor())) {
                color = ContextCompat.getColor(context, R.color.holo_green_light);
            } else if ((userMatch.getUserTeamLocal() && userMatch.getResultFinalLocal() < userMatch.getResultFinalVisitor()) || (!userMatch.getUserTeamLocal() && userMatch.getResultFinalLocal() > userMatch.getResultFinalVisitor())) {
                color = ContextCompat.getColor(context, R.color.holo_red_light);
            } else{
                color = ContextCompat.getColor(context, R.color.base_yellow);
            }
        }
        return color;
    }

    private void setImageView(ImageView imageView, Match userMatch) {
        // INVISIBLE rather than GONE keeps the icon's space, so row contents stay aligned.
        if(userMatch == null || userMatch.getUserTeamLocal() == null){
            imageView.setVisibility(View.INVISIBLE);
        } else{
            imageView.setVisibility(View.VISIBLE);

            if (userMatch.getUserTeamLocal()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_home));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_away));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The Game day.
         */
        GameDay gameDay;
        /**
         * The Linear layout.
         */
        LinearLayout linearLayout;
        /**
         * The Image view.
         */
        ImageView imageView;
        /**
         * The Text view day.
         */
        TextView textViewDay;
        /**
         * The Text view name.
         */
        TextView textViewName;
        /**
         * The Text view info.
         */
        TextView textViewInfo;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            imageView = (ImageView) view.findViewById(R.id.imageViewCalendarType);
            textViewDay = (TextView) view.findViewById(R.id.textViewCalendarDay);
            textViewName = (TextView) view.findViewById(R.id.textViewCalendarName);
            textViewInfo = (TextView) view.findViewById(R.id.textViewCalendarInfo);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // getLayoutPosition gives the row's position as currently laid out, which is what
                // the listener receives.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }

    /**
     * Set on adapter listener.
     *
     * @param onAdapterListener the on adapter listener
     */
    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}

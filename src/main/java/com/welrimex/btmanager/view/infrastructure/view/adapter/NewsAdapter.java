/*
 * Binds News objects to item_news rows: a colour bar by type, the title, a day label and the body
 * rendered from HTML. The collapsed flag lives on each News object. A tap in ViewHolder.onClick
 * flips that flag and asks for the row to be rebound. onBindViewHolder then caps the body at three
 * lines or lifts the limit.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

/**
 * Rows of news: title, game day and body. The body is stored as HTML (bold names, line breaks).
 * A collapsed item shows the first lines of its body; a tap expands or collapses it.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Lines of body shown while an item is collapsed; expanded items use Integer.MAX_VALUE.
     */
    private static final int COLLAPSED_BODY_LINES = 3;

    private final Activity activity;
    private final List<News> list;

    public NewsAdapter(Activity activity, List<News> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        News news = list.get(position);
        holder.viewNewsType.setBackgroundColor(ContextCompat.getColor(activity, getTypeColor(news.getType())));
        holder.textViewNewsTitle.setText(news.getTitle());
        // The day number follows the gameDay label after one space.
        holder.textViewNewsDay.setText(activity.getString(R.string.gameDay) + " " + news.getDay());
        // A null body becomes empty text, so Html.fromHtml is only given a stored body.
        holder.textViewNewsBody.setText(news.getBody() == null ? "" : Html.fromHtml(news.getBody()));
        // Set on each bind, because a holder reused from an expanded item would otherwise keep
        // showing every line.
        holder.textViewNewsBody.setMaxLines(news.isCollapsed() ? COLLAPSED_BODY_LINES : Integer.MAX_VALUE);
    }

    /**
     * The colour bar tells the result of the user's match by the news type.
     */
    private int getTypeColor(String type) {
        // Each comparison puts the constant first, so a null type reaches the default colour.
        if (News.TYPE_MATCH_WON.equals(type)) {
            return R.color.holo_green_light;
        } else if (News.TYPE_MATCH_LOST.equals(type)) {
            return R.color.holo_red_light;
        } else if (News.TYPE_MATCH_TIED.equals(type)) {
            return R.color.base_yellow;
        }
        // Any type other than the three match results gets the primary colour.
        return R.color.app_primary;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View viewNewsType;
        TextView textViewNewsTitle;
        TextView textViewNewsDay;
        TextView textViewNewsBody;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            viewNewsType = view.findViewById(R.id.viewNewsType);
            textViewNewsTitle = (TextView) view.findViewById(R.id.textViewNewsTitle);
            textViewNewsDay = (TextView) view.findViewById(R.id.textViewNewsDay);
            textViewNewsBody = (TextView) view.findViewById(R.id.textViewNewsBody);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the item is being removed or the adapter has changes
            // not yet laid out; the tap is then ignored.
            if (position != RecyclerView.NO_POSITION) {
                News news = list.get(position);
                // The state is stored on the News and not on the holder, so it survives scrolling
                // and recycling.
                news.setCollapsed(!news.isCollapsed());
                // Rebinds only this row, which applies setMaxLines again from the new flag.
                notifyItemChanged(position);
            }
        }
    }
}

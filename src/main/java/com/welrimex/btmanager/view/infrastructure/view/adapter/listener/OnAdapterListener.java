package com.welrimex.btmanager.view.infrastructure.view.adapter.listener;

import android.view.View;

/**
 * Click and long click on a list row. position is the row's index in the adapter's list.
 */
public interface OnAdapterListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

/*
 * Shows notifications in a RecyclerView, one data-bound item_notification row each.
 * onCreateViewHolder inflates a binding once per new row and keeps it in the holder.
 * onBindViewHolder only replaces the bound notification, so recycled rows are reused across
 * positions.
 */
package app.video.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.funny.video.R;

import api.model.NotificationResponse;
import app.databinding.NotificationItemBinding;

import java.util.ArrayList;

/**
 * Notifications: text and date per row.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    Activity activity;
    /**
     * Shared with the caller by reference; the caller must notify the adapter after changing it
     * for the list to redraw.
     */
    ArrayList<NotificationResponse.Notification> items;

    public NotificationAdapter(Activity activity, ArrayList<NotificationResponse.Notification> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false since the RecyclerView adds the row itself; parent only supplies
        // layout params.
        NotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_notification, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Flushes the binding now, so a recycled row never shows the previous notification even
        // briefly.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        NotificationItemBinding binding;

        NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows contacts in a RecyclerView, one data-bound item_user row each. onCreateViewHolder inflates
 * a binding once per new row and keeps it in the holder. onBindViewHolder then only swaps the
 * bound contact, so rows are reused across positions.
 */
package adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.funny.video.R;

import api.model.ContactsResponse;
import app.databinding.ContactItemBinding;

import java.util.ArrayList;

/**
 * Team members of one level: name and phone per row.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    Activity activity;
    /**
     * Shared with the caller by reference, so after changing it the caller must notify the adapter
     * for rows to redraw.
     */
    ArrayList<ContactsResponse.Contact> items;

    public UserAdapter(Activity activity, ArrayList<ContactsResponse.Contact> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself; parent only
        // supplies layout params.
        ContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_user, parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Applies the item at once rather than on the next frame, so a recycled row never shows
        // the previous contact.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        ContactItemBinding binding;

        UserViewHolder(ContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

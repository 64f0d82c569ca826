/*
 * Shows the effect items of an EffectsContainer as list rows, each with its title in upper case. A
 * row is marked selected when its position equals the container's current index. Recycled row
 * views carry a ViewHolder in their tag, so findViewById runs only when a row is first inflated.
 */
package telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import telnevex.magnifierzoom.telescopecamera.R;

class EffectsAdapter extends ArrayAdapter<EffectItem> {

    private final EffectsContainer effectsContainer;
    private final LayoutInflater inflater;

    EffectsAdapter(Context context, EffectsContainer effectsContainer) {
        // The rows are backed by the container's list, so row positions line up with indexes into
        // getEffectItems().
        super(context, R.layout.row_effect, effectsContainer.getEffectItems());
        this.effectsContainer = effectsContainer;

        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_effect, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.titleTextView = convertView.findViewById(R.id.titleTextView);

            // The holder stored here is what the else branch reads back when the ListView hands in
            // a recycled view.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleTextView.setText(getItem(position).getTitle().toUpperCase());
        // The selected state is read from the container only when a row is bound, so after
        // setCurrentIndex the list must be redrawn before the highlight moves.
        viewHolder.titleTextView.setSelected(position == effectsContainer.getCurrentIndex());

        return convertView;
    }

    private static class ViewHolder {

        TextView titleTextView;
    }
}

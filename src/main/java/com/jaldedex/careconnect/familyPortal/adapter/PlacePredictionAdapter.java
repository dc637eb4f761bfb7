/*
 * Shows geocoding results as address rows and reports a tap on a row to an optional listener,
 * passing that row's result. setPredictions swaps the whole list and rebinds everything; a null
 * list counts as empty.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemPlacePredictionBinding;
import com.jaldedex.careconnect.familyPortal.model.GeocodingResult;

import java.util.List;

public class PlacePredictionAdapter extends RecyclerView.Adapter<PlacePredictionAdapter.PlacePredictionViewHolder> {

    private List<GeocodingResult> predictions;

    @NonNull
    @Override
    public PlacePredictionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlacePredictionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_prediction, parent, false));
    }

    /**
     * An UnderlineSpan subclass that paints text in the paint's link color but turns the underline
     * off.
     */
    private CharacterStyle style = new UnderlineSpan() {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull PlacePredictionViewHolder holder, int position) {
        // Captured as final so the click lambda reports the result bound to this row, not whatever
        // the position holds later.
        final GeocodingResult prediction = predictions.get(position);
        holder.binding.textViewAddress.setText(prediction.name);

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; while it is null, taps do nothing.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onPlaceClickListener != null) {
                onPlaceClickListener.onPlaceClicked(prediction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return predictions == null ? 0 : predictions.size();
    }

    public void setPredictions(List<GeocodingResult> predictions) {
        this.predictions = predictions;
        notifyDataSetChanged();
    }

    public static class PlacePredictionViewHolder extends RecyclerView.ViewHolder {
        private final ItemPlacePredictionBinding binding;

        public PlacePredictionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnPlaceClickListener {
        void onPlaceClicked(GeocodingResult place);
    }

    /**
     * Optional; stays null until setPlaceClickListener is called.
     */
    private OnPlaceClickListener onPlaceClickListener;

    public void setPlaceClickListener(OnPlaceClickListener onPlaceClickListener) {
        this.onPlaceClickListener = onPlaceClickListener;
    }
}

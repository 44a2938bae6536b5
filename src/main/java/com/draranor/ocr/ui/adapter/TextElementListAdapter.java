/*
 * Shows a list of detected text strings in a RecyclerView and opens an options bottom sheet when a
 * row is tapped. The caller supplies a list and an element type through bindDetectedElements,
 * which replaces the whole data set. Each bound row keeps its string, reads the current type when
 * tapped, and packs both into a Bundle that TextElementOptionsBottomSheet reads. The activity
 * passed in supplies the layout inflater and must be an AppCompatActivity, because the click
 * handler casts it to reach the support fragment manager.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.bottomSheets.TextElementOptionsBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class TextElementListAdapter extends RecyclerView.Adapter<TextElementListAdapter.ElementViewHolder> {
    private Activity activity;
    private List<String> detectedElements;
    /**
     * Stays -1 until bindDetectedElements sets it; the listener reads the field at click time, so
     * a rebind changes the type sent by rows already on screen.
     */
    private int textElementType = -1;

    public TextElementListAdapter(Activity activity) {
        this.activity = activity;
        // Starts empty so getItemCount returns 0 before any data is bound.
        detectedElements = new ArrayList<>();
    }


    @NonNull
    @Override
    public ElementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.text_element_layout, parent, false);
        return new ElementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ElementViewHolder holder, int position) {
        // The string is final so the anonymous listener can capture the one for this position;
        // each bind sets a fresh listener and replaces the one left from the row's previous
        // position.
        final String detectedElement = detectedElements.get(position);
        holder.detectedElementText.setText(detectedElement);
        holder.textElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                TextElementOptionsBottomSheet.newInstance(getArgumentForOptions(detectedElement, textElementType)).
                        show(fragmentManager, "t_e_o");
            }
        });
    }

    @Override
    public int getItemCount() {
        // bindDetectedElements may store a null list, and this check keeps the count at 0 instead
        // of throwing.
        if (detectedElements == null) return 0;
        return detectedElements.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row with notifyDataSetChanged, since
     * no finer change information is available.
     */
    public void bindDetectedElements(List<String> detectedElements, int textElementType) {
        this.detectedElements = detectedElements;
        this.textElementType = textElementType;
        notifyDataSetChanged();
    }

    public class ElementViewHolder extends RecyclerView.ViewHolder {
        TextView detectedElementText;
        ConstraintLayout textElement;

        public ElementViewHolder(@NonNull View itemView) {
            super(itemView);
            detectedElementText = itemView.findViewById(R.id.detected_element_text);
            textElement = itemView.findViewById(R.id.text_element);
        }
    }

    /**
     * The keys "d_t_e" and "d_e_t" must match the ones the options sheet reads; it reads "d_e_t"
     * with getInt to choose its view.
     */
    private Bundle getArgumentForOptions(String detectedTextElement, int detectedElementType) {
        Bundle bundle = new Bundle();
        bundle.putString("d_t_e", detectedTextElement);
        bundle.putInt("d_e_t", detectedElementType);
        return bundle;
    }
}

/*
 * RecyclerView adapter for the app-language picker. Each row shows a language title and a flag
 * drawable whose resource name is the locale string. A check icon marks the locale saved in
 * AppSharedPref. A row click reports the locale string to LanguageClickListener. The adapter does
 * not change the selection itself, so a new choice shows only when the saved locale is read again.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.LocalizationLanguage;
import com.draranor.ocr.util.AppSharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {
    private List<LocalizationLanguage> languageList;
    private Context context;
    private LanguageClickListener languageClickListener;
    private String userSelectedLocale;

    public LanguageListAdapter(Context context) {
        this.context = context;
        // Read once at construction, so the check mark does not follow later changes to the saved
        // locale.
        userSelectedLocale = AppSharedPref.getUserSelectedLocale(context);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.language_single_row, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LocalizationLanguage language = languageList.get(position);
        holder.languageTitle.setText(language.getLanguageTitle());
        // Glide loads the resource id found by locale name. Locale "en" loads a drawable named
        // "en" when one exists.
        Glide.with(context).load(getImage(language.getLanguageLocale())).into(holder.languageIcon);
        holder.languageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (languageClickListener != null) {
                    // Only reports the choice. Saving the locale and refreshing the list are left
                    // to the listener.
                    languageClickListener.onLanguageItemClicked(language.getLanguageLocale());
                }
            }
        });

        // Visibility is set in both branches because recycled holders keep the state from their
        // previous row.
        if (userSelectedLocale.equals(language.getLanguageLocale())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    public int getImage(String imageName) {

        // getIdentifier searches this app's package for a drawable with that exact name and
        // returns 0 when none exists.
        int drawableResourceId = this.context.getResources().getIdentifier(imageName, "drawable", this.context.getPackageName());

        return drawableResourceId;
    }

    @Override
    public int getItemCount() {
        return languageList == null ? 0 : languageList.size();
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list.
     */
    public void setLanguageList(List<LocalizationLanguage> languageList) {
        this.languageList = languageList;
    }

    public void setLanguageClickListener(LanguageClickListener languageClickListener) {
        this.languageClickListener = languageClickListener;
    }

    public interface LanguageClickListener {
        void onLanguageItemClicked(String languageLocale);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView languageTitle;
        CircleImageView languageIcon;
        ConstraintLayout languageRow;
        ImageView selectedIcon;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageTitle = itemView.findViewById(R.id.language_title);
            languageIcon = itemView.findViewById(R.id.language_flag);
            languageRow = itemView.findViewById(R.id.language_row);
            selectedIcon = itemView.findViewById(R.id.selected_icon);
        }
    }


}

/*
 * Test input and simulated taps shared by the file tests. Every path is resolved under the
 * external storage directory. Text, JPEG and PDF writers create parent folders before writing.
 * descriptorPaths reads a project's ".document_descriptor.json" back with Gson. The UI helpers
 * force a RecyclerView through measure and layout before looking up view holders, so tapItem and
 * rowTexts can reach rows without a real screen. shown walks the window's view tree and returns
 * only visible views.
 */
package com.draranor.ocr.files;


import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;

import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test input and a person's taps for the file jobs. */
final class Fixtures {

    private Fixtures() {
    }

    static File ext(String path) {
        // Every fixture path is relative to this root, so tests and app code meet at the same
        // files.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static File text(String path, String text) throws IOException {
        File file = ext(path);
        // mkdirs builds any missing folders and does nothing if they already exist; its result is
        // not checked.
        file.getParentFile().mkdirs();
        // Files.write creates the file or truncates an existing one, so calling it again replaces
        // the content.
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** The image paths a project's descriptor lists, in order. */
    static List<String> descriptorPaths(File project) throws IOException {
        // Parses the folder's descriptor as a JSON list of SelectedImage. The TypeToken subclass
        // carries the generic list type to Gson.
        List<SelectedImage> images = new Gson().fromJson(new String(java.nio.file.Files.readAllBytes(
                new File(project, ".document_descriptor.json").toPath()), "UTF-8"),
                new TypeToken<List<SelectedImage>>() { }.getType());
        List<String> paths = new ArrayList<>();
        for (SelectedImage image : images) paths.add(image.getImagePath());
        return paths;
    }

    /** A white JPEG with a word printed on it. */
    static File image(String path, String word) throws IOException {
        // Defaults to a 400 by 300 landscape image.
        return image(path, word, 400, 300);
    }

    static File image(String path, String word, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        // 64-pixel text with its baseline at x 20, y 150, which is mid-height for the default
        // 300-pixel image.
        canvas.drawText(word, 20, 150, paint);
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File pdf(String path, int pages) throws IOException {
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            // Adds `pages` blank pages of PDPage's default size; zero gives a PDF with no pages.
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }

    /** Lays the list out as the screen would, so its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        // A list that was never laid out reports width 0, so it falls back to 1080 pixels. The
        // height is fixed at 4000 so there is room for rows to be laid out.
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
        return list;
    }

    static void tapItem(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, which becomes an
        // AssertionError naming the position.
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item at " + position);
        holder.itemView.performClick();
    }

    /** The texts of the given view in each row shown. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        // Every adapter position must have a laid-out holder. A row outside the 4000-pixel area
        // would have no holder, and reading its itemView would throw a NullPointerException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The search field in the toolbar's menu. */
    static SearchView search(Activity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // The search field is the action view of the search_menu item in that toolbar's menu.
        return (SearchView) toolbar.getMenu().findItem(R.id.search_menu).getActionView();
    }

    /** The shown view with that id in the activity's window, or null. */
    static <T extends View> T shown(Activity activity, int id) {
        // Searches from the window's decor view, so views in any part of the window are found.
        return find(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely. Among visible views, the first match in depth-first child order wins.
        if (!view.isShown()) return null;
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}

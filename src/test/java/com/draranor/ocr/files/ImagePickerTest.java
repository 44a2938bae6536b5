/*
 * Walks the home screen's browse tile end to end. Three JPEGs of different widths are written,
 * storage is granted, and the second recent tile opens FilePickerActivity. The spinner is switched
 * to folder view, the Camera folder is opened, and its two images are picked in reverse grid
 * order. Done must then start BatchImageScanActivity on a new folder under OCRScanner/.documents,
 * and finish the picker. The widths, 400, 300 and 200, identify each image, so comparing them
 * checks that the descriptor lists the copies in pick order.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.adapter.FilePickerGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    @Test
    public void browseTilePicksFromAFolderIntoANewProjectInPickOrder() throws Exception {
        Fixtures.image("DCIM/Camera/wide.jpg", "wide", 400, 300);
        Fixtures.image("DCIM/Camera/tall.jpg", "tall", 300, 400);
        Fixtures.image("Pictures/square.jpg", "square", 200, 200);
        Host.grantStorage();
        Activity home = Host.home();
        RecyclerView recent = home.findViewById(R.id.image_container);
        // Waits until the home screen's recent container holds five items before tapping the one
        // at position 1.
        Host.idleUntil(() -> recent.getAdapter().getItemCount() == 5, 5000);
        Fixtures.tapItem(recent, 1);
        FilePickerActivity picker = Host.follow(home, 2000);

        // spinner 0: every image; spinner 1: the folders, then the Camera folder's images
        Host.idleUntil(() -> grid(picker) != null && grid(picker).getAdapter().getItemCount() == 3, 5000);
        ((Spinner) picker.findViewById(R.id.toolbar_spinner)).setSelection(1);
        // Gives the spinner's selection time to replace the grid with the folder list.
        Host.idle(200);
        // shown returns only the visible folder list, not one on a hidden page.
        RecyclerView folders = Fixtures.shown(picker, R.id.folder_list);
        assertEquals(List.of("Camera", "Pictures"), Fixtures.rowTexts(folders, R.id.list_item_title));
        Fixtures.tapItem(folders, 0);
        // The Camera folder holds wide.jpg and tall.jpg, so the grid shrinks to two items.
        Host.idleUntil(() -> grid(picker) != null && grid(picker).getAdapter().getItemCount() == 2, 5000);
        // Position 1 is tapped before position 0, so the pick order differs from grid order. The
        // selection is copied before Done is pressed.
        Fixtures.tapItem(grid(picker), 1);
        Fixtures.tapItem(grid(picker), 0);
        List<String> picked = new ArrayList<>(((FilePickerGridAdapter) grid(picker).getAdapter()).getSelectedImages());
        picker.findViewById(R.id.done_button).performClick();

        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        // Copying the images may take a while, so the wait allows 10 seconds.
        Host.idleUntil(() -> (next[0] = Host.nextStarted(picker)) != null, 10000);
        assertEquals(BatchImageScanActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(picker.isFinishing());
        File project = new File(next[0].getStringExtra("document_path"));
        // The project must be a direct child of OCRScanner/.documents.
        assertEquals(new File(Fixtures.ext("OCRScanner/.documents"), project.getName()), project);
        List<String> pages = Fixtures.descriptorPaths(project);
        assertEquals(2, pages.size());
        // Page i must sit in the project folder and have the same width as the i-th picked image,
        // which ties descriptor order to pick order.
        for (int i = 0; i < 2; i++) {
            assertEquals(project, new File(pages.get(i)).getParentFile());
            assertEquals(width(picked.get(i)), width(pages.get(i)));
        }
    }

    /**
     * Returns null while no image grid is visible; the wait conditions check for that first.
     */
    private static RecyclerView grid(Activity picker) {
        return Fixtures.shown(picker, R.id.image_grid);
    }

    private static int width(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image size is read; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth;
    }
}

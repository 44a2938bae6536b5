/*
 * Checks the rules behind the file screens without a device. A file list is sorted in place by
 * title, size or last-modified time, in either direction. Path strings and project folders are
 * filtered through their tasks' Android Filter objects, and each result reaches a listener. A
 * project folder's descriptor is read back, and rebuilt when it is missing. Listener results are
 * caught in AtomicReferences, and Host.idleUntil waits for them before each assertion.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.PDFDocFolder;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.filteringTask.FileFilteringTask;
import com.draranor.ocr.task.filteringTask.FileSortingTask;
import com.draranor.ocr.task.filteringTask.PDFDocFilteringTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the file screens rest on: sorting, filtering and the project descriptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FileRulesTest {

    @Test
    public void sortingFollowsTheChosenKeyAndDirection() throws Exception {
        // Each key gives a different order. Titles are Zeta/alpha/beta, sizes are 300/100/200
        // bytes and modified times are 2,000,000/3,000,000/1,000,000 ms.
        File zeta = sized("Zeta.pdf", 300, 2_000_000L);
        File alpha = sized("alpha.pdf", 100, 3_000_000L);
        File beta = sized("beta.pdf", 200, 1_000_000L);
        List<File> files = new ArrayList<>(List.of(alpha, beta, zeta));
        // The listener does nothing and every assertion reads `files` itself, so sortFiles is
        // expected to reorder the list it was given.
        FileSortingTask sorting = new FileSortingTask(files, sorted -> { });
        // titles compare case-sensitively: capitals first
        sorting.sortFiles(SortingType.FILE_TITLE, true);
        // 'Z' is 0x5A and 'a' is 0x61, so in a case-sensitive comparison Zeta sorts ahead of
        // alpha.
        assertEquals(List.of(zeta, alpha, beta), files);
        // false means descending: sizes 300, 200, 100 give zeta, beta, alpha.
        sorting.sortFiles(SortingType.FILE_SIZE, false);
        assertEquals(List.of(zeta, beta, alpha), files);
        // true means ascending, oldest first: 1,000,000 (beta), then 2,000,000 (zeta), then
        // 3,000,000 (alpha).
        sorting.sortFiles(SortingType.FILE_LAST_MODIFIED_TIME, true);
        assertEquals(List.of(beta, zeta, alpha), files);
    }

    @Test
    public void filtersMatchPathsOrTitlesIgnoringCaseAndAnEmptyQueryRestores() throws Exception {
        // "DOC" ignoring case is found in "Documents" and in "doc.pdf" but not in "Download", so
        // two of the three paths should match.
        List<String> paths = List.of("/s/Documents/a.pdf", "/s/Download/b.pdf", "/s/x/doc.pdf");
        // The first argument is a mutable copy and the second is the full list, which the empty
        // query below must bring back.
        FileFilteringTask byPath = new FileFilteringTask(new ArrayList<>(paths), paths);
        AtomicReference<List<String>> shown = new AtomicReference<>();
        byPath.setFilePathFilteringListener(shown::set);
        byPath.getFilter().filter("DOC");
        // Results reach the listener asynchronously, so the test waits up to 5 seconds for the
        // first one.
        Host.idleUntil(() -> shown.get() != null, 5000);
        assertEquals(List.of("/s/Documents/a.pdf", "/s/x/doc.pdf"), shown.get());
        // An empty query must restore all three paths in their original order.
        byPath.getFilter().filter("");
        // The reference is already set from the first query, so this wait has to test the size
        // rather than null.
        Host.idleUntil(() -> shown.get().size() == 3, 5000);
        assertEquals(paths, shown.get());

        // projects match on their folder name only, not on the path around it
        File root = Fixtures.ext("OCRScanner/.documents");
        List<PDFDocFolder> projects = List.of(new PDFDocFolder(new File(root, "trip")), new PDFDocFolder(new File(root, "city")));
        PDFDocFilteringTask byTitle = new PDFDocFilteringTask(new ArrayList<>(projects), projects);
        AtomicReference<List<PDFDocFolder>> shownProjects = new AtomicReference<>();
        byTitle.setListener(shownProjects::set);
        // "doc" appears in the ".documents" part of both paths but in neither folder name, so zero
        // matches shows the path around the folder is not searched.
        byTitle.getFilter().filter("doc");
        Host.idleUntil(() -> shownProjects.get() != null, 5000);
        assertEquals(0, shownProjects.get().size());
        // "RIP" matches "trip" ignoring case and does not match "city".
        byTitle.getFilter().filter("RIP");
        // A result already exists, so the wait is on the size becoming 1.
        Host.idleUntil(() -> shownProjects.get().size() == 1, 5000);
        assertEquals("trip", shownProjects.get().get(0).getFolderTitleText());
    }

    @Test
    public void descriptorKeepsCropAndTurnAndIsMadeInSavedOrderWhenMissing() throws Exception {
        // a project that lost its descriptor: the images are listed in the order they were saved
        File later = Fixtures.image("OCRScanner/.documents/lost/3000_pdf_doc.jpg", "c");
        // The files are written in the order 3000, 1000, 2000, so the expected 1000, 2000, 3000
        // order cannot come from creation order.
        File first = Fixtures.image("OCRScanner/.documents/lost/1000_pdf_doc.jpg", "a");
        File middle = Fixtures.image("OCRScanner/.documents/lost/2000_pdf_doc.jpg", "b");
        List<SelectedImage> read = read(first.getParentFile());
        assertEquals(List.of(first.getPath(), middle.getPath(), later.getPath()), paths(read));
        // Positions count from zero, so the third image has position 2.
        assertEquals(2, read.get(2).getImagePosition());
        // Reading a project with no descriptor also writes a new descriptor into the folder.
        assertTrue(new File(first.getParentFile(), ".document_descriptor.json").exists());

        // what a crop and a turn write is what the PDF and the scans read back
        SelectedImage cropped = read.get(0);
        // The crop spans left 10, top 20, right 110, bottom 220, a region 100 wide and 200 high.
        cropped.setCroppingRect(new CroppingRect(new Rect(10, 20, 110, 220)));
        cropped.setImageRotationAngle(270);
        // The edited list overwrites the descriptor and is then read from disk again, so the crop
        // and angle must survive a JSON round trip.
        Fixtures.text("OCRScanner/.documents/lost/.document_descriptor.json", FileHelper.getJSONStringFromSelectedImageList(read));
        SelectedImage back = read(first.getParentFile()).get(0);
        assertEquals(270f, back.getImageRotationAngle(), 0f);
        // The crop getters are cast to int and rebuilt into a Rect, which is compared with the
        // original by value.
        assertEquals(new Rect(10, 20, 110, 220), new Rect((int) back.getCroppingRect().getLeft(),
                (int) back.getCroppingRect().getTop(), (int) back.getCroppingRect().getRight(),
                (int) back.getCroppingRect().getBottom()));
    }

    /**
     * Runs the reading task on the folder's absolute path and waits up to 5 seconds for its
     * listener. If nothing arrives, the reference is still null and null is returned.
     */
    private static List<SelectedImage> read(File project) {
        AtomicReference<List<SelectedImage>> images = new AtomicReference<>();
        DocumentDescriptorReadingTask task = new DocumentDescriptorReadingTask(RuntimeEnvironment.getApplication());
        task.setListener(images::set);
        task.execute(project.getAbsolutePath());
        Host.idleUntil(() -> images.get() != null, 5000);
        return images.get();
    }

    private static List<String> paths(List<SelectedImage> images) {
        List<String> paths = new ArrayList<>();
        for (SelectedImage image : images) paths.add(image.getImagePath());
        return paths;
    }

    /**
     * Writes `size` copies of "x", which in UTF-8 is exactly `size` bytes, then sets the modified
     * time in milliseconds.
     */
    private static File sized(String name, int size, long modified) throws Exception {
        File file = Fixtures.text("Documents/" + name, "x".repeat(size));
        file.setLastModified(modified);
        return file;
    }
}

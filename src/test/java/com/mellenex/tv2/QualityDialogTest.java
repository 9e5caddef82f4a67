/*
 * Robolectric tests for how QualityDialog maps rows to its listener. A sheet with five quality
 * rows, a divider and a download row is built on a PrivacyPage host. Run.pick then selects rows by
 * list position, while a listener records the positions that reach it.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QualityDialogTest {
    /**
     * Positions delivered to the listener, in order.
     */
    private final List<Integer> clicks = new ArrayList<>();

    private QualityDialog sheet() {
        PrivacyPage host = Robolectric.buildActivity(PrivacyPage.class).setup().get();
        QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(host);
        builder.setTitle("جودات المشاهدة:");
        builder.addItem(0, "  1080p", null, false);
        builder.addItem(1, "  720p", null, true);
        builder.addItem(2, "  480p", null, false);
        builder.addItem(3, "  360p", null, true);
        builder.addItem(4, "  240p", null, false);
        // The divider takes position 5, so the download row added with index 5 sits at position 6.
        builder.addDivider();
        builder.addItem(5, "تحميل", null, true);
        QualityDialog dialog = builder.dialog;
        dialog.show();
        // The listener is swapped in after show and only records positions.
        dialog.itemClickListener = (parent, view, position, id) -> clicks.add(position);
        return dialog;
    }

    @Test
    public void anEnabledRowReachesTheListenerWithItsPositionAndCloses() {
        QualityDialog dialog = sheet();
        Run.pick(dialog, 3);
        assertEquals(List.of(3), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disabledRowsAndTheDividerDeliverNothing() {
        QualityDialog dialog = sheet();
        // Row 0 was added disabled and row 5 is the divider, so neither reaches the listener.
        Run.pick(dialog, 0);
        Run.pick(dialog, 5);
        assertEquals(List.of(), clicks);
    }

    @Test
    public void theDownloadRowArrivesAsSix() {
        QualityDialog dialog = sheet();
        Run.pick(dialog, 6);
        assertEquals(List.of(6), clicks);
    }
}

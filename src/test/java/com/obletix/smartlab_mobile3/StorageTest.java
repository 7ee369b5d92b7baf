/*
 * Checks the storage flow of the machine screen: the chamber dialog, the rack list of the chosen
 * chamber, and the box grid of a rack, with contents served by the LabServer from its data file.
 * Each step clicks a view and then polls until the expected dialog is showing or the expected
 * number of rows is laid out, because data and dialogs arrive asynchronously. The empty case
 * bypasses the server and sets the view model's LiveData directly.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BoxListDialog;
import app.dialog.ChamberListDialog;

import com.obletix.smartlab_mobile3.host.Host;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LabServer;

/** Storage: chambers, racks and boxes from the storage host (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private LabServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        main = Host.openMachine(Host.signIn("alice", "alice-pass", "push-token-1"), 0).get();
    }

    @After
    public void tearDown() throws Exception {
        main.messageService.disconnect();
        server.close();
    }

    private Dialog dialog(Class<? extends Dialog> type) {
        // Requires the latest dialog to be of the given type and still showing, so an earlier
        // dialog of that type that was dismissed does not count.
        Host.waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView rows(View parent, int id, int count) {
        // The null check covers a view that does not exist yet. The count is of laid-out child
        // views, not of adapter items.
        Host.waitFor("the rows", () -> parent.findViewById(id) != null && ((RecyclerView) parent.findViewById(id)).getChildCount() == count);
        return parent.findViewById(id);
    }

    @Test
    public void chambersOpenTheirRacksAndRacksShowTheirBoxesInAGrid() {
        main.findViewById(R.id.layoutStorage).performClick();
        Dialog chambers = dialog(ChamberListDialog.class);
        RecyclerView chamberRows = rows(chambers.getWindow().getDecorView(), R.id.listviewItem, 2);
        // Host.texts reads the title, both chambers and the OK button in layout order.
        assertEquals(Arrays.asList("Select Chamber", "Chamber 1", "Chamber 2", "OK"), Host.texts(chambers.getWindow().getDecorView()));

        chamberRows.getChildAt(0).performClick();
        // Choosing a chamber dismisses the dialog and switches the screen to the rack fragment,
        // where screenState is 3.
        assertEquals(3, main.screenState);
        assertFalse(chambers.isShowing());
        RecyclerView racks = rows(main.getWindow().getDecorView(), R.id.listviewRacks, 2);
        assertEquals("Chamber 1", ((android.widget.TextView) main.storageRackFragment.getView().findViewById(R.id.txtTitle)).getText().toString());
        // Rack 1 shows the subtitle "Primary cells" and Rack 2 shows none, because Host.texts
        // skips empty text views.
        assertEquals(Arrays.asList("Rack 1", "Primary cells", "Rack 2"), Host.texts(racks));

        racks.getChildAt(0).performClick();
        Dialog boxes = dialog(BoxListDialog.class);
        RecyclerView grid = rows(boxes.getWindow().getDecorView(), R.id.gridView, 5);
        // With a span count of 4, the five boxes fill one full row and one box of a second row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each box gives its name followed by its content when there is any. Box 4 has no content,
        // so "Box 5" follows it directly.
        assertEquals(Arrays.asList("Primary cells", "Box 1", "HeLa P12", "Box 2", "HeLa P13", "Box 3", "CHO K1", "Box 4",
                "Box 5", "Fibroblasts", "OK"), Host.texts(boxes.getWindow().getDecorView()));
        boxes.findViewById(R.id.btnPositive).performClick();
        assertFalse(boxes.isShowing());

        racks.getChildAt(1).performClick();
        // The first text is the dialog title, which now names Rack 2, so the dialog reflects the
        // rack that was tapped.
        assertEquals("Rack 2", Host.texts(dialog(BoxListDialog.class).getWindow().getDecorView()).get(0));

        // Back from the rack screen returns to state 1 and shows the operation layout again.
        main.onBackPressed();
        assertEquals(1, main.screenState);
        assertTrue(main.findViewById(R.id.layoutOperation).isShown());
    }

    @Test
    public void anEmptyChamberListShowsItsEmptyView() {
        // The chamber list is emptied before loading is set to true. The dialog then appears with
        // no rows.
        main.operationFragment.viewModel.getStorageChambers().setValue(Collections.emptyList());
        main.operationFragment.viewModel.getLoading().setValue(true);
        Dialog chambers = dialog(ChamberListDialog.class);
        // With no chambers, the empty view is shown in place of the list.
        assertTrue(chambers.findViewById(R.id.emptyView).isShown());
        assertFalse(chambers.findViewById(R.id.listviewItem).isShown());
    }
}

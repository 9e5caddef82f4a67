package items;

import com.mellenex.tv2.QualityDialog;

/** A section header row of a QualityDialog: it takes a whole line of the grid. */
public class SectionHeaderItem extends QualityDialog.Item {
    public SectionHeaderItem(CharSequence title) {
        super(-1, title, null, false);
    }
}

package titles;

import sections.ReportHeaderItem;
import sections.SectionedAdapter;

/**
 * The title row of a section: the title and, when there is one, the subtitle under it.
 */
public final class TitleSection extends ReportHeaderItem {
    public TitleSection(SectionedAdapter parent, String title, String subTitle) {
        super(parent, title, subTitle);
    }
}

/*
 * Builds the report-type list by joining two adapters: a header asking why the user is reporting,
 * then the list of report types wired to the presenter. The order of the addAdapter calls fixes
 * the on-screen order, header first.
 */
package app.market;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import binding.ConcatAdapter;
import market.ReportTypeItem;
import sections.ReportHeaderItem;

import java.util.List;

public final class UgcReportAdapter extends ConcatAdapter {
    public interface ReportTypeCallback {

    }
    public UgcReportAdapter(UGCReportTypeWithBottomSheetBehaviour context, List list, UGCReportTypeWithBottomSheetBehaviour presenter){
        addAdapter(new ReportHeaderItem(this, context.getString(R.string.why_are_you_reporting_this),null));
        addAdapter(new ReportTypeItem(this, list, presenter));
    }
}

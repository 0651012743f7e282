package app.vouchers

import analytics.Analytics.AnalyticsEvent
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ClickDispatcher
import com.google.android.material.card.MaterialCardView
import com.soltator.models.VoucherCode
import com.soltator.wine_adventure.R
import lists.ListHost
import app.support.FeedSource
import app.support.MarkdownRenderer
import support.CouponSplitter

/**
 * Binds voucher cards, switching between an applied and a not-applied look based on the tracker.
 */
class VoucherCodeAdapter(host: ListHost, context: Context, fragmentManager: FragmentManager, feedSource: FeedSource,  private val tracker: CouponSplitter) : FragmentUserSignupDetailsBinding(host, context, fragmentManager, feedSource) {
    companion object {
        const val TYPE_VOUCHER = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume every item is a VoucherCode and every holder came from
        // onCreateViewHolder; anything else throws ClassCastException.
        val viewHolder = holder as VoucherCodeViewHolder
        val voucherCode = getItem(position) as VoucherCode

        // Tracked on every bind, so scrolling away and back reports the same voucher again.
        tracker.track(AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_SHOW, voucherCode, null)

        bindVoucher(viewHolder, voucherCode)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.voucher_code_binder_item, viewGroup, false)
        val holder = VoucherCodeViewHolder(view)
        // The underline is set once per holder, and bindVoucher never clears it.
        holder.ctaView.paintFlags = holder.ctaView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        return holder
    }

    fun bindVoucher(holder: VoucherCodeViewHolder, voucherCode: VoucherCode) {
        // Each branch sets every view the other touches, because holders are reused across
        // vouchers.
        if (tracker.isApplied(voucherCode.voucherCode)) {
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.green300)
            )
            holder.imageView.setImageResource(R.drawable.checkmark_fill_24)
            MarkdownRenderer.setMarkdownText(holder.titleView, voucherCode.bodySuccess)
            holder.ctaView.visibility = View.GONE
            // Applied vouchers get no click handler; this drops any listener a reused holder still
            // carries.
            holder.clickableContainer.setOnClickListener(null)
        } else {
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.blue300)
            )
            holder.imageView.setImageResource(R.drawable.price_tag_fill_24)
            MarkdownRenderer.setMarkdownText(holder.titleView, voucherCode.bodyApply)
            holder.ctaView.text = voucherCode.ctaCopy
            holder.ctaView.visibility = View.VISIBLE
            // The click hands this adapter, the voucher and the holder to ClickDispatcher.
            holder.clickableContainer.setOnClickListener(ClickDispatcher(7, this, voucherCode, holder))
        }
    }

    class VoucherCodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: MaterialCardView = view.findViewById(R.id.material_card_view)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val titleView: TextView = view.findViewById(R.id.title)
        val ctaView: TextView = view.findViewById(R.id.cta)
        val clickableContainer: View = view.findViewById(R.id.clickable_container)
    }
}

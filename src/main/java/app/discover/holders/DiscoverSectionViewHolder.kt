package app.discover.holders

import androidx.viewbinding.ViewBinding
import app.core.LoginSession
import app.dalrorel.SectionAdapter
import com.soltator.jsonModels.SectionType

/**
 * A section of the Discover list; tracker records what the user does in it.
 */
abstract class DiscoverSectionViewHolder(val tracker: LoginSession, presenter: SectionAdapter, binding: ViewBinding) :
    SectionAdapter.SectionViewHolder<SectionAdapter.SectionItem, ViewBinding>(presenter, binding) {

    /** A section's data; sectionType says which kind of section it is (null when none). */
    open class SectionData : SectionAdapter.SectionItem() {
        var sectionType: SectionType? = null
    }
}

/*
 * Gives the order confirmation screen typed access to its views: the order number, email and
 * contact texts, the add-to-cellar title and button, the return button, the confetti and loading
 * containers, and addedView. inflate is the only way to build one, because the constructor is
 * private. It inflates the layout, looks up every child by id from the new root and passes them
 * all in one call. The fields are final, so callers change state on the views themselves, not on
 * the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.designcomponents.MultiClickTextView;

import soltator.web.app.R;

/**
 * View binding of layout/activity_order_confirmation (the placed order), written as the view
 * binding generator would.
 */
public final class OrderConfirmationBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout confettiContainer;
    public final TextView orderNumber;
    public final TextView email;
    public final MultiClickTextView contact;
    public final TextView addCellarTitle;
    public final Button addCellar;
    public final Button returnProfile;
    public final FrameLayout loadingView;
    /** Shown in place of the add button once the wines are in the cellar. */
    public final View addedView;

    private OrderConfirmationBinding(FrameLayout root, FrameLayout confettiContainer, TextView orderNumber, TextView email,
                                     MultiClickTextView contact, TextView addCellarTitle, Button addCellar, Button returnProfile,
                                     FrameLayout loadingView, View addedView) {
        this.root = root;
        this.confettiContainer = confettiContainer;
        this.orderNumber = orderNumber;
        this.email = email;
        this.contact = contact;
        this.addCellarTitle = addCellarTitle;
        this.addCellar = addCellar;
        this.returnProfile = returnProfile;
        this.loadingView = loadingView;
        this.addedView = addedView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static OrderConfirmationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into LayoutParams at
        // this point.
        View root = inflater.inflate(R.layout.activity_order_confirmation, null, false);
        // The cast needs a FrameLayout root, and any id missing from the layout gives a null field
        // rather than an error.
        return new OrderConfirmationBinding((FrameLayout) root, root.findViewById(R.id.confetti_container),
                root.findViewById(R.id.order_number), root.findViewById(R.id.email), root.findViewById(R.id.contact),
                root.findViewById(R.id.add_cellar_title), root.findViewById(R.id.add_cellar), root.findViewById(R.id.return_profile),
                root.findViewById(R.id.loading_view), root.findViewById(R.id.added_view));
    }
}

package androidx.lifecycle;

import androidx.arch.core.util.Function;

/**
 * Switch-map source observer: each new value is mapped by the function to a LiveData, which
 * replaces the previous one as the mediator's source; the mediator then carries that LiveData's
 * values.
 */
public final class c1_2 implements Observer<Object> {
    public final Function function;
    public final MediatorLiveData mediator;
    public LiveData source;

    public c1_2(Function function, MediatorLiveData mediator) {
        this.function = function;
        this.mediator = mediator;
    }

    @Override
    public void onChanged(Object value) {
        LiveData next = (LiveData) function.apply(value);
        if (next == source) {
            return;
        }
        if (source != null) {
            mediator.removeSource(source);
        }
        source = next;
        if (next != null) {
            mediator.addSource(next, mediator::setValue);
        }
    }
}
